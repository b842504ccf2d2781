/*
 * Opens the team screen with task_id 12, which it sends as cropsId. It then checks the team name
 * and the member count of two from the reply, and the intent a list row starts.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAnBanRoomActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    @Test
    public void showsTheTeamAndOpensAMember() {
        MyAnBanRoomActivity activity = Robolectric.buildActivity(MyAnBanRoomActivity.class,
                new Intent().putExtra("task_id", 12)).setup().get();
        assertTrue(backend.await("/worker/corpsInfo").getPath().contains("cropsId=12"));
        assertEquals("西湖安装队", ((TextView) activity.findViewById(R.id.room_name)).getText().toString());
        assertEquals("2人", ((TextView) activity.findViewById(R.id.member)).getText().toString());

        ListView list = (ListView) activity.findViewById(R.id.list);
        // Position 1 is the second row; that member's id 3002 is passed to the profile screen
        // under the task_id key.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent member = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyAnbanUserInfo.class.getName(), member.getComponent().getClassName());
        assertEquals(3002, member.getIntExtra("task_id", 0));
    }
}
