package com.miladex.storage;

import com.miladex.event.EventBus;

/**
 * The cloud video recordings of one folder; the screen's title shows how many there are.
 */
public class RecordingFileController extends CloudFileListBaseFragment {

    public RecordingFileController(String folder) {
        this.folder = folder;
    }

    @Override
    protected void createAdapter() {
        adapter = new CloudFileAdapter(this);
        EventBus.post(new RecordingFileListActivity.RecordingCountEvent(adapter.getItemCount()));
    }

    @Override
    int getStorageType() {
        return 0;
    }
}
