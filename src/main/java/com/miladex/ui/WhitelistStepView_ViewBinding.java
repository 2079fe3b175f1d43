/*
 * Ties a WhitelistStepView to its layout: the constructor fills _step4 from the step4 view and
 * routes clicks on the step1 view to onStep1Clicked, and unbind clears the field once.
 */
package com.miladex.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miladex.R;

public class WhitelistStepView_ViewBinding implements Unbinder {
  private com.miladex.ui.WhitelistStepView target;
  public WhitelistStepView_ViewBinding(final com.miladex.ui.WhitelistStepView target, View source) {
    this.target = target;
    target._step4 = (android.widget.TextView) Utils.findRequiredView(source, R.id.step4, "field '_step4'");
    View view;
    view = Utils.findRequiredView(source, R.id.step1, "method 'onStep1Clicked'");
    // Ignores a click arriving before the previous one is handled, so a double tap runs
    // onStep1Clicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onStep1Clicked();
        }
      });
  }

  @Override public void unbind() {
    com.miladex.ui.WhitelistStepView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target._step4 = null;
  }
}
