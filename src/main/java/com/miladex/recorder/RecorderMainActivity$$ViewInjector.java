package com.miladex.recorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miladex.R;

public class RecorderMainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RecorderMainActivity target, Object source) {
    View view;
    // The record button is both injected as a field and bound to onRecordingClick, so one lookup
    // serves both.
    view = finder.findRequiredView(source, R.id.record_bt, "field '_recordingBt' and method 'onRecordingClick'");
    target._recordingBt = (ImageView) view;
    // Debouncing drops repeated taps until the previous click has been handled, so a quick double
    // tap cannot toggle recording twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onRecordingClick(v);
        }
      });
    target._timerTv = (TextView) finder.findRequiredView(source, R.id.timer_tv, "field '_timerTv'");
    target._voiceTv = (TextView) finder.findRequiredView(source, R.id.voice_tv, "field '_voiceTv'");
    // The play button is only bound to a click handler and is not stored in any field.
    view = finder.findRequiredView(source, R.id.play_bt, "method 'onPlayClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onPlayClick(v);
        }
      });
  }

  /**
   * Only the injected fields are cleared; the click listeners stay on the views.
   */
  public static void reset(RecorderMainActivity target) {
    target._recordingBt = null;
    target._timerTv = null;
    target._voiceTv = null;
  }
}
