package com.miladex.event;

/** Hands on to Events; not greenrobot's class of the same name. */
public class EventBus {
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
