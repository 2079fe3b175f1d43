package com.miladex.base;

/**
 * The small events that devices send each other during a call ("userhangup", "ack",
 * "cameraerror", "devicebusy"), as remote commands. Each sent event carries a number, its id, so
 * that an answer can name it; the numbering starts again with each new server connection.
 */
public class EventTracker {
    private static int lastId;

    public String command;

    /**
     * A body that is no remote command gives a null command.
     */
    public static EventTracker parse(String body) {
        Command cmd = Command.getRemoteCommand(body);
        EventTracker et = new EventTracker();
        et.command = cmd.message;
        return et;
    }

    /**
     * Nothing is sent without a jid (no call placed or running).
     */
    public static synchronized void send(String jid, String event) {
        if (jid != null) {
            Command.sendRemote(jid, event, String.valueOf(++lastId));
        }
    }

    public static synchronized void reset() {
        lastId = 0;
    }
}
