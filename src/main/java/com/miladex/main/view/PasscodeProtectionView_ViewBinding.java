/*
 * Binds PasscodeProtectionView to its layout: it looks up the password field and wires the login
 * button to onLoginClicked, and unbind clears the field again.
 */
package com.miladex.main.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miladex.R;

public class PasscodeProtectionView_ViewBinding implements Unbinder {
  private PasscodeProtectionView target;
  public PasscodeProtectionView_ViewBinding(final PasscodeProtectionView target, View source) {
    this.target = target;
    // findRequiredView throws if the id is absent from the inflated layout, and the message names
    // the field.
    target._pwdEt = (EditText) Utils.findRequiredView(source, R.id.password, "field '_pwdEt'");
    View view;
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onLoginClicked'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // runs onLoginClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onLoginClicked();
        }
      });
  }

  @Override public void unbind() {
    PasscodeProtectionView target = this.target;
    // A second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target._pwdEt = null;
  }
}
