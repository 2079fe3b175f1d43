/*
 * Compound view that inflates the whitelist step list into itself, fills step 4 with the app name
 * and renders it as HTML, and opens the device's whitelist settings when step 1 is tapped.
 */
package com.miladex.ui;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.miladex.R;
import com.miladex.base.AppResources;
import com.miladex.base.DeviceState;

public class WhitelistStepView extends LinearLayout {
    @BindView(R.id.step4) TextView _step4;

    public WhitelistStepView(Context context) {
        this(context, null);
    }

    public WhitelistStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.dialog_whitelist_steps, this);
        ButterKnife.bind(this);

        // The app name is substituted into the step text first, and the result is then parsed as
        // HTML so markup in the string resource shows as styled text.
        String string = AppResources.formatString(R.string.whitelist_step_4, AppResources.getString(R.string.app_name));
        _step4.setText(Html.fromHtml(string));
    }

    /**
     * ButterKnife attaches this handler to the step1 view during bind() in init.
     */
    @OnClick(R.id.step1) void onStep1Clicked() {
        DeviceState.openWhitelistSettings(getContext());
    }

}
