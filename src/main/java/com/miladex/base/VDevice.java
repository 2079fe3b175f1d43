/*
 * Reports which flavour is running and what the device has: Play services, a network connection,
 * cameras and a Google account. Flavour checks return fixed values or static flags, while
 * capability checks query the system on each call.
 */
package com.miladex.base;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Build flavour flags and device capabilities.
 */
public class VDevice {

    /**
     * This build is the free, international flavour. Sender-only mode can be switched at run time
     * (a test menu in debug builds).
     */
    private static boolean sSenderOnly = false;
    private static boolean sProBuild = false;

    public static boolean isChinaBuild() {
        return false;
    }

    public static boolean isProBuild() {
        return sProBuild;
    }

    public static boolean isSenderOnlyPaid() {
        return false;
    }

    /**
     * The flag lives in memory only, so it returns to false on every restart.
     */
    public static boolean isSenderOnly() {
        return sSenderOnly;
    }

    public static void setSenderOnly(boolean senderOnly) {
        sSenderOnly = senderOnly;
    }

    public static boolean hasGooglePlayService() {
        try {
            // Only installation is checked, not the version or enabled state. A missing package
            // throws and gives false.
            VApplication.context().getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasInternet() {
        ConnectivityManager cm = (ConnectivityManager) VApplication.context()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no network, which counts as offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean hasCamera() {
        // These use the old Camera API count: hasCamera needs one camera, and hasMultiCamera needs
        // two, e.g. front and back.
        return Camera.getNumberOfCameras() > 0;
    }

    public static boolean hasMultiCamera() {
        return Camera.getNumberOfCameras() > 1;
    }

    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The first Google account on the device, or null.
     */
    public static Account getDefaultAccount() {
        // "First" means whichever account AccountManager lists first.
        Account[] accounts = AccountManager.get(VApplication.context()).getAccountsByType("com.google");
        return accounts.length > 0 ? accounts[0] : null;
    }

    public static String getVersionPlatform() {
        // For example, release 8.0 with SDK 26 gives "Android 8.0 (API 26)".
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
