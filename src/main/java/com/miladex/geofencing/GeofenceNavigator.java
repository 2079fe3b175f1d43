/*
 * Builds two dialogs through DialogFactory, each titled with the geofencing title and shown at
 * once. The intro's upgrade button opens the subscription screen with 3 and its cancel button has
 * no listener, so it only closes. The place-limit dialog has just an OK button and takes any
 * Context rather than an Activity.
 */
package com.miladex.geofencing;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.miladex.R;
import com.miladex.ui.notify.NotifyDialog;
import com.miladex.util.DialogFactory;
import com.miladex.util.IntentUtils;

/**
 * The geofencing dialogs: the intro for plans below platinum, which offers the plans, and the
 * place limit.
 */
public class GeofenceNavigator {

    public static void showIntro(final Activity activity) {
        final NotifyDialog dialog = DialogFactory.createDialog(activity);
        dialog.setTitle(R.string.geo_fencing_title);
        dialog.setMessage(R.string.geo_fencing_intro);
        dialog.setPositiveButton(R.string.me_upgrade, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Dismissed before the subscription screen starts, so the dialog is not left
                // showing over the activity.
                dialog.dismiss();
                IntentUtils.showSubscription(activity, 3);
            }
        });
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.show();
    }

    public static void showPlaceLimit(Context context) {
        NotifyDialog dialog = DialogFactory.createDialog(context);
        dialog.setTitle(R.string.geo_fencing_title);
        dialog.setMessage(R.string.place_limit_message);
        dialog.setPositiveButton(R.string.ok, null);
        dialog.show();
    }
}
