/*
 * Builds a horizontal, vertically centred row by inflating view_me_list_item into itself, then
 * keeps its icon, text and badge image views. Each setter passes one resource id straight to one
 * of those views.
 */
package com.miladex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miladex.R;

/**
 * A row of the "Me" tab: an icon, a text and, once enabled, a badge icon at the end.
 */
public class MeListItem extends LinearLayout {
    private ImageView iconView;
    private TextView textView;
    private ImageView subIconView;

    public MeListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16dp converted to pixels and truncated: at density 2.0 that is 32 px on every side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // The layout is attached to this row, so the lookups below must come after it or they
        // return null.
        inflate(context, R.layout.view_me_list_item, this);
        iconView = (ImageView) findViewById(R.id.me_item_icon);
        textView = (TextView) findViewById(R.id.me_item_text);
        subIconView = (ImageView) findViewById(R.id.me_item_sub_icon);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

    /**
     * Only changes visibility, while setSubIcon only changes the image, so showing a badge takes
     * both calls.
     */
    public void enableSubIcon() {
        subIconView.setVisibility(VISIBLE);
    }

    /**
     * 0 shows no badge.
     */
    public void setSubIcon(int resId) {
        subIconView.setImageResource(resId);
    }
}
