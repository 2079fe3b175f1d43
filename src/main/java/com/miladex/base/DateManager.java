/*
 * Limits the app to a fixed window of calendar dates, with an upper bound that depends on
 * VDevice.isChinaBuild. isValid compares the current time with both bounds and records the outcome
 * in the shared _dateStatus. checkValid additionally logs out and stops the background service
 * when the time is outside the window. shouldStart reads the status left by the most recent check.
 */
package com.miladex.base;

import android.app.Activity;

import com.miladex.R;
import com.miladex.util.ActivityHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateManager {

    public final static int DATE_VALID = 0;
    public final static int DATE_EARLY = 1;
    public final static int DATE_EXPIRED = 2;

    private static final Date MAX_DATE;
    private static final Date MIN_DATE;

    static {
        if (VDevice.isChinaBuild()) {
            MAX_DATE = new GregorianCalendar(2015, Calendar.SEPTEMBER, 31).getTime();
        } else {
            MAX_DATE = new GregorianCalendar(2016, Calendar.JULY, 30).getTime();
        }
        MIN_DATE = new GregorianCalendar(2013, Calendar.OCTOBER, 1).getTime();
    }

    /**
     * Defaults to DATE_VALID, so shouldStart returns true until isValid has run at least once.
     */
    private static int _dateStatus = DATE_VALID;

    /**
     * Check if the date is within valid period. If not, manually trigger logout to return
     * to login screen, also stop the background service if it was started.
     *
     * @return DATE_VALID, DATE_EARLY, DATE_EXPIRED
     */
    public static int checkValid(Activity activity) {
        if (!isValid()) {
            ((VieApplication) VApplication.context()).doLogout();
            ActivityHelper.stopBGService(activity);
        }
        return _dateStatus;
    }

    public static boolean isValid() {
        boolean valid = true;
        Calendar c = Calendar.getInstance();
        Date now = c.getTime();
        // Both bounds are exclusive tests, so a time exactly equal to either bound counts as
        // valid.
        if (now.before(MIN_DATE)) {
            _dateStatus = DATE_EARLY;
            valid = false;
        } else if (now.after(MAX_DATE)) {
            _dateStatus = DATE_EXPIRED;
            valid = false;
        } else {
            _dateStatus = DATE_VALID;
        }
        return valid;
    }

    public static void showOutdateToast() {
        VApplication.showToast(R.string.app_outdated);
    }

    /**
     * Does not re-read the clock; the result reflects the last isValid or checkValid call.
     */
    public static boolean shouldStart() {
        return _dateStatus == DATE_VALID;
    }

}
