package com.miladex.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.widget.Toast;

import com.miladex.R;
import com.miladex.util.VLog;

/**
 * Process-wide statics: the application context, strings, toasts, app identity and store links.
 * VieApplication, the manifest's application, extends it.
 */
public abstract class VApplication extends Application {

    /**
     * The English name, used where the name must not be translated (e.g. a directory name).
     */
    public static final String APP_NAME_EN = "Miladex";

    private static final String MARKET_URI = "market://details?id=";
    public static final String GOOGLE_PLAY_URI = MARKET_URI + "com.miladex";
    public static final String GOOGLE_PLAY_URI_TV = MARKET_URI + "com.miladex";
    public static final String GOOGLE_PLAY_URI_NV = MARKET_URI + "com.miladex.nightvision";
    public static final String GOOGLE_PLAY_URI_PRO = MARKET_URI + "com.miladex.pro";
    public static final String GOOGLE_PLAY_URI_SP = MARKET_URI + "com.miladex.sender";

    /**
     * The displayed name from R.string.app_name; it may hold a line break.
     */
    public static String APP_NAME;

    private static VApplication sInstance;
    private static Handler sMainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sMainHandler = new Handler(Looper.getMainLooper());
        APP_NAME = string(R.string.app_name);
    }

    public static Context context() {
        return sInstance;
    }

    public static String string(int resId) {
        return sInstance.getString(resId);
    }

    public static void showToast(int resId) {
        toast(string(resId), Toast.LENGTH_SHORT);
    }

    /**
     * For messages the user has to read, e.g. before the app closes: shown for the long duration.
     */
    public static void showToastMust(String text) {
        toast(text, Toast.LENGTH_LONG);
    }

    public static void showToastMust(int resId) {
        showToastMust(string(resId));
    }

    /**
     * Callable from any thread; the toast is shown on the main thread.
     */
    static void toast(final CharSequence text, final int duration) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(sInstance, text, duration).show();
            }
        });
    }

    public static String appVersion() {
        try {
            return sInstance.getPackageManager().getPackageInfo(sInstance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The program never takes a partial wake lock (PowerManager only logs its decision), so there
     * is none to release.
     */
    public static void releasePartialLock() {
        VLog.d("releasePartialLock: no partial lock is held");
    }

    public static void killApp() {
        VLog.e("killApp");
        Process.killProcess(Process.myPid());
    }
}
