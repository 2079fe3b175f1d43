/*
 * Fills a downward-pointing triangle whose top edge spans the view's full width and whose tip sits
 * at the bottom center. It is drawn in a color that defaults to a green resource and can be
 * changed with setColor.
 */
package com.miladex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.miladex.R;
import com.miladex.base.AppResources;

/**
 * Small triangle view for callouts.
 */
public class TriangleView extends View {
    /**
     * Constructor
     */
    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read once per instance. setColor only stores the new value, and it appears the next time
     * onDraw runs.
     */
    int color = AppResources.getResources().getColor(R.color.ui_bg_green);
    public void setColor(int val) {
        color = val;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer halving: a width of 21 gives cx 10, so the right corner lands at x 20.
        int cx = getWidth()/2;
        int cy = getHeight();

        Path path = new Path();
        // The path runs from top-left to bottom-center to top-right and back, and a new Paint
        // fills by default.
        path.moveTo(0, 0);
        path.lineTo(cx, cy);
        path.lineTo(cx * 2, 0);
        path.lineTo(0, 0);
        path.close();

        Paint paint = new Paint();
        paint.setColor(color);

        canvas.drawPath(path, paint);
    }
}
