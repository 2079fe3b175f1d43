/*
 * A FrameLayout that calls one optional listener after every layout pass, so a caller can react
 * once child sizes and positions are set.
 */
package com.miladex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The camera preview's container; it tells its listener after each layout.
 */
public class ObservableFrameLayout extends FrameLayout {

    public interface ObservableListener {
        void onLayout();
    }

    private ObservableListener listener;

    public ObservableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setListener(ObservableListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs first so the listener sees the children already placed.
        super.onLayout(changed, left, top, right, bottom);
        if (listener != null) {
            listener.onLayout();
        }
    }
}
