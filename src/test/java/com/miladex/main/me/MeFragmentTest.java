/*
 * Runs MeFragment in a plain FragmentActivity once for each plan row. setUp stores a nickname and
 * username and makes a battery settings screen resolve for the improve intent. For rows that own a
 * product, it also installs Google Play services and binds a billing service that reports that
 * product. After the fragment is committed, the looper is drained so the store's answer reaches
 * the tab. The tests check the shown device, badge, offers and which screens taps open. They also
 * check the rename dialog and the location recording switch.
 */
package com.miladex.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.miladex.R;
import com.miladex.base.ConnectionHelper;
import com.miladex.base.Preference;
import com.miladex.billing.SubscriptionActivity;
import com.miladex.geofencing.GeoFencingActivity;
import com.miladex.main.devices.Device;
import com.miladex.map.LocationHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * The "Me" tab for each plan the store reports; plans 1 to 3 on a device with Google Play services.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MeFragmentTest {
    /**
     * Each row holds the plan number, the owned product or null, the expected badge drawable or 0,
     * and the expected upgrade label.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "plan {0}")
    public static Collection<Object[]> plans() {
        return Arrays.asList(new Object[][] {
                {0, null, 0, "Upgrade"},
                {1, "silver_yearly", R.drawable.silver_big, "Manage"},
                {2, "gold_monthly", R.drawable.gold_big, "Manage"},
                {3, "platinum_yearly", R.drawable.platinum_big, "Manage"}});
    }

    private final int plan;
    private final String product;
    private final int badge;
    private final String upgradeText;
    private Application app;
    private FragmentActivity activity;

    public MeFragmentTest(int plan, String product, int badge, String upgradeText) {
        this.plan = plan;
        this.product = product;
        this.badge = badge;
        this.upgradeText = upgradeText;
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Preference.setLastNickname("Kitchen");
        Preference.setLastUsername("ann@example.com");
        ResolveInfo batterySettings = new ResolveInfo();
        batterySettings.activityInfo = new ActivityInfo();
        batterySettings.activityInfo.packageName = "com.android.settings";
        batterySettings.activityInfo.name = "BatterySettings";
        // Makes the improve intent resolve, so the improve area has a screen to open for every
        // plan.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(ConnectionHelper.getImproveIntent(), batterySettings);
        // Only rows with a product get Google Play services and a billing service; plan 0 has
        // neither.
        if (product != null) {
            PackageInfo gms = new PackageInfo();
            gms.packageName = "com.google.android.gms";
            shadowOf(app.getPackageManager()).installPackage(gms);
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName("com.android.vending", "InAppBillingService"), new IInAppBillingService.Unpaid() {
                        @Override
                        public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
                            // Starts from the base answer and adds the row's product as the single
                            // purchased item.
                            Bundle answer = super.getPurchases(apiVersion, packageName, type, token);
                            answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(Arrays.asList(product)));
                            return answer;
                        }
                    });
        }
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist before the looper is
        // drained.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commitNow();
        // The store answers; its plan reaches the tab through PlanChangedEvent.
        idle();
    }

    @Test
    public void showsTheDeviceThePlanAndTheOffers() {
        assertEquals("Kitchen", text(R.id.device_name_tv));
        assertEquals("Android phone", text(R.id.device_type_tv));
        assertEquals("ann@example.com", text(R.id.username_tv));
        ImageView badgeView = (ImageView) find(R.id.subscription).findViewById(R.id.me_item_sub_icon);
        // A missing drawable counts as 0, which is plan 0's expected badge.
        assertEquals(badge, badgeView.getDrawable() == null ? 0 : shadowOf(badgeView.getDrawable()).getCreatedFromResId());
        assertEquals(upgradeText, text(R.id.upgrade_tv));
        // The try area shows only for plan 0, and the free-try title changes for plan 3.
        assertEquals(plan == 0, find(R.id.try_area).isShown());
        assertEquals(plan < 3 ? "Try stealth mode free" : "Try Gold free", text(R.id.free_try_title));
        // The geofencing entry shows only when the store reported a product.
        assertEquals(product != null, find(R.id.geofencing).isShown());
        assertTrue(find(R.id.improve_area).isShown());
    }

    @Test
    public void tapsOpenTheirScreens() {
        // Every plan row expects 1 in the plan extra when the subscription entry is tapped.
        assertEquals(1, tap(R.id.subscription).getIntExtra(SubscriptionActivity.EXTRA_PLAN, 0));
        assertEquals(DetectionActivity.class.getName(), tap(R.id.detection).getComponent().getClassName());
        assertEquals(AdvancedSettingsActivity.class.getName(), tap(R.id.advanced).getComponent().getClassName());
        assertEquals(ConnectivityActivity.class.getName(), tap(R.id.connectivity).getComponent().getClassName());
        assertEquals(SubscriptionActivity.class.getName(), tap(R.id.free_try_bt).getComponent().getClassName());
        Intent places = tap(R.id.geofencing);
        // Plan 3 opens GeoFencingActivity for this device. Other plans show an intro dialog whose
        // accept button opens the subscription screen with plan 3.
        if (plan == 3) {
            assertEquals(GeoFencingActivity.class.getName(), places.getComponent().getClassName());
            assertEquals("Kitchen", ((Device) places.getParcelableExtra("key_device")).name);
            assertTrue(places.getBooleanExtra("key_self", false));
        } else {
            Dialog intro = ShadowDialog.getLatestDialog();
            assertEquals(app.getString(R.string.geo_fencing_intro), ((TextView) intro.findViewById(R.id.notify_message)).getText().toString());
            intro.findViewById(R.id.notify_positive).performClick();
            assertEquals(3, next().getIntExtra(SubscriptionActivity.EXTRA_PLAN, 0));
        }
    }

    @Test
    public void renamesTheDeviceAndSwitchesLocationRecording() {
        tap(R.id.avatar_edit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.device_name_et)).setText("Garage");
        dialog.findViewById(R.id.notify_positive).performClick();
        idle();
        assertEquals("Garage", text(R.id.device_name_tv));

        CompoundButton route = (CompoundButton) find(R.id.route).findViewById(R.id.control_switch);
        boolean recording = LocationHelper.getInstance().isRecordingEnabled();
        assertEquals(recording, route.isChecked());
        // The route switch starts in the recording state and one click flips it.
        route.performClick();
        assertEquals(!recording, LocationHelper.getInstance().isRecordingEnabled());
    }

    private View find(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    /** Taps a view and returns the screen it opened, if any. */
    private Intent tap(int id) {
        // Drains the looper after the click so screens started from posted work are seen.
        find(id).performClick();
        idle();
        return next();
    }

    private Intent next() {
        // Null when nothing was started since the last call.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
