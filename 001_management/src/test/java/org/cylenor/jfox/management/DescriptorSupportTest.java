/*
 * Tests for JMX descriptors and the model MBean built on them. The descriptor tests build a
 * DescriptorSupport from XML, from "name=value" strings or from parallel name and value arrays.
 * They then read, change and remove its fields and expect names to match regardless of case.
 * Malformed input is expected to fail with XMLParseException or RuntimeOperationsException. The
 * last test gives an attribute descriptor to a RequiredModelMBean, registers it, and expects
 * attribute reads and writes to reach a Counter object.
 */
package org.cylenor.jfox.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.RuntimeOperationsException;
import javax.management.modelmbean.DescriptorSupport;
import javax.management.modelmbean.InvalidTargetObjectTypeException;
import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanInfoSupport;
import javax.management.modelmbean.ModelMBeanOperationInfo;
import javax.management.modelmbean.RequiredModelMBean;
import javax.management.modelmbean.XMLParseException;

import org.junit.Test;

public class DescriptorSupportTest {

    /** Managed resource of the model MBean test. */
    public static class Counter {
        /**
         * Starts at 1 so the first getAttribute in the model MBean test can be checked against a
         * known value before any write.
         */
        private Integer value = Integer.valueOf(1);

        public Integer getValue() {
            return value;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    @Test
    public void xmlStringIsParsedAndWrittenBack() throws Exception {
        // The XML names the fields in lower case, yet the lookup below with "NAME" still finds the
        // value.
        DescriptorSupport ds = new DescriptorSupport("<Descriptor>"
                + "<field name=\"name\" value=\"counter\"></field>"
                + "<field name=\"descriptorType\" value=\"attribute\"></field>"
                + "</Descriptor>");
        assertEquals("counter", ds.getFieldValue("NAME"));
        assertTrue(ds.isValid());
        // Visibility goes in as an Integer. After the XML round trip it comes back as the text
        // "2", so typed values do not survive toXMLString.
        ds.setField("visibility", Integer.valueOf(2));

        DescriptorSupport back = new DescriptorSupport(ds.toXMLString());
        assertEquals("attribute", back.getFieldValue("descriptortype"));
        assertEquals("2", back.getFieldValue("visibility"));
        // Three fields survive the round trip: name, descriptorType and the added visibility.
        assertEquals(3, back.getFields().length);
    }

    @Test
    public void mainPrintsTheParsedDescriptor() throws Exception {
        // The real System.out is kept and restored in finally, so output from later tests is not
        // captured even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            DescriptorSupport.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Only checks that the printed descriptor has the default name field, not the exact output
        // format.
        assertTrue(bytes.toString().contains("name=current_descriptor_name"));
    }

    @Test
    public void fieldsAreSetReadAndRemovedIgnoringCase() {
        DescriptorSupport ds = new DescriptorSupport(new String[] {"name", "descriptorType"},
                new Object[] {"counter", "attribute"});
        ds.setField("Visibility", Integer.valueOf(2));
        // setFields pairs the names and values by index, so "persistPolicy" gets "Never" and "log"
        // gets "T".
        ds.setFields(new String[] {"persistPolicy", "log"}, new Object[] {"Never", "T"});
        assertEquals(Integer.valueOf(2), ds.getFieldValue("visibility"));
        assertEquals("Never", ds.getFieldValue("PERSISTPOLICY"));
        // Valid here because both name and descriptorType are present.
        assertTrue(ds.isValid());

        // Removing "NAME" drops the field stored as "name". Without the name field the descriptor
        // no longer counts as valid.
        ds.removeField("NAME");
        assertNull(ds.getFieldValue("name"));
        assertFalse(ds.isValid());

        // Each string is split at its first '=', so "name=a=b" gives the value "a=b". The empty
        // string is accepted and adds no field.
        DescriptorSupport fromStrings = new DescriptorSupport(new String[] {"name=a=b", "", "export=F"});
        assertEquals("a=b", fromStrings.getFieldValue("name"));
        assertEquals("F", fromStrings.getFieldValue("Export"));
    }

    @Test
    public void invalidInputIsRefused() throws Exception {
        try {
            new DescriptorSupport("<Descriptor><field name=counter value=\"x\"></field></Descriptor>");
            fail("unquoted value accepted");
        } catch (XMLParseException expected) {
        }
        try {
            new DescriptorSupport("<field name=\"name\" value=\"x\"></field>");
            fail("missing Descriptor tag accepted");
        } catch (XMLParseException expected) {
        }
        DescriptorSupport ds = new DescriptorSupport();
        try {
            // Visibility 2 is accepted in the test above, but 7 is refused with
            // RuntimeOperationsException.
            ds.setField("visibility", "7");
            fail("visibility 7 accepted");
        } catch (RuntimeOperationsException expected) {
        }
        try {
            new DescriptorSupport(new String[] {"noEqualsSign"});
            fail("field without '=' accepted");
        } catch (RuntimeOperationsException expected) {
        }
        try {
            // One name and no values is refused, because the two arrays must be the same length.
            new DescriptorSupport(new String[] {"name"}, new Object[0]);
            fail("arrays of different lengths accepted");
        } catch (RuntimeOperationsException expected) {
        }
    }

    @Test
    public void descriptorsDriveARequiredModelMBean() throws Exception {
        // getMethod and setMethod tie the attribute "Value" to Counter's accessors.
        DescriptorSupport attribute = new DescriptorSupport(new String[] {"name=Value",
                "descriptorType=attribute", "getMethod=getValue", "setMethod=setValue"});
        ModelMBeanAttributeInfo[] attributes = {new ModelMBeanAttributeInfo("Value",
                "java.lang.Integer", "counter value", true, true, false, attribute)};
        // The accessors named in the descriptor are also declared as operations, so the model
        // MBean can invoke them.
        ModelMBeanOperationInfo[] operations = {
                new ModelMBeanOperationInfo("getter", Counter.class.getMethod("getValue")),
                new ModelMBeanOperationInfo("setter", Counter.class.getMethod("setValue",
                        new Class[] {Integer.class}))};
        ModelMBeanInfoSupport info = new ModelMBeanInfoSupport(Counter.class.getName(), "counter",
                attributes, null, operations, null);

        RequiredModelMBean mbean = new RequiredModelMBean(info);
        Counter counter = new Counter();
        // "ObjectReference" makes the MBean call methods directly on this Counter instance.
        mbean.setManagedResource(counter, "ObjectReference");
        MBeanServer server = MBeanServerFactory.newMBeanServer();
        ObjectName name = new ObjectName("test:type=Counter");
        server.registerMBean(mbean, name);

        assertEquals(Integer.valueOf(1), server.getAttribute(name, "Value"));
        // The write goes through setValue on the managed Counter, so the change shows on the
        // object itself.
        server.setAttribute(name, new Attribute("Value", Integer.valueOf(5)));
        assertEquals(Integer.valueOf(5), counter.getValue());

        try {
            // Any resource type other than "ObjectReference" is refused. The message is expected
            // to begin with the exception's class name.
            mbean.setManagedResource(counter, "Unknown");
            fail("unknown resource type accepted");
        } catch (InvalidTargetObjectTypeException e) {
            assertTrue(e.getMessage().startsWith("InvalidTargetObjectTypeException: "));
        }
    }
}
