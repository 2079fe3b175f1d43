/*
 * Replaces the fragment in R.id.fragment_container using one of three transition styles and
 * commits without adding to the back stack; isActivityValid is the check other classes make before
 * they show a window.
 */
package com.miladex.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.miladex.R;

/**
 * Swaps the fragment in the activity's R.id.fragment_container.
 */
public class FragmentUtils {

    public static void showFragment(FragmentActivity activity, Fragment fragment) {
        show(activity, fragment, FragmentTransaction.TRANSIT_NONE);
    }

    public static void showFragmentForward(FragmentActivity activity, Fragment fragment) {
        show(activity, fragment, FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
    }

    public static void showFragmentBackward(FragmentActivity activity, Fragment fragment) {
        show(activity, fragment, FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
    }

    /** An activity that is gone or going may show no window. */
    public static boolean isActivityValid(Activity activity) {
        // Null is checked first, so the calls after it never run on null.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    private static void show(FragmentActivity activity, Fragment fragment, int transition) {
        // Without addToBackStack, back does not bring back the replaced fragment; commit also
        // throws if the activity's state has already been saved.
        activity.getSupportFragmentManager().beginTransaction()
                .setTransition(transition)
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
