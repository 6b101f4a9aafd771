/*
 * Tests RelationSupport against a RelationService running in one MBean server. setUp registers
 * three Timer MBeans and declares the relation type "team": "leader" holds exactly one name and
 * "members" holds one to three. It then creates relation "team1", registers it, and adds it to the
 * service. The tests read and write roles through the relation, expect values outside these limits
 * to be refused or left unresolved, and check the effect of unregistering a referenced MBean.
 */
package org.cylenor.jfox.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.relation.InvalidRoleValueException;
import javax.management.relation.RelationService;
import javax.management.relation.RelationSupport;
import javax.management.relation.RelationTypeSupport;
import javax.management.relation.Role;
import javax.management.relation.RoleInfo;
import javax.management.relation.RoleList;
import javax.management.relation.RoleNotFoundException;
import javax.management.relation.RoleResult;
import javax.management.timer.Timer;

import org.junit.Before;
import org.junit.Test;

public class RelationSupportTest {

    private MBeanServer server;
    /**
     * Three timers, which is the most that "members" can hold.
     */
    private ObjectName[] timers = new ObjectName[3];
    private RelationSupport relation;

    /**
     * Returns a mutable ArrayList copy, so role values can be compared with the lists that roles
     * return.
     */
    private static List names(ObjectName[] names) {
        return new ArrayList(Arrays.asList(names));
    }

    @Before
    public void setUp() throws Exception {
        server = MBeanServerFactory.newMBeanServer();
        ObjectName serviceName = new ObjectName("test:type=RelationService");
        // The flag set to true makes the service purge references to unregistered MBeans at once,
        // which unregisteredMBeanLeavesItsRole depends on.
        RelationService service = new RelationService(true);
        server.registerMBean(service, serviceName);
        for (int i = 0; i < timers.length; i++) {
            timers[i] = new ObjectName("test:type=Timer,name=" + i);
            server.registerMBean(new Timer(), timers[i]);
        }
        // Cardinality limits: leader is 1 to 1, members is 1 to 3.
        service.addRelationType(new RelationTypeSupport("team", new RoleInfo[] {
                new RoleInfo("leader", Timer.class.getName(), true, true, 1, 1, null),
                new RoleInfo("members", Timer.class.getName(), true, true, 1, 3, null)}));

        RoleList roles = new RoleList();
        roles.add(new Role("leader", names(new ObjectName[] {timers[0]})));
        roles.add(new Role("members", names(new ObjectName[] {timers[1]})));
        // Starts with timers[0] as leader and timers[1] as the only member.
        relation = new RelationSupport("team1", serviceName, server, "team", roles);
        ObjectName relationName = new ObjectName("test:type=Relation,name=team1");
        // The relation is registered before addRelation is called, because addRelation takes the
        // name of a registered MBean.
        server.registerMBean(relation, relationName);
        service.addRelation(relationName);
    }

    @Test
    public void rolesAreReadAndWrittenThroughTheService() throws Exception {
        assertEquals(names(new ObjectName[] {timers[0]}), relation.getRole("leader"));
        RoleResult all = relation.getAllRoles();
        assertEquals(2, all.getRoles().size());
        // "nobody" is not a role of the type, so it lands among the unresolved roles while
        // "leader" is still returned.
        assertEquals(1, relation.getRoles(new String[] {"leader", "nobody"})
                .getRolesUnresolved().size());

        relation.setRole(new Role("members", names(new ObjectName[] {timers[1], timers[2]})));
        assertEquals(Integer.valueOf(2), relation.getRoleCardinality("members"));
        Map referenced = relation.getReferencedMBeans();
        // The map is keyed by MBean name, and each value lists that MBean's roles. timers[2]
        // appears only in members. Its three keys are timers[0] as leader, plus timers[1] and
        // timers[2] as members.
        assertEquals(Arrays.asList(new String[] {"members"}), referenced.get(timers[2]));
        assertEquals(3, referenced.size());

        RoleList both = new RoleList();
        both.add(new Role("leader", names(new ObjectName[] {timers[1]})));
        // timers[1] is now both leader and a member. Both roles stay within their limits, so both
        // are set.
        both.add(new Role("members", names(timers)));
        assertEquals(2, relation.setRoles(both).getRoles().size());
        assertEquals(Integer.valueOf(3), relation.getRoleCardinality("members"));

        // A null role list gives a relation with no roles. It is neither registered nor added to
        // the service.
        RelationSupport empty = new RelationSupport("team2", new ObjectName("test:type=RelationService"),
                server, "team", null);
        assertEquals(0, empty.getAllRoles().getRoles().size());
    }

    @Test
    public void roleValuesOutsideTheCardinalityAreRefused() throws Exception {
        try {
            // An empty list is below the members minimum of 1.
            relation.setRole(new Role("members", new ArrayList()));
            fail("role under its minimum accepted");
        } catch (InvalidRoleValueException expected) {
        }
        try {
            relation.setRole(new Role("nobody", names(new ObjectName[] {timers[2]})));
            fail("role the type lacks accepted");
        } catch (RoleNotFoundException expected) {
        }
        RoleList tooBig = new RoleList();
        // Three names exceed the leader maximum of 1. setRoles reports this as unresolved instead
        // of throwing, and leaves the old single leader in place.
        tooBig.add(new Role("leader", names(timers)));
        assertEquals(1, relation.setRoles(tooBig).getRolesUnresolved().size());
        assertEquals(Integer.valueOf(1), relation.getRoleCardinality("leader"));
    }

    @Test
    public void unregisteredMBeanLeavesItsRole() throws Exception {
        relation.setRole(new Role("members", names(new ObjectName[] {timers[1], timers[2]})));
        // Because of the purge flag, unregistering timers[2] removes it from members right away.
        server.unregisterMBean(timers[2]);

        assertEquals(names(new ObjectName[] {timers[1]}), relation.getRole("members"));
        assertTrue(!relation.getReferencedMBeans().containsKey(timers[2]));
    }
}
