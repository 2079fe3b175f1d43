/*
 * Runs fetchToken off the main thread for the account mEmail, typed as the first of
 * OAuthManager.ACCOUNT_TYPES, and handles the outcome on the main thread. Any exception is logged
 * and treated as no token. A null token posts LoadingEvent(false) and stops. A token gets its time
 * stored, the email is saved as both last email and username, OAuth login is set, and the
 * application then logs in.
 */
package com.miladex.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.AsyncTask;

import com.miladex.base.Preference;
import com.miladex.base.VApplication;
import com.miladex.base.VieApplication;
import com.miladex.event.Events;
import com.miladex.util.VLog;

/**
 * Gets an OAuth token for a Google account from the account manager, keeps the account as the
 * login and logs in with the token.
 */
public abstract class AbstractGetNameTask extends AsyncTask<Void, Void, String> {
    /**
     * Shared by every task. Only onPreExecute and onPostExecute change it.
     */
    public static boolean isRunning = false;

    protected Activity mActivity;
    protected String mEmail;
    protected String mScope;

    AbstractGetNameTask(Activity activity, String email, String scope) {
        mActivity = activity;
        mEmail = email;
        mScope = scope;
    }

    /**
     * The token, or null when there is none yet.
     */
    protected abstract String fetchToken(AccountManager manager, Account account) throws Exception;

    @Override
    protected void onPreExecute() {
        isRunning = true;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            Account account = new Account(mEmail, OAuthManager.ACCOUNT_TYPES[0]);
            return fetchToken(AccountManager.get(VApplication.context()), account);
        } catch (Exception e) {
            VLog.e("fetchToken %s: %s", mEmail, e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String token) {
        isRunning = false;
        if (token == null) {
            Events.post(new LoginActivity.LoadingEvent(false));
            return;
        }
        OAuthManager.storeLastTokenTime(token);
        Preference.setLastEmail(mEmail);
        Preference.setLastUsername(mEmail);
        Preference.setOAuthLogin(true);
        ((VieApplication) VApplication.context()).doLogin();
    }
}
