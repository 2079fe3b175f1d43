/*
 * Shows the resolution choices from ResolutionSettings as radio buttons in a scrollable view and
 * writes the chosen one back. The layout supplies the buttons. populateOptions labels them in
 * order and checks the stored index, and setSelected maps the checked button back to its position.
 */
package com.miladex.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.miladex.R;
import com.miladex.base.ResolutionSettings;

public class ResolutionOptionsView extends ScrollView {
    @BindView(R.id.res_group) RadioGroup _group;

    public ResolutionOptionsView(Context context) {
        this(context, null);
    }

    public ResolutionOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.dialog_resolution_options, this);
        ButterKnife.bind(this);
        populateOptions();
    }

    /**
     * The group must hold at least getResolutionCount() radio buttons, and the stored index must
     * be one of them. Button i shows label i.
     */
    public void populateOptions() {
        int resCount = ResolutionSettings.getResolutionCount();
        for (int i = 0; i < resCount; i++) {
            RadioButton btn = (RadioButton) _group.getChildAt(i);
            btn.setText(ResolutionSettings.getResolutionLabel(i));
        }
        int current = ResolutionSettings.getResolutionIndex();
        RadioButton btn = (RadioButton) _group.getChildAt(current);
        btn.setChecked(true);
    }

    // Stores the index of the checked option, or 0 if none matches
    public void setSelected() {
        // Example: with the third button checked, the loop stops at i = 2 and stores 2.
        int selectedId = _group.getCheckedRadioButtonId();
        int selected = 0;
        final int count = _group.getChildCount();
        for (int i = 0; i < count; i++) {
            if (_group.getChildAt(i).getId() == selectedId) {
                selected = i;
                break;
            }
        }
        ResolutionSettings.setResolutionIndex(selected);
    }
}
