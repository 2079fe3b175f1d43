package com.miladex.call.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miladex.R;
import com.miladex.events.EventBus;
import com.miladex.main.devices.Device;

/**
 * The call screen's bottom bar: the watched device's name, and rotate and camera-switch buttons
 * that post CallViewEvents. Subclasses give the layout, which holds user_tv, rotate_bt and
 * switch_bt.
 */
public class BaseCallBottomBar extends LinearLayout {
    protected TextView _userTv;

    public BaseCallBottomBar(Context context, int layoutId) {
        super(context);
        inflate(context, layoutId, this);
        _userTv = (TextView) findViewById(R.id.user_tv);
        findViewById(R.id.rotate_bt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.post(new CallViewEvents.RotateEvent());
            }
        });
        findViewById(R.id.switch_bt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.post(new CallViewEvents.CameraSwitchEvent());
            }
        });
    }

    /**
     * A null device (playback) leaves the name empty.
     */
    public void setUser(Device device) {
        _userTv.setText(device == null ? null : device.name);
    }
}
