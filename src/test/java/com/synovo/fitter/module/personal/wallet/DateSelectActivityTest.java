/*
 * Tests the date range picker screen. It takes a start date, an end date and a type of 1 for a day
 * range, lets the user change either date through a dialog of number pickers, and returns the
 * range when tv_right is tapped. open builds the intent, pick sets one picker in the latest dialog
 * and confirms it, and done taps tv_right, checks RESULT_OK and returns the result intent. Tapping
 * tv_type switches to month mode, which returns type 2.
 */
package com.synovo.fitter.module.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;

import com.synovo.fitter.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DateSelectActivityTest {

    /**
     * The Intent names the activity explicitly. data and data2 are dates written like 2025-12-10,
     * or empty, and type 1 selects the day range mode.
     */
    private static DateSelectActivity open(String start, String end) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DateSelectActivity.class)
                .putExtra("data", start).putExtra("data2", end).putExtra("type", 1);
        return Robolectric.buildActivity(DateSelectActivity.class, intent).setup().get();
    }

    /**
     * Works on the most recent dialog, so it must follow the click that opens it; the other
     * pickers in that dialog keep their starting values.
     */
    private static void pick(int pickerId, int value) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(pickerId)).setValue(value);
        picker.findViewById(R.id.tv_confirm).performClick();
    }

    private static Intent done(DateSelectActivity activity) {
        activity.findViewById(R.id.tv_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void pickedRangeIsReturnedEarliestFirst() {
        DateSelectActivity activity = open("2025-12-10", "2025-12-20");
        activity.findViewById(R.id.edit2).performClick();
        // Setting the end date to day 5 of the same month gives 2025-12-05, earlier than the start
        // date 2025-12-10. The screen returns the earlier date first, so the two come back
        // swapped.
        pick(R.id.np_day, 5);
        Intent result = done(activity);
        assertEquals("2025-12-05", result.getStringExtra("data"));
        assertEquals("2025-12-10", result.getStringExtra("data2"));
        assertEquals(1, result.getIntExtra("type", 0));
    }

    @Test
    public void monthModeReturnsTheWholeMonth() {
        // Empty dates start the screen with no prior range.
        DateSelectActivity activity = open("", "");
        activity.findViewById(R.id.tv_type).performClick();
        activity.findViewById(R.id.edit1).performClick();
        // Sets month 2 without confirming; pick then sets the year to 2026 and confirms both.
        ShadowDialog.getLatestDialog().<NumberPicker>findViewById(R.id.np_month).setValue(2);
        pick(R.id.np_year, 2026);
        Intent result = done(activity);
        assertEquals("2026-02", result.getStringExtra("data"));
        // The end is the month's last day: 2026 is not a leap year, so February ends on the 28th.
        assertEquals("2026-02-28", result.getStringExtra("data2"));
        assertEquals(2, result.getIntExtra("type", 0));
    }

    @Test
    public void monthModeAfterADayRangeOpensOnThisYear() {
        DateSelectActivity activity = open("2025-12-10", "2025-12-20");
        activity.findViewById(R.id.tv_type).performClick();
        activity.findViewById(R.id.edit1).performClick();
        NumberPicker year = ShadowDialog.getLatestDialog().findViewById(R.id.np_year);
        // The day range's year is not carried into month mode, so the year picker starts on the
        // current year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), year.getValue());
    }

    @Test
    public void switchingTheModeReturnsNoHiddenDates() {
        DateSelectActivity activity = open("2025-12-10", "2025-12-20");
        activity.findViewById(R.id.tv_type).performClick();
        Intent result = done(activity);
        // After the mode switch, the dates given for the day range are dropped, so empty strings
        // come back.
        assertEquals("", result.getStringExtra("data"));
        assertEquals("", result.getStringExtra("data2"));
    }
}
