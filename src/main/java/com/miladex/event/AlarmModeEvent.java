/*
 * Immutable event holding one boolean, enabled, fixed when it is built.
 */
package com.miladex.event;

public class AlarmModeEvent {
	public final boolean enabled;

	public AlarmModeEvent(boolean enabled) {
		this.enabled = enabled;
	}
}
