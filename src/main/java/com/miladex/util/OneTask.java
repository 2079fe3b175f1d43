package com.miladex.util;

import android.os.AsyncTask;

/**
 * Runs a task's run() off the main thread, then its onPostExecute() on it.
 */
public class OneTask {

	public static abstract class Task {
		public abstract void run();

		public void onPostExecute() {
		}
	}

	public static void run(final Task task) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				task.run();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				task.onPostExecute();
			}
		}.execute();
	}
}
