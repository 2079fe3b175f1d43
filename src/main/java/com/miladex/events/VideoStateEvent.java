/*
 * Carries one flag, fixed at construction, telling whether video is active.
 */
package com.miladex.events;

public class VideoStateEvent {
    public final boolean active;

    public VideoStateEvent(boolean active) {
        this.active = active;
    }
}
