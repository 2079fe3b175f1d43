// Stand-in for Google Mobile Ads (play-services-ads), which is not available here: a request that
// nothing sends.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
