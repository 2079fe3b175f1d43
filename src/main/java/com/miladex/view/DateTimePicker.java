/*
 * Horizontal layout that inflates a date picker and a 24-hour time picker and seeds both from an
 * internal Calendar, which holds the current time unless setDate is called. Every date or time
 * change is reported to the listener as one Date built from both pickers. Each change handler
 * reads the other picker's current value, so the reported Date always carries both parts. setDate
 * moves the calendar and re-seeds both pickers.
 */
package com.miladex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.miladex.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Combined date and time picker.
 */

public class DateTimePicker extends LinearLayout {
    @BindView(R.id.date_picker) DatePicker _datePicker;
    @BindView(R.id.time_picker) TimePicker _timePicker;

    public interface DateTimeListener {
        void onDateTimeSelected(Date dateTime);
    }

    private DateTimeListener dateTimeListener;
    /**
     * Used only to seed the pickers; user changes are not written back to it.
     */
    private Calendar calendar = Calendar.getInstance();

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_date_time_picker, this);
        ButterKnife.bind(this);

        // Both seeding steps run after ButterKnife.bind, because they use the bound picker fields.
        updateDate();

        updateTime();
    }

    private void updateDate() {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // init both sets the displayed date and installs the change listener, which is why setDate
        // can call this again to move the picker.
        _datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (dateTimeListener != null) {
                    // The legacy Date constructor takes the year minus 1900 and a zero-based
                    // month. The picker's month is already zero-based, so only the year is offset:
                    // a picker year Y becomes Y - 1900.
                    dateTimeListener.onDateTimeSelected(new Date(year - 1900, monthOfYear, dayOfMonth,
                            _timePicker.getCurrentHour(), _timePicker.getCurrentMinute()));
                }
            }
        });
    }

    private void updateTime() {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // The 24-hour mode matches Calendar.HOUR_OF_DAY, so hours stay in the range 0 to 23 both
        // in and out.
        _timePicker.setIs24HourView(true);
        _timePicker.setCurrentHour(hour);
        _timePicker.setCurrentMinute(minute);

        _timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                if (dateTimeListener != null) {
                    // The same year offset as in the date handler. The hour and minute come from
                    // this callback and the date comes from the date picker.
                    dateTimeListener.onDateTimeSelected(new Date(_datePicker.getYear() - 1900,
                            _datePicker.getMonth(),
                            _datePicker.getDayOfMonth(), hourOfDay, minute));
                }
            }
        });
    }

    /**
     * Calendar.setTime dereferences the date, so passing null throws NullPointerException.
     */
    public void setDate(Date date) {
        calendar.setTime(date);
        updateDate();
        updateTime();
    }

    /**
     * Null is allowed; both handlers check for it and then report nothing.
     */
    public void setDateTimeListener(DateTimeListener listener) {
        dateTimeListener = listener;
    }
}
