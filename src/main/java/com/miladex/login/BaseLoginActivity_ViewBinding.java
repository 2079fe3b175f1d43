/*
 * Binds the login screen's views to the activity's fields and routes clicks on help, contact-us
 * and signup to their handlers. The parent binding handles the views shared with
 * VFragmentActivity. Each clickable view is kept in its own field so unbind can detach its
 * listener before clearing everything.
 */
package com.miladex.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miladex.R;
import com.miladex.base.VFragmentActivity_ViewBinding;

public class BaseLoginActivity_ViewBinding extends VFragmentActivity_ViewBinding {
  private BaseLoginActivity target;

  private View contactUsView;

  private View helpView;

  private View signupView;

  public BaseLoginActivity_ViewBinding(final BaseLoginActivity target, View source) {
    // The parent binding runs first, so the parent's views are bound before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.help, "field '_helpBt' and method 'onHelpClicked'");
    target._helpBt = Utils.castView(view, R.id.help, "field '_helpBt'", TextView.class);
    // Kept so unbind can remove this view's listener later.
    helpView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap triggers
    // onHelpClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us, "field '_contactUs' and method 'onContactUsClicked'");
    target._contactUs = Utils.castView(view, R.id.contact_us, "field '_contactUs'", TextView.class);
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactUsClicked();
      }
    });
    // These two fields are plain View types, so no cast is needed.
    target._loginLogoArea = Utils.findRequiredView(source, R.id.login_logo_area, "field '_loginLogoArea'");
    target._subTitle = Utils.findRequiredView(source, R.id.sub_tv, "field '_subTitle'");
    view = Utils.findRequiredView(source, R.id.signup, "field '_signupBt' and method 'onSignupClicked'");
    target._signupBt = Utils.castView(view, R.id.signup, "field '_signupBt'", TextView.class);
    signupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignupClicked();
      }
    });
    // Bound by type only; the nickname field has no click handler.
    target._nickEt = Utils.findRequiredViewAsType(source, R.id.nickname, "field '_nickEt'", EditText.class);
  }

  @Override
  public void unbind() {
    BaseLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._helpBt = null;
    target._contactUs = null;
    target._loginLogoArea = null;
    target._subTitle = null;
    target._signupBt = null;
    target._nickEt = null;

    // Listeners are removed so the views no longer reach the activity through their click
    // callbacks.
    helpView.setOnClickListener(null);
    helpView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    signupView.setOnClickListener(null);
    signupView = null;

    // Parent bindings are cleared last, after this class has cleared its own.
    super.unbind();
  }
}
