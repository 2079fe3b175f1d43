/*
 * Lists log rows from the app's database through a SimpleCursorAdapter and lets the user clear
 * them. The cursor is loaded by a QueryTask run through OneTask, then handed to the adapter in
 * onPostExecute; until then the adapter has no cursor. Later LogEvents and the clear button
 * requery that same cursor and notify the adapter. All of this is skipped when daoHelper is null
 * or VConstants.ENABLE_DB_LOG is false, and the cursor is closed in onDestroy.
 */
package com.miladex.main.log;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.miladex.R;
import com.miladex.base.VConstants;
import com.miladex.base.VFragment;
import com.miladex.base.VieApplication;
import com.miladex.event.Events;
import com.miladex.event.LogEvent;
import com.miladex.model.LogDao;
import com.miladex.util.OneTask;

public class LogFragment extends VFragment {
	private static final String EMAIL_TITLE = "Logs of this device.";
	private VieApplication _app;
	private Cursor cursor;
	private SimpleCursorAdapter _adapter;
	private ListView _listVw;
	private View _shareBt, _clearBt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		_layoutId = R.layout.fragment_log;
		_app = (VieApplication) getActivity().getApplication();
		Events.register(this);
	}

	@Override
	public void onDestroy() {
		Events.unregister(this);
		if (cursor != null)
			cursor.close();
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		_listVw = (ListView) view.findViewById(R.id.listview);
		_clearBt = view.findViewById(R.id.clear_bt);
		_clearBt.setOnClickListener(_clearClicked);
		
		initData();
	}
	
	/**
	 * cursor is set only by QueryTask, which is started only after initData has created _adapter,
	 * so a non-null cursor means the adapter exists too.
	 */
	public void onEventMainThread(LogEvent event) {
		if (cursor != null) {
			cursor.requery();
			_adapter.notifyDataSetChanged();
		}
	}
	
	private void initData() {
		if (_app.daoHelper != null && VConstants.ENABLE_DB_LOG) {
			// Maps the log Text column onto text1 in each row layout.
			String[] from = new String[]{LogDao.Properties.Text.columnName};
			int[] to = new int[]{R.id.text1};
			// Created with a null cursor so the list can be attached at once; QueryTask later
			// swaps the real cursor in with changeCursor.
			_adapter = new SimpleCursorAdapter(getActivity(), 
					R.layout.list_row_log, 
					null, 
					from, 
					to);
			_listVw.setAdapter(_adapter);
			OneTask.run(new QueryTask());
		}
	}
	
	private void clearData() {
		if (_app.daoHelper != null && VConstants.ENABLE_DB_LOG) {
			// Rows are deleted first, then the open cursor is requeried in a task so the list
			// reflects the emptied table.
			_app.daoHelper.deleteAllLogs();
			OneTask.run(new RequeryTask());
		}
	}
	
	private View.OnClickListener _clearClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			clearData(); 
		}		
	};
	
	/**
	 * OnClick listener that shares all logs by e-mail.
	 */
	private View.OnClickListener _shareClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (VConstants.ENABLE_DB_LOG) {
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			    intent.setType("message/rfc822");
			    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, EMAIL_TITLE);
			    intent.putExtra(android.content.Intent.EXTRA_TEXT, getAllLogs());
			    
			    Intent mailer = Intent.createChooser(intent, null);
			    startActivity(mailer);
			}
		}		
	};
	
	/**
	 * Walks the cursor from the first row until past the last, appending the "message" column of
	 * each row plus a newline; an empty cursor yields an empty string. This moves the position of
	 * the cursor the adapter also reads.
	 */
	private String getAllLogs() {
		StringBuilder sb = new StringBuilder();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			 String log = cursor.getString(cursor.getColumnIndexOrThrow("message"));
			 sb.append(log + "\n");
			 cursor.moveToNext();
		 }
		return sb.toString();
	}
	
	class RequeryTask extends OneTask.Task {
		@Override
		public void run() {
			cursor.requery();
		}
		@Override
		public void onPostExecute() {
			_adapter.notifyDataSetChanged();
		}
	}
	
	class QueryTask extends OneTask.Task {
		@Override
		public void run() {
	        // The cursor is loaded in run, and onPostExecute gives it to the adapter, which closes
	        // any cursor it held before.
	        cursor = _app.daoHelper.getLogCursor();
		}
		@Override
		public void onPostExecute() {
			_adapter.changeCursor(cursor);
		}
	}
	
	
}
