package com.miladex.base;

import com.miladex.event.Events;

/**
 * Typed settings kept in Preference's files under Preference's keys. Every change through here
 * posts a PrefChangedEvent.
 */
public class Prefs {

    public static class PrefChangedEvent {
    }

    private static void changed() {
        Events.post(new PrefChangedEvent());
    }

    public static boolean isFirstRun() {
        return Preference.getFirstInstall();
    }

    public static void clearFirstRun() {
        Preference.setFirstInstall();
        changed();
    }

    public static int getLaunchCount() {
        return Preference.getPersist().getInt("PREF_LAUNCH_COUNT", 0);
    }

    /**
     * Counts the first launch.
     */
    public static void initLaunchCount() {
        Preference.getPersist().edit().putInt("PREF_LAUNCH_COUNT", 1).apply();
        changed();
    }

    public static String getNickname() {
        return Preference.getLastNickname();
    }

    public static void setNickname(String nickname) {
        Preference.setLastNickname(nickname);
        changed();
    }

    public static String getUsername() {
        return Preference.getLastUsername();
    }

    /**
     * The back camera unless the front one was chosen.
     */
    public static boolean isBackCamera() {
        return Preference.get().getBoolean("PREF_BACK_CAMERA", true);
    }

    public static void setBackCamera(boolean back) {
        Preference.setBoolean("PREF_BACK_CAMERA", back);
        changed();
    }
}
