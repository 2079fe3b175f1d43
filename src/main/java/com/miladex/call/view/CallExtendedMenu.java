package com.miladex.call.view;

/**
 * What the local monitor's bar (CallBottomBar) asks of its screen.
 */
public class CallExtendedMenu {

    public enum Type { FLASH, NIGHT_VISION }

    public static class ToggleEvent {
        public final Type type;
        public final boolean checked;

        public ToggleEvent(Type type, boolean checked) {
            this.type = type;
            this.checked = checked;
        }
    }

    public static class SwitchCameraEvent {
    }
}
