/*
 * Shows OrderNextRemindDialog for a next-order bean parsed from JSON. It checks that the dialog
 * shows the contact name, and that its tv_cancel view starts a call to the contact.
 */
package com.synovo.fitter.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.OrderNextRemindBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderNextRemindDialogTest {
    @Test
    public void callsTheOwnerOfTheNextOrderWithTheExtension() {
        AppCompatActivity screen = Host.screen();
        // Host.bean parses the JSON with Gson, as the bean would arrive from the server.
        OrderNextRemindBean next = Host.bean("{\"type\":2,\"annotation\":\"距上门不足1小时\",\"serviceTime\":\"12-16 10:00\","
                + "\"serviceAddress\":\"教工路 18 号 4 单元 602\",\"contactName\":\"周女士\",\"contactPhone\":\"17100000005\",\"extensionNumber\":\"8055\"}",
                OrderNextRemindBean.class);
        OrderNextRemindDialog dialog = new OrderNextRemindDialog(screen, next);
        dialog.show();
        assertEquals("周女士", ((TextView) dialog.findViewById(R.id.tv_user_name)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();

        // The tel URI joins contactPhone and extensionNumber with a comma, so the extension 8055
        // follows the phone number; in a dial string a comma is a pause before the extension
        // digits.
        assertEquals("tel:17100000005,8055", shadowOf(screen).getNextStartedActivity().getData().toString());
    }
}
