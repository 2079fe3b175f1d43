package com.miladex.event;

/** A local recording was stored; id is its row id. */
public class RecordingEvent {
	public final long id;

	public RecordingEvent(long id) {
		this.id = id;
	}
}
