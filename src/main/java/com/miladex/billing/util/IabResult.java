package com.miladex.billing.util;

/**
 * The answer of an in-app billing operation: the store's response code (0 is success) and a
 * message.
 */
public class IabResult {
    int response;
    String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == BillingHelper.RESPONSE_OK;
    }
}
