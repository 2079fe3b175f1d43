package com.miladex.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;

import com.miladex.event.CpuUsageEvent;
import com.miladex.event.Events;

import java.util.Locale;

/**
 * While on, posts this app's CPU usage (a CpuUsageEvent) once a second.
 */
public class StatusHelper {
	private static final long INTERVAL = 1000;
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private static long lastCpu;
	private static long lastTime;

	public static void showCpuUsage(boolean show) {
		handler.removeCallbacks(sample);
		if (show) {
			lastCpu = Process.getElapsedCpuTime();
			lastTime = SystemClock.elapsedRealtime();
			handler.postDelayed(sample, INTERVAL);
		}
	}

	/** CPU time used over the time passed, shared out over all cores. */
	private static final Runnable sample = new Runnable() {
		@Override
		public void run() {
			long cpu = Process.getElapsedCpuTime();
			long time = SystemClock.elapsedRealtime();
			long usage = (cpu - lastCpu) * 100 / Math.max(1, time - lastTime) / Runtime.getRuntime().availableProcessors();
			lastCpu = cpu;
			lastTime = time;
			Events.post(new CpuUsageEvent(String.format(Locale.US, "CPU %d%%", usage)));
			handler.postDelayed(this, INTERVAL);
		}
	};
}
