/*
 * Drives the "me" screen, which shows device name, type and username, the subscription tier badge,
 * a free-trial promo, an improve-connection area and a location-recording switch, and opens the
 * detection, geofencing, settings, connectivity and subscription screens. Plan and purchase events
 * from eventListener trigger refreshAll, and preference changes copy the username into the device
 * object and redraw device info. onResume redraws everything, because state may change while other
 * screens are shown. currentDevice is captured from Session when the fragment is constructed and
 * reused for its lifetime.
 */
package com.miladex.main.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.miladex.R;
import com.miladex.analytics.Analytics;
import com.miladex.base.BaseFragment;
import com.miladex.base.ConnectionHelper;
import com.miladex.base.DeviceNameEditor;
import com.miladex.base.DisplayUtils;
import com.miladex.base.Prefs;
import com.miladex.base.Session;
import com.miladex.base.VieApplication;
import com.miladex.billing.SubscriptionManager;
import com.miladex.billing.util.BillingHelper;
import com.miladex.event.EventHub;
import com.miladex.geofencing.GeofenceNavigator;
import com.miladex.login.NameFormatter;
import com.miladex.main.devices.Device;
import com.miladex.map.LocationHelper;
import com.miladex.remote.ControlContainer;
import com.miladex.util.IntentUtils;
import com.miladex.util.ViewUtils;
import com.miladex.view.MeListItem;

public class MeFragment extends BaseFragment {

    @BindView(R.id.improve_area) View _improveArea;
    @BindView(R.id.try_area) View _tryArea;
    @BindView(R.id.free_try_title) TextView _tryTitleTv;
    @BindView(R.id.free_try_detail) TextView _tryDetailTv;
    @BindView(R.id.device_name_tv) TextView _deviceNameTv;
    @BindView(R.id.device_type_tv) TextView _deviceTypeTv;
    @BindView(R.id.username_tv) TextView _usernameTv;
    @BindView(R.id.upgrade_tv) TextView _upgradeTv;
    @BindView(R.id.subscription) MeListItem _subscriptionView;
    @BindView(R.id.detection) MeListItem _detectionView;
    @BindView(R.id.geofencing) MeListItem _geofencingView;
    @BindView(R.id.advanced) MeListItem _advancedView;
    @BindView(R.id.route) ControlContainer _routeView;

    /**
     * Shared singletons; the fragment only reads from them or forwards switch changes to them.
     */
    private LocationHelper locationHelper = LocationHelper.getInstance();
    private SubscriptionManager subscriptionManager = SubscriptionManager.getInstance();
    /**
     * Taken once at construction, so a later switch of the session's current device is not
     * reflected here.
     */
    private Device currentDevice = Session.getInstance().getCurrentDevice();

    /**
     * The location switch goes straight to LocationHelper with no delay; updateRouteSwitch reads
     * the state back on resume.
     */
    CompoundButton.OnCheckedChangeListener locationSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
            Analytics.log("ENABLE_LOC", isChecked, true);
            locationHelper.setRecordingEnabled(isChecked);
        }
    };

    /**
     * Registered from onCreate to onDestroy, so events that arrive while the fragment is off
     * screen still update its views.
     */
    EventHub.Subscriber eventListener = new EventHub.Subscriber() {
        public void onEventMainThread(SubscriptionManager.PlanChangedEvent event) {
            refreshAll();
        }
        public void onEventMainThread(BillingHelper.PurchaseEvent event) {
            refreshAll();
        }
        public void onEventMainThread(DeviceNameEditor.NameChangedEvent event) {
            // Only renames of the local device are handled; all other device ids are ignored.
            if (event.deviceId.equals(VieApplication.getLocalDeviceId()))
                onSubscriptionRefreshed();
        }
        public void onEventMainThread(Prefs.PrefChangedEvent event) {
            // Writes the new username into the shared Device object before redrawing, so later
            // reads of currentDevice see it too.
            currentDevice.username = Prefs.getUsername();
            updateDeviceInfo();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which Android calls before onCreateView.
        layoutId = R.layout.fragment_me;
        EventHub.register(eventListener);
    }

    @Override
    public void onDestroy() {
        EventHub.unregister(eventListener);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        _subscriptionView.setIcon(R.drawable.ic_subscription);
        _subscriptionView.setText(R.string.subscription);
        _subscriptionView.enableSubIcon();
        _detectionView.setIcon(R.drawable.ic_detection);
        _detectionView.setText(R.string.motion_sound_detection);
        _geofencingView.setIcon(R.drawable.ic_geofencing);
        _geofencingView.setText(R.string.geo_fencing_title);
        // The geofencing entry is hidden entirely when DisplayUtils reports the feature disabled.
        ViewUtils.setVisible(_geofencingView, DisplayUtils.isGeofencingEnabled());
        _advancedView.setIcon(R.drawable.ic_advanced_settings);
        _advancedView.setText(R.string.me_settings);
        _routeView.setLeftDrawable(R.drawable.ic_location_config);
        _routeView.setTitle(R.string.location_recording);
        // The route control gets only the switch listener; ControlContainer's own click is not
        // bound here.
        _routeView.setSwitchClicked(locationSwitchListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The plan, trial, location and connection state may have changed in other activities, so
        // all four areas are redrawn.
        refreshAll();
        updateRouteSwitch();
        updateImproveArea();
        updateDeviceInfo();
    }

    @OnLongClick(R.id.avatar_iv)
    boolean avatarLongClick() {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @OnClick(R.id.subscription)
    void subscriptionClick() {
        IntentUtils.showSubscription(getContext(), 1);
    }

    @OnClick(R.id.detection)
    void detectionClick() {
        startActivity(new Intent(getContext(), DetectionActivity.class));
    }

    @OnClick(R.id.geofencing)
    void placeClick() {
        // Plans 0 to 2 see the geofencing intro, and plan 3 or higher opens geofencing for
        // currentDevice. Example: a plan of 2 shows the intro.
        if (subscriptionManager.getPlan() < 3)
            GeofenceNavigator.showIntro(getActivity());
        else
            IntentUtils.openGeofencing(getActivity(), currentDevice);
    }

    @OnClick(R.id.advanced)
    void advancedClick() {
        startActivity(new Intent(getContext(), AdvancedSettingsActivity.class));
    }

    @OnClick(R.id.connectivity)
    void connectivityClick() {
        startActivity(new Intent(getContext(), ConnectivityActivity.class));
    }

    @OnClick(R.id.free_try_bt)
    void freeTry() {
        IntentUtils.showSubscription(getContext(), 1);
    }

    @OnClick(R.id.avatar_edit)
    void editDeviceName() {
        DeviceNameEditor.edit(getContext());
    }

    void updateRouteSwitch() {
        _routeView.setSwitchChecked(locationHelper.isRecordingEnabled());
    }

    void updateImproveArea() {
        // Without the extended check, one helper decides visibility. With it, the area shows only
        // when improvement is available, not yet applied and possible on this device.
        if (!DisplayUtils.hasExtendedCheck()) {
            ViewUtils.setVisible(_improveArea, ConnectionHelper.shouldShowImprove());
        } else {
            ViewUtils.setVisible(_improveArea, ConnectionHelper.isImproveAvailable() && !ConnectionHelper.isImproved(getContext()) && ConnectionHelper.canImprove(getContext()));
        }
    }

    void updateSubscriptionUi() {
        int plan = subscriptionManager.getPlan();
        // Plans 1 to 3 get a tier badge and the "manage" label. Plan 0 and any unknown value clear
        // the badge with resource 0 and show "upgrade".
        switch (plan) {
            case 1:
                _subscriptionView.setSubIcon(R.drawable.silver_big);
                _upgradeTv.setText(R.string.me_manage);
                break;
            case 2:
                _subscriptionView.setSubIcon(R.drawable.gold_big);
                _upgradeTv.setText(R.string.me_manage);
                break;
            case 3:
                _subscriptionView.setSubIcon(R.drawable.platinum_big);
                _upgradeTv.setText(R.string.me_manage);
                break;
            case 0:
            default:
                _subscriptionView.setSubIcon(0);
                _upgradeTv.setText(R.string.me_upgrade);
        }
    }

    void updateDeviceInfo() {
        _deviceNameTv.setText(NameFormatter.format(currentDevice.name));
        _deviceTypeTv.setText(Session.getDeviceType());
        _usernameTv.setText(currentDevice.username);
    }

    void updateTryArea() {
        boolean show = subscriptionManager.isTrialAvailable();
        ViewUtils.setVisible(_tryArea, show);
    }

    void updateTryTexts() {
        // A trial plan of 3 uses the stealth-mode texts, and every other value falls back to the
        // gold texts.
        if (subscriptionManager.getTrialPlan() == 3) {
            _tryTitleTv.setText(R.string.try_now_free_trial);
            _tryDetailTv.setText(R.string.new_stealth_mode_detail);
        } else {
            _tryTitleTv.setText(R.string.try_now_free_trial_gold);
            _tryDetailTv.setText(R.string.gold_plan_feature_detail);
        }
    }

    /**
     * Covers only plan-dependent views; the switch, improve area and device info are refreshed
     * separately in onResume.
     */
    void refreshAll() {
        updateSubscriptionUi();
        updateTryTexts();
        updateTryArea();
    }

    public static class EmptyState {}

    void onSubscriptionRefreshed() {

    }
}
