/*
 * Carries four public strings, any of which may be null. writeToParcel writes them in a fixed
 * order and the Parcel constructor reads them back in that same order. CREATOR always rebuilds a
 * plain Device, so a subclass's own fields and type are lost in transit.
 */
package com.miladex.main.devices;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device (camera or viewer) of the user's account. It travels in Bundles and Intents as
 * "key_device" and "com.miladex.EXTRA_CONTACT".
 */
public class Device implements Parcelable {
    public String jid;
    public String name;
    public String username;
    public String nickname;

    public Device() {
    }

    protected Device(Parcel in) {
        jid = in.readString();
        name = in.readString();
        username = in.readString();
        nickname = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the order the Parcel constructor reads: jid, name, username, nickname.
        dest.writeString(jid);
        dest.writeString(name);
        dest.writeString(username);
        dest.writeString(nickname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
