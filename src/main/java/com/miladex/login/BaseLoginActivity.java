/*
 * Base for the login screens. On create it turns off the window animation, runs first-launch and
 * failure-error handling, and fills the nickname field. A watcher keeps the nickname within
 * Nickname.MAX_LENGTH as the user types. saveNickname writes the edited name back to Prefs.
 * Subclasses supply the signup action and may override initViews and onFirstLaunch.
 */
package com.miladex.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.miladex.R;
import com.miladex.base.DisplayUtils;
import com.miladex.base.InfoBuilder;
import com.miladex.base.Prefs;
import com.miladex.base.VFragmentActivity;
import com.miladex.base.VieApplication;
import com.miladex.analytics.Analytics;
import com.miladex.util.IntentUtils;

public abstract class BaseLoginActivity extends VFragmentActivity {
    @BindView(R.id.nickname) EditText _nickEt;
    @BindView(R.id.help) TextView _helpBt;
    @BindView(R.id.contact_us) TextView _contactUs;
    @BindView(R.id.sub_tv) View _subTitle;
    @BindView(R.id.login_logo_area) View _loginLogoArea;
    @BindView(R.id.signup) TextView _signupBt;

    protected String nickname;
    /**
     * Bound to the main looper, so any work posted to it runs on the UI thread no matter which
     * thread posts it.
     */
    protected android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0 clears the window's animation style, so the screen appears without a
        // transition.
        getWindow().setWindowAnimations(0);
        setupState();
        initViews();
    }

    void setupState() {
        boolean isFirst = Prefs.isFirstRun();
        // On tablets and small screens this whole block is skipped, so the first-run flag is not
        // cleared and onFirstLaunch is not called there.
        if(!DisplayUtils.isTablet() && !DisplayUtils.isSmallScreen()) {
            if (isFirst) {
                Analytics.logEvent("APP_INIT_INSTALL");
                onFirstLaunch();
                // Cleared after the hook, so the analytics event and onFirstLaunch happen only on
                // the first launch that reaches this branch.
                Prefs.clearFirstRun();
            } else {
                // any error?
                Intent intent = getIntent();
                // The login error is shown only when the starting intent carries this extra as
                // true; a missing extra counts as no failure.
                boolean isFailure = intent.getBooleanExtra("com.miladex.EXTRA_FAILURE", false);
                if (isFailure) {
                    LoginErrors.show(this);
                }
            }
        }

        // Initialised only while the count is zero, so later launches keep their stored count.
        if(Prefs.getLaunchCount() == 0) {
            Prefs.initLaunchCount();
        }

        String formattedName = NameFormatter.format(Prefs.getNickname());
        _nickEt.setText(formattedName);
        _nickEt.addTextChangedListener(new TextWatcher() {
            // Holds the text passed to beforeTextChanged so that afterTextChanged can check its
            // length.
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = _nickEt.getSelectionStart();
                selectionEnd = _nickEt.getSelectionEnd();
                // max name length is 7
                if (temp.length() > Nickname.MAX_LENGTH) {
                    VieApplication.showToast(R.string.device_name_max, Toast.LENGTH_SHORT);
                    // With the cursor at position 0 nothing precedes it, so nothing is deleted and
                    // the over-long text stays.
                    if(selectionStart > 0) {
                        // Removes the character before the cursor plus any selected range; with
                        // the cursor at 8 after typing, index 7 up to 8 is deleted, which is one
                        // character.
                        s.delete(selectionStart - 1, selectionEnd);
                        int tempSelection = selectionStart;
                        // Writes the trimmed text back and puts the cursor at the start position
                        // recorded before the deletion.
                        _nickEt.setText(s);
                        _nickEt.setSelection(tempSelection);
                    }
                }
            }
        });
    }

    /**
     * The raw field text stays in nickname for subclasses, while Prefs receives the stripped and
     * then sanitised form.
     */
    protected void saveNickname() {
        nickname = _nickEt.getText().toString();
        Prefs.setNickname(NameFormatter.sanitize(NameFormatter.strip(nickname)));
    }

    @Override
    protected void initViews() {}

    // called when the first app launch
    protected void onFirstLaunch() {}

    /**
     * Subclasses decide what signup does; the binding class attaches this method to the signup
     * view.
     */
    @OnClick(R.id.signup) protected abstract void onSignupClicked();

    @OnClick(R.id.help)
    void onHelpClicked() {
        // The manual page is chosen by whether the device language is Chinese.
        String url = DisplayUtils.isChinese()? "http://app-vendor.example/cn/manual.html" : "http://app-vendor.example/manual.html";
        IntentUtils.start(this, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @OnClick(R.id.contact_us)
    void onContactUsClicked() {
        InfoBuilder.contactUs(this);
    }
}
