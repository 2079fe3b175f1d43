/*
 * Reads display metrics and configuration from the application context on every call, so results
 * follow rotation and configuration changes. Nothing is cached.
 */
package com.miladex.base;

import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Screen metrics in pixels, and the display and locale checks that choose layouts and features.
 */
public class DisplayUtils {

    private static DisplayMetrics metrics() {
        return VApplication.context().getResources().getDisplayMetrics();
    }

    private static Configuration configuration() {
        return VApplication.context().getResources().getConfiguration();
    }

    /**
     * density is the dp-to-pixel scale, e.g. 16 dp on a 2.0-density screen gives 32 px.
     */
    public static float dpToPx(float dp) {
        return dp * metrics().density;
    }

    public static float getScreenWidth() {
        return metrics().widthPixels;
    }

    public static float getScreenHeight() {
        return metrics().heightPixels;
    }

    public static float getDensity() {
        return metrics().density;
    }

    /**
     * A square screen counts as portrait.
     */
    public static boolean isPortraitMode() {
        return metrics().heightPixels >= metrics().widthPixels;
    }

    /**
     * This tests the smallest width of 600 dp, which does not change with orientation.
     */
    public static boolean isTablet() {
        return configuration().smallestScreenWidthDp >= 600;
    }

    public static boolean isSmallScreen() {
        // The mask keeps only the size bits, because screenLayout also packs other flags.
        int size = configuration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /**
     * Geofences and the place map come from Google Play services.
     */
    public static boolean isGeofencingEnabled() {
        // Both checks must pass. With isChinaBuild fixed to false, the result rests on the Play
        // services package being installed.
        return !VDevice.isChinaBuild() && VDevice.hasGooglePlayService();
    }

    /**
     * The battery optimisation checks exist from Android 6.0 (API 23).
     */
    public static boolean hasExtendedCheck() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
