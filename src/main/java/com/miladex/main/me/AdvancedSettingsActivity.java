package com.miladex.main.me;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.miladex.R;

/**
 * The settings screen opened from the "Me" tab. The program names no setting for it yet, so it
 * holds only its title.
 */
public class AdvancedSettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.me_settings);
    }
}
