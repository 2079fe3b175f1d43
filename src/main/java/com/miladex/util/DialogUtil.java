/*
 * Creates a NotifyDialog whose cancelable flag decides whether the back key may close it.
 */
package com.miladex.util;

import android.app.Activity;

import com.miladex.ui.notify.NotifyDialog;

public class DialogUtil {

    public static NotifyDialog createDialog(Activity activity, boolean cancelable) {
        NotifyDialog dialog = DialogFactory.createDialog(activity);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
