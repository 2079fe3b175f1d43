package com.miladex.event;

/** The charger was plugged in or out. */
public class ChargeStateEvent {
}
