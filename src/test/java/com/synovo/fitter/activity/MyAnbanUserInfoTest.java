/*
 * Loads a member profile. The task_id extra 3002 is sent as userId in the info request and as _tk
 * in the comment list request, and the answered nick and skills fill the header views.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAnbanUserInfoTest {
    @Rule
    public OldLayer backend = new OldLayer();

    @Test
    public void showsAMembersProfileAndComments() {
        // Set before building, because the info request is made during setup and has to get this
        // member's reply.
        backend.answer("/worker/baseInfo", "{\"code\":0,\"content\":{\"userId\":3002,\"nick\":\"李师傅\","
                + "\"phone\":\"13800000002\",\"skillTitles\":\"墙纸铺贴\"}}");
        MyAnbanUserInfo activity = Robolectric.buildActivity(MyAnbanUserInfo.class,
                new Intent().putExtra("task_id", 3002)).setup().get();
        assertTrue(backend.await("/worker/baseInfo").getPath().contains("userId=3002"));
        assertTrue(backend.await("/comment/list").getPath().contains("_tk=3002"));
        assertEquals("李师傅", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        assertEquals("墙纸铺贴", ((TextView) activity.findViewById(R.id.skill)).getText().toString());
        assertTrue(OldLayer.shows(activity, "安装很仔细，准时上门"));
    }
}
