/*
 * Shows saved recordings in a list. The list is filled from the database helper by a background
 * task, and each newly saved recording is appended when a RecordingEvent arrives on the event bus.
 * Tapping a row, or choosing play in its context menu, opens playback of that row's file. Delete
 * removes the file, then the adapter row, then the database record.
 */
package com.miladex.recording;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.miladex.R;
import com.miladex.base.VFragment;
import com.miladex.base.VieApplication;
import com.miladex.event.Events;
import com.miladex.event.RecordingEvent;
import com.miladex.model.Recording;
import com.miladex.util.ActivityHelper;
import com.miladex.util.VLog;

import java.io.File;
import java.util.List;

public class RecordingFragment extends VFragment {
	
	private RecordingAdapter _adapter;
	private ListView _listVw;
	private VieApplication _app;

	/**
	 * Taps and the context menu's play item both go through playbackFile with the adapter
	 * position.
	 */
	private AdapterView.OnItemClickListener _itemClicked = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			playbackFile(position);
		}
	};
	
	private AdapterView.OnItemLongClickListener _itemLongPressed = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
				int position, long id) {
			VLog.i("_itemLongPressed: %d, %d. id:%d", position, id, _adapter.getItemId(position));
			return true;
		}		
	};
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Assigned in onCreate, which the fragment lifecycle runs before the view is created.
		_layoutId = R.layout.fragment_recording;		
		_app = (VieApplication) getActivity().getApplication();
		
		// Paired with the unregister in onDestroy, so the fragment stops receiving RecordingEvents
		// once it is destroyed.
		Events.register(this);
	}
	
	@Override
	public void onDestroy() {
		Events.unregister(this);
		super.onDestroy();
	}
	
	@Override
	public void onViewCreated (View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		_listVw = (ListView) view.findViewById(R.id.listview);
		initData();
	}
	
	private void initData() {
		// Without a database helper nothing is set up: no adapter, no click listener, no query and
		// no context menu.
		if (_app.daoHelper != null) {
			
			_adapter = new RecordingAdapter(getActivity());
			_listVw.setAdapter(_adapter);
			_listVw.setOnItemClickListener(_itemClicked);
			
			new QueryTask().execute();
			
			registerForContextMenu(_listVw);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	public void onEventMainThread(RecordingEvent event) {
		// Loads the new recording by the event's id and adds it to the adapter's current rows.
		_adapter.appendData(_app.daoHelper.recordingDao.load(event.id));
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getActivity().getMenuInflater().inflate(R.menu.menu_context_recording, menu); 
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo(); 
		boolean ret = true;
		switch(item.getItemId()){
		case R.id.menu_play:
			playbackFile(info.position);
			break;
		case R.id.menu_delete:
			deleteRecording(info);
			break;
		default:
			// Menu items other than play and delete go to the superclass, and its result is
			// returned.
			ret = super.onContextItemSelected(item);
			break;
		}
		return ret;
	}
	
	private void deleteRecording(final AdapterView.AdapterContextMenuInfo info) {
		// The file must be deleted first, because deleteFile reads the filename from the adapter
		// row at this position, and deleteData then removes that row. The database record is
		// deleted by the menu info's row id, not by position.
		deleteFile(info.position);
		_adapter.deleteData(info.position);
		_app.daoHelper.deleteRecording(info.id);
	}
	
	private void deleteFile(int position) {
		final Recording r = _adapter.getItem(position);
		String f = r.getFilename();
		File file = new File(f);
		// A failed delete is only logged; the row and the database record are still removed.
		boolean deleted = file.delete();
		
		VLog.i("Deleted file: %s, result: %b", f, deleted);
	}
	
	private void playbackFile(int position) {
		Recording r = _adapter.getItem(position);
		String f = r.getFilename();
		ActivityHelper.goPlayback(getActivity(), f);
		VLog.i("playback file: %s", f);
	}
	
	class QueryTask extends AsyncTask<Void, Void, List<Recording>> {
		@Override
		protected List<Recording> doInBackground(Void... params) {
			// Runs off the UI thread; onPostExecute then passes the whole list to the adapter on
			// the UI thread.
			return _app.daoHelper.getRecordings();
		}

		@Override
		protected void onPostExecute(List<Recording> result) {
			_adapter.setData(result);
		}
	}	
	
}
