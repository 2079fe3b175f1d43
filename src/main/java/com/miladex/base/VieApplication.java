package com.miladex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.miladex.alarmmode.AlarmModeManager;
import com.miladex.analytics.Analytics;
import com.miladex.camera.LocalMonitor;
import com.miladex.event.CallAcceptedEvent;
import com.miladex.event.CallDestroyEvent;
import com.miladex.event.Events;
import com.miladex.event.IncomingCallEvent;
import com.miladex.event.LMStatusReceivedEvent;
import com.miladex.event.LoginStatusChangeEvent;
import com.miladex.event.NetworkChangeEvent;
import com.miladex.event.PreIncomingCallEvent;
import com.miladex.event.StartBeingWatchedEvent;
import com.miladex.event.StateChangeEvent;
import com.miladex.event.StopCallEvent;
import com.miladex.event.TextMessageEvent;
import com.miladex.login.Nickname;
import com.miladex.model.DaoHelper;
import com.miladex.service.RegistrationIntentService;
import com.miladex.util.VLog;
import com.miladex.vie.VieManager;

import org.webrtc.videoengine.VideoCaptureAndroid;
import org.webrtc.videoengineapp.ViEAndroidJavaAPIPlayFile;

/**
 * The application: owns the video engine session (login, calls), the database helper and the
 * background thread. The engine's answers arrive as events from VieManager.
 */
public class VieApplication extends VApplication {

    // Engine commands that base/Command does not define.
    private static final String LOGIN = "login %s %s %s\n";
    private static final String CALL = "call %s\n";
    private static final String INIT_PLAY_FILE = "initplayfile %s\n";

    private static final long LOGIN_RETRY_DELAY = 10 * 1000;

    public static DaoHelper daoHelper;

    /**
     * Shown by the device info screen; nothing reports a resolution yet.
     */
    public String lastVideoResolution;

    /**
     * One background thread per process, even when the application object is built again (each
     * test builds one) while VieManager keeps the first.
     */
    private static Handler sBgThread;
    private Handler _handler;

    private boolean _loggedin;
    private boolean _loginProgress;
    private String _loginJid;
    private String _loginCredential;

    // Outgoing call placed but not accepted yet; incoming call announced but not answered yet;
    // the other side of the running call.
    private String _pendingCallJid;
    private String _incomingCallJid;
    private String _activeCallJid;
    private boolean _beingWatched;
    private String _playFile;

    @Override
    public void onCreate() {
        super.onCreate();
        if (sBgThread == null) {
            HandlerThread bg = new HandlerThread("bg");
            bg.start();
            sBgThread = new Handler(bg.getLooper());
        }
        _handler = new Handler(Looper.getMainLooper());

        daoHelper = new DaoHelper(this);
        engine().SetCallback(VieManager.get().vieCallback);
        Events.register(this);
        PowerManager.get(this);
        AlarmModeManager.get(this);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Events.post(new NetworkChangeEvent());
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        if (Preference.hasAccessToken()) {
            doLogin();
        }
    }

    private ViEAndroidJavaAPIPlayFile engine() {
        return ViEAndroidJavaAPIPlayFile.get(this);
    }

    public Handler getBgThread() {
        return sBgThread;
    }

    public static void showToast(int resId, int duration) {
        toast(string(resId), duration);
    }

    public static Resources getAppResources() {
        return context().getResources();
    }

    /**
     * This device's jid, from the last successful login in this process; null before.
     */
    public static String getCurrentJid() {
        return Preference.getMe();
    }

    /**
     * This device's id. Named so because a Context already has an int getDeviceId() (API 34).
     */
    public static String getLocalDeviceId() {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // ---- login

    /**
     * Logs in with the stored credentials: the Google account and its token after an OAuth login,
     * otherwise the username and password. The device's nickname is the jid's resource.
     */
    public void doLogin() {
        cancelLoginRetry();
        boolean oauth = Preference.getOAuthLogin();
        String user = oauth ? Preference.getLastEmail() : Preference.getLastUsername();
        String credential = oauth ? Preference.getLastOAuthToken() : Preference.getLastPassword();
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(credential)) {
            VLog.w("doLogin: no stored credentials");
            return;
        }
        String nickname = Preference.getLastNickname();
        _loginJid = user + "/" + nickname;
        _loginCredential = credential;
        _loginProgress = true;
        Analytics.onLoginAttempt();
        // Sent directly, so that Command's log never holds the credential.
        engine().SendCommand(String.format(LOGIN, user, credential, nickname));
        Events.post(new LoginStatusChangeEvent());
    }

    public void forceLogin(String reason) {
        VLog.i("forceLogin: %s", reason);
        doLogin();
    }

    public void doLogout() {
        cancelLoginRetry();
        _loginProgress = false;
        Command.send(Command.STOP_SIGNALING_THREAD);
        Preference.setAccessToken(null);
        RegistrationIntentService.unsubscribeTopic();
        Analytics.logEvent(Analytics.LOGOUT);
        setLoggedin(false);
    }

    public void cancelLoginRetry() {
        _handler.removeCallbacks(_loginRetry);
    }

    private Runnable _loginRetry = new Runnable() {
        @Override
        public void run() {
            doLogin();
        }
    };

    public boolean isLoggedin() {
        return _loggedin;
    }

    public void setLoggedin(boolean loggedin) {
        _loggedin = loggedin;
        Events.post(new LoginStatusChangeEvent());
    }

    public boolean isLoginProgress() {
        return _loginProgress;
    }

    /**
     * A wrong password ends the session (MainActivity sends the user to the login screen). Any
     * other failure is retried later while the device has an access token, that is until logout.
     */
    public void onEventMainThread(StateChangeEvent event) {
        _loginProgress = false;
        if (VieManager.STATE_LOGIN_SUCCESSFUL.equals(event.state)) {
            Preference.setAccessToken(_loginCredential);
            Preference.saveMe(_loginJid);
            Preference.set2ndTimeFailure(false);
            setLoggedin(true);
            startService(new Intent(this, RegistrationIntentService.class));
        } else {
            setLoggedin(false);
            if (!VieManager.STATE_WRONG_PASSWORD.equals(event.state) && Preference.hasAccessToken()) {
                _handler.postDelayed(_loginRetry, LOGIN_RETRY_DELAY);
            }
        }
    }

    // ---- calls, as the caller

    public void startCall(String jid, String name, SurfaceView remote) {
        VLog.i("startCall %s (%s)", jid, name);
        engine().SetRemoteSurface(remote);
        _pendingCallJid = jid;
        Command.send(String.format(CALL, jid));
    }

    public void stopCall(boolean finishRequested) {
        VLog.i("stopCall, finish requested: %b", finishRequested);
        if (isInCall()) {
            Command.send(Command.HANGUP);
        }
        clearCall();
    }

    public void releaseVideo() {
        engine().SetRemoteSurface(null);
        VideoCaptureAndroid.setLocalPreview(null);
    }

    /**
     * The recording that the call screen plays when it has no contact.
     */
    public void setPlayFile(String file) {
        _playFile = file;
    }

    public void initPlayFile() {
        Command.send(String.format(INIT_PLAY_FILE, _playFile));
    }

    public void onEventMainThread(CallAcceptedEvent event) {
        if (_pendingCallJid != null) {
            _activeCallJid = _pendingCallJid;
            _pendingCallJid = null;
        }
    }

    // ---- calls, as the callee: a viewer's call is answered at once

    public void onEventMainThread(PreIncomingCallEvent event) {
        _incomingCallJid = event.from;
    }

    public void onEventMainThread(IncomingCallEvent event) {
        _incomingCallJid = null;
        if (isCalling() || isCallRunning()) {
            Command.send(Command.REJECT);
            Command.sendRemote(event.from, Command.DEVICE_BUSY);
            return;
        }
        _activeCallJid = event.from;
        _beingWatched = true;
        Command.send(Command.ACCEPT);
        EventTracker.send(event.from, "ack");
        Events.post(new StartBeingWatchedEvent());
    }

    public void calleeStopCall(boolean hangup) {
        if (hangup) {
            Command.send(Command.HANGUP);
        }
        clearCall();
    }

    /**
     * The nickname of the watching device.
     */
    public String getCallerName() {
        return _activeCallJid == null ? "" : Nickname.getFromJid(_activeCallJid).getNick();
    }

    // ---- local-monitor status, asked by a viewer (bits: 1 monitoring, 2 motion, 4 sound)

    public void onEvent(TextMessageEvent event) {
        Command cmd = Command.getRemoteCommand(event.body);
        if (Command.REQUEST_LM_STATUS.equals(cmd.message)) {
            int bits = (LocalMonitor.get().isRunning() ? 1 : 0) | (LocalMonitor.isMotionEnabled() ? 2 : 0)
                    | (LocalMonitor.isSoundEnabled() ? 4 : 0);
            Command.sendRemote(event.from, Command.SEND_LM_STATUS, String.valueOf(bits));
        } else if (Command.SEND_LM_STATUS.equals(cmd.message)) {
            Events.post(new LMStatusReceivedEvent(event.from, cmd.data));
        }
    }

    // ---- the other side ended the call

    public void onEventMainThread(StopCallEvent event) {
        clearCall();
    }

    public void onEventMainThread(CallDestroyEvent event) {
        clearCall();
    }

    private void clearCall() {
        _pendingCallJid = null;
        _incomingCallJid = null;
        _activeCallJid = null;
        _beingWatched = false;
    }

    // ---- call state

    public boolean isCalling() {
        return _pendingCallJid != null;
    }

    public boolean isCallRequested() {
        return _pendingCallJid != null || _incomingCallJid != null;
    }

    public boolean isCallRunning() {
        return _activeCallJid != null;
    }

    public boolean isInCall() {
        return isCallRequested() || isCallRunning();
    }

    public boolean isBeingWatched() {
        return _beingWatched && isCallRunning();
    }

    public String getPendingCallJid() {
        return _pendingCallJid;
    }

    public String getActiveCallJid() {
        return _activeCallJid;
    }

    // ---- media of the running call

    public void setVideoSend(boolean enable) {
        Command.send(enable ? Command.ENABLE_VIDEO : Command.DISABLE_VIDEO);
    }

    public void setAudioSend(boolean enable) {
        Command.send(enable ? Command.ENABLE_AUDIO : Command.DISABLE_AUDIO);
    }

    public void setVideoEnabled(boolean enable) {
        setVideoSend(enable);
    }

    public void setAudioEnabled(boolean enable) {
        setAudioSend(enable);
    }

    public void setAec(boolean enable) {
        Command.send(enable ? Command.ENABLE_AEC : Command.DISABLE_AEC);
    }

    public void switchLocalCamera() {
        Command.send(Command.SWITCH_CAMERA_LOCAL);
    }

    public void switchRemoteCamera(String jid) {
        Command.sendRemote(jid, Command.SWITCH_CAMERA);
    }

    /**
     * Low-light processing of this device's camera.
     */
    public void enableLocalLLP(boolean enable) {
        Command.send(enable ? Command.ENABLE_LLP : Command.DISABLE_LLP);
    }
}
