/*
 * Strings, resources, dimensions, toasts and sleeps, each fetched from the application context
 * when called.
 */
package com.miladex.base;

import android.app.Application;
import android.content.res.Resources;
import android.os.SystemClock;

/**
 * Static facade over VApplication for code without an Activity (views, static initializers); it
 * holds no state.
 */
public class AppResources {

    public static String getString(int resId) {
        return VApplication.string(resId);
    }

    /**
     * args fill the resource's format placeholders, e.g. "%1$d items" with 3 gives "3 items".
     */
    public static String formatString(int resId, Object... args) {
        return VApplication.context().getString(resId, args);
    }

    public static Resources getResources() {
        return VApplication.context().getResources();
    }

    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static void showToast(int resId) {
        VApplication.showToast(resId);
    }

    public static void sleep(long ms) {
        SystemClock.sleep(ms);
    }

    public static Application getApplication() {
        // The cast holds because context() returns the VApplication instance itself.
        return (Application) VApplication.context();
    }
}
