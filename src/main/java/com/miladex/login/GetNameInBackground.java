package com.miladex.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;

/**
 * Renews the token with no screen: if the user must allow access again, the system shows a
 * notification.
 */
public class GetNameInBackground extends AbstractGetNameTask {

    public GetNameInBackground(Activity activity, String email, String scope) {
        super(activity, email, scope);
    }

    @Override
    protected String fetchToken(AccountManager manager, Account account) throws Exception {
        return manager.blockingGetAuthToken(account, mScope, true);
    }
}
