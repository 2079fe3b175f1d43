/*
 * Binds the six views that PreviewActivity uses, from the given root view into the activity's
 * fields, after the superclass binding has run, and clears them again in unbind. The required
 * lookups throw if a layout lacks one of the ids or holds a view of another type, so the layout
 * and the field types must agree. Unbind can run only once per binding object.
 */
package com.miladex.camera;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.miladex.R;
import com.miladex.base.VFragmentActivity_ViewBinding;
import com.miladex.call.view.PreviewBottomBar;
import com.miladex.view.ObservableFrameLayout;
import com.miladex.view.TriangleView;

public class PreviewActivity_ViewBinding extends VFragmentActivity_ViewBinding {
  private PreviewActivity target;

  public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
    super(target, source);

    this.target = target;

    target._lmTimerTv = Utils.findRequiredViewAsType(source, R.id.timer_tv, "field '_lmTimerTv'", TextView.class);
    target._floatTv = Utils.findRequiredViewAsType(source, R.id.float_tv, "field '_floatTv'", TextView.class);
    target._floatContainer = Utils.findRequiredView(source, R.id.float_container, "field '_floatContainer'");
    target._triangle = Utils.findRequiredViewAsType(source, R.id.triangle, "field '_triangle'", TriangleView.class);
    target._localContainer = Utils.findRequiredViewAsType(source, R.id.camera_container, "field '_localContainer'", ObservableFrameLayout.class);
    target._bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field '_bottomBar'", PreviewBottomBar.class);
  }

  @Override
  public void unbind() {
    PreviewActivity target = this.target;
    // Because target is nulled on the next line, a second call to unbind fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._lmTimerTv = null;
    target._floatTv = null;
    target._floatContainer = null;
    target._triangle = null;
    target._localContainer = null;
    target._bottomBar = null;

    // The superclass unbinds only after this class has cleared its own fields, the reverse of the
    // order used in the constructor.
    super.unbind();
  }
}
