package com.miladex.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.miladex.base.Session;
import com.miladex.billing.SubscriptionActivity;
import com.miladex.geofencing.GeoFencingActivity;
import com.miladex.main.devices.Device;

public class IntentUtils {

    /**
     * startActivity that only logs when no app can take the intent.
     */
    public static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            VLog.w("No activity for %s", intent);
        }
    }

    /**
     * Opens the places of a device; "key_self" tells whether it is this device.
     */
    public static void openGeofencing(Context context, Device device) {
        Intent intent = new Intent(context, GeoFencingActivity.class);
        intent.putExtra("key_device", device);
        intent.putExtra("key_self", TextUtils.equals(device.jid, Session.getInstance().getCurrentDevice().jid));
        context.startActivity(intent);
    }

    /**
     * Opens the subscription screen showing the plan (1 to 3; 0 shows the current plan).
     */
    public static void showSubscription(Context context, int plan) {
        Intent intent = new Intent(context, SubscriptionActivity.class);
        intent.putExtra(SubscriptionActivity.EXTRA_PLAN, plan);
        context.startActivity(intent);
    }
}
