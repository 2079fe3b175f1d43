package com.miladex.events;

/** The save action of the geofencing screen was chosen. */
public class PlaceSaveRequestEvent {
}
