/*
 * Immutable event holding a single int count, set by its constructor.
 */
package com.miladex.event;

public class NoAudioDataEvent {
	public final int count;

	public NoAudioDataEvent(int count) {
		this.count = count;
	}
}
