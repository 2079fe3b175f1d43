/*
 * Binds the fragment's info text view from its root view and clears it in unbind, which may be
 * called only once.
 */
package com.miladex.debug;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miladex.R;

public class DeviceInfoFragment_ViewBinding implements Unbinder {
  private DeviceInfoFragment target;

  public DeviceInfoFragment_ViewBinding(DeviceInfoFragment target, View source) {
    this.target = target;

    target._infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field '_infoTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceInfoFragment target = this.target;
    // The target is nulled on the next line, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._infoTv = null;
  }
}
