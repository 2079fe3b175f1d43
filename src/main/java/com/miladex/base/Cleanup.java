package com.miladex.base;

import com.miladex.service.MyGcmListenerService;
import com.miladex.storage.LocationRecordingStorage;
import com.miladex.storage.RecordingStorage;

/**
 * What the account leaves behind once its push topic is given up: the pending roster check and
 * ping (which would log in again) and the cloud recordings it was told about.
 */
public class Cleanup {

    public static void cleanup() {
        MyGcmListenerService.cancelRosterCheck();
        MyGcmListenerService.cancelPingTimeout();
        RecordingStorage.getInstance().clear();
        LocationRecordingStorage.getInstance().clear();
    }
}
