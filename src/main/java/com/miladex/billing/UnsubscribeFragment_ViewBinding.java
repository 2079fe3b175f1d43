/*
 * Binds an UnsubscribeFragment. The constructor stores the reasons container and unsubscribe
 * button in its fields. It gives the unsubscribe, keep plan and contact buttons debounced
 * listeners that call onUnsubClicked, onKeepPlanClicked and onContactClicked. unbind clears the
 * two fields and three listeners, and throws if run twice.
 */
package com.miladex.billing;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miladex.R;

public class UnsubscribeFragment_ViewBinding implements Unbinder {
  private UnsubscribeFragment target;

  /**
   * The listener views are kept here because keep_plan_btn and contact_btn have no field on the
   * fragment, so unbind could not reach them otherwise.
   */
  private View viewUnsubBtn;

  private View viewKeepPlanBtn;

  private View viewContactBtn;

  public UnsubscribeFragment_ViewBinding(final UnsubscribeFragment target, View source) {
    this.target = target;

    View view;
    target._container = Utils.findRequiredViewAsType(source, R.id.reasons_container, "field '_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.unsub_btn, "field '_unsubButton' and method 'onUnsubClicked'");
    target._unsubButton = Utils.castView(view, R.id.unsub_btn, "field '_unsubButton'", Button.class);
    viewUnsubBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnsubClicked();
      }
    });
    // The description names only the method, so a missing keep_plan_btn id fails with a message
    // about onKeepPlanClicked.
    view = Utils.findRequiredView(source, R.id.keep_plan_btn, "method 'onKeepPlanClicked'");
    viewKeepPlanBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKeepPlanClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_btn, "method 'onContactClicked'");
    viewContactBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UnsubscribeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._container = null;
    target._unsubButton = null;

    // Removing the listeners drops their captured reference to the fragment.
    viewUnsubBtn.setOnClickListener(null);
    viewUnsubBtn = null;
    viewKeepPlanBtn.setOnClickListener(null);
    viewKeepPlanBtn = null;
    viewContactBtn.setOnClickListener(null);
    viewContactBtn = null;
  }
}
