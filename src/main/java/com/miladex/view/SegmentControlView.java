/*
 * Row of up to four buttons, each tied to a fragment. Tapping a different button notifies the
 * listener, shows the new fragment through FragmentUtils with a direction set by whether the index
 * moves left or right, then restyles every button. Buttons split the screen width minus side
 * padding equally. The first button gets a left-corner background, the last a right-corner one,
 * and those between a center one. Each button after the first overlaps its left neighbour by the
 * border width.
 */
package com.miladex.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.miladex.R;
import com.miladex.base.AppResources;
import com.miladex.base.DeviceHelper;
import com.miladex.util.FragmentUtils;
import com.miladex.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SegmentControlView extends LinearLayout {
    /**
     * Starts at 0, so the first segment added counts as selected. Its fragment must be shown by
     * the owner, because addSegment performs no fragment transaction.
     */
    private int selectedIndex = 0; // current selection
    /**
     * fragments, titles and buttons are parallel lists. addSegment appends to all three, so index
     * i names the same segment in each.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    private List<Button> buttons;
    SelectionChangeListener selectionListener;

    public interface SelectionChangeListener {
        void onSelectionChanged(int oldSel, int newSel);
    }

    public SegmentControlView(Context context) {
        this(context, null);
    }

    public SegmentControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLists();
    }

    public void setSelectionChangeListener(SelectionChangeListener listener) {
        selectionListener = listener;
    }

    // add a tab entry
    public void addSegment(String title, Fragment fragment) {
        // A segment with an empty or null title, or a null fragment, is dropped silently and gets
        // no button.
        if (TextUtils.isEmpty(title) || fragment == null)
            return;
        // A fifth or later segment is ignored.
        if (fragments.size() >= 4)
            return;  // can't have more than 4 segments

        titles.add(title);
        fragments.add(fragment);

        // Must come after titles.add, because createButton reads the last title.
        addButton();
    }

    public Fragment getCurrentFragment() {
        return getFragment(selectedIndex);
    }

    /**
     * Out-of-range indexes return null instead of throwing.
     */
    public Fragment getFragment(int index) {
        if (index < 0 || index >= fragments.size())
            return null;
        else
            return fragments.get(index);
    }

    private void initLists() {
        fragments = new ArrayList<Fragment>();
        titles = new ArrayList<String>();
        buttons = new ArrayList<Button>();
    }

    private void addButton() {
        // createButton appends the new button to buttons before returning, so a size of 1 below
        // means this is the first button.
        Button btn = createButton();
        addView(btn);

        // The first button is drawn selected, with white text and the selected left background,
        // because selectedIndex starts at 0.
        if (buttons.size() == 1) {
            // 1st button
            ViewUtils.setTextColorRes(btn, R.color.text_white);
            setLeftStyle(btn, true);
        } else {
            // 2nd button or above
            ViewUtils.setTextColorRes(btn, R.color.gmail_blue);
            // The new button is last, so it gets the right-corner style, drawn unselected.
            setRightStyle(btn, false);
            setSegmentMargin(btn);

            // update non-selected layout style
            // set width
            for (int i = 0; i < buttons.size() - 1; i++) {
                Button b = buttons.get(i);
                b.setLayoutParams(new LayoutParams(
                        getBtnWidth(), getBtnHeight()));
                if (i != 0) {
                    setCenterStyle(b, (i == selectedIndex));
                    setSegmentMargin(b);
                }
            }
        }
    }

    private Button createButton() {
        Button btn = new Button(getContext());
        buttons.add(btn);

        // The last title is the one just added by addSegment.
        btn.setText(titles.get(titles.size() - 1));
        btn.setLayoutParams(new LayoutParams(
                getBtnWidth(), getBtnHeight()));
        btn.setPadding(0, 0, 0, 0);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        btn.setOnClickListener(buttonClickListener);
        return btn;
    }

    private OnClickListener buttonClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The button's position in buttons is also its index in fragments.
            int index = buttons.indexOf(view);
            selectSegment(index);
        }
    };

    /**
     * Each button is restyled by its position: first gets left corners, last gets right corners,
     * and any others get the center style. Only the selected button gets white text.
     */
    private void refreshButtons() {
        for(int i = 0; i < buttons.size(); i++) {
            Button b = buttons.get(i);
            boolean selected = (i == selectedIndex);
            if (i == 0)
                setLeftStyle(b, selected);
            else if (i == buttons.size() - 1)
                setRightStyle(b, selected);
            else
                setCenterStyle(b, selected);

            ViewUtils.setTextColorRes(b, selected ? R.color.text_white : R.color.gmail_blue);
        }
    }

    // swap visibility of the fragment
    private void selectSegment(int index) {
        // Tapping the current segment does nothing, not even a listener call.
        if (index == selectedIndex)
            return;

        // Called while selectedIndex still holds the old value, so getFragment(oldSel) inside the
        // listener returns the fragment being left.
        if (selectionListener != null) {
            // notify listener
            selectionListener.onSelectionChanged(selectedIndex, index);
        }

        Fragment oldFrag = fragments.get(selectedIndex);
        Fragment newFrag = fragments.get(index);

        // Moving to a lower index uses the backward transition; any other move uses the forward
        // one.
        if (index < selectedIndex) {
            // The activity comes from the old fragment, which must therefore be attached.
            FragmentUtils.showFragmentBackward(oldFrag.getActivity(), newFrag);
        } else {
            FragmentUtils.showFragmentForward(oldFrag.getActivity(), newFrag);
        }

        // Updated after the fragment swap so refreshButtons highlights the new segment.
        selectedIndex = index;
        refreshButtons();
    }

    private void setCenterStyle(Button btn, boolean selected) {
        if (selected)
            btn.setBackgroundResource(R.drawable.bg_segment_center_selected);
        else
            btn.setBackgroundResource(R.drawable.bg_segment_center);
    }

    private void setLeftStyle(Button btn, boolean selected) {
        if (selected)
            btn.setBackgroundResource(R.drawable.bg_segment_corner_left_selected);
        else
            btn.setBackgroundResource(R.drawable.bg_segment_corner_left);
    }

    private void setRightStyle(Button btn, boolean selected) {
        if (selected)
            btn.setBackgroundResource(R.drawable.bg_segment_corner_right_selected);
        else
            btn.setBackgroundResource(R.drawable.bg_segment_corner_right);
    }

    private int getBtnHeight() {
        return AppResources.getDimensionPixelSize(R.dimen.control_button_height);
    }

    private int getBtnWidth() {
        // Always called after createButton has appended to buttons, so the divisor is at least 1.
        // Integer division drops any leftover pixels.
        return ((int) DeviceHelper.getScreenWidth() - getPadding() * 2) / buttons.size();
    }


    // left and right padding
    private int getPadding() {
        return AppResources.getDimensionPixelSize(R.dimen.control_button_padding);
    }

    private void setSegmentMargin(Button btn) {
        // A negative left margin of one border width makes neighbouring buttons overlap, so their
        // shared edge shows one border instead of two.
        int negative = -AppResources.getDimensionPixelSize(R.dimen.segment_control_border_width);
        LayoutParams params = (LayoutParams)btn.getLayoutParams();
        // Changes the button's current params in place.
        params.setMargins(negative, 0, 0, 0);
    }
}
