/*
 * Fills a ResolutionOptionsView's _group from the layout's res_group view and clears it again on
 * unbind, which works only once per binding.
 */
package com.miladex.main.view;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miladex.R;

public class ResolutionOptionsView_ViewBinding implements Unbinder {
  private ResolutionOptionsView target;
  public ResolutionOptionsView_ViewBinding(final ResolutionOptionsView target, View source) {
    this.target = target;
    target._group = (RadioGroup) Utils.findRequiredView(source, R.id.res_group, "field '_group'");
  }

  @Override public void unbind() {
    ResolutionOptionsView target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target._group = null;
  }
}
