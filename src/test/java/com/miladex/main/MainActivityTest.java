/*
 * Runs MainActivity with and without a stored access token. Each test calls launch, which saves
 * the token and then builds the activity from the app's launch intent; tearDown destroys it. The
 * tests check the redirect to login, the tab titles and tab bar event, the incoming-call screen,
 * each menu item's target, logout, the one-time go-pro offer and the licence-expired path of a
 * paid build. started reduces the next started intent to a class name or an action so each check
 * is one string comparison.
 */
package com.miladex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miladex.R;
import com.miladex.base.Preference;
import com.miladex.base.VDevice;
import com.miladex.base.VieApplication;
import com.miladex.event.Events;
import com.miladex.login.LoginActivity;
import com.miladex.main.settings.SettingsActivity;
import com.miladex.ui.notify.VDialog;
import com.miladex.util.ActionHelper;
import com.miladex.vie.VieManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.videoengineapp.ViEAndroidJavaAPIPlayFile;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final VieApplication app = (VieApplication) RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    /**
     * The token must be saved before the activity is built, because a missing token sends the user
     * to login during setup.
     */
    private MainActivity launch(String token) {
        Preference.setAccessToken(token);
        // Keeps the controller so tearDown can destroy the activity.
        controller = Robolectric.buildActivity(MainActivity.class, ActionHelper.getLaunchIntent(app)).setup();
        return controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * Class name for an explicit intent, the action for an implicit one, and null when nothing was
     * started.
     */
    private String started(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void startWithoutTokenGoesToLogin() {
        // The callback VieManager uses must be the one the engine holds; other tests reach the app
        // through that engine callback.
        assertSame(VieManager.get().vieCallback, ViEAndroidJavaAPIPlayFile.get(app).callback);
        MainActivity main = launch(null);
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(main));
    }

    @Test
    public void startWithTokenShowsTheTabs() {
        MainActivity main = launch("token");
        assertFalse(main.isFinishing());
        PagerAdapter tabs = ((ViewPager) main.findViewById(R.id.pager)).getAdapter();
        assertEquals(app.getString(R.string.tab_contacts), tabs.getPageTitle(0));
        assertEquals(app.getString(R.string.tab_messages), tabs.getPageTitle(1));
        assertEquals(app.getString(R.string.tab_recordings), tabs.getPageTitle(2));
        // The log tab is checked by its position at the end, so it holds however many tabs come
        // before it.
        assertEquals(app.getString(R.string.tab_log), tabs.getPageTitle(tabs.getCount() - 1));

        // This test object subscribes only while the first tab in the bar is clicked. That click
        // must post a ScrollEvent with type 1.
        Events.register(this);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(0)).getChildAt(0).performClick();
        Events.unregister(this);
        assertEquals(1, scrolledTo);
    }

    /**
     * Set by onEvent; stays 0 if no ScrollEvent arrived.
     */
    private int scrolledTo;

    /**
     * Public onEvent method the greenrobot EventBus calls for each posted ScrollEvent while this
     * object is registered.
     */
    public void onEvent(MainActivity.ScrollEvent event) {
        scrolledTo = event.type;
    }

    @Test
    public void anIncomingCallOpensTheCalleeScreen() {
        MainActivity main = launch("token");
        // An incoming call reported by the engine opens BeingWatchedActivity once posted work
        // runs.
        ViEAndroidJavaAPIPlayFile.get(app).callback.OnIncomingCall("viewer@x/phone");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BeingWatchedActivity.class.getName(), started(main));
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        MainActivity main = launch("token");
        Menu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        // The options menu hides the flash and menu_test1 items.
        assertFalse(menu.findItem(R.id.flash).isVisible());
        assertFalse(menu.findItem(R.id.menu_test1).isVisible());

        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_about));
        assertEquals(SettingsActivity.class.getName(), started(main));
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        // Share goes through a chooser; pro opens a view intent and contact a send intent.
        assertEquals(Intent.ACTION_CHOOSER, started(main));
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_pro));
        assertEquals(Intent.ACTION_VIEW, started(main));
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_contact));
        assertEquals(Intent.ACTION_SEND, started(main));

        // Logout clears the stored token, opens login and finishes the main screen.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_logout));
        assertEquals(LoginActivity.class.getName(), started(main));
        assertFalse(Preference.hasAccessToken());
        assertTrue(main.isFinishing());
    }

    @Test
    public void goProIsOfferedOnceAfterACall() {
        // Clears the shown-once flag so the offer can appear after the first call.
        Preference.setBoolean("PREF_GO_PRO_DLG_SHOWN", false);
        MainActivity main = launch("token");
        // Returning from a call shows the go-pro dialog.
        main.onActivityResult(MainActivity.REQUEST_CODE_CALL, 0, null);
        VDialog dialog = (VDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.get_pro_title),
                ((TextView) dialog.findViewById(R.id.notify_title)).getText().toString());
        dialog.dismiss();

        // After a playback result the latest dialog is still the dismissed one, so no second offer
        // was shown.
        main.onActivityResult(MainActivity.REQUEST_CODE_PLAYBACK, 0, null);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void paidBuildRefusedByTheLicenceServerClosesAfterTheDialog() {
        // Makes the app behave as a paid build through a static flag in VDevice.
        ReflectionHelpers.setStaticField(VDevice.class, "sProBuild", true);
        MainActivity main = launch("token");
        // Lets the licence check answer; a refused licence shows the licence_expired dialog.
        shadowOf(Looper.getMainLooper()).idle();
        VDialog dialog = (VDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.license_expired_title),
                ((TextView) dialog.findViewById(R.id.notify_title)).getText().toString());
        dialog.dismiss();
        // After the dialog is dismissed, waiting five seconds of clock time lets the screen
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertTrue(main.isFinishing());
        // The static flag outlives the test, so it is set back to false.
        ReflectionHelpers.setStaticField(VDevice.class, "sProBuild", false);
    }
}
