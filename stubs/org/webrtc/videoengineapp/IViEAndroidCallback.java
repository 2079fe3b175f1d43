// Stand-in for the native video engine's callback interface (the engine calls it through JNI).
// Here a test calls it, as the engine would with the signalling server's answers.
package org.webrtc.videoengineapp;

public interface IViEAndroidCallback {
    int UpdateStats(int frameRateI, int bitRateI, int packetLoss, int frameRateO, int bitRateO);

    int PlayBackStats(int filesize, int cursize, int during, int curplaytime);

    void OnRosterChanged(String rosterjson);

    void OnPreIncomingCall(String from);

    void OnIncomingCall(String from);

    void OnStateChange(String state);

    void OnTextMessage(String from, String message);

    void OnPingTimeout();

    void OnPingAck();

    void OnStopCall();

    void OnCallAccepted();

    void OnNoAudioData(int n);

    void OnNoVideoData(int n);

    void OnWatchdogTimeout(int v);

    void OnCallDestroy();
}
