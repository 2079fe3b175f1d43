/*
 * Shows a one-field dialog prefilled with the formatted stored nickname. On OK, a non-blank entry
 * is stripped and sanitized, then written to the current device record and to Prefs, and a
 * NameChangedEvent carrying the local device id is posted.
 */
package com.miladex.base;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.miladex.R;
import com.miladex.event.Events;
import com.miladex.login.NameFormatter;
import com.miladex.ui.notify.NotifyDialog;
import com.miladex.util.DialogFactory;

/**
 * Renames this device. The name is its nickname, kept as the login screen keeps it, and the name of
 * the session's current device.
 */
public class DeviceNameEditor {

    public static class NameChangedEvent {
        public final String deviceId;

        public NameChangedEvent(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    public static void edit(Context context) {
        final EditText nameEt = (EditText) LayoutInflater.from(context).inflate(R.layout.dialog_device_name, null);
        nameEt.setText(NameFormatter.format(Prefs.getNickname()));
        final NotifyDialog dialog = DialogFactory.createDialog(context);
        dialog.setTitle(R.string.device_name);
        dialog.setCustomView(nameEt);
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String name = nameEt.getText().toString();
                dialog.dismiss();
                // Blank or whitespace-only input closes the dialog with no change. The trim here
                // only tests for blankness; the stored name comes from strip and sanitize.
                if (!TextUtils.isEmpty(name.trim()))
                    rename(NameFormatter.sanitize(NameFormatter.strip(name)));
            }
        });
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.show();
    }

    private static void rename(String name) {
        // Both name and nickname are set so that either field shows the new name. The event is
        // posted last, after Prefs.setNickname has already posted its own PrefChangedEvent.
        Session.getInstance().getCurrentDevice().name = name;
        Session.getInstance().getCurrentDevice().nickname = name;
        Prefs.setNickname(name);
        Events.post(new NameChangedEvent(VieApplication.getLocalDeviceId()));
    }
}
