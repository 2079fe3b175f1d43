/*
 * Shows a list of unsubscribe reasons as checkable rows and lets the user confirm the unsubscribe,
 * keep the plan or contact support. onCreate inflates the layout, binds views through ButterKnife,
 * builds one row per entry in reasonResIds and sets the action bar title. When the unsubscribe
 * button is tapped, the checked row indices are collected as a string, logged to analytics with
 * the current plan, and the unsubscribe flow is started before the screen closes.
 */
package com.miladex.billing;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.miladex.R;
import com.miladex.analytics.Analytics;
import com.miladex.base.ActivityUtils;
import com.miladex.base.AppResources;
import com.miladex.base.BaseActivity;
import com.miladex.base.ContactUtils;
import com.miladex.base.DeviceHelper;
import com.miladex.main.config.CheckedTextRow;

import org.apache.commons.lang3.StringUtils;

public class UnsubscribeActivity extends BaseActivity {
    private static int[] reasonResIds = {
            R.string.unsubscribe_reason_1,
            R.string.unsubscribe_reason_2,
            R.string.unsubscribe_reason_3,
            R.string.unsubscribe_reason_4,
            R.string.unsubscribe_reason_5
    };

    public static int noSelection = -1;
    /**
     * With five reason strings this is 5 - 1 = 4.
     */
    public static int lastReasonIndex = reasonResIds.length - 1;

    @BindView(R.id.reasons_container) LinearLayout _container;
    @BindView(R.id.unsub_btn) Button _unsubButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews, because ButterKnife.bind looks up the
        // bound views in it.
        setContentView(R.layout.activity_unsubscribe);
        initViews();
        setupActionBar();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        populateReasons();
    }

    private void setupActionBar() {
        initActionBar();
        actionBar.setTitle(R.string.unsubscribe);
    }

    public void populateReasons() {
        // Existing rows are removed first so that a repeated call rebuilds the list instead of
        // appending a second copy.
        _container.removeAllViews();

        int len = reasonResIds.length;
        for (int i=0; i<len; i++) {
            CheckedTextRow row = new CheckedTextRow(this);
            // The 44 dp minimum height is converted to pixels for the current screen density.
            row.setMinHeight((int)DeviceHelper.dpToPx(44.0F));
            row.setVerticalPadding(0);
            row.setSmallTitle(true);
            row.setTitle(reasonResIds[i]);
            row.setDividerVis(false);
            _container.addView(row);
        }
    }

    @OnClick(R.id.unsub_btn)
    public void onUnsubClicked() {
        String reasons = getSelectedReasons();
        // An empty string means no row is checked, so only a toast is shown and the screen stays
        // open.
        if (StringUtils.isEmpty(reasons)) {
            AppResources.showToast(R.string.select_reason);
        }
        else {
            Analytics.logEventWithLabel("BT_UNSUBSCRIBE", BillingManager.getInstance().getCurrentPlan());
            Analytics.logEventWithParam("UNSUBSCRIBE_REASON", reasons);
            ActivityUtils.startUnsubscribe(this);
            finish();
        }
    }

    @OnClick(R.id.keep_plan_btn)
    public void onKeepPlanClicked() {
        Analytics.logEventWithLabel("BT_KEEP_PLAN", BillingManager.getInstance().getCurrentPlan());
        finish();
    }

    @OnClick(R.id.contact_btn)
    public void onContactClicked() {
        ContactUtils.contactUs(this);
    }

    // Indices of the checked reasons, concatenated into one string
    public String getSelectedReasons() {
        String result = "";
        for (int i=0; i<reasonResIds.length; i++) {
            // This relies on populateReasons having added exactly one row per reason, in the same
            // order, so that child i is the row for reason i.
            CheckedTextRow row = (CheckedTextRow)_container.getChildAt(i);
            if (row.isChecked()) {
                // The indices are appended with no separator, so checking rows 0 and 3 gives "03";
                // with five reasons each index is one digit.
                result += i;
            }
        }
        return result;
    }
}
