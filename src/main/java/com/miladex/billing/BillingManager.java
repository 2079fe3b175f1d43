package com.miladex.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.miladex.base.App;
import com.miladex.billing.util.BillingHelper;
import com.miladex.billing.util.IabException;
import com.miladex.billing.util.IabResult;
import com.miladex.event.Events;
import com.miladex.util.VLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The plans (1 silver, 2 gold, 3 platinum), their products in the app store, and what the store
 * says the user holds and what each product costs.
 */
public class BillingManager {
    public static final int MAX_DEVICES_SILVER = 2;
    public static final int MAX_DEVICES_GOLD = 5;
    public static final int MAX_DEVICES_PLATINUM = 10;

    /**
     * The price of a product the store has not priced.
     */
    static final String NO_PRICE = "$0.0";
    static final String[] PLAN_PREFIXES = {"silver_", "gold_", "platinum_"};
    static final String[] PERIODS = {"monthly", "yearly"};

    private static BillingManager instance;

    private final Context context;
    private final BillingHelper helper;
    private List<String> ownedProducts = new ArrayList<>();
    private Map<String, String> prices = new HashMap<>();

    /**
     * A new application gets its own connection to the store.
     */
    public static synchronized BillingManager getInstance() {
        Context context = App.getAppContext();
        if (instance == null || instance.context != context) {
            instance = new BillingManager(context);
        }
        return instance;
    }

    private BillingManager(Context context) {
        this.context = context;
        helper = new BillingHelper(context, new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    /**
     * Reads the user's subscriptions and the prices from the store, and posts a changed plan.
     */
    void refresh() {
        int oldPlan = getCurrentPlan();
        try {
            ownedProducts = helper.getOwnedProducts();
            prices = helper.getPrices(getProductIds());
        } catch (IabException e) {
            VLog.w("billing: %s", e.getMessage());
        }
        if (getCurrentPlan() != oldPlan) {
            Events.post(new SubscriptionManager.PlanChangedEvent());
        }
    }

    ArrayList<String> getProductIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (String plan : PLAN_PREFIXES) {
            for (String period : PERIODS) {
                ids.add(plan + period + SkuUtils.getSkuSuffix(plan));
            }
        }
        return ids;
    }

    /**
     * The highest plan the user holds, 0 for none.
     */
    public int getCurrentPlan() {
        int plan = 0;
        for (String productId : ownedProducts) {
            plan = Math.max(plan, getPlanNumber(productId));
        }
        return plan;
    }

    /**
     * 1 to 3 by the product's plan prefix, 0 for another product.
     */
    public int getPlanNumber(String productId) {
        for (int i = 0; i < PLAN_PREFIXES.length; i++) {
            if (productId.startsWith(PLAN_PREFIXES[i])) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * The period of the current plan: 1 monthly, 2 yearly, 0 without a plan (the default period).
     */
    public int getPreferredPeriod() {
        int plan = getCurrentPlan();
        for (String productId : ownedProducts) {
            if (plan > 0 && getPlanNumber(productId) == plan) {
                return productId.contains("_monthly") ? 1 : 2;
            }
        }
        return 0;
    }

    public boolean isYearlyDefault() {
        return true;
    }

    /**
     * Platinum is promoted to everyone who does not hold it.
     */
    public boolean showPlatinumPromo() {
        return getCurrentPlan() < 3;
    }

    public String getPrice(String productId) {
        String price = prices.get(productId);
        return price != null ? price : NO_PRICE;
    }

    public IabResult purchase(Activity activity, String productId) {
        return helper.purchase(activity, productId);
    }

    /**
     * Hands on the store's answer to a purchase; a completed one is read back and posted.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == BillingHelper.REQUEST_PURCHASE && helper.handlePurchaseResult(resultCode, data).isSuccess()) {
            refresh();
            Events.post(new BillingHelper.PurchaseEvent());
        }
    }
}
