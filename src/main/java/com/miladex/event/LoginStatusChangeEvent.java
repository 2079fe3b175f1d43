package com.miladex.event;

/** The login state of the application has changed; subscribers read it from the application. */
public class LoginStatusChangeEvent {
}
