package com.miladex.remote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.miladex.R;

/**
 * A settings row with an icon, a title and a switch. The switch carries this row's view id as its
 * tag, so one listener can serve several rows.
 */
public class ControlContainer extends LinearLayout {
    private ImageView iconView;
    private TextView titleView;
    private SwitchButton switchButton;

    public ControlContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        inflate(context, R.layout.view_control_container, this);
        iconView = (ImageView) findViewById(R.id.control_icon);
        titleView = (TextView) findViewById(R.id.control_title);
        switchButton = (SwitchButton) findViewById(R.id.control_switch);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setLeftDrawable(int resId) {
        iconView.setImageResource(resId);
    }

    public void setSwitchClicked(CompoundButton.OnCheckedChangeListener listener) {
        switchButton.setTag(getId());
        switchButton.setOnCheckedChangeListener(listener);
    }

    /**
     * Shows a state without telling the listener.
     */
    public void setSwitchChecked(boolean checked) {
        switchButton.setCheckedImmediatelyNoEvent(checked);
    }
}
