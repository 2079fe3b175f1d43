/*
 * Checks UnlockOptionsView's two buttons: buy starts SubscriptionActivity, and reward, with no ad
 * ready, shows billing_reward_not_ready. Each click also reaches the extra listener, with the
 * options view as its argument.
 */
package com.miladex.billing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.miladex.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnlockOptionsViewTest {
    /**
     * ButterKnife ignores clicks until its re-enabling post has run; it must run before the next test.
     */
    @After
    public void runPosts() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    @Test
    public void buyOpensSubscriptionAndRewardAsksTheAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnlockOptionsView options = new UnlockOptionsView(activity);
        // Set as content so the view is attached to the activity's window.
        activity.setContentView(options);
        final List<View> clicked = new ArrayList<>();
        options.setExtraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.add(v);
            }
        });

        options.findViewById(R.id.buy_btn).performClick();
        assertEquals(SubscriptionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Idled so that ButterKnife accepts the reward click that follows.
        shadowOf(Looper.getMainLooper()).idle();

        options.findViewById(R.id.reward_btn).performClick();
        // Runs the posts queued by the reward click before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.billing_reward_not_ready), ShadowToast.getTextOfLatestToast());
        // The extra listener gets both clicks, each time with the options view rather than the
        // pressed button.
        assertEquals(2, clicked.size());
        assertEquals(options, clicked.get(0));
        assertEquals(options, clicked.get(1));
    }
}
