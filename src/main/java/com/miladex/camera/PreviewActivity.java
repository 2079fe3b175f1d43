/*
 * Runs a full-screen local monitor screen. onCreate inflates the layout, looks up the timer text
 * and camera container, and hands both to the LocalMonitor, which does the monitoring. The
 * activity registers on the event bus in init and unregisters in onDestroy. Menu events switch the
 * camera or toggle flash and night vision, and stop events finish the screen. The camera helpers
 * open the chosen facing, clamped to the camera count, and attach a CameraPreview to the
 * container; releasing the camera detaches it again.
 */
package com.miladex.camera;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.miladex.R;
import com.miladex.analytics.Analytics;
import com.miladex.base.Preference;
import com.miladex.base.VDevice;
import com.miladex.base.VFragmentActivity;
import com.miladex.base.VieApplication;
import com.miladex.call.view.CallBottomBar;
import com.miladex.call.view.CallExtendedMenu;
import com.miladex.event.Events;
import com.miladex.event.StopLMEvent;
import com.miladex.util.VLog;
import com.miladex.util.ViewHelper;
import com.miladex.view.ObservableFrameLayout;

public class PreviewActivity extends VFragmentActivity {

	private final static String TAG = "TVLM";

	/**
	 * Static, so it is shared by every instance of this activity; releaseCamera resets it to
	 * false.
	 */
	private static boolean flashOn = false;
	private final static int DEFAULT_FACING = Camera.CameraInfo.CAMERA_FACING_BACK;

	private int _currentFacing = DEFAULT_FACING;
	/**
	 * Null until startCamera opens a camera and null again after releaseCamera; the FLASH toggle
	 * passes it to CameraHelper either way.
	 */
	private Camera _camera;
	private CameraPreview _preview;
	private CallBottomBar _bottomBar;
	private ObservableFrameLayout _localContainer;
	private TextView _lmTimerTv;
	private LocalMonitor _localMonitor;
	private ImageView _switchBt;
	private ImageView _switchMD;
	private ImageView _switchSD;
	private int _camNumbers;
	private VieApplication _app;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview);
		// init must run before setupAndStartMonitor, because init assigns _localMonitor,
		// _lmTimerTv and _localContainer.
		init();
		initActionBar();
		_app = (VieApplication) getApplication();
		_localMonitor.setupAndStartMonitor(_lmTimerTv, _localContainer);
		// Starts the "CALL" analytics event that onDestroy closes with endTimedEvent.
		Analytics.logEventWithNick("CALL", Preference.getLastNickname(), "true");
	}


	@Override
	protected void onStart() {
		super.onStart();
		// Monitor toasts are turned on here and off in onStop, so they appear only while the
		// activity is visible.
		_localMonitor.setToast();
	}


	@Override
	protected void onStop() {
		super.onStop();
		_localMonitor.disableLMToast();
	}


	@Override
	protected void onDestroy() {
		Analytics.endTimedEvent("CALL");
		Events.unregister(this);
		// The bus subscription from init is dropped first, then the monitor is stopped before the
		// base teardown.
		_localMonitor.stopMonitor();
		super.onDestroy();
	}


	@Override
	protected void init() {
		_bottomBar = (CallBottomBar) findViewById(R.id.bottom_bar);
		_bottomBar.setMode(CallBottomBar.MODE_LOCAL_MONITOR);

		_lmTimerTv = (TextView) findViewById(R.id.time_tv);
		_localContainer = (ObservableFrameLayout) findViewById(R.id.camera_container);
		_localContainer.setListener(new ObservableFrameLayout.ObservableListener() {
			@Override
			public void onLayout() {

			}
		});
		_localMonitor = LocalMonitor.get();
		// Read once here; startCamera uses it as the upper bound for the camera index.
		_camNumbers = Camera.getNumberOfCameras();

		// Events swallows any bus error, so a failed registration is silent and none of the
		// handlers below would fire.
		Events.register(this);
	}


	private void initActionBar() {
		ViewHelper.showActionbar(this, false);
	}

	private View.OnClickListener mSwitchMDClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The new state is the inverse of LocalMonitor's static flag, and the icon follows it.
			// For example, if motion detection is on, bmd is false, detection is disabled and the
			// mdoff icon is shown.
			boolean bmd = !LocalMonitor.isMotionEnabled();
			_localMonitor.enableMotionDection(bmd);
			_switchMD.setImageResource(bmd ? R.drawable.btn_mdon_switch_selectable : R.drawable.btn_mdoff_switch_selectable);
		}
	};

	private View.OnClickListener mSwitchSDClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			boolean bsd = !LocalMonitor.isSoundEnabled();
			_localMonitor.enableSoundDection(bsd);
			_switchSD.setImageResource(bsd ? R.drawable.btn_sdon_switch_selectable : R.drawable.btn_sdoff_switch_selectable);
		}
	};

	/**
	 * The bus calls this on the main thread; on single-camera devices the switch request is
	 * ignored.
	 */
	public void onEventMainThread(CallExtendedMenu.SwitchCameraEvent event) {
		if (VDevice.hasMultiCamera()) _localMonitor.onSwitchLMCamera();
	}


	/**
	 * The bus delivers plain onEvent handlers on the posting thread, unlike the MainThread
	 * handlers.
	 */
	public void onEvent(LocalMonitor.StopMonitorView event){
		finish();
	}


	public void onEventMainThread(StopLMEvent event) {
		finish();
	}


	public void onEvent(CallExtendedMenu.ToggleEvent event) {
		VLog.i("ToggleEvent:%s %B", event.type, event.checked);
		// Only FLASH and NIGHT_VISION are handled; there is no default, so any other type does
		// nothing.
		switch (event.type) {
		case FLASH: {
			CameraHelper.setFlashMode(_camera, event.checked);
			break;
		}
		case NIGHT_VISION:
			_app.enableLocalLLP(event.checked);
			break;
		}
	}


	private void startCamera() {
		if (VDevice.hasCamera()) {
			// Clamps the index to the last camera. For example, facing 1 on a device with one
			// camera gives min(1, 0) = 0.
			_currentFacing = Math.min(_currentFacing, _camNumbers - 1);
			_camera = CameraHelper.getCameraInstance(_currentFacing);
			// A null camera means none could be opened, and the activity closes.
			if (_camera == null) {
				Toast.makeText(this, "Camera is already in use.", Toast.LENGTH_LONG);
				finish();
			} else {
				CameraHelper.setCameraOrientation(_currentFacing, _camera);
				// The preview is built once; on later starts it gets the new camera through
				// updateCamera.
				if (_preview == null) {
					_preview = new CameraPreview(this, _camera);
				} else {
					_preview.updateCamera(_camera);
				}
				_localContainer.addView(_preview);
			}
		}
	}


	private void releaseCamera() {
		if (_camera != null) {
			// The preview is detached before the camera is released, matching the addView in
			// startCamera.
			_localContainer.removeView(_preview);
			_camera.release(); // release the camera for other applications
			_camera = null;
			flashOn = false;
		}
	}

}
