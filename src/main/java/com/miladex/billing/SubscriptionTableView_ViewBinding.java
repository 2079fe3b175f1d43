/*
 * Connects a SubscriptionTableView to the child views inside it. The constructor finds each child
 * by id, writes it into the view's field, and gives thirteen of them a debounced click listener.
 * The six plan cells call onRadioButtonClicked with the clicked cell cast to CellContainer. Seven
 * row headers call onRowHeaderClicked with the raw View, so each handler tells its source apart by
 * the argument. unbind clears the 42 fields and removes the 13 listeners, and throws if run a
 * second time.
 */
package com.miladex.billing;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miladex.R;

public class SubscriptionTableView_ViewBinding implements Unbinder {
  /**
   * Captured by every listener below; unbind sets it to null to mark the binding as cleared.
   */
  private SubscriptionTableView target;

  /**
   * These thirteen view fields exist only so unbind can remove the listeners. Two of them, for the
   * private mode and access control headers, have no matching field on the target.
   */
  private View viewRadioMS;

  private View viewRadioMG;

  private View viewRadioMP;

  private View viewRadioYS;

  private View viewRadioYG;

  private View viewRadioYP;

  private View viewHeaderAds;

  private View viewHeaderMaxDevices;

  private View viewHeaderScreenOff;

  private View viewHeaderHideNotif;

  private View viewHeaderHideIcon;

  private View viewHeaderPrivateMode;

  private View viewHeaderAccessControl;

  /**
   * Every id must be found under source, or the matching Utils call throws IllegalStateException
   * whose message names the field and method from the description string.
   */
  public SubscriptionTableView_ViewBinding(final SubscriptionTableView target, View source) {
    this.target = target;

    // Reused for each clickable child and overwritten by the next findRequiredView, so the per-id
    // fields above are what keep each one.
    View view;
    view = Utils.findRequiredView(source, R.id.radio_monthly_silver, "field '_radioMS' and method 'onRadioButtonClicked'");
    // castView throws IllegalStateException, not ClassCastException, if radio_monthly_silver is
    // not a CellContainer in the layout.
    target._radioMS = Utils.castView(view, R.id.radio_monthly_silver, "field '_radioMS'", CellContainer.class);
    viewRadioMS = view;
    // The debounce flag is shared by all DebouncingOnClickListener instances. After one cell is
    // tapped, a tap on another cell before the main thread runs again is ignored, so only one
    // onRadioButtonClicked call happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked View to the handler's parameter type; the two zeros name the
        // argument positions for its error message. Since v is the same view as _radioMS, the
        // handler receives that cell and can compare it with its fields.
        target.onRadioButtonClicked(Utils.castParam(v, "doClick", 0, "onRadioButtonClicked", 0, CellContainer.class));
      }
    });
    // Same pattern for the other five plan cells, each passing itself to the shared handler; for
    // example, a tap on radio_yearly_gold passes _radioYG.
    view = Utils.findRequiredView(source, R.id.radio_monthly_gold, "field '_radioMG' and method 'onRadioButtonClicked'");
    target._radioMG = Utils.castView(view, R.id.radio_monthly_gold, "field '_radioMG'", CellContainer.class);
    viewRadioMG = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioButtonClicked(Utils.castParam(v, "doClick", 0, "onRadioButtonClicked", 0, CellContainer.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_monthly_platinum, "field '_radioMP' and method 'onRadioButtonClicked'");
    target._radioMP = Utils.castView(view, R.id.radio_monthly_platinum, "field '_radioMP'", CellContainer.class);
    viewRadioMP = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioButtonClicked(Utils.castParam(v, "doClick", 0, "onRadioButtonClicked", 0, CellContainer.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_yearly_silver, "field '_radioYS' and method 'onRadioButtonClicked'");
    target._radioYS = Utils.castView(view, R.id.radio_yearly_silver, "field '_radioYS'", CellContainer.class);
    viewRadioYS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioButtonClicked(Utils.castParam(v, "doClick", 0, "onRadioButtonClicked", 0, CellContainer.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_yearly_gold, "field '_radioYG' and method 'onRadioButtonClicked'");
    target._radioYG = Utils.castView(view, R.id.radio_yearly_gold, "field '_radioYG'", CellContainer.class);
    viewRadioYG = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioButtonClicked(Utils.castParam(v, "doClick", 0, "onRadioButtonClicked", 0, CellContainer.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_yearly_platinum, "field '_radioYP' and method 'onRadioButtonClicked'");
    target._radioYP = Utils.castView(view, R.id.radio_yearly_platinum, "field '_radioYP'", CellContainer.class);
    viewRadioYP = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioButtonClicked(Utils.castParam(v, "doClick", 0, "onRadioButtonClicked", 0, CellContainer.class));
      }
    });
    // Headers pass the plain View to onRowHeaderClicked without castParam, so the argument gets no
    // type check. The handler receives the same view stored in the matching _header field.
    view = Utils.findRequiredView(source, R.id.header_ads, "field '_headerAds' and method 'onRowHeaderClicked'");
    target._headerAds = Utils.castView(view, R.id.header_ads, "field '_headerAds'", TextView.class);
    viewHeaderAds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRowHeaderClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_max_devices, "field '_headerMaxDevices' and method 'onRowHeaderClicked'");
    target._headerMaxDevices = Utils.castView(view, R.id.header_max_devices, "field '_headerMaxDevices'", TextView.class);
    viewHeaderMaxDevices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRowHeaderClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_screen_off, "field '_headerScreenOff' and method 'onRowHeaderClicked'");
    target._headerScreenOff = Utils.castView(view, R.id.header_screen_off, "field '_headerScreenOff'", TextView.class);
    viewHeaderScreenOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRowHeaderClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_hide_notif, "field '_headerHideNotif' and method 'onRowHeaderClicked'");
    target._headerHideNotif = Utils.castView(view, R.id.header_hide_notif, "field '_headerHideNotif'", TextView.class);
    viewHeaderHideNotif = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRowHeaderClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_hide_icon, "field '_headerHideIcon' and method 'onRowHeaderClicked'");
    target._headerHideIcon = Utils.castView(view, R.id.header_hide_icon, "field '_headerHideIcon'", TextView.class);
    viewHeaderHideIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRowHeaderClicked(v);
      }
    });
    // The two column headers and all cells below are looked up only, with no listener. unbind
    // nulls their fields but has nothing of theirs to detach.
    target._headerSilver = Utils.findRequiredView(source, R.id.header_silver, "field '_headerSilver'");
    target._headerPlatinum = Utils.findRequiredView(source, R.id.header_platinum, "field '_headerPlatinum'");
    // Twenty-one cells, each ending in 2, 3 or 4. No id starting with cell7 is bound here.
    target._cell22 = Utils.findRequiredViewAsType(source, R.id.cell22, "field '_cell22'", CellContainer.class);
    target._cell23 = Utils.findRequiredViewAsType(source, R.id.cell23, "field '_cell23'", CellContainer.class);
    target._cell24 = Utils.findRequiredViewAsType(source, R.id.cell24, "field '_cell24'", CellContainer.class);
    target._cell32 = Utils.findRequiredViewAsType(source, R.id.cell32, "field '_cell32'", CellContainer.class);
    target._cell33 = Utils.findRequiredViewAsType(source, R.id.cell33, "field '_cell33'", CellContainer.class);
    target._cell34 = Utils.findRequiredViewAsType(source, R.id.cell34, "field '_cell34'", CellContainer.class);
    target._cell42 = Utils.findRequiredViewAsType(source, R.id.cell42, "field '_cell42'", CellContainer.class);
    target._cell43 = Utils.findRequiredViewAsType(source, R.id.cell43, "field '_cell43'", CellContainer.class);
    target._cell44 = Utils.findRequiredViewAsType(source, R.id.cell44, "field '_cell44'", CellContainer.class);
    target._cell52 = Utils.findRequiredViewAsType(source, R.id.cell52, "field '_cell52'", CellContainer.class);
    target._cell53 = Utils.findRequiredViewAsType(source, R.id.cell53, "field '_cell53'", CellContainer.class);
    target._cell54 = Utils.findRequiredViewAsType(source, R.id.cell54, "field '_cell54'", CellContainer.class);
    target._cell62 = Utils.findRequiredViewAsType(source, R.id.cell62, "field '_cell62'", CellContainer.class);
    target._cell63 = Utils.findRequiredViewAsType(source, R.id.cell63, "field '_cell63'", CellContainer.class);
    target._cell64 = Utils.findRequiredViewAsType(source, R.id.cell64, "field '_cell64'", CellContainer.class);
    target._cell82 = Utils.findRequiredViewAsType(source, R.id.cell82, "field '_cell82'", CellContainer.class);
    target._cell83 = Utils.findRequiredViewAsType(source, R.id.cell83, "field '_cell83'", CellContainer.class);
    target._cell84 = Utils.findRequiredViewAsType(source, R.id.cell84, "field '_cell84'", CellContainer.class);
    target._cell92 = Utils.findRequiredViewAsType(source, R.id.cell92, "field '_cell92'", CellContainer.class);
    target._cell93 = Utils.findRequiredViewAsType(source, R.id.cell93, "field '_cell93'", CellContainer.class);
    target._cell94 = Utils.findRequiredViewAsType(source, R.id.cell94, "field '_cell94'", CellContainer.class);
    // Bound as plain View with no cast, so the layout may use any view class for these three ids.
    target._platinumPromo = Utils.findRequiredView(source, R.id.platinum_promo, "field '_platinumPromo'");
    target._tableRemoteSettings = Utils.findRequiredView(source, R.id.table_remote_settings, "field '_tableRemoteSettings'");
    target._titleRemoteSettings = Utils.findRequiredView(source, R.id.title_remote_settings, "field '_titleRemoteSettings'");
    // These five ids must be TableRow in the layout; any other class throws at bind time.
    target._hideNotifRow = Utils.findRequiredViewAsType(source, R.id.hide_notif_row, "field '_hideNotifRow'", TableRow.class);
    target._hideIconRow = Utils.findRequiredViewAsType(source, R.id.hide_icon_row, "field '_hideIconRow'", TableRow.class);
    target._noAdsRow = Utils.findRequiredViewAsType(source, R.id.no_ads_row, "field '_noAdsRow'", TableRow.class);
    target._yearlyRow = Utils.findRequiredViewAsType(source, R.id.yearly_row, "field '_yearlyRow'", TableRow.class);
    target._monthlyRow = Utils.findRequiredViewAsType(source, R.id.monthly_row, "field '_monthlyRow'", TableRow.class);
    // Bound for its click only: the description names just the method, and the target has no field
    // for this header. Until unbind, the view is reachable here only through
    // viewHeaderPrivateMode.
    view = Utils.findRequiredView(source, R.id.header_private_mode, "method 'onRowHeaderClicked'");
    viewHeaderPrivateMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRowHeaderClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_access_control, "method 'onRowHeaderClicked'");
    viewHeaderAccessControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRowHeaderClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is read and cleared before any field is touched, so a second unbind finds null
    // and throws instead of repeating the work.
    SubscriptionTableView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 42 fields set in the constructor, including the 21 cells and two column headers
    // that had no listener.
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
    target._headerSilver = null;
    target._headerPlatinum = null;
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
    target._cell92 = null;
    target._cell93 = null;
    target._cell94 = null;
    target._platinumPromo = null;
    target._tableRemoteSettings = null;
    target._titleRemoteSettings = null;
    target._hideNotifRow = null;
    target._hideIconRow = null;
    target._noAdsRow = null;
    target._yearlyRow = null;
    target._monthlyRow = null;

    // Each listener captured target, so removing all 13 stops these views from holding the
    // SubscriptionTableView. Nulling each view field then leaves this binding holding none of
    // them.
    viewRadioMS.setOnClickListener(null);
    viewRadioMS = null;
    viewRadioMG.setOnClickListener(null);
    viewRadioMG = null;
    viewRadioMP.setOnClickListener(null);
    viewRadioMP = null;
    viewRadioYS.setOnClickListener(null);
    viewRadioYS = null;
    viewRadioYG.setOnClickListener(null);
    viewRadioYG = null;
    viewRadioYP.setOnClickListener(null);
    viewRadioYP = null;
    viewHeaderAds.setOnClickListener(null);
    viewHeaderAds = null;
    viewHeaderMaxDevices.setOnClickListener(null);
    viewHeaderMaxDevices = null;
    viewHeaderScreenOff.setOnClickListener(null);
    viewHeaderScreenOff = null;
    viewHeaderHideNotif.setOnClickListener(null);
    viewHeaderHideNotif = null;
    viewHeaderHideIcon.setOnClickListener(null);
    viewHeaderHideIcon = null;
    viewHeaderPrivateMode.setOnClickListener(null);
    viewHeaderPrivateMode = null;
    viewHeaderAccessControl.setOnClickListener(null);
    viewHeaderAccessControl = null;
  }
}
