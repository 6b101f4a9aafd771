/*
 * Tests RelationTypeSupport: role infos are looked up by name, and null, duplicate or missing role
 * infos are refused. GrowingType adds role infos through the subclass hook. After
 * RelationService.addRelationType declares it, any further addition must fail. An anonymous
 * RelationType that skips RelationTypeSupport's own checks shows that the service rejects
 * duplicate role infos by itself.
 */
package org.cylenor.jfox.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.relation.InvalidRelationTypeException;
import javax.management.relation.RelationService;
import javax.management.relation.RelationType;
import javax.management.relation.RelationTypeSupport;
import javax.management.relation.RoleInfo;
import javax.management.relation.RoleInfoNotFoundException;

import org.junit.Test;

public class RelationTypeSupportTest {

    /**
     * The role infos name their class only as a string, so no Timer instances are needed here.
     */
    private static final String TIMER = "javax.management.timer.Timer";

    /** A relation type that adds its role infos itself. */
    static class GrowingType extends RelationTypeSupport {
        GrowingType() throws Exception {
            super("growing");
            // addRoleInfo is only reachable from subclasses, which is why GrowingType exists.
            addRoleInfo(new RoleInfo("owner", TIMER));
        }

        /**
         * Lets the test add role infos both before and after the type is declared.
         */
        void add(RoleInfo roleInfo) throws Exception {
            addRoleInfo(roleInfo);
        }
    }

    @Test
    public void roleInfosAreLookedUpByName() throws Exception {
        RoleInfo owner = new RoleInfo("owner", TIMER, true, true, 1, 1, null);
        RelationTypeSupport type = new RelationTypeSupport("ownership",
                new RoleInfo[] {owner, new RoleInfo("member", TIMER)});

        assertEquals("ownership", type.getRelationTypeName());
        // The lookup returns the same RoleInfo that was passed in.
        assertEquals(owner, type.getRoleInfo("owner"));
        assertEquals(2, type.getRoleInfos().size());
        try {
            type.getRoleInfo("nobody");
            fail("unknown role info found");
        } catch (RoleInfoNotFoundException expected) {
        }
    }

    @Test
    public void nullAndDuplicateRoleInfosAreRefused() throws Exception {
        RoleInfo owner = new RoleInfo("owner", TIMER);
        try {
            // Two role infos both named "owner" are refused, even though they are separate
            // objects.
            new RelationTypeSupport("twice", new RoleInfo[] {owner, new RoleInfo("owner", TIMER)});
            fail("duplicate role info accepted");
        } catch (InvalidRelationTypeException expected) {
        }
        try {
            new RelationTypeSupport("null", new RoleInfo[] {owner, null});
            fail("null role info accepted");
        } catch (InvalidRelationTypeException expected) {
        }
        try {
            // An empty array fails with IllegalArgumentException, not
            // InvalidRelationTypeException.
            new RelationTypeSupport("empty", new RoleInfo[0]);
            fail("empty role info array accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void declaredTypesAreCheckedAndFrozen() throws Exception {
        MBeanServer server = MBeanServerFactory.newMBeanServer();
        RelationService service = new RelationService(true);
        server.registerMBean(service, new ObjectName("test:type=RelationService"));

        GrowingType growing = new GrowingType();
        growing.add(new RoleInfo("member", TIMER));
        // Declaring the type with the service freezes it. The role info "member" added before this
        // point is kept.
        service.addRelationType(growing);
        assertEquals(Arrays.asList(new String[] {"growing"}), service.getAllRelationTypeNames());
        try {
            // Only the base RuntimeException is expected here, so the exact subtype can change
            // without breaking the test.
            growing.add(new RoleInfo("guest", TIMER));
            fail("role info added to a declared relation type");
        } catch (RuntimeException expected) {
        }

        final RoleInfo owner = new RoleInfo("owner", TIMER);
        // Returns the same role info twice, bypassing the duplicate check in RelationTypeSupport's
        // constructor.
        RelationType duplicated = new RelationType() {
            public String getRelationTypeName() {
                return "duplicated";
            }

            public List getRoleInfos() {
                return Arrays.asList(new RoleInfo[] {owner, owner});
            }

            public RoleInfo getRoleInfo(String roleName) {
                return owner;
            }
        };
        try {
            service.addRelationType(duplicated);
            fail("relation type with duplicate role infos declared");
        } catch (InvalidRelationTypeException expected) {
        }
    }
}
