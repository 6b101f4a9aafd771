package javax.management.relation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class implements the RelationType interface.
 */
public class RelationTypeSupport implements RelationType  {

    // Private members
    // ---------------

    /**
     * A string indicating this relation type's name.
     */
    private String name = null;

    /**
     * A dictionary associating a role info name (key) and a RoleInfo object (value).
     */
    private Map roleInfoMap = new HashMap();

    /**
     * A flag that indicates whether the relation type is declared in
     * the Relation Service.
     */
    private boolean isInRelationService = false;

    /**
     * Constructor.
     */
    public RelationTypeSupport (String relationTypeName, RoleInfo[] roleInfoArray)
        throws IllegalArgumentException, InvalidRelationTypeException {

        // relationTypeName and roleInfoArray can not be null or empty.
        //
        if (relationTypeName == null ||
            roleInfoArray == null ||
            roleInfoArray.length == 0) {

            // An empty array is reported here as IllegalArgumentException, while checkRoleInfos
            // reports the same case as InvalidRelationTypeException.
            throw new IllegalArgumentException("Invalid parameter: relationTypeName and roleInfo can not be null or empty");
        }

        name = relationTypeName;
        // A null element or a repeated role name throws InvalidRelationTypeException, so a built
        // object never holds duplicate role names.
        roleInfoMap = _constructRoleInfoMap(roleInfoArray);
    }

    /**
     * Constructor.
     */
    protected RelationTypeSupport (String relationTypeName) {

        // relationTypeName can not be null
        //
        if (relationTypeName == null) {
            throw new IllegalArgumentException("Invalid parameter: relationTypeName can not be null");
        }
        // Leaves the role info map empty; a subclass fills it with addRoleInfo.
        name = relationTypeName;
    }

    // Implementation of the RelationType interface
    // --------------------------------------------

    public String getRelationTypeName() {

        return name;
    }

    public List getRoleInfos() {

        // Returns a copy in no particular order. The RoleInfo objects themselves are the stored
        // ones.
        return new ArrayList(roleInfoMap.values());
    }

    public RoleInfo getRoleInfo(String roleName)
        throws IllegalArgumentException, RoleInfoNotFoundException {

        // roleName can not be null
        //
        if (roleName == null) {
            throw new IllegalArgumentException("Invalid parameter: roleName can not be null");
        }

        RoleInfo roleInfo = (RoleInfo) roleInfoMap.get(roleName);
        if (roleInfo == null) {
            throw new RoleInfoNotFoundException("No role info for role " + roleName);
        }

        return roleInfo;
    }

    // Methods needed when the relation type is declared in the Relation Service
    // -------------------------------------------------------------------------

    /**
     * Add a role info to the relation type.
     */
    protected void addRoleInfo(RoleInfo roleInfo)
        throws IllegalArgumentException, InvalidRelationTypeException {

        // roleInfo can not be null
        //
        if (roleInfo == null) {
            throw new IllegalArgumentException("Invalid parameter: roleInfo can not be null");
        }

        // Check if the relation type is declared in the Relation Service
        //
        if (isInRelationService) {
            // Once setRelationServiceFlag(true) has been called, no more role infos can be added
            // through this method.
            throw new RuntimeException("Relation type cannot be updated as it is declared in the Relation Service.");
        }

        String roleName = roleInfo.getName();
        // The first role info for a name is kept; a second one is rejected and not stored.
        if (roleInfoMap.containsKey(roleName)) {
            throw new InvalidRelationTypeException("Two role infos provided for role: " + roleInfo);
        }
        roleInfoMap.put(roleName, roleInfo);
    }

    void setRelationServiceFlag(boolean isInRelationService) {
        this.isInRelationService = isInRelationService;
    }

    /**
     * Checks the role infos of a relation type that is declared in the Relation Service.
     */
    static void checkRoleInfos(RoleInfo[] roleInfoArray)
        throws IllegalArgumentException, InvalidRelationTypeException {

        if (roleInfoArray == null || roleInfoArray.length == 0) {
            throw new InvalidRelationTypeException("No role info provided");
        }
        // The map is built only to run the null and duplicate checks, and is then discarded.
        _constructRoleInfoMap(roleInfoArray);
    }

    // Private methods
    // ---------------

    /**
     * Builds the role info map from an array of role infos.
     */
    private static Map _constructRoleInfoMap(RoleInfo[] roleInfoArray)
        throws IllegalArgumentException, InvalidRelationTypeException {

        // Create empty table
        //
        Map _roleInfoMap = new HashMap();

        // Loop on role info array
        //
        for (int i = 0; i < roleInfoArray.length; i++) {

            RoleInfo roleInfo = roleInfoArray[i];
            if (roleInfo == null) {
                // The message gives the index of the null element; the array itself prints only as
                // its default string form.
                throw new InvalidRelationTypeException("Null role info provided at index " +
                                                       i +
                                                       " of roleInfoArray " +
                                                       roleInfoArray);
            }

            String roleName = roleInfo.getName();
            if (_roleInfoMap.containsKey(roleName)) {
                throw new InvalidRelationTypeException("Two role infos provided for role " + roleInfo);
            }

            _roleInfoMap.put(roleName, roleInfo);
        }
        return _roleInfoMap;
    }
}
