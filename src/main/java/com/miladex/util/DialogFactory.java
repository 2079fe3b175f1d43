/*
 * Creates NotifyDialog instances; both methods return a new dialog with nothing set, the second
 * taking an Activity as its context.
 */
package com.miladex.util;

import android.app.Activity;
import android.content.Context;

import com.miladex.ui.notify.NotifyDialog;

public class DialogFactory {

    public static NotifyDialog createDialog(Context context) {
        return new NotifyDialog(context);
    }

    public static NotifyDialog createNotifyDialog(Activity activity) {
        return createDialog(activity);
    }
}
