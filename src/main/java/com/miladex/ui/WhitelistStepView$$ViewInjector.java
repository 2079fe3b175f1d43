package com.miladex.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miladex.R;

public class WhitelistStepView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.miladex.ui.WhitelistStepView target, Object source) {
    // Both step4 and step1 must be present in the inflated layout, or injection throws.
    target._step4 = (android.widget.TextView) finder.findRequiredView(source, R.id.step4, "field '_step4'");
    View view;
    view = finder.findRequiredView(source, R.id.step1, "method 'onStep1Clicked'");
    // Debouncing ignores rapid repeat taps, so settings open once per burst.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onStep1Clicked();
        }
      });
  }

  public static void reset(com.miladex.ui.WhitelistStepView target) {
    target._step4 = null;
  }
}
