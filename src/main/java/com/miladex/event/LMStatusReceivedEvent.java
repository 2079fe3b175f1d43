package com.miladex.event;

/** data holds bit flags: 1 location monitor, 2 motion detection, 4 sound detection. */
public class LMStatusReceivedEvent {
	public final String jid;
	public final String data;

	public LMStatusReceivedEvent(String jid, String data) {
		this.jid = jid;
		this.data = data;
	}
}
