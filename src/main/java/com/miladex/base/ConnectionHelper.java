package com.miladex.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * The "improve connectivity" offer: from Android 6 on, battery optimisation (Doze) cuts the
 * connection of an app that is not exempt from it.
 */
public class ConnectionHelper {

    public static boolean isImproveAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isImproved(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static boolean canImprove(Context context) {
        return getImproveIntent().resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean shouldShowImprove() {
        return isImproveAvailable() && !isImproved(VApplication.context());
    }

    /**
     * The system list where the app can be exempted from battery optimisation.
     */
    public static Intent getImproveIntent() {
        return new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
    }
}
