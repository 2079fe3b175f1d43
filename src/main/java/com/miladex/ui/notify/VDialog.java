package com.miladex.ui.notify;

import android.content.Context;
import android.view.View;

/**
 * The older classes' name for the app's dialog.
 */
public class VDialog extends NotifyDialog {
	public VDialog(Context context) {
		super(context);
	}

	public void setContent(View view) {
		setCustomView(view);
	}
}
