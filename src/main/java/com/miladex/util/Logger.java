/*
 * Forwards to VLog level by level; error and log pass the message with no arguments, so VLog
 * prints it as it is and a '%' in it is not read as a format.
 */
package com.miladex.util;

/**
 * The newer classes' logger; it hands on to VLog.
 */
public class Logger {

    public static void debug(String format, Object... args) {
        VLog.d(format, args);
    }

    public static void info(String format, Object... args) {
        VLog.i(format, args);
    }

    public static void warn(String format, Object... args) {
        VLog.w(format, args);
    }

    public static void error(String msg) {
        VLog.e(msg);
    }

    public static void log(String msg) {
        VLog.d(msg);
    }
}
