/*
 * Checks that Preference keeps each value in its own shared-preferences file, either com.videochat
 * or com.videochat.persist, and that changing alarm mode or power saving posts the matching event.
 * The test registers itself with Events to record those events in order.
 */
package com.miladex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.miladex.event.AlarmModeEvent;
import com.miladex.event.Events;
import com.miladex.event.PowerSavingModeEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreferenceTest {
    /**
     * Events in the order they were posted.
     */
    private final List<Object> events = new ArrayList<>();

    public void onEvent(AlarmModeEvent event) { events.add(event); }
    public void onEvent(PowerSavingModeEvent event) { events.add(event); }

    private SharedPreferences file(String name) {
        return Preference.context().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Before
    public void setUp() {
        // commit writes synchronously, so both files are empty before the test registers and
        // starts.
        file("com.videochat").edit().clear().commit();
        file("com.videochat.persist").edit().clear().commit();
        Events.register(this);
    }

    @After
    public void tearDown() {
        Events.unregister(this);
    }

    @Test
    public void valuesRoundTripInTheirOwnFile() {
        Preference.setAccessToken("token1");
        Preference.setLastPassword("secret");

        assertTrue(Preference.hasAccessToken());
        assertEquals("secret", Preference.getLastPassword());
        // The access token lives only in com.videochat, and the last password only in
        // com.videochat.persist.
        assertEquals("token1", file("com.videochat").getString("PREF_ACCESSTOKEN", null));
        assertFalse(file("com.videochat.persist").contains("PREF_ACCESSTOKEN"));
        assertEquals("secret", file("com.videochat.persist").getString("PREF_LAST_PASSWORD", null));
        assertFalse(file("com.videochat").contains("PREF_LAST_PASSWORD"));
    }

    @Test
    public void alarmModeAndPowerSavingPostTheirEvents() {
        Preference.setAlarmMode(true);
        Preference.setPowerSaving(false);

        assertTrue(Preference.getAlarmMode());
        assertFalse(Preference.getPowerSaving());
        // Exactly one event per setter, in call order: first alarm mode enabled, then power saving
        // disabled.
        assertEquals(2, events.size());
        assertTrue(((AlarmModeEvent) events.get(0)).enabled);
        assertFalse(((PowerSavingModeEvent) events.get(1)).enabled);
    }
}
