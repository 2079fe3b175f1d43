package com.miladex.events;

/** Hands on to Events, so the geofencing screen and its fragments share one bus. */
public class EventDispatcher extends com.miladex.event.EventBus {
}
