/*
 * Immutable event holding one string, from, fixed when it is built.
 */
package com.miladex.event;

public class IncomingCallEvent {
	public final String from;

	public IncomingCallEvent(String from) {
		this.from = from;
	}
}
