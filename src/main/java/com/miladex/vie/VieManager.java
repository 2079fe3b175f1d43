/*
 * Turns the video engine's callback interface into application events. A single lazily built
 * instance holds one callback object. Each notification method in that object logs the call and
 * posts a matching event through Events, so the rest of the app subscribes to events instead of
 * implementing the interface. Text messages are posted from the application's background thread
 * and the roster through postSticky. A watchdog timeout ends the app instead of posting anything.
 */
package com.miladex.vie;

import com.miladex.base.VApplication;
import com.miladex.base.VieApplication;
import com.miladex.event.CallAcceptedEvent;
import com.miladex.event.CallDestroyEvent;
import com.miladex.event.Events;
import com.miladex.event.IncomingCallEvent;
import com.miladex.event.NoAudioDataEvent;
import com.miladex.event.NoVideoDataEvent;
import com.miladex.event.PingAckEvent;
import com.miladex.event.PingTimeoutEvent;
import com.miladex.event.PreIncomingCallEvent;
import com.miladex.event.RosterChangeEvent;
import com.miladex.event.StateChangeEvent;
import com.miladex.event.StopCallEvent;
import com.miladex.event.TextMessageEvent;
import com.miladex.util.VLog;

import org.webrtc.videoengineapp.IViEAndroidCallback;

public class VieManager {

    public static final String STATE_WRONG_PASSWORD = "WRONG_PASSWORD";
    public static final String STATE_LOGIN_SUCCESSFUL = "LOGIN_SUCCESSFUL";
    public static final String STATE_OTHER = "OTHER";
    /**
     * Created on the first call to get and kept in this static field; nothing shown clears it.
     */
    private static VieManager _instance;
    private VieApplication _app;

    private VieManager() {
        // Requires the application context to be a VieApplication; any other type makes this cast
        // throw ClassCastException when the instance is first built.
        _app = (VieApplication) VApplication.context();
    }

    public static VieManager get() {
        if (_instance == null) {
            _instance = new VieManager();
        }
        return _instance;
    }

    /**
     * Hand this object to the engine as its callback; each method runs on whatever thread the
     * engine calls it from, and every notification method except the watchdog posts exactly one
     * event.
     */
    public IViEAndroidCallback vieCallback = new IViEAndroidCallback() {

        @Override
        public int UpdateStats(int frameRateI, int bitRateI, int packetLoss,
                               int frameRateO, int bitRateO) {
            // Statistics are ignored here and in PlayBackStats; both always return 0.
            return 0;
        }

        @Override
        public int PlayBackStats(int filesize, int cursize, int during, int curplaytime) {
            return 0;
        }

        @Override
        public void OnRosterChanged(String rosterjson) {
            VLog.d("--OnRosterChanged: " + rosterjson);
            // Uses postSticky, unlike every other notification here, and passes the roster JSON
            // string on unparsed.
            Events.postSticky(new RosterChangeEvent(rosterjson));
        }

        @Override
        public void OnPreIncomingCall(String from) {
            VLog.d("OnPreIncomingCall: " + from);
            Events.post(new PreIncomingCallEvent(from));
        }

        @Override
        public void OnIncomingCall(String from) {
            VLog.d("OnIncomingCall: " + from);
            Events.post(new IncomingCallEvent(from));
        }

        @Override
        public void OnStateChange(String state) {
            VLog.d("OnStateChange: " + state);
            Events.post(new StateChangeEvent(state));
        }

        @Override
        public void OnTextMessage(final String from, final String message) {
            VLog.i("OnTextMessage: from: %s, message: %s",
                    from, message);

            // The event is posted from inside a Runnable handed to the application's background
            // thread rather than from the engine's thread; from and message are final so the
            // Runnable can capture them.
            _app.getBgThread().post(new Runnable() {
                @Override
                public void run() {
                    Events.post(new TextMessageEvent(from, message));
                }
            });
        }

        @Override
        public void OnPingTimeout() {
            VLog.e("++++OnPingTimeout");
            Events.post(new PingTimeoutEvent());
        }

        @Override
        public void OnPingAck() {
            // Ping acknowledgements are the only posted notification that is not logged.
            Events.post(new PingAckEvent());
        }

        @Override
        public void OnStopCall() {
            VLog.d("OnStopCall");
            Events.post(new StopCallEvent());
        }

        @Override
        public void OnCallAccepted() {
            VLog.d("OnCallAccepted");
            Events.post(new CallAcceptedEvent());
        }

        @Override
        public void OnNoAudioData(int n) {
            VLog.e("OnNoAudioData: " + n);
            Events.post(new NoAudioDataEvent(n));
        }

        @Override
        public void OnNoVideoData(int n) {
            VLog.e("OnNoVideoData: " + n);
            Events.post(new NoVideoDataEvent(n));
        }

        @Override
        public void OnWatchdogTimeout(int v) {
            VLog.e("OnWatchdogTimeout: " + v);
            // No event is posted; the app is ended through VApplication.killApp and v is only
            // logged.
            VApplication.killApp();
        }

        @Override
        public void OnCallDestroy() {
            VLog.d("OnCallDestroy");
            Events.post(new CallDestroyEvent());
        }
    };
}
