package com.miladex.events;

/** Hands on to Events, with both subscriber names. */
public class EventBus extends com.miladex.event.EventBus {
}
