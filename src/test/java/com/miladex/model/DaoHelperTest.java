/*
 * Checks the DaoHelper data layer against a real SQLite database: messages with their type and
 * nickname lists and filters, recordings with lookup by path and deletion, log rows read through a
 * cursor, and recordings read from the older database file through DaoHelperOld. A fresh DaoHelper
 * is built on the application context before each test, and each test inserts its own rows before
 * reading them back.
 */
package com.miladex.model;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// The data layer needs only a Context, so the plain Application stands in for VieApplication.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoHelperTest {
    private Context context;
    private DaoHelper dao;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        dao = new DaoHelper(context);
    }

    @Test
    public void messagesAreFilteredByTypeAndNicknameAndDeleted() {
        long id = dao.insertMessage(new Message(null, "cam1", 4, "accelarate:3", "t1"));
        // The trailing space does not show in the nickname list, and the nickname map is looked up
        // with the trimmed name.
        dao.insertMessage(new Message(null, "cam2 ", 5, "", "t2"));
        dao.insertMessage(new Message(null, "cam1", 5, "", "t3"));

        // Types 4 and 5 give two labels in that order; copying into a list makes the comparison
        // independent of the collection type returned.
        assertEquals(Arrays.asList("Motion", "Charging"), new ArrayList<String>(dao.getMessageTypes()));
        assertEquals(Arrays.asList("cam1", "cam2"), dao.getMessageNicknames());
        // The type filter is passed as a string and the nickname filter as the value the map holds
        // for that name; together they match only the t2 row.
        List<Message> found = dao.getMessages("5", dao.nicknameMap.get("cam2"));
        assertEquals(1, found.size());
        assertEquals("t2", found.get(0).getTime());
        // Null means no filter: type 5 alone matches two rows, and no filters match all three.
        assertEquals(2, dao.getMessages("5", null).size());
        assertEquals(3, dao.getMessages(null, null).size());
        // The extra text survives the round trip when the row is loaded by the id that insert
        // returned.
        assertEquals("accelarate:3", dao.messageDao.load(id).getExtra());

        dao.deleteAllMessages();
        assertTrue(dao.getMessages(null, null).isEmpty());
        // Deleting messages also empties the nickname list, so nicknames come from stored rows.
        assertTrue(dao.getMessageNicknames().isEmpty());
    }

    @Test
    public void recordingsAreStoredFoundAndDeleted() {
        String path = "/sdcard/u_n_T_5000.tvr";
        // Duration 5000 and a date 1000 ms after the epoch are read back unchanged.
        dao.insertRecording(new Recording(null, path, "u", "n", 5000, new Date(1000)));

        // Lookup is by exact file path; another path finds nothing.
        assertTrue(dao.recordingExist(path));
        assertFalse(dao.recordingExist("/sdcard/other.tvr"));
        Recording stored = dao.getRecordings().get(0);
        assertEquals(5000, stored.getDuration());
        assertEquals(new Date(1000), stored.getDate());

        // Deleting by the stored row id removes it from both the path lookup and the list.
        dao.deleteRecording(stored.getId());
        assertFalse(dao.recordingExist(path));
        assertTrue(dao.getRecordings().isEmpty());
    }

    @Test
    public void logRowsAreReadFromTheMessageColumnAndCleared() {
        dao.insertLog("first");
        dao.insertLog("second");

        Cursor cursor = dao.getLogCursor();
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        // Each log line is stored in a column named message, in insertion order.
        assertEquals("first", cursor.getString(cursor.getColumnIndexOrThrow("message")));

        dao.deleteAllLogs();
        // Requery reruns the query on the same cursor so its count reflects the delete.
        cursor.requery();
        assertEquals(0, cursor.getCount());
        cursor.close();
    }

    @Test
    public void recordingsAreReadFromTheOldDatabase() {
        // Builds the older database file by hand under the name recording-db with the RECORDING
        // table DaoHelperOld reads.
        File file = context.getDatabasePath("recording-db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE RECORDING (_id INTEGER PRIMARY KEY, FILENAME TEXT, USERNAME TEXT,"
                + " NICKNAME TEXT, DURATION INTEGER NOT NULL, DATE INTEGER)");
        old.execSQL("INSERT INTO RECORDING (FILENAME, USERNAME, NICKNAME, DURATION, DATE) VALUES (?, ?, ?, ?, ?)",
                new Object[]{"/sdcard/cam-20140101.tvr", "u", "cam", 3000, 1388534400000L});
        old.close();

        List<Recording> found = DaoHelperOld.get().getRecording("/sdcard/cam-20140101.tvr");
        assertEquals(1, found.size());
        assertEquals("cam", found.get(0).getNickname());
        assertEquals(3000, found.get(0).getDuration());
        assertEquals(new Date(1388534400000L), found.get(0).getDate());
        // An unknown path gives an empty list.
        assertTrue(DaoHelperOld.get().getRecording("/sdcard/other.tvr").isEmpty());
    }
}
