package javax.management.relation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.management.ObjectName;

/**
 *  The Role class represents roles.
 */
public class Role implements Serializable {

    // Private members
    // ---------------

    /**
     * Role name.
     */
    private String roleName = null;

    /**
     * Role value is a list of ObjectName objects.
     */
    private List roleValue = new ArrayList();

    /**
     * Constructor.
     */
    public Role(String roleName, List roleValue)
        throws IllegalArgumentException {

        // roleName and roleValue can not be null.
        //
        if (roleName != null && roleValue != null) {
            // Both arguments were checked for null, so neither setter throws for null here.
            setRoleName(roleName);
            setRoleValue(roleValue);
        }
        else {
            throw new IllegalArgumentException("Invalid parameter: roleName and roleValue can not be null");
        }
    }

    /**
     * Returns the role name of this Role.
     */
    public String getRoleName() {

        return roleName;
    }

    /**
     * Returns the role value of this Role (a List of ObjectNames).
     */
    public List getRoleValue() {

        // Returns the internal list, so a caller who changes it changes this Role.
        return roleValue;
    }

    /**
     * Sets the role name of this Role.
     */
    public void setRoleName(String roleName)
        throws IllegalArgumentException {

        // Role name can not be null
        //
        if (roleName == null) {
            throw new IllegalArgumentException("Invalid parameter: roleName can not be null");
        }
        this.roleName = roleName;
    }

    /**
     * Sets the role value of this Role (a List of ObjectNames).
     */
    public void setRoleValue(List roleValue)
        throws IllegalArgumentException {

        // roleValue can not be null
        //
        if (roleValue == null) {
            throw new IllegalArgumentException("Invalid parameter: roleValue can not be null");
        }

        // Clear current role value list
        //
        this.roleValue = new ArrayList();

        // Loop on ObjectName list
        //
        for (int i = 0; i < roleValue.size(); i++) {
            Object obj = roleValue.get(i);
            // A null element fails this test and is rejected. Duplicate ObjectNames are accepted.
            if (!(obj instanceof ObjectName)) {
                throw new IllegalArgumentException("the element at index " +
                                                   i +
                                                   " of roleValue is not a javax.manament.ObjectName object.");
            }
            this.roleValue.add(obj);
        }
    }

    /**
     * Prints a role as following :<p>
     * role name: &lt;role_name&gt;; role value: &lt;object_name&gt;, ..., &lt;object_name&gt;<p>
     */
    public String toString() {

        StringBuffer result = new StringBuffer();

        // basic information
        //
        result.append("role name: " + roleName + "; role value: ");

        // Loop on ObjectName
        //
        Iterator it = roleValue.iterator();
        while (it.hasNext()) {
            ObjectName objName = (ObjectName) it.next();
            result.append(objName.toString());
            // The separator goes only between names. An empty value gives "role name: x; role
            // value: " with nothing after it.
            if (it.hasNext()) {
                result.append(", ");
            }
        }
        return result.toString();
    }

    /**
     * Clones this Role as a new Role object.
     */
    public Object clone() {
        try {
            // The fields already passed the constructor's checks, so this does not throw. The
            // value list is copied, but the ObjectNames in it are shared.
            return new Role(roleName, roleValue);
        }
        catch (IllegalArgumentException e) {
            // Should not happen here
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the ObjectNames of the given role value, one per line:
     * &lt;object_name&gt;&lt;LF&gt;
     * ....
     * &lt;object_name&gt;<p>
     */
    public static String roleValueToString(List roleValue)
        throws IllegalArgumentException {

        if (roleValue == null) {
            throw new IllegalArgumentException("Invalid parameter: roleValue can not be null");
        }

        StringBuffer result = new StringBuffer();

        Iterator objNameIter = roleValue.iterator();

        // Loop on list of ObjectName
        //
        while (objNameIter.hasNext()) {

            // Print currently referenced role value
            //
            ObjectName currObjName = (ObjectName) objNameIter.next();
            // An element that is not an ObjectName throws ClassCastException, because this accepts
            // any List.
            result.append(currObjName.toString());

            // New line
            //
            if (objNameIter.hasNext()) {
                result.append("\n");
            }
        }
        return result.toString();
    }
}
