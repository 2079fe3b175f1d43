package com.miladex.view;

import butterknife.ButterKnife;

import com.miladex.R;

public class DateTimePicker$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.miladex.view.DateTimePicker target, Object source) {
    // Both pickers must exist in the layout, or injection throws.
    target._datePicker = (android.widget.DatePicker) finder.findRequiredView(source, R.id.date_picker, "field '_datePicker'");
    target._timePicker = (android.widget.TimePicker) finder.findRequiredView(source, R.id.time_picker, "field '_timePicker'");
  }

  public static void reset(com.miladex.view.DateTimePicker target) {
    // Clears both picker references when injection is reset.
    target._datePicker = null;
    target._timePicker = null;
  }
}
