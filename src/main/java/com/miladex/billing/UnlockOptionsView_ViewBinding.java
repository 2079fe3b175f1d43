/*
 * Wires an UnlockOptionsView to its buy and reward buttons in the source view. Each button is
 * stored in the view's field, and a click on it calls the matching handler. unbind clears both
 * fields once and throws if it is called again.
 */
package com.miladex.billing;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miladex.R;

public class UnlockOptionsView_ViewBinding implements Unbinder {
  private UnlockOptionsView target;
  public UnlockOptionsView_ViewBinding(final UnlockOptionsView target, View source) {
    this.target = target;
    View view;
    // Both buttons are debounced. Their handlers take no view argument, so the clicked button is
    // not passed on.
    view = Utils.findRequiredView(source, R.id.buy_btn, "field '_buyBt' and method 'onBuyClicked'");
    // The cast assumes buy_btn is a Button; any other view type fails here with a
    // ClassCastException.
    target._buyBt = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onBuyClicked();
        }
      });
    // reward_btn must exist in layout_reward_container, or the UnlockOptionsView constructor fails
    // here.
    view = Utils.findRequiredView(source, R.id.reward_btn, "field '_rewardBt' and method 'onWatchRewardClicked'");
    target._rewardBt = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onWatchRewardClicked();
        }
      });
  }

  @Override public void unbind() {
    UnlockOptionsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above, while the click
    // listeners stay on the buttons.
    this.target = null;
    target._buyBt = null;
    target._rewardBt = null;
  }
}
