package com.miladex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.miladex.analytics.Analytics;
import com.miladex.base.AppSettings;
import com.miladex.event.Events;
import com.miladex.main.MainActivity;
import com.miladex.map.LocationPlaybackActivity;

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

    /**
     * Opens a cloud recording: a video (type 0) in playback, a location track (type 1) on the map.
     */
    public static void openRecordingFile(Activity activity, String path, int type) {
        if (type == 1) {
            Intent intent = new Intent(activity, LocationPlaybackActivity.class);
            intent.putExtra("com.miladex.EXTRA_LOCATION_FILENAME", path);
            activity.startActivity(intent);
        } else {
            ActivityHelper.goPlayback(activity, path);
        }
    }

    /**
     * A call screen stays on while its call runs. Starting announces the call request once the
     * screen's current step is done, so a screen that is still starting hears it too.
     */
    public static void startCallSession(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                Events.post(new AppSettings.CallRequestEvent());
            }
        });
    }

    public static void stopCallSession(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
