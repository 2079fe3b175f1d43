/*
 * Builds a plain-text device report with one "Key: value" line per fact, and opens the support
 * e-mail. Both contact methods do the same thing.
 */
package com.miladex.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * The device report and the support e-mail.
 */
public class InfoBuilder {

    public static StringBuilder getDeviceInfo(Context context) {
        StringBuilder info = new StringBuilder();
        // appVersion() gives an empty string if the package info cannot be found.
        info.append(String.format("App: %s %s\n", context.getPackageName(), VApplication.appVersion()));
        info.append(String.format("User: %s\n", Preference.getLastUsername()));
        info.append(String.format("Model: %s %s\n", Build.MANUFACTURER, Build.MODEL));
        // String.format uses the default locale, so the API number may print in local digits.
        info.append(String.format("Android: %s (API %d)\n", Build.VERSION.RELEASE, Build.VERSION.SDK_INT));
        info.append(String.format("Language: %s\n", Locale.getDefault().getDisplayName()));
        return info;
    }

    public static void contactSupport(Activity activity) {
        EmailHelper.compose(activity);
    }

    public static void contactUs(Activity activity) {
        EmailHelper.compose(activity);
    }
}
