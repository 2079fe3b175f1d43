package com.miladex.base;

/**
 * The app has one theme.
 */
public class ThemeManager {
    private static final Theme current = new Theme();

    public static Theme getCurrentTheme() {
        return current;
    }
}
