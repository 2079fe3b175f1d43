/*
 * Robolectric tests that feed MyGcmListenerService push messages and check what it stores,
 * announces on the event bus, and makes the engine send. setUp marks a package named
 * com.google.android.gms as installed, seeds login preferences, empties both recording stores and
 * creates the service. It then logs in through the application and handles the registration intent
 * that the login starts. The engine's command list is cleared at the end of that login, so
 * assertions see only the commands that pushes cause. Delays are simulated by advancing the main
 * looper's clock.
 */
package com.miladex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.google.firebase.messaging.RemoteMessage;
import com.miladex.base.Preference;
import com.miladex.base.VieApplication;
import com.miladex.event.Events;
import com.miladex.event.IncomingCallEvent;
import com.miladex.event.StopCallEvent;
import com.miladex.storage.LocationRecordingStorage;
import com.miladex.storage.RecordingStorage;
import com.miladex.vie.VieManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.videoengineapp.ViEAndroidJavaAPIPlayFile;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyGcmListenerServiceTest {
    /**
     * RecordingEvents in the order the bus delivered them through onEvent; the list is filled only
     * after setUp registers this test.
     */
    private final List<MyGcmListenerService.RecordingEvent> announced = new ArrayList<>();
    private MyGcmListenerService service;
    private List<String> commands;

    public void onEvent(MyGcmListenerService.RecordingEvent event) { announced.add(event); }

    @Before
    public void setUp() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        Preference.setLastUsername("me@x.com");
        Preference.setLastPassword("pw");
        Preference.setOAuthLogin(false);
        Preference.setLastNickname("phone");
        RecordingStorage.getInstance().clear();
        LocationRecordingStorage.getInstance().clear();
        service = Robolectric.setupService(MyGcmListenerService.class);
        // A live reference to the fake engine's outgoing commands, so clearing it here also clears
        // what the engine records.
        commands = ViEAndroidJavaAPIPlayFile.get(RuntimeEnvironment.getApplication()).sentCommands;
        login();
        // Analytics events from the login are dropped, so the ERR_ checks see only what each test
        // triggers.
        FlurryAgent.events.clear();
        // Registered after login, so no event that the login posts reaches announced.
        Events.register(this);
    }

    /** A login starts the registration service, which subscribes the topic. */
    private void login() {
        // Runs a full login: request it, have the engine report success, and run the main-looper
        // work that this posts.
        VieApplication app = (VieApplication) RuntimeEnvironment.getApplication();
        app.doLogin();
        ViEAndroidJavaAPIPlayFile.get(app).callback.OnStateChange(VieManager.STATE_LOGIN_SUCCESSFUL);
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is handed to RegistrationIntentService synchronously, so the topic is
        // subscribed before any push arrives.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(RegistrationIntentService.class, started).create().get().onHandleIntent(started);
        commands.clear();
    }

    @After
    public void tearDown() { Events.unregister(this); }

    /**
     * Delivers one message straight to onMessageReceived, then advances the main looper by waitMs
     * so delayed work due within that window runs; 0 runs only work due now.
     */
    private void push(String from, String message, int waitMs) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("message", message);
        service.onMessageReceived(new RemoteMessage(bundle));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMs));
    }

    private boolean loggedIn() {
        // The trailing space requires more text, such as the nickname, after the password.
        for (String command : commands) if (command.startsWith("login me@x.com pw ")) return true;
        return false;
    }

    @Test
    public void recordingsOfOtherUsersAreAddedAndAnnounced() {
        // This is not the user's topic (/topics/me%x.com, with the @ shown as %), so it is
        // ignored.
        push("/topics/other", "new_recording::cam@x.com/cam&&&cam/a.tvr", 0);
        push("/topics/me%x.com", "new_recording::me@x.com/phone&&&phone/own.tvr", 0);
        push("/topics/me%x.com", "new_recording::cam@x.com/cam&&&cam/b.tvr", 0);
        push("/topics/me%x.com", "new_loc_recording::cam@x.com/cam&&&cam/trip.txt", 0);
        // Only the text after "&&&" is stored, and the location push goes to the separate location
        // store.
        assertEquals("[cam/b.tvr]", RecordingStorage.getInstance().getRecordings().toString());
        assertEquals("[cam/trip.txt]", LocationRecordingStorage.getInstance().getRecordings().toString());
        // Two announcements, one for b.tvr and one for trip.txt; type keeps the "::" of the
        // message prefix.
        assertEquals(2, announced.size());
        assertEquals("new_loc_recording::", announced.get(1).type);
        assertEquals("cam/trip.txt", announced.get(1).value);
    }

    @Test
    public void rosterWithoutThisDeviceForcesALoginUnlessBusy() {
        // The roster still lists this device, so no login follows even after 3 seconds.
        push("/topics/me%x.com", "rosters::cam@x.com/cam\nme@x.com/phone", 3000);
        assertFalse(loggedIn());
        // The roster no longer lists this device, so a new login is sent within 3 seconds.
        push("/topics/me%x.com", "rosters::cam@x.com/cam", 3000);
        assertTrue(loggedIn());

        commands.clear();
        // While a call is in progress, a roster without this device sends no login even after 15
        // seconds; ERR_LOGIN_DURING_CALL is logged instead.
        Events.post(new IncomingCallEvent("cam@x.com/cam"));
        push("/topics/me%x.com", "rosters::cam@x.com/cam", 15000);
        assertFalse(loggedIn());
        assertTrue(FlurryAgent.events.toString().contains("ERR_LOGIN_DURING_CALL"));
        // Ends the call posted above.
        Events.post(new StopCallEvent());
    }

    @Test
    public void noMessageWarningUnlessARosterArrives() {
        // After a roster push, 21 seconds pass with no ERR_NO_GCM_RECV warning.
        push("/topics/me%x.com", "rosters::me@x.com/phone", 21000);
        assertFalse(FlurryAgent.events.toString().contains("ERR_NO_GCM_RECV"));
        // After a fresh login with no push, the same 21 seconds do produce the warning.
        login();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertTrue(FlurryAgent.events.toString().contains("ERR_NO_GCM_RECV"));
    }
}
