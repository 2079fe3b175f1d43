/*
 * Drives VieApplication through the fake ViEAndroidJavaAPIPlayFile engine. Each test calls the
 * engine's callback as if the server had answered, then checks the newline-terminated commands in
 * sentCommands and the events posted on the bus. The catch-all onEvent records every posted event,
 * and last() finds the newest one of a type. The text-message test also checks which thread
 * delivered the event, which is why the shared fields are thread-safe.
 */
package com.miladex.vie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.miladex.base.Preference;
import com.miladex.base.VieApplication;
import com.miladex.event.Events;
import com.miladex.event.IncomingCallEvent;
import com.miladex.event.LoginStatusChangeEvent;
import com.miladex.event.RosterChangeEvent;
import com.miladex.event.StartBeingWatchedEvent;
import com.miladex.event.StateChangeEvent;
import com.miladex.event.StopCallEvent;
import com.miladex.event.TextMessageEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.videoengineapp.IViEAndroidCallback;
import org.webrtc.videoengineapp.ViEAndroidJavaAPIPlayFile;

@RunWith(RobolectricTestRunner.class)
public class VieManagerTest {

    /**
     * Synchronized because events may arrive from the application's background thread as well as
     * the test thread.
     */
    private final List<Object> events = Collections.synchronizedList(new ArrayList<Object>());
    private VieApplication app;
    private ViEAndroidJavaAPIPlayFile engine;
    private IViEAndroidCallback server;
    /**
     * volatile, so the test thread sees a write made on the background thread.
     */
    private volatile Thread textMessageThread;

    /**
     * The Object parameter makes this subscriber receive every posted event type.
     */
    public void onEvent(Object event) {
        if (event instanceof TextMessageEvent) textMessageThread = Thread.currentThread();
        events.add(event);
    }

    @Before
    public void setUp() {
        app = (VieApplication) RuntimeEnvironment.getApplication();
        engine = ViEAndroidJavaAPIPlayFile.get(app);
        server = engine.callback;
        Events.register(this);
    }

    @After
    public void tearDown() {
        Events.unregister(this);
    }

    /**
     * Scans from the newest entry, so the latest event of the type wins; returns null when none
     * was posted. Iterating a synchronized list needs its lock held.
     */
    private <T> T last(Class<T> type) {
        synchronized (events) {
            for (int i = events.size() - 1; i >= 0; i--) {
                if (type.isInstance(events.get(i))) return type.cast(events.get(i));
            }
        }
        return null;
    }

    @Test
    public void rosterIsSticky() {
        // The roster is newline-separated JIDs; the event stays retrievable through getSticky
        // after posting.
        server.OnRosterChanged("a@x/cam\nb@x/phone");
        RosterChangeEvent sticky = (RosterChangeEvent) Events.getSticky(RosterChangeEvent.class);
        assertEquals("a@x/cam\nb@x/phone", sticky.getRoster());
    }

    @Test
    public void loginAnswerLogsTheAppIn() {
        Preference.setOAuthLogin(false);
        Preference.setLastUsername("u@x");
        Preference.setLastPassword("pw");
        Preference.setLastNickname("cam");
        // With OAuth off, doLogin sends "login user password nickname" and marks a login in
        // progress.
        app.doLogin();
        assertTrue(engine.sentCommands.contains("login u@x pw cam\n"));
        assertTrue(app.isLoginProgress());

        // A success reply posts state and login-status events, ends the in-progress flag, stores
        // an access token and sets the current JID to user/nickname.
        server.OnStateChange(VieManager.STATE_LOGIN_SUCCESSFUL);
        assertEquals(VieManager.STATE_LOGIN_SUCCESSFUL, last(StateChangeEvent.class).state);
        assertTrue(last(LoginStatusChangeEvent.class) != null);
        assertTrue(app.isLoggedin());
        assertFalse(app.isLoginProgress());
        assertTrue(Preference.hasAccessToken());
        assertEquals("u@x/cam", VieApplication.getCurrentJid());

        // A wrong-password state after success clears the logged-in flag.
        server.OnStateChange(VieManager.STATE_WRONG_PASSWORD);
        assertFalse(app.isLoggedin());
    }

    @Test
    public void incomingCallIsAnsweredUntilTheCallerStops() {
        server.OnPreIncomingCall("v@x/phone");
        assertTrue(app.isCallRequested());
        // The incoming call is accepted automatically, and the caller name is the part of the JID
        // after '/'.
        server.OnIncomingCall("v@x/phone");
        assertTrue(last(IncomingCallEvent.class) != null);
        assertTrue(last(StartBeingWatchedEvent.class) != null);
        assertTrue(engine.sentCommands.contains("accept\n"));
        assertTrue(app.isBeingWatched());
        assertEquals("phone", app.getCallerName());

        server.OnStopCall();
        assertTrue(last(StopCallEvent.class) != null);
        assertFalse(app.isInCall());
    }

    @Test
    public void outgoingCallRunsOnceAccepted() {
        app.startCall("c@x/cam", "cam", null);
        assertTrue(engine.sentCommands.contains("call c@x/cam\n"));
        assertTrue(app.isCalling());

        // Once accepted, the called JID becomes the active call and the calling flag clears.
        server.OnCallAccepted();
        assertEquals("c@x/cam", app.getActiveCallJid());
        assertFalse(app.isCalling());

        app.stopCall(true);
        // stopCall(true) makes "hangup" the last command sent.
        assertEquals("hangup\n", engine.sentCommands.get(engine.sentCommands.size() - 1));
        assertFalse(app.isInCall());
    }

    @Test
    public void textMessageIsPostedFromTheBackgroundThread() {
        server.OnTextMessage("v@x/phone", "VSKYREMOTEenablemd&&&1");
        // The message is handled on the background looper, so it must be idled; the event must
        // then come from that looper's thread.
        shadowOf(app.getBgThread().getLooper()).idle();
        assertEquals(app.getBgThread().getLooper().getThread(), textMessageThread);

        server.OnTextMessage("v@x/phone", "VSKYREMOTErequestlmstatus");
        shadowOf(app.getBgThread().getLooper()).idle();
        // A status request gets a reply sent back to the requesting JID.
        assertEquals("send v@x/phone VSKYREMOTEsendlmstatus&&&6\n", engine.sentCommands.get(engine.sentCommands.size() - 1));
    }
}
