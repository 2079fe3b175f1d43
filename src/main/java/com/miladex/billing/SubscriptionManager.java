package com.miladex.billing;

import android.app.Activity;

import com.miladex.base.ActivityUtils;

/**
 * The user's subscription as the rest of the app sees it: plan, plan name, trial and
 * unsubscribing. The store's side is in BillingManager.
 */
public class SubscriptionManager {
    private static final String[] PLAN_NAMES = {"none", "silver", "gold", "platinum"};
    private static final SubscriptionManager instance = new SubscriptionManager();

    /**
     * Posted when the plan changes: by the store's answer, or by a plan chosen in the table
     * (SubscriptionTableView.PlanChangedEvent).
     */
    public static class PlanChangedEvent {
    }

    public static SubscriptionManager getInstance() {
        return instance;
    }

    /**
     * 0 none, 1 silver, 2 gold, 3 platinum.
     */
    public int getPlan() {
        return BillingManager.getInstance().getCurrentPlan();
    }

    public String getPlanName() {
        return PLAN_NAMES[getPlan()];
    }

    /**
     * The free trial is for users without a plan.
     */
    public boolean isTrialAvailable() {
        return getPlan() == 0;
    }

    /**
     * The trial is of platinum while it is promoted, otherwise of gold.
     */
    public int getTrialPlan() {
        return BillingManager.getInstance().showPlatinumPromo() ? 3 : 2;
    }

    public void unsubscribe(Activity activity) {
        ActivityUtils.startUnsubscribe(activity);
    }
}
