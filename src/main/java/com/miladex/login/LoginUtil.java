/*
 * Offers two static dialog builders using VDialog. One reports a login failure and offers OK or a
 * contact option that composes an email. The other shows the terms of service and closes the
 * activity afterwards, depending on the first-install preference. Both can be cancelled with back
 * but not by touching outside.
 */
package com.miladex.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.miladex.R;
import com.miladex.base.EmailHelper;
import com.miladex.base.Preference;
import com.miladex.ui.notify.VDialog;
import com.miladex.util.NotifyHelper;

public class LoginUtil {
	public static void showLoginFailureDialog(final Context context) {
		// build a VDialog to let the user report the problem
		VDialog dialog = NotifyHelper.getVDialog(context);
		dialog.setTitle(R.string.error_login);
		dialog.setMessage(R.string.possible_errors);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);

		// Set up the buttons
		dialog.setPositiveButton(R.string.ok, null);
		// Dismisses first, then opens email composition with the caller's context.
		dialog.setNegativeButton(R.string.contact_us, new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				EmailHelper.compose(context);
		    }
		});

		dialog.show();
	}

	public static void showUserAgreementDialog(final Activity activity, String text) {
		// build a VDialog asking the user to accept the terms of service
		VDialog dialog = NotifyHelper.getVDialog(activity);
		dialog.setTitle(R.string.term_of_service);
		dialog.setMessage(text);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);

		// Set up the buttons
		dialog.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
				// Agreeing records the first install before dismissing, so the dismiss listener
				// sees the updated preference.
				Preference.setFirstInstall();
				dialog.dismiss();
		    }
		});
		// No handler of its own; the dismiss listener below decides the outcome.
		dialog.setNegativeButton(R.string.disagree, null);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Runs on every way the dialog closes (agree, disagree or back), and the activity
				// finishes whenever getFirstInstall still returns true at that moment.
				if (Preference.getFirstInstall()){
					activity.finish();
				}
			}
		});
		dialog.show();
	}
}
