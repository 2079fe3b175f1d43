package com.miladex.event;

/** Hands on to Events; not greenrobot's class of the same name. */
public class EventBus extends EventHub {
	public interface EventSubscriber {
	}

	public static void post(Object event) {
		Events.post(event);
	}
}
