/*
 * Builds its only view in code: a TextView padded on all sides by the action bar content inset and
 * filled with the version string, formatted from the app name and version.
 */
package com.miladex.main.settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.miladex.R;
import com.miladex.base.VApplication;

/**
 * The screen of the main menu's "About": the app and its version.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.about);
        TextView about = new TextView(this);
        // The same AppCompat inset the action bar uses for its content.
        int padding = getResources().getDimensionPixelSize(R.dimen.abc_action_bar_content_inset_material);
        about.setPadding(padding, padding, padding, padding);
        about.setText(getString(R.string.settings_version, VApplication.APP_NAME, VApplication.appVersion()));
        setContentView(about);
    }
}
