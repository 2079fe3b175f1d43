/*
 * Inflates view_call_bottom_bar into itself and keeps no state of its own, so each user action
 * only becomes an event on Events. The flash and night vision toggles share bindToggle, which
 * posts a ToggleEvent with the type and the new checked state. The switch button posts a
 * SwitchCameraEvent. setMode decides only whether night vision is shown.
 */
package com.miladex.call.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.miladex.R;
import com.miladex.event.Events;

/**
 * The bar of the local camera's screens: flash, camera switch and, in the local monitor, night
 * vision. Its buttons post CallExtendedMenu events.
 */
public class CallBottomBar extends LinearLayout {
    public static final int MODE_LOCAL_MONITOR = 2;

    private View _nightVisionTb;

    public CallBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_call_bottom_bar, this);
        bindToggle(R.id.flash_tb, CallExtendedMenu.Type.FLASH);
        _nightVisionTb = bindToggle(R.id.night_vision_tb, CallExtendedMenu.Type.NIGHT_VISION);
        findViewById(R.id.switch_bt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Events.post(new CallExtendedMenu.SwitchCameraEvent());
            }
        });
    }

    /**
     * Any mode but MODE_LOCAL_MONITOR hides night vision: setMode(2) shows it, and setMode(1)
     * hides it.
     */
    public void setMode(int mode) {
        _nightVisionTb.setVisibility(mode == MODE_LOCAL_MONITOR ? VISIBLE : GONE);
    }

    /**
     * Returns the button so the constructor can keep the night vision toggle for setMode.
     */
    private View bindToggle(int id, final CallExtendedMenu.Type type) {
        CompoundButton button = (CompoundButton) findViewById(id);
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean checked) {
                Events.post(new CallExtendedMenu.ToggleEvent(type, checked));
            }
        });
        return button;
    }
}
