/*
 * Shows BaoxianDialog with prices 2 and 1.5, and checks that the price line shows each with one
 * decimal. It then checks that the rule link opens a page carrying Config.insuranceTerm as data,
 * and that the right button answers ok and closes the dialog.
 */
package com.synovo.fitter.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaoxianDialogTest {
    @Test
    public void acceptsTheInsuranceAfterShowingItsTerms() {
        AppCompatActivity screen = Host.screen();
        // A one-slot array lets the lambda record what the dialog passes back.
        String[] answer = {null};
        BaoxianDialog dialog = new BaoxianDialog(screen, 2f, 1.5f, data -> answer[0] = data);
        dialog.show();
        assertEquals("测量单：2.0元/单    安装单：1.5元/单", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        dialog.findViewById(R.id.tv_rule).performClick();
        assertEquals(Config.insuranceTerm, shadowOf(screen).getNextStartedActivity().getStringExtra("data"));
        dialog.findViewById(R.id.btn_right).performClick();

        assertEquals("ok", answer[0]);
        assertFalse(dialog.isShowing());
    }
}
