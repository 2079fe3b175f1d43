/*
 * Tracks charging state and the power-saving preference. The singleton, created on the first get,
 * registers with the event bus and with a receiver for power connect and disconnect. Each of those
 * broadcasts posts a ChargeStateEvent, which is handled on a background thread to recompute and
 * log the power state. A PowerSavingModeEvent, posted by Preference.setPowerSaving, updates the
 * shared _isPowerSaving flag.
 */
package com.miladex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.miladex.event.ChargeStateEvent;
import com.miladex.event.Events;
import com.miladex.event.PowerSavingModeEvent;
import com.miladex.util.VLog;

public class PowerManager {

    private static PowerManager _instance;

    /**
     * Static so that isPowerSaving can be read without an instance; it is reloaded from Preference
     * when the singleton is built.
     */
    private static boolean _isPowerSaving = true;
    private VieApplication _app;

    private PowerManager(VieApplication app) {
        Events.registerSticky(this);

        _app = app;
        _isPowerSaving = Preference.getPowerSaving();
        IntentFilter chargeFilter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        chargeFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        _app.registerReceiver(_chargeReceiver, chargeFilter);

        updatePowerState();
    }

    private final BroadcastReceiver _chargeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Events.post(new ChargeStateEvent());
        }
    };

    public static PowerManager get() {
        return get(null);
    }

    /**
     * The argument is used only on the first call, when the instance is created; later calls
     * ignore it and return the existing instance.
     */
    public static PowerManager get(VieApplication vieApplication) {
        if (_instance == null) {
            _instance = new PowerManager(vieApplication);
        }
        return _instance;
    }

    public static boolean isPowerSaving() {
        return _isPowerSaving;
    }

    public void onEventBackgroundThread(ChargeStateEvent event) {
        updatePowerState();
    }

    public void onEventBackgroundThread(PowerSavingModeEvent event) {
        _isPowerSaving = event.enabled;
        updatePowerState();
    }

    // The partial lock is never taken; only the state is logged.
    private boolean updatePowerState() {
        boolean isCharging = isCharing(_app);
        boolean enable = false;
        VLog.d("updatePowerState isCharging: %b, isPowerSaving: %b, partial lock: %b",
                isCharging, isPowerSaving(), enable);
        return enable;
    }

    // ACTION_BATTERY_CHANGED is a sticky broadcast, we can get access to the last one
    // by calling registerReceiver() on null.
    public static boolean isCharing(Context context) {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = context.registerReceiver(null, ifilter);
        // Reads EXTRA_STATUS from the last battery broadcast. A missing intent, or any status
        // other than charging (such as full or discharging), gives false.
        return batteryStatus != null && batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING;
    }

    public static boolean continueHoldPartialLock(Context context) {
        return false;
    }

}
