package com.miladex.base;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.apache.commons.lang3.StringUtils;

import java.util.Locale;

/**
 * Device facts and the soft keyboard. Push messages (GCM) and the cloud features need Google
 * services, which the China build goes without.
 */
public class DeviceHelper {

    public static float dpToPx(float dp) {
        return DisplayUtils.dpToPx(dp);
    }

    public static float getScreenWidth() {
        return DisplayUtils.getScreenWidth();
    }

    public static void hideKeyboard(View view) {
        inputMethodManager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        inputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    private static InputMethodManager inputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Busy while a call runs, this device calling or being watched.
     */
    public static boolean isDeviceBusy() {
        return ((VieApplication) VApplication.context()).isCallRunning();
    }

    public static boolean isFeatureEnabled() {
        return !VDevice.isChinaBuild();
    }

    public static boolean isGcmEnabled() {
        return !VDevice.isChinaBuild() && VDevice.hasGooglePlayService();
    }

    /**
     * By the SIM's country, or by the locale when there is no SIM.
     */
    public static boolean isInChina() {
        TelephonyManager tm = (TelephonyManager) VApplication.context().getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm == null ? null : tm.getSimCountryIso();
        if (StringUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return "cn".equalsIgnoreCase(country);
    }
}
