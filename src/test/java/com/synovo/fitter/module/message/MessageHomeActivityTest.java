/*
 * Checks that the message home activity fetches the unread counts per kind when it starts. A
 * nonzero count shows as a visible badge with the number, and a zero count hides the badge.
 * Tapping a kind's layout opens the message list with that kind's number in the "data" extra.
 */
package com.synovo.fitter.module.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageHomeActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsTheUnreadCountsAndOpensAKindOfMessages() {
        MessageHomeActivity activity = Robolectric.setupActivity(MessageHomeActivity.class);
        backend.await("/v1/user/worker/unreadCountWorker");
        TextView system = activity.findViewById(R.id.tv_system_num);
        assertEquals(View.VISIBLE, system.getVisibility());
        assertEquals("2", system.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_order_num).getVisibility());

        activity.findViewById(R.id.layout_order).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), list.getComponent().getClassName());
        // Order messages are kind 2, the same number MessageListActivityTest opens to get the
        // order message title.
        assertEquals(2, list.getIntExtra("data", 0));
    }
}
