package com.miladex.base;

/**
 * The video resolutions a user can choose from, and the stored choice.
 */
public class ResolutionSettings {
    private static final String[] LABELS = {"320 x 240", "640 x 480", "1280 x 720", "1920 x 1080"};
    private static final String KEY = "PREF_RESOLUTION_INDEX";

    public static int getResolutionCount() {
        return LABELS.length;
    }

    public static String getResolutionLabel(int index) {
        return LABELS[index];
    }

    /**
     * 640 x 480 until the user chooses.
     */
    public static int getResolutionIndex() {
        return Preference.get().getInt(KEY, 1);
    }

    public static void setResolutionIndex(int index) {
        Preference.setInt(KEY, index);
    }
}
