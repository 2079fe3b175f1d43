package com.miladex.billing;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miladex.R;

public class SubscriptionTableView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SubscriptionTableView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_monthly_silver, "field '_radioMS' and method 'onRadioButtonClicked'");
    target._radioMS = (CellContainer) view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs. A fast double tap therefore reaches onRadioButtonClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          // p0 is the view just stored in _radioMS, so the cast matches the field's type.
          target.onRadioButtonClicked((CellContainer) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.radio_monthly_gold, "field '_radioMG' and method 'onRadioButtonClicked'");
    target._radioMG = (CellContainer) view;
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                target.onRadioButtonClicked((CellContainer) p0);
              }
            });
    view = finder.findRequiredView(source, R.id.radio_monthly_platinum, "field '_radioMP' and method 'onRadioButtonClicked'");
    target._radioMP = (CellContainer) view;
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                target.onRadioButtonClicked((CellContainer) p0);
              }
            });
    view = finder.findRequiredView(source, R.id.radio_yearly_silver, "field '_radioYS' and method 'onRadioButtonClicked'");
    target._radioYS = (CellContainer) view;
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                target.onRadioButtonClicked((CellContainer) p0);
              }
            });
    view = finder.findRequiredView(source, R.id.radio_yearly_gold, "field '_radioYG' and method 'onRadioButtonClicked'");
    target._radioYG = (CellContainer) view;
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                target.onRadioButtonClicked((CellContainer) p0);
              }
            });
    view = finder.findRequiredView(source, R.id.radio_yearly_platinum, "field '_radioYP' and method 'onRadioButtonClicked'");
    target._radioYP = (CellContainer) view;
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                target.onRadioButtonClicked((CellContainer) p0);
              }
            });
          // Header views take their click through onRowHeaderClicked, which picks the dialog text
          // by the clicked view's id.
          view = finder.findRequiredView(source, R.id.header_ads, "field '_headerAds' and method 'onRowHeaderClicked'");
          target._headerAds = (TextView) view;
          view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
              target.onRowHeaderClicked(p0);
            }
          });
          view = finder.findRequiredView(source, R.id.header_max_devices, "field '_headerMaxDevices' and method 'onRowHeaderClicked'");
    target._headerMaxDevices = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onRowHeaderClicked(p0);
        }
      });
          view = finder.findRequiredView(source, R.id.header_screen_off, "field '_headerScreenOff' and method 'onRowHeaderClicked'");
          target._headerScreenOff = (TextView) view;
          view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
              target.onRowHeaderClicked(p0);
            }
          });
          view = finder.findRequiredView(source, R.id.header_hide_notif, "field '_headerHideNotif' and method 'onRowHeaderClicked'");
          target._headerHideNotif = (TextView) view;
          view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
              target.onRowHeaderClicked(p0);
            }
          });
          view = finder.findRequiredView(source, R.id.header_hide_icon, "field '_headerHideIcon' and method 'onRowHeaderClicked'");
          target._headerHideIcon = (TextView) view;
          view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
              target.onRowHeaderClicked(p0);
            }
          });
          // Plain cells get no listener. They are only filled and checked by setupCells and
          // setSelectedPlan.
          target._cell22 = (CellContainer) finder.findRequiredView(source, R.id.cell22, "field '_cell22'");
          target._cell23 = (CellContainer) finder.findRequiredView(source, R.id.cell23, "field '_cell23'");
          target._cell24 = (CellContainer) finder.findRequiredView(source, R.id.cell24, "field '_cell24'");
        target._cell32 = (CellContainer) finder.findRequiredView(source, R.id.cell32, "field '_cell32'");
        target._cell33 = (CellContainer) finder.findRequiredView(source, R.id.cell33, "field '_cell33'");
        target._cell34 = (CellContainer) finder.findRequiredView(source, R.id.cell34, "field '_cell34'");
        target._cell42 = (CellContainer) finder.findRequiredView(source, R.id.cell42, "field '_cell42'");
        target._cell43 = (CellContainer) finder.findRequiredView(source, R.id.cell43, "field '_cell43'");
        target._cell44 = (CellContainer) finder.findRequiredView(source, R.id.cell44, "field '_cell44'");
          target._cell52 = (CellContainer) finder.findRequiredView(source, R.id.cell52, "field '_cell52'");
          target._cell53 = (CellContainer) finder.findRequiredView(source, R.id.cell53, "field '_cell53'");
          target._cell54 = (CellContainer) finder.findRequiredView(source, R.id.cell54, "field '_cell54'");
          target._cell62 = (CellContainer) finder.findRequiredView(source, R.id.cell62, "field '_cell62'");
          target._cell63 = (CellContainer) finder.findRequiredView(source, R.id.cell63, "field '_cell63'");
          target._cell64 = (CellContainer) finder.findRequiredView(source, R.id.cell64, "field '_cell64'");
          target._cell82 = (CellContainer) finder.findRequiredView(source, R.id.cell82, "field '_cell82'");
          target._cell83 = (CellContainer) finder.findRequiredView(source, R.id.cell83, "field '_cell83'");
          target._cell84 = (CellContainer) finder.findRequiredView(source, R.id.cell84, "field '_cell84'");
          target._platinumPromo = finder.findRequiredView(source, R.id.platinum_promo, "field '_platinumPromo'");
          // header_private_mode is bound only as a click target and has no field, so reset has
          // nothing of it to clear.
          view = finder.findRequiredView(source, R.id.header_private_mode, "method 'onRowHeaderClicked'");
          view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
              target.onRowHeaderClicked(p0);
            }
          });
  }

  /**
   * Only the fields are nulled. Click listeners stay on the views, and the planColumns and
   * radioButtons lists keep their references to the cells.
   */
  public static void reset(SubscriptionTableView target) {
    target._radioMS = null;
    target._radioMG = null;
    target._radioMP = null;
    target._radioYS = null;
    target._radioYG = null;
    target._radioYP = null;
    target._headerAds = null;
    target._headerMaxDevices = null;
    target._headerScreenOff = null;
    target._headerHideNotif = null;
    target._headerHideIcon = null;
    target._cell22 = null;
    target._cell23 = null;
    target._cell24 = null;
    target._cell32 = null;
    target._cell33 = null;
    target._cell34 = null;
    target._cell42 = null;
    target._cell43 = null;
    target._cell44 = null;
    target._cell52 = null;
    target._cell53 = null;
    target._cell54 = null;
    target._cell62 = null;
    target._cell63 = null;
    target._cell64 = null;
    target._cell82 = null;
    target._cell83 = null;
    target._cell84 = null;
    target._platinumPromo = null;
  }
}
