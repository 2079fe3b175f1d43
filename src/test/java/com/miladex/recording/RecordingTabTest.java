/*
 * Runs the recordings and log tabs of the main activity against real files and the database. The
 * first test creates a recording file whose name carries user, nickname, timestamp and duration,
 * plus a database row for a file that does not exist. Launching the main activity syncs the two,
 * keeping only the file-backed entry parsed from its name and posting a sticky sync-finished
 * event. The list then opens playback on a click and deletes both file and row from the context
 * menu; the second test finds the log line written during activity creation on the last pager page
 * and clears it.
 */
package com.miladex.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.miladex.R;
import com.miladex.base.Preference;
import com.miladex.base.VieApplication;
import com.miladex.event.Events;
import com.miladex.main.MainActivity;
import com.miladex.main.MainPagerAdapter;
import com.miladex.model.Recording;
import com.miladex.util.ActionHelper;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class RecordingTabTest {

    private ListView list(MainActivity main, int tab) {
        // Looks up the fragment at the given index; index 2 holds the recording list.
        return (ListView) main.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.listview);
    }

    @Test
    public void filesAreSyncedListedPlayedAndDeleted() throws Exception {
        // Running async tasks inline makes the file sync finish before the assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Preference.setLastUsername("anna");
        // External storage must be mounted before init so the recording path resolves under it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RecordingManager.init();
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Miladex").getPath(), RecordingManager.getRecordingPath());
        // A filename is the recording path, a slash, then the last username and the nickname
        // joined by an underscore.
        assertEquals(RecordingManager.getRecordingPath() + "/anna_Cam", RecordingManager.getFilename("Cam"));
        // Date-time and the duration in milliseconds, 5000, follow before the suffix; the sync
        // reads nickname and duration back from this name.
        File file = new File(RecordingManager.getFilename("Cam") + "_20240101-120000_5000" + RecordingManager.RECORD_SUFFIX);
        assertTrue(file.createNewFile());
        // This row points at a missing file, so the sync is expected to drop it.
        VieApplication.daoHelper.insertRecording(new Recording(null, "/gone.tvr", "anna", "Old", 1000, new Date()));
        Preference.setAccessToken("pw");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, ActionHelper.getLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Recording> stored = VieApplication.daoHelper.getRecordings();
        assertEquals(1, stored.size());
        assertEquals("Cam", stored.get(0).getNickname());
        assertEquals(5000, stored.get(0).getDuration());
        assertTrue(Events.getSticky(RecordingManager.FileSyncFinished.class) != null);

        ListView list = list(main, 2);
        assertEquals(1, list.getCount());
        // A row click starts the dual video activity for result with the playback request code.
        shadowOf(list).performItemClick(0);
        ShadowActivity.IntentForResult play = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.miladex.call.DualVideoActivity", play.intent.getComponent().getClassName());
        assertEquals(MainActivity.REQUEST_CODE_PLAYBACK, play.requestCode);

        // The menu info carries the first item's row id, which the delete handler uses to find the
        // recording.
        final ContextMenu.ContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(null, 0, list.getItemIdAtPosition(0));
        // getMenuInfo is overridden because the handler takes the row from the item's info, which
        // a plain menu item does not supply.
        main.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(R.id.menu_delete) {
            @Override public ContextMenu.ContextMenuInfo getMenuInfo() { return info; }
        });
        assertEquals(0, list.getCount());
        // Delete removes the file on disk as well as the list row and the database row.
        assertFalse(file.exists());
        assertEquals(0, VieApplication.daoHelper.getRecordings().size());
    }

    @Test
    public void logTabListsLogLinesAndClearsThem() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Preference.setAccessToken("pw");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, ActionHelper.getLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // The log tab is the last page of the pager.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View tab = ((MainPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        ListView list = (ListView) tab.findViewById(R.id.listview);
        Cursor rows = ((SimpleCursorAdapter) list.getAdapter()).getCursor();
        boolean shown = false;
        while (rows.moveToNext()) shown |= "MainActivity onCreate".equals(rows.getString(1));
        assertTrue(shown);

        // Clearing empties the log, and the idle lets the list refresh before the count is read.
        tab.findViewById(R.id.clear_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getCount());
    }
}
