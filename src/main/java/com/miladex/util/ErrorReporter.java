package com.miladex.util;

/**
 * The newer classes' error reporter; it hands on to CrashReport.
 */
public class ErrorReporter {

    public static void report(Throwable t) {
        CrashReport.logException(t);
    }
}
