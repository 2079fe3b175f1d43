/*
 * Launches sharing intents and store-page intents. doShare appends referral campaign parameters to
 * the shared text. It then sends the text straight to the Facebook app when allowed and installed,
 * or otherwise through a system chooser. shareApp feeds doShare text from resources, and the go*
 * methods open store URIs held in VApplication. shouldShowRateDialog allows rating prompts only on
 * builds that are neither China, Pro nor sender-only.
 */
package com.miladex.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.miladex.R;
import com.miladex.util.ActivityHelper;

public class Social {

    /**
     * These values are already URL-encoded, with the referrer's "=" and "&" written as %3D and
     * %26, so they are appended verbatim.
     */
    public static final String CAMPAIGN_SOURCE = "&referrer=utm_source%3Dandroid_share";
    public static final String CAMPAIGN_MEDIUM = "%26utm_medium%3Dfb";
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    public static boolean shouldShowRateDialog() {
        return !VDevice.isChinaBuild() &&
                !VDevice.isProBuild() &&
                !VDevice.isSenderOnly();
    }

    public static void shareApp(Context context, boolean facebook) {
        doShare(context, VApplication.string(R.string.share_app_title),
                VApplication.string(R.string.share_app_msg),
                VApplication.string(R.string.share_app_header),
                facebook);
    }

    public static boolean isFacebookInstalled(Context context) {
        return ActivityHelper.isAppInstalled(context, FACEBOOK_PACKAGE);
    }

    /**
     * Share a link with campaign parameters, through Facebook when allowed and
     * installed, otherwise through a chooser.
     */
    public static void doShare(Context context, String title,
                               String toShare, String header, boolean allowFacebook) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, title);

        // The source is added on both paths, while the medium is added only for Facebook; for
        // example, "X" becomes "X&referrer=utm_source%3Dandroid_share%26utm_medium%3Dfb".
        toShare += CAMPAIGN_SOURCE;
        if (allowFacebook && isFacebookInstalled(context)) {
            toShare += CAMPAIGN_MEDIUM;
            share.putExtra(Intent.EXTRA_TEXT, toShare);

            // Any exception from launching Facebook is caught and dropped, so in that case no
            // chooser is shown either.
            try {
                shareOnFacebook(context, share);
            } catch (Exception e) {
            }

        } else {
            share.putExtra(Intent.EXTRA_TEXT, toShare);

            // header becomes the chooser's title.
            Intent chooser = Intent.createChooser(share, header);
            context.startActivity(chooser);
        }

    }

    public static void shareOnFacebook(Context activity, Intent intent) {
        // setPackage restricts the intent to the Facebook app instead of letting the system pick a
        // handler.
        intent.setPackage(FACEBOOK_PACKAGE);
        activity.startActivity(intent);
    }

    public static void goGooglePlay(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(VApplication.GOOGLE_PLAY_URI));
        context.startActivity(intent);
    }

    public static void goNightVision(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(VApplication.GOOGLE_PLAY_URI_NV));
        context.startActivity(intent);
    }

    public static void goTrackView(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(VApplication.GOOGLE_PLAY_URI_TV));
        context.startActivity(intent);
    }

    public static void goPro(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(VApplication.GOOGLE_PLAY_URI_PRO));
        context.startActivity(intent);
    }

    public static void goSenderOnly(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(VApplication.GOOGLE_PLAY_URI_SP));
        context.startActivity(intent);
    }

}
