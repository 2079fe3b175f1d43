/*
 * Immutable event holding one string, from, set once by its constructor.
 */
package com.miladex.event;

public class PreIncomingCallEvent {
	public final String from;

	public PreIncomingCallEvent(String from) {
		this.from = from;
	}
}
