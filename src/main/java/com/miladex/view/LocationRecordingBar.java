/*
 * Bar on the map page with record, satellite and direction buttons. startRecording and
 * stopRecording log an analytics event and swap the record icon. toggleSatellite flips a flag and
 * swaps the satellite icon. By default, the direction button launches an external navigation app
 * toward the location given to setDirectionDest, and the app is chosen by
 * DeviceHelper.isInChina(). Callers can replace the listener on any of the three buttons.
 */
package com.miladex.view;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miladex.R;
import com.miladex.analytics.Analytics;
import com.miladex.base.DeviceHelper;
import com.miladex.base.VieApplication;

/**
 * Recording bar in location map page.
 */
public class LocationRecordingBar extends FrameLayout {
    /**
     * Read by initViews during construction. Field initializers run before the constructor body,
     * so this is set by then.
     */
    protected int layoutId = R.layout.location_recording_bar;
    protected ImageView recordingButton;
    protected ImageView satelliteButton;
    protected ImageView directionButton;
    /**
     * Starts false, so the first toggleSatellite call shows the selected icon.
     */
    private boolean satelliteSelected = false;
    private Location destination;

    public LocationRecordingBar(Context context) {
        this(context, null);
    }

    /**
     * Both constructors call initViews directly instead of chaining, so the views are inflated
     * exactly once on either path.
     */
    public LocationRecordingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LocationRecordingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Only the icon and the analytics event change. The bar keeps no recording state, so the
     * caller must pair start and stop calls.
     */
    public void startRecording() {
        Analytics.logEvent("MAP_BT_START");
        recordingButton.setImageResource(R.drawable.btn_rec_red);
    }

    public void stopRecording() {
        Analytics.logEvent("MAP_BT_STOP");
        recordingButton.setImageResource(R.drawable.btn_rec_selectable);
    }

    public void setRecordingListener(OnClickListener listener) {
        recordingButton.setOnClickListener(listener);
    }

    public void setSatelliteListener(OnClickListener listener) {
        satelliteButton.setOnClickListener(listener);
    }

    /**
     * Replaces the default directionClickListener installed by initViews.
     */
    public void setDirectionListener(OnClickListener listener) {
        directionButton.setOnClickListener(listener);
    }

    public void toggleSatellite() {
        satelliteSelected = !satelliteSelected;
        if (satelliteSelected) {
            satelliteButton.setImageResource(R.drawable.ic_satellite_selected);
        } else {
            satelliteButton.setImageResource(R.drawable.ic_satellite);
        }
    }

    /**
     * May stay null, in which case both navigation URIs are built without coordinates.
     */
    public void setDirectionDest(Location loc) {
        destination = loc;
    }

    /**
     * Public, so it can be put back on the direction button after setDirectionListener replaced
     * it.
     */
    public OnClickListener directionClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            Analytics.logEvent("MAP_BT_DIRECTION");
            if (DeviceHelper.isInChina()) {
                openGaodeMap();
            } else {
                openGoogleMaps();
            }
        }
    };

    private void initViews() {
        // Runs from the constructor body after all field initializers, so layoutId and
        // directionClickListener are already non-null here.
        inflate(getContext(), layoutId, this);
        recordingButton = (ImageView)findViewById(R.id.recording);
        satelliteButton = (ImageView)findViewById(R.id.satellite);
        directionButton = (ImageView)findViewById(R.id.direction);
        // open map app when direction button is clicked
        directionButton.setOnClickListener(directionClickListener);
    }

    // open google map app
    private void openGoogleMaps() {
        // destination lat/lng, if any
        String geoStr = "google.navigation:";
        if (destination != null) {
            // A destination at latitude 10.5 and longitude 20.25 gives
            // "google.navigation:q=10.5,20.25".
            geoStr = geoStr + "q=" + destination.getLatitude() + "," + destination.getLongitude();
        }
        Uri mapUri = Uri.parse(geoStr);

        Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
        // Limits the intent to the Google Maps package. resolveActivity returns null when nothing
        // can handle it, and in that case a toast is shown instead of calling startActivity, which
        // would throw ActivityNotFoundException.
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(mapIntent);
        } else {
            // tell the user google map is not installed
            VieApplication.showToast(R.string.google_map_not_install);
        }
    }

    private void openGaodeMap() {
        // Without a destination, only this source parameter is sent.
        String uriStr = "androidamap://navi?sourceApplication=appname";
        if (destination != null) {
            // The same example destination appends "&lat=10.5&lon=20.25&dev=0&style=0".
            uriStr = uriStr + "&lat=" + destination.getLatitude() + "&lon=" + destination.getLongitude()
                + "&dev=0&style=0";
        }
        Uri mapUri = Uri.parse(uriStr);

        Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
        mapIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // No package is set here, so any installed app handling the androidamap scheme can resolve
        // the intent; otherwise a toast is shown.
        if (mapIntent.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(mapIntent);
        } else {
            VieApplication.showToast(R.string.gaode_map_not_install);
        }
    }
}
