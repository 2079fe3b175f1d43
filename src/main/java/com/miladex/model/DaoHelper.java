package com.miladex.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.miladex.base.Strings;
import com.miladex.login.Nickname;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import de.greenrobot.dao.query.QueryBuilder;

/**
 * The app's database: local recordings, received alarm messages and log lines.
 */
public class DaoHelper {
	public static final String DB_NAME = "miladex-db";
	private static DaoHelper sInstance;

	final Context context;
	private final SQLiteDatabase _db;
	private final LogDao _logDao;
	public final RecordingDao recordingDao;
	public final MessageDao messageDao;
	// nickname as the message filter shows it -> name stored with the messages; filled by getMessageNicknames
	public final Map<String, String> nicknameMap = new LinkedHashMap<String, String>();

	public DaoHelper(Context context) {
		this.context = context.getApplicationContext();
		_db = new DaoMaster.DevOpenHelper(this.context, DB_NAME, null).getWritableDatabase();
		DaoSession session = new DaoMaster(_db).newSession();
		recordingDao = session.getRecordingDao();
		messageDao = session.getMessageDao();
		_logDao = session.getLogDao();
		sInstance = this;
	}

	/** The helper opened last, normally the application's. */
	public static DaoHelper get() {
		return sInstance;
	}

	public boolean recordingExist(String path) {
		return recordingDao.queryBuilder().where(RecordingDao.Properties.Filename.eq(path)).count() > 0;
	}

	public void insertRecording(Recording recording) {
		recordingDao.insert(recording);
	}

	public List<Recording> getRecordings() {
		return recordingDao.loadAll();
	}

	public void deleteRecording(long id) {
		recordingDao.deleteByKey(id);
	}

	public long insertMessage(Message message) {
		return messageDao.insert(message);
	}

	/** Names of the alarm types stored, as Strings.ALARM_TYPES gives them. */
	public Set<String> getMessageTypes() {
		Set<String> types = new LinkedHashSet<String>();
		Cursor c = _db.rawQuery("SELECT DISTINCT TYPE FROM MESSAGE ORDER BY TYPE", null);
		try {
			while (c.moveToNext()) {
				int type = c.getInt(0);
				types.add(type >= 0 && type < Strings.ALARM_TYPES.length ? Strings.ALARM_TYPES[type] : Strings.Others);
			}
		} finally {
			c.close();
		}
		return types;
	}

	/** Nicknames of the devices that sent the stored messages; also refills nicknameMap. */
	public List<String> getMessageNicknames() {
		nicknameMap.clear();
		Cursor c = _db.rawQuery("SELECT DISTINCT NICK FROM MESSAGE WHERE NICK IS NOT NULL ORDER BY NICK", null);
		try {
			while (c.moveToNext()) {
				String name = c.getString(0);
				nicknameMap.put(Nickname.display(name), name);
			}
		} finally {
			c.close();
		}
		return new ArrayList<String>(nicknameMap.keySet());
	}

	/** type is the alarm type number as a string, name the stored sender name; null means any. */
	public List<Message> getMessages(String type, String name) {
		QueryBuilder<Message> qb = messageDao.queryBuilder();
		if (type != null) {
			qb.where(MessageDao.Properties.Type.eq(Integer.valueOf(type)));
		}
		if (name != null) {
			qb.where(MessageDao.Properties.Nick.eq(name));
		}
		return qb.list();
	}

	public void deleteAllMessages() {
		messageDao.deleteAll();
	}

	public long insertLog(String text) {
		return _logDao.insert(new Log(null, text));
	}

	/** All log rows, with the columns "_id" and "message". */
	public Cursor getLogCursor() {
		return _db.query(LogDao.TABLENAME, _logDao.getAllColumns(), null, null, null, null, null);
	}

	public void deleteAllLogs() {
		_logDao.deleteAll();
	}
}
