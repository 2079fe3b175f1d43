/*
 * Listens for boot, shutdown and user-present broadcasts and, while an access token exists and the
 * static flag is on, turns each into an AlarmSimpleEvent on the event bus. After boot it also
 * starts the background service. toggleReceiver flips the component's enabled state in the package
 * manager and mirrors the new state in the flag.
 */
package com.miladex.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.miladex.base.Preference;
import com.miladex.event.AlarmSimpleEvent;
import com.miladex.event.Events;
import com.miladex.util.ActivityHelper;
import com.miladex.util.VLog;

public class TrackViewReceiver extends BroadcastReceiver {
	/**
	 * Starts true in every new process; toggleReceiver sets it from the component state it stored,
	 * which persists across restarts.
	 */
	private static boolean enabled = true;
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Preference.hasAccessToken()) {
			String action = intent.getAction();
			VLog.e("TrackViewReceiver.onReceive: " + action);
			if (enabled) {
				// Any action other than these three falls through and posts no event.
				if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
					ActivityHelper.startBGService(context);
					Events.post(new AlarmSimpleEvent(2));
				} else if (Intent.ACTION_SHUTDOWN.equals(action)) {
					Events.post(new AlarmSimpleEvent(1));
				} else if (Intent.ACTION_USER_PRESENT.equals(action) ) {
					Events.post(new AlarmSimpleEvent(3));
				}
			}
		}		
	}
	
	public static void toggleReceiver(Context context) {
		// Only a stored DISABLED state becomes enabled. A component still in its default state, or
		// enabled, becomes disabled, so the first call on a fresh install turns the receiver off.
		enabled = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, TrackViewReceiver.class))
				== PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
		
		int state = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
		ComponentName cname = new ComponentName(context, TrackViewReceiver.class);
		PackageManager pm = context.getPackageManager();
		// DONT_KILL_APP keeps the app's process running while the component state changes.
		pm.setComponentEnabledSetting(cname, state, PackageManager.DONT_KILL_APP);		
	}
}
