/*
 * Attaches the list and empty views from the inflated layout to the fragment's fields, failing if
 * either id is missing or has the wrong type. unbind clears those fields again.
 */
package com.miladex.geofencing;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miladex.R;
import com.miladex.ui.EmptyView;

public class PlaceListFragment_ViewBinding implements Unbinder {
  private PlaceListFragment target;

  public PlaceListFragment_ViewBinding(PlaceListFragment target, View source) {
    this.target = target;

    target._recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field '_recyclerView'", RecyclerView.class);
    target._emptyVw = Utils.findRequiredViewAsType(source, R.id.empty_vw, "field '_emptyVw'", EmptyView.class);
  }

  @Override
  public void unbind() {
    PlaceListFragment target = this.target;
    // A second unbind throws instead of doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._recyclerView = null;
    target._emptyVw = null;
  }
}
