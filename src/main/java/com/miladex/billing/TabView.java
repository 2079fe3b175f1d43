/*
 * Shows a tab marker made of an image above a text label, styled by an integer state. State 1
 * gives a big blue circle and large blue text, and any other value gives a small gray circle and
 * normal light text.
 */
package com.miladex.billing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.miladex.R;
import com.miladex.base.AppResources;

public class TabView extends LinearLayout {
    @BindView(R.id.text) TextView _text;
    @BindView(R.id.image) ImageView _image;

    /**
     * Starts at 0, the unselected style. The views are not restyled until setState is called.
     */
    private int state = 0;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TabView(Context context) {
        this(context, null);
    }

    private void initViews() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tab, this, true);
        ButterKnife.bind(this);
    }

    public void setState(int newState) {
        this.state = newState;
        applyState();
    }

    private void applyState() {
        int imgId = R.drawable.circle_small_gray;
        int textColorId = R.color.text_light;
        int textSzId = R.integer.text_normal;
        // Only state 1 changes the defaults set above, so any other state value keeps the gray
        // style.
        switch (state) {
            case 1:
                imgId = R.drawable.circle_big_blue;
                textColorId = R.color.ui_bg_blue;
                textSzId = R.integer.text_lg;
                break;
        }

        _image.setImageResource(imgId);
        _text.setTextColor(AppResources.getResources().getColor(textColorId));
        // The text size comes from an integer resource, and setTextSize reads it as scaled pixels.
        _text.setTextSize(AppResources.getResources().getInteger(textSzId));
    }

    public void setText(int id) {
        _text.setText(id);
    }
}
