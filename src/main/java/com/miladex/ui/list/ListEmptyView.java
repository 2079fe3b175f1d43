package com.miladex.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miladex.R;

/**
 * Stands in for an empty list and says why it is empty.
 */
public class ListEmptyView extends LinearLayout {
	private ProgressBar _progress;
	private TextView _text;

	public ListEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		_progress = new ProgressBar(context);
		_text = new TextView(context);
		_text.setGravity(Gravity.CENTER);
		addView(_progress);
		addView(_text);
	}

	/**
	 * -1 hides the view (the list shows); 0 connecting or logging in; 1 no devices; 2 no
	 * internet; any other state: not logged in.
	 */
	public static void setState(ListEmptyView view, int state) {
		view.setVisibility(state == -1 ? View.GONE : View.VISIBLE);
		view._progress.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
		switch (state) {
		case 0:
			view._text.setText(R.string.empty_connecting);
			break;
		case 1:
			view._text.setText(R.string.empty_no_devices);
			break;
		case 2:
			view._text.setText(R.string.empty_no_internet);
			break;
		default:
			view._text.setText(R.string.empty_not_logged_in);
		}
	}
}
