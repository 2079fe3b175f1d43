/*
 * Feeds location track files to the playback activity and checks what reaches the map. Each test
 * writes a file into the storage manager's location directory, launches the activity with the file
 * name as an extra and drains the looper. The first line of a file is the device name and each
 * later line a point of time, latitude and longitude; a valid track puts markers at its first and
 * last points and the name in the header, and three seconds of playback add a third marker at the
 * last point. Files that are empty, name-only or hold an unparseable point draw nothing and log a
 * crash report.
 */
package com.miladex.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.miladex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationPlaybackActivityTest {

    private LocationPlaybackActivity play(String name, String content) throws IOException {
        try (FileWriter writer = new FileWriter(new File(StorageManager.getInstance().getLocationDir(), name))) {
            writer.write(content);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationPlaybackActivity.class)
                .putExtra("com.miladex.EXTRA_LOCATION_FILENAME", name);
        LocationPlaybackActivity activity = Robolectric.buildActivity(LocationPlaybackActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The markers the maps stand-in keeps. */
    private static List<Marker> markers(LocationPlaybackActivity activity) {
        // Reads the private markers list held by the controller's map object through reflection.
        return ReflectionHelpers.getField(activity.mapController.map, "markers");
    }

    @Test
    public void trackIsDrawnWithTheDeviceName() throws IOException {
        LocationPlaybackActivity activity = play("trip.txt", "Garden cam\n1000,31.2,121.5\n2000,31.25,121.55\n3000,31.3,121.6\n");
        List<Marker> markers = markers(activity);
        assertEquals(31.2, markers.get(0).getPosition().latitude, 0);
        assertEquals("Garden cam", markers.get(0).getTitle());
        assertEquals(121.6, markers.get(1).getPosition().longitude, 0);
        assertEquals("Garden cam", ((TextView) activity.findViewById(R.id.nick_tv)).getText().toString());
        // Three seconds of looper time let playback advance so a third marker appears at the final
        // point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(31.3, markers.get(2).getPosition().latitude, 0);
    }

    @Test
    public void emptyOrUnreadableTrackIsReportedNotDrawn() throws IOException {
        // Three bad inputs: an empty file, a name with no points, and a line that is not a point.
        for (String content : new String[] {"", "Garden cam\n", "Garden cam\nnot a point\n"}) {
            // Clearing the log per case keeps an earlier case's report from passing a later one.
            ShadowLog.clear();
            LocationPlaybackActivity activity = play("bad.txt", content);
            assertTrue(markers(activity).isEmpty());
            boolean reported = false;
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CrashReport"))
                reported |= item.throwable.getMessage().startsWith("LocationRecordingParser failed");
            assertTrue(content, reported);
        }
    }
}
