package com.miladex.event;

/** type: 1 shutdown, 2 boot, 3 user present. */
public class AlarmSimpleEvent {
	public final int type;

	public AlarmSimpleEvent(int type) {
		this.type = type;
	}
}
