package com.miladex.base;

import android.content.Context;

import com.miladex.R;
import com.miladex.main.devices.Device;

/**
 * This device's session: its Device record, made once from the stored login (DeviceNameEditor
 * renames it in place), and the kind of device it is.
 */
public class Session {
    private static Session instance;
    private final Context context = VApplication.context();
    private Device currentDevice;

    /**
     * One per application.
     */
    public static synchronized Session getInstance() {
        if (instance == null || instance.context != VApplication.context())
            instance = new Session();
        return instance;
    }

    public Device getCurrentDevice() {
        if (currentDevice == null) {
            currentDevice = new Device();
            currentDevice.name = Prefs.getNickname();
            currentDevice.nickname = currentDevice.name;
            currentDevice.username = Prefs.getUsername();
        }
        if (currentDevice.jid == null) {
            currentDevice.jid = VieApplication.getCurrentJid();
        }
        return currentDevice;
    }

    public static int getDeviceType() {
        return DisplayUtils.isTablet() ? R.string.device_type_tablet : R.string.device_type_phone;
    }
}
