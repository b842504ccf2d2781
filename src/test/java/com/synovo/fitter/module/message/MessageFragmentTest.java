/*
 * Drives the message fragment inside a bare host activity through both of its tabs. The first tab
 * lists grouped messages loaded from the group page endpoint. Clicking a message row must post a
 * read request for that message and then start the order detail for the order it refers to.
 * Checking the second radio button shows the notice list, whose rows start the notice detail with
 * the notice's id as a long.
 */
package com.synovo.fitter.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioButton;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.Ui;
import com.synovo.fitter.R;
import com.synovo.fitter.module.order.OrderDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void readsAMessageAndOpensANotice() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment synchronously, so its views exist before the test looks
        // them up through the host's content view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageFragment()).commitNow();
        backend.await("/v1/notice/message/groupPage");
        assertEquals("订单消息", ((TextView) Ui.row(host.findViewById(R.id.list), 0).findViewById(R.id.tv_type)).getText().toString());
        Ui.row(host.findViewById(R.id.list), 0).performClick();
        // The message id 801 is part of the read request's path, not a query parameter.
        backend.await("/v1/notice/message/read/801");
        Intent order = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("20001", order.getStringExtra("id"));

        ((RadioButton) host.findViewById(R.id.rb_2)).setChecked(true);
        // Switching to the second tab loads the notice page, which fills the list the next click
        // reads.
        backend.await("/v1/notice/broadcast/queryNoticePage");
        Ui.row(host.findViewById(R.id.plv_advice), 0).performClick();
        Intent notice = shadowOf(host).getNextStartedActivity();
        assertEquals(AdviceDetailActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(11L, notice.getLongExtra("id", 0));
    }
}
