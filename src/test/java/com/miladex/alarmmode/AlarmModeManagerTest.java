/*
 * Robolectric tests of the alarm path. With alarm mode on, a boot, a charging event and motion
 * each send an alarm command to every roster entry except this device. An incoming alarm text is
 * saved, notified and not sent on. Commands are read from the list the video engine object
 * records, and the manager singletons are reset before each test so that each one binds to that
 * test's application.
 */
package com.miladex.alarmmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Looper;

import com.miladex.base.PowerManager;
import com.miladex.base.Preference;
import com.miladex.base.VieApplication;
import com.miladex.event.Events;
import com.miladex.event.MessageEvent;
import com.miladex.main.contacts.ContactsAdapter;
import com.miladex.model.Message;
import com.miladex.receiver.TrackViewReceiver;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.webrtc.videoengineapp.ViEAndroidJavaAPIPlayFile;

@RunWith(RobolectricTestRunner.class)
public class AlarmModeManagerTest {
    private VieApplication app;
    private List<String> sent;

    /** The managers are process singletons; each test gets its own, bound to its application. */
    static void renew(Class<?> singleton) throws Exception {
        // Reads the old instance before clearing it, so it can be unregistered from Events and
        // stop hearing later tests' events.
        Field f = singleton.getDeclaredField("_instance");
        f.setAccessible(true);
        Events.unregister(f.get(null));
        f.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        app = (VieApplication) RuntimeEnvironment.getApplication();
        // The list is fetched once and keeps filling while the test runs, so later reads see new
        // commands.
        sent = ViEAndroidJavaAPIPlayFile.get(app).sentCommands;
        renew(AlarmModeManager.class);
        renew(PowerManager.class);
    }

    /** A set: the application's own managers may still hear this test's broadcasts too. */
    private Set<String> alarmsOf(int type) {
        Set<String> to = new HashSet<String>();
        for (String cmd : sent) {
            // Keeps the second space-separated token, which is the recipient: "send v@x/phone
            // VSKYREMOTEalarmmsg&&&TYPE::2&&..." gives v@x/phone for type 2. The closing && keeps
            // type 2 from matching TYPE::25.
            if (cmd.contains(" VSKYREMOTEalarmmsg&&&TYPE::" + type + "&&")) to.add(cmd.split(" ")[1]);
        }
        return to;
    }

    @Test
    public void alarmsGoToEveryOtherDevice() {
        Preference.setAccessToken("t");
        Preference.saveMe("me@x/cam");
        // The roster includes this device's own name, which must get no alarm.
        ContactsAdapter.get(null).setRoster("me@x/cam\nv@x/phone\nw@x/tab");
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Added so that getDefaultSensor below finds a linear-acceleration sensor.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION));
        Preference.setAlarmMode(true);
        AlarmModeManager manager = AlarmModeManager.get(app);
        PowerManager.get(app);

        // A boot broadcast is expected to yield type 2 alarms.
        new TrackViewReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(Set.of("v@x/phone", "w@x/tab"), alarmsOf(2));

        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Runs the broadcast receivers queued on the main looper; type 5 is the one named Charging
        // further down.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Set.of("v@x/phone", "w@x/tab"), alarmsOf(5));

        manager.registerMotion();
        // A reading of 3 on x should give a type 4 alarm whose EXTRA carries accelarate:3.0.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION))
                .setValues(new float[] {3, 0, 0}).build());
        assertEquals(Set.of("v@x/phone", "w@x/tab"), alarmsOf(4));
        assertTrue(sent.toString().contains("TYPE::4&&EXTRA::accelarate:3.0&&TIME::"));
    }

    @Test
    public void receivedAlarmIsStoredNotifiedAndAnnounced() {
        Preference.setAlarmMode(false);
        AlarmModeManager.get(app);
        ViEAndroidJavaAPIPlayFile.get().callback.OnTextMessage("v@x/phone",
                "VSKYREMOTEalarmmsg&&&TYPE::4&&EXTRA::accelarate:3.0&&TIME::20260101-120000&&");
        // The text is handled on the application's background thread, so its looper is idled
        // before anything is checked.
        shadowOf(app.getBgThread().getLooper()).idle();

        MessageEvent event = (MessageEvent) Events.getSticky(MessageEvent.class);
        // The sticky MessageEvent carries the id of the stored row. The nick is the part after the
        // slash, and the time is the TIME field.
        Message message = VieApplication.daoHelper.messageDao.load(event.id);
        assertEquals("phone", message.getNick());
        assertEquals(4, message.getType());
        assertEquals("20260101-120000", message.getTime());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Motion accelarate:3.0", shadowOf(notification).getContentText().toString());
        // Receiving an alarm must not send any alarm command on.
        assertFalse(sent.toString().contains("alarmmsg"));
    }

    @Test
    public void messageTextNamesTheType() {
        assertEquals("Charging", AlarmModeManager.getMessageText(5));
        assertEquals("Others", AlarmModeManager.getMessageText(9));
    }
}
