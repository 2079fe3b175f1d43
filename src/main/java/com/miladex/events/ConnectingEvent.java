package com.miladex.events;

/** The call has started connecting. */
public class ConnectingEvent {
}
