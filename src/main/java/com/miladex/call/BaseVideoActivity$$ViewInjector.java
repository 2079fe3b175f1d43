package com.miladex.call;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miladex.R;
import com.miladex.map.ActionbarRecording;

/**
 * Binds the eight annotated views of BaseVideoActivity. All are required, so the layout set in
 * onCreate must contain every id.
 */
public class BaseVideoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.miladex.call.BaseVideoActivity target, Object source) {
    // No listeners are set here; clicks on the window view are wired in initViews.
    target._bottomBarWrapper = (FrameLayout) finder.findRequiredView(source, R.id.bottom_bar_wrapper, "field '_bottomBarWrapper'");
    target._loadingPb = finder.findRequiredView(source, R.id.loading_pb, "field '_loadingPb'");
    target._loadingTv = (TextView) finder.findRequiredView(source, R.id.loading_tv, "field '_loadingTv'");
    target._bgCallNotifyTv = (TextView) finder.findRequiredView(source, R.id.bg_call_notify_tv, "field '_bgCallNotifyTv'");
    target._customAb = (ActionbarRecording) finder.findRequiredView(source, R.id.action_bar_recording, "field '_customAb'");
    target._remoteCtn = (FrameLayout) finder.findRequiredView(source, R.id.remote_container, "field '_remoteCtn'");
    target._windowVw = finder.findRequiredView(source, R.id.window, "field '_windowVw'");
    target._localCtn = (FrameLayout) finder.findRequiredView(source, R.id.local_container, "field '_localCtn'");
  }

  /**
   * Clears the references so the views are not held after teardown.
   */
  public static void reset(com.miladex.call.BaseVideoActivity target) {
    target._bottomBarWrapper = null;
    target._loadingPb = null;
    target._loadingTv = null;
    target._bgCallNotifyTv = null;
    target._customAb = null;
    target._remoteCtn = null;
    target._windowVw = null;
    target._localCtn = null;
  }
}
