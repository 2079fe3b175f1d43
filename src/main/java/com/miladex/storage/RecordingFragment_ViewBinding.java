/*
 * Injects RecordingFragment's segment control from the layout and clears it on unbind. Each
 * binding can be unbound once.
 */
package com.miladex.storage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miladex.R;

public class RecordingFragment_ViewBinding implements Unbinder {
  private com.miladex.storage.RecordingFragment target;
  public RecordingFragment_ViewBinding(final com.miladex.storage.RecordingFragment target, View source) {
    this.target = target;
    // The layout must contain segment_control, or findRequiredView throws.
    target._segmentControl = (com.miladex.view.SegmentControlView) Utils.findRequiredView(source, R.id.segment_control, "field '_segmentControl'");
  }

  @Override public void unbind() {
    com.miladex.storage.RecordingFragment target = this.target;
    // A second unbind throws IllegalStateException because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Drops the view reference after injection is reset.
    target._segmentControl = null;
  }
}
