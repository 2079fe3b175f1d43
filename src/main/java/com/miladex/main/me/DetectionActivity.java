/*
 * Hosts the motion and sound detection switches, a front/back camera choice and a tap-to-toggle
 * live camera preview, all backed by the shared CameraManager singleton. Switch taps pass through
 * switchListener into setMotionDetection or setSoundDetection, which apply the change after a
 * short delay. Taps on the preview flip liveViewActive and start or stop the camera. Camera and
 * control events arrive through eventListener, which stays registered from onCreate to onDestroy.
 * onResume re-syncs the switches and camera choice, and onPause stops any running live view.
 */
package com.miladex.main.me;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miladex.R;
import com.miladex.analytics.Analytics;
import com.miladex.base.App;
import com.miladex.base.Prefs;
import com.miladex.base.VFragmentActivity;
import com.miladex.base.VieApplication;
import com.miladex.camera.CameraManager;
import com.miladex.event.CameraSettingsEvent;
import com.miladex.event.EventHub;
import com.miladex.remote.ControlContainer;
import com.miladex.remote.RemoteEvents;
import com.miladex.util.ViewUtils;
import com.miladex.view.ObservableFrameLayout;

public class DetectionActivity extends VFragmentActivity {

    @BindView(R.id.control_motion_detection) ControlContainer _motionDetection;
    @BindView(R.id.control_sound_detection) ControlContainer _soundDetection;
    @BindView(R.id.control_container) View _controlContainer;
    @BindView(R.id.tap_tv) TextView _tapTv;
    @BindView(R.id.front_rb) RadioButton _frontCb;
    @BindView(R.id.back_rb) RadioButton _backCb;
    @BindView(R.id.camera_container) ObservableFrameLayout _localContainer;
    @BindView(R.id.camera_iv) View _cameraIv;

    /**
     * Read once in initViews; a value of 1 makes updateCameraChoice hide the back-camera option.
     */
    private int cameraCount;
    private CameraManager cameraManager = CameraManager.getInstance();
    private VieApplication app;
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean pendingLiveView = false;
    /**
     * True while the user has turned the preview on by tapping. It decides whether detection
     * changes use the update* or set* calls, and which container a camera switch restarts into.
     */
    private boolean liveViewActive = false;

    CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
            // The switch's tag must hold an Integer equal to one of the two control ids; any other
            // id falls through the switch and is ignored.
            final int id = (Integer) buttonView.getTag();
            switch (id) {
                case R.id.control_motion_detection:
                    setMotionDetection(isChecked);
                    break;
                case R.id.control_sound_detection:
                    setSoundDetection(isChecked);
                    break;
            }
        }
    };

    /**
     * Registered from onCreate to onDestroy, so these handlers also run while the activity is
     * paused.
     */
    EventHub.Subscriber eventListener = new EventHub.Subscriber() {
        public void onEventMainThread(RemoteEvents.ControlStateChangedEvent event) {
            refreshSwitches();
        }
        public void onEventMainThread(CameraManager.CameraOpenedEvent event) {
            onCameraStateChanged();
        }
        public void onEventMainThread(CameraManager.CameraClosedEvent event) {
            onCameraStateChanged();
        }
        public void onEventMainThread(CameraSettingsEvent event) {
            onCameraStateChanged();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Registering after initViews means any early event finds the controls already configured.
        EventHub.register(eventListener);
    }

    @Override
    protected void onDestroy() {
        EventHub.unregister(eventListener);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        refreshSwitches();
        updateCameraChoice();

        // Every resume starts with the live view off, and shows it off. onPause stops a running live
        // view but leaves the flag set.
        liveViewActive = false;
        _tapTv.setText(R.string.tap_start_live_view);
        ViewUtils.setVisible(_cameraIv, true);
    }

    @Override
    protected void onPause() {
        // Drops a pending re-enable of the preview tap. updateCameraChoice in onResume makes the
        // container clickable again, so a pause inside the 1000 ms window cannot leave it
        // disabled.
        handler.removeCallbacks(enableLocalContainer);
        if (liveViewActive) {
            stopLiveView();
        }
        super.onPause();
    }

    @Override
    protected void initViews() {
        app = (VieApplication) getApplication();
        cameraCount = Camera.getNumberOfCameras();
        _motionDetection.setTitle(R.string.motion_detection);
        _motionDetection.setLeftDrawable(R.drawable.ic_motion_detection_config);
        _motionDetection.setSwitchClicked(switchListener);
        _soundDetection.setTitle(R.string.sound_detection);
        _soundDetection.setLeftDrawable(R.drawable.ic_sound_detection_config);
        _soundDetection.setSwitchClicked(switchListener);
        getTitleBar().setTitle(R.string.motion_sound_detection);
    }

    /**
     * The delayed runnable reads liveViewActive when it runs, not when the switch flips. If the
     * preview is toggled within the delay, the new state decides the call.
     */
    void setMotionDetection(final boolean enable) {
        Analytics.log("ENABLE_MD", enable, true);
        // Applied after the switch animation has finished
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With live view on, the change goes through updateMotionDetection; otherwise it
                // only sets the enabled flag.
                if (liveViewActive)
                    cameraManager.updateMotionDetection(enable);
                else
                    cameraManager.setMotionDetectionEnabled(enable);
            }
        }, App.getAppResources().getInteger(R.integer.anim_speed_fast));
    }

    /**
     * Same delayed pattern as setMotionDetection, routed to the sound-detection calls.
     */
    void setSoundDetection(final boolean enable) {
        Analytics.log("ENABLE_SD", enable, true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (liveViewActive)
                    cameraManager.updateSoundDetection(enable);
                else
                    cameraManager.setSoundDetectionEnabled(enable);
            }
        }, App.getAppResources().getInteger(R.integer.anim_speed_fast));
    }

    private void onCameraStateChanged() {
    }

    @OnClick(R.id.camera_container)
    void onCameraClicked() {
        // The flag is flipped first, so the branch below acts on the new state: false becomes true
        // and starts the preview.
        liveViewActive = !liveViewActive;
        // Ignores further taps for 1000 ms until enableLocalContainer runs, so rapid taps cannot
        // start and stop the camera back to back.
        _localContainer.setClickable(false);
        handler.postDelayed(enableLocalContainer, 1000);
        if (liveViewActive) {
            startLiveView(_localContainer);
            _tapTv.setText(R.string.tap_stop_live_view);
            ViewUtils.setVisible(_cameraIv, false);
        } else {
            stopLiveView();
            _tapTv.setText(R.string.tap_start_live_view);
            ViewUtils.setVisible(_cameraIv, true);
        }
    }


    // Re-enables taps on the preview once the debounce delay has passed
    Runnable enableLocalContainer = new Runnable() {
        @Override
        public void run() {
            _localContainer.setClickable(true);
        }
    };

    /**
     * Turns live view off in CameraManager, then hands over to resetLiveView with no preview
     * container.
     */
    void stopLiveView() {
        cameraManager.setLiveView(false);
        resetLiveView(null);
    }

    /**
     * Mirrors CameraManager's stored flags; runs on resume and on every ControlStateChangedEvent.
     */
    void refreshSwitches() {
        _motionDetection.setSwitchChecked(cameraManager.isMotionDetectionEnabled());
        _soundDetection.setSwitchChecked(cameraManager.isSoundDetectionEnabled());
    }

    void updateCameraChoice() {
        // With only one camera, front is checked whatever Prefs holds.
        if (cameraCount == 1) {
            ViewUtils.setVisible(_backCb, false);
            _frontCb.setChecked(true);
        } else {
            if (Prefs.isBackCamera())
                _backCb.setChecked(true);
            else
                _frontCb.setChecked(true);
        }
        _localContainer.setClickable(true);
    }

    @OnClick({R.id.front_rb, R.id.back_rb})
    void onRadioButtonClicked(View view) {
        // Example: Prefs says back and front_rb is tapped, so isBack becomes false and changed
        // becomes true. Tapping the side that is already selected changes nothing.
        boolean changed = false;
        boolean isBack = Prefs.isBackCamera();

        switch (view.getId()) {
            case R.id.front_rb:
                if (isBack) {
                    isBack = false;
                    changed = true;
                }
                break;
            case R.id.back_rb:
                if (!isBack) {
                    isBack = true;
                    changed = true;
                }
                break;
        }

        if (changed) {
            Prefs.setBackCamera(isBack);
            // Restarts only a camera that is in use: into the preview container when live view is
            // on, otherwise with null.
            if (cameraManager.isCameraRunning() || liveViewActive)
                startLiveView(liveViewActive ? _localContainer : null);
        }
    }

    /**
     * Stops before starting, so an already running camera reopens with the side just saved in
     * Prefs.
     */
    void startLiveView(ObservableFrameLayout container) {
        cameraManager.stopCamera();
        cameraManager.startCamera(container);
    }

    private void resetLiveView(ObservableFrameLayout container) {
        // After stopping, the camera is started again only if CameraManager still reports it
        // running.
        cameraManager.stopCamera();
        if (cameraManager.isCameraRunning()) {
            cameraManager.startCamera(container);
        }
    }
}
