package javax.management.relation;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.management.MBeanServerNotification;
import javax.management.Notification;
import javax.management.NotificationFilterSupport;
import javax.management.ObjectName;

/**
 * This class implements NotificationFilter interface for 
 * MBeanServerNotification. It is used by Relation Service to filter Un/Register 
 * MBeanServer notifications.<p>
 *
 * This filter allows to enable (resp. disable) ObjectNames included in MBean 
 * Server Notifications for sending them to listeners.<p>
 * All MBeanServer notification types are disable except 
 * JMX.mbean.registered and JMX.mbean.unregistered.
 */
public class MBeanServerNotificationFilter extends NotificationFilterSupport {

    /**
     * Set containing the selected ObjectNames, compared to when checking 
     * if notification is enabled.
     */
    private Set selectedNames = new HashSet();

    /**
     * Set containing the disabled ObjectNames, compared to when checking if 
     * notification is enabled.
     */
    private Set deselectedNames = new HashSet();

    /**
     * A flag that indicates whether all ObjectNames are enabled or not.
     */
    private boolean enableAll = false;

    /**
     * A flag that indicates whether all ObjectNames are disabled or not.
     */
    private boolean disableAll = true;

    /**
     * Basic Constructor
     */
    public MBeanServerNotificationFilter() {
        // Only these two types pass the check in isNotificationEnabled; every other notification
        // type is rejected before any ObjectName is looked at.
        enableType(MBeanServerNotification.REGISTRATION_NOTIFICATION);
        enableType(MBeanServerNotification.UNREGISTRATION_NOTIFICATION);
    }
    
    /**
     * Disables all MBeanServerNotification ObjectNames for being sent to the 
     * listeners.<p>
     * The effect of calling this method is that ObjectNames list is cleared 
     * and the all flag is set to disable all ObjectNames. 
     *
     * @see #enableAllObjectNames()
     */
    public synchronized void disableAllObjectNames() {
        // With both sets empty, only the two flags decide, so this state matches a newly built
        // filter.
        selectedNames.clear();
        deselectedNames.clear();
        enableAll = false;
        disableAll = true;
    }
    
    /**
     * Disables the specified ObjectName for being sent to the listeners.
     *
     * @param objectName The ObjectName that must be disabled.
     *
     * @exception IllegalArgumentException The ObjectName specified is null.
     *
     * @see #enableObjectName(ObjectName objectName)
     * @see #enableAllObjectNames()
     * @see #disableAllObjectNames()
     */
    public synchronized void disableObjectName(ObjectName objectName)
        throws IllegalArgumentException {
        if (objectName == null)
        {
            throw new IllegalArgumentException("Invalid parameter:Null ObjectName");
        }
        // A name is kept in at most one of the two sets. Removing it from the enabled set before
        // adding it to the disabled set keeps that rule.
        if (selectedNames.contains(objectName))
        {
            selectedNames.remove(objectName);
        }
        if (!deselectedNames.contains(objectName))
        {
            deselectedNames.add(objectName);
        }
    }

    /**
     * Disables a set of ObjectName for being sent to the listeners. 
     *
     * @param objectNames The array of ObjectNames to disable.
     * 
     * @exception IllegalArgumentException An ObjectName of the array is null.
     *
     * @see #enableObjectNames(ObjectName[] objectNames)
     * @see #disableObjectName(ObjectName objectName)
     * @see #enableObjectName(ObjectName objectName)
     * @see #disableAllObjectNames()
     * @see #enableAllObjectNames()
     */
    synchronized void disableObjectNames(ObjectName[] objectNames)
        throws IllegalArgumentException{
        // Names before a null element stay disabled when the IllegalArgumentException is thrown;
        // earlier calls are not undone.
        for(int i=0;i<objectNames.length;i++)
            disableObjectName(objectNames[i]);
    }

    /**
     * Enables all MBeanServerNotification ObjectNames for being sent to the 
     * listeners. 
     * <P>
     * The effect of calling this method is that ObjectNames list is cleared 
     * and the all flag is set to enable all ObjectNames.
     *
     * @see #disableAllObjectNames()
     */
    public synchronized void enableAllObjectNames() {
        selectedNames.clear();
        deselectedNames.clear();
        enableAll = true;
        disableAll = false;
    }
    
    /**
     * Enables the specified ObjectName for being sent to the listeners.
     *
     * @param objectName The ObjectName to enable.
     *
     * @exception IllegalArgumentException The ObjectName specified is null.
     *
     * @see #disableObjectName(ObjectName objectName)
     * @see #enableAllObjectNames()
     * @see #disableAllObjectNames()
     */
    public synchronized void enableObjectName(ObjectName objectName)
        throws IllegalArgumentException {
        if (objectName == null)
        {
            throw new IllegalArgumentException("Invalid parameter:Null ObjectName");
        }
        // Mirror of disableObjectName: the name leaves the disabled set before it joins the
        // enabled set, so it is never in both.
        if (deselectedNames.contains(objectName))
        {
            deselectedNames.remove(objectName);
        }
        if (!selectedNames.contains(objectName))
        {
            selectedNames.add(objectName);
        }       
    }

    /**
     * Enables a set of ObjectName for being sent to the listeners. 
     *
     * @param objectNames The array of ObjectNames to enable.
     * 
     * @exception IllegalArgumentException An ObjectName of the array is null.
     *
     * @see #disableObjectNames(ObjectName[] objectNames)
     * @see #enableObjectName(ObjectName objectName)
     * @see #disableObjectName(ObjectName objectName)
     * @see #enableAllObjectNames()
     * @see #disableAllObjectNames()
     */
    synchronized void enableObjectNames(ObjectName[] objectNames)
        throws IllegalArgumentException {
        // Names before a null element stay enabled when the IllegalArgumentException is thrown.
        for(int i=0;i<objectNames.length;i++)
            enableObjectName(objectNames[i]);       
    }

    /**
     * Gets the list of the ObjectNames enabled for being sent to the 
     * listeners.
     * An empty vector means that all ObjectNames are disabled except
     * those for which enableObjectName has been explicitely called. 
     * 
     * @return null if all ObjectNames are enabled.
     *
     * @see #getDisabledObjectNames()
     */
    public synchronized Vector getEnabledObjectNames() {
        // Null stands for "all enabled". Otherwise the caller gets a copy, and changing it does
        // not touch the filter.
        if(enableAll)
        {
            return (null);
        }

        return new Vector(selectedNames);           
    }

    /**
     * Gets the list of the disabled ObjectNames for being sent to the 
     * listeners.
     * 
     * @return null if all ObjectNames are disabled
     * @see #getEnabledObjectNames()
     */
    public synchronized Vector getDisabledObjectNames() {
        // Individual enable or disable calls leave this flag set. Only enableAllObjectNames clears
        // it, so this can return null even after names were enabled.
        if(disableAll)
        {
            return (null);
        }

        return new Vector(deselectedNames);
    }
    
    public synchronized boolean isNotificationEnabled(Notification notif)
        throws IllegalArgumentException {
        if (notif == null)
        {
            throw new IllegalArgumentException("Invalid parameter: null notification");
        }
        // The type check comes first, so only registration and unregistration notifications reach
        // the ObjectName rules below.
        if (!super.isNotificationEnabled(notif))
        {
            // The notification type is disable, the notification is not
            // enable.
            return false;
        }
        else
        {
            MBeanServerNotification mbsNtf = (MBeanServerNotification)notif;
            ObjectName objName = mbsNtf.getMBeanName();
            // An explicit enable wins over both flags. Example: after disableAllObjectNames then
            // enableObjectName(A), A passes and B fails. After enableAllObjectNames then
            // disableObjectName(B), A passes and B fails.
            if (selectedNames.contains(objName))
                return true;
            else
            {
                if (enableAll && !deselectedNames.contains(objName))
                    return true;
                else
                    return false;
            }
        }
   }
}
