package com.miladex.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.miladex.base.Preference;
import com.miladex.base.Prefs;
import com.miladex.event.CameraSettingsEvent;
import com.miladex.event.Events;
import com.miladex.remote.RemoteEvents;
import com.miladex.view.ObservableFrameLayout;

import java.io.IOException;

/**
 * Owns the device camera for detection and the live view: it opens the camera on the side chosen in
 * Prefs and, given a container, shows its picture there. It also keeps the motion and sound
 * detection settings. A change posts ControlStateChangedEvent; an update made while the camera runs
 * also posts CameraSettingsEvent, since the running camera takes it at once.
 */
public class CameraManager {

    public static class CameraOpenedEvent {
    }

    public static class CameraClosedEvent {
    }

    private static CameraManager instance;
    private Camera camera;
    private SurfaceView preview;

    public static synchronized CameraManager getInstance() {
        if (instance == null)
            instance = new CameraManager();
        return instance;
    }

    public boolean isMotionDetectionEnabled() {
        return Preference.getMDMode();
    }

    public void setMotionDetectionEnabled(boolean enabled) {
        Preference.setMDMode(enabled);
        Events.post(new RemoteEvents.ControlStateChangedEvent());
    }

    public void updateMotionDetection(boolean enabled) {
        setMotionDetectionEnabled(enabled);
        settingsApplied();
    }

    public boolean isSoundDetectionEnabled() {
        return Preference.getSDMode();
    }

    public void setSoundDetectionEnabled(boolean enabled) {
        Preference.setSDMode(enabled);
        Events.post(new RemoteEvents.ControlStateChangedEvent());
    }

    public void updateSoundDetection(boolean enabled) {
        setSoundDetectionEnabled(enabled);
        settingsApplied();
    }

    private void settingsApplied() {
        if (isCameraRunning())
            Events.post(new CameraSettingsEvent());
    }

    public boolean isCameraRunning() {
        return camera != null;
    }

    /**
     * The live view starts with startCamera(container); turning it off takes the picture away and
     * leaves the camera to stopCamera.
     */
    public void setLiveView(boolean on) {
        if (!on)
            removePreview();
    }

    /**
     * Does nothing while the camera runs or when another app holds it.
     */
    public void startCamera(ObservableFrameLayout container) {
        if (camera != null)
            return;
        try {
            camera = Camera.open(findCamera(Prefs.isBackCamera()));
        } catch (RuntimeException e) {
            return;
        }
        if (container != null) {
            preview = new SurfaceView(container.getContext());
            preview.getHolder().addCallback(previewCallback);
            container.addView(preview);
        }
        Events.post(new CameraOpenedEvent());
    }

    public void stopCamera() {
        if (camera == null)
            return;
        removePreview();
        camera.stopPreview();
        camera.release();
        camera = null;
        Events.post(new CameraClosedEvent());
    }

    private void removePreview() {
        if (preview != null && preview.getParent() != null)
            ((ViewGroup) preview.getParent()).removeView(preview);
        preview = null;
    }

    /**
     * The first camera facing the chosen side, or the only one there is.
     */
    private static int findCamera(boolean back) {
        int facing = back ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing)
                return i;
        }
        return 0;
    }

    private final SurfaceHolder.Callback previewCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (camera == null)
                return;
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException e) {
                removePreview();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (camera != null)
                camera.stopPreview();
        }
    };
}
