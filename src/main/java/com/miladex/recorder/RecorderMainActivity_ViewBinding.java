/*
 * Binds RecorderMainActivity to its layout: it finds the record button, timer and hint views, and
 * sends record and play taps to their handlers. unbind clears the three view fields.
 */
package com.miladex.recorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miladex.R;

public class RecorderMainActivity_ViewBinding implements Unbinder {
  private RecorderMainActivity target;
  public RecorderMainActivity_ViewBinding(final RecorderMainActivity target, View source) {
    this.target = target;
    View view;
    // One lookup serves both the field and the click handler, and the message names both if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.record_bt, "field '_recordingBt' and method 'onRecordingClick'");
    target._recordingBt = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onRecordingClick(v);
        }
      });
    target._timerTv = (TextView) Utils.findRequiredView(source, R.id.timer_tv, "field '_timerTv'");
    target._voiceTv = (TextView) Utils.findRequiredView(source, R.id.voice_tv, "field '_voiceTv'");
    // play_bt has no field; it only gets a listener.
    view = Utils.findRequiredView(source, R.id.play_bt, "method 'onPlayClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onPlayClick(v);
        }
      });
  }

  @Override public void unbind() {
    RecorderMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a repeated unbind hits the check above.
    this.target = null;
    target._recordingBt = null;
    target._timerTv = null;
    target._voiceTv = null;
  }
}
