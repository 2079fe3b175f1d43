package com.miladex.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates layoutId, which a subclass sets in onCreate, and binds its views. setupViews and
 * loadPlaces run once the view exists.
 */
public class BaseFragment extends Fragment {
    protected int layoutId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        loadPlaces();
    }

    protected void setupViews() {
    }

    protected void loadPlaces() {
    }
}
