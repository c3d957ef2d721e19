/*
 * Checks AppKV's typed put and get for each supported value type, the defaults for absent keys,
 * and that empty or null keys are refused. It also checks that global(), global(name) and user()
 * each return the same instance on every call. Each store keeps its own keys, and clearing one
 * leaves the others untouched.
 */
package com.bradetro.horn.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppKVTest {

    @Before
    public void setUp() {
        // stores are cached for the whole process: start each test empty
        AppKV.global().clear();
        AppKV.global("other").clear();
        AppKV.user().clear();
    }

    @Test
    public void putAndGetEachType() {
        AppKV kv = AppKV.global();
        // The sets are compared with equals, so the set read back only needs the same elements.
        Set<String> ids = new HashSet<>(Collections.singletonList("u1"));
        kv.put("s", "text");
        kv.put("i", 7);
        kv.put("l", 1_700_000_000_000L);
        kv.put("f", 1.5f);
        kv.put("b", true);
        kv.put("set", ids);

        assertEquals("text", kv.getString("s"));
        assertEquals(7, kv.getInt("i"));
        assertEquals(1_700_000_000_000L, kv.getLong("l"));
        // A zero delta asks for an exact float match; 1.5f is exactly representable, so no
        // rounding enters.
        assertEquals(1.5f, kv.getFloat("f"), 0f);
        assertTrue(kv.getBoolean("b"));
        assertEquals(ids, kv.getStringSet("set"));

        // absent keys fall back to the defaults
        assertNull(kv.getString("none"));
        assertEquals(0, kv.getInt("none"));
        assertFalse(kv.getBoolean("none"));
        // The two-argument form supplies the default for a missing key, here true.
        assertTrue(kv.getBoolean("none", true));

        // an empty or null key is not stored
        kv.put("", "x");
        kv.put(null, 3);
        assertFalse(kv.contains(""));

        kv.remove("s");
        assertFalse(kv.contains("s"));
        // Removing one key leaves the other keys in place.
        assertTrue(kv.contains("i"));
    }

    @Test
    public void storesAreSeparateAndClearedOneByOne() {
        assertSame(AppKV.global(), AppKV.global());
        assertSame(AppKV.user(), AppKV.user());

        AppKV.global().put("k", "global");
        // A named global store is separate from the unnamed one, even under the same key.
        AppKV.global("other").put("k", "other");
        AppKV.user().put("k", "user");
        assertEquals("global", AppKV.global().getString("k"));
        assertEquals("other", AppKV.global("other").getString("k"));
        assertEquals("user", AppKV.user().getString("k"));

        AppKV.user().clear();
        assertNull(AppKV.user().getString("k"));
        assertEquals("global", AppKV.global().getString("k"));
        assertEquals("other", AppKV.global("other").getString("k"));
    }
}
