// Stand-in for the Java side of the native video engine (a JNI library that is not available here).
// It keeps the commands it is sent and the callback it is given; it never answers by itself: the
// server's answers come only through that callback, called by a test.
package org.webrtc.videoengineapp;

import android.content.Context;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class ViEAndroidJavaAPIPlayFile {

    public enum LOGLEVEL {
        // WebRTC's logging severity number for errors.
        LS_ERROR(4);

        private final int index;

        LOGLEVEL(int index) {
            this.index = index;
        }

        public int index() {
            return index;
        }
    }

    private static ViEAndroidJavaAPIPlayFile instance;

    private final Context context;
    public final List<String> sentCommands = new ArrayList<String>();
    public IViEAndroidCallback callback;
    public SurfaceView remoteSurface;

    private ViEAndroidJavaAPIPlayFile(Context context) {
        this.context = context;
    }

    /**
     * One engine per application object (Robolectric builds a new application for each test).
     */
    public static synchronized ViEAndroidJavaAPIPlayFile get(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ViEAndroidJavaAPIPlayFile(app);
        }
        return instance;
    }

    public static synchronized ViEAndroidJavaAPIPlayFile get() {
        return instance;
    }

    public void SetCallback(IViEAndroidCallback callback) {
        this.callback = callback;
    }

    public synchronized int SendCommand(String cmd) {
        sentCommands.add(cmd);
        return 0;
    }

    public void SetRemoteSurface(SurfaceView surface) {
        remoteSurface = surface;
    }
}
