/*
 * Loads and paces AdMob interstitial ads and loads banner ads, doing nothing in China, pro and
 * sender-only builds. loadAdsInterstitial creates and requests a fresh interstitial only while the
 * shared counter _adsCount is zero. tryShowInterstitial shows it once loaded, then walks the
 * counter through ADS_INTERVAL calls back to zero.
 */
package com.miladex.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.miladex.R;
import com.miladex.base.VApplication;
import com.miladex.base.VConstants;
import com.miladex.base.VDevice;

public class AdsUtils {
	private static boolean _pendingAds = false;
	/**
	 * Zero means the next tryShowInterstitial may show; values from 1 to ADS_INTERVAL-1 mark calls
	 * still being skipped after a show.
	 */
	private static int _adsCount = 0;
	private final static int ADS_INTERVAL = 3;
	private static InterstitialAd interstitial;
	
	public static void loadAdsInterstitial(final Context context) {
		if (VDevice.isChinaBuild() || VDevice.isSenderOnly() || VDevice.isProBuild()) {
			return;
		}

		if (_adsCount == 0) {
			interstitial = new InterstitialAd(context);
			interstitial.setAdUnitId(VApplication.string(R.string.interstitial_main));
		}
		else return;
		
		AdRequest.Builder builder = new AdRequest.Builder();
		if (VConstants.DEBUG) {
			builder.addTestDevice("7FC9B954CD48D5E53513F94CA5B678AA");
		}
		interstitial.loadAd(builder.build());
	}
	
	// shows an interstitial only once every ADS_INTERVAL calls
	public static void tryShowInterstitial() {
		if (VDevice.isChinaBuild() || VDevice.isProBuild()) return;
		
		if (interstitial == null) {
			return;
		}
		
		// With ADS_INTERVAL 3, a show sets the count to 1, the next call makes it 2, and the one
		// after hits 3 and resets it to 0, so the fourth call can show again; an unloaded ad
		// leaves the count at 0, so each later call retries.
		if (_adsCount != 0) {
			_adsCount++;
			if (_adsCount == ADS_INTERVAL) {
				_adsCount = 0;
			}
			return;
		}
		if (interstitial.isLoaded()) {
			showInterstitial();
		}
		else {
			_pendingAds = true;
		}
	}

	private static void showInterstitial() {
		interstitial.show();
		_pendingAds = false;
		_adsCount++;
	}

	public static void loadAdsBanner(final View adView) {
		if (adView == null || !(adView instanceof AdView)) {
			return;
		}
		if (VDevice.isChinaBuild() || VDevice.isSenderOnly() || VDevice.isProBuild()) {
			return;
		}
		
		((AdView) adView).loadAd(new AdRequest.Builder().build());
	}
}
