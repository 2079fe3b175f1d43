/*
 * Drives the voice recorder screen through record and playback. The first record click switches
 * the button to the red drawable and shows a timer at 0:00, which reads one minute and some
 * seconds after 65.5 seconds of looper time; the second click restores the button and hides the
 * timer. Play then creates a media player for voice.3gp in the files directory, which the media
 * info registered beforehand lets it prepare, and a second play click releases it. Each click is
 * followed by a looper drain, and another runs after the test.
 */
package com.miladex.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miladex.R;
import com.miladex.base.Preference;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RecorderMainActivityTest {

    /** ButterKnife ignores clicks until its re-enabling post has run. */
    private void click(RecorderMainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void runPosts() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordShowsTheTimerAndPlayToggles() {
        Preference.setAccessToken("t");
        RecorderMainActivity activity = Robolectric.buildActivity(RecorderMainActivity.class).setup().get();
        ImageView record = (ImageView) activity.findViewById(R.id.record_bt);
        TextView timer = (TextView) activity.findViewById(R.id.timer_tv);

        click(activity, R.id.record_bt);
        assertEquals(R.drawable.btn_rec_red, shadowOf(record.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals("0:00", timer.getText().toString());
        // 65.5 s is 1 min 5.5 s, so an m:ss timer shows 1:05; the pattern allows any second below
        // ten to absorb tick timing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(65500));
        assertTrue(timer.getText().toString().matches("1:0\\d"));

        click(activity, R.id.record_bt);
        assertEquals(R.drawable.btn_rec_selectable, shadowOf(record.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, timer.getVisibility());

        String file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "voice.3gp").getPath();
        // The media info gives the file a 1000 ms duration and no preparation delay, so a player
        // can be created without a real recording.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(activity, R.id.play_bt);
        // The recorder's private player field is set while playing and cleared by the second
        // click.
        assertNotNull(ReflectionHelpers.getField(activity.recorder, "player"));
        click(activity, R.id.play_bt);
        assertNull(ReflectionHelpers.getField(activity.recorder, "player"));
    }
}
