/*
 * Receives geofence intents on a worker thread. Events with an error code only log a message;
 * enter and exit transitions walk each triggering geofence and look up a place name from its
 * request id. Other transition types are dropped.
 */
package com.miladex.geofencing;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;
import com.miladex.util.Logger;

import java.util.List;

/**
 * Handles intents for Geofence transition changes.
 */
public class GeofenceTransitionsIntentService extends IntentService {

    /**
     * The simple class name also names the service's worker thread in the constructor.
     */
    private static final String TAG = GeofenceTransitionsIntentService.class.getSimpleName();

    // Defines an intent service.
    public GeofenceTransitionsIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // A failed event is only logged and none of its geofences are handled.
        if (geofencingEvent.hasError()) {
            Logger.info("Place Alert --->" + getErrorMessage(geofencingEvent.getErrorCode()));
        } else {
            int transition = geofencingEvent.getGeofenceTransition();
            // Only enter and exit reach handleTransitions; dwell and any other type are ignored.
            if (transition == Geofence.GEOFENCE_TRANSITION_ENTER || transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                handleTransitions(transition, geofencingEvent.getTriggeringGeofences());
            }
        }
    }

    // Handle fences
    private void handleTransitions(int transition, List<Geofence> triggered) {
        for (Geofence geofence : triggered) {
            // The geofence request id is used as the place id for the name lookup.
            String placeId = geofence.getRequestId();
            String placeName = PlaceNameResolver.getInstance().getPlaceName(placeId);
            if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                // Enter passes 19 and exit passes 20 as the event type.
                notifyPlaceEvent(19, placeName);
                Logger.info("Place Alert Arrive --->" + placeName);
            } else if (transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                notifyPlaceEvent(20, placeName);
                Logger.info("Place Alert Leave --->" + placeName);
            }
        }
    }

    private void notifyPlaceEvent(int eventType, String placeName) {
        // A null or empty place name stops here.
        if (TextUtils.isEmpty(placeName)) return;
    }

    private static String getErrorMessage(int errorCode) {
        String errorMessage;
        switch (errorCode) {
            // Three status codes get their own text; any other code logs "Unknown error.".
            case GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE:
                errorMessage = "GeoFence not available";
                break;
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES:
                errorMessage = "Too many GeoFences";
                break;
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS:
                errorMessage = "Too many pending intents";
                break;
            default:
                errorMessage = "Unknown error.";
        }
        return errorMessage;
    }
}
