/*
 * Header view for the cloud file list. It inflates its layout into itself, binds a summary label
 * and a button, and hides itself entirely unless the device feature check passes. Tapping the
 * button posts a SeeOtherEvent of type 0 on the event bus for whichever subscriber handles it.
 */
package com.miladex.storage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.miladex.R;
import com.miladex.base.DeviceHelper;
import com.miladex.event.EventBus;
import com.miladex.util.ViewUtils;

public class HeaderView extends FrameLayout {
    @BindView(R.id.summary)
    TextView _summaryTv;
    @BindView(R.id.view)
    Button _seeOtherBt;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_cloud_header, this, true);
        ButterKnife.bind(this);
        ViewUtils.setVisible(this, DeviceHelper.isFeatureEnabled());
    }

    @OnClick(R.id.view)
    protected void onButtonClicked(View view) {
        EventBus.post(new SeeOtherEvent(0));
    }

    /**
     * An inner, non-static class, so each event holds a reference to the header that created it.
     */
    public class SeeOtherEvent {
        public int type;
        public SeeOtherEvent(int type) {
            this.type = type;
        }
    }
}
