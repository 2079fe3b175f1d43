package com.miladex.app;

import com.miladex.R;
import com.miladex.base.VApplication;
import com.miladex.call.DualVideoActivity;
import com.miladex.events.EventBus;

/**
 * Reacts to what goes wrong in the program as a whole.
 */
public class AppController {
    private static AppController instance;

    public static synchronized AppController getInstance() {
        if (instance == null) {
            instance = new AppController();
        }
        return instance;
    }

    /**
     * A call that carries no video or is never answered is given up: the user is told, and the
     * call screen ends the call.
     */
    public void handleCallFailure() {
        VApplication.showToast(R.string.call_failed);
        EventBus.post(new DualVideoActivity.FinishEvent());
    }
}
