package com.miladex.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.miladex.R;
import com.miladex.base.VApplication;

/**
 * Login through the web: the browser signs the user in and sends a code back to
 * LoginCallbackActivity, at "miladex://oauth/" + callbackPath.
 */
public class LoginHelper {
    public static String callbackPath = VApplication.string(R.string.oauth_redirect_tv);

    private static final String LOGIN_URL = "http://app-vendor.example/oauth/login?redirect_uri=";

    public static void startLogin(Activity activity) {
        String redirect = "miladex://oauth/" + callbackPath;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LOGIN_URL + Uri.encode(redirect))));
    }
}
