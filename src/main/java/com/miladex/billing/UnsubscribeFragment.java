/*
 * Shows a checklist of five unsubscribe reasons with three buttons. Once the view exists,
 * ButterKnife fills the container and button fields, and populateReasons adds one row per reason
 * in reasonIds order. getSelectedReasons reads the rows back by that same index. Unsubscribing
 * needs at least one checked row, then logs, calls SubscriptionManager.unsubscribe and finishes
 * the activity.
 */
package com.miladex.billing;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miladex.R;
import com.miladex.analytics.Analytics;
import com.miladex.base.App;
import com.miladex.base.BaseFragment;
import com.miladex.base.DisplayUtils;
import com.miladex.base.InfoBuilder;
import com.miladex.main.settings.CheckedBoxTextRow;

public class UnsubscribeFragment extends BaseFragment {

    static private int[] reasonIds = {
            R.string.unsubscribe_reason_1,
            R.string.unsubscribe_reason_2,
            R.string.unsubscribe_reason_3,
            R.string.unsubscribe_reason_4,
            R.string.unsubscribe_reason_5,
    };

    static public int unselectedIndex = -1;

    /**
     * Equals 4 for the five ids. It must stay declared below reasonIds, because static fields
     * initialize in textual order.
     */
    static public int lastReasonIndex = reasonIds.length - 1;

    @BindView(R.id.reasons_container)
    LinearLayout _container;

    @BindView(R.id.unsub_btn)
    Button _unsubButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which the fragment lifecycle runs before the view is created.
        layoutId = R.layout.fragment_unsubscribe;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Must follow bind, since populateReasons reads _container.
        populateReasons();
    }

    public void populateReasons() {
        // Clearing first stops a repeat call from doubling the rows, and keeps child i matching
        // reasonIds[i], which getSelectedReasons depends on.
        _container.removeAllViews();
        for (int i = 0, size = reasonIds.length; i < size; ++i) {
            CheckedBoxTextRow row = new CheckedBoxTextRow(getActivity());
            row.setMinHeight((int) DisplayUtils.dpToPx(44.0F));
            row.setVerticalPadding(0);
            row.setSmallTitle(true);
            row.setTitle(reasonIds[i]);
            row.setDividerVis(false);
            _container.addView(row);
        }
    }

    @OnClick(R.id.unsub_btn)
    public void onUnsubClicked() {
        String reason = getSelectedReasons();
        // getSelectedReasons returns an empty string, never null, when nothing is checked. In that
        // case only the prompt is shown, and nothing is logged or unsubscribed.
        if (org.apache.commons.lang3.StringUtils.isEmpty(reason)) {
            App.showToast(R.string.select_reason);
        } else {
            Analytics.logButton("BT_UNSUBSCRIBE", SubscriptionManager.getInstance().getPlanName());
            Analytics.logEvent("UNSUBSCRIBE_REASON", reason);
            SubscriptionManager.getInstance().unsubscribe(getActivity());
            getActivity().finish();
        }
    }

    @OnClick(R.id.keep_plan_btn)
    public void onKeepPlanClicked() {
        Analytics.logButton("BT_KEEP_PLAN", SubscriptionManager.getInstance().getPlanName());
        getActivity().finish();
    }

    @OnClick(R.id.contact_btn)
    public void onContactClicked() {
        InfoBuilder.contactSupport(getActivity());
    }

    // Concatenates the indices of all checked reason rows.
    public String getSelectedReasons() {
        // With rows 1 and 3 checked this returns "13"; with none checked it returns the empty
        // string.
        String reasons = "";
        for (int i = 0, size = reasonIds.length; i < size; ++i) {
            CheckedBoxTextRow row = (CheckedBoxTextRow) _container.getChildAt(i);
            if (row.isChecked()) {
                reasons += i;
            }
        }
        return reasons;
    }
}
