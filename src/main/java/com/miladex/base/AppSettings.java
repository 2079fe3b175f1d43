package com.miladex.base;

/**
 * Call state that the call screen asks about, and the events it listens for.
 */
public class AppSettings {
    private static AppSettings instance;

    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    /**
     * True when a call with jid is already running, although no call screen showed it.
     */
    public boolean hasBackgroundCall(String jid) {
        VieApplication app = (VieApplication) VApplication.context();
        return app.isCallRunning() && jid.equals(app.getActiveCallJid());
    }

    public static class AccessDeniedEvent {
    }

    public static class CallRequestEvent {
    }
}
