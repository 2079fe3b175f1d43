package com.miladex.billing;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miladex.R;

public class TabView$$ViewInjector {
  /**
   * Both ids must exist in layout_tab. If one is missing, this throws during the TabView
   * constructor.
   */
  public static void inject(ButterKnife.Finder finder, TabView target, Object source) {
    target._text = (TextView) finder.findRequiredView(source, R.id.text, "field '_text'");
    target._image = (ImageView) finder.findRequiredView(source, R.id.image, "field '_image'");
  }

  public static void reset(TabView target) {
    target._text = null;
    target._image = null;
  }
}
