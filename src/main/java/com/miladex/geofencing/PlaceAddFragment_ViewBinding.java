/*
 * Binds the fragment's address text, name field and seek bar from the inflated view, and routes
 * taps on the address text to openAutocompleteActivity. unbind undoes both and may run only once.
 */
package com.miladex.geofencing;

import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miladex.R;

public class PlaceAddFragment_ViewBinding implements Unbinder {
    private PlaceAddFragment target;

    private View textPlaceDetailView;

    public PlaceAddFragment_ViewBinding(final PlaceAddFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the layout lacks the id. The message names the field and the
        // method for that report.
        view = Utils.findRequiredView(source, R.id.text_place_detail, "field '_textPlaceDetail' and method 'openAutocompleteActivity'");
        target._textPlaceDetail = Utils.castView(view, R.id.text_place_detail, "field '_textPlaceDetail'", TextView.class);
        // Kept here only so unbind can detach the click listener later.
        textPlaceDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openAutocompleteActivity();
            }
        });
        target._editPlaceName = Utils.findRequiredViewAsType(source, R.id.edit_place_name, "field '_editPlaceName'", EditText.class);
        target._seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field '_seekBar'", AppCompatSeekBar.class);
    }

    @Override
    public void unbind() {
        PlaceAddFragment target = this.target;
        // A second call throws. The first call nulls the fragment's view fields and removes the
        // click listener, releasing the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._textPlaceDetail = null;
        target._editPlaceName = null;
        target._seekBar = null;

        textPlaceDetailView.setOnClickListener(null);
        textPlaceDetailView = null;
    }
}
