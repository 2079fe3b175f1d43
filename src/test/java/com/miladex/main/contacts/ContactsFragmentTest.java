/*
 * Runs the contacts tab inside MainActivity and follows it through engine states. openContacts
 * stores password-login preferences and a token, then takes the view of the first fragment in
 * MainActivity. emptyText reads the message of the empty view, or null when the list is shown. The
 * tests drive the engine callback through login, empty and filled rosters, a status request and
 * reply, and offline states. They then check the rows, the empty message, and which screen a tap
 * opens.
 */
package com.miladex.main.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.miladex.R;
import com.miladex.base.Preference;
import com.miladex.base.VieApplication;
import com.miladex.camera.PreviewActivity;
import com.miladex.event.Events;
import com.miladex.main.MainActivity;
import com.miladex.main.devices.Device;
import com.miladex.util.ActionHelper;
import com.miladex.vie.VieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.webrtc.videoengineapp.ViEAndroidJavaAPIPlayFile;

@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {
    private final VieApplication app = (VieApplication) RuntimeEnvironment.getApplication();
    private final ViEAndroidJavaAPIPlayFile engine = ViEAndroidJavaAPIPlayFile.get(app);
    private View tab;

    /**
     * The message is the second child of the empty view and is read only while that view is
     * visible.
     */
    private String emptyText() {
        ViewGroup empty = (ViewGroup) tab.findViewById(R.id.empty_vw);
        return empty.getVisibility() == View.VISIBLE ? ((TextView) empty.getChildAt(1)).getText().toString() : null;
    }

    /**
     * A token must be stored, or MainActivity leaves for login; username and password match the
     * password-login path.
     */
    private MainActivity openContacts() {
        Preference.setOAuthLogin(false);
        Preference.setLastUsername("anna@x");
        Preference.setLastPassword("pw");
        Preference.setAccessToken("pw");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, ActionHelper.getLaunchIntent(app)).setup().get();
        // The first fragment is the contacts tab; its view is kept in the tab field for emptyText.
        tab = main.getSupportFragmentManager().getFragments().get(0).getView();
        return main;
    }

    @Test
    public void rosterFillsTheListAndATapCallsTheDevice() {
        MainActivity main = openContacts();
        ListView list = (ListView) tab.findViewById(R.id.listview);
        // The row whose name matches this nickname is the one that later opens PreviewActivity
        // instead of a call.
        Preference.setLastNickname("Garden");
        // Starting a login shows the connecting message before the engine answers.
        app.doLogin();
        assertEquals(app.getString(R.string.empty_connecting), emptyText());

        engine.callback.OnStateChange(VieManager.STATE_LOGIN_SUCCESSFUL);
        // An empty roster after a successful login shows the no-devices message.
        engine.callback.OnRosterChanged("");
        assertEquals(app.getString(R.string.empty_no_devices), emptyText());

        // Roster entries are separated by newlines; each row shows the part after the slash, so
        // the first row reads "Kitchen".
        engine.callback.OnRosterChanged("anna@x/Kitchen\nanna@x/Garden");
        assertEquals(View.VISIBLE, list.getVisibility());
        shadowOf(list).populateItems();
        assertEquals(2, list.getCount());
        assertEquals("Kitchen", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText());

        // A long press on the second row asks that device for its status.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        assertTrue(engine.sentCommands.contains("send anna@x/Garden VSKYREMOTErequestlmstatus\n"));
        engine.callback.OnTextMessage("anna@x/Garden", "VSKYREMOTEsendlmstatus&&&5");
        // Drains the app's background looper, then the main looper, before the row is read again.
        shadowOf(app.getBgThread().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).populateItems();
        // The reply's status shows up in the row's second line as the lm_on and lm_sound texts.
        assertEquals(app.getString(R.string.lm_on) + " " + app.getString(R.string.lm_sound),
                ((TextView) list.getChildAt(1).findViewById(android.R.id.text2)).getText().toString());

        // Tapping the other device starts DualVideoActivity for the call request code, carrying
        // that device's address.
        shadowOf(list).performItemClick(0);
        ShadowActivity.IntentForResult call = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.miladex.call.DualVideoActivity", call.intent.getComponent().getClassName());
        assertEquals(MainActivity.REQUEST_CODE_CALL, call.requestCode);
        assertEquals("anna@x/Kitchen", ((Device) call.intent.getParcelableExtra("com.miladex.EXTRA_CONTACT")).jid);

        // Tapping the row named like this device opens PreviewActivity for a result.
        shadowOf(list).performItemClick(1);
        ShadowActivity.IntentForResult preview = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        assertEquals(2003, preview.requestCode);
        // Opening that preview sends enablelm to the engine.
        Robolectric.buildActivity(PreviewActivity.class, preview.intent).setup();
        assertTrue(engine.sentCommands.contains("enablelm\n"));
    }

    @Test
    public void offlineAndLoggedOutStates() {
        openContacts();
        // STATE_OTHER shows the not-logged-in message.
        engine.callback.OnStateChange(VieManager.STATE_OTHER);
        assertEquals(app.getString(R.string.empty_not_logged_in), emptyText());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network plus a connectivity broadcast switches the message to no-internet.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.empty_no_internet), emptyText());
    }
}
