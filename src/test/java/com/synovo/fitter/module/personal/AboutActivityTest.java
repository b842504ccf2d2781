/*
 * Opens the about screen, checks the version line, then opens the share dialog and taps the WeChat
 * choice. With no WeChat app on the test device, the dialog closes and no activity is started.
 */
package com.synovo.fitter.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.synovo.fitter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void showsTheVersionAndSharesToAnAbsentWeChat() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        // The expected text is the fixed label followed by version 1.0 as seen under Robolectric.
        assertEquals("版本号：1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());

        activity.findViewById(R.id.img_right).performClick();
        // The share dialog is the latest dialog after the top-right click.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.tv_weixin).performClick();
        assertFalse(share.isShowing());
        // A null here means the share handed nothing to another activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
