package com.miladex.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.WindowManager;

import com.miladex.base.VApplication;

import org.webrtc.videoengine.VideoCaptureAndroid;

public class CameraHelper {

	/**
	 * Without a camera of the app's own, the engine's capture holds the camera, so the flashlight
	 * is switched there.
	 */
	public static void setFlashMode(Camera camera, boolean on) {
		if (camera == null) {
			VideoCaptureAndroid.SetFlashlight(on);
			return;
		}
		Camera.Parameters params = camera.getParameters();
		params.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(params);
	}

	/**
	 * Null when the camera is in use or missing.
	 */
	public static Camera getCameraInstance(int cameraId) {
		try {
			return Camera.open(cameraId);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Turns the preview upright for the screen's current rotation.
	 */
	public static void setCameraOrientation(int cameraId, Camera camera) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		WindowManager wm = (WindowManager) VApplication.context().getSystemService(Context.WINDOW_SERVICE);
		int degrees = wm.getDefaultDisplay().getRotation() * 90;
		int result = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
				? (360 - (info.orientation + degrees) % 360) % 360
				: (info.orientation - degrees + 360) % 360;
		camera.setDisplayOrientation(result);
	}
}
