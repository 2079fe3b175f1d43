/*
 * Single shared instance that records the microphone to voice.3gp in the app's files directory and
 * plays that path back. Whether recorder and player are non-null is the whole state: each is
 * non-null only while it is active. Starting either one stops the other first, so the file is
 * never written and read at the same time. release stops both.
 */
package com.miladex.recorder;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.miladex.base.VApplication;
import com.miladex.util.ErrorReporter;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into one file and plays that file back; a new recording replaces the
 * last one.
 */
public class AudioRecorder {
    /**
     * Created lazily on the first getInstance call.
     */
    private static AudioRecorder instance;

    /**
     * The path is fixed when the instance is built, so VApplication.context() must already be
     * available then.
     */
    private final String file = new File(VApplication.context().getFilesDir(), "voice.3gp").getPath();
    private MediaRecorder recorder;
    private MediaPlayer player;

    public static AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public void toggleRecording() {
        if (recorder != null) {
            stopRecording();
            return;
        }
        // Playback is stopped first, so the player is not reading the file that the recorder is
        // about to overwrite.
        stopPlayback();
        recorder = new MediaRecorder();
        // MediaRecorder needs source, format, encoder and output file set in this order before
        // prepare; any other order throws IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(file);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            // On failure the recorder is released and nulled, so isRecording reports false and the
            // next toggle starts a fresh recording.
            ErrorReporter.report(e);
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Playing stops by itself at the end of the file.
     */
    public void togglePlayback() {
        if (player != null) {
            stopPlayback();
            return;
        }
        stopRecording();
        player = new MediaPlayer();
        // Releasing at the end makes player null, so the next togglePlayback starts playing again
        // instead of treating the call as a stop.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayback();
            }
        });
        try {
            player.setDataSource(file);
            player.prepare();
            player.start();
        } catch (IOException e) {
            ErrorReporter.report(e);
            // Releases the partly set-up player and resets the state to idle.
            stopPlayback();
        }
    }

    public void release() {
        stopRecording();
        stopPlayback();
    }

    private void stopRecording() {
        if (recorder != null) {
            // stop finalizes the file before release frees the native recorder.
            recorder.stop();
            recorder.release();
            recorder = null;
        }
    }

    private void stopPlayback() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
