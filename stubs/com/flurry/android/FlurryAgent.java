// Stand-in for the Flurry analytics SDK (not available here): it records the events it is given
// instead of sending them.
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlurryAgent {

    /**
     * Each logged event as "NAME {params}", in order.
     */
    public static final List<String> events = new ArrayList<String>();

    public static void setReportLocation(boolean report) {
    }

    public static void onStartSession(Context context, String apiKey) {
    }

    public static void onEndSession(Context context) {
    }

    public static synchronized void logEvent(String eventName, Map<String, String> params, boolean timed) {
        events.add(eventName + " " + params);
    }

    public static void endTimedEvent(String eventName) {
    }
}
