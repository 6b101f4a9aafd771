/*
 * Tests MBeanServerNotificationFilter, which passes MBean server registration and unregistration
 * notifications according to the names it enables or disables. In the first test only explicitly
 * enabled names pass, and the disabled list stays null. In the second test every name passes
 * except those explicitly disabled, and the enabled list stays null. Calling disableAllObjectNames
 * switches back to the first case with nothing enabled.
 */
package org.cylenor.jfox.management;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.management.MBeanServerNotification;
import javax.management.ObjectName;
import javax.management.relation.MBeanServerNotificationFilter;

import org.junit.Test;

public class MBeanServerNotificationFilterTest {

    /**
     * The source "source" and sequence number 1 play no part in filtering; only the type and the
     * MBean name matter.
     */
    private static MBeanServerNotification notification(String type, ObjectName name) {
        return new MBeanServerNotification(type, "source", 1, name);
    }

    @Test
    public void registrationNotificationsOfEnabledNamesPass() throws Exception {
        ObjectName a = new ObjectName("test:name=a");
        ObjectName b = new ObjectName("test:name=b");
        MBeanServerNotificationFilter filter = new MBeanServerNotificationFilter();
        // Enabling one name puts the filter in the mode where only enabled names pass.
        filter.enableObjectName(a);

        assertTrue(filter.isNotificationEnabled(
                notification(MBeanServerNotification.REGISTRATION_NOTIFICATION, a)));
        assertTrue(filter.isNotificationEnabled(
                notification(MBeanServerNotification.UNREGISTRATION_NOTIFICATION, a)));
        assertFalse(filter.isNotificationEnabled(
                notification(MBeanServerNotification.UNREGISTRATION_NOTIFICATION, b)));
        // A notification type other than registration or unregistration is refused, even for an
        // enabled name.
        assertFalse(filter.isNotificationEnabled(notification("JMX.mbean.other", a)));

        filter.disableObjectName(a);
        assertFalse(filter.isNotificationEnabled(
                notification(MBeanServerNotification.REGISTRATION_NOTIFICATION, a)));
        // In the enabled-names mode no disabled list is kept, so null is returned.
        assertNull(filter.getDisabledObjectNames());
    }

    @Test
    public void allNamesAreEnabledAndDisabledTogether() throws Exception {
        ObjectName a = new ObjectName("test:name=a");
        ObjectName b = new ObjectName("test:name=b");
        MBeanServerNotificationFilter filter = new MBeanServerNotificationFilter();
        // After enabling all names, the filter tracks only exceptions, and b is the one exception
        // here.
        filter.enableAllObjectNames();
        filter.disableObjectName(b);

        assertNull(filter.getEnabledObjectNames());
        assertTrue(filter.isNotificationEnabled(
                notification(MBeanServerNotification.REGISTRATION_NOTIFICATION, a)));
        assertFalse(filter.isNotificationEnabled(
                notification(MBeanServerNotification.REGISTRATION_NOTIFICATION, b)));

        // Clears the exceptions, so name a no longer passes either.
        filter.disableAllObjectNames();
        assertNull(filter.getDisabledObjectNames());
        assertFalse(filter.isNotificationEnabled(
                notification(MBeanServerNotification.REGISTRATION_NOTIFICATION, a)));
    }
}
