package com.miladex.base;

import java.util.Arrays;
import java.util.List;

/**
 * Alarm message labels, indexed by the type that AlarmModeManager sends.
 */
public class Strings {
	public static final String ALL = "All";
	public static final String Others = "Others";

	public static final String[] ALARM_TYPES = {
			"Alarm",
			"Shutdown",
			"Boot",
			"Screen unlocked",
			"Motion",
			"Charging",
			"Not charging"
	};

	public static final List<String> ALARM_TYPES_LIST = Arrays.asList(ALARM_TYPES);
}
