/*
 * Wraps Flurry analytics: it starts and ends sessions with a key chosen by build type and routes
 * every event-logging helper into the three-argument logEvent with a name, a parameter map and a
 * timed flag. Most helpers build a fresh single-use map. Login events instead reuse the shared
 * loginParam map, refilled from Preference with the email passed through encode. encode and decode
 * form a reversible pair made of a repeating-key XOR and Base64.
 */
package com.miladex.analytics;

import android.content.Context;
import android.util.Base64;

import com.flurry.android.FlurryAgent;
import com.miladex.base.Preference;
import com.miladex.base.VDevice;
import com.miladex.util.VLog;

import java.util.HashMap;
import java.util.Map;

public class Analytics {

	public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
	public static final String FLURRY_API_KEY_PRO = "YOUR_FLURRY_API_KEY_PRO";
	public static final String FLURRY_API_KEY_SENDER_ONLY = "YOUR_FLURRY_API_KEY_SENDER_ONLY";

	// login
	public static final String LOGIN = "LOGIN";
	public static final String LOGOUT = "LOGOUT";

	// features
	public static final String LM = "LM";
	public static final String LMRECORDING = "LMRECORDING";
	public static final String PLAYBACK = "PLAYBACK";
	public static final String RECORDING = "RECORDING";
	public static final String MAP = "MAP";

	// enabled / disabled
	public static final String ENABLE_LM = "ENABLE_LM";
	public static final String ENABLE_MD_MODE = "ENABLE_MD_MODE";
	public static final String ENABLE_SD_MODE = "ENABLE_SD_MODE";
	public static final String DISABLE_LM = "DISABLE_LM";
	public static final String DISABLE_MD_MODE = "DISABLE_MD_MODE";
	public static final String DISABLE_SD_MODE = "DISABLE_SD_MODE";
	public static final String BUTTON_AUDIO_ONLY = "BUTTON_AUDIO_ONLY";
	public static final String BUTTON_ALARM_MODE = "BUTTON_ALARM_MODE";
	public static final String BUTTON_MD_MODE = "BUTTON_MD_MODE";
	public static final String BUTTON_SD_MODE = "BUTTON_SD_MODE";
	public static final String BUTTON_SCREEN_OFF = "BUTTON_SCREEN_OFF";
	public static final String BUTTON_MUTE_NOTIF = "BUTTON_MUTE_NOTIF";

	// buttons
	public static final String BUZZ = "BUZZ";
	public static final String CALL = "CALL";
	public static final String BT_GO_PRO = "BT_GO_PRO";
	public static final String BT_GO_FREE = "BT_GO_FREE";
	public static final String BT_LIKE = "BT_LIKE";
	public static final String BT_SHARE = "BT_SHARE";
	public static final String BT_RATE = "BT_RATE";
	public static final String BT_DOWNLOAD_NV = "BT_DOWNLOAD_NV";

	/**
	 * The string value differs from the constant name, so the event is logged as DLG_BT_GO_PRO.
	 */
	public static final String DLG_GO_PRO = "DLG_BT_GO_PRO";

	// notification
	public static final String NOTIF_SHOWN = "NOTIF_SHOWN";
	public static final String NOTIF_CLICKED = "NOTIF_CLICKED";


	public static void onStartSession(Context context) {
		// Location reporting is switched off before the session starts. The pro check runs first,
		// so a build that is both pro and sender-only gets the pro key.
		FlurryAgent.setReportLocation(false);
		String keyStr = FLURRY_API_KEY;
		if (VDevice.isProBuild()) {
			keyStr = FLURRY_API_KEY_PRO;
		} else if (VDevice.isSenderOnly()) {
			keyStr = FLURRY_API_KEY_SENDER_ONLY;
		}
		FlurryAgent.onStartSession(context, keyStr);
	}

	public static void onEndSession(Context context) {
		FlurryAgent.onEndSession(context);
	}

	/**
	 * Shared across calls and overwritten by each updateLoginParam under the keys user and nick.
	 */
	private static Map<String, String> loginParam = new HashMap<String, String>();
	private static Map<String, String> nickParam = new HashMap<String, String>();
	private static final String ENCODE_KEY = "YOUR_ENCODE_KEY";

	public static void updateLoginParam() {
		String email = Preference.getLastEmail();
		String nickName = Preference.getLastNickname();
		// Only the encoded form of the email is stored under user; decode with the same key
		// reverses it.
		String emailEncoded = encode(email, ENCODE_KEY);
		loginParam.put("user", emailEncoded);
		loginParam.put("nick", nickName);
	}

	public static void onLoginAttempt() {
		updateLoginParam();
		logEvent(Analytics.LOGIN, loginParam);
	}

	public static void logEventWithNick(String eventName, String nick) {
		// isSelf defaults to the string false.
		logEventWithNick(eventName, nick, "false");
	}

	public static void logEventWithNick(String eventName, String nick, String isSelf) {
		Map<String, String> nickParam = new HashMap<String, String>();
		nickParam.put("nick", nick);
		nickParam.put("isSelf", isSelf);
		Analytics.logEvent(eventName, nickParam);
	}

	public static void logEventBoolean(String eventName, boolean result) {
		Map<String, String> params = new HashMap<String, String>();
		// true is logged as 1 and false as 0; logNagEvent, logEventWithFlags and log encode
		// booleans the same way.
		params.put("enabled", result ? "1" : "0");
		Analytics.logEvent(eventName, params);
	}

	public static void logEvent(String eventName, int code) {
		Map<String, String> codeParam = new HashMap<String, String>();
		codeParam.put("code", String.valueOf(code));
		Analytics.logEvent(eventName, codeParam);
	}

	public static void logNagEvent(String eventName, boolean show) {
		Map<String, String> nagParam = new HashMap<String, String>();
		nagParam.put("isNag", show ? "1" : "0");
		Analytics.logEvent(eventName, nagParam);
	}

	public static void logEvent(String eventName, Map<String, String> params) {
		// This two-argument form logs a timed event, unlike logParam and the name-only logEvent,
		// which are untimed.
		logEvent(eventName, params, true);
	}

	public static void logEvent(String eventName, Map<String, String> params, boolean timed) {
		// Each event is echoed to the debug log, using the map's toString, before it reaches
		// Flurry.
		VLog.d("event: " + eventName + " " + params);
		FlurryAgent.logEvent(eventName, params, timed);
	}

	public static void endTimedEvent(String eventName) {
		FlurryAgent.endTimedEvent(eventName);
	}

	/**
	 * Opens a timed event with no parameters; endTimedEvent with the same name closes it.
	 */
	public static void startTimedEvent(String eventName) {
		logEvent(eventName, new HashMap<String, String>(), true);
	}

	public static void logEvent(String eventName) {
		logEvent(eventName, new HashMap<String, String>(), false);
	}

	public static void logEvent(String eventName, String value) {
		logParam(eventName, "value", value);
	}

	public static void logEventWithParam(String eventName, String param) {
		logParam(eventName, "param", param);
	}

	public static void logEventWithLabel(String eventName, Object label) {
		// String.valueOf turns a null label into the text null instead of failing.
		logParam(eventName, "label", String.valueOf(label));
	}

	public static void logButton(String buttonName, String label) {
		logParam(buttonName, "label", label);
	}

	public static void logEventWithFlags(String eventName, boolean flag1, boolean flag2) {
		Map<String, String> flagParam = new HashMap<String, String>();
		flagParam.put("flag1", flag1 ? "1" : "0");
		flagParam.put("flag2", flag2 ? "1" : "0");
		Analytics.logEvent(eventName, flagParam, false);
	}

	public static void log(String eventName, boolean enabled, boolean timed) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("enabled", enabled ? "1" : "0");
		Analytics.logEvent(eventName, params, timed);
	}

	public static void trackEvent(String eventName) {
		logEvent(eventName);
	}

	public static void trackError(String eventName, String error) {
		logParam(eventName, "error", error);
	}

	public static void trackWarning(String eventName, String warning) {
		logParam(eventName, "warning", warning);
	}

	/**
	 * Builds a single-entry map and logs it untimed; logButton, trackError, trackWarning and the
	 * other one-value helpers differ only in the key they pass.
	 */
	private static void logParam(String eventName, String key, String value) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(key, value);
		Analytics.logEvent(eventName, params, false);
	}

	public static String encode(String original, String key) {
		// getBytes here and new String in decode both use the platform default charset, so both
		// sides must run with the same default.
		final byte[] originalBytes = original.getBytes();
		final byte[] keyBytes = key.getBytes();
		final byte[] result = xorWithKey(originalBytes, keyBytes);
		// Base64.DEFAULT wraps its output, so the returned text can contain line breaks.
		return base64Encode(result);
	}

	public static String decode(String original, String key) {
		// Flag 0 equals Base64.DEFAULT. XORing again with the same key restores each byte, since
		// (b ^ k) ^ k equals b.
		final byte[] hidden = Base64.decode(original, 0);
		final byte[] origin = xorWithKey(hidden, key.getBytes());
		return new String(origin);
	}

	private static byte[] xorWithKey(byte[] a, byte[] key) {
		// The output is as long as a, and byte i uses key[i % key.length]. With a 3-byte key,
		// input bytes 0 to 4 use key bytes 0, 1, 2, 0, 1. key must be non-empty whenever a has
		// bytes, or i % 0 throws ArithmeticException.
		byte[] encoded = new byte[a.length];
		for (int i = 0; i < a.length; i++) {
			encoded[i] = (byte) (a[i] ^ key[i % key.length]);
		}
		return encoded;
	}

	private static String base64Encode(byte[] encrypted) {
		return Base64.encodeToString(encrypted, Base64.DEFAULT);
	}
}
