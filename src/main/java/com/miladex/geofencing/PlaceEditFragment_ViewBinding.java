/*
 * Looks up the edit screen's two rows, two switches, tip text and remove button in the inflated
 * view. The first five are stored in the fragment's fields, and clicks on the rows and the button
 * go to arriveClick, leaveClick and removePlace. unbind clears those fields and the three click
 * listeners, and may run only once.
 */
package com.miladex.geofencing;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.miladex.R;

public class PlaceEditFragment_ViewBinding implements Unbinder {
    private PlaceEditFragment target;

    private View arrivesView;
    private View leavesView;
    private View removeView;

    public PlaceEditFragment_ViewBinding(final PlaceEditFragment target, View source) {
        this.target = target;

        View view;
        // Each row is both a field and a click target, so one lookup serves the cast and the
        // listener. The message names both for the failure report.
        view = Utils.findRequiredView(source, R.id.control_place_arrives, "field '_placeArrives' and method 'arriveClick'");
        target._placeArrives = Utils.castView(view, R.id.control_place_arrives, "field '_placeArrives'", RelativeLayout.class);
        arrivesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.arriveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.control_place_leaves, "field '_placeLeaves' and method 'leaveClick'");
        target._placeLeaves = Utils.castView(view, R.id.control_place_leaves, "field '_placeLeaves'", RelativeLayout.class);
        leavesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leaveClick();
            }
        });
        // The switches and tip text get no click binding here. The switches' change listeners are
        // set by the fragment's setupViews.
        target._toggleArrive = Utils.findRequiredViewAsType(source, R.id.toggle_arrive, "field '_toggleArrive'", SwitchButton.class);
        target._toggleLeave = Utils.findRequiredViewAsType(source, R.id.toggle_leave, "field '_toggleLeave'", SwitchButton.class);
        target._textPlaceTip = Utils.findRequiredViewAsType(source, R.id.text_place_tip, "field '_textPlaceTip'", TextView.class);
        // The remove button is bound only to a method, so the fragment has no field for it. Only
        // this class keeps the view, so it can detach the listener later.
        view = Utils.findRequiredView(source, R.id.btn_remove, "method 'removePlace'");
        removeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.removePlace();
            }
        });
    }

    @Override
    public void unbind() {
        PlaceEditFragment target = this.target;
        // A second call throws. The first call nulls the fragment's five view fields and removes
        // all three click listeners.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._placeArrives = null;
        target._placeLeaves = null;
        target._toggleArrive = null;
        target._toggleLeave = null;
        target._textPlaceTip = null;

        arrivesView.setOnClickListener(null);
        arrivesView = null;
        leavesView.setOnClickListener(null);
        leavesView = null;
        removeView.setOnClickListener(null);
        removeView = null;
    }
}
