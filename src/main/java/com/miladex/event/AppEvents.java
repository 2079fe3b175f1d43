/*
 * Static shortcut that hands any event object straight to Events.post.
 */
package com.miladex.event;

public class AppEvents {
	public static void post(Object event) {
		Events.post(event);
	}
}
