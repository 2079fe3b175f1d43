package com.miladex.billing;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miladex.R;

public class UnlockOptionsView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UnlockOptionsView target, Object source) {
    View view;
    // Both buttons are debounced. Their handlers take no view argument, so the clicked button is
    // not passed on.
    view = finder.findRequiredView(source, R.id.buy_btn, "field '_buyBt' and method 'onBuyClicked'");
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
    view = finder.findRequiredView(source, R.id.reward_btn, "field '_rewardBt' and method 'onWatchRewardClicked'");
    target._rewardBt = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onWatchRewardClicked();
        }
      });
  }

  public static void reset(UnlockOptionsView target) {
    target._buyBt = null;
    target._rewardBt = null;
  }
}
