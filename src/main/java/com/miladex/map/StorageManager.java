package com.miladex.map;

import com.miladex.base.VApplication;

import java.io.File;

/**
 * The app's local folders for recordings.
 */
public class StorageManager {
    private static StorageManager instance;

    public static synchronized StorageManager getInstance() {
        if (instance == null)
            instance = new StorageManager();
        return instance;
    }

    /**
     * Location tracks, in the app's private files.
     */
    public File getLocationDir() {
        File dir = new File(VApplication.context().getFilesDir(), "location");
        dir.mkdirs();
        return dir;
    }
}
