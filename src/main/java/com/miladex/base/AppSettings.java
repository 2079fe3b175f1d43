package com.miladex.base;

/**
 * Call state that the call screen asks about, and the events it listens for; call, passcode and
 * login settings, kept in Preference's files, where the login facts share Preference's keys.
 */
public class AppSettings {
    private static AppSettings instance;

    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    /**
     * True when a call with jid is already running, although no call screen showed it.
     */
    public boolean hasBackgroundCall(String jid) {
        VieApplication app = (VieApplication) VApplication.context();
        return app.isCallRunning() && jid.equals(app.getActiveCallJid());
    }

    /**
     * Off: the call screen shows only the remote video, and switching the camera switches the
     * remote one.
     */
    public static boolean isLocalVideoEnabled() {
        return Preference.get().getBoolean("PREF_LOCAL_VIDEO", false);
    }

    public static void putString(String key, String value) {
        Preference.setString(key, value);
    }

    public static void putLong(String key, long value) {
        Preference.setLong(key, value);
    }

    public static String getLoginPassword() {
        return Preference.getLastPassword();
    }

    public static String getUsername() {
        return Preference.getLastUsername();
    }

    /**
     * Null while no passcode is set, so no input matches it.
     */
    public static String getPasscode() {
        return Preference.get().getString("PREF_PASSCODE", null);
    }

    public static boolean isPasscodeEnabled() {
        return Preference.get().getBoolean("PREF_PASSCODE_ENABLED", false);
    }

    public static void markPasscodeEntered() {
        Preference.setLong("PREF_PASSCODE_ENTERED_TIME", System.currentTimeMillis());
    }

    /**
     * The code from the OAuth redirect, kept with the other login tokens.
     */
    public static void saveAuthCode(String code) {
        Preference.setPersistString("PREF_AUTH_CODE", code);
    }

    public static class AccessDeniedEvent {
    }

    public static class CallRequestEvent {
    }
}
