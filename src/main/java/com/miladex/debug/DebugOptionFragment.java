/*
 * Shows a list of debug options in a RecyclerView. The fragment's layout id is set in onCreate,
 * its views are bound in onViewCreated, and then the adapter gets a fixed list of labels.
 */
package com.miladex.debug;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miladex.R;
import com.miladex.base.VFragmentActivity;
import com.miladex.base.BaseFragment;

import java.util.ArrayList;

public class DebugOptionFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView _recyclerView;

    DebugOptionAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is set in onCreate, before the view is created, so that it is ready when the
        // fragment inflates its layout.
        layoutId = R.layout.fragment_debug;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The adapter belongs to the fragment instance and outlives view recreation, so a new view
        // reuses the same adapter.
        if (adapter == null) {
            // The host activity must be a VFragmentActivity, or this cast throws.
            adapter = new DebugOptionAdapter((VFragmentActivity) getActivity());
        }
        _recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        _recyclerView.setAdapter(adapter);

        // The labels are rebuilt and handed to the adapter each time the view is created.
        ArrayList<String> arr = new ArrayList<>();
        arr.add("Test1");
        arr.add("Test2");
        arr.add("Start Watch");
        arr.add("Device Info");
        arr.add("List GDrive Config Files");
        arr.add("Remove GDrive Config Files");

        adapter.setItems(arr);
    }
}
