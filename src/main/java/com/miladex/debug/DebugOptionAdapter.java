/*
 * Shows a list of option labels, one platform simple_list_item_1 row each. Every Holder listens
 * for clicks on its own row, turns its adapter position into the label and hands that label to
 * onOptionClicked, which matches it exactly against the known options.
 */
package com.miladex.debug;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miladex.base.VFragmentActivity;
import com.miladex.util.ActivityHelper;
import com.miladex.util.FragmentNavigator;

import java.util.ArrayList;

/**
 * One row per debug option; a tap runs the option's action. Options the program has no action
 * for do nothing.
 */
public class DebugOptionAdapter extends RecyclerView.Adapter<DebugOptionAdapter.Holder> {
    private final VFragmentActivity activity;
    private ArrayList<String> items = new ArrayList<>();

    public DebugOptionAdapter(VFragmentActivity activity) {
        this.activity = activity;
    }

    public void setItems(ArrayList<String> items) {
        // The list is kept by reference, and notifyDataSetChanged redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onOptionClicked(String option) {
        // Matching is exact and case-sensitive, so "device info" does nothing.
        if ("Device Info".equals(option)) {
            FragmentNavigator.show(activity, new DeviceInfoFragment());
        } else if ("Start Watch".equals(option)) {
            ActivityHelper.goBeingWatched(activity);
        }
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView text;

        Holder(View view) {
            super(view);
            text = (TextView) view.findViewById(android.R.id.text1);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION comes when the row is gone or the data changed before layout; indexing
            // with it would throw.
            if (position != RecyclerView.NO_POSITION) {
                onOptionClicked(items.get(position));
            }
        }
    }
}
