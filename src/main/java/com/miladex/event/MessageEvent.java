package com.miladex.event;

/** An alarm message was stored; id is its row id. */
public class MessageEvent {
	public final long id;

	public MessageEvent(long id) {
		this.id = id;
	}
}
