/*
 * Tests the local camera monitor screen. setUp registers two cameras with ShadowCamera and
 * launches the activity. Commands are read from the engine's sentCommands list. Starting the
 * monitor must send enablelm and set the static local preview. Ending it, by destroy, a stop event
 * or an incoming call, must send disablelm. Each test destroys the controller itself because there
 * is no @After.
 */
package com.miladex.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miladex.R;
import com.miladex.base.VieApplication;
import com.miladex.event.Events;
import com.miladex.event.StopLMEvent;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.webrtc.videoengine.VideoCaptureAndroid;
import org.webrtc.videoengineapp.ViEAndroidJavaAPIPlayFile;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    private List<String> sent;
    private ActivityController<PreviewActivity> controller;
    private PreviewActivity activity;

    @Before
    public void setUp() {
        VieApplication app = (VieApplication) RuntimeEnvironment.getApplication();
        sent = ViEAndroidJavaAPIPlayFile.get(app).sentCommands;
        // Facing 0 and 1 are Camera.CameraInfo's back and front values, so both cameras exist to
        // open and switch between.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
        controller = Robolectric.buildActivity(PreviewActivity.class).setup();
        activity = controller.get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void monitorRunsWithTheBarsToggles() {
        assertTrue(sent.contains("enablelm\n"));
        assertNotNull(VideoCaptureAndroid.localPreview);
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.camera_container)).getChildCount());
        // A freshly started monitor shows zero elapsed time as 00:00.
        assertEquals("00:00", ((TextView) activity.findViewById(R.id.time_tv)).getText().toString());

        click(R.id.flash_tb);
        assertTrue(VideoCaptureAndroid.flashlight);
        click(R.id.night_vision_tb);
        assertTrue(sent.contains("enablellp\n"));
        click(R.id.switch_bt);
        assertTrue(sent.contains("switchcameralocal\n"));

        controller.destroy();
        // disablelm must be the last command sent, after the flash, night vision and switch
        // commands above.
        assertEquals("disablelm\n", sent.get(sent.size() - 1));
        assertNull(VideoCaptureAndroid.localPreview);
    }

    @Test
    public void stopEventClosesTheScreen() {
        Events.post(new StopLMEvent());
        // The stop event finishes the screen during the post, with no idling.
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void aViewersCallStopsTheMonitor() {
        // An incoming call from a viewer's jid, raised through the engine callback, stops the
        // monitor and closes the screen.
        ViEAndroidJavaAPIPlayFile.get().callback.OnIncomingCall("v@x/phone");
        assertTrue(sent.contains("disablelm\n"));
        assertTrue(activity.isFinishing());
        controller.destroy();
    }
}
