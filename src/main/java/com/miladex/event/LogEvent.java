package com.miladex.event;

/** A log line was stored in the database. */
public class LogEvent {
}
