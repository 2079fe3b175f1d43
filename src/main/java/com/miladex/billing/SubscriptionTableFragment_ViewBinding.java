/*
 * Wires a SubscriptionTableFragment to its inflated layout. The constructor looks up ten views by
 * id and stores each in the fragment's matching field. It also gives four of them debounced click
 * listeners that call onBuyClicked, onUnsubClicked, onRestoreClicked and onCurrentPlanClicked.
 * unbind reverses both steps and may run only once per binding.
 */
package com.miladex.billing;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miladex.R;

public class SubscriptionTableFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here is what makes a second unbind throw.
   */
  private SubscriptionTableFragment target;

  /**
   * Kept apart from target._upgradeBtn so unbind can still reach the view to remove its listener
   * after the fragment's fields are cleared.
   */
  private View viewPurchaseBtn;

  private View viewManageBtn;

  private View viewRestoreBt;

  private View viewCurrentPlanTv;

  /**
   * Every lookup is required. A missing id, or a view of the wrong class in a castView or AsType
   * call, throws IllegalStateException naming the field or method from the description string, so
   * a layout change fails at bind time rather than later as a null field.
   */
  public SubscriptionTableFragment_ViewBinding(final SubscriptionTableFragment target, View source) {
    this.target = target;

    View view;
    target._planGroup = Utils.findRequiredViewAsType(source, R.id.plan_group, "field '_planGroup'", RadioGroup.class);
    target._periodGroup = Utils.findRequiredViewAsType(source, R.id.period_group, "field '_periodGroup'", RadioGroup.class);
    target._testContainer = Utils.findRequiredView(source, R.id.test_container, "field '_testContainer'");
    target._table = Utils.findRequiredViewAsType(source, R.id.sub_table, "field '_table'", SubscriptionTableView.class);
    view = Utils.findRequiredView(source, R.id.purchase_btn, "field '_upgradeBtn' and method 'onBuyClicked'");
    target._upgradeBtn = Utils.castView(view, R.id.purchase_btn, "field '_upgradeBtn'", TextView.class);
    viewPurchaseBtn = view;
    // DebouncingOnClickListener instances share one enabled flag, so a second tap on any bound
    // button before the main thread runs again is dropped instead of calling onBuyClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_btn, "field '_manageBtn' and method 'onUnsubClicked'");
    target._manageBtn = view;
    viewManageBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnsubClicked();
      }
    });
    target._expiredDateTv = Utils.findRequiredViewAsType(source, R.id.expired_date_tv, "field '_expiredDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.restore_bt, "field '_restoreBt' and method 'onRestoreClicked'");
    target._restoreBt = Utils.castView(view, R.id.restore_bt, "field '_restoreBt'", TextView.class);
    viewRestoreBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRestoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.current_plan_tv, "field '_currentPlanTv' and method 'onCurrentPlanClicked'");
    target._currentPlanTv = Utils.castView(view, R.id.current_plan_tv, "field '_currentPlanTv'", TextView.class);
    viewCurrentPlanTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCurrentPlanClicked();
      }
    });
    target._planIcon = Utils.findRequiredViewAsType(source, R.id.plan_icon, "field '_planIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubscriptionTableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._planGroup = null;
    target._periodGroup = null;
    target._testContainer = null;
    target._table = null;
    target._upgradeBtn = null;
    target._manageBtn = null;
    target._expiredDateTv = null;
    target._restoreBt = null;
    target._currentPlanTv = null;
    target._planIcon = null;

    // The listeners capture target, so removing them keeps these views from holding the fragment
    // after unbind.
    viewPurchaseBtn.setOnClickListener(null);
    viewPurchaseBtn = null;
    viewManageBtn.setOnClickListener(null);
    viewManageBtn = null;
    viewRestoreBt.setOnClickListener(null);
    viewRestoreBt = null;
    viewCurrentPlanTv.setOnClickListener(null);
    viewCurrentPlanTv = null;
  }
}
