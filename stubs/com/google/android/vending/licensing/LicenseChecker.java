// Stand-in for the Google Play licensing library (LVL), which is not available here: there is no
// licensing service to ask, so every check is refused.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {

    public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
    }

    public void checkAccess(LicenseCheckerCallback callback) {
        callback.dontAllow(Policy.NOT_LICENSED);
    }

    public void onDestroy() {
    }
}
