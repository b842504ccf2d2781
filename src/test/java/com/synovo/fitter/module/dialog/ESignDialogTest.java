/*
 * Shows an ESignDialog with type 2 and a contract URL. It checks that the dialog hides its cancel
 * button and cannot be cancelled, and that its main button opens WebViewActivity and closes the
 * dialog.
 */
package com.synovo.fitter.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.synovo.fitter.R;
import com.synovo.fitter.module.main.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ESignDialogTest {
    @Test
    public void mandatorySigningOpensTheSigningPage() {
        AppCompatActivity screen = Host.screen();
        // Type 2 is the mandatory case the assertions below check: no cancel button and no
        // back-out.
        ESignDialog dialog = new ESignDialog(screen, 2, "https://esign.example/contract/3001");
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.btn).performClick();

        assertEquals(WebViewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }
}
