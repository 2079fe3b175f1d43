package com.miladex.util;

import android.util.Log;

import com.miladex.base.Preference;

/**
 * Reports caught exceptions to the log, with the user they happened to.
 */
public class CrashReport {
	private static String _user;

	public static void updateUsername() {
		_user = Preference.getMe();
	}

	public static void logException(Throwable t) {
		Log.e("CrashReport", "user: " + _user, t);
	}
}
