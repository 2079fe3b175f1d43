// Stand-in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid 11.x): there is no token
// server, so the token is null unless a test gives one.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
