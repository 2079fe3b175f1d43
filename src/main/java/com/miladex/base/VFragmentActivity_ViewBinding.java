/*
 * Connects a VFragmentActivity to its toolbar in the given source view and clears that reference
 * on unbind. Calling unbind a second time throws.
 */
package com.miladex.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miladex.R;

public class VFragmentActivity_ViewBinding implements Unbinder {
  private VFragmentActivity target;

  @UiThread
  public VFragmentActivity_ViewBinding(VFragmentActivity target, View source) {
    this.target = target;

    // findOptionalViewAsType leaves _toolbar null when the layout has no R.id.toolbar, so the
    // activity must cope with having no toolbar.
    target._toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field '_toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._toolbar = null;
  }
}
