package com.miladex.event;

/** Local monitoring is to stop. */
public class StopLMEvent {
}
