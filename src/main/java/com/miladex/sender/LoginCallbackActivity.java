/*
 * Receives the OAuth redirect URI, strips the leading slash from its path and compares the result
 * with LoginHelper.callbackPath. A different path is handed on to whichever of three known
 * packages owns that redirect. A matching path with no code query parameter restarts login. A
 * matching path with a code stores it and relaunches the main screen in a fresh task.
 */
package com.miladex.sender;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.miladex.R;
import com.miladex.analytics.Analytics;
import com.miladex.base.AppResources;
import com.miladex.base.AppSettings;
import com.miladex.login.LoginHelper;
import com.miladex.util.ActionHelper;
import com.miladex.util.Logger;

import org.apache.commons.lang3.StringUtils;

/**
 * Handle redirect from oauth server
 */
public class LoginCallbackActivity extends Activity {
    /**
     * Redirect paths are read once from string resources when the class loads;
     * forwardToOriginalApp compares the slash-stripped path against each one.
     */
    private static final String tvRedirect = AppResources.getString(R.string.oauth_redirect_tv);
    private static final String fmpRedirect = AppResources.getString(R.string.oauth_redirect_fmp);
    private static final String nvRedirect = AppResources.getString(R.string.oauth_redirect_nv);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String path = null;
        if (intent.getData() != null) {
            path = intent.getData().getPath();
        }
        if (StringUtils.isEmpty(path)) {
            finish();
            return;
        }
        // The URI path always starts with a slash, so a path such as /x becomes x before it is
        // compared with the callback path and the redirect strings.
        path = path.substring(1);
        if (! LoginHelper.callbackPath.equals(path)) {
            // It is another app's callback, forward the intent
            forwardToOriginalApp(path);
            finish();
            return;
        }

        String code = intent.getData().getQueryParameter("code");
        if (StringUtils.isEmpty(code)) {
            String err = intent.getData().getQueryParameter("error");
            Logger.warn("Didn't get code: %s", err);
            Analytics.trackError("ERR_LOGIN", err);
            // Without a code, the error parameter is only logged and tracked, and the login flow
            // starts over from this activity.
            LoginHelper.startLogin(this);
            return;
        }
        Logger.debug("Successfully get code");
        openMainWithCode(this, code);
    }

    /**
     * Forwards the callback to the app that owns the redirect path
     */
    void forwardToOriginalApp(String path) {
        Logger.warn("forwardIntentToOriginalApp path %s", path);
        String pkg = null;
        if (tvRedirect.equals(path)) {
            pkg = "com.miladex";
        } else if (fmpRedirect.equals(path)) {
            pkg = "us.trackview";
        } else if (nvRedirect.equals(path)) {
            pkg = "net.trackview.nv";
        }
        if (pkg != null) {
            // Copies the incoming intent, keeping its data URI, and retargets it at the same
            // activity class inside the owning package. A path that matches none of the three
            // redirects is not forwarded.
            Intent intent = new Intent(getIntent());
            intent.setClassName(pkg, "com.miladex.sender.LoginCallbackActivity");
            startActivity(intent);
            finish();
        }
    }

    /**
     * Saves the code before launching main. The new-task plus clear-task flags replace the whole
     * back stack, so back navigation cannot reach the callback screen again.
     */
    public static void openMainWithCode(Activity caller, String code) {
        Intent intent = ActionHelper.newMainIntent(caller);
        AppSettings.saveAuthCode(code);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        caller.startActivity(intent);
        caller.finish();
    }

}
