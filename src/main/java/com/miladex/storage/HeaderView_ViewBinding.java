/*
 * Injects HeaderView's summary text and button from its layout and routes button clicks to
 * onButtonClicked. unbind clears both fields and can run only once per binding.
 */
package com.miladex.storage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miladex.R;

public class HeaderView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the click listener keeps its own reference to the
     * view.
     */
    private HeaderView target;
    public HeaderView_ViewBinding(final HeaderView target, View source) {
        this.target = target;

        View view;

        // The id must exist in the layout, or findRequiredView throws.
        view = Utils.findRequiredView(source, R.id.summary, "field '_summaryTv'");
        target._summaryTv = (TextView) view;

        // The same lookup binds the field and wires the click; the debouncing listener drops
        // clicks that follow too closely, so rapid taps post one event.
        view = Utils.findRequiredView(source, R.id.view, "field '_seeOtherBt' and method 'onButtonClicked'");
        target._seeOtherBt = (Button) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    public void doClick(View p0) { target.onButtonClicked(p0); }

                });

    }

    /**
     * Only the fields are cleared; the click listener stays on the button.
     */
    @Override public void unbind() {
        HeaderView target = this.target;
        // A second unbind throws IllegalStateException because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target._summaryTv = null;
        target._seeOtherBt = null;
    }

}
