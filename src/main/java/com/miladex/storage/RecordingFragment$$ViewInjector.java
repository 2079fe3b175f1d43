package com.miladex.storage;

import butterknife.ButterKnife;

import com.miladex.R;

public class RecordingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.miladex.storage.RecordingFragment target, Object source) {
    // The layout must contain segment_control, or findRequiredView throws.
    target._segmentControl = (com.miladex.view.SegmentControlView) finder.findRequiredView(source, R.id.segment_control, "field '_segmentControl'");
  }

  public static void reset(com.miladex.storage.RecordingFragment target) {
    // Drops the view reference after injection is reset.
    target._segmentControl = null;
  }
}
