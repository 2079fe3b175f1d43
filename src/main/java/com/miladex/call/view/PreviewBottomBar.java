package com.miladex.call.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The local monitor's bar as PreviewActivity_ViewBinding finds it.
 */
public class PreviewBottomBar extends CallBottomBar {

    public PreviewBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMode(MODE_LOCAL_MONITOR);
    }
}
