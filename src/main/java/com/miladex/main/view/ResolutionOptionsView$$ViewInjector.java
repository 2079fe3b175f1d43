package com.miladex.main.view;

import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.miladex.R;

public class ResolutionOptionsView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ResolutionOptionsView target, Object source) {
    // Throws at injection time if the inflated layout lacks res_group.
    target._group = (RadioGroup) finder.findRequiredView(source, R.id.res_group, "field '_group'");
  }

  public static void reset(ResolutionOptionsView target) {
    // Releases the group so the view holds no injected reference.
    target._group = null;
  }
}
