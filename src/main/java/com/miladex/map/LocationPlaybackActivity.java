/*
 * Plays back a recorded location file on the map. setupPlayback switches the map controller to
 * playback mode, hides the control panel and reads the file name from the intent. Starting
 * playback parses that file from the location directory once, then draws markers and the route and
 * starts the animation. getDeviceName and the marker methods read the loaded recording, so they
 * need a successful load first.
 */
package com.miladex.map;

import android.location.Location;

import com.miladex.util.ErrorReporter;
import com.miladex.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocationPlaybackActivity extends MapActivity {
    protected String filename;
    protected LocationRecording recording;

    @Override
    protected void setupPlayback() {
        mapController.setPlaybackMode(true);
        ViewUtils.setVisible(controlPanel, false);
        // This is null when the intent lacks the extra.
        filename = getIntent().getStringExtra("com.miladex.EXTRA_LOCATION_FILENAME");
        initMap();
    }

    @Override
    protected void onStopPlayback() {
        super.onStopPlayback();
        // Clears the playback bar after the base class has stopped playback.
        playbackBar.reset();
    }

    @Override
    protected void onStartPlayback() {
        loadRecording();
    }

    private void loadRecording() {
        // The file is parsed only on the first start; later starts reuse the loaded recording.
        if (recording == null) {
            File file = new File(StorageManager.getInstance().getLocationDir(), filename);
            recording = LocationRecordingParser.parse(file);

            // the parsed recording must contain at least one point
            if (recording == null || recording.getPoints() == null || recording.getPoints().isEmpty()) {
                ErrorReporter.report(new Exception("LocationRecordingParser failed" + filename));
                return;
            }

            // The recording header's name labels the bar.
            playbackBar.setNickTv(getDeviceName());

            // Order: start marker, track points and end marker, then the named marker and a
            // polyline over all points. The animation starts only after everything is drawn.
            showStartMarker();
            drawRoute();
            showEndMarker();
            drawRouteAndMarkers();

            startAnimation();
        }
    }

    @Override
    protected void showStartMarker() {
        TrackPoint trackPoint = recording.getPoints().get(0);
        mapController.addStartMarker(trackPoint.getLocation(), getDeviceName());
    }

    @Override
    protected void showEndMarker() {
        // Uses the last point. With a single point, the start and end markers sit on the same
        // location.
        TrackPoint trackPoint = recording.getPoints().get(recording.getPoints().size() - 1);
        mapController.addEndMarker(trackPoint.getLocation(), getDeviceName());
    }

    private void drawRoute() {
        mapController.addTrackPoints(recording.getPoints());
    }

    private void drawRouteAndMarkers() {
        // show marker with the device name at the first point
        mapController.showMarker(recording.getPoints().get(0).getLocation(), getDeviceName());

        // collect all locations for the route line
        List<Location> pts = new ArrayList<>();
        // Keeps the recording's order so the line follows the path as recorded.
        for (TrackPoint trackPoint : recording.getPoints()) {
            pts.add(trackPoint.getLocation());
        }
        mapController.drawPolyline(pts);
    }

    @Override
    protected String getDeviceName() {
        return recording.getHeader().getName();
    }
}
