package com.miladex.login;

import com.miladex.base.VieApplication;

/**
 * The signed-in user of this device.
 */
public class CurrentUser {

    /**
     * "" while not logged in.
     */
    public static String getJid() {
        String jid = VieApplication.getCurrentJid();
        return jid == null ? "" : jid;
    }

    public static String formatNickname(String nickname) {
        return NameFormatter.format(nickname);
    }
}
