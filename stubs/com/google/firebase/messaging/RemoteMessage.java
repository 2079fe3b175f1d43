// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging): built from the
// message bundle as the real one is; "from" is the sender, the other strings are the data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<String, String>();
        for (String key : bundle.keySet()) {
            if (!"from".equals(key) && bundle.get(key) instanceof String)
                data.put(key, bundle.getString(key));
        }
        return data;
    }
}
