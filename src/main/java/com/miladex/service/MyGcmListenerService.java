/*
 * Receives push messages and reposts each one to a main-looper Handler. There, handleMessage drops
 * messages whose sender does not start with the subscribed topic and dispatches the rest by
 * prefix. The same static Handler runs several delayed runnables that share static state: a
 * no-receive warning armed at subscription and cancelled by the first roster message, a one-second
 * check of rosters from another account, and a ping timeout that forces a login unless it is
 * cancelled first. Roster messages chain these: a roster missing the current jid calls pingServer,
 * whose runnable calls forceLogin when it fires.
 */
package com.miladex.service;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.miladex.analytics.Analytics;
import com.miladex.base.AppResources;
import com.miladex.base.DeviceHelper;
import com.miladex.base.DeviceState;
import com.miladex.base.EventTracker;
import com.miladex.base.VieApplication;
import com.miladex.connection.ConnectionState;
import com.miladex.event.EventBus;
import com.miladex.login.CurrentUser;
import com.miladex.storage.LocationRecordingStorage;
import com.miladex.storage.RecordingStorage;
import com.miladex.util.Logger;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class MyGcmListenerService extends FirebaseMessagingService {

    public static class RecordingEvent {
        public final String type;
        public final String value;

        public RecordingEvent(String type, String value) {
            this.type = type;
            this.value = value;
        }
    }

    /**
     * Every runnable posted here runs on the UI thread. removeCallbacks matches by runnable
     * identity, so the cancel methods remove every pending post of that runnable.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    private static long disconnectStart;

    public static void scheduleNoRecvWarning() {
        // Armed for 20 seconds after subscribing; the first roster message removes it, otherwise
        // ERR_NO_GCM_RECV is reported as a warning.
        handler.postDelayed(noGcmRunnable, 20000);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String from = message.getFrom();
        Map<String, String> data = message.getData();
        String value = data.get("message");
        // Handle the message on the main thread
        Runnable task = new Runnable() {
            String from;
            String body;

            @Override
            public void run() {
                handleMessage(from, body);
            }

            public Runnable setArgs(String from, String body) {
                this.from = from;
                this.body = body;
                return this;
            }
        }.setArgs(from, value);
        handler.post(task);
    }

    public void handleMessage(String from, String message) {
        Logger.debug("GCM From: %s, message size: %d", from, StringUtils.isEmpty(message) ? 0 : message.length());
        Logger.info("Message: %s", message);
        String topic = RegistrationIntentService.getTopic();
        // Drops empty messages and any sender that does not start with the current topic,
        // including every message that arrives before a topic has been subscribed.
        if (StringUtils.isEmpty(from) || StringUtils.isEmpty(topic) || (!from.startsWith(topic)) || StringUtils.isEmpty(message)) {
            return;
        }

        if (message.startsWith("rosters::")) {
            handler.removeCallbacks(noGcmRunnable);
            // A roster whose text after the prefix starts with the current jid counts as its own
            // and is ignored. Any other roster replaces pendingRoster and restarts the one-second
            // check, so a burst of rosters is checked once, using the latest.
            if (VieApplication.getCurrentJid() != null && !isOwnRoster(message)) {
                // The roster is from another account, check it after one second
                cancelRosterCheck();
                pendingRoster = message;
                handler.postDelayed(rosterRunnable, 1000);
            }
        } else if (message.startsWith("cmd::")) {
            String json = message.substring("cmd::".length());
        } else if (message.startsWith("new_recording::")) {
            // The payload is user&&&file, for example u1&&&f1. Fewer than two tokens is ignored,
            // and a recording announced by the current user is not added again.
            String[] tokens = message.substring("new_recording::".length()).split("&&&");
            if (tokens.length > 1) {
                String user = tokens[0];
                String file = tokens[1];
                if (!CurrentUser.getJid().equals(user)) {
                    RecordingStorage.getInstance().addRecording(file);
                    EventBus.post(new RecordingEvent("new_recording::", file));
                }
            }
        } else if (message.startsWith("new_loc_recording::")) {
            String[] tokens = message.substring("new_loc_recording::".length()).split("&&&");
            if (tokens.length > 1) {
                String user = tokens[0];
                String file = tokens[1];
                if (!CurrentUser.getJid().equals(user)) {
                    LocationRecordingStorage.getInstance().addRecording(file);
                    EventBus.post(new RecordingEvent("new_loc_recording::", file));
                }
            }
        }
    }

    /**
     * Only when the device reports doze mode does this block the calling thread for 500 ms and
     * record an event.
     */
    public static void keepAwakeInDoze() {
        if (DeviceState.isInDoze()) {
            // Sleep a moment to keep alive the app in doze
            AppResources.sleep(500);
            Analytics.trackEvent("WAKELOCK_IN_DOZE");
        }
    }

    private static Runnable connectionWatcher = new Runnable() {
        @Override
        public void run() {
            if (ConnectionState.isConnected()) {
                handler.postDelayed(connectionWatcher, 500);
            } else {
                Logger.debug("Disconnected after :" + (System.currentTimeMillis() - disconnectStart));
            }
        }
    };

    public static void pingServer(int timeout, String reason) {
        Logger.debug("Ping server with timeout %d, reason %s", timeout, reason);
        EventTracker.reset();
        // Each call posts another timeout without removing earlier ones; a single
        // cancelPingTimeout removes all of them.
        handler.postDelayed(pingTimeoutRunnable, timeout);
    }

    private static Runnable pingTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Cancels any pending roster check and other queued ping timeouts before deciding, so
            // queued duplicates do not trigger repeat logins.
            cancelRosterCheck();
            cancelPingTimeout();
            Logger.debug("Gcm ping timeout, force login");
            VieApplication vieApplication = (VieApplication) AppResources.getApplication();
            if (vieApplication.isInCall()) {
                Logger.debug("GcmPingTimeout force login, call requested: %b, call running: %b",
                        vieApplication.isCallRequested(), vieApplication.isCallRunning());
                Analytics.trackError("ERR_LOGIN_DURING_CALL", "GcmPingTimeout");
                // During a call the error is always tracked, but the forced login is skipped only
                // when the device reports itself busy.
                if (DeviceHelper.isDeviceBusy()) {
                    // Device is busy, skip the forced login
                    return;
                }
            }
            vieApplication.forceLogin("GcmPingTimeout");
        }
    };

    private static Runnable noGcmRunnable = new Runnable() {
        @Override
        public void run() {
            Analytics.trackWarning("ERR_NO_GCM_RECV", Build.MODEL + "-" + Build.VERSION.SDK_INT);
        }
    };

    private static String pendingRoster;

    private static Runnable rosterRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.debug("Handle gcm roster message");
            // Only a roster with no line equal to the current jid triggers a ping.
            if (! rosterContainsCurrentJid(pendingRoster)) {
                // Wait longer during a call
                int timeout = getGcmTimeout();
                pingServer(timeout, "JidNotInGcm");
            }
        }
    };

    public static void cancelRosterCheck() {
        handler.removeCallbacks(rosterRunnable);
    }

    public static void cancelPingTimeout() {
        handler.removeCallbacks(pingTimeoutRunnable);
    }

    /**
     * For example, during a call pingServer waits 10000 ms before forcing a login; otherwise it
     * waits 1000 ms.
     */
    private static int getGcmTimeout() {
        boolean isInCall = ((VieApplication) AppResources.getApplication()).isInCall();
        return isInCall ? 10 * 1000 : 1000;
    }

    private static boolean isOwnRoster(String message) {
        String rosters = message.substring("rosters::".length());
        return rosters != null && rosters.startsWith(VieApplication.getCurrentJid());
    }

    /**
     * Splits the roster text after the prefix on newlines and looks for a line exactly equal to
     * the current jid, so a line with extra whitespace does not match.
     */
    private static boolean rosterContainsCurrentJid(String message) {
        String rosters = message.substring("rosters::".length());
        List<String> roster = Arrays.asList(rosters.split("\n"));
        return roster.contains(VieApplication.getCurrentJid());
    }
}
