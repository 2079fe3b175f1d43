/*
 * Keeps each device's places as a JSON array string in the "places" preferences file, keyed by the
 * device jid, and holds parsed lists in a map so each device is read from the file once. Every
 * change edits the cached list, rewrites that device's whole array through save, and then posts
 * its event. getPlaces hands out a copy of the cached list, while findName skips the cache and
 * scans every stored array.
 */
package com.miladex.geofencing;

import android.content.Context;
import android.content.SharedPreferences;

import com.miladex.base.VApplication;
import com.miladex.event.Events;
import com.miladex.events.PlaceDeleteEvent;
import com.miladex.events.PlaceSaveEvent;
import com.miladex.events.PlaceSelectEvent;
import com.miladex.main.devices.Device;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The places of each device, stored as one JSON list per device jid in a preferences file so they
 * outlive the process, and cached while the geofencing screen is open. Adding a place posts
 * PlaceSelectEvent (the list then opens the new place), updating posts PlaceSaveEvent and removing
 * posts PlaceDeleteEvent.
 */
public class PlaceManager {
    private static PlaceManager instance;
    private final Context context = VApplication.context();
    /**
     * Maps String.valueOf(jid) to the parsed list, so a null jid is keyed as "null". These are the
     * live lists that add, update and remove edit.
     */
    private final HashMap<String, ArrayList<PlaceInfo>> cache = new HashMap<>();

    /**
     * One per application.
     */
    public static synchronized PlaceManager getInstance() {
        // A changed application context gets a fresh manager and so an empty cache.
        if (instance == null || instance.context != VApplication.context())
            instance = new PlaceManager();
        return instance;
    }

    /**
     * Drops only the parsed lists. The stored places stay in the file and are read again on next
     * use.
     */
    public void clear() {
        cache.clear();
    }

    public ArrayList<PlaceInfo> getPlaces(Device device) {
        // A copy, so callers cannot reorder or resize the cached list, though the PlaceInfo
        // objects are the same ones.
        return new ArrayList<>(load(device));
    }

    public void addPlace(Device device, PlaceInfo place) {
        // There is no check for the id: adding an id already stored keeps both, and update and
        // remove then reach only the first.
        load(device).add(place);
        save(device);
        Events.post(new PlaceSelectEvent(place));
    }

    public void updatePlace(Device device, PlaceInfo place) {
        ArrayList<PlaceInfo> places = load(device);
        // Matched by id alone, so the passed place replaces the stored one whole. An unknown id
        // saves nothing and posts no event.
        int i = indexOf(places, place.getPlaceId());
        if (i >= 0) {
            places.set(i, place);
            save(device);
            Events.post(new PlaceSaveEvent());
        }
    }

    public void removePlace(Device device, PlaceInfo place) {
        ArrayList<PlaceInfo> places = load(device);
        // As in updatePlace, an id that is not stored leaves the file alone and posts nothing.
        int i = indexOf(places, place.getPlaceId());
        if (i >= 0) {
            places.remove(i);
            save(device);
            Events.post(new PlaceDeleteEvent(place));
        }
    }

    /**
     * The name of the stored place with this id, whichever device holds it; null when there is none.
     */
    String findName(String placeId) {
        // Each value in the file is taken as a JSON array string. If two devices hold the same id,
        // the first found in the map's iteration order wins.
        for (Object json : prefs().getAll().values()) {
            for (PlaceInfo place : parse((String) json)) {
                if (place.getPlaceId().equals(placeId))
                    return place.getName();
            }
        }
        return null;
    }

    private ArrayList<PlaceInfo> load(Device device) {
        String key = String.valueOf(device.jid);
        ArrayList<PlaceInfo> places = cache.get(key);
        if (places == null) {
            // A device with nothing stored starts from "[]". The empty list is cached too, so a
            // later add lands in it.
            places = parse(prefs().getString(key, "[]"));
            cache.put(key, places);
        }
        return places;
    }

    private void save(Device device) {
        JSONArray array = new JSONArray();
        try {
            // load returns the cached list, so this writes out exactly what the caller just
            // changed.
            for (PlaceInfo place : load(device)) {
                array.put(new JSONObject()
                        .put("id", place.getPlaceId())
                        .put("name", place.getName())
                        .put("lat", place.getLatitude())
                        .put("lng", place.getLongitude())
                        .put("radius", place.getRadius())
                        .put("arrives", place.isArrives())
                        .put("leaves", place.isLeaves()));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // apply writes the file in the background, but later reads in this process already see the
        // new value.
        prefs().edit().putString(String.valueOf(device.jid), array.toString()).apply();
    }

    private static ArrayList<PlaceInfo> parse(String json) {
        ArrayList<PlaceInfo> places = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                PlaceInfo place = new PlaceInfo();
                place.setPlaceId(o.getString("id"));
                place.setName(o.getString("name"));
                place.setLatitude(o.getDouble("lat"));
                place.setLongitude(o.getDouble("lng"));
                place.setRadius(o.getInt("radius"));
                place.setArrives(o.getBoolean("arrives"));
                place.setLeaves(o.getBoolean("leaves"));
                places.add(place);
            }
        } catch (JSONException e) {
            // One missing key or malformed entry fails the whole list rather than being skipped.
            throw new IllegalStateException(e);
        }
        return places;
    }

    private static int indexOf(ArrayList<PlaceInfo> places, String placeId) {
        for (int i = 0; i < places.size(); i++) {
            if (places.get(i).getPlaceId().equals(placeId))
                return i;
        }
        return -1;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("places", Context.MODE_PRIVATE);
    }
}
