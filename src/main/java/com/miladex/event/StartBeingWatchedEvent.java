package com.miladex.event;

/** A remote device has started watching this one. */
public class StartBeingWatchedEvent {
}
