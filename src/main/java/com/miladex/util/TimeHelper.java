package com.miladex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The time stamps of recording file names and alarm messages. They hold no '_', which separates
 * the parts of a recording file name.
 */
public class TimeHelper {
	private static final String FULL_TIME = "yyyyMMdd-HHmmss";

	public static String getFullTime() {
		return getFullTime(new Date());
	}

	public static String getFullTime(Date date) {
		return new SimpleDateFormat(FULL_TIME, Locale.US).format(date);
	}

	/** null when the text is no full time. */
	public static Date getDate(String fullTime) {
		try {
			return new SimpleDateFormat(FULL_TIME, Locale.US).parse(fullTime);
		} catch (ParseException e) {
			return null;
		}
	}
}
