package com.miladex.util;

import android.app.Activity;
import android.content.Context;

import com.miladex.ui.notify.VDialog;

public class NotifyHelper {
	/** Back does not close it unless the caller allows that. */
	public static VDialog getVDialog(Context context) {
		VDialog dialog = new VDialog(context);
		dialog.setCancelable(false);
		return dialog;
	}

	public static VDialog getVDialogCancelable(Activity activity) {
		return new VDialog(activity);
	}
}
