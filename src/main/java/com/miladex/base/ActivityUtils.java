package com.miladex.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ActivityUtils {

    /**
     * Subscriptions are cancelled in the app store: opens its subscriptions page for this app.
     */
    public static void startUnsubscribe(Activity activity) {
        Uri page = Uri.parse("https://play.google.com/store/account/subscriptions?package=" + activity.getPackageName());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
    }
}
