package com.miladex.call;

import android.os.Handler;

import com.miladex.base.VApplication;
import com.miladex.base.VieApplication;
import com.miladex.events.CallTimeoutEvent;
import com.miladex.events.EventBus;
import com.miladex.events.ReconnectEvent;
import com.miladex.main.devices.Device;
import com.miladex.util.Logger;

/**
 * Follows the call of one call screen. A request that the callee neither acknowledges nor accepts
 * in time is placed once more (ReconnectEvent); a second one ends in CallTimeoutEvent. When the
 * callee's video stops, the screen finishes.
 */
class CallController {
    static final long ANSWER_TIMEOUT = 20 * 1000;

    private final Handler handler = new Handler();
    private Device contact;
    private int requests;

    void handleCallRequest(Device contact) {
        this.contact = contact;
        requests++;
        handler.removeCallbacks(answerTimeout);
        handler.postDelayed(answerTimeout, ANSWER_TIMEOUT);
    }

    void handleAck(String stanzaId, Device contact) {
        Logger.debug("call acknowledged: %s %s", stanzaId, contact == null ? null : contact.jid);
        handler.removeCallbacks(answerTimeout);
        requests = 0;
    }

    void handleVideoStopped() {
        handler.removeCallbacks(answerTimeout);
        EventBus.post(new DualVideoActivity.FinishEvent());
    }

    private final Runnable answerTimeout = new Runnable() {
        @Override
        public void run() {
            // Nothing to do once this call is accepted or ended.
            String pending = ((VieApplication) VApplication.context()).getPendingCallJid();
            if (pending == null || !pending.equals(contact.jid)) {
                requests = 0;
            } else if (requests < 2) {
                EventBus.post(new ReconnectEvent(contact, "timeout"));
            } else {
                EventBus.post(new CallTimeoutEvent());
            }
        }
    };
}
