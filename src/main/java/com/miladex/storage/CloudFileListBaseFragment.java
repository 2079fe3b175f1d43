/*
 * Base list screen for cloud recording files. Subclasses create the adapter and report a storage
 * type, while this class wires up a RecyclerView, a selection model and a multi-selection bar. A
 * tap either toggles selection or opens the file, a long press enters selection mode, and a scroll
 * event from the main activity scrolls the list to the top. The scroll subscriber is registered in
 * onCreate and unregistered in onDestroy. Views and the adapter are set up in onViewCreated, so
 * createAdapter must assign adapter before setItemListener runs.
 */
package com.miladex.storage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.miladex.R;
import com.miladex.base.BaseFragment;
import com.miladex.base.Theme;
import com.miladex.base.ThemeManager;
import com.miladex.base.VieApplication;
import com.miladex.event.EventBus;
import com.miladex.main.MainActivity;
import com.miladex.util.ActionHelper;
import com.miladex.util.ViewUtils;

abstract public class CloudFileListBaseFragment extends BaseFragment {
    protected CloudFileAdapter adapter;
    protected VieApplication app;
    protected Theme theme;
    protected LinearLayoutManager layoutManager;
    protected String folder;

    protected boolean selectionEnabled = true;
    protected int spanCount = 2;

    /**
     * Tracks selected items by adapter position; its active state is what isSelectionMode reports.
     */
    protected SelectionModel selection = new SelectionModel();

    @BindView(R.id.list)
    RecyclerView _recyclerView;
    @BindView(R.id.multi_actionbar)
    MultiSelectionBar _multiBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = R.layout.fragment_recording_folderlist;
        EventBus.register(scrollToTopListener);
    }

    @Override
    public void onDestroy() {
        EventBus.unregister(scrollToTopListener);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        app = (VieApplication)getActivity().getApplication();
        theme = ThemeManager.getCurrentTheme();

        layoutManager = new LinearLayoutManager(getActivity());
        _recyclerView.setLayoutManager(layoutManager);
        createAdapter();
        adapter.setItemListener(itemListener);
        _recyclerView.setAdapter(adapter);
    }

    protected void refreshVisibleItems() {
        try {
            // For example, rows 3 to 7 visible gives a count of 5, rebinding only those rows so
            // selection marks redraw. Any exception here is caught and the refresh is skipped.
            int first = layoutManager.findFirstVisibleItemPosition();
            int count = layoutManager.findLastVisibleItemPosition() - first + 1;
            adapter.notifyItemRangeChanged(first, count);
        } catch (Exception ex) {
        }
    }

    protected void onItemClicked(int position, View view) {
        // In selection mode a tap toggles the position and updates the bar count. Otherwise the
        // tap opens the item, unless the subclass reports storage type -1.
        if (selectionEnabled && isSelectionMode()) {
            if (selection.isSelected(position)) {
                selection.deselect(position);
            } else {
                selection.select(position);
            }
            adapter.notifyItemChanged(position);
            updateSelectionCount();
        } else {
            if (getStorageType() != -1) {
                openItem(position);
            }
        }
    }

    void openItem(int position) {
        String path = adapter.getItemPath(position);
        if (path == null) { return; }
        int type = getStorageType();
        // Type 0 marks the file opened in recording storage and type 1 in location recording
        // storage. Other types skip marking but still open the file.
        if (type == 0) {
            RecordingStorage.getInstance().markOpened(path);
        } else if (type == 1) {
            LocationRecordingStorage.getInstance().markOpened(path);
        }
        // Skips launching when the host activity is already finishing.
        if (!getActivity().isFinishing()) {
            ActionHelper.openRecordingFile(getActivity(), path, type);
        }
    }

    protected boolean onItemLongPressed(int position, View view) {
        if (! isSelectionMode()) {
            // A long press while already in selection mode changes nothing, yet still returns true
            // so the press is consumed.
            enterSelectionMode(position);
        }
        return true;
    }

    /////////////////////////////////////////////////////
    //
    // Selection methods
    //
    /////////////////////////////////////////////////////

    public boolean isSelectionMode() {
        return selection.isActive();
    }

    protected void enterSelectionMode(int position) {
        // Clears any earlier selection so the pressed item is the only one selected, then redraws
        // the visible rows so they show their selection state.
        selection.clear();
        selection.select(position);
        refreshVisibleItems();
        updateSelectionCount();
        ViewUtils.setVisible(_multiBar, true);
    }

    protected void updateSelectionCount() {
        _multiBar.setCount(selection.getCount());
    }

    public void exitSelectionMode() {
        // Ends selection mode through deactivate; the next enterSelectionMode calls clear before
        // selecting.
        selection.deactivate();
        refreshVisibleItems();
        ViewUtils.setVisible(_multiBar, false);
    }

    public boolean isItemSelected(int position) {
        return selection.isSelected(position);
    }

    private EventBus.EventSubscriber scrollToTopListener = new EventBus.EventSubscriber() {
        public void onEventMainThread(MainActivity.ScrollEvent event) {
            // Only scroll events of type 1 are handled here.
            if (event.type == 1) {
                _recyclerView.smoothScrollToPosition(0);
            }
        }
    };

    /**
     * Forwards adapter callbacks to the protected methods, so subclasses can change click handling
     * by overriding them.
     */
    protected ItemListener itemListener = new ItemListener() {
        @Override
        public void onItemClicked(int position, View view) {
            CloudFileListBaseFragment.this.onItemClicked(position, view);
        }

        @Override
        public boolean onItemLongPressed(int position, View view) {
            return CloudFileListBaseFragment.this.onItemLongPressed(position, view);
        }
    };

    /**
     * Called from onViewCreated once the recycler view is bound.
     */
    abstract protected void createAdapter();
    /**
     * Selects which storage openItem marks: 0 for recordings, 1 for location recordings, and -1
     * disables opening.
     */
    abstract int getStorageType();

}
