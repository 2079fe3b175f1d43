package com.miladex.main.me;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.miladex.R;
import com.miladex.base.ConnectionHelper;

/**
 * Tells whether this device keeps its connection while the screen is off, and opens the system list
 * where the app can be exempted from battery optimisation.
 */
public class ConnectivityActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connectivity);
        setTitle(R.string.improve_connectivity);
        findViewById(R.id.improve_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ConnectionHelper.getImproveIntent());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean improved = !ConnectionHelper.isImproveAvailable() || ConnectionHelper.isImproved(this);
        ((TextView) findViewById(R.id.connectivity_state_tv)).setText(improved ? R.string.connectivity_improved : R.string.connectivity_not_improved);
        findViewById(R.id.improve_bt).setVisibility(!improved && ConnectionHelper.canImprove(this) ? View.VISIBLE : View.GONE);
    }
}
