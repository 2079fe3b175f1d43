/*
 * Opens the support e-mail through EmailHelper.
 */
package com.miladex.base;

import android.app.Activity;

public class ContactUtils {

    public static void contactUs(Activity activity) {
        EmailHelper.compose(activity);
    }
}
