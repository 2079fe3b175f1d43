package com.miladex.event;

/** Posted by VieManager when the engine reports it: the other side's video has stopped. */
public class StopCallEvent extends com.miladex.events.VideoStateEvent {
	public StopCallEvent() {
		super(false);
	}
}
