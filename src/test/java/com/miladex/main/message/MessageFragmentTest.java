/*
 * Drives the message tab of the main screen end to end: two stored messages are loaded, narrowed
 * by the type and device spinners, grown by a posted event for a new row and then emptied by the
 * clear button. Async tasks run inline and the main looper is drained after each spinner change,
 * so each row count is read after the list has been rebuilt. Counts leave out list header views,
 * which is why the first message row is read at position 1.
 */
package com.miladex.main.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import com.miladex.R;
import com.miladex.base.Preference;
import com.miladex.base.VieApplication;
import com.miladex.event.Events;
import com.miladex.event.MessageEvent;
import com.miladex.main.MainActivity;
import com.miladex.model.Message;
import com.miladex.util.ActionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    private View tab;
    private ListView list;

    private void select(int spinnerId, int position) {
        ((Spinner) ((ViewGroup) tab.findViewById(spinnerId)).getChildAt(1)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int rows() {
        // The adapter count includes header views, so subtracting them leaves only message rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    @Test
    public void storedMessagesFilteredByTypeAndDeviceThenCleared() {
        // Running async tasks on the calling thread makes each database load finish before the
        // next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        VieApplication.daoHelper.insertMessage(new Message(null, "Kitchen", 4, "", "10:00"));
        VieApplication.daoHelper.insertMessage(new Message(null, "Garden", 1, "", "11:00"));
        Preference.setAccessToken("pw");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, ActionHelper.getLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Fragment index 1 is the message tab under test.
        tab = main.getSupportFragmentManager().getFragments().get(1).getView();
        list = (ListView) tab.findViewById(R.id.listview);
        assertEquals(2, rows());

        // Type position 2 keeps only the type-4 message, so one row remains and it sits just after
        // the header.
        select(R.id.type_spinner, 2);
        assertEquals(1, rows());
        assertEquals(4, ((Message) list.getItemAtPosition(1)).getType());
        select(R.id.type_spinner, 0);
        // The type filter is reset to position 0 first, so only the device filter applies and
        // device position 1 leaves the single Garden row.
        select(R.id.device_spinner, 1);
        assertEquals(1, rows());
        assertEquals("Garden", ((Message) list.getItemAtPosition(1)).getNick());

        long id = VieApplication.daoHelper.insertMessage(new Message(null, "Garden", 3, "", "12:00"));
        // With the device filter still on Garden, the event for the new Garden row raises the
        // count from 1 to 2.
        Events.post(new MessageEvent(id));
        assertEquals(2, rows());

        tab.findViewById(R.id.clear_bt).performClick();
        // Clearing empties both the list and the stored messages, checked with no type or nickname
        // filter.
        assertEquals(0, rows());
        assertEquals(0, VieApplication.daoHelper.getMessages(null, null).size());
    }
}
