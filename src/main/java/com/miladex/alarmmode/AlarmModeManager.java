/*
 * Turns local device events into alarm messages sent to every other contact, and turns alarm
 * messages received from contacts into notified, stored messages. A single instance, built by the
 * first get call, registers with Events so its onEvent handlers receive plain alarm events,
 * charge-state changes, alarm-mode toggles and incoming text messages. Outgoing alarms are
 * formatted with DATA_TEMPLATE and sent through Command.sendRemote, and receiveAlarmMsg splits the
 * same format apart. The static _isAlarmMode flag governs both directions: alarms other than types
 * 7 and 8 go out only in alarm mode, and incoming alarms are accepted only outside it.
 */
package com.miladex.alarmmode;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.miladex.base.Command;
import com.miladex.base.PowerManager;
import com.miladex.base.Preference;
import com.miladex.base.Strings;
import com.miladex.base.VApplication;
import com.miladex.base.VieApplication;
import com.miladex.event.AlarmModeEvent;
import com.miladex.event.AlarmSimpleEvent;
import com.miladex.event.ChargeStateEvent;
import com.miladex.event.Events;
import com.miladex.event.MessageEvent;
import com.miladex.event.TextMessageEvent;
import com.miladex.login.Nickname;
import com.miladex.main.contacts.Contact;
import com.miladex.main.contacts.ContactsAdapter;
import com.miladex.model.DaoHelper;
import com.miladex.model.Message;
import com.miladex.util.CrashReport;
import com.miladex.util.TimeHelper;
import com.miladex.util.VLog;

import java.util.HashMap;
import java.util.Locale;

public class AlarmModeManager {
	// true to send accel_motion events
	private static boolean ENABLE_SENSOR_EVENT = false; 

	// sent only after alarm mode is enabled, cool down for ~20seconds
	public static int coolDownTime = 20000;

	/**
	 * Loaded from Preference by the constructor and then updated by AlarmModeEvent; it is static
	 * so that the static receiveAlarmMsg can read it.
	 */
	private static boolean _isAlarmMode;
	/**
	 * Assigned in the constructor and read by the static receiveAlarmMsg, so the singleton has to
	 * be built before incoming alarms are handled.
	 */
	public static DaoHelper daoHelper;

	private SensorManager _sensorManager;
	private Sensor _sensor;
	private Handler _handler = new Handler();

	// for accelation gravity
	private float _accelarate;
	private float[] _accels;

	// acceleration above which a motion alarm is sent
	public static float accelThreshold = 2;

	private VieApplication _app;
	private ContactsAdapter _adapter;

	/**
	 * app must be non-null here because it supplies the sensor service; _sensor is null on devices
	 * with no linear acceleration sensor, which hasMotionSensor reports.
	 */
	private AlarmModeManager(VieApplication app) {
		Events.registerSticky(this);
		_app = app;
		daoHelper = VieApplication.daoHelper;
		_adapter = ContactsAdapter.get(null);
		_isAlarmMode = Preference.getAlarmMode();

		_sensorManager = (SensorManager) _app.getSystemService(Context.SENSOR_SERVICE);
		_sensor = _sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
	}


	private static AlarmModeManager _instance;

	public static AlarmModeManager get() {
		return get(null);
	}

	public static AlarmModeManager get(VieApplication app) {
		if (_instance == null) {
			_instance = new AlarmModeManager(app);
		}
		return _instance;
	}


	// data::args
	private static final String ALARM_TEMPLATE = "<<< Alarm >>> from %s, event %s, time %s";
	private static final String TYPE = "TYPE";
	private static final String EXTRA = "EXTRA";
	private static final String TIME = "TIME";
	private static final String PAIR_DELIM = "&&";
	private static final String VALUE_DELIM = "::";
	private static final String[] DATA_PAIRS = new String[]{ TYPE, EXTRA, TIME };

	private static String DATA_TEMPLATE = "";

	static {
		init();
	}

	/**
	 * Produces TYPE::%s&&EXTRA::%s&&TIME::%s&&, whose trailing delimiter String.split drops when
	 * the message is parsed.
	 */
	private static void init() {
		StringBuilder template = new StringBuilder();
		for (String d : DATA_PAIRS) {
			template.append(d);
			template.append(VALUE_DELIM);
			template.append("%s");
			template.append(PAIR_DELIM);
		}
		DATA_TEMPLATE = template.toString();
	}

	public static boolean isAlarmMode() {
		return _isAlarmMode;
	}

	public boolean hasMotionSensor() {
		return _sensor != null;
	}

	public void registerMotion() {
		if (!hasMotionSensor() || !isAlarmMode()) return;

		_sensorManager.registerListener(_sensorListener, _sensor,
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void unregisterMotion() {
		_sensorManager.unregisterListener(_sensorListener);
	}


	/**
	 * Set after a motion alarm and cleared by _coolDownRunnable, so successive motion alarms are
	 * at least coolDownTime apart.
	 */
	private boolean _sensorCoolDown = false;

	// sends a motion alarm when the linear acceleration exceeds the threshold,
	// then ignores further events until the cool down ends
	private SensorEventListener _sensorListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			if (_sensorCoolDown) return;
			
			if (event.sensor.getType() != Sensor.TYPE_LINEAR_ACCELERATION)
				return;

			_accels = event.values.clone();
			final float currentX = _accels[0];
			final float currentY = _accels[1];
			final float currentZ = _accels[2];

			// This is the vector magnitude. For example, (1.2, 1.6, 0.5) gives sqrt(4.25), about
			// 2.06, which passes the default threshold of 2. (1.2, 1.6, 0) gives exactly 2.0 and
			// does not, because the test is strictly greater.
			_accelarate = (float) Math.sqrt(currentX * currentX + currentY
					* currentY + currentZ * currentZ);

			if (_accelarate > accelThreshold) {
				VLog.i("onSensorChanged accelarate: " + _accelarate);
				String event_msg = "accelarate:" + _accelarate;
				sendAlarmEventToAll(4, event_msg);

				_sensorCoolDown = true;

				// Removing any pending reset first leaves exactly one, due coolDownTime
				// milliseconds after this alarm.
				_handler.removeCallbacks(_coolDownRunnable);
				_handler.postDelayed(_coolDownRunnable, coolDownTime);
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			// ignore this kind of event
		}
	};

	// flip the cooldown flag after a configurable amount of time
	private Runnable _coolDownRunnable = new Runnable() {
		@Override
		public void run() {
			_sensorCoolDown = false;
		}
	};


	// alarm event
	public void onEvent(AlarmSimpleEvent event) {
		sendAlarmEventToAll(event.type, "");
	}

	// charge state changed
	public void onEvent(ChargeStateEvent event) {
		// The charge state is read from PowerManager, not from the event. The wake lock is
		// released whenever charging stops, even outside alarm mode, because the alarm-mode check
		// only happens in sendAlarmEventToAll.
		boolean isCharging = PowerManager.isCharing(_app);
		if (!isCharging) {
			// release the wake lock when not charging
			VApplication.releasePartialLock();
		}

		int type = isCharging ? 5 : 6;
		sendAlarmEventToAll(type, "");
	}

	private void sendAlarmEventToAll(int type, String extra) {
		// Types 7 and 8 are sent even when alarm mode is off; every other type needs alarm mode.
		if (!isAlarmMode() &&
				type != 8 &&
				type != 7) return;

		// Whitespace becomes '-', so 'low battery' is sent as 'low-battery'; extra must not
		// contain && or ::, which the receiver splits on.
		extra = extra.replaceAll("\\s", "-");
		int count = _adapter.getCount();
		String time = TimeHelper.getFullTime();

		for (int i = 0; i < count; ++i) {
			Contact viewer = _adapter.getItem(i);
			if (viewer.isMe()) continue;

			// Type 4 with extra accelarate:2.5 and time T yields
			// TYPE::4&&EXTRA::accelarate:2.5&&TIME::T&&; the single colon survives the receiver's
			// :: split.
			String argsExp = String.format(Locale.US, DATA_TEMPLATE, String.valueOf(type), extra, time);
			Command.sendRemote(viewer.jid, Command.ALARM_MSG, argsExp);
		}
	}


	public void onEventBackgroundThread(AlarmModeEvent event) {
		// With ENABLE_SENSOR_EVENT false, a toggle only updates the flag and leaves the sensor
		// listener as it was.
		_isAlarmMode = event.enabled;

		if (ENABLE_SENSOR_EVENT) {
			if (isAlarmMode()) {
				registerMotion();
			} else {
				unregisterMotion();
			}
		}
	}


	// a message from another device
	public void onEvent(TextMessageEvent event) {
		Command cmd = Command.getRemoteCommand(event.body);
		if (Command.ALARM_MSG.equals(cmd.message)) receiveAlarmMsg(event.from, cmd);
	}

	public static void receiveAlarmMsg(String from, Command cmd) {
		// alarm mode drop the message by default
		if (isAlarmMode()) return;

		Nickname fromNickname = Nickname.getFromJid(from);
		// Trace: TYPE::5&&EXTRA::&&TIME::T&& splits into TYPE::5, EXTRA:: and TIME::T. EXTRA::
		// then splits to just EXTRA, because trailing empty parts are dropped, so its value
		// becomes the empty string.
		String[] data = cmd.data.split(PAIR_DELIM);		// parse data
		HashMap<String, String> map = new HashMap<String, String>();
		for (String d: data) {
			String[] pair = d.split(VALUE_DELIM);
			String key = pair[0];
			String value = pair.length > 1 ? pair[1] : "";
			if (key != null && value != null) {
				map.put(key, value);
			}
		}
		// TYPE must be present and numeric, since parseInt throws otherwise; EXTRA and TIME come
		// back null when absent.
		int type = Integer.parseInt(map.get(TYPE));
		String extra = map.get(EXTRA);
		String mMsgTime = map.get(TIME);

		// build the alarm message and notify
		Message message = new Message(null, fromNickname.getNick(),
				type, extra, mMsgTime);
		NotifManager.notifyAlert(message);

		// store the alarm message and let the UI know
		try {
			// The new row id is posted as a sticky MessageEvent; a failure in storing or posting
			// is logged, and the notification already shown stays.
			long id = daoHelper.insertMessage(message);
			Events.postSticky(new MessageEvent(id));
		} catch (Exception e) {
			CrashReport.logException(e);
		}
	}


	public static String getMessageText(int type) {
		int size = Strings.ALARM_TYPES.length;
		// Out-of-range types such as -1 or ALARM_TYPES.length fall back to Strings.Others.
		return (type >= 0 && type < size) ? Strings.ALARM_TYPES[type] : Strings.Others;
	}
}
