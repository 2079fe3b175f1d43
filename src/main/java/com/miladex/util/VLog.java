package com.miladex.util;

import android.util.Log;

import com.miladex.base.VConstants;
import com.miladex.event.Events;
import com.miladex.event.LogEvent;
import com.miladex.model.DaoHelper;

/**
 * The app's logger. Messages are printf-style formats; with no arguments the message is taken as
 * it is. With ENABLE_DB_LOG each line is also stored for the log tab, which a LogEvent refreshes.
 */
public class VLog {
	private static final String TAG = "Miladex";

	public static void d(String format, Object... args) {
		log(Log.DEBUG, format, args);
	}

	public static void i(String format, Object... args) {
		log(Log.INFO, format, args);
	}

	public static void w(String format, Object... args) {
		log(Log.WARN, format, args);
	}

	public static void e(String format, Object... args) {
		log(Log.ERROR, format, args);
	}

	private static void log(int priority, String format, Object... args) {
		String msg = args.length == 0 ? format : String.format(format, args);
		Log.println(priority, TAG, msg);
		DaoHelper dao = DaoHelper.get();
		if (VConstants.ENABLE_DB_LOG && dao != null) {
			dao.insertLog(msg);
			Events.post(new LogEvent());
		}
	}
}
