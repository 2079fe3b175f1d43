/*
 * Sends system broadcasts to the app and checks what the receivers do. With no access token, boot
 * starts no service and posts no alarm event; with a token and a saved login, boot starts the
 * background service, which sends a login command to the engine, and the events collected over
 * boot, shutdown and unlock arrive in a fixed order. It also toggles the track-view receiver
 * component and presses the alarm widget button. The test subscribes to the event bus in setUp and
 * unsubscribes in tearDown, collecting each alarm event's type.
 */
package com.miladex.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.miladex.R;
import com.miladex.base.Preference;
import com.miladex.base.VieApplication;
import com.miladex.event.AlarmSimpleEvent;
import com.miladex.event.Events;
import com.miladex.main.MainActivity;
import com.miladex.service.BackgroundService;
import com.miladex.vie.VieManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.videoengineapp.ViEAndroidJavaAPIPlayFile;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final VieApplication app = (VieApplication) RuntimeEnvironment.getApplication();
    private final List<Integer> alarms = new ArrayList<Integer>();

    /**
     * Records each alarm event's type in arrival order.
     */
    public void onEvent(AlarmSimpleEvent event) {
        alarms.add(event.type);
    }

    @Before
    public void setUp() {
        Events.register(this);
    }

    @After
    public void tearDown() {
        Events.unregister(this);
    }

    private void broadcast(String action) {
        // Draining the looper delivers the broadcast to registered receivers before the caller
        // asserts.
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bootShutdownAndUnlockOnlyWithAToken() {
        // Without a token, boot starts nothing and posts no alarm event.
        Preference.setAccessToken(null);
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(0, alarms.size());

        Preference.setOAuthLogin(false);
        Preference.setLastUsername("anna@x");
        Preference.setLastPassword("pw");
        Preference.setLastNickname("cam");
        Preference.setAccessToken("pw");
        ViEAndroidJavaAPIPlayFile engine = ViEAndroidJavaAPIPlayFile.get(app);
        engine.callback.OnStateChange(VieManager.STATE_OTHER);
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), service.getComponent().getClassName());
        // The started intent is run through a built service so its command handling executes; the
        // last command sent is a login line of username, password and nickname ending in a
        // newline.
        Robolectric.buildService(BackgroundService.class, service).create().startCommand(0, 1);
        assertEquals("login anna@x pw cam\n", engine.sentCommands.get(engine.sentCommands.size() - 1));
        broadcast(Intent.ACTION_SHUTDOWN);
        broadcast(Intent.ACTION_USER_PRESENT);
        // Three alarm events have arrived, with their types in this order.
        assertEquals("[2, 1, 3]", alarms.toString());

        // From the default state the first toggle disables the receiver and the second enables it
        // again.
        TrackViewReceiver.toggleReceiver(app);
        ComponentName receiver = new ComponentName(app, TrackViewReceiver.class);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(receiver));
        TrackViewReceiver.toggleReceiver(app);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(receiver));
        // Disabled in an earlier process: the next toggle enables it.
        app.getPackageManager().setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        // The toggle reads the current component state, so a disabled setting written outside it
        // still flips to enabled.
        TrackViewReceiver.toggleReceiver(app);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(receiver));
    }

    @Test
    public void alarmWidgetOpensTheApp() {
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // Creates a widget instance from the alarm layout so its button's click intent can be
        // fired.
        int id = shadowOf(widgets).createWidget(AlarmButtonWidget.class, R.layout.view_header_alarm);
        shadowOf(widgets).getViewFor(id).findViewById(R.id.alarm_btn).performClick();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // The launch carries EXTRA_NOTIF set to 2; a result of 0 would mean the extra is absent.
        assertEquals(2, launch.getIntExtra("com.miladex.EXTRA_NOTIF", 0));
    }
}
