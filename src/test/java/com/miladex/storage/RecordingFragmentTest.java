/*
 * Hosts RecordingFragment in a bare FragmentActivity over 30 videos and one location track in cam.
 * It checks four things: segment tabs switch lists; a tap opens playback or the map and marks the
 * file opened; a long press starts selection driven by the multi-selection bar; a ScrollEvent
 * returns the list to the top. The bar's buttons post SelectionActionEvents, which this test
 * collects through onEvent. The helpers read the current list's RecyclerView and bar directly from
 * the fragment.
 */
package com.miladex.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.miladex.R;
import com.miladex.event.Events;
import com.miladex.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordingFragmentTest {
    /**
     * Actions from the selection bar in click order.
     */
    private final List<Integer> actions = new ArrayList<>();
    private FragmentActivity activity;
    private RecordingFragment fragment;

    public void onEvent(MultiSelectionBar.SelectionActionEvent event) { actions.add(event.action); }

    @Before
    public void setUp() {
        RecordingStorage.getInstance().clear();
        LocationRecordingStorage.getInstance().clear();
        // Added from v30 down to v1; the later check that row 0 shows v1 means the list is not in
        // insertion order. Thirty rows are enough for the list to scroll.
        for (int i = 30; i > 0; i--) RecordingStorage.getInstance().addRecording("cam/v" + i + ".tvr");
        LocationRecordingStorage.getInstance().addRecording("cam/trip.txt");
        Events.register(this);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new RecordingFragment();
        // The commit is asynchronous, so idle() is needed before the fragment's views exist.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        idle();
    }

    @After
    public void tearDown() { Events.unregister(this); }

    private void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * The RecyclerView of whichever segment is showing.
     */
    private RecyclerView list() { return fragment.getCurrentFileList()._recyclerView; }

    private View item(int i) {
        RecyclerView list = list();
        return list.getLayoutManager().findViewByPosition(i);
    }

    /**
     * The selected-item count as shown in the bar's count_tv.
     */
    private String bar() { return ((TextView) fragment.getCurrentFileList()._multiBar.findViewById(R.id.count_tv)).getText().toString(); }

    @Test
    public void segmentsShowTheirRecordingsAndATapOpensOne() {
        assertEquals(30, list().getAdapter().getItemCount());
        assertEquals("cam/v1.tvr", ((TextView) item(0)).getText().toString());
        // With nothing selected, a tap starts DualVideoActivity and marks the recording opened.
        item(0).performClick();
        Intent playback = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.miladex.call.DualVideoActivity", playback.getComponent().getClassName());
        assertTrue(RecordingStorage.getInstance().isOpened("cam/v1.tvr"));

        // Segment 1 is the location list, which holds the single track.
        fragment._segmentControl.getChildAt(1).performClick();
        idle();
        assertEquals(1, list().getAdapter().getItemCount());
        item(0).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals("cam/trip.txt", map.getStringExtra("com.miladex.EXTRA_LOCATION_FILENAME"));
        assertTrue(LocationRecordingStorage.getInstance().isOpened("cam/trip.txt"));
    }

    @Test
    public void longPressSelectsAndTheBarActs() {
        CloudFileListBaseFragment videos = fragment.getCurrentFileList();
        // performLongClick returns true when the long press was handled.
        assertTrue(item(0).performLongClick());
        assertEquals(View.VISIBLE, videos._multiBar.getVisibility());
        assertEquals("1", bar());
        // In selection mode a tap toggles a row instead of opening it: the count goes 1, 2, then
        // back to 1, and row 2 stays selected.
        item(2).performClick();
        assertEquals("2", bar());
        item(0).performClick();
        assertEquals("1", bar());
        assertTrue(videos.isItemSelected(2));
        assertTrue(fragment.isEditing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Clicks cancel, delete and upload in turn; they post the actions 0, 1 and 2 in that
        // order.
        for (int id : new int[] {R.id.cancel, R.id.delete, R.id.upload}) {
            videos._multiBar.findViewById(id).performClick();
            idle();
        }
        assertEquals("[0, 1, 2]", actions.toString());

        // Switching segments clears the video list's selection and hides its bar.
        fragment._segmentControl.getChildAt(1).performClick();
        idle();
        assertFalse(videos.isSelectionMode());
        assertFalse(videos.isItemSelected(2));
        assertEquals(View.GONE, videos._multiBar.getVisibility());
    }

    @Test
    public void reselectedTabScrollsToTheTop() {
        // Scrolls to the last row, so the first visible position is above 0.
        list().scrollToPosition(29);
        idle();
        LinearLayoutManager layout = (LinearLayoutManager) list().getLayoutManager();
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        Events.post(new MainActivity.ScrollEvent(1));
        // Five seconds of main-looper time let the scroll back to the top finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, layout.findFirstVisibleItemPosition());
    }
}
