package com.miladex.events;

/** The call was not set up in time. */
public class CallTimeoutEvent {
}
