package com.miladex.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miladex.R;

/**
 * Shows getLayoutId() and binds its views; a toolbar in that layout becomes the action bar.
 * Subclasses call setupContent, init and initViews themselves.
 */
public class VFragmentActivity extends AppCompatActivity {
    @Nullable @BindView(R.id.toolbar) protected Toolbar _toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 leaves the content to the subclass.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
            if (_toolbar != null) {
                setSupportActionBar(_toolbar);
            }
        }
    }

    protected int getLayoutId() {
        return 0;
    }

    protected ActionBar getTitleBar() {
        return getSupportActionBar();
    }

    protected void setupContent() {
    }

    protected void init() {
    }

    protected void initViews() {
    }
}
