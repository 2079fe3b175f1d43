package com.miladex.events;

/** mode: 1 list, 2 edit, 3 add; title is the edit screen's. */
public class PlaceModeEvent {
    private final int mode;
    private final String title;

    public PlaceModeEvent(int mode) {
        this(mode, null);
    }

    public PlaceModeEvent(int mode, String title) {
        this.mode = mode;
        this.title = title;
    }

    public int getMode() {
        return mode;
    }

    public String getTitle() {
        return title;
    }
}
