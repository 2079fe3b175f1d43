/*
 * Checks TabView.setState. State 1 shows circle_big_blue with text sized text_lg in ui_bg_blue;
 * state 0 shows circle_small_gray with text sized text_normal.
 */
package com.miladex.billing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.miladex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabViewTest {

    @Test
    public void stateOneIsTheBigBlueCircleOthersTheSmallGrey() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TabView tab = new TabView(activity);
        ImageView image = (ImageView) tab.findViewById(R.id.image);
        TextView text = (TextView) tab.findViewById(R.id.text);
        // The expected pixel size is the integer resource times scaledDensity, compared within
        // 0.01.
        float density = activity.getResources().getDisplayMetrics().scaledDensity;

        tab.setState(1);
        assertEquals(R.drawable.circle_big_blue, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getResources().getInteger(R.integer.text_lg) * density, text.getTextSize(), 0.01);
        assertEquals(activity.getResources().getColor(R.color.ui_bg_blue), text.getCurrentTextColor());

        // For state 0 only the drawable and text size are checked, not the colour.
        tab.setState(0);
        assertEquals(R.drawable.circle_small_gray, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getResources().getInteger(R.integer.text_normal) * density, text.getTextSize(), 0.01);
    }
}
