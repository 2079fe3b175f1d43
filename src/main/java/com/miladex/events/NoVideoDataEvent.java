/*
 * Holds a count of missing video data, fixed when the event is built.
 */
package com.miladex.events;

public class NoVideoDataEvent {
    public final int count;

    public NoVideoDataEvent(int count) {
        this.count = count;
    }
}
