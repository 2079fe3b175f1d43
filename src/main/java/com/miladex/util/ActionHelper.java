package com.miladex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.miladex.analytics.Analytics;
import com.miladex.main.MainActivity;

public class ActionHelper {

    /**
     * What the launcher starts: the main screen in a task of its own.
     */
    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent newMainIntent(Activity activity) {
        return new Intent(activity, MainActivity.class);
    }

    /**
     * Opens the subscription screen at the current plan; source tells where the purchase was asked
     * for.
     */
    public static void showPurchase(Context context, int source) {
        Analytics.logEvent("SHOW_PURCHASE", source);
        IntentUtils.showSubscription(context, 0);
    }
}
