/*
 * Binds the fragment's RecyclerView from its root view and clears that field in unbind, which may
 * be called only once.
 */
package com.miladex.debug;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miladex.R;

public class DebugOptionFragment_ViewBinding implements Unbinder {
  private DebugOptionFragment target;

  public DebugOptionFragment_ViewBinding(DebugOptionFragment target, View source) {
    this.target = target;

    target._recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field '_recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DebugOptionFragment target = this.target;
    // The target is cleared on the next line, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._recyclerView = null;
  }
}
