/*
 * Hosts the app's tabbed main screen, built from a view pager, a custom action bar, a banner ad
 * and an options menu. onCreate runs in a fixed order: init builds the layout and pager,
 * initActionBar sets _app and the action bar view that initData then fills, and event registration
 * comes last, so handlers always find _app set. onStart sends users without an access token to
 * login. Returning from a call, playback or map screen may show an interstitial and a once-only
 * upgrade dialog. In paid builds a failed license check shows a dialog and closes the screen three
 * seconds after it is dismissed.
 */
package com.miladex.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Policy;
import com.google.android.vending.licensing.StrictPolicy;
import com.miladex.R;
import com.miladex.ads.AdsUtils;
import com.miladex.analytics.Analytics;
import com.miladex.base.EmailHelper;
import com.miladex.base.Preference;
import com.miladex.base.Social;
import com.miladex.base.VApplication;
import com.miladex.base.VConstants;
import com.miladex.base.VDevice;
import com.miladex.base.VPagerActivity;
import com.miladex.base.VieApplication;
import com.miladex.event.Events;
import com.miladex.event.LoginStatusChangeEvent;
import com.miladex.event.StartBeingWatchedEvent;
import com.miladex.event.StateChangeEvent;
import com.miladex.login.OAuthManager;
import com.miladex.main.contacts.Contact;
import com.miladex.main.view.ActionbarMain;
import com.miladex.recording.RecordingManager;
import com.miladex.ui.notify.VDialog;
import com.miladex.util.ActivityHelper;
import com.miladex.util.NotifyHelper;
import com.miladex.util.VLog;
import com.miladex.util.ViewHelper;
import com.viewpagerindicator.TabPageIndicator;

import org.apache.commons.lang3.RandomStringUtils;

public class MainActivity extends VPagerActivity {

	protected ActionbarMain _actionBarVw;
	/**
	 * Holds the last username shown in the action bar and an online flag that follows login
	 * events.
	 */
	protected Contact _user = new Contact();
	protected View _adView;
    private LicenseCheckerCallback mLicenseCheckerCallback;
    private LicenseChecker mChecker;
    protected VieApplication _app;
    public final static int REQUEST_CODE_CALL = 2000;
    public final static int REQUEST_CODE_PLAYBACK = 2002;
    public final static int REQUEST_CODE_PREVIEW = 2003;
    public final static int REQUEST_CODE_MAP = 2004;

    /**
     * Created with the activity on the main thread, so work posted through it runs there whatever
     * thread a license callback arrives on.
     */
    private Handler _handler = new Handler();

    private ViewPager.OnPageChangeListener onPageChanged = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {}

        @Override
        public void onPageScrollStateChanged(int state) {}
    };
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VLog.i("MainActivity onCreate");
        init();
        initActionBar();
        initData();
        AdsUtils.loadAdsBanner(_adView);
        checkLicense();
        Events.registerSticky(this);
	}

    private void checkLicense() {
        // Only release builds outside the China build that are pro or sender-only-paid are
        // checked; every other build skips this, leaving mChecker null.
        if (!VConstants.DEBUG && !VDevice.isChinaBuild() && 
        		(VDevice.isProBuild() || VDevice.isSenderOnlyPaid())) {
        	mLicenseCheckerCallback = new TLicenseCheckerCallback();
            // Construct the LicenseChecker with a policy.
            mChecker = new LicenseChecker(this, new StrictPolicy(),
                	VConstants.BASE64_PUBLIC_KEY);
            // Returns at once; the result arrives later through TLicenseCheckerCallback.
            mChecker.checkAccess(mLicenseCheckerCallback);
        }
    }

	@Override
	public void onDestroy() {
		VLog.i("MainActivity onDestroy");
		Events.unregister(this);
        // Null when checkLicense skipped the check.
        if (mChecker != null) {
            mChecker.onDestroy();
        }
		super.onDestroy();
	}
	
	@Override
	protected void onStart() {
		// finish() only schedules closing, so the alarm and interstitial calls below still run for
		// a user sent to login.
		if (!Preference.hasAccessToken()) {
			// User hasn't logged in
			ActivityHelper.goLogin(this);
			finish();
		} 
		//Restart wake up service when main activity is restarted
		ActivityHelper.startAlarmForService(this);
		AdsUtils.loadAdsInterstitial(this);
        super.onStart();
	}
    
    @Override
	public void onBackPressed() {
    	//Smart back button behavior: 
    	//If the current tab is other than home tab, always go to home tab on pressing back button
		if(_pager != null && _pager.getCurrentItem() != 0) {
			_pager.setCurrentItem(0);
    	} else {
    		super.onBackPressed();
    	}
    }
    
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void init(){
		setContentView(R.layout.activity_main);
		// The adapter is assigned before super.init() and _pager is first used after it; keep that
		// order when changing the base setup.
		_pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
		super.init();
		TabPageIndicator tabs = (TabPageIndicator) findViewById(R.id.tabbar);
		tabs.setViewPager(_pager);
		tabs.setOnTabReselectedListener(new TabPageIndicator.OnTabReselectedListener() {
			// Tapping the current tab again posts ScrollEvent(1).
			@Override public void onTabReselected(int position) { Events.post(new ScrollEvent(1)); }
		});
		_pager.setCurrentItem(0);
		// Keeps up to three pages on each side of the current one alive instead of recreating them
		// while swiping.
		_pager.setOffscreenPageLimit(3);
		_adView = findViewById(R.id.adView);
		// The banner is shown only in non-pro builds.
		ViewHelper.setVisibility(_adView, !VDevice.isProBuild());
	}
    
    private void initActionBar() {
		_app = (VieApplication) getApplication();
		ActivityHelper.startBGService(this);

		_actionBarVw = new ActionbarMain(this);
		_actionBar.setDisplayShowCustomEnabled(true);
		_actionBar.setCustomView(_actionBarVw);
		_actionBarVw.setUpVis(View.GONE);
		// Sender-only devices use the settings app name; any newline becomes a space, so a title
		// stored as "A\nB" shows as "A B".
		String appName = VApplication.string(VDevice.isSenderOnly() ? R.string.app_name_setting: R.string.app_name).replace("\n", " ");
		_actionBarVw.setTitle(appName);
	}

	private void initData() {
		_user.user = Preference.getLastUsername();
		_actionBarVw.updateView(_user.user);
		RecordingManager.init();
		RecordingManager.syncRecordingFiles();
		VLog.i("_actionBarVw, user %s", _user.user);
	}

	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		// Only call, playback and map results trigger this; preview results (2003), resultCode and
		// data are ignored.
		if(requestCode == REQUEST_CODE_CALL || requestCode == REQUEST_CODE_PLAYBACK || requestCode == REQUEST_CODE_MAP) 
		{
			AdsUtils.tryShowInterstitial();
			tryShowGetPro();
		}
	}
	
	@SuppressWarnings("unused")
	private void testRandomChar() {
		String rnd = RandomStringUtils.randomAlphanumeric(10);
		VLog.i("testRandomChar: " + rnd);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_main, menu);
		// Pro and China builds never offer the upgrade item.
		if(VDevice.isProBuild() || VDevice.isChinaBuild()) {
			menu.findItem(R.id.menu_pro).setVisible(false);
		}
		hideTestingMenus(menu);
		return true;
	}

	protected void hideTestingMenus(Menu menu) {
		// Release builds hide the two testing items; their cases in onOptionsItemSelected remain.
		if(!VConstants.DEBUG) {
			menu.findItem(R.id.flash).setVisible(false);
			menu.findItem(R.id.menu_test1).setVisible(false);
		}
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_logout:
			ActivityHelper.doLogout(this);
			finish();
			break;
		case R.id.menu_share: {
			Analytics.logEventBoolean("BT_SHARE", false);
            Social.shareApp(this, false);
			break;
		}
		case R.id.menu_pro:
			Analytics.logEventBoolean("BT_GO_PRO", false);
            Social.goPro(this);
			break;
		case R.id.menu_about:
			ActivityHelper.goSettings(this);
			break;
		case R.id.menu_test1:
			// Toggles sender-only mode from the test menu item.
			VDevice.setSenderOnly(!VDevice.isSenderOnly());
			break;
		case R.id.menu_contact:
			EmailHelper.compose(this);
			break;
		case R.id.flash:
			VDevice.getVersionPlatform();
			break;
		// Unhandled items go to the base class; every handled item returns true.
		default:
			return super.onOptionsItemSelected(item);
	    }
	    return true;
	}

	public void onEventMainThread(LoginStatusChangeEvent event) {
		_user.setOnline(_app.isLoggedin());
	}
	
	/** Posted when the current tab is tapped again; type 1 scrolls its list to the top. */
	public static class ScrollEvent {
		public final int type;
		public ScrollEvent(int type) { this.type = type; }
	}

	public void onEventMainThread(StartBeingWatchedEvent event) {
		tryBeingWatched();
	}

	private void tryBeingWatched() {
		// The event alone is not enough; the watched screen opens only if the application still
		// reports being watched.
		if(_app.isBeingWatched()) {
	    	ActivityHelper.goBeingWatched(this);
		}
	}

    public void onEventMainThread(StateChangeEvent event){
		// Only the "WRONG_PASSWORD" state is handled; any other state is ignored.
		if("WRONG_PASSWORD".equals(event.state)) {
			_app.setLoggedin(false);
			VLog.e("WRONG_PASSWORD go to login screen");
			boolean isOAuth = Preference.getOAuthLogin();
			// OAuth users stay on this screen while a token is renewed in the background; password
			// users are sent to login and this screen closes.
			if(isOAuth) {
				//Renew token
				VLog.i("Access token expired, require new one in background");
				OAuthManager.startBGTask();
			} else {
				// The first failure opens the normal login and sets the flag; every later failure
				// opens the after-failure login, as nothing here clears the flag.
				if(Preference.is2ndTimeFailure()) {
					ActivityHelper.goLoginAfterFailure(this);
				} else {
					Preference.set2ndTimeFailure(true);
					ActivityHelper.goLogin(this);
				}
				_app.cancelLoginRetry();
				//Well, go login screen, then finish this screen
				finish();
			}			
		}
	}

	/**
     * If the free user have not been notified for go pro, notify after returning from a call, playback or map screen.
     */
	private void tryShowGetPro() {
		if(!VDevice.isChinaBuild() && !VDevice.isProBuild() && !this.isFinishing()) 
		{
			// The flag is written before the dialog is shown, so each install sees it at most once
			// even if the dialog is dismissed unanswered.
			if(!Preference.get().getBoolean("PREF_GO_PRO_DLG_SHOWN", false)) 
			{
				Preference.setBoolean("PREF_GO_PRO_DLG_SHOWN", true);
				showGetProDialog();
			}
		}	
	}

	private void showGetProDialog() {
		final Activity activity = this;
		VDialog dialog = NotifyHelper.getVDialogCancelable(this);
		dialog.setTitle(R.string.get_pro_title);
		dialog.setMessage(R.string.get_pro_text);
		dialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
				Analytics.logEventBoolean("BT_GO_PRO", true);
				Social.goPro(activity);
				dialog.dismiss();
		    }
		});
		// A null listener means Cancel just dismisses the dialog.
		dialog.setNegativeButton(R.string.cancel, null);
		dialog.show();
	}

	/**
	 * Receives the license check result; allow and applicationError only log.
	 */
	private class TLicenseCheckerCallback implements LicenseCheckerCallback {
        public void allow(int reason) {
			VLog.i("TLicenseCheckerCallback.allow reason:"+reason);
        }

        public void dontAllow(int reason) {
			VLog.i("TLicenseCheckerCallback.dontAllow reason: "+reason);
            if (isFinishing()) {
                // Don't update UI if Activity is finishing.
                return;
            }
            // On a retry, only log; otherwise tell the user the license is invalid.
			if(reason == Policy.RETRY ){
				VLog.i("TLicenseCheckerCallback.dontAllow retry");
			}else{
				showLicenseInvalidDialog();
			}
        }

        public void applicationError(int errorCode) {
			VLog.i("TLicenseCheckerCallback.applicationError");
        }
    }


	private void showLicenseInvalidDialog() {
		// Posted through _handler so the dialog is built on the main thread.
		_handler.post(new Runnable() {
			@Override
			public void run() {
				VLog.i("showLicenseInvalidDialog");
				final Activity activity = MainActivity.this;
				if (activity == null || activity.isFinishing()) {
					return;
				}
				VDialog dialog = NotifyHelper.getVDialogCancelable(activity);
				dialog.setTitle(R.string.license_expired_title);
				dialog.setMessage(R.string.license_expired_text);
				dialog.setPositiveButton(R.string.get_pro, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Analytics.logEventBoolean("BT_GO_PRO", true);
						if(VDevice.isSenderOnlyPaid()){
							Social.goSenderOnly(activity);
						}else{
							Social.goPro(activity);
						}
						dialog.dismiss();
					}
				});
				dialog.setNegativeButton(R.string.try_free, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Analytics.logEventBoolean("BT_GO_FREE", true);
						Social.goTrackView(activity);
						dialog.dismiss();
					}
				});
				// Every dismissal, from either button or a cancel, schedules closing, so the
				// screen cannot stay open after a refused license.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override public void onDismiss(DialogInterface d) {
						delayFinish();
					}
				});
				dialog.show();
			}
		});
	}
	
	private void delayFinish() {
		VApplication.showToastMust(R.string.closing_app);
		// The toast shows first and the screen closes 3000 ms later, unless it is already
		// finishing by then.
		_handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(!MainActivity.this.isFinishing()) {
					MainActivity.this.finish();
				}
			}
		}, 3000);
	}

}
