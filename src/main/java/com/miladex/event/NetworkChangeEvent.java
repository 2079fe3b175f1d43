package com.miladex.event;

/** The network connectivity has changed. */
public class NetworkChangeEvent {
}
