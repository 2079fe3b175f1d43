/*
 * Shows the places stored for one device in a vertical list, and swaps to an empty-state view when
 * there are none. newInstance packs the device into the arguments, and onCreate reads it back.
 * loadPlaces fetches the places from PlaceManager and wires up the adapter. refreshPlaces fetches
 * the list again whenever a place is selected, saved or deleted. Tapping a row opens the edit
 * screen for that place.
 */
package com.miladex.geofencing;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.miladex.R;
import com.miladex.base.BaseFragment;
import com.miladex.events.PlaceDeleteEvent;
import com.miladex.events.PlaceModeEvent;
import com.miladex.events.PlaceSaveEvent;
import com.miladex.events.PlaceSelectEvent;
import com.miladex.events.EventBus;
import com.miladex.main.devices.Device;
import com.miladex.ui.EmptyView;
import com.miladex.util.FragmentNavigator;
import com.miladex.util.Logger;

import java.util.ArrayList;

public class PlaceListFragment extends BaseFragment {
    @BindView(R.id.list) RecyclerView _recyclerView;
    @BindView(R.id.empty_vw) EmptyView _emptyVw;

    /**
     * Read from the "key_device" argument; it stays null if the fragment was created without
     * arguments, and that null is what gets passed to PlaceManager.
     */
    Device device;
    PlaceAdapter adapter;
    ArrayList<PlaceInfo> places = new ArrayList<>();

    /**
     * Use this rather than the constructor so the device lives in the arguments bundle, which
     * Android restores when it re-creates the fragment.
     */
    public static PlaceListFragment newInstance(Device device) {
        PlaceListFragment fragment = new PlaceListFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_device", device);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so place events are still handled while
        // the fragment is not resumed.
        EventBus.register(eventSubscriber);
        layoutId = R.layout.fragment_place_list;

        if(getArguments() != null) {
            device = getArguments().getParcelable("key_device");
        }
    }

    @Override
    public void onDestroy() {
        EventBus.unregister(eventSubscriber);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, not just the first, so other subscribers receive the mode again
        // each time this screen comes back.
        EventBus.post(new PlaceModeEvent(1));
        // Relies on adapter already being set, so loadPlaces must have run before the first
        // resume.
        updateEmptyState();
    }

    @Override
    protected void loadPlaces() {
        places = PlaceManager.getInstance().getPlaces(device);
        adapter = new PlaceAdapter(getActivity(), places, new OnPlaceClickListener() {
            @Override
            public void onPlaceClick(View view, int position) {
                Logger.log(position + " clicked !");
                // Reads the places field at click time, so after refreshPlaces swaps in a new list
                // the position indexes into the new one.
                FragmentNavigator.show(getActivity(), PlaceEditFragment.newInstance(device, places.get(position)));
            }
        });
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(adapter);
    }

    void refreshPlaces() {
        places = PlaceManager.getInstance().getPlaces(device);
        // Hands the new list to the existing adapter, so the recycler view and its layout manager
        // are left in place.
        adapter.setPlaces(places);
        updateEmptyState();
    }

    protected void updateEmptyState() {
        // The choice is based on the adapter's item count, not on the places field directly.
        if(adapter.getItemCount() == 0) {
            showEmptyState();
            _recyclerView.setVisibility(View.GONE);
        }
        else {
            _recyclerView.setVisibility(View.VISIBLE);
            _emptyVw.hide();
        }
    }

    void showEmptyState() {
        _emptyVw.show(false, R.drawable.ic_place_empty, R.string.empty_view_no_place_title, R.string.empty_view_no_place_message,
                0, null);
    }

    /**
     * Created as a field initializer, so it already exists when onCreate registers it.
     */
    protected EventBus.Subscriber eventSubscriber = new EventBus.Subscriber() {
        public void onEventMainThread(PlaceSelectEvent event) {
            FragmentNavigator.show(getActivity(), PlaceEditFragment.newInstance(device, event.getPlaceInfo()));
            // The list is refreshed after navigating, so it is current when the user comes back to
            // it.
            refreshPlaces();
        }
        public void onEventMainThread(PlaceSaveEvent event) {
            refreshPlaces();
        }
        public void onEventMainThread(PlaceDeleteEvent event) {
            refreshPlaces();
        }
    };
}
