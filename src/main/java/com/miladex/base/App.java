/*
 * Static shortcuts to the application context, its resources and short toasts. Each value is
 * fetched from VApplication when called, and resources() returns exactly what getAppResources()
 * does.
 */
package com.miladex.base;

import android.content.Context;
import android.content.res.Resources;

/**
 * Static facade over VApplication; it holds no state.
 */
public class App {

    public static Context getAppContext() {
        return VApplication.context();
    }

    public static Resources getAppResources() {
        return VApplication.context().getResources();
    }

    public static Resources resources() {
        return getAppResources();
    }

    public static void showToast(int resId) {
        VApplication.showToast(resId);
    }
}
