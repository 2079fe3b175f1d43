// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging): no push
// connection exists here; a message reaches the service only when it is handed to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
