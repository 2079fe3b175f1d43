/*
 * Holds a roster string given at construction and read back only through getRoster.
 */
package com.miladex.event;

public class RosterChangeEvent {
	private final String _roster;

	public RosterChangeEvent(String roster) {
		_roster = roster;
	}

	public String getRoster() {
		return _roster;
	}
}
