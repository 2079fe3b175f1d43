/*
 * Action bar for recording screens. It inflates layoutRes, shows a device's nickname and username,
 * and routes taps on the up area. A listener set with setUpClickedListener replaces the default,
 * which finishes the hosting activity. layoutRes and initViews are protected so subclasses can use
 * them.
 */
package com.miladex.map;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miladex.R;
import com.miladex.login.CurrentUser;
import com.miladex.main.devices.Device;

public class ActionbarRecording extends FrameLayout {
    protected int layoutRes = R.layout.actionbar_recording;
    protected TextView nickTv;
    protected TextView userTv;
    protected View upWrapper;
    protected UpClickListener upClickedListener;

    protected Device device;

    public ActionbarRecording(Context context) {
        this(context, null);
    }

    public ActionbarRecording(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The layout must contain nick_tv, user_tv and up_wrapper for the lookups and the click setup
     * below.
     */
    protected void initViews() {
        inflate(getContext(), layoutRes, this);

        nickTv = (TextView) findViewById(R.id.nick_tv);
        userTv = (TextView) findViewById(R.id.user_tv);
        upWrapper = findViewById(R.id.up_wrapper);

        // Without a listener, the up button closes the activity
        upWrapper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires the view's context to be an Activity; the cast is made on every click.
                Activity activity = (Activity) getContext();
                if (upClickedListener == null)
                    activity.finish();
                else
                    upClickedListener.onUpClicked();
            }
        });
    }

    public void bindDevice(Device device) {
        // A null device leaves the previous device and its texts in place.
        if (device != null) {
            this.device = device;
            // The nickname goes through CurrentUser.formatNickname, while the username is shown as
            // is.
            nickTv.setText(CurrentUser.formatNickname(device.nickname));
            userTv.setText(device.username);
        }
    }

    public void setUpClickedListener(UpClickListener upClickedListener) {
        this.upClickedListener = upClickedListener;
    }

    public interface UpClickListener {
        void onUpClicked();
    }
}
