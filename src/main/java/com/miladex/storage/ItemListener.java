/*
 * Gets taps and long presses on list rows by adapter position.
 */
package com.miladex.storage;

import android.view.View;

public interface ItemListener {
    void onItemClicked(int position, View view);

    boolean onItemLongPressed(int position, View view);
}
