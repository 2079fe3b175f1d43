package com.miladex.main.contacts;

import com.miladex.base.VieApplication;
import com.miladex.main.devices.Device;

/**
 * A roster entry: one device of the user's account. Being a Device, it can be handed to a call
 * screen as "com.miladex.EXTRA_CONTACT".
 */
public class Contact extends Device {
	public String user;
	public boolean online;

	/** True for the roster entry of this device itself. */
	public boolean isMe() {
		return jid != null && jid.equals(VieApplication.getCurrentJid());
	}

	public void setOnline(boolean online) {
		this.online = online;
	}
}
