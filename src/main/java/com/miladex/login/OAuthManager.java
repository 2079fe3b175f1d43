package com.miladex.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.android.gms.common.AccountPicker;
import com.miladex.R;
import com.miladex.base.Preference;
import com.miladex.base.VApplication;
import com.miladex.base.VDevice;
import com.miladex.event.Events;
import com.miladex.util.VLog;

public class OAuthManager {

    public static enum Type{
        FOREGROUND, BACKGROUND, BACKGROUND_WITH_SYNC;
    }

    /**
     * Type to use with AccountManagerKeys#KEY_ACCOUNT_TYPE to filter for other
     * Google accounts during account choose
     */
    public static final String[] ACCOUNT_TYPES = {"com.google"};

    /**
     * M: WEB login method indicator
     */
    public static final String TYPE_WEB = "WEB";
    /**
     * M: Native login method indicator
     */
    public static final String TYPE_NATIVE = "NATIVE";
    public static String TYPE_KEY = "type_key";


    public static final String EXTRA_ACCOUNTNAME = "EXTRA_ACCOUNTNAME";

    /**
     * Request code for picking a Google account
     */
    public static final int REQUEST_CODE_PICK_ACCOUNT = 1000;
    /**
     * Request code for recovering from a failed authentication attempt
     */
    public static final int REQUEST_CODE_RECOVER_FROM_AUTH_ERROR = 1001;
    /**
     * Request code for recovering from a Google Play services error
     */
    public static final int REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR = 1002;

    // M: access token timeout value
    public static final long ACCESS_TOKEN_TIMEOUT = 1000 * 60 * 30;
    private Activity mActivity;

    private static final String SCOPE = "oauth2:https://www.googleapis.com/auth/googletalk";
    private String mEmail;

    public OAuthManager(Activity context){
        mActivity = context;
    }

    public void onCreate(Bundle extras){

        // for auto token fetch
        if (extras != null && extras.containsKey(EXTRA_ACCOUNTNAME)) {
            mEmail = extras.getString(EXTRA_ACCOUNTNAME);
            getTask(mEmail, SCOPE, Type.FOREGROUND).execute();
        }
    }

    public static boolean isAccessTokenExpired() {
        long lastTime = Preference.get().getLong(
                "PREF_LAST_GTOKEN_TIME", 0);
        long current = System.currentTimeMillis();
        return current - lastTime > ACCESS_TOKEN_TIMEOUT;
    }

    public static void storeLastTokenTime(String token) {
    	if (token == null) return;
        // Store this auth time.
        Preference.setLong("PREF_LAST_GTOKEN_TIME", System.currentTimeMillis());
        Preference.setLastOAuthToken(token);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case REQUEST_CODE_PICK_ACCOUNT:
            // Receiving a result from the AccountPicker
            if (resultCode == Activity.RESULT_OK) {
                mEmail = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                // With the account name acquired, go get the auth token.
                getUsername();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // The account picker dialog closed without selecting an account.
                // Notify users that they must pick an account to proceed.
            	VApplication.showToastMust("Please pick an account");
            }
            break;
        case REQUEST_CODE_RECOVER_FROM_AUTH_ERROR:
        case REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR:
            // Receiving a result that follows a GoogleAuthException, try auth again
            handleAuthorizeResult(resultCode, data);
            break;
        }
    }

    public static boolean isNativeLogin(){
        String authType = Preference.getOAuthType();
        return authType.equals(OAuthManager.TYPE_NATIVE);
    }

    private void handleAuthorizeResult(int resultCode, Intent data) {
        if (data == null) {
        	VApplication.showToast(R.string.unknown_error);
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            VLog.i("Retrying");
            getTask(mEmail, SCOPE).execute();
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
        	VApplication.showToast(R.string.authorize_app_login);
        }
        else {
        	VApplication.showToast(R.string.unknown_error);
        }
    }

    /**
     * Attempt to retrieve an auth token.
     * If the account is not yet known, invoke the picker. Once the account is known,
     * start an instance of the AsyncTask to get the auth token and do work with it.
     */
    public void getUsername() {
        if (mEmail == null) {
            pickUserAccount();
        } else {
            if (isDeviceOnline()) {
                getTask(mEmail, SCOPE, Type.FOREGROUND).execute();
                LoginActivity.LoadingEvent event = new LoginActivity.LoadingEvent(true);
            	Events.post(event);
            } else {
            	VApplication.showToastMust( "No network connection available");
            }
        }
    }

    /**
     * Shows the Google account picker, preselecting the device's default account.
     */
    public void pickUserAccount() {
        Account account = VDevice.getDefaultAccount();
        Intent intent = AccountPicker.newChooseAccountIntent(account, null, ACCOUNT_TYPES, false, null, null, null, null);
        mActivity.startActivityForResult(intent, REQUEST_CODE_PICK_ACCOUNT);
    }

    /**
     * Checks whether the device currently has a network connection
     */
    private boolean isDeviceOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    public static void startBGTask(){
        if(!AbstractGetNameTask.isRunning){
            new GetNameInBackground(null, Preference.getLastEmail(), SCOPE).execute();
        }
    }

    private AbstractGetNameTask getTask(String email, String scope) {
        return getTask(email, scope, Type.BACKGROUND);
    }

    private AbstractGetNameTask getTask(String email, String scope, Type type) {
        AbstractGetNameTask task;
        switch (type){
        case FOREGROUND:
            task = new GetNameInForeground(mActivity, email, scope);
            break;
        default:
            task = new GetNameInBackground(mActivity, email, scope);
        }
        return task;
    }

    public static class OAuthLoginEvent {
		public String email;
		public String token;
		public OAuthLoginEvent(String email, String token){
			this.email = email;
			this.token = token;
		}
	}
}
