/*
 * RecyclerView adapter for a list of PlaceInfo. Each row is inflated from list_place and shows the
 * name plus enter and exit icons, enabled or disabled by the place's arrive and leave flags. A row
 * click reports its adapter position to the listener passed to the constructor. setPlaces swaps
 * the whole list and redraws it.
 */
package com.miladex.geofencing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miladex.R;

import java.util.ArrayList;

public class PlaceAdapter extends RecyclerView.Adapter {

    /**
     * This list may be null, in which case the adapter reports zero items.
     */
    ArrayList<PlaceInfo> places;

    Context context;
    OnPlaceClickListener listener = null;

    /**
     * Holds one row's views and passes row clicks on, together with their position.
     */
    public static class PlaceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.status_in)
        ImageView imgIn;
        @BindView(R.id.status_out)
        ImageView imgOut;
        @BindView(R.id.name)
        TextView txtName;

        private OnPlaceClickListener listener = null;

        public PlaceViewHolder(View itemLayoutView, OnPlaceClickListener listener) {
            super(itemLayoutView);
            ButterKnife.bind(this, itemLayoutView);
            this.listener = listener;
            // The whole row view is the click target, not just the icons or the name.
            itemLayoutView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position can be RecyclerView.NO_POSITION (-1) while the adapter is changing,
                // and the listener receives it unchanged.
                listener.onPlaceClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates PlaceViewHolder.
        onBindPlaceViewHolder((PlaceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreatePlaceViewHolder(parent, viewType);
    }

    public PlaceAdapter(Context context, ArrayList<PlaceInfo> places, OnPlaceClickListener listener) {
        this.context = context;
        this.places = places;
        this.listener = listener;
    }

    public PlaceViewHolder onCreatePlaceViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(context).inflate(R.layout.list_place, parent, false);
        return new PlaceViewHolder(itemLayoutView, listener);
    }

    public void onBindPlaceViewHolder(PlaceAdapter.PlaceViewHolder holder, int position) {
        PlaceInfo place = getPlace(position);
        // getPlace returns null for an out-of-range position, and then the row is left as it is.
        if (place != null) {
            holder.txtName.setText(place.getName());
            // Example: a place that arrives but does not leave shows ic_enter and
            // ic_exit_disabled.
            holder.imgIn.setImageResource(place.isArrives() ?
                R.drawable.ic_enter : R.drawable.ic_enter_disabled);
            holder.imgOut.setImageResource(place.isLeaves() ?
                R.drawable.ic_exit : R.drawable.ic_exit_disabled);
        }
    }

    @Override
    public int getItemCount() {
        return places == null ? 0 : places.size();
    }

    public PlaceInfo getPlace(int position) {
        // Example: with 3 places, positions 0 to 2 return a place, while 3 or -1 return null.
        return position >= 0 && position < getItemCount() ?
                places.get(position) : null;
    }

    public void setPlaces(ArrayList<PlaceInfo> places) {
        // The given list is kept as is, and every row is redrawn from it.
        this.places = places;
        notifyDataSetChanged();
    }
}
