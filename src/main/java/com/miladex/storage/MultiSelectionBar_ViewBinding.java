/*
 * Binds MultiSelectionBar's views by id in the constructor and clears them in unbind. The count
 * label, vertical bar and upload button are stored into the target's fields. Upload, cancel and
 * delete each get a debouncing click listener that calls the same onButtonClicked, which tells the
 * buttons apart by view id. findRequiredView throws with the given description if an id is missing
 * from the inflated layout.
 */
package com.miladex.storage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miladex.R;

public class MultiSelectionBar_ViewBinding implements Unbinder {
    private MultiSelectionBar target;
    public MultiSelectionBar_ViewBinding(final MultiSelectionBar target, View source) {
        this.target = target;

        View view;

        view = Utils.findRequiredView(source, R.id.count_tv, "field '_countTv'");
        target._countTv = (TextView) view;

        view = Utils.findRequiredView(source, R.id.vertical_bar, "field '_verticalBar'");
        target._verticalBar = (TextView) view;

        view = Utils.findRequiredView(source, R.id.upload, "field '_uploadBt' and method 'onButtonClicked'");
        target._uploadBt = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    public void doClick(View p0) { target.onButtonClicked(p0); }

                });

        view = Utils.findRequiredView(source, R.id.cancel, "method 'onButtonClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    public void doClick(View p0) { target.onButtonClicked(p0); }

                });

        view = Utils.findRequiredView(source, R.id.delete, "method 'onButtonClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    public void doClick(View p0) { target.onButtonClicked(p0); }

                });

    }

    @Override public void unbind() {
        MultiSelectionBar target = this.target;
        // A second unbind throws, because the first one nulls the target reference. Only the field
        // references are cleared; the click listeners stay attached to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target._countTv = null;
        target._verticalBar = null;
        target._uploadBt = null;
    }

}
