/*
 * Registers an AVC encoder entry in the codec list, plus shadow AAC and AVC encoders that copy
 * input to output. It then records three audio and three video chunks through
 * TrackViewMediaRecorder's static calls and checks that the file is not empty. The calls follow
 * the order start, inserts, stop.
 */
package org.webrtc.videoengine;

import static org.junit.Assert.assertTrue;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

@RunWith(RobolectricTestRunner.class)
public class TrackViewMediaRecorderTest {

    @Test
    public void audioAndVideoGoIntoTheFile() {
        // Advertises an encoder for 4x2 AVC video in YUV420 semi-planar colour.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 4, 2))
                        .setIsEncoder(true)
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar})
                        .build())
                .build());
        ShadowMediaCodec.CodecConfig.Codec copy = (in, out) -> out.put(in);
        // The buffer sizes match the inserted data: 64-byte audio chunks, and 12 bytes for a 4x2
        // YUV420 frame (4 × 2 × 1.5).
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(64, 64, copy));
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(12, 12, copy));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rec.mp4");

        assertTrue(TrackViewMediaRecorder.startRecording(file.getPath()));
        for (int i = 0; i < 3; i++) {
            // Each insertion must succeed; audio and video chunks are interleaved three times.
            assertTrue(TrackViewMediaRecorder.insertAudioData(new byte[64], 64, 8000, 1));
            assertTrue(TrackViewMediaRecorder.insertVideoData(new byte[12], 4, 2));
        }
        assertTrue(TrackViewMediaRecorder.stopRecording());
        assertTrue(file.length() > 0);
    }
}
