package com.miladex.login;

import android.webkit.JavascriptInterface;

import com.miladex.sender.SenderLoginActivity;

/**
 * Registered as "Android" with the sign-up page's web view: the page logs in the account it has
 * just created.
 */
public class WebAppInterface {
    private final SenderLoginActivity _activity;

    public WebAppInterface(SenderLoginActivity activity) {
        _activity = activity;
    }

    @JavascriptInterface
    public void login(final String user, final String password) {
        // The page calls in on a thread of the web view.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _activity.login(user, password);
            }
        });
    }
}
