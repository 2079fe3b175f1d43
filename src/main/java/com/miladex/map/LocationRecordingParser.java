package com.miladex.map;

import android.location.Location;

import com.miladex.util.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads a stored location track. The first line is the header, the device's name; each further
 * line is a point: "time (ms),latitude,longitude".
 */
public class LocationRecordingParser {

    /**
     * Null when the file is missing, empty or holds a line that is not a point.
     */
    public static LocationRecording parse(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String name = reader.readLine();
            if (name == null)
                return null;
            LocationRecording recording = new LocationRecording(new LocationRecording.Header(name.trim()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty())
                    continue;
                String[] fields = line.split(",");
                Location location = new Location("track");
                location.setTime(Long.parseLong(fields[0].trim()));
                location.setLatitude(Double.parseDouble(fields[1].trim()));
                location.setLongitude(Double.parseDouble(fields[2].trim()));
                recording.getPoints().add(new TrackPoint(location));
            }
            return recording;
        } catch (IOException | RuntimeException e) {
            Logger.warn("Location track %s not read: %s", file, e);
            return null;
        }
    }
}
