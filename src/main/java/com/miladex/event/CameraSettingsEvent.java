package com.miladex.event;

/** The camera settings have changed. */
public class CameraSettingsEvent {
}
