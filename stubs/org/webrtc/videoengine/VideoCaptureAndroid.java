// Stand-in for WebRTC's camera capture (part of the native video engine): it keeps the preview
// surface and the flashlight state it is given.
package org.webrtc.videoengine;

import android.view.SurfaceHolder;

public class VideoCaptureAndroid {

    public static SurfaceHolder localPreview;
    public static boolean flashlight;

    public static void setLocalPreview(SurfaceHolder holder) {
        localPreview = holder;
    }

    public static void SetFlashlight(boolean on) {
        flashlight = on;
    }
}
