package com.miladex.remote;

/**
 * Events about the controls that a viewer can also change on this camera.
 */
public class RemoteEvents {
    /**
     * Motion or sound detection was switched on or off.
     */
    public static class ControlStateChangedEvent {
    }
}
