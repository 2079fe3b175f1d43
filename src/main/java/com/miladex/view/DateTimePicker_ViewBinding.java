/*
 * Binds DateTimePicker's date and time picker fields to views found under a source view and clears
 * them again on unbind; unbinding twice throws, since target is null after the first call.
 */
package com.miladex.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miladex.R;

public class DateTimePicker_ViewBinding implements Unbinder {
  private com.miladex.view.DateTimePicker target;
  public DateTimePicker_ViewBinding(final com.miladex.view.DateTimePicker target, View source) {
    this.target = target;
    // Both pickers must exist in the layout, or injection throws.
    target._datePicker = (android.widget.DatePicker) Utils.findRequiredView(source, R.id.date_picker, "field '_datePicker'");
    target._timePicker = (android.widget.TimePicker) Utils.findRequiredView(source, R.id.time_picker, "field '_timePicker'");
  }

  @Override public void unbind() {
    com.miladex.view.DateTimePicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a second unbind fail the check above.
    this.target = null;
    // Clears both picker references when injection is reset.
    target._datePicker = null;
    target._timePicker = null;
  }
}
