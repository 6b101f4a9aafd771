/*
 * Tests that ServiceFactory keeps one instance per class across calls to getInstance, and refuses
 * a class it cannot construct.
 */
package org.cylenor.jfox.soaf;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.cylenor.jfox.soaf.container.ServiceFactory;
import org.cylenor.jfox.soaf.services.cache.SimpleCacheServiceImpl;
import org.junit.Test;

public class ServiceFactoryTest {

    @Test
    public void oneSharedInstanceIsHandedOutPerClass() {
        ServiceFactory factory = ServiceFactory.getInstance();
        Object cache = factory.getService(SimpleCacheServiceImpl.class);
        // Calling getInstance again returns the same factory, so it returns the cached cache
        // instance.
        assertSame(cache, ServiceFactory.getInstance().getService(SimpleCacheServiceImpl.class));
        // Any class with a no-argument constructor qualifies, StringBuffer included.
        assertNotSame(cache, factory.getService(StringBuffer.class));
    }

    @Test
    public void classWithoutNoArgumentConstructorIsRefused() {
        try {
            // Integer has no no-argument constructor, so construction fails and is reported as
            // IllegalArgumentException.
            ServiceFactory.getInstance().getService(Integer.class);
            fail("service made without a no-argument constructor");
        } catch (IllegalArgumentException expected) {
        }
    }
}
