package com.miladex.base;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.miladex.util.IntentUtils;

/**
 * The device's power state: Doze (Android 6 on) and the way out of battery optimisation.
 */
public class DeviceState {

    public static boolean isInDoze() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return false;
        PowerManager pm = (PowerManager) VApplication.context().getSystemService(Context.POWER_SERVICE);
        return pm.isDeviceIdleMode();
    }

    public static void openWhitelistSettings(Context context) {
        IntentUtils.start(context, ConnectionHelper.getImproveIntent());
    }
}
