/*
 * Screen for managing one device's places. onCreate reads the device from the intent extras,
 * registers an event subscriber and shows the place list. PlaceModeEvent changes the mode field (1
 * list, 2 edit, 3 add) and the title, then rebuilds the menu. Each menu action posts a save or
 * edit event, or opens the add screen when fewer than 20 places exist. The subscriber is
 * unregistered and the PlaceManager is cleared when the activity is destroyed.
 */
package com.miladex.geofencing;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.miladex.R;
import com.miladex.base.VFragmentActivity;
import com.miladex.base.App;
import com.miladex.events.EditPlaceEvent;
import com.miladex.events.PlaceModeEvent;
import com.miladex.events.PlaceSaveRequestEvent;
import com.miladex.events.EventDispatcher;
import com.miladex.login.NameFormatter;
import com.miladex.main.devices.Device;
import com.miladex.util.FragmentNavigator;

public class GeoFencingActivity extends VFragmentActivity {
    /**
     * This comes from the "key_device" extra and is used for the list, the add screen, the title
     * and the place limit.
     */
    Device device;
    boolean selfFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    // 1: list, 2: edit, 3: add
    private int mode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // busListener is a field initializer, so it already exists when it is registered here.
        EventDispatcher.register(busListener);

        // The intent must carry extras, and "key_device" must hold a Device, or this line throws.
        device = (Device) getIntent().getExtras().get("key_device");
        selfFlag = getIntent().getExtras().getBoolean("key_self", false);
        setupContent();
    }

    @Override
    protected void onDestroy() {
        EventDispatcher.unregister(busListener);
        super.onDestroy();
        // This empties the shared place store when the screen closes, so the next opening starts
        // with no cached places.
        PlaceManager.getInstance().clear();
    }

    @Override
    protected void setupContent() {
        FragmentNavigator.replace(this, PlaceListFragment.newInstance(device));
        // The back behaviour is hooked up only when a toolbar exists and it shows a navigation
        // icon.
        if (_toolbar != null && _toolbar.getNavigationIcon() != null) {
            _toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean returnValue = true;
        // The menu depends on the current mode; any other value returns false, so no menu is
        // shown.
        switch (mode) {
            case 1:
                getMenuInflater().inflate(R.menu.menu_place_list, menu);
                break;
            case 2:
                getMenuInflater().inflate(R.menu.menu_place_edit, menu);
                break;
            case 3:
                getMenuInflater().inflate(R.menu.menu_place_add, menu);
                break;
            default:
                returnValue = false;
        }
        return returnValue;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;

        switch (item.getItemId()) {
            case R.id.action_place_save:
                // The save is not done here; the event goes to whichever subscriber handles it.
                EventDispatcher.post(new PlaceSaveRequestEvent());
                break;
            case R.id.action_place_edit:
                EventDispatcher.post(new EditPlaceEvent());
                break;
            case R.id.action_place_add:
                // The add screen is pushed on top with add, not replace, so the list stays below
                // it.
                if (checkPlaceLimit()) {
                    FragmentNavigator.add(this, PlaceAddFragment.newInstance(device, null, false));
                }
                break;
            default:
                // Items not handled here, such as home, go to the superclass.
                returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }

    protected EventDispatcher.Subscriber busListener = new EventDispatcher.Subscriber() {
        public void onEventMainThread(PlaceModeEvent ev) {
            // The mode is stored before invalidateOptionsMenu, so the next onCreateOptionsMenu
            // inflates the menu for the new mode.
            mode = ev.getMode();
            switch (mode) {
                case 1:
                    // In list mode the title is built from the device's username, which is
                    // formatted for display.
                    getSupportActionBar().setTitle(App.getAppResources().getString(R.string.place_list_title, NameFormatter.getDisplayName(device.username)));
                    break;
                case 2:
                    getSupportActionBar().setTitle(ev.getTitle());
                    break;
                case 3:
                    getSupportActionBar().setTitle(R.string.place_add_title);
                    break;
            }
            // This makes the system call onCreateOptionsMenu again with the new mode.
            invalidateOptionsMenu();
        }
    };

    // At most 20 places per device.
    public boolean checkPlaceLimit() {
        // Example: 19 stored places give true; 20 show the limit message and give false, so no add
        // screen opens.
        int count = PlaceManager.getInstance().getPlaces(device).size();
        if (count >= 20) {
            GeofenceNavigator.showPlaceLimit(this);
            return false;
        }
        return true;
    }
}
