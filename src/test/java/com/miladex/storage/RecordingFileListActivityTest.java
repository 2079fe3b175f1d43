/*
 * Opens RecordingFileListActivity for folder "cam" with a recording-type extra. Type 0 lists
 * videos and type 1 lists location tracks. The title shows the folder with its file count, and a
 * first back press leaves selection mode before a second one finishes.
 */
package com.miladex.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.miladex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordingFileListActivityTest {

    @Before
    public void setUp() {
        // Both stores are emptied first, so each test starts from exactly the four entries below.
        RecordingStorage.getInstance().clear();
        LocationRecordingStorage.getInstance().clear();
        // Two videos are in cam and one is in door, so the cam title reads "cam (2)".
        RecordingStorage.getInstance().addRecording("cam/a.tvr");
        RecordingStorage.getInstance().addRecording("door/b.tvr");
        RecordingStorage.getInstance().addRecording("cam/c.tvr");
        LocationRecordingStorage.getInstance().addRecording("cam/trip.txt");
    }

    private RecordingFileListActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordingFileListActivity.class)
                .putExtra("com.miladex.EXTRA_RECORDING_FOLDER", "cam")
                .putExtra("com.miladex.EXTRA_RECORDING_TYPE", type);
        // setup() runs create through resume, and the idle then runs posted work such as laying
        // out the list.
        RecordingFileListActivity activity = Robolectric.buildActivity(RecordingFileListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private String title(RecordingFileListActivity activity) {
        return ((TextView) activity.findViewById(R.id.nick_tv)).getText().toString();
    }

    @Test
    public void videoFolderCountsItsFilesAndBackLeavesSelectionFirst() {
        RecordingFileListActivity activity = open(0);
        assertEquals("cam (2)", title(activity));
        // A long press on the second row puts the controller into selection mode.
        activity.controller._recyclerView.getLayoutManager().findViewByPosition(1).performLongClick();
        assertTrue(activity.controller.isSelectionMode());
        // The first back press only leaves selection mode; the activity is still not finishing.
        activity.onBackPressed();
        assertFalse(activity.controller.isSelectionMode());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void locationFolderListsTracks() {
        // Type 1 picks the location controller, and cam holds one track, hence "cam (1)".
        RecordingFileListActivity activity = open(1);
        assertTrue(activity.controller instanceof LocationRecordingFileController);
        assertEquals("cam (1)", title(activity));
    }
}
