package com.miladex.event;

/** Posted by VieManager when the engine reports it. */
public class PingTimeoutEvent {
}
