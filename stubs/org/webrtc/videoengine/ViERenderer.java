// Stand-in for WebRTC's video renderer factory (part of the native video engine). The surface it
// makes draws nothing; Rotate only counts the requests.
package org.webrtc.videoengine;

import android.content.Context;
import android.view.SurfaceView;

public class ViERenderer {

    public static int rotations;

    public static SurfaceView CreateRenderer(Context context) {
        return new SurfaceView(context);
    }

    public static void Rotate() {
        rotations++;
    }
}
