package com.miladex.login;

/**
 * Device and user names: the stored form and the displayed form.
 */
public class NameFormatter {

    public static String format(String name) {
        return Nickname.display(name);
    }

    public static String strip(String name) {
        return name == null ? "" : name.trim();
    }

    /**
     * A nickname travels in jids and recording file names, where '/', '@', '_' and blanks are
     * separators: they become '-'.
     */
    public static String sanitize(String name) {
        return name.replaceAll("[/@_\\s]", "-");
    }

    /**
     * The part of an account name before '@', e.g. "anna@example.com" gives "anna".
     */
    public static String getDisplayName(String username) {
        if (username == null) return "";
        int at = username.indexOf('@');
        return at > 0 ? username.substring(0, at) : username;
    }
}
