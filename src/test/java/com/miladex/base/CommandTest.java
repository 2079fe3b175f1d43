/*
 * Checks the text Command writes to the video engine and how it parses remote commands.
 */
package com.miladex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.videoengineapp.ViEAndroidJavaAPIPlayFile;

@RunWith(RobolectricTestRunner.class)
public class CommandTest {

    @Test
    public void buildsSendsAndParsesCommands() {
        List<String> sent = ViEAndroidJavaAPIPlayFile.get(RuntimeEnvironment.getApplication()).sentCommands;
        // The list is shared with other tests, so it is cleared first.
        sent.clear();

        Command.sendRemote("a@x", Command.ENABLE_MD, "1");
        Command.sendRemote("a@x", Command.SWITCH_CAMERA);
        Command.send("enablellp");
        Command.send(Command.HANGUP);
        // A remote command becomes send <to> VSKYREMOTE<message>, with &&&<data> appended when
        // data is given. Every command ends in a newline.
        assertEquals(Arrays.asList("send a@x VSKYREMOTEenablemd&&&1\n", "send a@x VSKYREMOTEswitchcamera\n",
                "enablellp\n", "hangup\n"), sent);

        Command received = Command.getRemoteCommand("VSKYREMOTEenablemd&&&1");
        assertEquals("enablemd", received.message);
        assertEquals("1", received.data);
        // A remote command without &&& has empty data. Text without the prefix has a null message
        // and an empty remote message.
        assertEquals("", Command.getRemoteCommand("VSKYREMOTEdisablesd").data);
        assertNull(Command.getRemoteCommand("hello").message);
        assertEquals("switchcamera", Command.getRemoteMessage("VSKYREMOTEswitchcamera"));
        assertEquals("", Command.getRemoteMessage("hello"));
    }
}
