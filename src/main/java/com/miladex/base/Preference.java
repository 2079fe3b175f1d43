/*
 * Central store for app settings and login state, kept in two SharedPreferences files:
 * "com.videochat" through get and "com.videochat.persist" through getPersist. Typed getters read a
 * key with a default, and setters write it asynchronously with apply. Several string and flag
 * values are also cached in static fields, which the getter fills lazily on first read and the
 * setter overwrites. Some setters post an event so other components can react, and saveMe
 * refreshes the crash-report username.
 */
package com.miladex.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.miladex.event.AlarmModeEvent;
import com.miladex.event.Events;
import com.miladex.event.PowerSavingModeEvent;
import com.miladex.login.Nickname;
import com.miladex.util.CrashReport;

import org.webrtc.videoengineapp.ViEAndroidJavaAPIPlayFile;

public class Preference {

    /**
     * Filled from VApplication.context on the first use of context, so no explicit init call is
     * needed.
     */
    private static Context sContext;
    private static String PERSIST_NAME = "com.videochat.persist";

    private static final String TEST_USR = "sample.user1";
    private static final String TEST_USR2 = "sample.user2";
    private static final String TEST_PWD = "PLACEHOLDER_PASSWORD_1";
    private static final String TEST_PWD2 = "PLACEHOLDER_PASSWORD_2";

    public static final String MODEL_NAME = Build.MODEL;

    /**
     * Ten seconds in milliseconds, used by isLastPwdExpired.
     */
    private static final long PWD_TIMEOUT = 10 * 1000;

    /**
     * Used by getLogLevel when no level has been saved.
     */
    public static int DEFAULT_LOG_LEVEL = ViEAndroidJavaAPIPlayFile.LOGLEVEL.LS_ERROR.index();

    /**
     * The own user ID, cached by saveMe.
     */
    private static String myUserId;

    /**
     * A null value means the field has not been read yet. The getter then loads it from the
     * persist file and keeps the result, so later reads skip the SharedPreferences lookup. Values
     * written to the same keys directly through setPersistString bypass these caches.
     */
    private static String sLastUsername = null;
    private static String sCamCaps = null;
    private static String sLastEmail = null;
    private static String sLastNickname = null;
    private static Boolean sOAuthLogin = null;

    public static Context context() {
        if (sContext == null) {
            sContext = VApplication.context();
        }
        return sContext;
    }

    public static SharedPreferences get() {
        // Returns the settings file, as opposed to the persist file from getPersist.
        return context().getSharedPreferences("com.videochat", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPersist() {
        return context().getSharedPreferences(PERSIST_NAME, Context.MODE_PRIVATE);
    }

    public static String getAccessToken() {
        return get().getString("PREF_ACCESSTOKEN", null);
    }

    public static void setAccessToken(String token) {
        setString("PREF_ACCESSTOKEN", token);
    }

    /**
     * Both a null and an empty token count as absent.
     */
    public static boolean hasAccessToken() {
        String accessToken = getAccessToken();
        return !TextUtils.isEmpty(accessToken);
    }

    public static int getLogLevel() {
        return get().getInt("PREF_LOG_LEVEL", DEFAULT_LOG_LEVEL);
    }

    public static void setLogLevel(int level) {
        SharedPreferences.Editor e = get().edit();
        e.putInt("PREF_LOG_LEVEL", level);
        e.apply();
    }

    /**
     * Stored in the persist file, unlike the settings held in get().
     */
    public static boolean is2ndTimeFailure() {
        return getPersist().getBoolean("PREF_LOGIN_FAILED", false);
    }

    public static void set2ndTimeFailure(boolean fail) {
        setPersistBoolean("PREF_LOGIN_FAILED", fail);
    }

    /**
     * Defaults to true, so a fresh persist file reports a first install until setFirstInstall
     * stores false.
     */
    public static boolean getFirstInstall() {
        return getPersist().getBoolean("PREF_IS_FIRST_INSTALL", true);
    }

    public static void setFirstInstall() {
        setPersistBoolean("PREF_IS_FIRST_INSTALL", false);
    }

    /**
     * Returns only the value cached by saveMe in this process, which is null before that call;
     * getMePreference reads the stored copy instead.
     */
    public static String getMe() {
        return myUserId;
    }

    public static String getMePreference() {
        return get().getString("PREF_MY_USER", null);
    }

    /**
     * Updates both the stored key and the in-process cache read by getMe, then refreshes the
     * crash-report username.
     */
    public static void saveMe(String user) {
        setString("PREF_MY_USER", user);
        myUserId = user;

        // Update crash report.
        CrashReport.updateUsername();
    }

    public static boolean getUseEmail() {
        return getPersist().getBoolean("PREF_USE_EMAIL", true);
    }

    public static void setUseEmail(boolean use) {
        setPersistBoolean("PREF_USE_EMAIL", use);
    }

    public static void setLastUsername(String name) {
        sLastUsername = name;
        setPersistString("PREF_LAST_USERNAME", name);
    }

    /**
     * Returns an empty string, not null, when nothing is stored, so the cache is filled after a
     * single read.
     */
    public static String getLastUsername() {
        if (sLastUsername == null) {
            sLastUsername = getPersist().getString("PREF_LAST_USERNAME", "");
        }
        return sLastUsername;
    }

    public static void setCamCaps(String caps) {
        sCamCaps = caps;
        setPersistString("PREF_CAM_CAPS", caps);
    }

    public static String getCamCaps() {
        if (sCamCaps == null) {
            sCamCaps = getPersist().getString("PREF_CAM_CAPS", "");
        }
        return sCamCaps;
    }

    public static void setLastEmail(String email) {
        sLastEmail = email;
        setPersistString("PREF_LAST_EMAIL", email);
    }

    public static String getLastEmail() {
        if (sLastEmail == null) {
            sLastEmail = getPersist().getString("PREF_LAST_EMAIL", "");
        }
        return sLastEmail;
    }

    public static String getLastPassword() {
        return getPersist().getString("PREF_LAST_PASSWORD", "");
    }

    public static void setLastPassword(String password) {
        setPersistString("PREF_LAST_PASSWORD", password);
    }

    public static void setLastNickname(String name) {
        sLastNickname = name;
        setPersistString("PREF_LAST_NICKNAME", name);
    }

    public static String getLastNickname() {
        if (sLastNickname == null) {
            // When no nickname has been stored, the default comes from Nickname.getDefault applied
            // to the device model.
            sLastNickname = getPersist().getString("PREF_LAST_NICKNAME", Nickname.getDefault(MODEL_NAME));
        }
        return sLastNickname;
    }

    public static void setOAuthLogin(boolean enable) {
        sOAuthLogin = enable;
        setPersistBoolean("PREF_OAUTH_LOGIN", enable);
    }

    /**
     * Returns a boxed Boolean so that null can mark the cache as unfilled; after the first call
     * the value is never null.
     */
    public static Boolean getOAuthLogin() {
        if (sOAuthLogin == null) {
            sOAuthLogin = getPersist().getBoolean("PREF_OAUTH_LOGIN", false);
        }
        return sOAuthLogin;
    }

    public static void setOAuthType(String oauth) {
        setPersistString("PREF_OAUTH_TYPE", oauth);
    }

    public static String getOAuthType() {
        return getPersist().getString("PREF_OAUTH_TYPE", "NATIVE");
    }

    public static void setRefreshToken(String token) {
        setPersistString("PREF_REFRESH_TOKEN", token);
    }

    public static String getRefreshToken() {
        return getPersist().getString("PREF_REFRESH_TOKEN", null);
    }

    public static void setLastOAuthToken(String token) {
        setPersistString("PREF_LAST_OAUTH_TOKEN", token);
    }

    public static String getLastOAuthToken() {
        return getPersist().getString("PREF_LAST_OAUTH_TOKEN", "");
    }

    public static boolean getAlarmMode() {
        return get().getBoolean("PREF_ALARMMODE", false);
    }

    /**
     * The event is posted right after apply. Because apply updates the in-memory copy at once,
     * subscribers that call getAlarmMode already see the new value.
     */
    public static void setAlarmMode(boolean alarm) {
        setBoolean("PREF_ALARMMODE", alarm);

        Events.post(new AlarmModeEvent(alarm));
    }

    public static boolean getPowerSaving() {
        return get().getBoolean("PREF_POWERSAVING", true);
    }

    /**
     * PowerManager listens for the posted PowerSavingModeEvent and updates its own flag from it.
     */
    public static void setPowerSaving(boolean enable) {
        setBoolean("PREF_POWERSAVING", enable);

        Events.post(new PowerSavingModeEvent(enable));
    }

    public static boolean getCalleeScreenOff() {
        return get().getBoolean("PREF_SCREEN_ON", false);
    }

    public static void setCalleeScreenOff(boolean enable) {
        setBoolean("PREF_SCREEN_ON", enable);
    }

    public static boolean getAudioOnlyMode() {
        return get().getBoolean("PREF_AUDIO_ONLY", false);
    }

    public static void setAudioOnlyMode(boolean enable) {
        setBoolean("PREF_AUDIO_ONLY", enable);
    }

    public static boolean getDisableNotif() {
        return get().getBoolean("PREF_DISABLE_NOTIF", false);
    }

    public static void setDisableNotif(boolean disable) {
        setBoolean("PREF_DISABLE_NOTIF", disable);
    }

    public static boolean getMuteNotif() {
        return get().getBoolean("PREF_MUTE_NOTIF", false);
    }

    public static void setMuteNotif(boolean mute) {
        setBoolean("PREF_MUTE_NOTIF", mute);
    }

    public static boolean getMDMode() {
        return get().getBoolean("PREF_MD_MODE", true);
    }

    public static void setMDMode(boolean md) {
        setBoolean("PREF_MD_MODE", md);
    }

    public static boolean getSDMode() {
        return get().getBoolean("PREF_SD_MODE", true);
    }

    public static void setSDMode(boolean sd) {
        setBoolean("PREF_SD_MODE", sd);
    }

    /**
     * With no saved time, prev is 0, so the password counts as expired. A time stored 5000 ms ago
     * gives 5000 > 10000, which is false, so the password is not expired.
     */
    public static boolean isLastPwdExpired() {
        long prev = get().getLong("PREF_LAST_PWD_TIME", 0);
        long current = System.currentTimeMillis();
        return current - prev > PWD_TIMEOUT;
    }

    public static void storeLastPwdTime() {
        setLong("PREF_LAST_PWD_TIME", System.currentTimeMillis());
    }

    public static long getShareDialogState() {
        return get().getLong("PREF_LAST_SHARE_DIALOG_TIME", 0);
    }

    public static void setShareDialogState(long timestamp) {
        setLong("PREF_LAST_SHARE_DIALOG_TIME", timestamp);
    }

    /**
     * Generic writers: the set* methods write to the settings file and the setPersist* methods to
     * the persist file. Each uses apply, so writes reach disk asynchronously.
     */
    public static void setBoolean(String key, boolean value) {
        SharedPreferences.Editor e = get().edit();

        e.putBoolean(key, value);
        e.apply();
    }

    public static void setString(String key, String value) {
        SharedPreferences.Editor e = get().edit();

        e.putString(key, value);
        e.apply();
    }

    public static void setInt(String key, int value) {
        SharedPreferences.Editor e = get().edit();

        e.putInt(key, value);
        e.apply();
    }

    public static void setLong(String key, long value) {
        SharedPreferences.Editor e = get().edit();

        e.putLong(key, value);
        e.apply();
    }

    public static void setPersistString(String key, String value) {
        SharedPreferences.Editor e = getPersist().edit();

        e.putString(key, value);
        e.apply();
    }

    public static void setPersistBoolean(String key, boolean value) {
        SharedPreferences.Editor e = getPersist().edit();

        e.putBoolean(key, value);
        e.apply();
    }

}
