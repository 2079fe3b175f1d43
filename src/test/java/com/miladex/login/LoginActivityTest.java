/*
 * Runs LoginActivity and the login paths around it on Robolectric. The engine's sentCommands list
 * records what the app sends, and the engine's callback injects the states the engine would
 * report. Covers the e-mail dialog, Google account picking, sign-up page login, intents that carry
 * an account name, and what MainActivity does after a wrong password. Also covers first-run work,
 * the nickname length limit, the help and contact buttons, and the user agreement dialog. setUp
 * gives every test a fresh EventBus and fixed preferences. Background tasks run inline, so results
 * can be checked straight after a click.
 */
package com.miladex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.miladex.R;
import com.miladex.base.Preference;
import com.miladex.base.VieApplication;
import com.miladex.event.Events;
import com.miladex.main.MainActivity;
import com.miladex.ui.notify.VDialog;
import com.miladex.util.ActionHelper;
import com.miladex.vie.VieManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.videoengineapp.ViEAndroidJavaAPIPlayFile;

import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Token type under which googleAccount stores the fake account's token. The checks that expect
     * that token inside a login command rely on the app asking for this same type.
     */
    private static final String SCOPE = "oauth2:https://www.googleapis.com/auth/googletalk";
    private final VieApplication app = (VieApplication) RuntimeEnvironment.getApplication();
    /**
     * Shared engine instance: sentCommands holds the text commands the app sent, in order, and
     * callback is where tests push engine states and events.
     */
    private final ViEAndroidJavaAPIPlayFile engine = ViEAndroidJavaAPIPlayFile.get(app);

    @Before
    public void setUp() {
        // Screens that earlier tests left open would answer the engine too.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // The application is registered again on the new bus so it still receives engine events.
        Events.register(app);
        // Sets the first-install flag for every test; firstRunNicknameHelpAndContact and
        // userAgreementDialog remove the key themselves to begin from the unset state.
        Preference.setFirstInstall();
        Preference.setLastNickname("cam");
        // AsyncTask work runs on the calling thread, so its results can be asserted without
        // draining an executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private LoginActivity open(Intent intent) {
        // setup() drives the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Returns the class name of the next started activity. A test fails with a
     * NullPointerException here if nothing was started or the intent has no component.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(VDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Newest command the app sent to the engine; throws if none has been sent yet.
     */
    private String lastCommand() {
        List<String> sent = engine.sentCommands;
        return sent.get(sent.size() - 1);
    }

    /**
     * Adds a "com.google" account to the shadow AccountManager and stores a token for it under
     * SCOPE, so later token requests for that account return the given string.
     */
    private void googleAccount(String email, String token) {
        Account account = new Account(email, "com.google");
        shadowOf(AccountManager.get(app)).addAccount(account);
        AccountManager.get(app).setAuthToken(account, SCOPE, token);
    }

    @Test
    public void passwordLogin() {
        // An empty e-mail must leave an error on the field and keep the dialog open. A filled one
        // sends "login <email> <password> <nickname>\n" and saves the address.
        LoginActivity login = open(new Intent(app, LoginActivity.class));
        login.findViewById(R.id.login_gmail).performClick();
        VDialog dialog = (VDialog) ShadowDialog.getLatestDialog();
        EditText email = (EditText) dialog.findViewById(R.id.email);
        email.setText("");
        ((EditText) dialog.findViewById(R.id.password)).setText("pw");
        dialog.findViewById(R.id.login_button).performClick();
        assertNotNull(email.getError());
        assertTrue(dialog.isShowing());

        email.setText("anna@example.com");
        dialog.findViewById(R.id.login_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("anna@example.com", Preference.getLastUsername());
        assertEquals("login anna@example.com pw cam\n", lastCommand());

        // Simulates the engine reporting success: LoginActivity must open MainActivity and finish.
        engine.callback.OnStateChange(VieManager.STATE_LOGIN_SUCCESSFUL);
        assertEquals(MainActivity.class.getName(), next(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordSendsAPasswordUserToLoginAndAnOAuthUserRenewsItsToken() {
        // Resetting the flag makes the next wrong password count as the first failure in a row.
        Preference.set2ndTimeFailure(false);
        Preference.setOAuthLogin(false);
        Preference.setAccessToken("pw");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, ActionHelper.getLaunchIntent(app)).setup().get();
        // First wrong password for a password user: MainActivity goes back to login without the
        // failure extra and finishes.
        engine.callback.OnStateChange(VieManager.STATE_WRONG_PASSWORD);
        Intent first = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), first.getComponent().getClassName());
        assertFalse(first.getBooleanExtra("com.miladex.EXTRA_FAILURE", false));
        assertTrue(main.isFinishing());

        main = Robolectric.buildActivity(MainActivity.class, ActionHelper.getLaunchIntent(app)).setup().get();
        // A second wrong password in a row adds the failure extra, and LoginActivity opened with
        // it shows the error_login dialog.
        engine.callback.OnStateChange(VieManager.STATE_WRONG_PASSWORD);
        Intent second = shadowOf(main).getNextStartedActivity();
        assertTrue(second.getBooleanExtra("com.miladex.EXTRA_FAILURE", false));
        LoginActivity login = open(second);
        assertEquals(app.getString(R.string.error_login), text((VDialog) ShadowDialog.getLatestDialog(), R.id.notify_title));

        googleAccount("anna@gmail.com", "fresh");
        // Same failure for an OAuth user whose stored e-mail has a Google account: MainActivity
        // stays open and logs in again with that account's current token.
        Preference.setOAuthLogin(true);
        Preference.setLastEmail("anna@gmail.com");
        main = Robolectric.buildActivity(MainActivity.class, ActionHelper.getLaunchIntent(app)).setup().get();
        engine.callback.OnStateChange(VieManager.STATE_WRONG_PASSWORD);
        // Lets the token lookup deliver its result on the main thread before the sent command is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertEquals("login anna@gmail.com fresh cam\n", lastCommand());
    }

    @Test
    public void googleAccountAndSignupPageLogin() throws Exception {
        // An installed Google Play services package makes the Google button start an account
        // picker for a result.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(gms);
        googleAccount("anna@gmail.com", "tok");
        LoginActivity login = open(new Intent(app, LoginActivity.class));
        login.findViewById(R.id.login_google).performClick();
        Intent picker = shadowOf(login).getNextStartedActivityForResult().intent;
        // Feeds the picker's answer back as if the user chose the account whose token was stored
        // above.
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "anna@gmail.com"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("login anna@gmail.com tok cam\n", lastCommand());
        // Logging in with a Google token marks the login as OAuth.
        assertTrue(Preference.getOAuthLogin());

        // A login from the sign-up page's web interface sends the given password and clears the
        // OAuth mark.
        new WebAppInterface(login).login("web@example.com", "secret");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("login web@example.com secret cam\n", lastCommand());
        assertFalse(Preference.getOAuthLogin());

        // An intent that carries an account name logs in with that account's token when the screen
        // opens.
        open(new Intent(app, LoginActivity.class).putExtra(OAuthManager.EXTRA_ACCOUNTNAME, "anna@gmail.com"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("login anna@gmail.com tok cam\n", lastCommand());
    }

    @Test
    public void firstRunNicknameHelpAndContact() {
        // Removing the key makes the screen take its first-run path. It must clear the flag and
        // log the APP_INIT_INSTALL event.
        Preference.getPersist().edit().remove("PREF_IS_FIRST_INSTALL").commit();
        LoginActivity login = open(new Intent(app, LoginActivity.class));
        assertFalse(Preference.getFirstInstall());
        assertTrue(FlurryAgent.events.toString().contains("APP_INIT_INSTALL"));

        EditText nick = (EditText) login.findViewById(R.id.nickname);
        // "Kitchen" has seven characters and the cursor sits after the last one. Appending "X"
        // would make eight, but the field keeps "Kitchen" and shows the device_name_max toast.
        nick.setText("Kitchen");
        nick.setSelection(7);
        nick.getText().append("X");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Kitchen", nick.getText().toString());
        assertEquals(app.getString(R.string.device_name_max), ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.help).performClick();
        assertEquals("http://app-vendor.example/manual.html", shadowOf(login).getNextStartedActivity().getDataString());
        // Drains main-thread work queued by the help click before the contact button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.contact_us).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_SEND, shadowOf(login).getNextStartedActivity().getAction());
    }

    @Test
    public void userAgreementDialog() {
        LoginActivity login = open(new Intent(app, LoginActivity.class));
        // The key is removed after the screen opens, so only the dialog's own outcome decides the
        // flag checked below.
        Preference.getPersist().edit().remove("PREF_IS_FIRST_INSTALL").commit();
        LoginUtil.showUserAgreementDialog(login, "Terms");
        VDialog dialog = (VDialog) ShadowDialog.getLatestDialog();
        assertEquals("Terms", text(dialog, R.id.notify_message));
        // Declining the agreement finishes the login screen.
        dialog.findViewById(R.id.notify_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());

        login = open(new Intent(app, LoginActivity.class));
        LoginUtil.showUserAgreementDialog(login, "Terms");
        // Accepting leaves the screen open and the first-install flag false.
        ShadowDialog.getLatestDialog().findViewById(R.id.notify_positive).performClick();
        assertFalse(Preference.getFirstInstall());
        assertFalse(login.isFinishing());
    }
}
