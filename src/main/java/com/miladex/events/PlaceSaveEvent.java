package com.miladex.events;

/** A place was stored. */
public class PlaceSaveEvent {
}
