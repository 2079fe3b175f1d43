package com.miladex.billing;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miladex.R;

/**
 * A cell of the subscription table: a check mark, a text (a device count or a price) or nothing.
 * A checked cell is highlighted; a cell used as a radio also shows its overlay when checked.
 */
public class CellContainer extends FrameLayout {
    private static final int CHECKED_COLOR = 0x332196F3;

    private View _checkMark;
    private TextView _text;
    private View _overlay;
    private boolean checked = false;
    private boolean showOverlayWhenChecked = false;

    public CellContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_cell_container, this, true);
        _checkMark = findViewById(R.id.cell_check);
        _text = (TextView) findViewById(R.id.cell_text);
        _overlay = findViewById(R.id.cell_overlay);
    }

    public void setCheckMark() {
        _checkMark.setVisibility(VISIBLE);
        _text.setVisibility(GONE);
    }

    public void setEmpty() {
        _checkMark.setVisibility(GONE);
        _text.setVisibility(GONE);
    }

    public void setText(String text) {
        _text.setText(text);
        _text.setVisibility(VISIBLE);
        _checkMark.setVisibility(GONE);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setBackgroundColor(checked ? CHECKED_COLOR : Color.TRANSPARENT);
        _overlay.setVisibility(checked && showOverlayWhenChecked ? VISIBLE : GONE);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setShowOverlayWhenChecked(boolean show) {
        showOverlayWhenChecked = show;
    }
}
