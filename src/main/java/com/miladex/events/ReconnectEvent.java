package com.miladex.events;

import com.miladex.main.devices.Device;

/** The call is to restart against device. */
public class ReconnectEvent {
    public final Device device;
    public final String reason;

    public ReconnectEvent(Device device, String reason) {
        this.device = device;
        this.reason = reason;
    }
}
