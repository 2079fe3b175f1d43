/*
 * RecyclerView adapter over recording paths taken from one of two preference-backed storages,
 * chosen by the fragment's storage type. The list is copied once in the constructor and filtered
 * by the fragment's folder, so later additions appear only in a new adapter. Each bind asks the
 * storage whether a path was opened and the fragment whether that position is selected. Clicks and
 * long presses go to the ItemListener with the adapter position.
 */
package com.miladex.storage;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miladex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud recordings of the fragment's storage type, only those in its folder when it has one.
 * Recordings not opened yet are bold; selected ones are highlighted.
 */
public class CloudFileAdapter extends RecyclerView.Adapter<CloudFileAdapter.ViewHolder> {
    private final CloudFileListBaseFragment fragment;
    private final RecordingStorage storage;
    private final List<String> paths = new ArrayList<String>();
    private ItemListener itemListener;

    public CloudFileAdapter(CloudFileListBaseFragment fragment) {
        this.fragment = fragment;
        // Type 1 uses the location-track storage; any other value uses the video storage.
        storage = fragment.getStorageType() == 1 ? LocationRecordingStorage.getInstance() : RecordingStorage.getInstance();
        for (String path : storage.getRecordings()) {
            // The trailing slash makes folder "a" match "a/x" but not "ab/x".
            if (fragment.folder == null || path.startsWith(fragment.folder + "/"))
                paths.add(path);
        }
    }

    public void setItemListener(ItemListener listener) {
        itemListener = listener;
    }

    /**
     * Out-of-range positions, such as -1, give null instead of throwing.
     */
    public String getItemPath(int position) {
        return position >= 0 && position < paths.size() ? paths.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_cloud_file, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String path = paths.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(path);
        view.setTypeface(null, storage.isOpened(path) ? Typeface.NORMAL : Typeface.BOLD);
        // Resource 0 removes the highlight from a recycled row.
        view.setBackgroundResource(fragment.isItemSelected(position) ? R.color.ui_bg_light : 0);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ViewHolder(View view) {
            super(view);
            // setItemListener must be called before the first tap, because both handlers call the
            // listener without a null check.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // The listener runs before the rebind, so marking a path opened or changing selection
            // shows in the refreshed row.
            itemListener.onItemClicked(position, view);
            // an opened recording is no longer bold
            notifyItemChanged(position);
        }

        @Override
        public boolean onLongClick(View view) {
            return itemListener.onItemLongPressed(getAdapterPosition(), view);
        }
    }
}
