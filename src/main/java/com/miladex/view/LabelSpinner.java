package com.miladex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * A label and a spinner. Filling the spinner selects its first item, and the spinner reports
 * that selection like a user's: ignoreSelection() tells it apart.
 */
public class LabelSpinner extends LinearLayout {
	/** The position the listener last acted on. */
	public int _lastSelect = 0;
	private boolean _filled;
	private TextView _label;
	private Spinner _spinner;

	public LabelSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		_label = new TextView(context);
		_spinner = new Spinner(context);
		addView(_label);
		addView(_spinner, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setLabel(int resId) {
		_label.setText(resId);
	}

	public void setSpinner(String[] items) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		_spinner.setAdapter(adapter);
		_lastSelect = 0;
		_filled = true;
	}

	public void setSelection(int position) {
		_spinner.setSelection(position);
	}

	public void setListener(AdapterView.OnItemSelectedListener listener) {
		_spinner.setOnItemSelectedListener(listener);
	}

	/**
	 * True once for the selection that comes from filling the spinner.
	 */
	public boolean ignoreSelection() {
		boolean ignore = _filled;
		_filled = false;
		return ignore;
	}

	public boolean sameSelection() {
		return getSelection() == _lastSelect;
	}

	public String getSelectionName() {
		return (String) _spinner.getSelectedItem();
	}

	public int getSelection() {
		return _spinner.getSelectedItemPosition();
	}
}
