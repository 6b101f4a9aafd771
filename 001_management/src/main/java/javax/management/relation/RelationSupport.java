package javax.management.relation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.management.InstanceNotFoundException;
import javax.management.JMRuntimeException;
import javax.management.MBeanException;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;

/**
 * The RelationSupport class is an implementation of the Relation interface.
 */
public class RelationSupport
    implements RelationSupportMBean, MBeanRegistration {

    // Members
    // -------

    /**
     * The relation id, used by the Relation Service to uniquely identify the relation.
     */
    protected String id = null;

    /**
     * An ObjectName that references the Relation Service.
     */
    private ObjectName relationServiceObjectName = null;

    /**
     * The MBeanServer object where the Relation Service is registered.
     */
    private MBeanServer mbeanServer = null;

    /**
     * The relation type name, it must be declared in the Relation Service.
     */
    protected String relationTypeName = null;

    /**
     * A dictionary associating a role name (key) and a Role object (value).
     */
    protected Map roleMap = new HashMap();

    /**
     * A flag that indicates whether the relation is declared in the Relation Service.
     */
    private boolean isInRelationService = false;

    /**
     * Constructor.
     */
    public RelationSupport(String relationId,
                           ObjectName relationServiceObjectName,
                           String relationTypeName,
                           RoleList roleList)
        throws InvalidRoleValueException, IllegalArgumentException {

        // relationId, relationServiceObjectName
        // and relationTypeName must not be null.
        //
        if ( (relationId == null) ||
             (relationServiceObjectName == null) ||
             (relationTypeName == null) ) {
            // All three arguments are checked before any field is set.
            throw new IllegalArgumentException("Invalid parameter: relationId and relationServiceObjectName and relationTypeName can not be null");

        }

        // Initialize the relation id
        this.id = relationId;

        // Initialize the relation Service object name
        this.relationServiceObjectName = relationServiceObjectName;

        // Initialize the relation type name
        this.relationTypeName = relationTypeName;

        // Initialise the role list
        if (roleList == null) return;
        // A null role list leaves the role map empty. A role name used twice gives
        // InvalidRoleValueException.
        this.roleMap = _constructRoleMap(roleList);
    }

    /**
     * Constructor.
     */
    public RelationSupport(String relationId,
                           ObjectName relationServiceObjectName,
                           MBeanServer mbeanServer,
                           String relationTypeName,
                           RoleList roleList)
        throws InvalidRoleValueException, IllegalArgumentException {

        // The shared checks run first, so a null relation id is reported before a null
        // MBeanServer.
        this(relationId, relationServiceObjectName, relationTypeName, roleList);

        // MBeanServer cannot be null.
        //
        if (mbeanServer ==  null) {
            throw new IllegalArgumentException("Invalid parameter: mbeanServe can not be null");
        }

        // Initialize the MBeanServer object
        this.mbeanServer = mbeanServer;
    }

    // Implementation of the Relation interface
    // ----------------------------------------

    public List getRole(String roleName)
        throws IllegalArgumentException,
               RoleNotFoundException,
               RelationServiceNotRegisteredException {

        // roleName cannot be null
        //
        if (roleName == null) {
            throw new IllegalArgumentException("Invalid parameter: roleName can not be null");
        }

        // _getRole returns either a clone of the stored Role or a RoleUnresolved.
        Object result = _getRole(roleName);
        if (result instanceof RoleUnresolved) {
            // Every unresolved status is reported as RoleNotFoundException, including a role that
            // exists but may not be read.
            throw new RoleNotFoundException(result.toString());
        }
        return ((Role) result).getRoleValue();

    }

    /**
     * Each name is resolved on its own, so an unreadable or unknown name lands in the unresolved
     * list without stopping the rest. A RelationServiceNotRegisteredException still aborts the
     * whole call.
     */
    public RoleResult getRoles(String[] roleNames)
        throws IllegalArgumentException,
               RelationServiceNotRegisteredException {

        // null array error
        //
        if ((roleNames == null) ||
            (roleNames.length == 0)) {
            throw new IllegalArgumentException("Invalid parameter: roleNames can not be null or empty.");
        }

        // Loop
        //
        RoleList roleList = new RoleList();
        RoleUnresolvedList roleUnresList = new RoleUnresolvedList();
        for (int i = 0; i < roleNames.length; i++) {
            String roleName = roleNames[i];
            Object result = _getRole(roleName);
            if (result instanceof Role) {
                roleList.add((Role) result);
            }
            else if (result instanceof RoleUnresolved) {
                roleUnresList.add((RoleUnresolved) result);
            }
        }
        return new RoleResult(roleList, roleUnresList);
    }

    /**
     * Reads go through getRoles, so every role is still checked with checkRoleReading.
     */
    public RoleResult getAllRoles()
        throws RelationServiceNotRegisteredException {

        // Gets all role names
        //
        String[] roleNames = (String[]) roleMap.keySet().toArray(new String[0]);
        // A relation without roles gives an empty result; getRoles refuses an empty array.
        if (roleNames.length == 0)
            return new RoleResult(new RoleList(), new RoleUnresolvedList());
        return getRoles(roleNames);
    }

    public RoleList retrieveAllRoles() {

        // No checkRoleReading call is made here, so roles that getAllRoles would report as
        // unresolved are included.
        return new RoleList(new ArrayList(roleMap.values()));
    }

    /**
     * Counts ObjectNames in the stored value without a read check. Duplicates count twice, so a
     * value of [A, B, A] gives 3.
     */
    public Integer getRoleCardinality(String roleName)
        throws IllegalArgumentException,
               RoleNotFoundException {

        // roleName can not be null
        //
        if (roleName == null) {
            throw new IllegalArgumentException("Invalid parameter: roleName can not be null.");
        }

        // Role object in role map
        //
        Role role = (Role) roleMap.get(roleName);
        if (role == null) {
            throw new RoleNotFoundException(roleName);
        }

        // Role cardinality
        //
        int size = role.getRoleValue().size();
        return new Integer(size);
    }

    public void setRole(Role role)
        throws IllegalArgumentException,
               RoleNotFoundException,
               RelationTypeNotFoundException,
               InvalidRoleValueException,
               RelationServiceNotRegisteredException,
               RelationNotFoundException {

        // role can not be null
        if (role == null) {
            throw new IllegalArgumentException("Invalid parameter: role can not be null.");
        }

        Object result = _setRole(role);
        if (result instanceof RoleUnresolved) {
            int status = ((RoleUnresolved) result).getProblemType();
            // Missing and non-writable roles map to RoleNotFoundException. Every other problem
            // type maps to InvalidRoleValueException.
            if (status == RoleStatus.NO_ROLE_WITH_NAME || status == RoleStatus.ROLE_NOT_WRITABLE)
                throw new RoleNotFoundException(result.toString());
            else
                throw new InvalidRoleValueException(result.toString());
        }
    }

    /**
     * Roles are checked and stored one at a time. Roles set before an exception or an unresolved
     * entry stay set.
     */
    public RoleResult setRoles(RoleList roleList)
        throws IllegalArgumentException,
               RelationServiceNotRegisteredException,
               RelationTypeNotFoundException,
               RelationNotFoundException {

        // roleList can not be null
        //
        if (roleList == null) {
            throw new IllegalArgumentException("Invalid parameter: roleList can not be null.");
        }

        // Loop on role list
        //
        RoleList _roleList = new RoleList();
        RoleUnresolvedList roleUnresList = new RoleUnresolvedList();

        Iterator it = roleList.iterator();
        while (it.hasNext()) {

            // A null element makes _setRole throw IllegalArgumentException, after earlier roles
            // are already stored.
            Role role = (Role) it.next();

            Object result = _setRole(role);
            if (result instanceof Role) {
                _roleList.add((Role) result);
            }
            else if (result instanceof RoleUnresolved) {
                roleUnresList.add((RoleUnresolved) result);
            }
        }
        return new RoleResult(_roleList, roleUnresList);
    }

    /**
     * The new value goes through setRole, so the write check, the update notification and the
     * history update all run. This happens even when objectName was not in the role, in which case
     * the value is unchanged.
     */
    public void handleMBeanUnregistration(ObjectName objectName, String roleName)
        throws IllegalArgumentException,
               RoleNotFoundException,
               InvalidRoleValueException,
               RelationServiceNotRegisteredException,
               RelationTypeNotFoundException,
               RelationNotFoundException {

        if ((objectName ==  null) || (roleName == null)) {
            throw new IllegalArgumentException("Invalid parameter: DEFAULT_OBJECTNAME and roleName can not be null.");
        }

        // Role in role map
        //
        Role role = (Role) roleMap.get(roleName);
        if (role == null) {
            throw new RoleNotFoundException(roleName);
        }

        // Copy of the role value, so that the stored role keeps its old value
        //
        List roleValue = new ArrayList(role.getRoleValue());

        // Remove to role value
        //
        synchronized (roleValue) {
            // List.remove drops only the first match. Example: removing A from [A, B, A] leaves
            // [B, A].
            roleValue.remove(objectName);
        }

        // Set role value
        //
        setRole(new Role(roleName, roleValue));
    }

    public Map getReferencedMBeans() {

        HashMap objectName2roleNames = new HashMap();
        // Takes the same lock _setRole holds while storing a role, so a put does not change the
        // map during this loop.
        synchronized (roleMap) {
            Iterator roleIter = roleMap.values().iterator();
            while (roleIter.hasNext()) {
                // Get role and role name
                //
                Role role = (Role) roleIter.next();
                String roleName = role.getRoleName();

                // Get role value (list of ObjectNames)
                //
                List roleValue = role.getRoleValue();

                // Loop on list
                //
                Iterator objectNameIter = roleValue.iterator();
                while (objectNameIter.hasNext()) {

                    // Get next ObjectName object
                    //
                    ObjectName objectName = (ObjectName) objectNameIter.next();

                    // Look if there is already a List of role names for the current ObjectName
                    //
                    List roleNames = (List) objectName2roleNames.get(objectName);
                    if (roleNames == null) {
                        roleNames = new ArrayList();
                        // A name referenced by two roles maps to both role names. A name listed
                        // twice in one role lists that role name twice.
                        objectName2roleNames.put(objectName, roleNames);
                    }

                    // Add role name to the list
                    //
                    roleNames.add(roleName);
                }
            }
        }
        return objectName2roleNames;
    }

    public String getRelationTypeName() {

        return relationTypeName;
    }

    public ObjectName getRelationServiceName() {

        return relationServiceObjectName;
    }

    public String getRelationId() {

        return new String(id);
    }

    // Implementation of the MBeanRegistration interface
    // -------------------------------------------------

    public ObjectName preRegister(MBeanServer server, ObjectName name)
        throws Exception {

        // Records the server, so a relation built without one can reach the Relation Service once
        // it is registered. Until then _getRole and _setRole throw JMRuntimeException.
        this.mbeanServer = server;

        if (name == null) {
            // default name if null
            //
            name = new ObjectName(":name=" + toString());
        }

        return name;
    }

    public void postRegister(Boolean registrationDone) {

        return;
    }

    public void preDeregister()
        throws Exception {

        return;
    }

    public void postDeregister() {

        return;
    }

    // Methods needed when a MBean relation is created through a relation service.
    // --------------------------------------------------------------------------

    public Boolean isInRelationService() {

        return new Boolean(isInRelationService);
    }

    public void setRelationServiceManagementFlag(Boolean flag)
        throws IllegalArgumentException {

        if (flag ==  null) {
            throw new IllegalArgumentException("Invalid parameter: flag can not be null");
        }

        // The flag is only stored and reported back; nothing else in this class reads it.
        this.isInRelationService = flag.booleanValue();
    }

    // Private methods
    // ---------------

    /**
     * Builds the role map from a role list.
     */
    private Map _constructRoleMap(RoleList roleList)
        throws InvalidRoleValueException {

        // create empty table
        //
        Map _roleMap = new HashMap();

        // Loop on role list
        //
        Iterator roleIter = roleList.iterator();
        while (roleIter.hasNext()) {
            Role role = (Role) roleIter.next();
            String roleName = role.getRoleName();
            // A role name used twice is rejected rather than letting the later role replace the
            // earlier one.
            if (_roleMap.containsKey(roleName)) {
                throw new InvalidRoleValueException("Role name " + roleName + " used for two roles");
            }
            // Clone copies the value list, so later changes to the caller's Role objects do not
            // reach the map.
            _roleMap.put(roleName, role.clone());
        }
        return _roleMap;
    }

    /**
     * Get a role from a relation without passing through the Relation Service.
     */
    protected Object _getRole(String roleName)
        throws IllegalArgumentException,
               RelationServiceNotRegisteredException {

        // roleName can not be null
        //
        if (roleName == null) {
            throw new IllegalArgumentException("Invalid parameter: roleName can not be null.");
        }

        // Get Role object in table
        //
        Role role = (Role) roleMap.get(roleName);
        // An unknown name is reported before the MBeanServer check, so it works even without a
        // server.
        if (role == null) {
            return new RoleUnresolved(roleName, null, RoleStatus.NO_ROLE_WITH_NAME);
        }

        // Check if Relation Service is registered
        //
        if (mbeanServer ==  null) {
            throw new JMRuntimeException("the RelationSupport object doesn't reference a MBeanServer object.");
        }

        // Check the role reading
        //
        try {
            // A status of 0 means the role may be read. Any other value is passed on unchanged as
            // the problem type of the RoleUnresolved.
            Integer status = (Integer)
                             mbeanServer.invoke(relationServiceObjectName,
                                      "checkRoleReading",
                                      new String[] {roleName, relationTypeName},
                                      new String[] {"java.lang.String", "java.lang.String"});

            // Return Role or RoleUnresolved
            //
            if (status.intValue() ==  0) {
                // Returns a clone, so callers cannot change the stored value list.
                return role.clone();
            }
            else {
                return new RoleUnresolved(roleName, null, status);
            }
        }
        catch (InstanceNotFoundException e) {
            // Relation Service Not registered
            //
            throw new RelationServiceNotRegisteredException(e.getMessage());
        }
        catch (Exception e) {
            // Every other failure, including one raised inside checkRoleReading, becomes a
            // JMRuntimeException that carries only the message.
            throw new JMRuntimeException(e.getMessage());
        }
    }

    /**
     * Set a role without passing through the Relation Service.
     */
    protected Object _setRole(Role role)
        throws IllegalArgumentException,
               RelationServiceNotRegisteredException,
               RelationTypeNotFoundException,
               RelationNotFoundException {

        // role can not be null
        if (role == null) {
            throw new IllegalArgumentException("Invalid parameter: role can not be null.");
        }

        // Check if Relation Service is registered
        //
        if (mbeanServer ==  null) {
            throw new JMRuntimeException("the RelationSupport object doesn't reference a MBeanServer object.");
        }

        // Initialisation
        //
        Object result = null;
        String roleName = role.getRoleName();
        List oldValue = new ArrayList();
        // True means the role is not yet in the map and this is its first value. The flag is
        // passed to checkRoleWriting and also decides whether an update notification is sent.
        Boolean initFlag = new Boolean(true);

        // Role in table ?
        //
        Role oldRole = (Role) roleMap.get(roleName);
        if (oldRole != null) {
            initFlag = new Boolean(false);
            // This is the stored role's own list. It still holds the previous ObjectNames when it
            // is sent below, because the map entry is replaced by a clone rather than changed in
            // place.
            oldValue = oldRole.getRoleValue();
        }

        // Check role writing
        //
        try {
            Integer status = (Integer)
                             mbeanServer.invoke(relationServiceObjectName,
                                                "checkRoleWriting",
                                                new Object[] {role, relationTypeName, initFlag},
                                                new String[] {"javax.management.relation.Role", "java.lang.String", "java.lang.Boolean"});

            // The map is updated before the notification and history calls. If either call fails,
            // the new value stays stored and the error surfaces as an exception.
            if (status.intValue() ==  0) {

                // Put role in role map
                //
                synchronized (roleMap) {
                    roleMap.put(roleName, role.clone());
                }

                // Role update notification and message (only if the role is an old role)
                if (!initFlag.booleanValue()) {

                    // Send role update notification and message
                    //
                    mbeanServer.invoke(relationServiceObjectName,
                                       "sendRoleUpdateNotification",
                                       new Object[] {id, role, oldValue},
                                       new String[] {"java.lang.String",
                                                     "javax.management.relation.Role",
                                                     "java.util.List"});

                    // Put the previous role value in history of the Relation Service
                    //
                    mbeanServer.invoke(relationServiceObjectName,
                                       "updateRoleMap",
                                       new Object[] {id, role, oldValue},
                                       new String[] {"java.lang.String",
                                                     "javax.management.relation.Role",
                                                     "java.util.List"});
                }

                // Set result with a clone
                //
                result = role.clone();
            }
            else {
                // Set result with RoleUnresolved
                //
                result = new RoleUnresolved(roleName, role.getRoleValue(), status);
            }
        }
        catch (MBeanException e) {
            // Only RelationTypeNotFoundException is rethrown as itself. Any other cause becomes a
            // JMRuntimeException with only its message.
            Exception target = e.getTargetException();
            if (target instanceof RelationTypeNotFoundException)
                throw (RelationTypeNotFoundException) target;

            throw new JMRuntimeException(target.getMessage());
        }
        catch (ReflectionException e) {
            throw new JMRuntimeException(e.getMessage());
        }
        catch (InstanceNotFoundException e) {
            // Relation Service not registered
            //
            throw new RelationServiceNotRegisteredException(e.getMessage());
        }
        return result;
    }
}
