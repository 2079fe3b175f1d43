package com.miladex.sender;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.miladex.R;
import com.miladex.base.Preference;
import com.miladex.base.VieApplication;
import com.miladex.event.Events;
import com.miladex.event.StateChangeEvent;
import com.miladex.login.BaseLoginActivity;
import com.miladex.login.LoginErrors;
import com.miladex.login.LoginHelper;
import com.miladex.util.ActionHelper;
import com.miladex.vie.VieManager;

/**
 * Login with an account and password, or on the web. The engine's answer decides: a successful
 * login opens the main screen, a wrong password explains what may be wrong.
 */
public class SenderLoginActivity extends BaseLoginActivity {
    /**
     * Set by the subclass in init().
     */
    protected int layoutId;
    protected View _loginWebBt;
    protected View _webCtr;
    protected WebView _webview;
    protected boolean _webviewInited;
    protected EditText _emailVw;
    protected EditText _passwordVw;
    protected View _loginBt;
    protected String _lastUsername;
    protected String _lastPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        init();
        super.onCreate(savedInstanceState);
        Events.register(this);
    }

    @Override
    protected void onDestroy() {
        Events.unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void init() {
        _lastUsername = Preference.getLastUsername();
        _lastPassword = Preference.getLastPassword();
    }

    /**
     * The web login button joins the form; the web page covers the screen while it is shown.
     */
    @Override
    protected void initViews() {
        Button webLogin = new Button(this);
        webLogin.setText(R.string.login_web);
        webLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHelper.startLogin(SenderLoginActivity.this);
            }
        });
        ((ViewGroup) findViewById(R.id.login_form)).addView(webLogin);
        _loginWebBt = webLogin;
        _webview = new WebView(this);
        _webCtr = _webview;
        _webCtr.setVisibility(View.GONE);
        addContentView(_webCtr, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initView();
    }

    protected void initView() {
    }

    /**
     * Accounts are made on the web login page.
     */
    @Override
    protected void onSignupClicked() {
        LoginHelper.startLogin(this);
    }

    /**
     * Refuses an empty account or password on the form; otherwise logs in.
     */
    protected boolean attemptLogin() {
        String user = _emailVw.getText().toString().trim();
        String password = _passwordVw.getText().toString();
        EditText empty = TextUtils.isEmpty(user) ? _emailVw : TextUtils.isEmpty(password) ? _passwordVw : null;
        if (empty != null) {
            empty.setError(getString(R.string.error_field_required));
            empty.requestFocus();
            return false;
        }
        login(user, password);
        return true;
    }

    /**
     * Keeps the nickname and the account, then sends them to the engine.
     */
    public void login(String user, String password) {
        saveNickname();
        Preference.setLastUsername(user);
        Preference.setLastPassword(password);
        Preference.setOAuthLogin(false);
        ((VieApplication) getApplication()).doLogin();
    }

    /**
     * The account picker or the browser takes the screen: the nickname typed so far is kept for
     * the login that follows.
     */
    @Override
    protected void onPause() {
        saveNickname();
        super.onPause();
    }

    public void onEventMainThread(StateChangeEvent event) {
        if (VieManager.STATE_LOGIN_SUCCESSFUL.equals(event.state)) {
            startActivity(ActionHelper.newMainIntent(this));
            finish();
        } else if (VieManager.STATE_WRONG_PASSWORD.equals(event.state)) {
            LoginErrors.show(this);
        }
    }
}
