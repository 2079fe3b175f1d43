/*
 * Binds the video call screen's views to its fields and releases them again. The constructor looks
 * up each view by id inside the given source view and casts it to the field's type. unbind sets
 * every one of those fields back to null. A binding can be unbound once; a second unbind throws.
 */
package com.miladex.call;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miladex.R;
import com.miladex.map.ActionbarRecording;

public class BaseVideoActivity_ViewBinding implements Unbinder {
  private com.miladex.call.BaseVideoActivity target;
  public BaseVideoActivity_ViewBinding(final com.miladex.call.BaseVideoActivity target, View source) {
    this.target = target;
    // Each lookup requires the id to exist under source; the quoted string names the field the
    // lookup reports when it is absent.
    target._bottomBarWrapper = (FrameLayout) Utils.findRequiredView(source, R.id.bottom_bar_wrapper, "field '_bottomBarWrapper'");
    target._loadingPb = Utils.findRequiredView(source, R.id.loading_pb, "field '_loadingPb'");
    target._loadingTv = (TextView) Utils.findRequiredView(source, R.id.loading_tv, "field '_loadingTv'");
    target._bgCallNotifyTv = (TextView) Utils.findRequiredView(source, R.id.bg_call_notify_tv, "field '_bgCallNotifyTv'");
    target._customAb = (ActionbarRecording) Utils.findRequiredView(source, R.id.action_bar_recording, "field '_customAb'");
    target._remoteCtn = (FrameLayout) Utils.findRequiredView(source, R.id.remote_container, "field '_remoteCtn'");
    target._windowVw = Utils.findRequiredView(source, R.id.window, "field '_windowVw'");
    target._localCtn = (FrameLayout) Utils.findRequiredView(source, R.id.local_container, "field '_localCtn'");
  }

  @Override public void unbind() {
    com.miladex.call.BaseVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;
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
