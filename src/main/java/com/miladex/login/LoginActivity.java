/*
 * Provides the login screen on top of SenderLoginActivity. init sets the layout before the base
 * init runs, and initView wires the login and sign-up buttons. Without Play services, or on a
 * China build, the screen keeps only the email button, which opens a login dialog. The Google
 * button goes through OAuthManager, which relies on activity results being forwarded to it.
 * Sign-up opens either the system add-account screen or a web page in the inherited webview that
 * has a JavaScript bridge.
 */
package com.miladex.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.miladex.R;
import com.miladex.base.Preference;
import com.miladex.base.VDevice;
import com.miladex.sender.SenderLoginActivity;
import com.miladex.ui.notify.VDialog;
import com.miladex.util.NotifyHelper;
import com.miladex.util.ViewHelper;

public class LoginActivity extends SenderLoginActivity {

	protected TextView _loginGmailBt;
	protected View _loginGoogleBt;
	protected TextView _subTitle;
	protected CheckedTextView _pwdCb;
	protected View _loginForm;
	protected View _loginStatusVw;
	protected View _signupBt;

	/**
	 * Built with this activity so it can start the account picker; it sees the picker's result
	 * only because onActivityResult forwards it.
	 */
	protected OAuthManager oauthManger = new OAuthManager(this);

	private static final boolean CN_SIGNUP_INTENT = false;

	private Runnable testLogin = new Runnable() {
		@Override
		public void run() {
			new WebAppInterface(LoginActivity.this).login("testuser", "12345");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewHelper.showActionbar(this, false);

		Bundle extras = getIntent().getExtras();
		// When the extras carry EXTRA_ACCOUNTNAME, OAuthManager stores that account and starts a
		// foreground token fetch straight away, without the picker.
		oauthManger.onCreate(extras);
	}


	@Override
	protected void init() {
		// layoutId is assigned before delegating to the base init.
		layoutId = R.layout.activity_login;
		super.init();
	}


	@Override
	protected void initView() {
		_loginForm = findViewById(R.id.login_form);
		_pwdCb = (CheckedTextView) findViewById(R.id.password_cb);
		_subTitle = (TextView) findViewById(R.id.sub_tv);
		_loginStatusVw = findViewById(R.id.login_status);

		_loginGmailBt = (TextView) findViewById(R.id.login_gmail);
		_loginGmailBt.setOnClickListener(_loginClicked);
		_loginGoogleBt = findViewById(R.id.login_google);
		_loginGoogleBt.setOnClickListener(_loginClicked);
		_loginGoogleBt.requestFocus();
		View orTv = findViewById(R.id.or_tv);
		_signupBt = findViewById(R.id.signup);
		_signupBt.setOnClickListener(_signupClicked);

		// fullLogin is true only with Play services on a non-China build. Otherwise the email
		// button is relabelled as plain login and loses its left icon, and the web button, Google
		// button and "or" label are hidden.
		boolean fullLogin = VDevice.hasGooglePlayService() && !VDevice.isChinaBuild();
		if (!fullLogin) {
			ViewHelper.setVisibility(_loginGmailBt, true);
			ViewHelper.setVisibility(_loginWebBt, false);
			ViewHelper.setVisibility(_loginGoogleBt, false);
			_loginGmailBt.setText(R.string.login);
			ViewHelper.setLeftDrawable(_loginGmailBt, 0);
			ViewHelper.setVisibility(orTv, false);
		}
	}


	private View.OnClickListener _loginClicked = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// getUsername opens the account picker when no account is known. Otherwise, if the
			// device is online, it starts the token fetch and posts LoadingEvent(true).
			if (view == _loginGoogleBt) {
				// turn on google account login
				oauthManger.getUsername();
			} else if (view == _loginGmailBt) {
				showGmailLoginDialog();
			}
		}

	};


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarded first: OAuthManager handles the pick-account request (1000) and the two
		// recovery requests (1001, 1002) and ignores other codes.
		oauthManger.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}


	private View.OnClickListener _signupClicked = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (VDevice.isChinaBuild()){
				showChinaSignup();
			}
			else {
				Intent intent = new Intent(android.provider.Settings.ACTION_ADD_ACCOUNT);
				// Limits the system add-account screen to the "com.google" account type from
				// OAuthManager.ACCOUNT_TYPES.
				intent.putExtra(android.provider.Settings.EXTRA_ACCOUNT_TYPES, OAuthManager.ACCOUNT_TYPES);
				startActivity(intent);
			}
		}
	};


	private void showChinaSignup() {
		// The host comes from the PREF_SIGNUP_HOST preference, falling back to the literal
		// default, and is formatted into the signup_url string resource.
		String url = getString(R.string.signup_url, Preference.get().getString("PREF_SIGNUP_HOST", "203.0.113.10"));
		// The page is loaded only once; after that, repeat taps just show the container again,
		// until resetWebview clears the flag.
		if (!_webviewInited) {
			initWebView(url);
		}
		ViewHelper.setVisibility(_webCtr, true);
	}


	@Override
    protected void onDestroy() {
        resetWebview();
        super.onDestroy();
    }


	private void initWebView(String url) {
		_webview.getSettings().setJavaScriptEnabled(true);
		_webview.setWebChromeClient(new WebChromeClient());
		_webview.setWebViewClient(new WebViewClient());
		// Page scripts reach WebAppInterface under the name "Android"; this only works because
		// JavaScript is enabled above.
		_webview.addJavascriptInterface(new WebAppInterface(this), "Android");
		_webview.loadUrl(url);
		_webviewInited = true;
	}


	public void resetWebview() {
		_webviewInited = false;
	}


	private View.OnClickListener pwdCbClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Flips the checkbox and shows the password when it is checked (null transformation)
			// or masks it when unchecked.
			boolean checked = !_pwdCb.isChecked();
			_pwdCb.setChecked(checked);
			if (checked)
				_passwordVw.setTransformationMethod(null);
			else
				_passwordVw.setTransformationMethod(new PasswordTransformationMethod());
		}
	};

	private void showGmailLoginDialog() {
		final VDialog dialog = NotifyHelper.getVDialogCancelable(this);

		View v = ViewHelper.inflateById(this,R.layout.dialog_login_gmail);
		dialog.setContent(v);
    	dialog.setTitle(R.string.login);

    	// Points the inherited field references at the dialog's views and prefills them with the
    	// last username and password.
    	_emailVw = (EditText)v.findViewById(R.id.email);
		_emailVw.setText(_lastUsername);
    	_passwordVw = (EditText)v.findViewById(R.id.password);
		_passwordVw.setText(_lastPassword);
    	_loginBt = v.findViewById(R.id.login_button);

		_loginBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes and the keyboard hides only when attemptLogin returns true;
				// otherwise the dialog stays open for correction.
				if (attemptLogin()){
					dialog.dismiss();
					VDevice.hideSoftKeyboard(_passwordVw);
				}
			}
		});
    	dialog.show();
	}

	/**
	 * Posted by OAuthManager.getUsername with show set to true once an online foreground token
	 * fetch starts.
	 */
	public static class LoadingEvent {
		public boolean show;
		public LoadingEvent(boolean show) {
			this.show = show;
		}
	}
}
