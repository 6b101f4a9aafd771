/*
 * Tests SimpleCacheServiceImpl's map-like put, get, remove, clear and size.
 */
package org.cylenor.jfox.soaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.cylenor.jfox.soaf.services.cache.SimpleCacheService;
import org.cylenor.jfox.soaf.services.cache.SimpleCacheServiceImpl;
import org.junit.Test;

public class SimpleCacheServiceImplTest {

    @Test
    public void entriesArePutReadRemovedAndCleared() throws Exception {
        SimpleCacheService cache = new SimpleCacheServiceImpl();
        cache.put("a", "first");
        cache.put("b", "second");
        // Putting "a" again replaces its value, so size stays 2.
        cache.put("a", "again");
        assertEquals(2, cache.size());
        assertEquals("again", cache.get("a"));

        cache.remove("a");
        // A removed key reads as null rather than throwing.
        assertNull(cache.get("a"));
        assertEquals(1, cache.size());

        cache.clear();
        assertEquals(0, cache.size());
    }
}
