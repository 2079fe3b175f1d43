package com.miladex.event;

/** A text message from another device; the call screens listen for it as an events.MessageEvent. */
public class TextMessageEvent extends com.miladex.events.MessageEvent {
	public final String from;

	public TextMessageEvent(String from, String message) {
		super(message, null);
		this.from = from;
	}
}
