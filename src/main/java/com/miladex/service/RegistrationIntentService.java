/*
 * Runs on an IntentService worker thread to subscribe the device to a push topic derived from the
 * saved username. It records the outcome in default shared preferences under sentTokenToServer,
 * then broadcasts registrationComplete locally whether or not subscription worked. The topic is
 * kept in a static field that the message service reads to filter senders and that
 * unsubscribeTopic uses.
 */
package com.miladex.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.miladex.base.AppSettings;
import com.miladex.base.Cleanup;
import com.miladex.base.DeviceHelper;
import com.miladex.util.Logger;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

public class RegistrationIntentService extends IntentService {
    private static String topic;

    public RegistrationIntentService() {
        super("com.miladex");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            subscribeUserTopic();
            // The flag is also set true when subscribeUserTopic returned early because push is
            // disabled or no username is saved.
            sp.edit().putBoolean("sentTokenToServer", true).apply();
        } catch (Exception e) {
            Logger.warn("Failed to complete token refresh %s", e);
            sp.edit().putBoolean("sentTokenToServer", false).apply();
        }
        Intent registrationComplete = new Intent("registrationComplete");
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private void subscribeUserTopic() throws IOException {
        if (! DeviceHelper.isGcmEnabled()) { return; }

        String username = AppSettings.getUsername();
        if (StringUtils.isEmpty(username)) { return; }
        // Each @ is replaced with %, so user@host becomes /topics/user%host.
        topic = "/topics/" + username.replace("@", "%");
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
        MyGcmListenerService.scheduleNoRecvWarning();
        Logger.debug("GCM subscribe to topic %s", topic);
    }

    public static String getTopic() {
        return topic;
    }

    public static void unsubscribeTopic() {
        if (!DeviceHelper.isGcmEnabled()) { return; }
        // Does nothing when no topic was subscribed in this process, because the topic lives only
        // in the static field; Cleanup runs only after an unsubscribe.
        if (StringUtils.isEmpty(topic)) { return; }

        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        Logger.debug("GCM unsubscribe to topic %s", topic);
        Cleanup.cleanup();
    }

}
