/*
 * Shows stored messages in a list whose header holds a clear button and two filter spinners, one
 * for message type and one for device nickname. initData creates the adapter, fills both spinners
 * with "All" followed by values from daoHelper, and starts an unfiltered query; when that finishes
 * the spinners are filled again. Each spinner change runs a QueryTask with both current filters,
 * where position 0 becomes a null filter. New MessageEvents append single rows, and clearing
 * deletes all messages and rebuilds the spinners.
 */
package com.miladex.main.message;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.miladex.R;
import com.miladex.base.Strings;
import com.miladex.base.VFragment;
import com.miladex.base.VieApplication;
import com.miladex.event.Events;
import com.miladex.event.MessageEvent;
import com.miladex.model.Message;
import com.miladex.util.ViewHelper;
import com.miladex.view.LabelSpinner;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends VFragment {
	private VieApplication _app;
	private MessageAdapter _adapter;
	private ListView _listVw;
	private View _clearBt;
	private View _header;
	private LabelSpinner _typeSpinner;
	private LabelSpinner _deviceSpinner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_layoutId = R.layout.fragment_message;
		_app = (VieApplication) getActivity().getApplication();
		Events.register(this);
	}

	@Override
	public void onDestroy() {
		Events.unregister(this);
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		_listVw = (ListView) view.findViewById(R.id.listview);
		_header = ViewHelper.inflateById(getActivity(), R.layout.view_message_header);
		// The header is added before initData calls setAdapter, an order older ListView versions
		// require, and it takes list position 0.
		_listVw.addHeaderView(_header);
		
		_clearBt = _header.findViewById(R.id.clear_bt);
		_clearBt.setOnClickListener(_clearClicked);
		
		
		_typeSpinner = (LabelSpinner) _header.findViewById(R.id.type_spinner);
		_typeSpinner.setLabel(R.string.message_filter);
		_deviceSpinner = (LabelSpinner) _header.findViewById(R.id.device_spinner);
		_deviceSpinner.setLabel(R.string.device_filter);
		
		initData();
		
		// Listeners are attached only after initData has filled both spinners and set them to
		// position 0.
		_typeSpinner.setListener(_typeListener);
		_deviceSpinner.setListener(_deviceListener);
	}
	
	private void initSpinner() {
	    initTypeList();
		initDeviceList();
	}
	
	private List<String> _typeList = new ArrayList<String>();
	private List<String> _deviceList = new ArrayList<String>();
	
	/**
	 * Index 0 is always Strings.ALL, so entry i of getMessageTypes lands at spinner position i +
	 * 1; getSelectedType treats position 0 as no filter.
	 */
	private void initTypeList() {
		_typeList.clear();
		_typeList.add(Strings.ALL);
		_typeList.addAll(_app.daoHelper.getMessageTypes());
		_typeSpinner.setSpinner(ViewHelper.toArray(_typeList));
	}
	
	/**
	 * Same layout as the type list: ALL at position 0, then the nicknames from
	 * getMessageNicknames.
	 */
	private void initDeviceList() {
		_deviceList.clear();
		_deviceList.add(Strings.ALL);
		_deviceList.addAll(_app.daoHelper.getMessageNicknames());
		_deviceSpinner.setSpinner(ViewHelper.toArray(_deviceList));
	}
	
	private void initData() {
		if (_app.daoHelper != null) {
			_adapter = new MessageAdapter(getActivity());
			_listVw.setAdapter(_adapter);
			_listVw.setOnItemClickListener(_itemClicked);
			
			// query all messages.
			initSpinner();
			_typeSpinner.setSelection(0);
			_deviceSpinner.setSelection(0);
			// Both filters are null, which is the all-messages query; QueryInitTask then rebuilds
			// the spinners once the results are in.
			new QueryInitTask().execute(null, null);
		}
	}
	
	class QueryTask extends AsyncTask<String, Void, List<Message>> {
		@Override
		protected List<Message> doInBackground(String... params) {
	        // params[0] is the type filter and params[1] the device filter, and either may be
	        // null.
	        return _app.daoHelper.getMessages(params[0], params[1]);
		}
		@Override
		protected void onPostExecute(List<Message> result) {
			_adapter.setData(result);
		} 
	}
	
	class QueryInitTask extends QueryTask {
		@Override
		protected void onPostExecute(List<Message> result) {
			super.onPostExecute(result);
			// Runs after setData, so the spinners are rebuilt once the first result has reached
			// the adapter.
			initSpinner();
		} 
	}
	
	private AdapterView.OnItemSelectedListener _typeListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
			// A selection is acted on only when ignoreSelection and sameSelection both return
			// false. The position is then stored in _lastSelect, and a query runs with the current
			// type and device filters together, so changing one keeps the other.
			if (!_typeSpinner.ignoreSelection() && !_typeSpinner.sameSelection()) {
				_typeSpinner._lastSelect = position;
				new QueryTask().execute(getSelectedType(), getSelectedDevice());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parentView) {
		}

	};
	
	private AdapterView.OnItemSelectedListener _deviceListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
			if (!_deviceSpinner.ignoreSelection() && !_deviceSpinner.sameSelection()) {
				_deviceSpinner._lastSelect = position;
				if (position != 0) {
					_deviceSpinner.getSelectionName();
				}
				new QueryTask().execute(getSelectedType(), getSelectedDevice());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parentView) {
		}
	};

	
	/**
	 * Position 0 (ALL) gives null. Otherwise the selected name is looked up in
	 * Strings.ALARM_TYPES_LIST and its index is returned as text: a name at index 2 gives "2", and
	 * a name not in the list gives "-1".
	 */
	private String getSelectedType() {
		String type = null;
		if (_typeSpinner.getSelection() != 0) {
			String name = _typeSpinner.getSelectionName();
			int pos = Strings.ALARM_TYPES_LIST.indexOf(name);
			type = String.valueOf(pos);
		}
		return type;
	}
	
	/**
	 * Position 0 gives null; otherwise the displayed nickname is mapped back through
	 * daoHelper.nicknameMap, and a nickname missing from the map also yields null.
	 */
	private String getSelectedDevice() {
		String name = null;
		if (_deviceSpinner.getSelection() != 0) {
			String nickname = _deviceSpinner.getSelectionName();
			name = _app.daoHelper.nicknameMap.get(nickname);
		}
		return name;
	}

	private AdapterView.OnItemClickListener _itemClicked = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		}
	};
	
	public void onEventMainThread(MessageEvent event) {
		// The event carries only the id; the row is loaded on the main thread and appended. Before
		// initData has made the adapter there is no list to append to.
		if (_adapter != null)
			_adapter.appendData(_app.daoHelper.messageDao.load(event.id));
	}
	


	private View.OnClickListener _clearClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			clearData(); 
		}		
	};
	
	/**
	 * Deletes the rows, empties the adapter in place rather than re-querying, and refills both
	 * spinners from the now-cleared store.
	 */
	private void clearData() {
		if (_app.daoHelper != null) {
			_app.daoHelper.deleteAllMessages();
			_adapter.deleteAll();
			initSpinner();
		}
	}
	
	
	
}
