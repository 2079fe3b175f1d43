package com.miladex.connection;

import com.miladex.base.VApplication;
import com.miladex.base.VieApplication;

/**
 * Whether this device's session with the signalling server is up.
 */
public class ConnectionState {

    public static boolean isConnected() {
        return ((VieApplication) VApplication.context()).isLoggedin();
    }
}
