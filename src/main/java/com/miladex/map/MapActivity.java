/*
 * Base map screen that replays a track by stepping a device marker through MapController's points.
 * onCreate inflates the layout and installs the custom action bar, then calls the subclass's
 * setupPlayback. initMap attaches a map fragment, and onMapReady hands the map to the controller
 * before calling onStartPlayback. startAnimation posts a runnable that shows one point per step
 * and updates the bar's time; onStopPlayback removes it, also on destroy.
 */
package com.miladex.map;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.miladex.R;
import com.miladex.base.BaseActivity;
import com.miladex.view.LocationRecordingBar;

import java.util.List;

/**
 * The map screen: a Google map with the control panel, and the bar with the device's name as the
 * title. A subclass sets up in setupPlayback and draws in onStartPlayback, once the map is ready;
 * startAnimation then moves the device's marker along the track points.
 */
public abstract class MapActivity extends BaseActivity implements OnMapReadyCallback {
    /**
     * A track of 20 points takes about 10 s to replay.
     */
    private static final int ANIMATION_STEP_MS = 500;

    protected final MapController mapController = new MapController();
    protected LocationRecordingBar controlPanel;
    protected ActionbarMap playbackBar;
    private final Handler handler = new Handler();
    /**
     * Index of the next point to show; startAnimation resets it to zero and each run of the
     * animation advances it by one.
     */
    private int animationStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        controlPanel = (LocationRecordingBar) findViewById(R.id.control_panel);
        initActionBar();
        // Runs after initActionBar, so a subclass may already use playbackBar.
        setupPlayback();
    }

    @Override
    protected void initActionBar() {
        playbackBar = new ActionbarMap(this);
        playbackBar.initView();
        supportActionBar.setDisplayShowCustomEnabled(true);
        supportActionBar.setCustomView(playbackBar);
    }

    @Override
    protected void onDestroy() {
        // Removes any pending step so the runnable does not run after the activity is gone.
        onStopPlayback();
        super.onDestroy();
    }

    protected void initMap() {
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();
        // The map arrives later in onMapReady; nothing may draw through mapController before then.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        mapController.setMap(map);
        onStartPlayback();
    }

    protected void startAnimation() {
        animationStep = 0;
        handler.post(animation);
    }

    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            List<TrackPoint> points = mapController.trackPoints;
            // Past the last point, playback ends and nothing is rescheduled; an empty list stops
            // at once.
            if (animationStep >= points.size()) {
                onStopPlayback();
                return;
            }
            Location location = points.get(animationStep++).getLocation();
            // Needs the device marker, so the subclass must call showMarker before startAnimation.
            mapController.moveMarker(location);
            playbackBar.setTime(location.getTime());
            handler.postDelayed(this, ANIMATION_STEP_MS);
        }
    };

    protected void onStopPlayback() {
        handler.removeCallbacks(animation);
    }

    protected abstract void setupPlayback();

    protected abstract void onStartPlayback();

    protected abstract void showStartMarker();

    protected abstract void showEndMarker();

    protected abstract String getDeviceName();
}
