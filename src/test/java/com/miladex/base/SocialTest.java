/*
 * Checks the intents that Social and EmailHelper start from a real activity: app sharing, store
 * links and the support mail. Each call is read back as the activity's next started intent.
 */
package com.miladex.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.miladex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareGoesThroughAChooserOrFacebook() {
        Social.shareApp(activity, true);
        // Without Facebook installed, the share goes through a chooser whose EXTRA_INTENT holds
        // the share intent itself.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("&referrer=utm_source%3Dandroid_share"));

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = Social.FACEBOOK_PACKAGE;
        // Once the Facebook package is installed, the share intent targets it directly, and its
        // text ends with the URL-encoded &utm_medium=fb.
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        Social.shareApp(activity, true);
        share = next();
        assertEquals(Social.FACEBOOK_PACKAGE, share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("%26utm_medium%3Dfb"));
    }

    @Test
    public void storeLinks() {
        Social.goPro(activity);
        // Each store link is a started intent whose data is the matching GOOGLE_PLAY_URI constant.
        assertEquals(VApplication.GOOGLE_PLAY_URI_PRO, next().getDataString());
        Social.goTrackView(activity);
        assertEquals(VApplication.GOOGLE_PLAY_URI_TV, next().getDataString());
        Social.goSenderOnly(activity);
        assertEquals(VApplication.GOOGLE_PLAY_URI_SP, next().getDataString());
    }

    @Test
    public void supportMail() {
        Preference.setLastUsername("anna@example.com");
        Preference.setLastNickname("Kitchen");
        EmailHelper.compose(activity);
        Intent mail = next();
        // The mail goes only to support_email. The subject names the last username, and the body
        // holds the last nickname and APP_NAME followed by 1.0.
        assertArrayEquals(new String[]{activity.getString(R.string.support_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("anna@example.com"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Kitchen"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(VApplication.APP_NAME + " 1.0"));
    }
}
