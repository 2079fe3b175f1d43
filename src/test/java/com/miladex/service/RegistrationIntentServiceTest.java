/*
 * Checks that RegistrationIntentService subscribes the user's topic, flags sentTokenToServer in
 * the default preferences and broadcasts "registrationComplete" once. It also checks that
 * unsubscribeTopic drops the topic and empties the recording store. A second test checks that
 * MyInstanceIDListenerService logs a refreshed token. The fake Firebase classes expose topics and
 * token as plain fields, which the tests read and set directly.
 */
package com.miladex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.miladex.base.Preference;
import com.miladex.storage.RecordingStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RegistrationIntentServiceTest {

    @Test
    public void subscribesTheUsersTopicAndUnsubscribesWithCleanup() {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(gms);
        Preference.setLastUsername("me@x.com");
        // An array, so the anonymous receiver can increment it; it counts completion broadcasts.
        final int[] completed = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { completed[0]++; }
        }, new IntentFilter("registrationComplete"));

        // onHandleIntent runs directly on the test thread with an empty intent.
        Robolectric.buildIntentService(RegistrationIntentService.class).create().get().onHandleIntent(new Intent());
        // LocalBroadcastManager delivers through the main looper, so the receiver runs only after
        // this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[/topics/me%x.com]", FirebaseMessaging.getInstance().topics.toString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sentTokenToServer", false));
        assertEquals(1, completed[0]);

        // Seeded so that the store's cleanup on unsubscribe can be seen.
        RecordingStorage.getInstance().addRecording("cam/a.tvr");
        RegistrationIntentService.unsubscribeTopic();
        assertTrue(FirebaseMessaging.getInstance().topics.isEmpty());
        assertTrue(RecordingStorage.getInstance().getRecordings().isEmpty());
    }

    @Test
    public void refreshedTokenIsLogged() {
        FirebaseInstanceId.getInstance().token = "token-1";
        new MyInstanceIDListenerService().onTokenRefresh();
        boolean logged = false;
        // |= keeps the flag true once any log line matches.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) logged |= item.msg.contains("Refreshed token: token-1");
        assertTrue(logged);
    }
}
