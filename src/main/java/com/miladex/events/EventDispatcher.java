package com.miladex.events;

import com.miladex.event.EventHub;
import com.miladex.event.Events;

/** Hands on to Events, so the geofencing screen and its fragments share one bus. */
public class EventDispatcher {
    public interface Subscriber {
    }

    public static void register(Object subscriber) {
        EventHub.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        Events.unregister(subscriber);
    }

    public static void post(Object event) {
        Events.post(event);
    }
}
