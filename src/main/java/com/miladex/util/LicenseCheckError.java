/*
 * Checked exception for failed license checks, plus a helper that builds a fixed-format message
 * from the error details.
 */
package com.miladex.util;

import java.util.Locale;

public class LicenseCheckError extends Exception {

	public static String formatMessage(int errorCode, String userId, String app, String serial) {
        // Locale.US keeps the %d digits in Western form whatever the device locale is.
        return String.format(Locale.US, "ErrorCode %d, User %s, Version %s, Device %s",errorCode, userId, app, serial);
    }
	
	public LicenseCheckError(String message) {
		super(message);
	}
	
}
