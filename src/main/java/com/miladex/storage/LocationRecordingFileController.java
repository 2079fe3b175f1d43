package com.miladex.storage;

/**
 * The cloud location tracks of one folder.
 */
public class LocationRecordingFileController extends RecordingFileController {

    public LocationRecordingFileController(String folder) {
        super(folder);
    }

    @Override
    int getStorageType() {
        return 1;
    }
}
