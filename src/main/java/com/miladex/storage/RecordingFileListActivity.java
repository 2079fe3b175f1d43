/*
 * Shows the files of one recording folder. The folder name and recording type come from intent
 * extras, the action bar shows the folder name, and a controller fragment is chosen by type. A
 * count event from the bus appends the count to the title. Back first leaves selection mode in the
 * controller before closing the screen.
 */
package com.miladex.storage;

import android.os.Bundle;

import com.miladex.R;
import com.miladex.base.BaseActivity;
import com.miladex.event.EventBus;
import com.miladex.map.ActionbarMap;
import com.miladex.util.FragmentUtils;

public class RecordingFileListActivity extends BaseActivity {
    RecordingFileController controller;
    private ActionbarMap actionBar;
    private String folder;
    private int recordingType;

    public static class RecordingCountEvent {
        public int count;

        public RecordingCountEvent(int count) {
            this.count = count;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recording_file_list);
        folder = getIntent().getStringExtra("com.miladex.EXTRA_RECORDING_FOLDER");
        // Type 0, also the default when the extra is missing, uses the plain recording controller;
        // any other value uses the location controller.
        recordingType = getIntent().getIntExtra("com.miladex.EXTRA_RECORDING_TYPE", 0);
        initContent();
    }
    @Override
    protected void initContent() {
        initActionBar();
        initController();

        // Paired with the unregister in onDestroy.
        EventBus.register(nickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.unregister(nickListener);
    }

    protected void initActionBar() {
        actionBar = new ActionbarMap(this);
        actionBar.setNickTv(folder);
        actionBar.initView();
        supportActionBar.setDisplayShowCustomEnabled(true);
        supportActionBar.setCustomView(actionBar);
    }

    private void initController() {
        if (recordingType == 0) {
            controller = new RecordingFileController(folder);
        } else {
            controller = new LocationRecordingFileController(folder);
        }
        FragmentUtils.showFragment(this, controller);
    }

    private EventBus.EventSubscriber nickListener = new EventBus.EventSubscriber() {
        public void onEventMainThread(RecordingCountEvent event) {
            // For example, folder Trips with a count of 4 shows Trips (4).
            actionBar.setNickTv(folder + " (" + event.count + ")");
        }
    };

    @Override
    public void onBackPressed() {
        // Ignores back presses once finishing has begun.
        if (isFinishing()) {
            return;
        }
        if (controller != null && controller.isSelectionMode()) {
            controller.exitSelectionMode();
        } else {
            finish();
        }
    }

}
