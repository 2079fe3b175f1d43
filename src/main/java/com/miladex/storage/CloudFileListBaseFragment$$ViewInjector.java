package com.miladex.storage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.miladex.R;

/**
 * Both ids must exist in the layout; findRequiredView throws otherwise.
 */
public class CloudFileListBaseFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CloudFileListBaseFragment target, Object source) {

        View view;

        view = finder.findRequiredView(source, R.id.list, "field '_recyclerView'");
        target._recyclerView = (RecyclerView) view;

        view = finder.findRequiredView(source, R.id.multi_actionbar, "field '_multiBar'");
        target._multiBar = (MultiSelectionBar) view;

    }

    /**
     * Nulls both fields so the fragment keeps no views after reset.
     */
    public static void reset(CloudFileListBaseFragment target) {
        target._recyclerView = null;
        target._multiBar = null;
    }

}
