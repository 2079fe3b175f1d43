package com.miladex.geofencing;

import android.view.View;

/**
 * Told which row of the place list was tapped.
 */
public interface OnPlaceClickListener {
    void onPlaceClick(View view, int position);
}
