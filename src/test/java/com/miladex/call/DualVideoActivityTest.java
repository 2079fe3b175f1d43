/*
 * Exercises the video call screen against the engine returned by
 * ViEAndroidJavaAPIPlayFile.get(app). Its sentCommands list records each newline-terminated
 * command the app sends, and its callback lets a test act as the remote side. call() launches the
 * activity with a Device extra, and idle() advances the main looper's clock so timed posts fire.
 * message() delivers a text, then drains the app's background looper and then the main looper.
 * tearDown destroys the activity whenever a test has not already done so.
 */
package com.miladex.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.miladex.R;
import com.miladex.base.AppSettings;
import com.miladex.base.Preference;
import com.miladex.base.VieApplication;
import com.miladex.event.Events;
import com.miladex.events.ReconnectEvent;
import com.miladex.main.devices.Device;
import com.miladex.util.ActivityHelper;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.webrtc.videoengine.VideoCaptureAndroid;
import org.webrtc.videoengine.ViERenderer;
import org.webrtc.videoengineapp.IViEAndroidCallback;
import org.webrtc.videoengineapp.ViEAndroidJavaAPIPlayFile;

@RunWith(RobolectricTestRunner.class)
public class DualVideoActivityTest {
    private VieApplication app;
    private List<String> sent;
    private IViEAndroidCallback server;
    private ActivityController<DualVideoActivity> controller;
    private DualVideoActivity activity;

    @Before
    public void setUp() {
        app = (VieApplication) RuntimeEnvironment.getApplication();
        ViEAndroidJavaAPIPlayFile engine = ViEAndroidJavaAPIPlayFile.get(app);
        // The list belongs to the engine, so assertions use contains or Collections.frequency
        // rather than positions.
        sent = engine.sentCommands;
        server = engine.callback;
    }

    @After
    public void tearDown() {
        // Tests that destroy the activity themselves, as backHangsUpOnce does, are skipped so
        // destroy is not run a second time.
        if (!activity.isDestroyed()) controller.destroy();
    }

    /**
     * Only jid and name are set; the jid is what the command strings and assertions match on.
     */
    private static Device device(String jid) {
        Device d = new Device();
        d.jid = jid;
        d.name = "cam";
        return d;
    }

    private void call(String jid) {
        // The extra key is the literal string the activity is launched with; setClassName points
        // the intent at the activity by name inside the app.
        Intent intent = new Intent().setClassName(app, "com.miladex.call.DualVideoActivity")
                .putExtra("com.miladex.EXTRA_CONTACT", device(jid));
        controller = Robolectric.buildActivity(DualVideoActivity.class, intent).setup();
        activity = controller.get();
    }

    private void idle(long ms) {
        // idleFor moves the looper clock forward by ms and runs each task that falls due, so a
        // post delayed 4000 ms runs within idle(4000).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void message(String body) {
        // The sender is the same jid every test calls, so the message comes from the current
        // contact.
        server.OnTextMessage("c@x/cam", body);
        // The background looper is drained first and then the main one, so work the message queues
        // on either has run before the test asserts.
        shadowOf(app.getBgThread().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void callStartsAndBarsHideThenToggle() {
        call("c@x/cam");
        assertTrue(sent.contains("call c@x/cam\n"));
        assertTrue(activity.barsShown);
        // After 4000 ms without input the bars are hidden; a tap on the window shows them again.
        idle(4000);
        assertFalse(activity.barsShown);
        click(R.id.window);
        assertTrue(activity.barsShown);
    }

    @Test
    public void unansweredRequestIsPlacedAgainThenGivenUp() {
        call("c@x/cam");
        // One ANSWER_TIMEOUT without an answer sends the call command once more, making two. A
        // second timeout ends the activity.
        idle(CallController.ANSWER_TIMEOUT);
        assertEquals(2, Collections.frequency(sent, "call c@x/cam\n"));
        idle(CallController.ANSWER_TIMEOUT);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ackStopsTheTimeout() {
        call("c@x/cam");
        message("VSKYREMOTEack&&&1");
        // After the ack, twice the timeout passes with still one call command and the activity
        // open.
        idle(2 * CallController.ANSWER_TIMEOUT);
        assertEquals(1, Collections.frequency(sent, "call c@x/cam\n"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void acceptedCallClearsLoadingAndEndsWhenTheCalleeStops() {
        call("c@x/cam");
        server.OnCallAccepted();
        // The 1800 ms wait lets work posted after acceptance run before the loading indicator is
        // checked.
        idle(1800);
        assertEquals(View.INVISIBLE, activity._loadingPb.getVisibility());
        server.OnStopCall();
        // idle(0) runs tasks already due without moving the clock.
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reconnectCallsTheNewDevice() {
        call("c@x/cam");
        // No idling follows the post, so the activity must call the new device during Events.post
        // itself.
        Events.post(new ReconnectEvent(device("d@x/cam"), "test"));
        assertTrue(sent.contains("call d@x/cam\n"));
        assertEquals("d@x/cam", activity.contact.jid);
    }

    @Test
    public void noVideoDataEndsTheCall() {
        call("c@x/cam");
        server.OnNoVideoData(5);
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void accessDeniedEndsTheCall() {
        call("c@x/cam");
        Events.post(new AppSettings.AccessDeniedEvent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraErrorShowsADialogAndBusyDeviceEndsTheCall() {
        call("c@x/cam");
        message("VSKYREMOTEcameraerror");
        // A camera error only shows a dialog and the call stays; the later device busy message
        // ends it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        message("VSKYREMOTEdevicebusy");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void barButtonsReachTheEngine() {
        call("c@x/cam");
        // rotations is a static counter, so the check is relative to its value before the click.
        int rotations = ViERenderer.rotations;
        click(R.id.rotate_bt);
        assertEquals(rotations + 1, ViERenderer.rotations);
        click(R.id.switch_bt);
        assertTrue(sent.contains("send c@x/cam VSKYREMOTEswitchcamera\n"));
        click(R.id.flash_tb);
        assertTrue(VideoCaptureAndroid.flashlight);
        click(R.id.video_tb);
        assertTrue(sent.contains("disablevideosend\n"));
        click(R.id.audio_tb);
        assertTrue(sent.contains("disableaudiosend\n"));
    }

    @Test
    public void localVideoSwitchesTheLocalCamera() {
        // Set before call() so the launched activity sees it. The local preview then uses the
        // activity's own surface, and switching sends the local command.
        Preference.setBoolean("PREF_LOCAL_VIDEO", true);
        call("c@x/cam");
        assertSame(activity.localSurface.getHolder(), VideoCaptureAndroid.localPreview);
        click(R.id.switch_bt);
        assertTrue(sent.contains("switchcameralocal\n"));
    }

    @Test
    public void backHangsUpOnce() {
        call("c@x/cam");
        server.OnCallAccepted();
        activity.onBackPressed();
        // The hangup message carries more text after &&&, so only its start is matched, inside the
        // whole list's text.
        assertTrue(sent.toString().contains("send c@x/cam VSKYREMOTEuserhangup&&&"));
        assertTrue(activity.isFinishing());
        // Running the rest of the lifecycle after the back press must not hang up again: hangup
        // appears exactly once.
        controller.pause().stop().destroy();
        assertEquals(1, Collections.frequency(sent, "hangup\n"));
    }

    @Test
    public void playbackPlaysTheChosenFile() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // goPlayback starts the intent a recordings screen would start; the controller then
        // launches the activity from that intent.
        ActivityHelper.goPlayback(list, "rec.mp4");
        controller = Robolectric.buildActivity(DualVideoActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        activity = controller.get();
        assertTrue(sent.contains("initplayfile rec.mp4\n"));
        assertSame(activity._remoteCtn.getChildAt(0), ViEAndroidJavaAPIPlayFile.get().remoteSurface);
        // In playback the remote container holds the player's surface, and no call command is
        // sent.
        assertFalse(sent.toString().contains("call "));
    }
}
