package com.miladex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.miladex.base.Preference;
import com.miladex.base.VieApplication;

/**
 * Keeps the app running in the background, so the device stays reachable. Each start (the main
 * screen, boot, the alarm) logs a signed-up user in again if the session is gone.
 */
public class BackgroundService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VieApplication app = (VieApplication) getApplication();
        if (Preference.hasAccessToken() && !app.isLoggedin() && !app.isLoginProgress()) {
            app.doLogin();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
