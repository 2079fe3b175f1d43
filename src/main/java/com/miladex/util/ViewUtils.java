/*
 * Static wrappers for view visibility, text and color, window flags, the system bars, and
 * dp-to-pixel conversion; each acts on the view or activity given and keeps no state.
 */
package com.miladex.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

public class ViewUtils {

    /** visible or GONE */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    /** Keeps the screen on; without the status bar the window is full screen. */
    public static void configureWindow(Activity activity, boolean showStatusBar) {
        // The screen stays on only while this window is visible.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (!showStatusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Hides the status and navigation bars until the user swipes them in. */
    public static void hideSystemUi(View decorView) {
        // The LAYOUT flags keep the content laid out as if the bars were hidden, so it does not
        // jump when they come back; IMMERSIVE_STICKY shows swiped-in bars only briefly over the
        // content.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /** A null text empties the view. */
    public static void setText(TextView view, String text) {
        view.setText(text);
    }

    public static void setTextColorRes(TextView view, int colorRes) {
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
    }

    public static int dpToPx(Context context, int dp) {
        // Multiplies by the display density and rounds to the nearest pixel: 16 dp at density 1.5
        // gives 24.0, and 15 dp gives 22.5, which rounds to 23.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
