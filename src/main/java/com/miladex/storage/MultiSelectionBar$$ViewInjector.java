package com.miladex.storage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miladex.R;

/**
 * Binds three fields and wires cancel, delete and upload to onButtonClicked; all five ids must be
 * in the inflated layout or findRequiredView throws.
 */
public class MultiSelectionBar$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MultiSelectionBar target, Object source) {

        View view;

        view = finder.findRequiredView(source, R.id.count_tv, "field '_countTv'");
        target._countTv = (TextView) view;

        view = finder.findRequiredView(source, R.id.vertical_bar, "field '_verticalBar'");
        target._verticalBar = (TextView) view;

        view = finder.findRequiredView(source, R.id.upload, "field '_uploadBt' and method 'onButtonClicked'");
        target._uploadBt = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    public void doClick(View p0) { target.onButtonClicked(p0); }

                });

        // cancel and delete get only a click handler and no field, so reset clears just the three
        // bound fields.
        view = finder.findRequiredView(source, R.id.cancel, "method 'onButtonClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    public void doClick(View p0) { target.onButtonClicked(p0); }

                });

        view = finder.findRequiredView(source, R.id.delete, "method 'onButtonClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    public void doClick(View p0) { target.onButtonClicked(p0); }

                });

    }

    public static void reset(MultiSelectionBar target) {
        target._countTv = null;
        target._verticalBar = null;
        target._uploadBt = null;
    }

}
