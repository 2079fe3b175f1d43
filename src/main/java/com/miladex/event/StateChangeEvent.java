package com.miladex.event;

/** state is one of VieManager.STATE_*. */
public class StateChangeEvent {
	public final String state;

	public StateChangeEvent(String state) {
		this.state = state;
	}
}
