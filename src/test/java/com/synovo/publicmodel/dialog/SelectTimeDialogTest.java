package com.synovo.publicmodel.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.synovo.publicmodel.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectTimeDialogTest {
    @Test
    public void picksADayAndAnHourSlot() {
        String[] picked = new String[3];
        SelectTimeDialog dialog = new SelectTimeDialog(Robolectric.buildActivity(AppCompatActivity.class).setup().get(),
                (start, end, text) -> {
                    picked[0] = start;
                    picked[1] = end;
                    picked[2] = text;
                });
        dialog.show();
        ListView days = dialog.findViewById(R.id.list_date);
        days.performItemClick(null, 1, 1);
        ListView hours = dialog.findViewById(R.id.list_time);
        hours.performItemClick(null, 2, 2);

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        String day = new SimpleDateFormat("yyyy-MM-dd ").format(tomorrow.getTime());
        assertEquals(day + "10:00", picked[0]);
        assertEquals(day + "11:00", picked[1]);
        assertEquals("明天（10:00-11:00）", picked[2]);
        assertFalse(dialog.isShowing());
    }
}
