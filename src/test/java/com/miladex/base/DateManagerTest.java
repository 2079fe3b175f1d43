/*
 * Checks that when DateManager finds the date window expired, the app logs out, stops its
 * signaling thread and background service, and cancels the service alarm.
 */
package com.miladex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;

import com.miladex.service.BackgroundService;
import com.miladex.util.ActivityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.videoengineapp.ViEAndroidJavaAPIPlayFile;

@RunWith(RobolectricTestRunner.class)
public class DateManagerTest {

    @Test
    public void pastItsWindowTheAppLogsOutAndStopsTheService() {
        Context app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A token and a scheduled alarm are set up first so that their removal can be observed.
        Preference.setAccessToken("pw");
        ActivityHelper.startAlarmForService(activity);

        // The expected result assumes the current date already lies past the window.
        assertEquals(DateManager.DATE_EXPIRED, DateManager.checkValid(activity));
        assertFalse(DateManager.shouldStart());
        assertFalse(Preference.hasAccessToken());
        assertTrue(ViEAndroidJavaAPIPlayFile.get(app).sentCommands.contains("stopsignalingthread\n"));
        // The stop request is issued through the activity passed to checkValid.
        assertEquals(BackgroundService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        assertEquals(0, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }
}
