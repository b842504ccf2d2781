/*
 * Covers the screen shown after an application. Given an order id, an amount and a photo standard,
 * it forwards all three to the reward application screen and closes itself. With data3 set to
 * true, it shows a still-uploading notice, hides the bottom bar and closes on OK.
 */
package com.synovo.fitter.module.order.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplySuccessActivityTest {

    @Test
    public void goesOnToTheRewardApplication() {
        ApplySuccessActivity activity = Robolectric.buildActivity(ApplySuccessActivity.class, new Intent()
                .putExtra("id", "20001").putExtra("data", 20f).putExtra("data2", "整体效果照 + 挂钩特写")).setup().get();
        activity.findViewById(R.id.btn_commit).performClick();

        // The started intent is inspected without running the next screen.
        Intent reward = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyRewardActivity.class.getName(), reward.getComponent().getClassName());
        assertEquals("20001", reward.getStringExtra("id"));
        // The float extra is compared with zero tolerance, and the default 0 appears only if data
        // was missing.
        assertEquals(20f, reward.getFloatExtra("data", 0), 0);
        assertEquals("整体效果照 + 挂钩特写", reward.getStringExtra("data2"));
        // Starting the next screen also finishes this one.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVideoStillUploadingIsSaid() {
        ApplySuccessActivity activity = Robolectric.buildActivity(ApplySuccessActivity.class,
                new Intent().putExtra("data3", true)).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.tv_remind)).getText().toString().contains("视频还在上传中"));
        // In the uploading case the bottom layout is GONE, so the forward button cannot be
        // reached.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_bottom).getVisibility());
        activity.findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
    }
}
