/*
 * Stores the path list as one newline-joined preference string under key, and the opened paths as
 * a string set under key + "_OPENED". Every read parses the preference again; nothing is cached in
 * memory.
 */
package com.miladex.storage;

import android.text.TextUtils;

import com.miladex.base.Preference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The cloud video recordings this account was told about by push messages, newest first, and
 * which of them were opened. Stored in the preferences until the account's cleanup.
 */
public class RecordingStorage {
    private static RecordingStorage instance;
    private final String key;

    protected RecordingStorage(String key) {
        this.key = key;
    }

    public static synchronized RecordingStorage getInstance() {
        if (instance == null)
            instance = new RecordingStorage("PREF_CLOUD_RECORDINGS");
        return instance;
    }

    public List<String> getRecordings() {
        String files = Preference.get().getString(key, "");
        // The empty check is needed because "".split("\n") gives one empty entry, not an empty
        // array.
        return files.isEmpty() ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(files.split("\n")));
    }

    /**
     * Moves the path to the front and drops any duplicate, e.g. [b, a] plus a gives [a, b]. A path
     * containing "\n" would be read back as two entries.
     */
    public synchronized void addRecording(String file) {
        List<String> files = getRecordings();
        files.remove(file);
        files.add(0, file);
        Preference.setString(key, TextUtils.join("\n", files));
    }

    public boolean isOpened(String path) {
        return getOpened().contains(path);
    }

    public synchronized void markOpened(String path) {
        // The set from getStringSet must not be changed in place, so a copy is edited and written
        // back.
        Set<String> opened = new HashSet<String>(getOpened());
        opened.add(path);
        Preference.get().edit().putStringSet(key + "_OPENED", opened).apply();
    }

    public void clear() {
        // Removes both the list and its opened set in one edit.
        Preference.get().edit().remove(key).remove(key + "_OPENED").apply();
    }

    private Set<String> getOpened() {
        return Preference.get().getStringSet(key + "_OPENED", Collections.<String>emptySet());
    }
}
