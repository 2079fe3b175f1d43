/*
 * Row view for an about-style screen. It gives itself a selectable background, inflates an icon,
 * description, arrow and divider into itself, and caches those views for its setters. setItem
 * combines text, icon and click listener in one call. The margin setters take dp values and
 * convert them to pixels.
 */
package com.miladex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miladex.R;
import com.miladex.util.ViewUtils;

public class AboutItem extends FrameLayout {
    private ImageView iconView;
    private ImageView arrowView;
    private TextView descView;
    private View dividerView;

    public AboutItem(Context context) {
        this(context, null);
    }

    public AboutItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AboutItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor delegates to the three-argument one, so this runs once before any setter
     * and the cached views are ready when setters use them.
     */
    protected void init() {
        setBackgroundResource(R.drawable.ab_selectable_background);
        inflate(getContext(), R.layout.view_about_item, this);
        iconView = (ImageView) findViewById(R.id.icon);
        arrowView = (ImageView) findViewById(R.id.arrow);
        descView = (TextView) findViewById(R.id.desc);
        dividerView = findViewById(R.id.divider);
    }

    public void setText(String text) {
        descView.setText(text);
    }

    /**
     * Takes a string resource id, unlike the overload above, which takes literal text.
     */
    public void setText(int text) {
        descView.setText(text);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    /**
     * Sets text and icon.
     * @param text text.
     * @param icon icon resource id.
     */
    public void setTextAndIcon(int text, int icon) {
        setText(text);
        setIcon(icon);
    }

    /**
     * Both text and icon are resource ids. The listener is set on the whole row, not on a child
     * view.
     */
    public void setItem(int text, int icon, OnClickListener listener) {
        setTextAndIcon(text, icon);
        setOnClickListener(listener);
    }

    /**
     * Hides item divider.
     */
    public void hideDivider() {
        // Only the divider is hidden, and the row keeps its height.
        ViewUtils.setVisible(dividerView, false);
    }

    public void setIconMarginLeft(int value) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) iconView.getLayoutParams();
        // The value is in dp, so 8 is converted to pixels by ViewUtils.dpToPx. The icon's existing
        // layout params object is changed in place.
        params.leftMargin = ViewUtils.dpToPx(getContext(), value);
    }

    public void setArrowMarginRight(int value) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) arrowView.getLayoutParams();
        // Same dp-to-pixel conversion as the icon margin, applied to the arrow's right margin.
        params.rightMargin = ViewUtils.dpToPx(getContext(), value);
    }
}
