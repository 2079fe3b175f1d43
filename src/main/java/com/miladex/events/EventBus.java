package com.miladex.events;

import com.miladex.event.EventHub;
import com.miladex.event.Events;

/** Hands on to Events. */
public class EventBus {
    public interface Subscriber {
    }

    public interface EventSubscriber {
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
