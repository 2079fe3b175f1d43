// Stand-in for Google Mobile Ads (play-services-ads) RewardedVideoAd: only the members the app calls.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {

    boolean isLoaded();

    void show();
}
