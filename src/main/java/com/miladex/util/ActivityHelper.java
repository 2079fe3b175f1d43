/*
 * Starts screens by explicit class or by class name, and runs BackgroundService, which an inexact
 * repeating alarm restarts every fifteen minutes until stopBGService cancels that alarm and stops
 * the service. doLogout runs the application's logout, then the service stop, then the login
 * screen, in that order. goPlayback hands the file to the application before it starts the call
 * screen for a result.
 */
package com.miladex.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;

import com.miladex.base.VieApplication;
import com.miladex.login.LoginActivity;
import com.miladex.main.MainActivity;
import com.miladex.main.settings.SettingsActivity;
import com.miladex.service.BackgroundService;

/**
 * Opens the app's screens and runs the background service.
 */
public class ActivityHelper {
	/**
	 * The manual that goLearnMore opens in whatever app handles ACTION_VIEW.
	 */
	private static final String HELP_URL = "http://app-vendor.example/manual.html";

	public static void startBGService(Context context) {
		context.startService(new Intent(context, BackgroundService.class));
	}

	/**
	 * Also cancels the alarm, so the service stays stopped.
	 */
	public static void stopBGService(Context context) {
		alarmManager(context).cancel(serviceAlarm(context));
		context.stopService(new Intent(context, BackgroundService.class));
	}

	/**
	 * Starts the service again every quarter of an hour, in case the system has stopped it.
	 */
	public static void startAlarmForService(Context context) {
		// The first start comes fifteen minutes from now on the elapsed-time clock, which wakes
		// the device; inexact timing lets the system batch it with other alarms.
		alarmManager(context).setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
				AlarmManager.INTERVAL_FIFTEEN_MINUTES, serviceAlarm(context));
	}

	private static AlarmManager alarmManager(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	private static PendingIntent serviceAlarm(Context context) {
		// startAlarmForService and stopBGService each build this intent with request code 0 and
		// the same target, so cancel matches the alarm that was set; FLAG_UPDATE_CURRENT reuses
		// that one PendingIntent.
		return PendingIntent.getService(context, 0, new Intent(context, BackgroundService.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public static boolean isAppInstalled(Context context, String pkg) {
		try {
			// getPackageInfo throws NameNotFoundException when no package of that name is
			// installed, and that case returns false.
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void goHomeScreen(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		// setFlags replaces any flags on the intent with just NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	public static void goLogin(Activity activity) {
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}

	/**
	 * The login screen then explains what may have gone wrong.
	 */
	public static void goLoginAfterFailure(Activity activity) {
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("com.miladex.EXTRA_FAILURE", true);
		activity.startActivity(intent);
	}

	public static void doLogout(Activity activity) {
		((VieApplication) activity.getApplication()).doLogout();
		stopBGService(activity);
		goLogin(activity);
	}

	public static void goSettings(Activity activity) {
		activity.startActivity(new Intent(activity, SettingsActivity.class));
	}

	public static void goBeingWatched(Activity activity) {
		// A class-name intent; startActivity throws ActivityNotFoundException if no such activity
		// is declared.
		activity.startActivity(new Intent().setClassName(activity, "com.miladex.main.BeingWatchedActivity"));
	}

	public static void goLearnMore(Activity activity) {
		IntentUtils.start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(HELP_URL)));
	}

	/**
	 * The call screen without a contact plays the file given to the application.
	 */
	public static void goPlayback(Activity activity, String file) {
		((VieApplication) activity.getApplication()).setPlayFile(file);
		Intent intent = new Intent().setClassName(activity, "com.miladex.call.DualVideoActivity");
		activity.startActivityForResult(intent, MainActivity.REQUEST_CODE_PLAYBACK);
	}
}
