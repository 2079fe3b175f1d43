/*
 * Fills one inflated layout on demand, showing either the progress wheel or the icon along with a
 * title and a message; show() makes the whole view visible and hide() takes it out of the layout.
 */
package com.miladex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miladex.R;

/**
 * Stands in for an empty list: a progress wheel while loading, otherwise an icon, a title, a
 * message and an optional button.
 */
public class EmptyView extends LinearLayout {
    private View progressView;
    private ImageView iconView;
    private TextView titleView;
    private TextView messageView;
    private Button button;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflating into this attaches the layout's children here, so the findViewById calls below
        // find them; each id must exist in R.layout.view_empty.
        inflate(context, R.layout.view_empty, this);
        progressView = findViewById(R.id.empty_progress);
        iconView = (ImageView) findViewById(R.id.empty_icon);
        titleView = (TextView) findViewById(R.id.empty_title);
        messageView = (TextView) findViewById(R.id.empty_message);
        button = (Button) findViewById(R.id.empty_button);
    }

    /**
     * buttonTextRes 0 shows no button.
     */
    public void show(boolean loading, int iconRes, int titleRes, int messageRes, int buttonTextRes, OnClickListener listener) {
        progressView.setVisibility(loading ? VISIBLE : GONE);
        iconView.setVisibility(loading ? GONE : VISIBLE);
        // The icon is set even while loading, when it is hidden.
        iconView.setImageResource(iconRes);
        titleView.setText(titleRes);
        messageView.setText(messageRes);
        button.setVisibility(buttonTextRes == 0 ? GONE : VISIBLE);
        if (buttonTextRes != 0)
            button.setText(buttonTextRes);
        // The listener is set even when the button stays hidden; a null listener leaves the button
        // with no click action.
        button.setOnClickListener(listener);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
