/*
 * Binds a place row's enter and exit icons and its name text from the row view into the view
 * holder. The lookups throw if the row layout lacks an id or holds a view of the wrong type.
 * Unbind clears all three fields once.
 */
package com.miladex.geofencing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miladex.R;

public class PlaceAdapter$PlaceViewHolder_ViewBinding implements Unbinder {
  private PlaceAdapter.PlaceViewHolder target;

  public PlaceAdapter$PlaceViewHolder_ViewBinding(PlaceAdapter.PlaceViewHolder target, View source) {
    this.target = target;

    target.imgOut = Utils.findRequiredViewAsType(source, R.id.status_out, "field 'imgOut'", ImageView.class);
    target.imgIn = Utils.findRequiredViewAsType(source, R.id.status_in, "field 'imgIn'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.name, "field 'txtName'", TextView.class);
  }

  @Override
  public void unbind() {
    PlaceAdapter.PlaceViewHolder target = this.target;
    // The target is nulled on the next line, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgOut = null;
    target.imgIn = null;
    target.txtName = null;
  }
}
