/*
 * Checks two things: a charging broadcast posts a ChargeStateEvent and makes isCharing true, and
 * turning power saving off in Preference is reflected by PowerManager.
 */
package com.miladex.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.miladex.event.ChargeStateEvent;
import com.miladex.event.Events;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PowerManagerTest {
    private boolean charged;

    /**
     * Called through Events once this test object is registered.
     */
    public void onEvent(ChargeStateEvent event) {
        charged = true;
    }

    @After
    public void tearDown() {
        // Events outlives the test, so the test object is unregistered.
        Events.unregister(this);
    }

    @Test
    public void chargingAndPowerSavingFollowTheirEvents() throws Exception {
        VieApplication app = (VieApplication) RuntimeEnvironment.getApplication();
        Events.register(this);

        // The sticky battery status is sent before the power-connected broadcast, so it is already
        // in place when that broadcast is handled.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(charged);
        assertTrue(PowerManager.isCharing(app));

        Preference.setPowerSaving(false);
        // Polls every 10 ms for up to 2000 ms, since the change may reach PowerManager after
        // setPowerSaving returns.
        long end = System.currentTimeMillis() + 2000;
        while (PowerManager.isPowerSaving() && System.currentTimeMillis() < end) Thread.sleep(10);
        assertFalse(PowerManager.isPowerSaving());
    }
}
