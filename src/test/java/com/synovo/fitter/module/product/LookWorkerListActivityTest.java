/*
 * Builds the member list from two TaskVO records parsed by Gson and passed as a serializable
 * ArrayList extra. It checks that a row shows the member's worker type and that tapping a row
 * opens the dialer for that member.
 */
package com.synovo.fitter.module.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.synovo.fitter.R;
import com.synovo.fitter.bean.TaskVO;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LookWorkerListActivityTest {

    @Test
    public void listsTheMembersAndDialsOne() {
        TaskVO[] members = new Gson().fromJson("[{\"userId\":\"3001\",\"userName\":\"王师傅\",\"userMobile\":\"13800000001\",\"workerTypeName\":\"主工匠\"},"
                + "{\"userId\":\"3002\",\"userName\":\"张师傅\",\"userMobile\":\"13800000002\",\"workerTypeName\":\"副工匠\"}]", TaskVO[].class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookWorkerListActivity.class)
                .putExtra("data", new ArrayList<>(Arrays.asList(members)));
        LookWorkerListActivity activity = Robolectric.buildActivity(LookWorkerListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // Row 1's hint shows the second member's worker type wrapped in parentheses.
        assertEquals("(副工匠)", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_hint)).getText().toString());
        // Clicking position 1 must produce ACTION_DIAL with a tel: URI of that same member's
        // mobile, so the dialer opens and no call is placed.
        list.performItemClick(null, 1, 1);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }
}
