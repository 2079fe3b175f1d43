/*
 * Home-screen widget with one alarm button. Each update points the button of every widget instance
 * at the app's launch intent, which carries EXTRA_NOTIF set to 2.
 */
package com.miladex.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.miladex.R;
import com.miladex.util.ActionHelper;

public class AlarmButtonWidget extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            Intent intent = ActionHelper.getLaunchIntent(context);
            intent.putExtra("com.miladex.EXTRA_NOTIF", 2);
            // With request code 2 and FLAG_UPDATE_CURRENT, every instance shares one
            // PendingIntent, and its extras are replaced by the latest intent instead of a new one
            // being made.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Reuses the view_header_alarm layout; only alarm_btn gets a click action.
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.view_header_alarm);
            views.setOnClickPendingIntent(R.id.alarm_btn, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
