/*
 * Action bar shown during multi-selection. It displays the selected count and turns cancel, delete
 * and upload taps into a SelectionActionEvent on the event bus. The upload button starts visible
 * only when the device feature check passes, and callers can later toggle it and the vertical
 * divider.
 */
package com.miladex.storage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.miladex.R;
import com.miladex.base.DeviceHelper;
import com.miladex.event.EventBus;
import com.miladex.util.ViewUtils;

public class MultiSelectionBar extends LinearLayout {
    @BindView(R.id.count_tv) TextView _countTv;
    @BindView(R.id.upload) ImageView _uploadBt;
    @BindView(R.id.vertical_bar) TextView _verticalBar;

    public MultiSelectionBar(Context context) {
        this(context, null);
    }

    public MultiSelectionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        inflate(getContext(), R.layout.view_multiselection_bar, this);
        ButterKnife.bind(this);

        ViewUtils.setVisible(_uploadBt, DeviceHelper.isFeatureEnabled());
    }
    
    public void setCount(int count) {
        _countTv.setText(Integer.toString(count));
    }

    @OnClick({R.id.cancel, R.id.delete, R.id.upload})
    public void onButtonClicked(View view) {
        // 0: cancel, 1: delete, 2: upload
        int action = 0;
        // Any clicked view other than delete or upload, which among the bound ids means cancel,
        // keeps action 0.
        switch (view.getId()) {
            case R.id.delete: action = 1; break;
            case R.id.upload: action = 2; break;
            default: break;
        }
        EventBus.post(new SelectionActionEvent(action));
    }

    public void setUploadBtVis(boolean vis) {
        ViewUtils.setVisible(_uploadBt, vis);
    }

    public void setVerticalBarVis(boolean vis) {
        ViewUtils.setVisible(_verticalBar, vis);
    }

    public class SelectionActionEvent {
        public int action;
        /**
         * Set to the outer bar, so subscribers can tell which bar sent the event when several
         * exist.
         */
        public MultiSelectionBar bar;

        public SelectionActionEvent(int action) {
            this.action = action;
            bar = MultiSelectionBar.this;
        }
    }
}
