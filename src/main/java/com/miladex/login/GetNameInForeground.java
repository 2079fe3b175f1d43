package com.miladex.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Asks for the token while the login screen is shown: if the user must allow access first, the
 * screen opens the permission page and retries on its result.
 */
public class GetNameInForeground extends AbstractGetNameTask {

    public GetNameInForeground(Activity activity, String email, String scope) {
        super(activity, email, scope);
    }

    @Override
    protected String fetchToken(AccountManager manager, Account account) throws Exception {
        Bundle result = manager.getAuthToken(account, mScope, null, false, null, null).getResult();
        Intent permission = result.getParcelable(AccountManager.KEY_INTENT);
        if (permission != null) {
            mActivity.startActivityForResult(permission, OAuthManager.REQUEST_CODE_RECOVER_FROM_AUTH_ERROR);
            return null;
        }
        return result.getString(AccountManager.KEY_AUTHTOKEN);
    }
}
