/*
 * Logs the new Firebase instance token whenever it is refreshed; nothing else here reacts to the
 * refresh.
 */
package com.miladex.service;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.miladex.util.Logger;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        Logger.info("Refreshed token: %s", FirebaseInstanceId.getInstance().getToken());
    }
}
