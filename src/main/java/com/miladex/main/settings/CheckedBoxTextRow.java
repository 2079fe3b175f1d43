package com.miladex.main.settings;

import android.content.Context;

import com.miladex.main.config.CheckedTextRow;

/**
 * The same row as CheckedTextRow, under the name the settings screens use.
 */
public class CheckedBoxTextRow extends CheckedTextRow {

    public CheckedBoxTextRow(Context context) {
        super(context);
    }
}
