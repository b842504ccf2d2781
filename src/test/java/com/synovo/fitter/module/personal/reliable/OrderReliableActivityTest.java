/*
 * Opens the order list behind the reliability score and waits for its query. It then checks that
 * the shown texts include a label, an order number, and an address whose last part is masked.
 */
package com.synovo.fitter.module.personal.reliable;

import static org.junit.Assert.assertTrue;

import com.synovo.fitter.Backend;
import com.synovo.fitter.module.personal.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderReliableActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void listsTheOrdersWithTheAddressMasked() {
        OrderReliableActivity activity = Robolectric.setupActivity(OrderReliableActivity.class);
        backend.await("/v1/worker/reliable/queryReliableDetails");
        String shown = Screen.texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("准时上门: "));
        assertTrue(shown, shown.contains("SO202612150001"));
        // The expected address ends in four asterisks where its last part would be.
        assertTrue(shown, shown.contains("古墩路 88 号 3 栋 ****"));
    }
}
