/*
 * Calls init after inflating, but before onCreateView returns. At that point getView() is still
 * null, so init cannot reach the fragment's views through it.
 */
package com.miladex.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates _layoutId, which a subclass sets in onCreate.
 */
public class VFragment extends Fragment {
	protected int _layoutId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(_layoutId, container, false);
		init();
		return view;
	}

	protected void init() {
	}
}
