/*
 * Checks that PushSetActivity loads each reminder switch from the worker query and saves all of
 * them through editWorkerRemindById when the title's right action is clicked. Saved parameters use
 * 1 for on and 2 for off. Turning the grab switch off yields grabOrderRemind=2, while the
 * untouched dispatch switch stays pandanRemind=1. The second test feeds a query with two reminders
 * at 2 and confirms they are sent back unchanged.
 */
package com.synovo.fitter.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import okhttp3.HttpUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushSetActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void savesTheOrderPushChoices() {
        PushSetActivity activity = Robolectric.setupActivity(PushSetActivity.class);
        // Waiting for the query means the switches have been set from its reply before they are
        // read.
        backend.await("/v1/user/worker/query");
        Switch grab = activity.findViewById(R.id.switch_push_grab);
        assertTrue(grab.isChecked());
        assertTrue(((Switch) activity.findViewById(R.id.switch_push_paidan)).isChecked());

        grab.setChecked(false);
        activity.findViewById(R.id.tv_right).performClick();
        HttpUrl save = backend.await("/v1/user/worker/editWorkerRemindById").getRequestUrl();
        // The id comes from the worker query's default reply.
        assertEquals("3001", save.queryParameter("id"));
        assertEquals("2", save.queryParameter("grabOrderRemind"));
        assertEquals("1", save.queryParameter("pandanRemind"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savesTheSwitchesThatStayedOff() {
        backend.answer("/v1/user/worker/query", "{\"success\":true,\"code\":\"0x00000000\",\"context\":"
                + "{\"id\":\"3001\",\"reservationExceptionRemind\":2,\"orderCommentRemind\":2}}");
        PushSetActivity activity = Robolectric.setupActivity(PushSetActivity.class);
        backend.await("/v1/user/worker/query");
        activity.findViewById(R.id.tv_right).performClick();
        HttpUrl save = backend.await("/v1/user/worker/editWorkerRemindById").getRequestUrl();
        assertEquals("2", save.queryParameter("reservationExceptionRemind"));
        assertEquals("2", save.queryParameter("orderCommentRemind"));
    }
}
