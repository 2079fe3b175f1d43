/*
 * Holds one rewarded video ad for the whole process, created on first access. Showing plays it if
 * it has loaded; otherwise it shows a not-ready toast.
 */
package com.miladex.ads;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.miladex.R;
import com.miladex.base.App;

/**
 * Plays the rewarded video of the "watch reward" unlock option.
 */
public class AppController {
	private static AppController _instance;
	private RewardedVideoAd _rewardedAd;

	public static synchronized AppController getInstance() {
		if (_instance == null) {
			_instance = new AppController();
			// The ad is bound to the application context, so the singleton keeps no Activity
			// alive.
			_instance._rewardedAd = MobileAds.getRewardedVideoAdInstance(App.getAppContext());
		}
		return _instance;
	}

	public void showRewardedAd() {
		if (_rewardedAd.isLoaded()) {
			_rewardedAd.show();
		} else {
			App.showToast(R.string.billing_reward_not_ready);
		}
	}
}
