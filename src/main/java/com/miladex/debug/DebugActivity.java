/*
 * Hosts the debug screen: it uses the shared fragment container layout and puts a
 * DebugOptionFragment into it on creation.
 */
package com.miladex.debug;

import android.os.Bundle;

import com.miladex.R;
import com.miladex.base.VFragmentActivity;
import com.miladex.util.FragmentNavigator;

public class DebugActivity extends VFragmentActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is placed only after super.onCreate, so the container from getLayoutId is
        // already present.
        FragmentNavigator.replace(this, new DebugOptionFragment());
        getSupportActionBar().setTitle("Debug");
    }
}
