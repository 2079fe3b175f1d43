package com.miladex.base;

public class VConstants {

    /**
     * Release build: no test menus, and the licence check runs where the build needs one.
     */
    public static final boolean DEBUG = false;

    /**
     * Log lines are also stored in the database, for the log tab.
     */
    public static final boolean ENABLE_DB_LOG = true;

    /**
     * The Google Play licensing key of the paid builds (from the Play console).
     */
    public static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
}
