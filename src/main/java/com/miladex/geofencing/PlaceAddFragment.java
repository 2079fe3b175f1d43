/*
 * Lets the user pick a place for a device and save it as a circular zone. The map camera's center
 * is the position, the seek bar sets the radius and the name is typed in. Each time the camera
 * comes to rest, showPlace redraws one marker and one circle at the center and reverse-geocodes it
 * into the address text. The place search, the last known location and a stored place (in edit
 * mode) also go through showPlace, but move the camera first. A PlaceSaveRequestEvent from the
 * event bus checks the name, fills placeInfo from the seek bar and camera, leaves the screen and
 * hands the place to PlaceManager to add or update.
 */
package com.miladex.geofencing;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.miladex.R;
import com.miladex.base.BaseFragment;
import com.miladex.base.VieApplication;
import com.miladex.events.EventBus;
import com.miladex.events.PlaceModeEvent;
import com.miladex.events.PlaceSaveRequestEvent;
import com.miladex.main.devices.Device;
import com.miladex.util.Logger;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Screen for creating a place or editing one. The seek bar chooses a radius of 100 to 3000 meters,
 * the map camera's center is the place's position, and a PlaceSaveRequestEvent stores the result.
 */
public class PlaceAddFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveStartedListener, OnMapReadyCallback {

    /**
     * Created once per fragment instance and reused when the view is recreated, so getMapAsync is
     * requested only once.
     */
    SupportMapFragment mapFragment;
    /**
     * Null until onMapReady runs. The save handler and onProgressChanged check it, while showPlace
     * assumes it is set.
     */
    GoogleMap map;

    @BindView(R.id.text_place_detail) TextView _textPlaceDetail;
    @BindView(R.id.edit_place_name) EditText _editPlaceName;
    @BindView(R.id.seek_bar) AppCompatSeekBar _seekBar;
    /**
     * The circle now on the map, resized live by the seek bar. showPlace sets it to null before
     * drawing a new one.
     */
    Circle circle;

    private Location lastLocation;

    private FusedLocationProviderClient locationClient;
    private Geocoder geocoder;

    /**
     * In add mode this stays null until the first save creates it. Once it is non-null, showPlace
     * draws its radius instead of reading the seek bar, so onProgressChanged keeps the two in
     * step.
     */
    PlaceInfo placeInfo;
    Device device;
    /**
     * Set from the "key_edit" argument. It decides whether the stored place is loaded and whether
     * saving updates or adds.
     */
    boolean editMode = false;

    /**
     * The place is always put in the arguments, but onCreateView reads it back only when editMode
     * is true.
     */
    public static PlaceAddFragment newInstance(Device device, PlaceInfo placeInfo, boolean editMode) {
        PlaceAddFragment f = new PlaceAddFragment();
        Bundle b = new Bundle();
        b.putParcelable("key_device", device);
        b.putParcelable("key_place", placeInfo);
        b.putBoolean("key_edit", editMode);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so save requests are received for the
        // fragment's whole life, not only while it is resumed.
        EventBus.register(busListener);
        layoutId = R.layout.fragment_place_add;
        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        // Uses the device's default locale and is called synchronously by reverseGeocode.
        geocoder = new Geocoder(getContext(), Locale.getDefault());
    }

    @Override
    public void onDestroy() {
        EventBus.unregister(busListener);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells bus subscribers which place screen is showing, each time the fragment resumes.
        EventBus.post(new PlaceModeEvent(3));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, view);
        // Arguments are read again on every view creation. Without them, device stays null and the
        // screen acts in add mode.
        if (getArguments() != null) {
            device = getArguments().getParcelable("key_device");
            editMode = getArguments().getBoolean("key_edit", false);
            if (editMode)
                placeInfo = getArguments().getParcelable("key_place");
        }
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            mapFragment.getMapAsync(this);
        }
        // Puts the map fragment into the R.id.map container on each view creation, replacing any
        // earlier one.
        getChildFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();
        return view;
    }

    @Override
    protected void setupViews() {
        // The seek bar covers radii from 100 to 3000 meters
        _seekBar.setMax(2900);
        _seekBar.setOnSeekBarChangeListener(this);
        if (editMode && placeInfo != null) {
            _editPlaceName.setText(placeInfo.getName());
            // A stored radius outside the seek bar's range is clamped into it before use: 50
            // becomes 100 and 5000 becomes 3000, so the progress stays within 0..2900.
            if (placeInfo.getRadius() > 3000)
                placeInfo.setRadius(3000);
            else if (placeInfo.getRadius() < 100)
                placeInfo.setRadius(100);
            _seekBar.setProgress(placeInfo.getRadius() - 100);
        } else
            _seekBar.setProgress(200);
    }

    /**
     * Returns false and shows a toast only when the field has length zero. A name made only of
     * spaces passes.
     */
    boolean validateName() {
        boolean valid = false;
        String name = _editPlaceName.getText().toString();
        Logger.debug("Name --->" + name);
        if (TextUtils.isEmpty(name)) {
            Logger.debug("Name empty!");
            VieApplication.showToast(R.string.place_add_name_empty_tip);
        } else
            valid = true;
        return valid;
    }

    /**
     * Tapping the address text opens the full-screen place search. Request code 1 is the one
     * onActivityResult checks for.
     */
    @OnClick(R.id.text_place_detail)
    void openAutocompleteActivity() {
        try {
            Intent intent =
                    new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN)
                            .build(getActivity());
            startActivityForResult(intent, 1);
        } catch (GooglePlayServicesRepairableException e) {
            // When Play services can be repaired, the platform dialog for that status is shown.
            // When they are not available, the error is only logged.
            GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), e.getConnectionStatusCode(), 0).show();
        } catch (GooglePlayServicesNotAvailableException e) {
            String message = "Google Play Services is not available: " + GoogleApiAvailability.getInstance().getErrorString(e.errorCode);
            Logger.error(message);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(getActivity(), data);
                Logger.info("Place Selected: " + place.getName());
                if (map != null) {
                    // A chosen place moves the camera and is redrawn there only once the map is
                    // ready. Before that, only the address text changes.
                    showPlace(place.getLatLng(), true);
                }
                // Set after showPlace so the search result's address replaces the reverse-geocoded
                // line that showPlace just wrote.
                _textPlaceDetail.setText(place.getAddress());
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                // A search error is only logged. A cancelled search does nothing.
                String message = "Error: Status = " + PlaceAutocomplete.getStatus(getActivity(), data).toString();
                Logger.error(message);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setMyLocationEnabled(true);
        map.setOnCameraIdleListener(this);
        map.setOnCameraMoveListener(this);
        map.setOnCameraMoveStartedListener(this);

        // Editing centers on the stored place. Adding starts from the device's last known
        // location, and the map keeps its default view if none is available.
        if (editMode && placeInfo != null) {
            showPlace(new LatLng(placeInfo.getLatitude(), placeInfo.getLongitude()), true);
        } else
            requestCurrentLocation();
    }

    /**
     * Failure, no cached location or a missing location permission leaves the map where it is with
     * nothing drawn. The exception is only logged.
     */
    private void requestCurrentLocation() {
        try {
            // The listener is bound to the activity, so the Tasks API removes it when the activity
            // stops.
            locationClient.getLastLocation().addOnCompleteListener(getActivity(), new OnCompleteListener<Location>() {
                @Override
                public void onComplete(Task<Location> task) {
                    // The result is null when no location is cached, and then nothing is drawn.
                    if (task.isSuccessful() && task.getResult() != null) {
                        lastLocation = task.getResult();
                        LatLng location = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                        showPlace(location, true);
                    }
                }
            });
        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage());
        }
    }

    @Override
    public void onCameraIdle() {
        Logger.debug("onCameraIdle");
        // Draws at the rest position without moving the camera again, so a marker dragged into
        // place by panning always sits at the center, which is where the save handler reads the
        // position.
        showPlace(map.getCameraPosition().target, false);
    }

    @Override
    public void onCameraMove() {
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        Logger.debug("onCameraMoveStarted");
    }

    /**
     * Needs map to be set. Everything on the map is cleared first, so one marker and one circle
     * remain afterwards.
     */
    void showPlace(LatLng location, boolean moveCamera) {
        // Move the camera to the place with a zoom fitting the current radius
        if (moveCamera)
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, getZoomLevel(_seekBar.getProgress() + 100)));

        // Clearing also removes the old circle, so the field is null until addCircle returns the
        // new one.
        map.clear();
        circle = null;
        map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_place_location)).position(location));
        // Reverse geocoding runs here on the calling thread, so the address text changes before
        // the circle is drawn.
        updateAddress(location);

        // Radius comes from placeInfo when one exists, otherwise from progress + 100. For example,
        // progress 200 with no place gives a 300 m circle.
        CircleOptions circleOptions = new CircleOptions()
                .center(location)
                .radius((placeInfo != null) ? placeInfo.getRadius() : (_seekBar.getProgress() + 100))
                .fillColor(VieApplication.getAppResources().getColor(R.color.place_circle_fill_color))
                .strokeColor(VieApplication.getAppResources().getColor(R.color.place_circle_stroke_color))
                .strokeWidth(VieApplication.getAppResources().getDimensionPixelSize(R.dimen.place_circle_stroke_width));
        circle = map.addCircle(circleOptions);
        Logger.debug("zoom level --->" + map.getCameraPosition().zoom);
    }

    void updateAddress(LatLng latLng) {
        // do reverse geocoding
        // we are using synchronous method to get the location in string by passing lat lng coordinates
        reverseGeocode(latLng.latitude, latLng.longitude);
    }

    /**
     * Asks for at most one address and shows its first line. A null or empty list, or an
     * IOException, empties the text.
     */
    void reverseGeocode(double lat, double lng) {
        try {
            List<Address> addressList = geocoder.getFromLocation(lat, lng, 1);
            if (addressList != null && addressList.size() != 0) {
                String locationAddress = addressList.get(0).getAddressLine(0);
                _textPlaceDetail.setText(locationAddress);
            } else
                _textPlaceDetail.setText("");
        } catch (IOException e) {
            _textPlaceDetail.setText("");
            e.printStackTrace();
        }
    }

    protected EventBus.Subscriber busListener = new EventBus.Subscriber() {
        public void onEventMainThread(final PlaceSaveRequestEvent event) {
            // Nothing is saved until the map is ready and the name is non-empty. An empty name
            // only shows the validateName toast.
            if (map != null && validateName()) {
                if (placeInfo == null) {
                    // A new place starts with both the arrives and leaves flags set and a random
                    // UUID as its id. A place being edited keeps its id and flags.
                    placeInfo = new PlaceInfo();
                    placeInfo.setArrives(true);
                    placeInfo.setLeaves(true);
                    placeInfo.setPlaceId(UUID.randomUUID().toString());
                }
                placeInfo.setName(_editPlaceName.getText().toString());
                placeInfo.setRadius(_seekBar.getProgress() + 100);
                // The position is read from the camera center rather than the marker. The two
                // match after the last camera idle.
                placeInfo.setLatitude(map.getCameraPosition().target.latitude);
                placeInfo.setLongitude(map.getCameraPosition().target.longitude);

                // The screen is left before the place reaches PlaceManager, and editMode picks
                // update over add.
                getActivity().onBackPressed();

                if (editMode)
                    PlaceManager.getInstance().updatePlace(device, placeInfo);
                else
                    PlaceManager.getInstance().addPlace(device, placeInfo);
            }
        }
    };

    /**
     * Progress i runs from 0 to 2900 and the radius is i + 100. The camera is animated whenever
     * its zoom differs from getZoomLevel(radius) in either direction. For example, progress 400
     * gives radius 500 and zoom 15.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        if (map != null && circle != null) {
            circle.setRadius(i + 100);
        }
        if (placeInfo != null)
            placeInfo.setRadius(i + 100);

        int radius = i + 100;
        int zoomLevel = getZoomLevel(radius);
        if (map != null) {
            if (map.getCameraPosition().zoom > zoomLevel)
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(map.getCameraPosition().target, zoomLevel));
            else if (map.getCameraPosition().zoom < zoomLevel)
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(map.getCameraPosition().target, zoomLevel));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public static int getZoomLevel(int radius) {
        // One zoom level less per doubling of the radius (meters) beyond 250, capped at 16
        int zoom = 16;
        // radius / 250 is integer division. For 100..249 it is 0, the log is negative infinity,
        // the cast of the resulting positive infinity gives Integer.MAX_VALUE, and the cap returns
        // 16. Other values: 300 gives 16, 500 gives 15, 999 gives 3 and so 14, and 3000 gives 12
        // and 16 - 3.58, so 12.
        zoom = (int) (16 - Math.log(radius / 250) / Math.log(2));
        zoom = zoom > 16 ? 16 : zoom;
        Logger.debug("getZoomLevel --->" + zoom);
        return zoom;
    }
}
