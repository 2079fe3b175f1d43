package com.miladex.event;

/** The call screens listen for the events.NoVideoDataEvent that this one is. */
public class NoVideoDataEvent extends com.miladex.events.NoVideoDataEvent {

	public NoVideoDataEvent(int count) {
		super(count);
	}
}
