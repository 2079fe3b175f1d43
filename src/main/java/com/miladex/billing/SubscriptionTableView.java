/*
 * Shows a comparison table of three subscription plans with six radio cells for picking a plan and
 * a monthly or yearly period. After inflation, the feature cells get check marks, blanks or device
 * counts and are grouped into one column list per plan, and the chosen plan's column is
 * highlighted. Each radio cell maps to a product id built from its plan and period, shows that
 * product's price from BillingManager, and a click moves both the radio check and the column
 * highlight, then posts a PlanChangedEvent. The fields selectedPlan, selectedRadio and
 * selectedProduct carry the current choice between these steps. Clicking a row header opens a
 * dialog that explains that feature.
 */
package com.miladex.billing;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.miladex.R;
import com.miladex.analytics.Analytics;
import com.miladex.event.AppEvents;
import com.miladex.ui.notify.NotifyDialog;
import com.miladex.util.DialogFactory;
import com.miladex.util.ViewUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * View for subscription plans
 */
public class SubscriptionTableView extends LinearLayout {
    // Row headers
    @BindView(R.id.header_max_devices) TextView _headerMaxDevices;
    @BindView(R.id.header_ads) TextView _headerAds;
    @BindView(R.id.header_screen_off) TextView _headerScreenOff;
    @BindView(R.id.header_hide_notif) TextView _headerHideNotif;
    @BindView(R.id.header_hide_icon) TextView _headerHideIcon;
    @BindView(R.id.header_silver) View _headerSilver;
    @BindView(R.id.header_platinum) View _headerPlatinum;
    @BindView(R.id.cell22) CellContainer _cell22;
    @BindView(R.id.cell23) CellContainer _cell23;
    @BindView(R.id.cell24) CellContainer _cell24;
    @BindView(R.id.cell32) CellContainer _cell32;
    @BindView(R.id.cell33) CellContainer _cell33;
    @BindView(R.id.cell34) CellContainer _cell34;
    @BindView(R.id.cell42) CellContainer _cell42;
    @BindView(R.id.cell43) CellContainer _cell43;
    @BindView(R.id.cell44) CellContainer _cell44;
    @BindView(R.id.cell52) CellContainer _cell52;
    @BindView(R.id.cell53) CellContainer _cell53;
    @BindView(R.id.cell54) CellContainer _cell54;
    @BindView(R.id.cell62) CellContainer _cell62;
    @BindView(R.id.cell63) CellContainer _cell63;
    @BindView(R.id.cell64) CellContainer _cell64;
    @BindView(R.id.cell82) CellContainer _cell82;
    @BindView(R.id.cell83) CellContainer _cell83;
    @BindView(R.id.cell84) CellContainer _cell84;
    @BindView(R.id.cell92) CellContainer _cell92;
    @BindView(R.id.cell93) CellContainer _cell93;
    @BindView(R.id.cell94) CellContainer _cell94;
    @BindView(R.id.radio_monthly_silver) CellContainer _radioMS;
    @BindView(R.id.radio_monthly_gold) CellContainer _radioMG;
    @BindView(R.id.radio_monthly_platinum) CellContainer _radioMP;
    @BindView(R.id.radio_yearly_silver) CellContainer _radioYS;
    @BindView(R.id.radio_yearly_gold) CellContainer _radioYG;
    @BindView(R.id.radio_yearly_platinum) CellContainer _radioYP;
    @BindView(R.id.platinum_promo) View _platinumPromo;
    @BindView(R.id.table_remote_settings) View _tableRemoteSettings;
    @BindView(R.id.title_remote_settings) View _titleRemoteSettings;
    @BindView(R.id.hide_notif_row) TableRow _hideNotifRow;
    @BindView(R.id.hide_icon_row) TableRow _hideIconRow;
    @BindView(R.id.no_ads_row) TableRow _noAdsRow;
    @BindView(R.id.yearly_row) TableRow _yearlyRow;
    @BindView(R.id.monthly_row) TableRow _monthlyRow;

    /**
     * Holds one list per plan, where plan N is at index N - 1. Each list holds the six feature
     * cells of that plan's column, in row order.
     */
    ArrayList<ArrayList<CellContainer>> planColumns = new ArrayList<>();

    /**
     * Holds the highlighted plan as a 1-based number. A value of 0 means no column is highlighted
     * yet, and setSelectedPlan then has no old column to uncheck.
     */
    private int selectedPlan = 0;
    private CellContainer selectedRadio = null;
    /**
     * Holds the product id of the checked radio cell. getSelectedProduct returns it, and
     * getSelectedPrice looks its price up.
     */
    private String selectedProduct = "";

    /**
     * Holds the six radio cells, monthly silver, gold and platinum first, then the yearly ones.
     * setupRadioGroup creates the list, so uncheckAll and updatePrices must not run before it.
     */
    ArrayList<CellContainer> radioButtons;

    /**
     * Stores the plan requested through setDesiredPlan. Only values above 0 override the default
     * selection.
     */
    int desiredPlan;

    private BillingManager pricing;

    public SubscriptionTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pricing = BillingManager.getInstance();
        initViews();
    }

    public SubscriptionTableView(Context context) {
        this(context, null);
    }

    private void initViews() {
        setOrientation(VERTICAL);
        // Inflates with attachToRoot set to true so the layout's views become children of this
        // view. ButterKnife.bind must run after this, because it looks up the @BindView ids among
        // those children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_sub_table, this, true);
        ButterKnife.bind(this);

        // The order of these calls matters. setupCells fills planColumns and sets selectedPlan,
        // which selectCurrentPlan inside setupRadioGroup reads. updatePrices runs last because it
        // loops over radioButtons.
        setupLayout();
        setupCells();
        updatePlatinumPromo();
        setupRadioGroup();
        updatePrices();
    }

    public void updatePlatinumPromo() {
        ViewUtils.setVisible(_platinumPromo, pricing.showPlatinumPromo());
    }

    public static class PlanChangedEvent extends SubscriptionManager.PlanChangedEvent {
    }

    /**
     * For example, setDesiredPlan(3) highlights the third column, unchecks all six radios, and
     * checks the platinum radio for the preferred period. A plan of 0 or less changes nothing. No
     * PlanChangedEvent is posted here.
     */
    public void setDesiredPlan(int plan) {
        desiredPlan = plan;
        if (desiredPlan > 0) {
            setSelectedPlan(desiredPlan);
            uncheckAll();
            selectCurrentPlan();
        }
    }

    void setupLayout() {
    }

    /**
     * Cell names give the row digit, then the column digit. Columns 2, 3 and 4 belong to plans 1,
     * 2 and 3, and row 3 shows each plan's device limit.
     */
    void setupCells() {
        // Yes / Empty for plan features
        _cell22.setCheckMark();
        _cell23.setCheckMark();
        _cell24.setCheckMark();
        _cell32.setText(Integer.toString(BillingManager.MAX_DEVICES_SILVER));
        _cell33.setText(Integer.toString(BillingManager.MAX_DEVICES_GOLD));
        _cell34.setText(Integer.toString(BillingManager.MAX_DEVICES_PLATINUM));
        _cell42.setEmpty();
        _cell43.setEmpty();
        _cell44.setCheckMark();
        _cell52.setEmpty();
        _cell53.setEmpty();
        _cell54.setCheckMark();
        _cell62.setEmpty();
        _cell63.setEmpty();
        _cell64.setCheckMark();
        _cell82.setEmpty();
        _cell83.setCheckMark();
        _cell84.setCheckMark();

        ArrayList<CellContainer> cv2 = new ArrayList<>();
        cv2.add(_cell22);
        cv2.add(_cell32);
        cv2.add(_cell42);
        cv2.add(_cell52);
        cv2.add(_cell62);
        cv2.add(_cell82);
        planColumns.add(cv2);

        ArrayList<CellContainer> cv3 = new ArrayList<>();
        cv3.add(_cell23);
        cv3.add(_cell33);
        cv3.add(_cell43);
        cv3.add(_cell53);
        cv3.add(_cell63);
        cv3.add(_cell83);
        planColumns.add(cv3);

        ArrayList<CellContainer> cv4 = new ArrayList<>();
        cv4.add(_cell24);
        cv4.add(_cell34);
        cv4.add(_cell44);
        cv4.add(_cell54);
        cv4.add(_cell64);
        cv4.add(_cell84);
        planColumns.add(cv4);

        // Picks the starting plan: the desired plan if one was set, otherwise the current plan
        // when it is positive, otherwise plan 1.
        if (desiredPlan > 0) {
            setSelectedPlan(desiredPlan);
        } else {
            setSelectedPlan(pricing.getCurrentPlan() > 0 ? pricing.getCurrentPlan() : 1);
        }
    }

    /**
     * Checks the new column before unchecking the old one, and asking for the plan already
     * selected does nothing. For example, going from plan 1 to plan 3 checks the cells at index 2,
     * unchecks those at index 0, and sets selectedPlan to 3.
     */
    public void setSelectedPlan(int planNum) {
        if (selectedPlan != planNum) {
            for (CellContainer cv : planColumns.get(planNum - 1)) {
                cv.setChecked(true);
            }
            if (selectedPlan > 0) {
                for (CellContainer cv : planColumns.get(selectedPlan - 1)) {
                    cv.setChecked(false);
                }
            }
            selectedPlan = planNum;
        }
    }

    @OnClick({R.id.header_max_devices, R.id.header_ads, R.id.header_private_mode, R.id.header_screen_off, R.id.header_hide_notif, R.id.header_hide_icon})
    void onRowHeaderClicked(View v) {
        int titleId = 0;
        int textId = 0;
        switch (v.getId()) {
            case R.id.header_max_devices:
                titleId = R.string.supported_devices;
                textId = R.string.supported_devices_detail;
                break;
            case R.id.header_ads:
                titleId = R.string.feature_no_ads;
                textId = R.string.no_ads_detail;
                break;
            case R.id.header_private_mode:
                titleId = R.string.private_mode;
                textId = R.string.private_mode_text;
                break;
            case R.id.header_screen_off:
                titleId = R.string.screen_off_mode;
                textId = R.string.screen_off_mode_detail;
                break;
            case R.id.header_hide_notif:
                titleId = R.string.hide_notification;
                textId = R.string.hide_notification_text;
                break;
            case R.id.header_hide_icon:
                titleId = R.string.hide_icon;
                textId = R.string.hide_icon_text;
                break;
        }
        if (titleId != 0) {
            showDialog(titleId, textId);
        }
    }

    void showDialog(int titleId, int textId) {
        // Needs the view's context to be an Activity. It skips the dialog while that activity is
        // finishing.
        if (!((Activity) getContext()).isFinishing()) {
            NotifyDialog dialog = DialogFactory.createDialog(getContext());
            dialog.setTitle(titleId);
            dialog.setMessage(textId);
            dialog.setButton(R.string.ok, null);
            dialog.show();
        }
    }

    void setupRadioGroup() {
        radioButtons = new ArrayList<>(6);
        radioButtons.add(_radioMS);
        radioButtons.add(_radioMG);
        radioButtons.add(_radioMP);
        radioButtons.add(_radioYS);
        radioButtons.add(_radioYG);
        radioButtons.add(_radioYP);

        // Show overlay on checked radio buttons
        for (CellContainer radio : radioButtons) {
            // A checked radio cell shows an overlay to mark the current choice.
            radio.setShowOverlayWhenChecked(true);
        }

        selectCurrentPlan();
    }

    void selectCurrentPlan() {
        // Uses selectedPlan, so selectedPlan must be set first. The product id is then taken from
        // whichever radio cell was picked.
        selectedRadio = findRadioButton(selectedPlan, pricing.getPreferredPeriod());
        selectedRadio.setChecked(true);
        selectedProduct = getProductId(selectedRadio);
    }

    // period: 0 = default, 1 = monthly, otherwise yearly
    CellContainer findRadioButton(int plan, int period) {
        // Plan 1 maps to silver, plan 2 to gold, and any other number to platinum. For example,
        // plan 2 with period 0 and yearly as the default returns _radioYG.
        boolean defaultYearly = pricing.isYearlyDefault();
        switch (plan) {
            case 1:
                if (period == 0) {
                    return defaultYearly ? _radioYS : _radioMS;
                } else if (period == 1) {
                    return _radioMS;
                } else {
                    return _radioYS;
                }
            case 2:
                if (period == 0) {
                    return defaultYearly ? _radioYG : _radioMG;
                } else if (period == 1) {
                    return _radioMG;
                } else {
                    return _radioYG;
                }
            default:
                if (period == 0) {
                    return defaultYearly ? _radioYP : _radioMP;
                } else if (period == 1) {
                    return _radioMP;
                } else {
                    return _radioYP;
                }
        }
    }

    void updatePrices() {
        // Each radio cell shows its product's price. A NO_PRICE result is logged to analytics with
        // the device locale, and the cell still shows it.
        for (CellContainer cv : radioButtons) {
            String price = pricing.getPrice(getProductId(cv));
            if (price.equals(BillingManager.NO_PRICE)) {
                Analytics.logEvent("ERR_PRICE_ZERO", Locale.getDefault().toString());
            }
            cv.setText(price);
        }
    }

    /**
     * Clicking a radio cell that is already checked does nothing. Otherwise the click unchecks all
     * six cells and checks the clicked one. The plan number that BillingManager gives for the new
     * product then moves the column highlight, and the event tells listeners about the change.
     */
    @OnClick({R.id.radio_monthly_silver, R.id.radio_monthly_gold, R.id.radio_monthly_platinum, R.id.radio_yearly_silver, R.id.radio_yearly_gold, R.id.radio_yearly_platinum})
    void onRadioButtonClicked(CellContainer radio) {
        if (!radio.isChecked()) {
            uncheckAll();
            radio.setChecked(true);
            selectedProduct = getProductId(radio);
            setSelectedPlan(pricing.getPlanNumber(selectedProduct));

            AppEvents.post(new PlanChangedEvent());
        }
    }

    void uncheckAll() {
        for (CellContainer cv : radioButtons) {
            cv.setChecked(false);
        }
    }

    /**
     * Looks the price up again on every call instead of caching it.
     */
    public String getSelectedPrice() {
        return pricing.getPrice(selectedProduct);
    }

    public String getSelectedProduct() {
        return selectedProduct;
    }

    /**
     * The plan prefix comes from the cell's identity. For example, _radioYG gives "gold_" +
     * "yearly" plus the suffix for "gold_". A cell that is none of the six radios falls through to
     * platinum and yearly.
     */
    public String getProductId(CellContainer radioBt) {
        String plan = radioBt == _radioMS || radioBt == _radioYS ? "silver_" : (radioBt == _radioMG || radioBt == _radioYG ? "gold_" : "platinum_");
        String period = radioBt == _radioMS || radioBt == _radioMG || radioBt == _radioMP ? "monthly" : "yearly";
        return plan + period + SkuUtils.getSkuSuffix(plan);
    }
}
