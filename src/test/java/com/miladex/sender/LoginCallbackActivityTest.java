/*
 * Opens the login callback activity with redirect URIs and checks which activity it starts next. A
 * redirect carrying a code saves it and opens the main screen in a cleared task; one without a
 * code records the error with the analytics agent and restarts the login page through a view
 * intent; a redirect on another app's callback path is forwarded unchanged to that app's package.
 */
package com.miladex.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.flurry.android.FlurryAgent;
import com.miladex.base.Preference;
import com.miladex.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginCallbackActivityTest {

    private Intent redirect(String uri) {
        // The URI is delivered as the VIEW intent's data, and the first activity the callback
        // starts is returned.
        LoginCallbackActivity activity = Robolectric.buildActivity(LoginCallbackActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void codeOpensMainWithTheCodeSaved() {
        Intent main = redirect("miladex://oauth/callback_tv?code=abc");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The code is stored in the persistent preferences under PREF_AUTH_CODE.
        assertEquals("abc", Preference.getPersist().getString("PREF_AUTH_CODE", null));
    }

    @Test
    public void missingCodeIsLoggedAndLoginStartsAgain() {
        Intent login = redirect("miladex://oauth/callback_tv?error=access_denied");
        assertEquals(Intent.ACTION_VIEW, login.getAction());
        assertTrue(login.getDataString().startsWith("http://app-vendor.example/oauth/login"));
        // The error value from the query string reaches the recorded analytics events.
        assertTrue(FlurryAgent.events.toString().contains("access_denied"));
    }

    @Test
    public void anotherAppsRedirectIsForwarded() {
        // Only the callback path segment differs from this app's own, and the intent data is
        // passed through unchanged.
        Intent forward = redirect("miladex://oauth/callback_fmp?code=abc");
        assertEquals("us.trackview", forward.getComponent().getPackageName());
        assertEquals("miladex://oauth/callback_fmp?code=abc", forward.getDataString());
    }
}
