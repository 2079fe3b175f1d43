package com.miladex.storage;

/**
 * The cloud location tracks (segment "Location").
 */
public class CloudLocationFragment extends CloudFileListBaseFragment {

    @Override
    protected void createAdapter() {
        adapter = new CloudFileAdapter(this);
    }

    @Override
    int getStorageType() {
        return 1;
    }
}
