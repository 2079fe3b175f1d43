/*
 * Main screen variant for recording audio. The record button toggles the shared AudioRecorder and
 * then redraws from its actual state. While recording, the voice hint is hidden and a timer counts
 * up once per second through the inherited handler. When stopped, the timer is hidden and its
 * callbacks are removed. The play button toggles the recorder's playback. On destroy, the timer is
 * stopped, the recorder is released and the event subscriber is unregistered.
 */
package com.miladex.recorder;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.miladex.R;
import com.miladex.events.EventBus;
import com.miladex.main.MainActivity;
import com.miladex.util.ViewUtils;

import java.util.Locale;

public class RecorderMainActivity extends MainActivity {
    @BindView(R.id.record_bt) ImageView _recordingBt;
    @BindView(R.id.timer_tv) TextView _timerTv;
    @BindView(R.id.voice_tv) TextView _voiceTv;

    AudioRecorder recorder = AudioRecorder.getInstance();
    /**
     * uptimeMillis at the start of the current recording, used as the timer's reference point.
     */
    private long recordStartTime = 0;

    private EventBus.EventSubscriber eventListener = new EventBus.EventSubscriber() {

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main_recorder);
        // Binding comes after setContentView because the views must exist first.
        ButterKnife.bind(this);

        EventBus.register(eventListener);
    }

    @OnClick(R.id.record_bt)
    public void onRecordingClick(View view) {
        recorder.toggleRecording();
        // The UI is set from isRecording() after the toggle rather than assumed from the tap.
        updateRecordingState();
    }

    @OnClick(R.id.play_bt)
    public void onPlayClick(View view) {
        recorder.togglePlayback();
        startPlayback();
    }

    private void updateRecordingState() {
        boolean recording = recorder.isRecording();
        _recordingBt.setImageResource(recording ? R.drawable.btn_rec_red : R.drawable.btn_rec_selectable);

        if (recording) {
            recordStartTime = SystemClock.uptimeMillis();
            ViewUtils.setVisible(_voiceTv, false);
            ViewUtils.setVisible(_timerTv, true);
            _timerTv.setText("0:00");
            // Starts at "0:00", and the first tick comes one second later.
            handler.postDelayed(timerRunnable, 1000);
        }
        else {
            ViewUtils.setVisible(_voiceTv, true);
            ViewUtils.setVisible(_timerTv, false);
            // Ends the timer chain; the runnable otherwise keeps reposting itself.
            handler.removeCallbacks(timerRunnable);
        }
    }

    // Updates the elapsed recording time once per second
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: 75,400 ms since the start gives 75 s, so min is 1 and sec is 15, showing
            // "1:15". %02d pads 5 to "05".
            int elapsed = (int) ((SystemClock.uptimeMillis() - recordStartTime) / 1000);
            int min = elapsed / 60;
            int sec = elapsed % 60;
            _timerTv.setText(min + ":" + String.format(Locale.US, "%02d", sec));
            // Reposts itself every second until removeCallbacks is called. Each tick recomputes
            // from the start time, so a late tick does not add up drift.
            handler.postDelayed(this, 1000);
        }
    };

    private void startPlayback() {

    }

    @Override
    public void onDestroy() {
        // Timer callbacks are removed before the recorder is released.
        releaseRecorder();
        EventBus.unregister(eventListener);
        super.onDestroy();
    }

    private void releaseRecorder() {
        handler.removeCallbacks(timerRunnable);
        recorder.release();
    }
}
