/*
 * Exercises three standalone views on a bare activity: the passcode lock, the set-passcode dialog
 * and the resolution picker. The test object subscribes to the event bus to count login events. A
 * looper drain after each click and after each test lets ButterKnife's re-enabling post run, so
 * the next click is not ignored. Preferences are seeded before each view is built, so the values
 * the views check are already in place.
 */
package com.miladex.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.miladex.R;
import com.miladex.base.Preference;
import com.miladex.base.ResolutionSettings;
import com.miladex.event.Events;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private int logins;

    /**
     * Called by the event bus for each login event while this object is registered; the count
     * shows whether an entry was accepted.
     */
    public void onEvent(PasscodeProtectionView.LoginEvent event) {
        logins++;
    }

    /** ButterKnife ignores clicks until its re-enabling post has run. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void enter(PasscodeProtectionView view, String text) {
        ((EditText) view.findViewById(R.id.password)).setText(text);
        view.findViewById(R.id.login_button).performClick();
        idle();
    }

    @Test
    public void passcodeUnlocksWithFadeAndLoginEvent() {
        Preference.setString("PREF_PASSCODE", "1234");
        Preference.setLastPassword("secret");
        Events.register(this);
        PasscodeProtectionView view = new PasscodeProtectionView(activity);
        activity.setContentView(view);
        EditText pwd = (EditText) view.findViewById(R.id.password);

        // While the view checks the passcode, the login password is rejected: the field shows the
        // wrong-password error, keeps its text and no event fires.
        enter(view, "secret");
        assertEquals(activity.getString(R.string.wrong_password), pwd.getError());
        assertEquals("secret", pwd.getText().toString());
        assertEquals(0, logins);

        // The stored passcode is accepted and fires one login event; after 600 ms of looper time
        // the fade has ended and the view is gone.
        enter(view, "1234");
        assertEquals(1, logins);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, view.getVisibility());

        // After reset, switching to login-password mode makes the password that was rejected
        // before succeed, giving the second event.
        view.reset();
        view.setUseLoginPwd(true);
        enter(view, "secret");
        assertEquals(2, logins);
        // Unregistering stops this instance from receiving events after the test.
        Events.unregister(this);
    }

    @Test
    public void setPasscodeDialog() {
        // A one-element array lets the anonymous callback hand the password back to the test.
        final String[] entered = new String[1];
        PasscodeProtectionView.PasswordCallback callback = new PasscodeProtectionView.PasswordCallback() {
            @Override
            public void onPasswordEntered(String password) {
                entered[0] = password;
            }
        };
        // A null current passcode opens the dialog for setting a first passcode.
        PasscodeProtectionView.showSetPasscodeDialog(activity, null, callback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = (EditText) ((ViewGroup) dialog.findViewById(R.id.notify_custom)).getChildAt(0);
        // Confirming an empty field sets an error, leaves the dialog open and does not call back.
        dialog.findViewById(R.id.notify_positive).performClick();
        assertEquals(activity.getString(R.string.pwd_should_not_empty), input.getError());
        assertTrue(dialog.isShowing());
        assertNull(entered[0]);
        input.setText("4321");
        // A non-empty entry reaches the callback unchanged and closes the dialog.
        dialog.findViewById(R.id.notify_positive).performClick();
        assertEquals("4321", entered[0]);
        assertFalse(dialog.isShowing());

        // With protection marked enabled, cancelling the dialog shows a toast asking for a
        // passcode; the idle lets the toast post run first.
        Preference.setBoolean("PREF_PASSCODE_ENABLED", true);
        PasscodeProtectionView.showSetPasscodeDialog(activity, "4321", callback);
        ShadowDialog.getLatestDialog().findViewById(R.id.notify_negative).performClick();
        idle();
        assertEquals(activity.getString(R.string.set_passcode_to_enable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resolutionOptions() {
        // Index 2 is stored first, so the view opens with the third radio button checked.
        ResolutionSettings.setResolutionIndex(2);
        ResolutionOptionsView view = new ResolutionOptionsView(activity);
        RadioGroup group = (RadioGroup) view.findViewById(R.id.res_group);
        // The second option's label is the resolution written width by height.
        assertEquals("640 x 480", ((RadioButton) group.getChildAt(1)).getText().toString());
        assertTrue(((RadioButton) group.getChildAt(2)).isChecked());

        // Clicking a button alone does not save; setSelected writes the checked index, 3, back to
        // the settings.
        group.getChildAt(3).performClick();
        view.setSelected();
        assertEquals(3, ResolutionSettings.getResolutionIndex());
    }
}
