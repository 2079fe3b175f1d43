/*
 * Opens the user's mail app with a pre-filled support message. compose builds an ACTION_SEND
 * intent with the support address and a subject carrying the last username plus a build tag. The
 * body comes from getEmailContent, which lists the username, device nickname, manufacturer and
 * model, app name and version, SDK level and display language. Each of these fields is written
 * through a format string loaded from resources.
 */
package com.miladex.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.miladex.R;
import com.miladex.login.Nickname;

import java.util.Locale;

public class EmailHelper {

    /**
     * The format strings are read once, when the class is first loaded, so they follow the locale
     * active at that moment rather than any later change.
     */
    private static final String TITLE_FORMAT =
            VApplication.string(R.string.support_title);

    private static final String USER_FORMAT =
            VApplication.string(R.string.support_user);

    private static final String DEVICE_FORMAT =
            VApplication.string(R.string.support_device);

    private static final String MODEL_FORMAT =
            VApplication.string(R.string.support_model);

    private static final String APP_FORMAT =
            VApplication.string(R.string.support_app);

    private static final String OS_FORMAT =
            VApplication.string(R.string.support_os);

    private static final String LANGUAGE_FORMAT =
            VApplication.string(R.string.support_language);

    private static final String[] recipients = new String[]{
            VApplication.string(R.string.support_email),
    };

    public static void compose(Context context) {

        // Create intent.
        final Intent intent = new Intent(Intent.ACTION_SEND);

        // Set text type.
        intent.setType("message/rfc822");

        // Add email recipients.
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);

        // Add email subject.
        final String username = Preference.getLastUsername();
        String subject = String.format(Locale.getDefault(), TITLE_FORMAT, username);
        // Pro builds are checked first, so a build that is both Pro and sender-only paid is tagged
        // "[Pro]".
        if (VDevice.isProBuild()) {
            subject = "[Pro] " + subject;
        } else if (VDevice.isSenderOnlyPaid()) {
            subject = "[Setting] " + subject;
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        // Add email body.
        final String body = EmailHelper.getEmailContent();
        intent.putExtra(Intent.EXTRA_TEXT, body);

        // Launch email-compose activity.
        context.startActivity(intent);
    }

    private static String getEmailContent() {
        // 200 is only an initial capacity; the builder grows as needed.
        StringBuilder sb = new StringBuilder(200);

        sb.append(VApplication.string(R.string.support_body));

        sb.append("============================\n");
        sb.append(VApplication.string(R.string.gather_info));
        // Add username.
        sb.append(String.format(USER_FORMAT, Preference.getLastUsername()));
        // Add nickname.
        final String nickname = Nickname.display(Preference.getLastNickname());
        sb.append(String.format(DEVICE_FORMAT, nickname));
        // Add model.
        sb.append(String.format(MODEL_FORMAT, Build.MANUFACTURER, Build.MODEL));
        // Add app version.
        final String appname = VApplication.APP_NAME.replace("\n", ":");
        sb.append(String.format(APP_FORMAT, appname, VApplication.appVersion()));
        // Add Android version.
        sb.append(String.format(OS_FORMAT, Build.VERSION.SDK_INT));
        sb.append(String.format(LANGUAGE_FORMAT, Locale.getDefault().getDisplayName()));
        return sb.toString();
    }
}
