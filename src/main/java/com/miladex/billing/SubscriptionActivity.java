/*
 * Shows the subscription table set to the plan passed in EXTRA_PLAN and buys the product selected
 * there through the shared BillingManager. The store's answer comes back through onActivityResult,
 * which hands it to BillingManager so that a completed purchase is read back and posted.
 */
package com.miladex.billing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.miladex.R;
import com.miladex.billing.util.IabResult;

/**
 * The subscription screen: the plan table with the plan asked for (EXTRA_PLAN), and the button
 * that buys the product chosen in it.
 */
public class SubscriptionActivity extends AppCompatActivity {
    public static final String EXTRA_PLAN = "com.miladex.EXTRA_PLAN";

    private SubscriptionTableView _table;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        setTitle(R.string.subscription);
        _table = (SubscriptionTableView) findViewById(R.id.sub_table);
        // Without EXTRA_PLAN the table gets 0, the value BillingManager uses for no plan.
        _table.setDesiredPlan(getIntent().getIntExtra(EXTRA_PLAN, 0));
        findViewById(R.id.purchase_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBuyClicked();
            }
        });
    }

    void onBuyClicked() {
        IabResult result = BillingManager.getInstance().purchase(this, _table.getSelectedProduct());
        // Only a failure to open the store's purchase page is reported here; the outcome of the
        // purchase arrives later in onActivityResult.
        if (!result.isSuccess()) {
            Toast.makeText(this, R.string.billing_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BillingManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
