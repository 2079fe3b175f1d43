/*
 * Builds on BaseCallBottomBar, whose constructor inflates the dual video layout and wires rotate
 * and switch; only after that can the three toggles here be found and bound. Each toggle change
 * posts a CallViewEvents.ToggleEvent carrying its type, with the checked state as enabled.
 */
package com.miladex.call.view;

import android.content.Context;
import android.widget.CompoundButton;

import com.miladex.R;
import com.miladex.events.EventBus;

/**
 * The two-way call's bar: besides rotate and switch, it toggles the flashlight and this device's
 * video and audio.
 */
public class DualVideoBottomBar extends BaseCallBottomBar {

    public DualVideoBottomBar(Context context) {
        super(context, R.layout.view_dual_video_bottom_bar);
        bindToggle(R.id.flash_tb, CallViewEvents.Type.FLASH);
        bindToggle(R.id.video_tb, CallViewEvents.Type.VIDEO);
        bindToggle(R.id.audio_tb, CallViewEvents.Type.AUDIO);
    }

    private void bindToggle(int id, final CallViewEvents.Type type) {
        ((CompoundButton) findViewById(id)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                EventBus.post(new CallViewEvents.ToggleEvent(type, checked));
            }
        });
    }
}
