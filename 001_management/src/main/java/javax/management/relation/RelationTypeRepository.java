package javax.management.relation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
This class is supposed to accommodate information representing the
relation type, namely the RelationType object associated with the
relation type properties and the set of IDs of all relation instances of
the given relation type.
*/

class RelationTypeRepository {

    /**
    Register <CODE>RelationType</CODE> object representing the relation type
    properties.
    */
    private RelationType relationType = null;

    /**
    Register IDs of all relation instances of relation type associated
    with the <CODE>RelationType</CODE> object.
    */
    private Set relationIds = new HashSet();

    /**This constructor takes the passed-in
    <CODE>RelationType</CODE> object as the one representing the relation
    type properties.
    
    @param relationType The relation type representation.

    @exception IllegalArgumentException If the
    <CODE>RelationType</CODE> is null.
    */
    RelationTypeRepository(RelationType relationType) {
        if (relationType == null) {
            // A repository always holds a relation type, so getRelationType never returns null.
            throw new IllegalArgumentException("Invalid parameter: relationType can not be null.");
        }
        this.relationType = relationType;
    }
    
    /**Adds in the model the ID of a newly created relation instance of relation type
    associated with the current <CODE>RelationType</CODE> object registration.
    */
    boolean addRelationId(String relationId) {
        // Returns false when the id is already present, which lets the caller detect a duplicate
        // relation id.
        return relationIds.add(relationId);
    }

    /**Removes in the model the ID of a unregistered relation instance of relation type
    associated with the current <CODE>RelationType</CODE> object registration.
    */
    void removeRelationId(String relationId) {
        // Removing an id that is not present leaves the set unchanged.
        relationIds.remove(relationId);
    }

    /**Gets the <CODE>RelationType</CODE> object of the current <CODE>RelationTypeRepository</CODE> object registration.

    @return The <CODE>RelationType</CODE> object of the current
    <CODE>RelationTypeRepository</CODE> object registration.
    */
    RelationType getRelationType() {
        return relationType;
    }
    
    /**
    Gets a List of relation instance IDs registered.
    @return List of relation instance IDs.
    */
    List getAllRelationIds() {
        // Returns a copy in no particular order, because the ids are kept in a HashSet.
        return new ArrayList(relationIds);
    }
}
