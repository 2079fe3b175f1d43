/*
 * Runs the video call screen that concrete call activities extend. onCreate binds views, reads the
 * contact from the intent, shows a connecting notice if needed and registers busSubscriber, whose
 * handlers react to reconnects, failures, camera errors, acks and camera switches posted on the
 * event bus. The top and bottom bars auto-hide after four seconds and toggle on each tap of the
 * window view; their positions are captured once, after the first layout. endCall, back presses
 * and onDestroy all pass through cleanup, which the cleanedUp flag limits to one run. Subclasses
 * must assign bottomBar in initViews, and they can hook in through onWindowReady and onCleanup.
 */
package com.miladex.call;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.miladex.R;
import com.miladex.analytics.Analytics;
import com.miladex.app.AppController;
import com.miladex.base.AppResources;
import com.miladex.base.AppSettings;
import com.miladex.base.BaseActivity;
import com.miladex.base.EventTracker;
import com.miladex.base.VieApplication;
import com.miladex.call.view.BaseCallBottomBar;
import com.miladex.call.view.CallViewEvents;
import com.miladex.camera.CameraUtils;
import com.miladex.events.CallTimeoutEvent;
import com.miladex.events.ConnectingEvent;
import com.miladex.events.EventBus;
import com.miladex.events.MessageEvent;
import com.miladex.events.NoVideoDataEvent;
import com.miladex.events.ReconnectEvent;
import com.miladex.events.VideoStateEvent;
import com.miladex.main.devices.Device;
import com.miladex.map.ActionbarRecording;
import com.miladex.ui.notify.NotifyDialog;
import com.miladex.util.ActionHelper;
import com.miladex.util.DialogFactory;
import com.miladex.util.ErrorReporter;
import com.miladex.util.Logger;
import com.miladex.util.ViewUtils;

import org.webrtc.videoengine.ViERenderer;
import org.webrtc.videoengine.VideoCaptureAndroid;

public class BaseVideoActivity extends BaseActivity {
    @BindView(R.id.bottom_bar_wrapper) FrameLayout _bottomBarWrapper;
    @BindView(R.id.loading_pb) View _loadingPb;
    @BindView(R.id.loading_tv) TextView _loadingTv;
    @BindView(R.id.bg_call_notify_tv) TextView _bgCallNotifyTv;
    @BindView(R.id.action_bar_recording) ActionbarRecording _customAb;
    @BindView(R.id.remote_container) FrameLayout _remoteCtn;
    @BindView(R.id.window) View _windowVw;
    @BindView(R.id.local_container) FrameLayout _localCtn;

    Device contact;
    VieApplication app;
    BaseCallBottomBar bottomBar;
    SurfaceView remoteSurface;
    SurfaceView localSurface;

    /**
     * Captured once by saveBarPositions; showBars animates back to these values and hideBars
     * offsets from them.
     */
    float barOriginalY;
    boolean positionsSaved;
    float actionBarOriginalY;

    /**
     * Guards cleanup so that it runs once; readCallIntent resets it to false.
     */
    boolean cleanedUp;
    ObjectAnimator bottomBarShowAnim;
    ObjectAnimator bottomBarHideAnim;
    ObjectAnimator bottomBarAnim;
    ObjectAnimator topBarAnim;
    ObjectAnimator topBarShowAnim;
    ObjectAnimator topBarHideAnim;
    int rotation;
    CallController callController;
    int layoutId = R.layout.activity_base_video;
    /**
     * Set to true only by endCall, and passed to app.stopCall both in cleanup and when
     * reconnecting.
     */
    boolean finishRequested = false;
    long timestamp = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewUtils.configureWindow(this, false);

        setContentView(layoutId);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // initViews must run before readCallIntent, which uses the bound _customAb and the
        // bottomBar a subclass creates in initViews.
        initViews();

        readCallIntent();
        // This comes after readCallIntent because it needs the contact read from the intent.
        showConnectingIfNeeded();

        Analytics.logEvent("CALL_CREATE");
        EventBus.register(busSubscriber);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only on creation, so the system UI is hidden again each time
        // the activity comes to the foreground.
        ViewUtils.hideSystemUi(getWindow().getDecorView());
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        app = (VieApplication)getApplication();
        finishRequested = false;
        callController = new CallController();

        if (!CameraUtils.hasCamera(this)) {
            Logger.warn("Warning, Don't have camera..");
        }

        _windowVw.setOnClickListener(windowClickListener);

        // With local video off, the capture preview holder is set to null instead of creating a
        // preview surface.
        if (AppSettings.isLocalVideoEnabled()) {
            ViewUtils.setVisible(_localCtn, true);
            setupLocalPreview();
        }
        else {
            VideoCaptureAndroid.setLocalPreview(null);
        }

        // The listener removes itself on its first call, so bar positions are saved once, after
        // layout has given the bars real Y positions.
        _windowVw.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewUtils.removeOnGlobalLayoutListener(_windowVw, this);
                saveBarPositions();

                onWindowReady();
            }
        });
    }

    /**
     * Empty hook that runs after the first layout; subclasses override it.
     */
    void onWindowReady() {

    }

    private void showCameraError() {
        // No dialog is shown on an activity that is already finishing.
        if (!isFinishing()) {
            NotifyDialog dlg = DialogFactory.createNotifyDialog(this);
            dlg.setTitle(R.string.remote_camera_error_title);
            dlg.setMessage(R.string.remote_camera_error_text);
            dlg.setPositiveButton(R.string.ok, null);
            dlg.show();
        }
    }

    /**
     * finishRequested is set before cleanup so that app.stopCall receives true; onDestroy's later
     * cleanup call then does nothing, because cleanedUp is already set.
     */
    public void endCall(){
        finishRequested = true;
        cleanup();
        finish();
    }

    EventBus.EventSubscriber busSubscriber = new EventBus.EventSubscriber() {
        public void onEventMainThread(ReconnectEvent event) {
            // A call that endCall has already cleaned up is not started again.
            if (isFinishing())
                return;
            // The reconnect can target a different device, so contact is replaced before the
            // current call is stopped and a new one is started with a fresh renderer.
            contact = event.device;
            Logger.debug("reconnect to: " + contact.jid + " reason: " + event.reason);
            Analytics.logEventWithParam("CALL_RECONNECT", event.reason);
            ViewUtils.setVisibility(_loadingPb, View.VISIBLE);
            app.stopCall(finishRequested);
            startCall();
        }

        public void onEventMainThread(AppSettings.AccessDeniedEvent event) {
            Logger.debug("Finishing call: AccessNotPermitted");
            endCall();
        }

        public void onEventMainThread(NoVideoDataEvent event) {
            Logger.debug("CallActivity got NoVideoDataEvent %d", event.count);
            Analytics.logEvent("ERR_CALL_NODATA");
            // A lack of video data and a call timeout (below) both go to the same failure
            // handling.
            AppController.getInstance().handleCallFailure();
        }

        public void onEventMainThread(AppSettings.CallRequestEvent event) {
            callController.handleCallRequest(contact);
        }

        public void onEventMainThread(CallTimeoutEvent event) {
            Logger.debug("CallActivity CallTimeoutEvent");
            AppController.getInstance().handleCallFailure();
        }

        public void onEventMainThread(VideoStateEvent event) {
            // Only a switch to inactive is acted on; an active state is ignored.
            if (!event.active) {
                callController.handleVideoStopped();
            }
        }

        public void onEventMainThread(CallViewEvents.RotateEvent event) {
            ViERenderer.Rotate();
        }

        public void onEventMainThread(ConnectingEvent event) {
            // The loading indicators are cleared 1800 ms after a connecting event.
            handler.postDelayed(clearLoadingRunnable, 1800);
        }

        public void onEventMainThread(MessageEvent event) {
            // The message body is parsed for a command: cameraerror shows a dialog, ack goes to
            // callController with the stanza id, devicebusy ends the call, and any other command
            // is ignored.
            EventTracker et = EventTracker.parse(event.body);
            String stanzaId = event.id;
            String cmd = et.command;

            if ("cameraerror".equals(cmd)) {
                showCameraError();
            }
            else if ("ack".equals(cmd)) {
                callController.handleAck(stanzaId, contact);
            }
            else if ("devicebusy".equals(cmd)) {
                endCall();
            }
        }

        public void onEventMainThread(CallViewEvents.CameraSwitchEvent event) {
            // With local video enabled the phone's own camera is switched; otherwise the switch is
            // requested from the remote device by its jid.
            if (AppSettings.isLocalVideoEnabled()) {
                app.switchLocalCamera();
            }
            else {
                app.switchRemoteCamera(contact.jid);
            }
            AppResources.showToast(R.string.switching_camera);
        }
    };

    void readCallIntent() {
        Intent i = getIntent();
        Bundle b = i.getExtras();

        // Without extras, contact keeps its current value and is still passed to the action bar
        // and the bottom bar.
        if (b!=null) {
            contact = b.getParcelable("com.miladex.EXTRA_CONTACT");
        }

        _customAb.bindDevice(contact);
        _customAb.setUpClickedListener(actionBarListener);
        bottomBar.setUser(contact);
        barsShown = true;
        cleanedUp = false;
        // The bars are shown at first and hidden automatically after 4000 ms unless a tap cancels
        // it.
        handler.postDelayed(hideBarsRunnable, 4000);
    }

    void tryStartCall() {
        // The timed event starts even when no new call is placed; onDestroy ends it.
        Analytics.startTimedEvent("CALL");

        // No second call is started while one is active or ringing; both flags are logged.
        if (app.isInCall() || app.isCalling()) {
            Analytics.logEventWithFlags("CALL_ALREADY_START", app.isInCall(), app.isCalling());
        } else {
            startCall();
        }
    }

    void showConnectingIfNeeded() {
        if (contact != null && AppSettings.getInstance().hasBackgroundCall(contact.jid)) {
            ViewUtils.setVisibility(_bgCallNotifyTv, View.VISIBLE);
            ViewUtils.setVisibility(_loadingTv, View.VISIBLE);
        }
    }

    void saveLastCallee() {
        if (contact != null) {
            AppSettings.putString("PREF_LAST_CALLEE_JID", contact.jid);
            // The call time is stored in milliseconds since the epoch, next to the callee's jid.
            AppSettings.putLong("PREF_LAST_CALL_TIME", System.currentTimeMillis());
        }
    }

    void setupLocalPreview() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        localSurface = new SurfaceView(this);
        // A media-overlay surface is drawn above other surface views in the window, so the local
        // preview appears over the remote video.
        localSurface.setZOrderMediaOverlay(true);

        // A failure to add the view is reported instead of thrown, and the preview holder is then
        // not set.
        try {
            _localCtn.removeAllViews();
            _localCtn.addView(localSurface, params);
            VideoCaptureAndroid.setLocalPreview(localSurface.getHolder());
        }
        catch (Exception e) {
            Analytics.logEvent("ERR_SURFACE_ADDVIEW");
            ErrorReporter.report(e);
        }
    }

    /**
     * Runnables posted here run on the thread that created the activity, so they can touch views.
     */
    Handler handler = new Handler();

    Runnable clearLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            // The progress bar becomes INVISIBLE, keeping its layout space, while both texts
            // become GONE.
            ViewUtils.setVisibility(_loadingPb, View.INVISIBLE);
            ViewUtils.setVisibility(_loadingTv, View.GONE);
            ViewUtils.setVisibility(_bgCallNotifyTv, View.GONE);
            if (remoteSurface!=null) {
                // Transparent, uncovering the video that the black background set in
                // startCall was hiding.
                remoteSurface.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    };

    ActionbarRecording.UpClickListener actionBarListener = new ActionbarRecording.UpClickListener() {
        @Override
        public void onUpClicked() {
            BaseVideoActivity.this.onBackPressed();
        }
    };

    @Override
    public void onBackPressed() {
        // Back is routed to endCall, so leaving the screen always stops the call and runs cleanup.
        endCall();
    }

    Runnable hideBarsRunnable = new Runnable() {
        @Override
        public void run() {
            hideBars();
        }
    };

    void saveBarPositions() {
        // The flag makes only the first call record positions, so later calls cannot capture a
        // position in the middle of an animation.
        if (!positionsSaved) {
            positionsSaved = true;
            barOriginalY = bottomBar.getY();
            actionBarOriginalY = _customAb.getY();
        }
    }

    View.OnClickListener windowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The pending auto-hide is cancelled so it cannot undo the state the tap just set.
            handler.removeCallbacks(hideBarsRunnable);
            toggleBars();
        }
    };

    @Override
    protected void onDestroy() {
        // Any cleanup endCall has already done makes this call do nothing; the timed event is
        // ended and the subscriber unregistered in either case.
        cleanup();
        Analytics.endTimedEvent("CALL");
        EventBus.unregister(busSubscriber);
        super.onDestroy();
    }

    void cleanup() {
        if (!cleanedUp) {
            Logger.debug("CallActivity cleanup");
            Analytics.logEvent("CALL_END");
            saveLastCallee();

            // Pending hide and clear-loading runnables are removed first so they do not run after
            // the call is torn down.
            handler.removeCallbacks(hideBarsRunnable);
            handler.removeCallbacks(clearLoadingRunnable);
            app.releaseVideo();
            app.stopCall(finishRequested);
            ActionHelper.stopCallSession(this);

            // The subclass hook runs after the shared teardown and before the flag is set.
            onCleanup();

            cleanedUp = true;
        }
    }

    void onCleanup() {}

    void startCall() {
        Logger.debug("CallActivity startCall");
        // For example, a contact whose jid is null logs the flags (false, true), and no call is
        // started.
        if (contact==null || contact.jid==null) {
            Analytics.logEventWithFlags("ERR_CALL_START", contact==null, contact==null || contact.jid==null);
        }
        else {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            remoteSurface = ViERenderer.CreateRenderer(this);

            // If no renderer is created, the failure is logged, and the call session and
            // app.startCall still run, with a null surface.
            if (remoteSurface == null) {
                Analytics.logEvent("ERR_CREATE_SURFACE");
            } else {
                try {
                    // The black background hides the surface until clearLoadingRunnable makes it
                    // transparent.
                    remoteSurface.setBackgroundColor(Color.BLACK);
                    _remoteCtn.removeAllViews();
                    _remoteCtn.addView(remoteSurface, params);
                }
                catch (Exception e) {
                    Analytics.logEvent("ERR_SURFACE_ADDVIEW");
                    ErrorReporter.report(e);
                }
            }

            ActionHelper.startCallSession(this);
            app.startCall(contact.jid, contact.name, remoteSurface);
        }
    }

    /**
     * Starts true because the bars are visible when the screen opens; readCallIntent also sets it
     * to true.
     */
    boolean barsShown = true;
    void toggleBars() {
        if (!barsShown) {
            showBars();
        }
        else {
            hideBars();
        }
    }

    void showBars() {
        barsShown = true;

        bottomBarShowAnim = ObjectAnimator.ofFloat(bottomBar, "y", barOriginalY);
        bottomBarShowAnim.start();

        topBarShowAnim = ObjectAnimator.ofFloat(_customAb, "y", actionBarOriginalY);
        topBarShowAnim.start();
    }

    void hideBars() {
        barsShown = false;

        // For example, with barOriginalY 1800 and a height of 200, the bar moves to y 1999,
        // shifting down by its height less one pixel.
        bottomBarHideAnim = ObjectAnimator.ofFloat(bottomBar, "y", barOriginalY + bottomBar.getHeight() - 1);
        bottomBarHideAnim.start();

        // The top bar moves up by its full height; a bar at y 0 with height 120 ends at y -120.
        topBarHideAnim = ObjectAnimator.ofFloat(_customAb, "y", actionBarOriginalY - _customAb.getHeight());
        topBarHideAnim.start();
    }
}
