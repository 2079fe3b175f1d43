package com.miladex.map;

import com.miladex.base.Preference;

/**
 * The location-recording switch: whether this device records where it goes. The choice is stored.
 */
public class LocationHelper {
    private static LocationHelper instance;

    public static synchronized LocationHelper getInstance() {
        if (instance == null)
            instance = new LocationHelper();
        return instance;
    }

    public boolean isRecordingEnabled() {
        return Preference.get().getBoolean("PREF_LOCATION_RECORDING", false);
    }

    public void setRecordingEnabled(boolean enabled) {
        Preference.setBoolean("PREF_LOCATION_RECORDING", enabled);
    }
}
