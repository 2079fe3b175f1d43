package com.miladex.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.List;

/**
 * Reads the recordings that earlier versions of the app kept in their own database file. The file
 * is opened read-only, and only if it exists.
 */
public class DaoHelperOld {
	public static final String DB_NAME = "recording-db";
	private static DaoHelperOld sInstance;

	private RecordingDao _recordingDao;

	private DaoHelperOld(Context context) {
		File file = context.getDatabasePath(DB_NAME);
		if (file.exists()) {
			SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
			_recordingDao = new DaoMaster(db).newSession().getRecordingDao();
		}
	}

	/** Looks for the file again on each call until it has been found. */
	public static synchronized DaoHelperOld get() {
		if (sInstance == null || sInstance._recordingDao == null) {
			sInstance = new DaoHelperOld(DaoHelper.get().context);
		}
		return sInstance;
	}

	/** The old rows for this file; null when there is no old database. */
	public List<Recording> getRecording(String path) {
		if (_recordingDao == null) return null;
		return _recordingDao.queryBuilder().where(RecordingDao.Properties.Filename.eq(path)).list();
	}
}
