/*
 * Tests Role: it holds a list of ObjectNames and prints them, and refuses non-ObjectName values
 * and null names or values.
 */
package org.cylenor.jfox.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.management.ObjectName;
import javax.management.relation.Role;

import org.junit.Test;

public class RoleTest {

    @Test
    public void roleHoldsObjectNamesAndPrintsThem() throws Exception {
        ObjectName a = new ObjectName("test:name=a");
        ObjectName b = new ObjectName("test:name=b");
        List value = new ArrayList(Arrays.asList(new ObjectName[] {a, b}));
        Role role = new Role("members", value);
        // Clearing the caller's list leaves the role with two names, so the role keeps its own
        // copy.
        value.clear();

        assertEquals(2, role.getRoleValue().size());
        // toString gives the role name, then the values joined with ", ".
        assertEquals("role name: members; role value: test:name=a, test:name=b", role.toString());
        // roleValueToString puts one name per line, with no trailing newline.
        assertEquals("test:name=a\ntest:name=b", Role.roleValueToString(role.getRoleValue()));
    }

    @Test
    public void otherValuesAreRefused() throws Exception {
        try {
            // One String among ObjectNames is enough to refuse the whole value.
            new Role("members", Arrays.asList(new Object[] {new ObjectName("test:name=a"), "b"}));
            fail("String in role value accepted");
        } catch (IllegalArgumentException expected) {
        }
        try {
            new Role(null, new ArrayList());
            fail("null role name accepted");
        } catch (IllegalArgumentException expected) {
        }
        try {
            // A null value is refused with IllegalArgumentException rather than being printed.
            Role.roleValueToString(null);
            fail("null role value accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
