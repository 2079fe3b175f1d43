/*
 * Runs the motion and sound detection screen with shadow cameras. open resets the shadow camera
 * list to a back camera, adds a front camera only when asked for two, and keeps the controller so
 * a test can pause the screen. The tests check that a detection switch takes effect only after the
 * fast animation delay, that the camera side is saved, and that tapping the preview starts and
 * stops the live view. A tap also locks the preview against further taps for a while. idleFor
 * moves the main looper clock forward.
 */
package com.miladex.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.miladex.R;
import com.miladex.base.Prefs;
import com.miladex.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetectionActivityTest {
    /**
     * Shared CameraManager whose detection flags and running state the tests read.
     */
    private final CameraManager cameraManager = CameraManager.getInstance();

    /**
     * Registers a shadow camera with the given id and facing.
     */
    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    private ActivityController<DetectionActivity> controller;

    /**
     * Camera 0 always faces back; camera 1 faces front and exists only when cameras is 2.
     */
    private DetectionActivity open(int cameras) {
        ShadowCamera.clearCameraInfo();
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        if (cameras == 2)
            addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        controller = Robolectric.buildActivity(DetectionActivity.class).setup();
        return controller.get();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void switchesChangeDetectionAfterTheAnimation() {
        DetectionActivity activity = open(2);
        // The switch change waits for the fast animation, so the clock is moved forward by exactly
        // this resource value.
        long delay = activity.getResources().getInteger(R.integer.anim_speed_fast);
        boolean motion = cameraManager.isMotionDetectionEnabled();
        activity.findViewById(R.id.control_motion_detection).findViewById(R.id.control_switch).performClick();
        // Right after the click the setting still has its old value.
        assertEquals(motion, cameraManager.isMotionDetectionEnabled());
        idleFor(delay);
        assertEquals(!motion, cameraManager.isMotionDetectionEnabled());

        // With the live view on, the running camera takes the change.
        activity.findViewById(R.id.camera_container).performClick();
        // Runs the work posted by the tap so the live view is running before the sound switch is
        // used.
        idleFor(0);
        boolean sound = cameraManager.isSoundDetectionEnabled();
        activity.findViewById(R.id.control_sound_detection).findViewById(R.id.control_switch).performClick();
        idleFor(delay);
        assertEquals(!sound, cameraManager.isSoundDetectionEnabled());
        // Leaving the screen stops the live view.
        controller.pause();
        assertFalse(cameraManager.isCameraRunning());
    }

    @Test
    public void theCameraSideIsSaved() {
        Prefs.setBackCamera(true);
        DetectionActivity activity = open(2);
        assertTrue(((RadioButton) activity.findViewById(R.id.back_rb)).isChecked());
        activity.findViewById(R.id.front_rb).performClick();
        idleFor(0);
        // Choosing the front button saves false for the back camera setting.
        assertFalse(Prefs.isBackCamera());

        Prefs.setBackCamera(true);
        // With one camera registered, the back button is hidden and the front button is checked,
        // even though back was saved.
        activity = open(1);
        assertEquals(View.GONE, activity.findViewById(R.id.back_rb).getVisibility());
        assertTrue(((RadioButton) activity.findViewById(R.id.front_rb)).isChecked());
    }

    @Test
    public void tappingThePreviewStartsAndStopsTheLiveView() {
        DetectionActivity activity = open(1);
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.camera_container);
        TextView tapTv = (TextView) activity.findViewById(R.id.tap_tv);
        container.performClick();
        // The first tap starts the camera, adds a SurfaceView as the container's last child and
        // changes the hint to stop.
        assertTrue(cameraManager.isCameraRunning());
        assertTrue(container.getChildAt(container.getChildCount() - 1) instanceof SurfaceView);
        assertEquals(activity.getString(R.string.tap_stop_live_view), tapTv.getText().toString());
        // The container ignores taps right after one; one second later it accepts them again.
        assertFalse(container.isClickable());
        idleFor(1000);
        assertTrue(container.isClickable());

        // A second tap stops the camera, removes the SurfaceView and restores the start hint.
        container.performClick();
        assertFalse(cameraManager.isCameraRunning());
        assertFalse(container.getChildAt(container.getChildCount() - 1) instanceof SurfaceView);
        assertEquals(activity.getString(R.string.tap_start_live_view), tapTv.getText().toString());
        idleFor(1000);
    }
}
