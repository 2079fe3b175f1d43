/*
 * Checks that formatMessage joins code, user, version and device into the message
 * LicenseCheckError carries: 3, "u", "1.0", "s" gives "ErrorCode 3, User u, Version 1.0, Device
 * s".
 */
package com.miladex.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LicenseCheckErrorTest {

    @Test
    public void messageNamesCodeUserVersionAndDevice() {
        LicenseCheckError error = new LicenseCheckError(LicenseCheckError.formatMessage(3, "u", "1.0", "s"));
        assertEquals("ErrorCode 3, User u, Version 1.0, Device s", error.getMessage());
    }
}
