package com.miladex.event;

/** Posted by VieManager when the engine reports it; the call screen hears it as ConnectingEvent. */
public class CallAcceptedEvent extends com.miladex.events.ConnectingEvent {
}
