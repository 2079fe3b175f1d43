package com.miladex.map;

import android.content.Context;
import android.text.format.DateFormat;

import com.miladex.util.ViewUtils;

import java.util.Date;

/**
 * The title bar of the map and recording-folder screens: a title (a device or folder name) and,
 * during playback, the time of the point shown.
 */
public class ActionbarMap extends ActionbarRecording {

    public ActionbarMap(Context context) {
        super(context);
    }

    public void setNickTv(String nick) {
        nickTv.setText(nick);
    }

    public void initView() {
        ViewUtils.setVisible(userTv, false);
    }

    public void setTime(long time) {
        userTv.setText(DateFormat.getTimeFormat(getContext()).format(new Date(time)));
        ViewUtils.setVisible(userTv, true);
    }

    public void reset() {
        ViewUtils.setVisible(userTv, false);
    }
}
