/*
 * Builds the tab list once in the constructor and serves it to the pager by position. Titles and
 * pages sit in two parallel lists that add fills together, so index i of each always belongs to
 * the same tab. The log tab comes last and only when VConstants.ENABLE_DB_LOG is set, giving four
 * or five tabs.
 */
package com.miladex.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.miladex.R;
import com.miladex.base.VApplication;
import com.miladex.base.VConstants;
import com.miladex.main.contacts.ContactsFragment;
import com.miladex.main.log.LogFragment;
import com.miladex.main.me.MeFragment;
import com.miladex.main.message.MessageFragment;
import com.miladex.recording.RecordingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's tabs, in order.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
	private final List<Fragment> _pages = new ArrayList<Fragment>();
	private final List<String> _titles = new ArrayList<String>();

	public MainPagerAdapter(FragmentManager fm) {
		super(fm);
		add(R.string.tab_contacts, new ContactsFragment());
		add(R.string.tab_messages, new MessageFragment());
		add(R.string.tab_recordings, new RecordingFragment());
		add(R.string.tab_me, new MeFragment());
		if (VConstants.ENABLE_DB_LOG) {
			add(R.string.tab_log, new LogFragment());
		}
	}

	/**
	 * The title string is resolved here, so titles keep the language in force at construction.
	 */
	private void add(int title, Fragment page) {
		_titles.add(VApplication.string(title));
		_pages.add(page);
	}

	@Override
	public Fragment getItem(int position) {
		return _pages.get(position);
	}

	@Override
	public int getCount() {
		return _pages.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return _titles.get(position);
	}
}
