/*
 * Immutable event holding one boolean, enabled, set once by its constructor.
 */
package com.miladex.event;

public class PowerSavingModeEvent {
	public final boolean enabled;

	public PowerSavingModeEvent(boolean enabled) {
		this.enabled = enabled;
	}
}
