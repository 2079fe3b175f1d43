/*
 * Builds a two-tab recording screen. Once the view exists, it creates a video list and a location
 * list, shows the video list, and registers both as segments of a SegmentControlView. When the
 * user switches segments, the list being left drops out of selection mode. isEditing and
 * cancelEditing act on whichever list the segment control reports as current. The event subscriber
 * is registered in onCreate and unregistered in onDestroy, so it receives events only while the
 * fragment exists.
 */
package com.miladex.storage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.miladex.R;
import com.miladex.base.BaseFragment;
import com.miladex.event.EventBus;
import com.miladex.util.FragmentUtils;
import com.miladex.view.SegmentControlView;

/**
 * The recording tab.
 */
public class RecordingFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in onViewCreated and null before then, so isEditing, cancelEditing and
     * getCurrentFileList must only be called after the view is created.
     */
    @BindView(R.id.segment_control) SegmentControlView _segmentControl;

    EventBus.EventSubscriber eventSubscriber = new EventBus.EventSubscriber() {
        public void onEventMainThread(HeaderView.SeeOtherEvent event) {
            int type = event.type;
        }
    };

    /**
     * Both are created in onViewCreated. The video list is added first, so it sits at segment
     * index 0, which SegmentControlView selects by default.
     */
    private CloudFileListBaseFragment videoFragment;
    private CloudFileListBaseFragment locationFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = R.layout.fragment_recording_cloud;
        EventBus.register(eventSubscriber);
    }

    @Override
    public void onDestroy() {
        // Unregistering here matches the register call in onCreate, so the subscriber does not
        // outlive the fragment.
        EventBus.unregister(eventSubscriber);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // When the activity is finishing, no segments are added, and getCurrentFileList later
        // returns null because the segment control is empty.
        if (!getActivity().isFinishing()) {
            videoFragment = new CloudVideoFragment();
            // Only the first list is shown here. addSegment performs no fragment transaction, so
            // the location list appears only when its segment is picked.
            FragmentUtils.showFragment(getActivity(), videoFragment);
            locationFragment = new CloudLocationFragment();
            _segmentControl.addSegment(getResources().getString(R.string.video),
                    videoFragment);
            _segmentControl.addSegment(getResources().getString(R.string.location),
                    locationFragment);
            // SegmentControlView calls this before it swaps fragments, so oldIndex still names the
            // list that is visible.
            _segmentControl.setSelectionChangeListener(new SegmentControlView.SelectionChangeListener() {
                @Override
                public void onSelectionChanged(int oldIndex, int newIndex) {
                    // leave selection mode on the list being switched away from
                    Fragment oldFragment = _segmentControl.getFragment(oldIndex);
                    if (oldFragment instanceof CloudFileListBaseFragment) {
                        if (((CloudFileListBaseFragment)oldFragment).isSelectionMode()) {
                            ((CloudFileListBaseFragment)oldFragment).exitSelectionMode();
                        }
                    }
                }
            });
        }
    }

    public boolean isEditing() {
        // Null when no segment exists, so this returns false instead of throwing.
        CloudFileListBaseFragment currentList = getCurrentFileList();
        return (currentList != null) && currentList.isSelectionMode();
    }

    public void cancelEditing() {
        CloudFileListBaseFragment currentList = getCurrentFileList();
        if (currentList != null) {
            // only cancel editing if it's in selection mode
            if (currentList.isSelectionMode()) {
                currentList.exitSelectionMode();
            }
        }
    }

    // get current file list
    CloudFileListBaseFragment getCurrentFileList() {
        // The cast below holds because both fragments added in onViewCreated are
        // CloudFileListBaseFragment subclasses.
        Fragment fragment = _segmentControl.getCurrentFragment();
        if (fragment == null)
            return null;
        return ((CloudFileListBaseFragment)fragment);
    }
}
