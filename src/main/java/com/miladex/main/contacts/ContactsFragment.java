/*
 * Shows the contact roster in a list and, when the list would be empty, an empty-state view whose
 * state follows network and login status. Roster, login, network, state and LM-status events
 * arrive from the event bus on the main thread and are forwarded to a ContactsAdapter obtained in
 * onViewCreated. Handlers that need the adapter or list skip their work until those exist. When
 * the view is built while already logged in, the last sticky roster event is replayed through
 * populateContactList and the adapter's selection is restored shortly after.
 */
package com.miladex.main.contacts;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.miladex.R;
import com.miladex.base.VDevice;
import com.miladex.base.VFragment;
import com.miladex.base.VieApplication;
import com.miladex.event.Events;
import com.miladex.event.LMStatusReceivedEvent;
import com.miladex.event.LoginStatusChangeEvent;
import com.miladex.event.NetworkChangeEvent;
import com.miladex.event.RosterChangeEvent;
import com.miladex.event.StateChangeEvent;
import com.miladex.ui.list.ListEmptyView;
import com.miladex.util.ActivityHelper;
import com.miladex.util.VLog;

import de.greenrobot.event.EventBus;

public class ContactsFragment extends VFragment {
	private VieApplication _application;
	private ListEmptyView _emptyVw;
	private ListView _listVw;
	private ContactsAdapter _adapter;
	public View tip;
	public View _learnMoreBt;

	private View.OnClickListener _retryClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			_application.doLogin();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		_layoutId = R.layout.fragment_contacts;
		_application = (VieApplication) getActivity().getApplication();
		// Registered from onCreate to onDestroy, so handlers can run while the views are still
		// unassigned; populateContactList, updateListEmptyState and parseStringLMStatus check for
		// that.
		Events.registerSticky(this);
	}

	@Override
	public void onDestroy() {
		Events.unregister(this);
		super.onDestroy();
	}

	@Override
	protected void init() {
		super.init();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		_emptyVw = (ListEmptyView) view.findViewById(R.id.empty_vw);
		// default state: no internet or connecting.  
		ListEmptyView.setState(_emptyVw, (VDevice.hasInternet() ? 0 : 2));
		
		_listVw = (ListView) view.findViewById(R.id.listview);
		// The list starts hidden; only showList, reached through updateListEmptyState or a
		// LOGIN_SUCCESSFUL state, makes it visible.
		hideList();
		
    	VLog.i("ContactsFragment.onViewCreated  adapter: " + _adapter);
		// The adapter is fetched through ContactsAdapter.get rather than constructed, and the log
		// line above prints whatever instance the field held before this call, which is null on
		// first creation.
		_adapter = ContactsAdapter.get(getActivity());
		// The adapter keeps a back-reference to this fragment.
		_adapter.fragment = this;
		_listVw.setAdapter(_adapter);

		_listVw.setOnItemClickListener(_adapter.mItemClicked);
		_listVw.setOnItemLongClickListener(_adapter.mItemLongClicked);
		
		tip = view.findViewById(R.id.device_tip);
		_learnMoreBt = view.findViewById(R.id.learn_more_bt);
		_learnMoreBt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityHelper.goLearnMore(getActivity());
			}
		});
		

		// The sticky roster is replayed only when already logged in; otherwise the list waits for
		// a RosterChangeEvent or a LOGIN_SUCCESSFUL state.
		if (_application.isLoggedin())
			restoreContacts();
	}

	private void restoreContacts() {
    	// getStickyEvent returns null when no roster has been posted yet, and populateContactList
    	// then passes an empty roster string.
    	RosterChangeEvent event = EventBus.getDefault().getStickyEvent(RosterChangeEvent.class);
    	// update state
    	populateContactList(event);

    	// restoreSelected is posted to run 300 ms later on the UI thread, after setRoster and the
    	// empty-state update have already run.
    	_listVw.postDelayed(new Runnable() {
			@Override
			public void run() {
		    	_adapter.restoreSelected();	
			}
    	}, 300);
    }

	@Override
	public void onResume() {
		super.onResume();
	}

	private void populateContactList(RosterChangeEvent event) {
    	if (_adapter != null) {
	    	_adapter.setRoster((event == null) ? "" : event.getRoster());
	    	updateListEmptyState();
	    }
	}

	public void onEventMainThread(RosterChangeEvent event) {
		populateContactList(event);
	}
	
	public void onEventMainThread(StateChangeEvent event) {
		// The constant is compared first, so a null state simply does not match. Here the
		// no-argument setRoster is used, and the list is shown without checking its row count.
		if ("LOGIN_SUCCESSFUL".equals(event.state) && _adapter != null) {
			_adapter.setRoster();
			showList();
		}
	}
	
	public void onEventMainThread(LMStatusReceivedEvent event) {
		VLog.e("LMStatusReceivedEvent: %s %s", event.jid, event.data);
		parseStringLMStatus(event.data);

	}
	
	/**
	 * Reads data as a decimal bit mask: bit 1 sets ml, bit 2 md, bit 4 sd. For example "5" gives
	 * ml and sd true and md false. Null or non-numeric text throws NumberFormatException, which is
	 * caught, so all three stay false.
	 */
	private void parseStringLMStatus(String data) {
		boolean ml = false, md = false, sd = false;
		try {
			int val = Integer.parseInt(data);
			ml = (val & 1) != 0;
			md = (val & 2) != 0;
			sd = (val & 4) != 0;
		} catch (Exception ignored) {
		}
		if (_adapter != null)
			_adapter.setLMStatus(ml, md, sd);
	}


	/**
	 * The list is visible only when the device has internet, the user is logged in and the adapter
	 * has at least one row. Every other combination hides it and sets the empty view: 2 when
	 * offline, 1 when logged in but empty, 0 while login is in progress, and 4 otherwise.
	 */
	private void updateListEmptyState() {
		if (_adapter != null && _listVw != null) {
			boolean showlist = false;

			if (VDevice.hasInternet()) {
				if (_application.isLoggedin()) {
					if (_adapter.getCount() == 0) {
						ListEmptyView.setState(_emptyVw, 1);
					} else {
						showlist = true;
					}
				} else if (_application.isLoginProgress()) {
					ListEmptyView.setState(_emptyVw, 0);
				} else {
					ListEmptyView.setState(_emptyVw, 4);
				}
			} else {
				ListEmptyView.setState(_emptyVw, 2);
			}

			if (showlist) {
				showList();
			} else {
				hideList();
			}
		}
	}

	public void onEventMainThread(LoginStatusChangeEvent event) {
		updateListEmptyState();
	}
	
	public void onEventMainThread(NetworkChangeEvent event) {
		updateListEmptyState();
	}
	
	private void hideList() {
		_listVw.setVisibility(View.GONE);
	}
	
	private void showList() {
		_listVw.setVisibility(View.VISIBLE);
		// -1 is the empty-view state used whenever the list is shown.
		ListEmptyView.setState(_emptyVw, -1);
	}

}
