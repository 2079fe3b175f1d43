/*
 * Blocks the screen with a password field until the user types the stored passcode or, once
 * setUseLoginPwd(true) has been called, the login password. A correct entry hides the keyboard,
 * records the entry in AppSettings, fades the view out and posts a LoginEvent. A wrong entry puts
 * an error on the field. reset() puts the view back into its blocking state, so it can guard the
 * screen again after it has faded out. A static helper also shows a dialog for choosing a new
 * numeric passcode and passes the result to a callback.
 */
package com.miladex.main.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.miladex.R;
import com.miladex.base.AppResources;
import com.miladex.base.AppSettings;
import com.miladex.base.DeviceHelper;
import com.miladex.events.EventBus;
import com.miladex.ui.notify.NotifyDialog;
import com.miladex.util.DialogFactory;
import com.miladex.util.FragmentUtils;
import com.miladex.util.ViewUtils;
import com.miladex.util.anim.AnimatorEndListener;

import org.apache.commons.lang3.StringUtils;

public class PasscodeProtectionView extends FrameLayout {
    /**
     * Picks which stored value checkPassword compares against. It is false by default, so the
     * passcode is used.
     */
    private boolean useLoginPwd;
    private ObjectAnimator fadeAnimator;
    @BindView(R.id.password) EditText _pwdEt;

    public PasscodeProtectionView(Context context) {
        this(context, null);
    }

    public PasscodeProtectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public void setUseLoginPwd(boolean value) {
        useLoginPwd = value;
    }

    private void setup() {
        setBackgroundResource(R.color.ui_bg_light);
        inflate(getContext(), R.layout.view_passcode_protection, this);
        ButterKnife.bind(this);
        _pwdEt.requestFocus();
        _pwdEt.setOnEditorActionListener(editorActionListener);
        // Fades alpha from 1 to 0 over 500 ms. The end listener then sets the view GONE so it
        // stops taking touches, and reset undoes both.
        fadeAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hide();
            }
        });
        // Makes a fresh view start visible, opaque, and with an empty field that shows no error.
        reset();
    }

    public void reset() {
        setVisibility(VISIBLE);
        setAlpha(1f);
        _pwdEt.setText(null);
        _pwdEt.setError(null);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            // Handles the layout's login action and IME_NULL, which a hardware Enter key sends.
            // Any other action returns false, so it falls through to the default handling.
            if (actionId == R.id.login || actionId == EditorInfo.IME_NULL) {
                onLoginClicked();
                handled = true;
            }
            return handled;
        }
    };

    // Compares the input with either the login password or the passcode
    private boolean checkPassword() {
        // String.equals returns false when the stored value is null, so no input can unlock an
        // unset password.
        return _pwdEt.getText().toString().equals(useLoginPwd ? AppSettings.getLoginPassword() : AppSettings.getPasscode());
    }

    @OnClick(R.id.login_button)
    public void onLoginClicked() {
        if (checkPassword()) {
            DeviceHelper.hideKeyboard(_pwdEt);
            AppSettings.markPasscodeEntered();
            // The entry is marked and the event is posted at once, but the view itself only
            // disappears when the 500 ms fade ends.
            fadeAnimator.start();
            EventBus.post(new LoginEvent());
        }
        else {
            // The field keeps its text, so the user can correct it rather than retype it.
            _pwdEt.setError(AppResources.getString(R.string.wrong_password));
        }
    }

    /**
     * Posted on the EventBus after each successful unlock and carries no data.
     */
    public static class LoginEvent {

    }

    public interface PasswordCallback {
        void onPasswordEntered(String password);
    }

    /**
     * Returns without showing anything if the activity is not valid. The field is prefilled with
     * passcode and accepts digits only. OK with a non-empty value calls the callback, which may be
     * null, and dismisses the dialog. An empty value only sets an error on the field. Cancel and
     * backing out both show a toast when passcode protection is enabled.
     */
    public static void showSetPasscodeDialog(final Activity activity, String passcode, final PasswordCallback callback) {
        if (!FragmentUtils.isActivityValid(activity))
            return;

        final NotifyDialog dialog = DialogFactory.createDialog(activity);
        dialog.setTitle(R.string.set_protection_pwd);
        dialog.setMessage(R.string.set_protection_pwd_text);
        final EditText input = new EditText(activity);
        ViewUtils.setText(input, passcode);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.setCustomView(input);
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String password = input.getText().toString();
                if (StringUtils.isEmpty(password)) {
                    input.setError(AppResources.getString(R.string.pwd_should_not_empty));
                }
                else {
                    if (callback != null)
                        callback.onPasswordEntered(password);
                    DeviceHelper.hideKeyboard(input);
                    dialog.dismiss();
                }
            }
        });
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showEnablePasscodeHint();
                DeviceHelper.hideKeyboard(input);
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                showEnablePasscodeHint();
            }
        });
        dialog.show();
        // Raises the keyboard for the prefilled field once the dialog has been shown.
        DeviceHelper.showKeyboard(input);
    }

    private static void showEnablePasscodeHint() {
        if (AppSettings.isPasscodeEnabled())
            AppResources.showToast(R.string.set_passcode_to_enable);
    }
}
