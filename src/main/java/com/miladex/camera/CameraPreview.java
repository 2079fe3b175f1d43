/*
 * Registers itself for its own surface callbacks, so the camera's preview starts when the surface
 * is created and stops when it is destroyed; the camera is never released here. updateCamera swaps
 * the camera and restarts the preview at once if the surface already exists; otherwise
 * surfaceCreated starts it.
 */
package com.miladex.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.miladex.util.VLog;

import java.io.IOException;

/**
 * Shows a camera's picture while its surface exists.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	private Camera _camera;

	public CameraPreview(Context context, Camera camera) {
		super(context);
		_camera = camera;
		getHolder().addCallback(this);
	}

	public void updateCamera(Camera camera) {
		_camera = camera;
		if (getHolder().getSurface().isValid()) {
			startPreview(getHolder());
		}
	}

	private void startPreview(SurfaceHolder holder) {
		try {
			_camera.setPreviewDisplay(holder);
			_camera.startPreview();
		} catch (IOException e) {
			VLog.e("CameraPreview: %s", e.getMessage());
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		startPreview(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		_camera.stopPreview();
	}
}
