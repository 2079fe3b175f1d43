/*
 * Shows Message rows in the two-line system layout. setData copies the given list, so later
 * changes to the caller's list do not show here. appendData and deleteAll change that copy, and
 * every change redraws the list. Row ids are the messages' own ids, not positions.
 */
package com.miladex.main.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miladex.base.Strings;
import com.miladex.login.Nickname;
import com.miladex.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Alarm messages: type and sending device, then time and details.
 */
public class MessageAdapter extends BaseAdapter {
	private final LayoutInflater _inflater;
	/**
	 * setData replaces this list rather than refilling it.
	 */
	private List<Message> _data = new ArrayList<Message>();

	public MessageAdapter(Context context) {
		_inflater = LayoutInflater.from(context);
	}

	public void setData(List<Message> data) {
		_data = new ArrayList<Message>(data);
		notifyDataSetChanged();
	}

	public void appendData(Message message) {
		_data.add(message);
		notifyDataSetChanged();
	}

	public void deleteAll() {
		_data.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return _data.size();
	}

	@Override
	public Message getItem(int position) {
		return _data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).getId();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = _inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		Message m = getItem(position);
		int type = m.getType();
		// A type outside ALARM_TYPES, whether negative or too large, falls back to Strings.Others.
		// For example, type 0 takes the first entry.
		String name = type >= 0 && type < Strings.ALARM_TYPES.length ? Strings.ALARM_TYPES[type] : Strings.Others;
		((TextView) view.findViewById(android.R.id.text1)).setText(name + " - " + Nickname.display(m.getNick()));
		((TextView) view.findViewById(android.R.id.text2)).setText(m.getTime() + " " + m.getExtra());
		return view;
	}
}
