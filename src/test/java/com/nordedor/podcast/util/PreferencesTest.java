/*
 * Checks that two Preferences built on the same application context see each other's writes, so
 * the values live in shared storage rather than in the instance. Unset keys must read as null for
 * DEVICE_IP, 1 for HOME_VIEW and false for NOTIFICATION_CANCELLED. The reads before any write rely
 * on Robolectric starting each test with empty preferences.
 */
package com.nordedor.podcast.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void valuesAreSharedAndMissingKeysHaveDefaults() {
        Preferences writer = new Preferences(RuntimeEnvironment.getApplication());
        Preferences reader = new Preferences(RuntimeEnvironment.getApplication());

        assertNull(reader.getString(Preferences.DEVICE_IP));
        assertEquals(1, reader.getInt(Preferences.HOME_VIEW));
        assertFalse(reader.getBool(Preferences.NOTIFICATION_CANCELLED));

        writer.setString(Preferences.DEVICE_IP, "127.0.0.1");
        writer.setInt(Preferences.HOME_VIEW, 3);
        writer.setBool(Preferences.NOTIFICATION_CANCELLED, true);

        assertEquals("127.0.0.1", reader.getString(Preferences.DEVICE_IP));
        assertEquals(3, reader.getInt(Preferences.HOME_VIEW));
        assertTrue(reader.getBool(Preferences.NOTIFICATION_CANCELLED));
    }
}
