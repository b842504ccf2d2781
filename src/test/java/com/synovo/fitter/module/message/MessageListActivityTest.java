/*
 * Opens the message list for one kind through its "data" extra and checks which requests that kind
 * sends and where each row leads. For kind 2 the list asks to remove the unread mark for the kind
 * and pages its messages from page 1. Each of its rows is routed by what it refers to: an order, a
 * merchant invitation or a suggestion reply. Kind 4 is loaded from the home paging endpoint
 * instead, sends no unread removal and its rows start nothing.
 */
package com.synovo.fitter.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.Ui;
import com.synovo.fitter.R;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.fitter.module.personal.SuggestReplyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Puts the kind number in the "data" extra and runs setup, which takes the activity through
     * create, start and resume, so its startup loading has begun when this returns.
     */
    private MessageListActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class).putExtra("data", type);
        return Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
    }

    /**
     * Returns the next intent the activity started, or null when the click started none; the
     * reward case relies on that null.
     */
    private Intent click(MessageListActivity activity, int position) {
        Ui.row(activity.findViewById(R.id.list), position).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void marksTheKindReadListsItsMessagesAndOpensWhatEachIsAbout() {
        MessageListActivity activity = open(2);
        // Both startup requests carry the kind as a query parameter, and the first page requested
        // is page 1.
        assertTrue(backend.await("/v1/user/worker/removeUnreadMessage").getPath().contains("type=2"));
        assertTrue(backend.await("/v1/user/worker/noticeMessagePage").getPath().contains("type=2&pageNo=1"));
        assertEquals("订单消息", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        View row = Ui.row(activity.findViewById(R.id.list), 0);
        assertEquals("订单 SO202612150001 客户已确认上门时间，请按时上门", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        Intent order = click(activity, 0);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("20001", order.getStringExtra("id"));
        Intent invite = click(activity, 1);
        assertEquals(MerchantInviteDetailActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(6001L, invite.getLongExtra("id", 0));
        assertEquals("美家窗饰", invite.getStringExtra("data2"));
        Intent reply = click(activity, 2);
        assertEquals(SuggestReplyActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("9001", reply.getStringExtra("id"));
    }

    @Test
    public void rewardMessagesComeFromTheHomePagingAndOpenNothing() {
        MessageListActivity activity = open(4);
        assertTrue(backend.await("/v1/notice/message/homePaging").getPath().contains("type=4"));
        assertEquals("奖惩消息", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // For kind 4 no unread removal request is recorded at all.
        assertNull(backend.find("removeUnreadMessage"));
        assertNull(click(activity, 0));
    }
}
