/*
 * Binds DetectionActivity's views by id and wires click handlers for the two camera radio buttons
 * and the preview container. The views for those three click targets are kept so unbind can detach
 * their listeners. Binding builds on VFragmentActivity_ViewBinding: its constructor runs first and
 * its unbind runs last.
 */
package com.miladex.main.me;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miladex.R;
import com.miladex.base.VFragmentActivity_ViewBinding;
import com.miladex.remote.ControlContainer;
import com.miladex.view.ObservableFrameLayout;

public class DetectionActivity_ViewBinding extends VFragmentActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private DetectionActivity target;

  private View backRbView;

  private View frontRbView;

  private View cameraContainerView;

  public DetectionActivity_ViewBinding(final DetectionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView* fails at bind time if the layout lacks the id or the view has another
    // type.
    target._motionDetection = Utils.findRequiredViewAsType(source, R.id.control_motion_detection, "field '_motionDetection'", ControlContainer.class);
    target._soundDetection = Utils.findRequiredViewAsType(source, R.id.control_sound_detection, "field '_soundDetection'", ControlContainer.class);
    target._controlContainer = Utils.findRequiredView(source, R.id.control_container, "field '_controlContainer'");
    target._tapTv = Utils.findRequiredViewAsType(source, R.id.tap_tv, "field '_tapTv'", TextView.class);
    // One lookup serves both the field and the click handler, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.front_rb, "field '_frontCb' and method 'onRadioButtonClicked'");
    target._frontCb = Utils.castView(view, R.id.front_rb, "field '_frontCb'", RadioButton.class);
    frontRbView = view;
    // DebouncingOnClickListener drops extra clicks delivered before the first one has been
    // handled, so a double tap reaches onRadioButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_rb, "field '_backCb' and method 'onRadioButtonClicked'");
    target._backCb = Utils.castView(view, R.id.back_rb, "field '_backCb'", RadioButton.class);
    backRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_container, "field '_localContainer' and method 'onCameraClicked'");
    target._localContainer = Utils.castView(view, R.id.camera_container, "field '_localContainer'", ObservableFrameLayout.class);
    cameraContainerView = view;
    // Preview taps pass through this debounce as well as the 1000 ms clickable lock in
    // onCameraClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraClicked();
      }
    });
    target._cameraIv = Utils.findRequiredView(source, R.id.camera_iv, "field '_cameraIv'");
  }

  @Override
  public void unbind() {
    DetectionActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._motionDetection = null;
    target._soundDetection = null;
    target._controlContainer = null;
    target._tapTv = null;
    target._frontCb = null;
    target._backCb = null;
    target._localContainer = null;
    target._cameraIv = null;

    // Detaching the listeners stops a late click from calling into an activity whose fields are
    // now null.
    frontRbView.setOnClickListener(null);
    frontRbView = null;
    backRbView.setOnClickListener(null);
    backRbView = null;
    cameraContainerView.setOnClickListener(null);
    cameraContainerView = null;

    // The parent clears its own bindings last, after this class's fields.
    super.unbind();
  }
}
