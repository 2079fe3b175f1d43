/*
 * Adds two-way video on top of BaseVideoActivity: it installs a DualVideoBottomBar, and a second
 * subscriber toggles flash, video and audio or ends the call. When the intent carries no contact
 * the activity stays outgoing and plays a file into the remote surface. When a contact is present,
 * a real call is started through tryStartCall. Back presses send a "userhangup" message to the
 * pending or active call's jid before the shared endCall runs.
 */
package com.miladex.call;

import android.os.Bundle;

import com.miladex.analytics.Analytics;
import com.miladex.base.EventTracker;
import com.miladex.call.view.CallViewEvents;
import com.miladex.call.view.DualVideoBottomBar;
import com.miladex.events.EventBus;
import com.miladex.util.ErrorReporter;
import com.miladex.util.Logger;
import com.miladex.util.ViewUtils;

import org.webrtc.videoengine.ViERenderer;
import org.webrtc.videoengine.VideoCaptureAndroid;
import org.webrtc.videoengineapp.ViEAndroidJavaAPIPlayFile;

public class DualVideoActivity extends BaseVideoActivity {
    /**
     * Stays true only when readCallIntent finds no contact in the intent.
     */
    boolean isOutgoing = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, so the views and contact are already set up when toggle
        // events arrive.
        EventBus.register(toggleListener);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // This must happen here, because base onCreate calls readCallIntent right after initViews,
        // and that method uses bottomBar.
        bottomBar = new DualVideoBottomBar(this);
        _bottomBarWrapper.addView(bottomBar);
    }

    EventBus.EventSubscriber toggleListener = new EventBus.EventSubscriber() {
        public void onEventMainThread(CallViewEvents.ToggleEvent event) {
            Logger.debug("ToggleEvent:%s %b", event.type, event.enabled);

            switch (event.type) {
                case FLASH:
                    VideoCaptureAndroid.SetFlashlight(event.enabled);
                    break;
                case VIDEO:
                    app.setVideoEnabled(event.enabled);
                    // Hiding the local container and surface together keeps the preview in step
                    // with the video setting.
                    ViewUtils.setVisible(_localCtn, event.enabled);
                    ViewUtils.setVisible(localSurface, event.enabled);
                    break;
                case AUDIO:
                    app.setAudioEnabled(event.enabled);
                    break;
            }
        }

        public void onEventMainThread(FinishEvent event) {
            endCall();
        }
    };

    @Override
    void readCallIntent() {
        super.readCallIntent();

        if (contact != null) {
            isOutgoing = false;
        }

        if (isOutgoing) {
            // With no contact, no call is placed: file playback is initialised into a new remote
            // surface, and the loading indicators are cleared after the same 1800 ms delay.
            app.initPlayFile();
            remoteSurface = ViERenderer.CreateRenderer(this);
            try {
                _remoteCtn.removeAllViews();
                _remoteCtn.addView(remoteSurface);
                ViEAndroidJavaAPIPlayFile.get().SetRemoteSurface(remoteSurface);
            } catch (Exception e) {
                Analytics.logEvent("ERR_SURFACE_ADDVIEW");
                ErrorReporter.report(e);
            }
            handler.postDelayed(clearLoadingRunnable, 1800);
        } else {
            tryStartCall();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, which also unregisters the base subscriber.
        EventBus.unregister(toggleListener);
        super.onDestroy();
    }

    /**
     * Empty, so cleanup does no extra teardown for this activity.
     */
    @Override
    void onCleanup() {
    }

    public static class FinishEvent {
    }

    @Override
    public void onBackPressed() {
        // The hang-up goes to the pending call's jid when outgoing and to the active call's jid
        // otherwise; then the base handler ends the call.
        if (isOutgoing) {
            EventTracker.send(app.getPendingCallJid(), "userhangup");
        } else {
            EventTracker.send(app.getActiveCallJid(), "userhangup");
        }
        super.onBackPressed();
    }
}
