/*
 * Exercises small custom views inside one FragmentActivity. DateTimePicker maps a Date onto its
 * date and time pickers and reports each change as a full Date. SegmentControlView caps and
 * filters its segments, swaps fragments in fragment_container, and calls its listener before the
 * swap. AboutItem and TriangleView are checked for layout and drawing; NATIVE graphics mode
 * renders real pixels, so the triangle's bitmap can be read.
 */
package com.miladex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.miladex.R;
import com.miladex.util.FragmentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
    /**
     * Built per test instance; JUnit creates a new instance for each test method.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void dateTimePickerShowsTheDateAndReportsEitherChange() {
        DateTimePicker picker = new DateTimePicker(activity);
        // Calendar months are zero-based, so 4 is May, and DatePicker.getMonth reports the same 4.
        picker.setDate(new GregorianCalendar(2020, 4, 17, 9, 30).getTime());
        DatePicker date = (DatePicker) picker.findViewById(R.id.date_picker);
        TimePicker time = (TimePicker) picker.findViewById(R.id.time_picker);
        assertEquals(2020, date.getYear());
        assertEquals(4, date.getMonth());
        assertEquals(17, date.getDayOfMonth());
        assertEquals(9, (int) time.getCurrentHour());
        assertEquals(30, (int) time.getCurrentMinute());

        List<Date> reported = new ArrayList<>();
        picker.setDateTimeListener(reported::add);
        // Changing the date reports 2021-01-02 with the old time 09:30; changing the minute then
        // reports 09:45 on the new date.
        date.updateDate(2021, 0, 2);
        time.setCurrentMinute(45);
        assertEquals(new GregorianCalendar(2021, 0, 2, 9, 30).getTime(), reported.get(0));
        assertEquals(new GregorianCalendar(2021, 0, 2, 9, 45).getTime(), reported.get(1));
    }

    @Test
    public void segmentControlKeepsFourSegmentsAndSwapsFragmentsAfterNotifying() {
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.fragment_container);
        activity.setContentView(container);
        Fragment video = new Fragment(), location = new Fragment();
        // Video is shown first, so segment 0 matches the fragment already in the container.
        FragmentUtils.showFragment(activity, video);
        shadowOf(Looper.getMainLooper()).idle();

        final SegmentControlView segments = new SegmentControlView(activity);
        // Of seven adds, the empty title and the null fragment are skipped, and E is dropped once
        // four remain: Video, Location, C, D. Location therefore sits at index 1, and there is no
        // fragment at index 4.
        segments.addSegment("Video", video);
        segments.addSegment("", new Fragment());
        segments.addSegment("Empty", null);
        segments.addSegment("Location", location);
        segments.addSegment("C", new Fragment());
        segments.addSegment("D", new Fragment());
        segments.addSegment("E", new Fragment());
        assertEquals(4, segments.getChildCount());
        assertEquals("Location", ((TextView) segments.getChildAt(1)).getText().toString());
        assertNull(segments.getFragment(4));

        final List<String> calls = new ArrayList<>();
        // Records old>new and whether the current fragment is still video when the listener runs.
        segments.setSelectionChangeListener((oldSel, newSel) ->
                calls.add(oldSel + ">" + newSel + " " + (segments.getCurrentFragment() == video)));
        segments.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "true" shows that the listener ran before the fragment was swapped.
        assertEquals("[0>1 true]", calls.toString());
        assertSame(location, activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertSame(location, segments.getCurrentFragment());
    }

    @Test
    public void aboutItemAndTriangle() {
        AboutItem item = new AboutItem(activity);
        final List<View> clicks = new ArrayList<>();
        item.setItem(R.string.video, R.drawable.ic_enter, clicks::add);
        item.hideDivider();
        item.setIconMarginLeft(10);
        item.performClick();
        assertEquals("Video", ((TextView) item.findViewById(R.id.desc)).getText().toString());
        assertEquals(View.GONE, item.findViewById(R.id.divider).getVisibility());
        // The margin is given in dp and stored in pixels: 10 times the density, rounded.
        assertEquals(Math.round(10 * activity.getResources().getDisplayMetrics().density),
                ((ViewGroup.MarginLayoutParams) item.findViewById(R.id.icon).getLayoutParams()).leftMargin);
        assertEquals(1, clicks.size());

        TriangleView triangle = new TriangleView(activity);
        // A 20 by 10 triangle: the pixel near the top centre is the green fill, and both bottom
        // corners stay transparent (0).
        triangle.layout(0, 0, 20, 10);
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        triangle.draw(new Canvas(bitmap));
        assertEquals(activity.getResources().getColor(R.color.ui_bg_green), bitmap.getPixel(10, 2));
        assertEquals(0, bitmap.getPixel(1, 8));
        assertEquals(0, bitmap.getPixel(18, 8));
    }
}
