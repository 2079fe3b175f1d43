/*
 * Builds text commands for the native video engine and sends them through
 * ViEAndroidJavaAPIPlayFile.SendCommand. Local commands are newline-terminated constants that are
 * sent as they are. Remote commands are wrapped by buildRemoteCmd into a "send <to>
 * VSKYREMOTE<cmd>[&&&data]" line addressed to another peer. On the receiving side,
 * getRemoteCommand strips the VSKYREMOTE prefix and splits the command name from its data. Every
 * send path ends in send(String, boolean), which logs the command and forwards it.
 */
package com.miladex.base;

import com.miladex.util.VLog;

import java.util.Locale;

import org.webrtc.videoengineapp.ViEAndroidJavaAPIPlayFile;

public class Command {

    /**
     * Constants ending in '\n' are complete engine lines, while those without it are remote
     * command names that buildRemoteCmd terminates.
     */
    public static final String ENABLE_AUDIO = "enableaudiosend\n";
    public static final String DISABLE_AUDIO = "disableaudiosend\n";
    public static final String ENABLE_AEC = "enableaec\n";
    public static final String DISABLE_AEC = "disableaec\n";
    public static final String ENABLE_VIDEO = "enablevideosend\n";
    public static final String ENABLE_VIDEO_ON_JAVA = "enablevideosendonjava\n";
    public static final String DISABLE_VIDEO = "disablevideosend\n";
    public static final String ENABLE_VB = "enablevb\n";
    public static final String ENABLE_PAID_VERSION = "enablepaidversion\n";

    public static final String ACCEPT = "accept\n";
    public static final String REJECT = "reject\n";
    public static final String HANGUP = "hangup\n";

    public static final String DEVICE_BUSY = "devicebusy";
    public static final String LOCATION_DISABLED = "locationdisabled";
    public static final String ALARM_MSG = "alarmmsg";
    public static final String DISABLE_SD = "disablesd";
    public static final String ENABLE_SD = "enablesd";
    public static final String FIRE_ALARM = "firealarm";
    public static final String DISABLE_LONG_EXPOSURE = "disablelongexposure";
    public static final String ENABLE_LONG_EXPOSURE = "enablelongexposure";
    public static final String DISABLE_LM = "disablelm";
    public static final String ENABLE_LM = "enablelm";
    public static final String DISABLE_MD = "disablemd";
    public static final String ENABLE_MD = "enablemd";
    public static final String DISABLE_LLP = "disablellp";
    public static final String ENABLE_LLP = "enablellp";
    public static final String DISABLE_FLASH = "disableflash";
    public static final String ENABLE_FLASH = "enableflash";

    public static final String STOP_SIGNALING_THREAD = "stopsignalingthread\n";
    public static final String SWITCH_CAMERA_LOCAL = "switchcameralocal\n";
    public static final String SWITCH_CAMERA = "switchcamera";

    public static final String REQUEST_LOCATION = "requestlocation";
    public static final String UNREQUEST_LOCATION = "unrequestlocation";
    public static final String SEND_LOCATION = "sendlocation";

    public static final String REQUEST_LM_STATUS = "requestlmstatus";
    public static final String UNREQUEST_LM_STATUS = "unrequestlmstatus";
    public static final String SEND_LM_STATUS = "sendlmstatus";

    public static final String STOP_RECORDING = "stoprecording";

    public static final String SWITCH_CAMERA_RESULT = "switchcamera_result";

    /**
     * Separates the command name from its payload, and getRemoteCommand keeps only the first piece
     * after it.
     */
    public static final String DATA_DELIM = "&&&";
    /**
     * Prefix that marks a message as a remote command; getRemoteMessage and getRemoteCommand both
     * check for it.
     */
    public static final String REMOTECMD_INDICATOR = "VSKYREMOTE";

    public String message;
    public String data;

    public Command(String m, String d) {
        this.message = m;
        this.data = d;
    }

    /**
     * Formats with Locale.US so the output does not depend on the device locale; for example, to
     * "bob" and remote_cmd "switchcamera" give "send bob VSKYREMOTEswitchcamera\n".
     */
    public static String buildRemoteCmd(String to, String remote_cmd) {
        return String.format(Locale.US, "send %s %s%s\n", to, REMOTECMD_INDICATOR, remote_cmd);
    }

    /**
     * Joins name and payload with DATA_DELIM, so "sendlocation" with data "1,2" becomes "send <to>
     * VSKYREMOTEsendlocation&&&1,2\n".
     */
    public static String buildRemoteCmd(String to, String remote_cmd, String data) {
        return buildRemoteCmd(to, remote_cmd + DATA_DELIM + data);
    }

    /**
     * Returns the text after the prefix, or an empty string when the message lacks the prefix; any
     * data delimiters are left in place.
     */
    public static String getRemoteMessage(String message) {
        String cmd = "";
        if (message.startsWith(Command.REMOTECMD_INDICATOR)) {
            cmd = message.substring(Command.REMOTECMD_INDICATOR.length());
        }
        return cmd;
    }

    /**
     * A message without the prefix yields a Command whose message and data are both null, so
     * callers must check message before using it.
     */
    public static Command getRemoteCommand(String message) {
        Command command  = null;
        if (!message.startsWith(Command.REMOTECMD_INDICATOR)) {
            command = new Command(null, null);
        } else {
            message = message.substring(Command.REMOTECMD_INDICATOR.length());

            // split takes a regex, but "&&&" contains no special characters. For
            // "sendlocation&&&1,2", vals is ["sendlocation", "1,2"]. Any pieces after the second
            // are dropped, and with no delimiter the data stays empty.
            String[] vals = message.split(DATA_DELIM);

            String data = "";
            if (vals.length > 1) {
                data = vals[1];
            }

            command = new Command(vals[0], data);
        }

        return command;
    }

    /**
     * buildRemoteCmd already appends '\n', so this goes straight to send(String, boolean) without
     * the newline check.
     */
    public static void sendRemote(String jid, String cmdBase) {
        send(Command.buildRemoteCmd(jid, cmdBase), false);
    }

    public static void sendRemote(String jid, String cmdBase, String data) {
        send(Command.buildRemoteCmd(jid, cmdBase, data), false);
    }

    public static void enablePaidVersion() {
        Command.send(Command.ENABLE_PAID_VERSION);
    }

    /**
     * Send command and append '\n' to the end of command if necessary.
     */
    public static void send(String cmd) {
        // Adds the terminator only when it is missing, so "enablemd" becomes "enablemd\n" while
        // ENABLE_AUDIO is unchanged; a null command is forwarded as is.
        if (cmd != null && cmd.charAt(cmd.length() - 1) != '\n') {
            cmd = cmd + '\n';
        }
        Command.send(cmd, false);
    }

    /**
     * Passes the command through untouched, for callers that need no terminator added.
     */
    public static void sendNoNewLine(String cmd) {
        Command.send(cmd, false);
    }

    public static void send(String cmd, boolean isDebug) {
        // isDebug only chooses error-level versus info-level logging; the command is sent the same
        // way in both cases.
        if (isDebug) {
            VLog.e("Command: %s", cmd);
        } else {
            VLog.i("Command: %s", cmd);
        }

        ViEAndroidJavaAPIPlayFile.get(VApplication.context()).SendCommand(cmd);
    }

}
