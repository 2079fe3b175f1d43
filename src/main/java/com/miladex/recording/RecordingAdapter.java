/*
 * ListView adapter over an in-memory copy of Recording rows, drawn in the platform two-line item
 * with the nickname on top and the date plus length below. setData, appendData and deleteData
 * change that list and then notify the view to redraw.
 */
package com.miladex.recording;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miladex.model.Recording;

import java.util.ArrayList;
import java.util.List;

/**
 * Local recordings: recording device, then date and length.
 */
public class RecordingAdapter extends BaseAdapter {
	private final Context _context;
	private List<Recording> _data = new ArrayList<Recording>();

	public RecordingAdapter(Context context) {
		_context = context;
	}

	public void setData(List<Recording> data) {
		// Copies the list, so later changes by the caller do not alter the rows shown.
		_data = new ArrayList<Recording>(data);
		notifyDataSetChanged();
	}

	public void appendData(Recording recording) {
		_data.add(recording);
		notifyDataSetChanged();
	}

	public void deleteData(int position) {
		// position must be within 0..getCount()-1, or remove throws IndexOutOfBoundsException.
		_data.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return _data.size();
	}

	@Override
	public Recording getItem(int position) {
		return _data.get(position);
	}

	/**
	 * The recording's row id in the database.
	 */
	@Override
	public long getItemId(int position) {
		// Rows must already be saved: a null id cannot unbox to long.
		return getItem(position).getId();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row view is reused; only a new one is inflated.
		if (view == null) {
			view = LayoutInflater.from(_context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		Recording r = getItem(position);
		// A null date shows as an empty string. Duration is turned from ms to seconds, e.g. 125000
		// gives 125, which is shown as "02:05".
		String date = r.getDate() == null ? "" : DateUtils.formatDateTime(_context, r.getDate().getTime(),
				DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
		((TextView) view.findViewById(android.R.id.text1)).setText(r.getNickname());
		((TextView) view.findViewById(android.R.id.text2)).setText(date + "  " + DateUtils.formatElapsedTime(r.getDuration() / 1000));
		return view;
	}
}
