/*
 * Immutable event holding a single usage string, set by its constructor.
 */
package com.miladex.event;

public class CpuUsageEvent {
	public final String usage;

	public CpuUsageEvent(String usage) {
		this.usage = usage;
	}
}
