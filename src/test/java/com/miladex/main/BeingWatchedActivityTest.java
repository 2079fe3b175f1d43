/*
 * Runs the screen a device shows while another party watches its camera. setUp makes the engine
 * report an incoming call from "v@x/phone". ActivityHelper.goBeingWatched is then called from a
 * plain activity, and the screen is built from the intent it started. The tests check the commands
 * each control sends, the CPU readout, the hide and stop buttons, and that the screen closes when
 * the engine reports that the viewer stopped or that no video data arrived. The controller is
 * destroyed after each test.
 */
package com.miladex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.miladex.R;
import com.miladex.base.VieApplication;
import com.miladex.util.ActivityHelper;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.webrtc.videoengineapp.IViEAndroidCallback;
import org.webrtc.videoengineapp.ViEAndroidJavaAPIPlayFile;

@RunWith(RobolectricTestRunner.class)
public class BeingWatchedActivityTest {
    /**
     * Same list object as the engine's sentCommands, so it shows commands sent after setUp too.
     */
    private List<String> sent;
    /**
     * Engine callback used to play the viewer's side of the call.
     */
    private IViEAndroidCallback server;
    private ActivityController<BeingWatchedActivity> controller;
    private BeingWatchedActivity activity;

    @Before
    public void setUp() {
        VieApplication app = (VieApplication) RuntimeEnvironment.getApplication();
        ViEAndroidJavaAPIPlayFile engine = ViEAndroidJavaAPIPlayFile.get(app);
        sent = engine.sentCommands;
        server = engine.callback;
        // The incoming call is reported before the screen opens so it has a caller to show and
        // acknowledge.
        server.OnIncomingCall("v@x/phone");
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHelper.goBeingWatched(main);
        Intent intent = shadowOf(main).getNextStartedActivity();
        controller = Robolectric.buildActivity(BeingWatchedActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void showsTheCallerAndDrivesTheCall() {
        // Opening the screen sends an acknowledgement to the caller; the check searches the list's
        // text, so position does not matter.
        assertTrue(sent.toString().contains("send v@x/phone VSKYREMOTEack&&&"));
        // The caller label shows the part after the slash of the caller's address.
        assertTrue(((TextView) activity.findViewById(R.id.caller_tv)).getText().toString().contains("phone"));
        click(R.id.video_cb);
        click(R.id.voice_cb);
        click(R.id.aec_cb);
        click(R.id.switch_bt);
        // Each toggle sends its own engine command. containsAll checks only that they were sent,
        // not in which order.
        assertTrue(sent.containsAll(List.of("disablevideosend\n", "disableaudiosend\n", "enableaec\n", "switchcameralocal\n")));

        click(R.id.cpu_cb);
        TextView cpu = (TextView) activity.findViewById(R.id.cpu_usage_tv);
        assertEquals(View.VISIBLE, cpu.getVisibility());
        // Advancing the clock one second gives the visible CPU readout time to update its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(cpu.getText().toString().startsWith("CPU "));

        click(R.id.hide_bt);
        // Hide sends the user to the home screen but keeps the call screen alive.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());

        click(R.id.stop_bt);
        // Stop sends hangup as the last command and finishes the screen.
        assertEquals("hangup\n", sent.get(sent.size() - 1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesWhenTheViewerStops() {
        server.OnStopCall();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesWithoutVideoData() {
        // An OnNoVideoData report closes the screen once posted work runs.
        server.OnNoVideoData(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
