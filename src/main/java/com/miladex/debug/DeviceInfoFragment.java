/*
 * Shows a text report about the device. The layout id is set in onCreate, the text view is bound
 * in onViewCreated, and then showDeviceInfo fills it with the shared device info plus build,
 * screen, orientation and last video resolution lines.
 */
package com.miladex.debug;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miladex.R;
import com.miladex.base.VieApplication;
import com.miladex.base.InfoBuilder;
import com.miladex.base.App;
import com.miladex.base.DisplayUtils;
import com.miladex.base.BaseFragment;

public class DeviceInfoFragment extends BaseFragment {

    @BindView(R.id.info_tv)
    TextView _infoTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is set before the view is created, so that the fragment inflates this layout.
        layoutId = R.layout.fragment_device_info;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // This must run after the bind call, since it writes into _infoTv.
        showDeviceInfo();
    }

    private void showDeviceInfo() {
        // The builder returned by the shared helper is extended in place with the extra section
        // below.
        StringBuilder info = InfoBuilder.getDeviceInfo(getContext());
        info.append("\n----------Extra info-----------\n");
        info.append(String.format("OS info: %s, %s, %s, %s, %s\n", Build.FINGERPRINT, Build.BOARD, Build.BRAND, Build.HARDWARE, Build.SERIAL));
        // The width and height are cast to int, so a fractional size such as 1080.0 prints as
        // 1080.
        info.append(String.format("Screen resolution: %dx%d, Density: %.2f\n", (int)DisplayUtils.getScreenWidth(), (int)DisplayUtils.getScreenHeight(), DisplayUtils.getDensity()));
        info.append(String.format("Orientation: %d isPortraitMode: %b\n", App.getAppContext().getResources().getConfiguration().orientation, DisplayUtils.isPortraitMode()));
        // The host's application object must be a VieApplication; if the field is null, %s prints
        // "null".
        info.append(String.format("Last received video resolution: %s\n", ((VieApplication)getActivity().getApplication()).lastVideoResolution));
        _infoTv.setText(info.toString());
    }
}
