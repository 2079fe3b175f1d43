package com.miladex.call.view;

/**
 * What the call bottom bar's buttons ask of the call screen.
 */
public class CallViewEvents {

    public enum Type { FLASH, VIDEO, AUDIO }

    public static class ToggleEvent {
        public final Type type;
        public final boolean enabled;

        public ToggleEvent(Type type, boolean enabled) {
            this.type = type;
            this.enabled = enabled;
        }
    }

    public static class RotateEvent {
    }

    public static class CameraSwitchEvent {
    }
}
