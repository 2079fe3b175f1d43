package com.miladex.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.miladex.R;

/**
 * Puts fragments into the activity's R.id.fragment_container.
 */
public class FragmentNavigator {

    /** The first fragment of a screen: nothing to go back to. */
    public static void replace(FragmentActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    /** Over the current fragment, which stays; back removes it. */
    public static void add(FragmentActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /** In place of the current fragment; back brings that one again. */
    public static void show(FragmentActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public static void showFragment(FragmentActivity activity, Fragment fragment) {
        show(activity, fragment);
    }
}
