/*
 * Stacks a check box over a one-pixel light gray divider. The box has height 0 and weight 1, so it
 * takes whatever height the row has left. The setters change only the row's minimum height, its
 * top and bottom padding, the title size (14 or 16 sp) and the divider's visibility, and isChecked
 * reads the box.
 */
package com.miladex.main.config;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * A row with a check box and its title, and a divider below.
 */
public class CheckedTextRow extends LinearLayout {
    private CheckBox _checkBox;
    private View _divider;

    public CheckedTextRow(Context context) {
        super(context);
        setOrientation(VERTICAL);
        _checkBox = new CheckBox(context);
        addView(_checkBox, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        _divider = new View(context);
        _divider.setBackgroundColor(Color.LTGRAY);
        addView(_divider, LayoutParams.MATCH_PARENT, 1);
    }

    public void setMinHeight(int height) {
        setMinimumHeight(height);
    }

    public void setVerticalPadding(int padding) {
        // Left and right padding stay as they were.
        setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
    }

    public void setSmallTitle(boolean small) {
        _checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, small ? 14 : 16);
    }

    public void setTitle(int resId) {
        _checkBox.setText(resId);
    }

    public void setDividerVis(boolean visible) {
        _divider.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isChecked() {
        return _checkBox.isChecked();
    }
}
