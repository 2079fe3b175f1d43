package com.miladex.login;

/**
 * A device's nickname. A jid carries it as its resource: "user@server/nickname".
 */
public class Nickname {
    /**
     * The login screen allows at most 7 characters.
     */
    static final int MAX_LENGTH = 7;

    private final String nick;

    public Nickname(String nick) {
        this.nick = nick;
    }

    public String getNick() {
        return nick;
    }

    /**
     * A jid without a resource gives its user part, e.g. "cam@server" gives "cam".
     */
    public static Nickname getFromJid(String jid) {
        int slash = jid.indexOf('/');
        if (slash >= 0) {
            return new Nickname(jid.substring(slash + 1));
        }
        int at = jid.indexOf('@');
        return new Nickname(at >= 0 ? jid.substring(0, at) : jid);
    }

    public static String display(String raw) {
        return raw == null ? "" : raw.trim();
    }

    /**
     * The model's letters and digits, cut to the allowed length: "Pixel 7 Pro" gives "Pixel7P".
     */
    public static String getDefault(String modelName) {
        String name = modelName.replaceAll("[^A-Za-z0-9]", "");
        return name.length() > MAX_LENGTH ? name.substring(0, MAX_LENGTH) : name;
    }
}
