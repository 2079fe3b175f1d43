package com.miladex.event;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/** Hands on to Events; the facades register their subscribers through here. */
public class EventHub {
	public interface Subscriber {
	}

	public static void register(Object subscriber) {
		Events.register(subscriber);
		open(subscriber);
	}

	public static void unregister(Object subscriber) {
		Events.unregister(subscriber);
	}

	/**
	 * The subscribers of the facades are anonymous classes, which are not public. Android's runtime
	 * calls their public handlers, but a JVM refuses the bus's reflective calls into them, so the
	 * handler methods the bus holds for this subscriber are opened.
	 */
	@SuppressWarnings("unchecked")
	private static void open(Object subscriber) {
		de.greenrobot.event.EventBus bus = de.greenrobot.event.EventBus.getDefault();
		try {
			synchronized (bus) {
				for (List<?> subscriptions : ((Map<?, List<?>>) field(bus, "subscriptionsByEventType")).values()) {
					for (Object s : subscriptions) {
						if (field(s, "subscriber") == subscriber) {
							((Method) field(field(s, "subscriberMethod"), "method")).setAccessible(true);
						}
					}
				}
			}
		} catch (Exception e) {
			android.util.Log.e("EventHub", "handlers not opened", e);
		}
	}

	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
