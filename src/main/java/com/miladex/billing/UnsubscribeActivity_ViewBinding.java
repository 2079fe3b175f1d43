/*
 * Connects UnsubscribeActivity's annotated fields and click handlers to its views. The constructor
 * finds each view by id in source, stores the container and button in the target's fields, and
 * gives the three buttons debounced listeners that forward to the matching handler. unbind clears
 * those references, and it may be called only once per binding.
 */
package com.miladex.billing;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miladex.R;

public class UnsubscribeActivity_ViewBinding implements Unbinder {
  private com.miladex.billing.UnsubscribeActivity target;
  public UnsubscribeActivity_ViewBinding(final com.miladex.billing.UnsubscribeActivity target, View source) {
    this.target = target;
    // The label string names the field for the error message of a failed required lookup.
    target._container = (LinearLayout) Utils.findRequiredView(source, R.id.reasons_container, "field '_container'");
    View view;
    view = Utils.findRequiredView(source, R.id.unsub_btn, "field '_unsubButton' and method 'onUnsubClicked'");
    target._unsubButton = (Button) view;
    // Each listener only forwards the click to the target, so the handling logic lives in the
    // activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onUnsubClicked();
        }
      });
    view = Utils.findRequiredView(source, R.id.keep_plan_btn, "method 'onKeepPlanClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onKeepPlanClicked();
        }
      });
    view = Utils.findRequiredView(source, R.id.contact_btn, "method 'onContactClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onContactClicked();
        }
      });
  }

  @Override public void unbind() {
    com.miladex.billing.UnsubscribeActivity target = this.target;
    // A second unbind finds target already null and throws, so the cleared state is not entered
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target._container = null;
    // Only the field references are cleared; the click listeners stay attached to their views.
    target._unsubButton = null;
  }
}
