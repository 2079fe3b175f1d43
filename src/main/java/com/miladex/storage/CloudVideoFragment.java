package com.miladex.storage;

/**
 * The cloud video recordings (segment "Video").
 */
public class CloudVideoFragment extends CloudFileListBaseFragment {

    @Override
    protected void createAdapter() {
        adapter = new CloudFileAdapter(this);
    }

    @Override
    int getStorageType() {
        return 0;
    }
}
