/*
 * Wraps greenrobot's default EventBus in static methods that do nothing for a null subscriber or
 * event and catch every Throwable the bus throws. As a result, registration, posting and sticky
 * errors never reach callers, and getSticky returns null both on failure and when nothing is
 * stored.
 */
package com.miladex.event;

import de.greenrobot.event.EventBus;

public class Events {
	public static void register(Object subscriber) {
		if (subscriber != null) {
			try{
				EventBus.getDefault().register(subscriber);
			}catch(Throwable t){}
		}
	}

	public static void registerSticky(Object subscriber) {
		if (subscriber != null) {
			try{
				EventBus.getDefault().registerSticky(subscriber);
			}catch(Throwable t){}
		}
	}

	/**
	 * Registers only for the listed event types, which are passed straight through to the bus.
	 */
	public static void register(Object subscriber, Class<?> eventType, Class<?>... moreEventTypes) {
		if (subscriber != null) {
			try{
				EventBus.getDefault().register(subscriber, eventType, moreEventTypes);
			}catch(Throwable t){}
		}
	}

	public static void registerSticky(Object subscriber, Class<?> eventType, Class<?>... moreEventTypes) {
		if (subscriber != null) {
			try{
				EventBus.getDefault().registerSticky(subscriber, eventType, moreEventTypes);
			}catch(Throwable t){}
		}
	}

	public static void unregister(Object subscriber) {
		if (subscriber != null) {
			try{
				EventBus.getDefault().unregister(subscriber);
			}catch(Throwable t){}
		}
	}

	public static void unregister(Object subscriber, Class<?>... eventTypes) {
		if (subscriber != null) {
			try{
				EventBus.getDefault().unregister(subscriber, eventTypes);
			}catch(Throwable t){}
		}
	}
	
	public static void post(Object event) {
		if (event != null) {
			try{
				EventBus.getDefault().post(event);
			}catch(Throwable t){}
		}
	}
	
	/**
	 * The bus keeps the last sticky event of each type, so registerSticky subscribers receive it
	 * on registration until removeSticky clears it.
	 */
	public static void postSticky(Object event) {
		if (event != null) {
			try{
				EventBus.getDefault().postSticky(event);
			}catch(Throwable t){}
		}
	}

	public static void removeSticky(Object event) {
		if (event != null) {
			try{
				EventBus.getDefault().removeStickyEvent(event);
			}catch(Throwable t){}
		}
	}

	/**
	 * Callers must handle null, which means either no sticky event of this class or a swallowed
	 * error.
	 */
	public static Object getSticky(Class event) {
		try{
			return EventBus.getDefault().getStickyEvent(event);
		}catch(Throwable t){}

		return null;
	}

}
