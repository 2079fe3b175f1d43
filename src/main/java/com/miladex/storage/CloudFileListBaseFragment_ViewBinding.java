/*
 * Injects the fragment's recycler view and multi-selection bar from the inflated layout into its
 * fields. unbind clears those fields, and it works once per binding.
 */
package com.miladex.storage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miladex.R;

/**
 * Both ids must exist in the layout; findRequiredView throws otherwise.
 */
public class CloudFileListBaseFragment_ViewBinding implements Unbinder {
    private CloudFileListBaseFragment target;
    public CloudFileListBaseFragment_ViewBinding(final CloudFileListBaseFragment target, View source) {
        this.target = target;

        View view;

        // The cast throws ClassCastException if the view with this id is not a RecyclerView.
        view = Utils.findRequiredView(source, R.id.list, "field '_recyclerView'");
        target._recyclerView = (RecyclerView) view;

        view = Utils.findRequiredView(source, R.id.multi_actionbar, "field '_multiBar'");
        target._multiBar = (MultiSelectionBar) view;

    }

    /**
     * Nulls both fields so the fragment keeps no views after reset.
     */
    @Override public void unbind() {
        CloudFileListBaseFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what lets a repeated unbind be detected.
        this.target = null;
        target._recyclerView = null;
        target._multiBar = null;
    }

}
