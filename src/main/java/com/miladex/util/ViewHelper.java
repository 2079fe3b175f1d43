/*
 * Static helpers, each wrapping one view or collection call.
 */
package com.miladex.util;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class ViewHelper {
	public static void showActionbar(AppCompatActivity activity, boolean show) {
		ActionBar ab = activity.getSupportActionBar();
		// There is no support action bar when the activity's theme has none, so a null one is
		// skipped.
		if (ab != null) {
			if (show) ab.show();
			else ab.hide();
		}
	}

	/** visible or GONE */
	public static void setVisibility(View view, boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** resId 0 clears the left drawable. */
	public static void setLeftDrawable(TextView view, int resId) {
		view.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
	}

	public static View inflateById(Context context, int layoutId) {
		// With a null root the inflated view is attached nowhere, and the layout parameters of its
		// XML root are ignored.
		return LayoutInflater.from(context).inflate(layoutId, null);
	}

	public static String[] toArray(List<String> list) {
		return list.toArray(new String[list.size()]);
	}
}
