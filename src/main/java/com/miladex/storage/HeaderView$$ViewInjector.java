package com.miladex.storage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miladex.R;

public class HeaderView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final HeaderView target, Object source) {

        View view;

        view = finder.findRequiredView(source, R.id.summary, "field '_summaryTv'");
        target._summaryTv = (TextView) view;

        // The same lookup binds the field and wires the click; the debouncing listener drops
        // clicks that follow too closely, so rapid taps post one event.
        view = finder.findRequiredView(source, R.id.view, "field '_seeOtherBt' and method 'onButtonClicked'");
        target._seeOtherBt = (Button) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    public void doClick(View p0) { target.onButtonClicked(p0); }

                });

    }

    public static void reset(HeaderView target) {
        target._summaryTv = null;
        target._seeOtherBt = null;
    }

}
