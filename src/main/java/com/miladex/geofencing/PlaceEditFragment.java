/*
 * Shows one saved place of a device: the map draws its marker and circle, two switches turn its
 * arrives and leaves flags on or off, and a remove button deletes it after confirmation. Each
 * switch change writes the whole place back through PlaceManager.updatePlace at once. An
 * EditPlaceEvent on the bus opens PlaceAddFragment in edit mode for the same place. A
 * PlaceDeleteEvent carrying the same place id swaps in that place and redraws.
 */
package com.miladex.geofencing;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.kyleduo.switchbutton.SwitchButton;
import com.miladex.R;
import com.miladex.base.VieApplication;
import com.miladex.base.App;
import com.miladex.base.BaseFragment;
import com.miladex.events.PlaceDeleteEvent;
import com.miladex.events.EditPlaceEvent;
import com.miladex.events.PlaceModeEvent;
import com.miladex.events.EventBus;
import com.miladex.main.devices.Device;
import com.miladex.ui.notify.NotifyDialog;
import com.miladex.util.FragmentNavigator;
import com.miladex.util.DialogUtil;

public class PlaceEditFragment extends BaseFragment implements OnMapReadyCallback {

    SupportMapFragment mapFragment;
    GoogleMap map;

    @BindView(R.id.control_place_arrives) RelativeLayout _placeArrives;
    @BindView(R.id.control_place_leaves) RelativeLayout _placeLeaves;
    @BindView(R.id.toggle_arrive) SwitchButton _toggleArrive;
    @BindView(R.id.toggle_leave) SwitchButton _toggleLeave;
    @BindView(R.id.text_place_tip) TextView _textPlaceTip;

    Device device;
    PlaceInfo placeInfo;

    public static PlaceEditFragment newInstance(Device device, PlaceInfo placeInfo) {
        PlaceEditFragment f = new PlaceEditFragment();
        Bundle b = new Bundle();
        b.putParcelable("key_device", device);
        b.putParcelable("key_place", placeInfo);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life and unregistered in onDestroy.
        EventBus.register(busListener);
        layoutId = R.layout.fragment_place_edit;
    }

    @Override
    public void onDestroy() {
        EventBus.unregister(busListener);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume tells bus subscribers which screen is showing and the place's name, or an
        // empty name when there is no place.
        EventBus.post(new PlaceModeEvent(2, placeInfo != null ? placeInfo.getName() : ""));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            placeInfo = getArguments().getParcelable("key_place");
            device = getArguments().getParcelable("key_device");
        }
        // The map fragment is created and requested once per instance. Later view creations
        // reattach the same one.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            mapFragment.getMapAsync(this);
        }
        getChildFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();
        return view;
    }

    @Override
    protected void setupViews() {
        _textPlaceTip.setText(App.resources().getString(R.string.place_edit_tip, (placeInfo != null ? placeInfo.getName() : "")));
        // States are set without firing change events, and the listeners are attached afterwards,
        // so filling the screen never writes to PlaceManager.
        _toggleArrive.setCheckedImmediatelyNoEvent(placeInfo.isArrives());
        _toggleLeave.setCheckedImmediatelyNoEvent(placeInfo.isLeaves());
        _toggleArrive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                placeInfo.setArrives(b);
                // Every flip is saved immediately, with no separate save step.
                PlaceManager.getInstance().updatePlace(device, placeInfo);
            }
        });
        _toggleLeave.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                placeInfo.setLeaves(b);
                PlaceManager.getInstance().updatePlace(device, placeInfo);
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Without a place, the map stays empty.
        if (placeInfo != null)
            drawPlace();
    }

    /**
     * Needs map to be set by onMapReady. Clearing first means a redraw after a PlaceDeleteEvent
     * still leaves one marker and one circle. For a 500 m radius, getZoomLevel gives 15 and the
     * camera goes to 14.
     */
    void drawPlace() {
        map.clear();
        LatLng location = new LatLng(placeInfo.getLatitude(), placeInfo.getLongitude());
        // Move the camera to the place, one zoom level further out than the radius needs
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, PlaceAddFragment.getZoomLevel(placeInfo.getRadius()) - 1));
        map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_place_location)).position(location));

        CircleOptions circleOptions = new CircleOptions()
                .center(location)
                .radius(placeInfo.getRadius())
                .fillColor(VieApplication.getAppResources().getColor(R.color.place_circle_fill_color))
                .strokeColor(VieApplication.getAppResources().getColor(R.color.place_circle_stroke_color))
                .strokeWidth(VieApplication.getAppResources().getDimensionPixelSize(R.dimen.place_circle_stroke_width));
        map.addCircle(circleOptions);
    }

    @OnClick(R.id.btn_remove)
    void removePlace() {
        confirmRemove();
    }

    @OnClick(R.id.control_place_arrives)
    void arriveClick() {
        // Clicking the row toggles its switch as if it were clicked, which fires the switch's
        // listener and saves the change.
        _toggleArrive.performClick();
    }

    @OnClick(R.id.control_place_leaves)
    void leaveClick() {
        _toggleLeave.performClick();
    }

    void confirmRemove() {
        final NotifyDialog dialog = DialogUtil.createDialog(getActivity(), false);
        dialog.setTitle(R.string.place_edit_remove_dialog_title);
        dialog.setMessage(App.resources().getString(R.string.place_edit_remove_dialog_message, (placeInfo != null ? placeInfo.getName() : "")));
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // OK removes the place, closes the dialog and leaves the screen. Cancel only
                // closes the dialog.
                PlaceManager.getInstance().removePlace(device, placeInfo);
                dialog.dismiss();
                getActivity().onBackPressed();
            }
        });
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
            }
        });
        dialog.show(getActivity());
    }

    protected EventBus.Subscriber busListener = new EventBus.Subscriber() {
        public void onEventMainThread(final EditPlaceEvent event) {
            // Opens the add screen in edit mode for the current device and place. The event's
            // contents are not read.
            FragmentNavigator.showFragment(getActivity(), PlaceAddFragment.newInstance(device, placeInfo, true));
        }

        public void onEventMainThread(final PlaceDeleteEvent event) {
            // Only a place with the same id is taken, and equals is called on the event place's
            // id, so that id must be non-null. Rerunning setupViews refreshes the tip and switches
            // and attaches fresh listeners, then drawPlace redraws the map.
            if (event.getPlace() != null && placeInfo != null && event.getPlace().getPlaceId().equals(placeInfo.getPlaceId())) {
                placeInfo = event.getPlace();
                setupViews();
                drawPlace();
            }
        }
    };
}
