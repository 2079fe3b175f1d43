/*
 * A single instance, reached through get(), ties monitoring's parts together. setupAndStartMonitor
 * adds a SurfaceView to the given container as the engine's local preview, sends the engine
 * ENABLE_LM plus motion and sound commands that match the saved preferences, starts a one-second
 * timer and registers for events. stopMonitor undoes each step and posts StopMonitorView. A
 * StartBeingWatchedEvent stops monitoring.
 */
package com.miladex.camera;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.miladex.R;
import com.miladex.base.Command;
import com.miladex.base.Preference;
import com.miladex.base.VApplication;
import com.miladex.base.VieApplication;
import com.miladex.event.Events;
import com.miladex.event.StartBeingWatchedEvent;
import com.miladex.event.StopLMEvent;
import com.miladex.view.ObservableFrameLayout;

import org.webrtc.videoengine.VideoCaptureAndroid;

/**
 * Local monitoring: the engine watches this phone's camera and microphone for motion and sound
 * while the screen shows the picture and how long monitoring has run. A viewer's call takes the
 * camera, so it ends monitoring.
 */
public class LocalMonitor {

	/** Monitoring has stopped; its screen closes. */
	public static class StopMonitorView extends StopLMEvent {
	}

	private static LocalMonitor _instance;

	/**
	 * Bound to the main looper, so _tick always touches the timer view on the UI thread.
	 */
	private final Handler _handler = new Handler(Looper.getMainLooper());
	private TextView _timerTv;
	private SurfaceView _preview;
	/**
	 * Measured with elapsedRealtime, so changing the wall clock does not disturb the shown time.
	 */
	private long _startTime;
	private boolean _running;
	private Toast _toast;

	public static LocalMonitor get() {
		if (_instance == null) {
			_instance = new LocalMonitor();
		}
		return _instance;
	}

	public static boolean isMotionEnabled() {
		return Preference.getMDMode();
	}

	public static boolean isSoundEnabled() {
		return Preference.getSDMode();
	}

	public void setupAndStartMonitor(TextView timerTv, ObservableFrameLayout container) {
		_timerTv = timerTv;
		_preview = new SurfaceView(container.getContext());
		container.addView(_preview);
		VideoCaptureAndroid.setLocalPreview(_preview.getHolder());
		Command.send(Command.ENABLE_LM);
		Command.send(isMotionEnabled() ? Command.ENABLE_MD : Command.DISABLE_MD);
		Command.send(isSoundEnabled() ? Command.ENABLE_SD : Command.DISABLE_SD);
		_startTime = SystemClock.elapsedRealtime();
		_running = true;
		// Runs the first tick at once, so the timer shows 00:00 before the first second passes.
		_tick.run();
		Events.register(this);
	}

	public boolean isRunning() {
		return _running;
	}

	public void stopMonitor() {
		// _running makes a repeated stop a no-op.
		if (!_running) return;
		_running = false;
		Events.unregister(this);
		// The tick must be cancelled before _timerTv is cleared below, or its next run would find
		// no view.
		_handler.removeCallbacks(_tick);
		Command.send(Command.DISABLE_LM);
		VideoCaptureAndroid.setLocalPreview(null);
		((ViewGroup) _preview.getParent()).removeView(_preview);
		_preview = null;
		_timerTv = null;
		disableLMToast();
		Events.post(new StopMonitorView());
	}

	/** Tells the user, while the screen is shown, that the phone is monitoring. */
	public void setToast() {
		_toast = Toast.makeText(VApplication.context(), R.string.lm_running, Toast.LENGTH_LONG);
		_toast.show();
	}

	public void disableLMToast() {
		if (_toast != null) {
			_toast.cancel();
			_toast = null;
		}
	}

	public void enableMotionDection(boolean enable) {
		// Saving the choice makes the next setupAndStartMonitor send the same command.
		Preference.setMDMode(enable);
		Command.send(enable ? Command.ENABLE_MD : Command.DISABLE_MD);
	}

	public void enableSoundDection(boolean enable) {
		Preference.setSDMode(enable);
		Command.send(enable ? Command.ENABLE_SD : Command.DISABLE_SD);
	}

	public void onSwitchLMCamera() {
		((VieApplication) VApplication.context()).switchLocalCamera();
	}

	public void onEventMainThread(StartBeingWatchedEvent event) {
		stopMonitor();
	}

	private final Runnable _tick = new Runnable() {
		@Override
		public void run() {
			// For example, 125400 ms since the start gives 125 s, which is shown as 02:05.
			long seconds = (SystemClock.elapsedRealtime() - _startTime) / 1000;
			_timerTv.setText(DateUtils.formatElapsedTime(seconds));
			// Reposts itself each second until stopMonitor removes it.
			_handler.postDelayed(this, 1000);
		}
	};
}
