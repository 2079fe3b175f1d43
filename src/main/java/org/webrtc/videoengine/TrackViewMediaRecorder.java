/*
 * Encodes raw audio and video frames into an MP4 file, with audio as AAC and video as AVC through
 * MediaCodec, and writes both streams through one MediaMuxer. All state is static, and every
 * public method locks mLock, so concurrent calls run one at a time. The steps must run in a fixed
 * order. startRecording opens the muxer, and each insert method builds its encoder on its first
 * call. Video frames are dropped until the audio track is added, the video track's format change
 * starts the muxer, and encoded output from either stream is discarded until then. stopRecording,
 * or a new startRecording, tears everything down.
 */
package org.webrtc.videoengine;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public class TrackViewMediaRecorder {
    /**
     * Guards every static field below; terminateRecording relies on its callers holding it.
     */
    private static Object mLock = new Object();
    private static MediaMuxer muxer;
    /**
     * These flags track the start-up order and terminateRecording clears them together:
     * recordingStarted means a muxer exists, the encoder flags that their codec was created and
     * started, the track flags that addTrack returned, and muxerStarted that muxer.start ran.
     */
    private static boolean recordingStarted = false;
    private static boolean audioEncoderStarted = false;
    private static boolean videoEncoderStarted = false;
    private static boolean audioTrackAdded = false;
    private static boolean videoTrackAdded = false;
    private static boolean muxerStarted = false;
    private static String TAG = "TrackViewMediaRecorder";
    
    // audio encoder
    private static MediaCodec audioEncoder;
    private static int audioTrackIndex;
    /**
     * Wall-clock milliseconds of the first queued audio buffer, or -1 until then; video reuses it
     * as its own origin.
     */
    private static long audioStartTime;

    // video encoder
    private static MediaCodec videoEncoder;
    private static int videoTrackIndex;
    private static long videoStartTime;
    /**
     * Fixed encoder settings of 500000 bit/s at 30 frames per second.
     */
    private static int videoBitRate = 500000;
    private static int videoFrameRate = 30;
    /**
     * Encoder input color format, -1 until startRecording picks one; once set it is kept across
     * recordings and not probed again.
     */
    private static int colorFormat = -1;
    
    /**
     * Scratch buffer for the semi-planar conversion, reallocated only when the frame size differs
     * from srcWidth by srcHeight.
     */
    private static byte [] dataBuffer;
    private static int srcWidth = 0;
    private static int srcHeight = 0;

    /**
     * Stops and releases only the components marked started, and always releases the muxer. It
     * then clears every flag, so the next insert call creates fresh encoders.
     */
    private static void terminateRecording() {
        if (audioEncoderStarted) {
            audioEncoder.stop();
            audioEncoder.release();
        }
        if (videoEncoderStarted) {
            videoEncoder.stop();
            videoEncoder.release();    
        }
        if(muxerStarted) {
            muxer.stop();
        }
        muxer.release();
        recordingStarted = false;
        audioEncoderStarted = false;
        videoEncoderStarted = false;
        audioTrackAdded = false;
        videoTrackAdded = false;
        muxerStarted = false;
    }
    
    /**
     * Returns the first encoder, in MediaCodecList order, that lists mimeType among its types
     * (compared case-insensitively), or null if none does; decoders are skipped.
     */
    private static MediaCodecInfo selectCodec(String mimeType) {

        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

            if (codecInfo.isEncoder()) {
                String[] types = codecInfo.getSupportedTypes();
                for (int j = 0; j < types.length; j++) {
                    if (types[j].equalsIgnoreCase(mimeType)) {
                        return codecInfo;
                    }
                }
            }
        }
        return null;
    }
    
    public static boolean startRecording(String recordingFile) {
        synchronized (mLock) {
            
            boolean ret = false;
            // MediaMuxer needs API level 18, so lower levels only log and return false.
            if (Build.VERSION.SDK_INT < 18) {
                Log.e(TAG, "Android API level " + Build.VERSION.SDK_INT);
            } else {
                // select color format
                if (colorFormat == -1) {
                    MediaCodecInfo codecInfo = selectCodec(MediaFormat.MIMETYPE_VIDEO_AVC);
                    if (codecInfo == null) {
                        Log.e(TAG, MediaFormat.MIMETYPE_VIDEO_AVC + " is not found");
                        return ret;
                    }
                    MediaCodecInfo.CodecCapabilities capabilities =
                            codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
                    
                    // The first entry in the codec's own list that matches one of these six YUV420
                    // layouts wins, so the codec's list order, not the order of this test, decides
                    // between planar and semi-planar.
                    for (int i = 0; i < capabilities.colorFormats.length; i++) {
                        if(capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar
                                || capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar
                                || capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
                                || capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
                                || capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar
                                || capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar) {
                            colorFormat = capabilities.colorFormats[i];
                            break;
                        }
                    }
                    
                    // Nothing matched: every format the codec offers is logged and recording does
                    // not start, with colorFormat still -1 so the next call probes again.
                    if(colorFormat == -1) {
                        
                        for (int i = 0; i < capabilities.colorFormats.length; i++) {
                            Log.e(TAG, "color format " + capabilities.colorFormats[i]);
                        }
                        
                        // can not find valid video encoder color format
                        return ret;
                    }
                }
                
                // initialize media muxer
                if (recordingStarted) {
                    // A recording that is still open is torn down first, so a second
                    // startRecording releases the earlier encoders and muxer before opening the
                    // new file.
                    terminateRecording();
                }
                try {
                    // Any exception opening the file returns false with recordingStarted left
                    // false; an earlier muxer, if there was one, has already been released.
                    muxer = new MediaMuxer(recordingFile, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                } catch (Exception e) {
                    // can not initialize muxer
                    return ret;
                }
                recordingStarted = true;
                ret = true;
            }
            return ret;
        }
    }
    
    public static boolean stopRecording() {
        synchronized (mLock) {
            if (recordingStarted) {
                terminateRecording();
            }
            // Reports true whether or not a recording was open.
            return true;
        }
    }

    public static boolean insertAudioData(byte[] audioData, int nBytes, int samplingFreq, int nChannels) {
        synchronized (mLock) {
            // Without an open recording the data is dropped and the call still reports success;
            // every path returns true.
            if (!recordingStarted) {
                return true;
            }
            
            if (!audioEncoderStarted) {                
                
                try {
                    audioEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The first buffer's sampling rate and channel count fix the encoder format for
                // the whole recording; later calls' values are not checked.
                MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, samplingFreq, nChannels);
                format.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
                format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);

                audioEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                audioEncoder.start();
                audioEncoderStarted = true;
                audioStartTime = -1;
            }
            
            // push audio data into audio encoder
            if(audioEncoderStarted) {
            
                ByteBuffer[] codecInputBuffers  = audioEncoder.getInputBuffers();
                ByteBuffer[] codecOutputBuffers = audioEncoder.getOutputBuffers();

                // 2.1 push the audio data into input buffer
                int inputBufferIndex = audioEncoder.dequeueInputBuffer(-1);
                // The dequeue above has a negative timeout, so it waits for a free buffer while
                // mLock is held, and video calls wait with it.
                if (inputBufferIndex >= 0) {
                    ByteBuffer inputBuffer = codecInputBuffers[inputBufferIndex];
                    inputBuffer.clear();
                    inputBuffer.put(audioData);
                    if(audioStartTime == -1) {
                        audioStartTime = System.currentTimeMillis();
                    }
                    // Timestamps are microseconds since the first queued buffer: the first gets 0,
                    // and one queued 40 ms later gets 1000 * 40 = 40000.
                    audioEncoder.queueInputBuffer(inputBufferIndex, 0 /* offset */, nBytes, 1000 * (System.currentTimeMillis() - audioStartTime), 0 /* flags */);
                }
                
                // 2.2 write audio data to muxer
                final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                int outputBufferIndex = audioEncoder.dequeueOutputBuffer(bufferInfo, 0 /* timeoutUs */);
                // The format-change result is negative, so the drain loop below is skipped for
                // this call and any output waits for the next one.
                if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // should happen before receiving compressed frames
                    final MediaFormat newFormat = audioEncoder.getOutputFormat();
                    audioTrackIndex = muxer.addTrack(newFormat);
                    audioTrackAdded = true;
                }
                
                while (outputBufferIndex >= 0) {
                    // outputBufferIndex == -1 means there is no more output buffer now
                    ByteBuffer outputBuffer = codecOutputBuffers[outputBufferIndex];
                    // Until the video path has started the muxer, encoded audio is released
                    // without being written and is lost.
                    if (muxerStarted) {
                        muxer.writeSampleData(audioTrackIndex, outputBuffer, bufferInfo);
                    }
                    audioEncoder.releaseOutputBuffer(outputBufferIndex, false);
                    // A zero timeout takes only output that is ready now; the loop stops at any
                    // negative result, including a later format change.
                    outputBufferIndex = audioEncoder.dequeueOutputBuffer(bufferInfo, 0 /* timeoutUs */);
                }
            }
            return true;
        }
    }
    
    public static boolean insertVideoData(byte[] videoData, int width, int height) {
        synchronized (mLock) {
            
            if (!recordingStarted) {
                return true;
            }
            
            // The first frame's width and height fix the encoder size, using the colorFormat
            // cached by startRecording and a key frame every 5 seconds.
            if (!videoEncoderStarted) {
                
                try {
                    videoEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                
                MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
                mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, videoBitRate);
                mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, videoFrameRate);
                mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5);
                
                videoEncoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                videoEncoder.start();
                videoEncoderStarted = true;
                videoStartTime = -1;
            }
            
            // push video data into video encoder
            if (videoEncoderStarted) {
                
                // Frames passed in before then are dropped without being encoded, even though the
                // encoder above has already started.
                if(!audioTrackAdded) {
                    // video track can only be added after audio track is added
                    return true;
                }
                
                ByteBuffer[] codecInputBuffers  = videoEncoder.getInputBuffers();
                ByteBuffer[] codecOutputBuffers = videoEncoder.getOutputBuffers();

                // 2.1 push the video data into input buffer
                int inputBufferIndex = videoEncoder.dequeueInputBuffer(-1);
                if (inputBufferIndex >= 0) {
                    ByteBuffer inputBuffer = codecInputBuffers[inputBufferIndex];
                    inputBuffer.clear();
                    
                    // Input is read as I420: a full Y plane, then a quarter-size U plane, then a
                    // quarter-size V plane.
                    if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
                            || colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar
                            || colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar
                            || colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar) {
                        // video encoder color format is semiplanar
                        // need to convert the video data from iyuv to yuv semi-planar

                        if (srcWidth != width || srcHeight != height) {
                            dataBuffer = new byte[width * height * 3 / 2];
                            srcWidth = width;
                            srcHeight = height;
                        }
                        
                        System.arraycopy(videoData, 0, dataBuffer, 0, width * height);
                        
                        // Semi-planar layouts need U and V interleaved after Y; for a 4x2 frame Y
                        // fills bytes 0-7, then U0, V0, U1, V1 are read from source bytes 8, 10,
                        // 9, 11 and written to bytes 8 through 11.
                        for (int i = 0; i < width * height / 4; i++) {
                            dataBuffer[width * height + i * 2] = videoData[width*height+i];
                            dataBuffer[width * height + i * 2 + 1] = videoData[width*height*5/4+i];
                        }

                        inputBuffer.put(dataBuffer);
                    } else {
                        // same color format
                        inputBuffer.put(videoData);
                    }

                    // Video takes the audio's time origin; audio has started by now, as frames wait
                    // for its track.
                    if(videoStartTime == -1) {
                        videoStartTime = audioStartTime;
                    }
                    // A frame queued 100 ms after the first audio buffer is stamped 100000, on the
                    // same time line as the audio track.
                    videoEncoder.queueInputBuffer(inputBufferIndex, 0 /* offset */, videoData.length, 1000 * (System.currentTimeMillis() - videoStartTime), 0 /* flags */);
                }
                
                // 2.2 write video data to muxer
                final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                int outputBufferIndex = videoEncoder.dequeueOutputBuffer(bufferInfo, 0 /* timeoutUs */);
                if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // should happen before receiving compressed frames
                    final MediaFormat newFormat = videoEncoder.getOutputFormat();
                    // MediaMuxer accepts tracks only before start, and the audio track is already
                    // added because of the gate above, so the muxer is started right after this
                    // second track; from here on, output from both streams is written.
                    videoTrackIndex = muxer.addTrack(newFormat);
                    videoTrackAdded = true;
                    muxer.start();
                    muxerStarted = true;
                }
                
                // As with audio, a format-change result skips this loop, so the first video sample
                // is written on a later call.
                while (outputBufferIndex >= 0) {
                    // outputBufferIndex == -1 means there is no more output buffer now
                    ByteBuffer outputBuffer = codecOutputBuffers[outputBufferIndex];
                    if (muxerStarted) {
                        muxer.writeSampleData(videoTrackIndex, outputBuffer, bufferInfo);
                    }
                    videoEncoder.releaseOutputBuffer(outputBufferIndex, false);
                    outputBufferIndex = videoEncoder.dequeueOutputBuffer(bufferInfo, 0 /* timeoutUs */);
                }
            }
            return true;
        }
    }
}
