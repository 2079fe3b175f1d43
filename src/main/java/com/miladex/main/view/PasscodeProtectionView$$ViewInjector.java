package com.miladex.main.view;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miladex.R;

public class PasscodeProtectionView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PasscodeProtectionView target, Object source) {
    // findRequiredView throws if the layout has no such id, so the field is never left null after
    // injection.
    target._pwdEt = (EditText) finder.findRequiredView(source, R.id.password, "field '_pwdEt'");
    View view;
    view = finder.findRequiredView(source, R.id.login_button, "method 'onLoginClicked'");
    // The debouncing listener drops repeated taps arriving before the previous click has been
    // handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onLoginClicked();
        }
      });
  }

  public static void reset(PasscodeProtectionView target) {
    // Drops the reference so the view does not keep the EditText.
    target._pwdEt = null;
  }
}
