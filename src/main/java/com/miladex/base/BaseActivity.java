package com.miladex.base;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * The action bar is at hand once the content is set. Subclasses call the hooks themselves, in
 * their own order.
 */
public class BaseActivity extends AppCompatActivity {
    protected ActionBar actionBar;
    protected ActionBar supportActionBar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        supportActionBar = getSupportActionBar();
        actionBar = supportActionBar;
    }

    protected void initViews() {
    }

    protected void initActionBar() {
    }

    protected void initContent() {
    }
}
