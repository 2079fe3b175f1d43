/*
 * Tests LocationRecordingBar's recording and satellite icons and its directions button, and
 * ActionbarRecording's up button. setUp gives the bar a destination at 31.2, 121.5, which reaches
 * the navigation intent as "google.navigation:q=31.2,121.5". What the directions button does
 * depends on whether a maps app resolves and on the SIM country. When no app resolves it starts
 * nothing and shows a toast instead.
 */
package com.miladex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.miladex.R;
import com.miladex.map.ActionbarRecording;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationRecordingBarTest {
    private Activity activity;
    private LocationRecordingBar bar;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        bar = new LocationRecordingBar(activity);
        Location dest = new Location("test");
        dest.setLatitude(31.2);
        dest.setLongitude(121.5);
        bar.setDirectionDest(dest);
    }

    private int icon(int id) {
        // Reads back which drawable resource the ImageView currently shows.
        return shadowOf(((ImageView) bar.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Clicks directions and returns the activity that started, or null if none did.
     */
    private Intent direction() {
        bar.findViewById(R.id.direction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void iconsFollowRecordingAndSatellite() {
        bar.startRecording();
        assertEquals(R.drawable.btn_rec_red, icon(R.id.recording));
        bar.stopRecording();
        assertEquals(R.drawable.btn_rec_selectable, icon(R.id.recording));
        bar.toggleSatellite();
        assertEquals(R.drawable.ic_satellite_selected, icon(R.id.satellite));
        bar.toggleSatellite();
        assertEquals(R.drawable.ic_satellite, icon(R.id.satellite));
    }

    @Test
    public void directionsGoToGoogleMapsOrSayItIsMissing() {
        // Nothing resolves the navigation intent, so nothing starts and a not-installed toast
        // appears.
        assertNull(direction());
        assertEquals(activity.getString(R.string.google_map_not_install), ShadowToast.getTextOfLatestToast());
        Intent maps = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("google.navigation:q=31.2,121.5"))
                .setPackage("com.google.android.apps.maps");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.google.android.apps.maps";
        info.activityInfo.name = "Navigation";
        // Registering this exact intent makes the package manager report Google Maps as installed.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(maps, info);
        Intent started = direction();
        assertEquals("google.navigation:q=31.2,121.5", started.getDataString());
        assertEquals("com.google.android.apps.maps", started.getPackage());
    }

    @Test
    public void inChinaDirectionsGoToGaode() {
        TelephonyManager tm = (TelephonyManager) activity.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // With a "cn" SIM country Gaode is used instead, so the Gaode not-installed toast appears.
        shadowOf(tm).setSimCountryIso("cn");
        assertNull(direction());
        assertEquals(activity.getString(R.string.gaode_map_not_install), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upButtonFinishesOrTellsTheListener() {
        ActionbarRecording actionBar = new ActionbarRecording(activity);
        final boolean[] told = {false};
        // With a listener set, up notifies it and does not finish the activity; with a null
        // listener, up finishes the activity.
        actionBar.setUpClickedListener(new ActionbarRecording.UpClickListener() {
            @Override public void onUpClicked() { told[0] = true; }
        });
        actionBar.findViewById(R.id.up_wrapper).performClick();
        assertTrue(told[0]);
        assertFalse(activity.isFinishing());
        actionBar.setUpClickedListener(null);
        actionBar.findViewById(R.id.up_wrapper).performClick();
        assertTrue(activity.isFinishing());
    }
}
