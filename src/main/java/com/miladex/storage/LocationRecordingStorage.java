/*
 * Keeps its list and opened set under PREF_CLOUD_LOC_RECORDINGS, apart from the video list, and
 * has one shared instance.
 */
package com.miladex.storage;

/**
 * The same as RecordingStorage, for the cloud location tracks.
 */
public class LocationRecordingStorage extends RecordingStorage {
    private static LocationRecordingStorage instance;

    /**
     * Private, so getInstance is the only way to obtain it.
     */
    private LocationRecordingStorage() {
        super("PREF_CLOUD_LOC_RECORDINGS");
    }

    public static synchronized LocationRecordingStorage getInstance() {
        if (instance == null)
            instance = new LocationRecordingStorage();
        return instance;
    }
}
