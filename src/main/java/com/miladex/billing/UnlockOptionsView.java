/*
 * Offers two ways to unlock features. The buy button opens the purchase flow through ActionHelper
 * with argument 0, and the reward button asks AppController to show a rewarded ad. After either
 * action, the optional extra listener runs with this view as the clicked view.
 */
package com.miladex.billing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.miladex.R;
import com.miladex.ads.AppController;
import com.miladex.util.ActionHelper;
import com.miladex.util.ViewUtils;

public class UnlockOptionsView extends FrameLayout{
    @BindView(R.id.buy_btn) Button _buyBt;
    @BindView(R.id.reward_btn) Button _rewardBt;

    /**
     * Stays null until setExtraListener is called. Passing null turns the extra callback off
     * again.
     */
    View.OnClickListener extraClickListener;

    public UnlockOptionsView(Context context) {
        this(context, null);
    }

    public UnlockOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_reward_container, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Toggles the buy button's visibility. The reward button stays as it is.
     */
    public void setBuyBtnVis(boolean vis) {
        ViewUtils.setVisible(_buyBt, vis);
    }

    @OnClick(R.id.reward_btn) public void onWatchRewardClicked() {
        // The ad request is made before the extra listener runs.
        AppController.getInstance().showRewardedAd();
        if (extraClickListener != null) {
            extraClickListener.onClick(this);
        }
    }

    @OnClick(R.id.buy_btn) public void onBuyClicked() {
        ActionHelper.showPurchase(getContext(), 0);
        if (extraClickListener != null) {
            extraClickListener.onClick(this);
        }
    }

    public void setExtraListener(OnClickListener extraListener) {
        this.extraClickListener = extraListener;
    }
}
