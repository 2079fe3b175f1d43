package com.miladex.login;

import android.app.Activity;

/**
 * Explains a failed login to the user.
 */
public class LoginErrors {
    public static void show(Activity activity) {
        LoginUtil.showLoginFailureDialog(activity);
    }
}
