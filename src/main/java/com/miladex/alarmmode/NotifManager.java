/*
 * Posts one high-importance notification per alarm message. The notification is titled with the
 * sender's nick, its text is the type's label followed by the extra, and a tap launches the app.
 * Each call takes a fresh id, so alerts stack instead of replacing each other.
 */
package com.miladex.alarmmode;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.miladex.R;
import com.miladex.base.VApplication;
import com.miladex.model.Message;
import com.miladex.util.ActionHelper;

/**
 * The system notification of an alarm message from another device; a tap opens the app.
 */
public class NotifManager {
	private static final String CHANNEL = "alarm";
	/**
	 * This is pre-incremented, so ids run 1, 2, 3 and so on. It is held in memory only and starts
	 * again at 0 when the process restarts.
	 */
	private static int lastId;

	public static void notifyAlert(Message message) {
		Context context = VApplication.context();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Channels exist only from API 26, so older releases post without one.
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL,
					context.getString(R.string.alarm), NotificationManager.IMPORTANCE_HIGH));
		}
		PendingIntent open = PendingIntent.getActivity(context, 0, ActionHelper.getLaunchIntent(context),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// When the extra is empty, trim drops the trailing space.
		String text = AlarmModeManager.getMessageText(message.getType()) + " " + message.getExtra();
		nm.notify(++lastId, new NotificationCompat.Builder(context, CHANNEL)
				.setSmallIcon(R.drawable.ic_detection)
				.setContentTitle(message.getNick())
				.setContentText(text.trim())
				.setSubText(message.getTime())
				.setContentIntent(open)
				.setAutoCancel(true)
				.build());
	}
}
