// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (firebase-iid 11.x): nothing
// refreshes a token here; onTokenRefresh runs only when called.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
