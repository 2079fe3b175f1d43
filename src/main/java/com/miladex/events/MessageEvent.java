package com.miladex.events;

/** A message from another device; id is its stanza id where the sender gave one. */
public class MessageEvent {
    public final String body;
    public final String id;

    public MessageEvent(String body, String id) {
        this.body = body;
        this.id = id;
    }
}
