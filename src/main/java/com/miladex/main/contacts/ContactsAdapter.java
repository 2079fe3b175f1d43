/*
 * Keeps one shared adapter whose rows setRoster rebuilds from newline-separated roster text,
 * marking each contact online. At most one device is selected. select sends REQUEST_LM_STATUS to
 * it and UNREQUEST_LM_STATUS to the one it replaces, then clears the three flags until setLMStatus
 * fills them. Only the selected row shows a second line. The fragment field must be set before a
 * tap, because the click listener starts activities through it.
 */
package com.miladex.main.contacts;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miladex.R;
import com.miladex.base.Command;
import com.miladex.login.Nickname;
import com.miladex.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices of the account, from the engine's roster: one jid ("user@server/nickname") a line.
 * A tap calls the device (on this device's own row, opens its local monitor); a long press
 * selects it and asks it for its local monitoring status, which its row then shows.
 */
public class ContactsAdapter extends BaseAdapter {
	/**
	 * Made on the first call to get and kept from then on.
	 */
	private static ContactsAdapter _instance;
	public ContactsFragment fragment;
	private final List<Contact> _contacts = new ArrayList<Contact>();
	/**
	 * Kept so that setRoster() can rebuild the rows from the same text.
	 */
	private String _roster = "";
	private String _selectedJid;
	/**
	 * Local monitoring, motion detection and sound detection of the selected device. They stay
	 * false until its reply arrives.
	 */
	private boolean _ml, _md, _sd;

	public static ContactsAdapter get(Context context) {
		if (_instance == null) {
			_instance = new ContactsAdapter();
		}
		return _instance;
	}

	public void setRoster(String roster) {
		_roster = roster;
		_contacts.clear();
		// Blank lines are skipped. For example "me@s/cam\n\n" gives one contact with user "me@s"
		// and nickname "cam".
		for (String line : roster.split("\n")) {
			String jid = line.trim();
			if (jid.isEmpty()) continue;
			Contact c = new Contact();
			c.jid = jid;
			c.user = jid.split("/")[0];
			c.username = c.user;
			c.nickname = Nickname.getFromJid(jid).getNick();
			c.name = c.nickname;
			c.setOnline(true);
			_contacts.add(c);
		}
		notifyDataSetChanged();
	}

	/**
	 * The last roster again.
	 */
	public void setRoster() {
		setRoster(_roster);
	}

	/**
	 * The selected device is asked again for its status, or unselected if it left the roster.
	 */
	public void restoreSelected() {
		// Cleared first so that a device gone from the roster leaves nothing selected and gets no
		// UNREQUEST. A null jid never matches a row.
		String jid = _selectedJid;
		_selectedJid = null;
		for (Contact c : _contacts) {
			if (c.jid.equals(jid)) {
				select(jid);
				return;
			}
		}
		notifyDataSetChanged();
	}

	private void select(String jid) {
		// Selecting the same device again sends no UNREQUEST, only a fresh REQUEST.
		if (_selectedJid != null && !_selectedJid.equals(jid)) {
			Command.sendRemote(_selectedJid, Command.UNREQUEST_LM_STATUS);
		}
		_selectedJid = jid;
		// The old flags belonged to the previous device, so the row shows the off text until the
		// new status arrives.
		_ml = _md = _sd = false;
		Command.sendRemote(jid, Command.REQUEST_LM_STATUS);
		notifyDataSetChanged();
	}

	/**
	 * The selected device's local monitoring, motion and sound detection.
	 */
	public void setLMStatus(boolean ml, boolean md, boolean sd) {
		_ml = ml;
		_md = md;
		_sd = sd;
		notifyDataSetChanged();
	}

	public AdapterView.OnItemClickListener mItemClicked = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Contact c = getItem(position);
			// This device's own row opens the camera preview instead of calling itself.
			if (c.isMe()) {
				Intent preview = new Intent().setClassName(parent.getContext(), "com.miladex.camera.PreviewActivity");
				fragment.getActivity().startActivityForResult(preview, MainActivity.REQUEST_CODE_PREVIEW);
				return;
			}
			Intent intent = new Intent().setClassName(parent.getContext(), "com.miladex.call.DualVideoActivity");
			// Goes in as a Parcelable through Device, so only the four Device fields arrive; user
			// and online are not written.
			intent.putExtra("com.miladex.EXTRA_CONTACT", c);
			fragment.getActivity().startActivityForResult(intent, MainActivity.REQUEST_CODE_CALL);
		}
	};

	public AdapterView.OnItemLongClickListener mItemLongClicked = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			select(getItem(position).jid);
			// Returning true consumes the press, so no click follows the long press.
			return true;
		}
	};

	@Override
	public int getCount() {
		return _contacts.size();
	}

	@Override
	public Contact getItem(int position) {
		return _contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an id changes whenever the roster does.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Context context = parent.getContext();
		if (view == null) {
			// A reused view has both text lines set again below, so no old status stays on it.
			view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		Contact c = getItem(position);
		String status = "";
		// For example, monitoring on with sound detection only gives the lm_on text, a space and
		// the lm_sound text. Every other row gets an empty second line.
		if (c.jid.equals(_selectedJid)) {
			status = context.getString(_ml ? R.string.lm_on : R.string.lm_off)
					+ (_md ? " " + context.getString(R.string.lm_motion) : "")
					+ (_sd ? " " + context.getString(R.string.lm_sound) : "");
		}
		((TextView) view.findViewById(android.R.id.text1)).setText(c.nickname);
		((TextView) view.findViewById(android.R.id.text2)).setText(status);
		return view;
	}
}
