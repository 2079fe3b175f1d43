package com.miladex.events;

/** The edit action of the geofencing screen was chosen. */
public class EditPlaceEvent {
}
