/*
 * Builds a horizontal row in code, centred vertically: the back arrow, then a column with the
 * title above the user line. The two texts use AppCompat's action bar title and subtitle
 * appearances. The three setters only change the arrow's visibility and the two texts, so callers
 * fill them in after construction.
 */
package com.miladex.main.view;

import android.content.Context;
import android.support.v4.widget.TextViewCompat;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miladex.R;

/**
 * The main screen's action bar: an up arrow, the app's name and the signed-in account.
 */
public class ActionbarMain extends LinearLayout {
	private ImageView _up;
	private TextView _title;
	private TextView _user;

	public ActionbarMain(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		_up = new ImageView(context);
		_up.setImageResource(R.drawable.abc_ic_ab_back_material);
		_title = new TextView(context);
		TextViewCompat.setTextAppearance(_title, R.style.TextAppearance_AppCompat_Widget_ActionBar_Title);
		_user = new TextView(context);
		TextViewCompat.setTextAppearance(_user, R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.addView(_title);
		texts.addView(_user);
		addView(_up);
		addView(texts);
	}

	/**
	 * Takes View.VISIBLE, INVISIBLE or GONE as given.
	 */
	public void setUpVis(int visibility) {
		_up.setVisibility(visibility);
	}

	public void setTitle(String title) {
		_title.setText(title);
	}

	public void updateView(String user) {
		_user.setText(user);
	}
}
