/*
 * Binds MeFragment's views by id and attaches debounced click listeners for its seven tappable
 * entries, plus a long-click listener on the avatar. Each view with a listener is kept in a field,
 * so unbind can detach it after clearing the fragment's view fields. Unlike the activity binding,
 * this class implements Unbinder directly and has no parent binding to delegate to. The
 * constructor must run with the fragment's inflated view as source, and unbind may be called only
 * once.
 */
package com.miladex.main.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miladex.R;
import com.miladex.remote.ControlContainer;
import com.miladex.view.MeListItem;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses it to reject a second call.
   */
  private MeFragment target;

  /**
   * One field per view with a listener, kept only so unbind can remove that listener.
   */
  private View viewConnectivity;

  private View viewGeofencing;

  private View viewDetection;

  private View viewAdvanced;

  private View viewSubscription;

  private View viewFreeTry;

  private View viewAvatarEdit;

  private View viewAvatar;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView* fails at bind time if an id is missing from the layout or the view has an
    // unexpected type.
    target._tryArea = Utils.findRequiredView(source, R.id.try_area, "field '_tryArea'");
    target._tryTitleTv = Utils.findRequiredViewAsType(source, R.id.free_try_title, "field '_tryTitleTv'", TextView.class);
    target._tryDetailTv = Utils.findRequiredViewAsType(source, R.id.free_try_detail, "field '_tryDetailTv'", TextView.class);
    target._improveArea = Utils.findRequiredView(source, R.id.improve_area, "field '_improveArea'");
    target._deviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field '_deviceNameTv'", TextView.class);
    target._deviceTypeTv = Utils.findRequiredViewAsType(source, R.id.device_type_tv, "field '_deviceTypeTv'", TextView.class);
    target._usernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field '_usernameTv'", TextView.class);
    target._upgradeTv = Utils.findRequiredViewAsType(source, R.id.upgrade_tv, "field '_upgradeTv'", TextView.class);
    // Views that are both fields and click targets are looked up once, cast, stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.subscription, "field '_subscriptionView' and method 'subscriptionClick'");
    target._subscriptionView = Utils.castView(view, R.id.subscription, "field '_subscriptionView'", MeListItem.class);
    viewSubscription = view;
    // DebouncingOnClickListener drops further clicks until the first one has been handled, so a
    // quick double tap opens the subscription screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.subscriptionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.detection, "field '_detectionView' and method 'detectionClick'");
    target._detectionView = Utils.castView(view, R.id.detection, "field '_detectionView'", MeListItem.class);
    viewDetection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.detectionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.geofencing, "field '_geofencingView' and method 'placeClick'");
    target._geofencingView = Utils.castView(view, R.id.geofencing, "field '_geofencingView'", MeListItem.class);
    viewGeofencing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.placeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.advanced, "field '_advancedView' and method 'advancedClick'");
    target._advancedView = Utils.castView(view, R.id.advanced, "field '_advancedView'", MeListItem.class);
    viewAdvanced = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.advancedClick();
      }
    });
    // Bound as a field only; its switch listener is attached in MeFragment.onViewCreated.
    target._routeView = Utils.findRequiredViewAsType(source, R.id.route, "field '_routeView'", ControlContainer.class);
    // Connectivity, free trial and avatar edit are click targets with no matching field, so only
    // the listener holder keeps them.
    view = Utils.findRequiredView(source, R.id.connectivity, "method 'connectivityClick'");
    viewConnectivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.connectivityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.free_try_bt, "method 'freeTry'");
    viewFreeTry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.freeTry();
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_edit, "method 'editDeviceName'");
    viewAvatarEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editDeviceName();
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_iv, "method 'avatarLongClick'");
    viewAvatar = view;
    // A plain long-click listener, not debounced; its return value is whatever avatarLongClick
    // returns.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.avatarLongClick();
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the fragment, so any later use of them before a new bind fails
    // fast on null.
    target._tryArea = null;
    target._tryTitleTv = null;
    target._tryDetailTv = null;
    target._improveArea = null;
    target._deviceNameTv = null;
    target._deviceTypeTv = null;
    target._usernameTv = null;
    target._upgradeTv = null;
    target._subscriptionView = null;
    target._detectionView = null;
    target._geofencingView = null;
    target._advancedView = null;
    target._routeView = null;

    // Each stored view has its listener removed, so a late click cannot call into the unbound
    // fragment.
    viewSubscription.setOnClickListener(null);
    viewSubscription = null;
    viewDetection.setOnClickListener(null);
    viewDetection = null;
    viewGeofencing.setOnClickListener(null);
    viewGeofencing = null;
    viewAdvanced.setOnClickListener(null);
    viewAdvanced = null;
    viewConnectivity.setOnClickListener(null);
    viewConnectivity = null;
    viewFreeTry.setOnClickListener(null);
    viewFreeTry = null;
    viewAvatarEdit.setOnClickListener(null);
    viewAvatarEdit = null;
    // The avatar holds a long-click listener, so that is the one cleared here rather than a click
    // listener.
    viewAvatar.setOnLongClickListener(null);
    viewAvatar = null;
  }
}
