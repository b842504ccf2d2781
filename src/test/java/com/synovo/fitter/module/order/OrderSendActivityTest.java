/*
 * Checks that tapping an order on the send-order screen hands it to the chat as a card. The screen
 * loads the ALL list as type=5, and a row tap asks for a card token for that order. The screen
 * then broadcasts an intent with the order number, the contact line and a value built from
 * Config.cardFundOrder plus the token, and finishes.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.publicmodel.enums.AbkEnums;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderSendActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void tappedOrderIsSentToTheChatAsACard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSendActivity.class)
                .putExtra("type", AbkEnums.OrderTypeStateEnum.ALL.getValue());
        OrderSendActivity activity = Robolectric.buildActivity(OrderSendActivity.class, intent).setup().get();
        // The row is tapped only after the list answer is in, so row 0 exists.
        backend.await("/v1/order/service/list?type=5&pageNo=1");
        View list = activity.findViewById(R.id.list);
        Rows.row(list, 0).performClick();
        // The token request names the tapped order, 20001, and the broadcast follows its answer.
        backend.await("/v1/udesk/createCardToken?orderDetailsId=20001");

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the most recent broadcast is checked.
        Intent card = sent.get(sent.size() - 1);
        assertEquals("com.broadcast.action.send.order", card.getAction());
        assertEquals("SO202612150001", card.getStringExtra("id"));
        // data3 joins the contact's name and phone with one space.
        assertEquals("李女士 13900000001", card.getStringExtra("data3"));
        // data4 is Config.cardFundOrder with the token from the answer appended.
        assertEquals(Config.cardFundOrder + "card-7f3a20001", card.getStringExtra("data4"));
        assertTrue(activity.isFinishing());
    }
}
