package com.miladex.base;

import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

import com.miladex.R;

/**
 * Tabs in a ViewPager. A subclass sets its content and _pagerAdapter, then calls init().
 */
public class VPagerActivity extends VFragmentActivity {
	protected ViewPager _pager;
	protected PagerAdapter _pagerAdapter;
	protected ActionBar _actionBar;
	protected Handler handler = new Handler();

	@Override
	protected void init() {
		// initView may set another content view, so the pager is looked up after it.
		initView();
		_pager = (ViewPager) findViewById(R.id.pager);
		_pager.setAdapter(_pagerAdapter);
		_actionBar = getSupportActionBar();
	}

	protected void initView() {
	}
}
