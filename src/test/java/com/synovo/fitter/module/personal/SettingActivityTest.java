/*
 * Tests SettingActivity against the worker query across three paths. Logout goes through a confirm
 * dialog. The work switch restarts work directly when it starts off. When it starts on, the same
 * switch opens the stop settings instead. The logout test seeds the chat SDK with a user and an
 * open chat row in its DAO. It then expects the logout request, an emptied token, the login screen
 * and the chat's status dropping to 0. DAO calls run through inBackground, and waitFor repeats its
 * check until the chat's new status reaches the DAO.
 */
package com.synovo.fitter.module.personal;

import static com.landaria.echatsdk.EChatTestSupport.inBackground;
import static com.landaria.echatsdk.EChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.landaria.echatsdk.EChatTestSupport;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.model.UserInfo;
import com.landaria.echatsdk.datalib.entity.Chat;
import com.landaria.echatsdk.sdk.pro.ChatDao;
import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.login.LoginActivity;
import com.synovo.publicmodel.utils.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Every test waits for the worker query, so the switch and stop-time label reflect its reply
     * before they are read.
     */
    private SettingActivity open() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        backend.await("/v1/user/worker/query");
        return activity;
    }

    @Test
    public void logoutClosesTheChatsAndForgetsTheToken() throws Exception {
        // The chat SDK is configured before its user info and DAO are used.
        EChatTestSupport.configure(null);
        UserInfo user = new UserInfo();
        user.setUid("3001");
        EChatSDK.getInstance().setUserInfo(user);
        ChatDao dao = EChatCore.getInstance().getChatDao();
        Chat chat = new Chat();
        chat.setVisitorId("3001");
        chat.setCompanyId(1001L);
        // The chat starts with status 2 and visitor 3001, the same id as the SDK user, and must
        // read 0 after logout.
        chat.setChatStatus(2);
        inBackground(() -> dao.insertChat(chat));
        SettingActivity activity = open();
        AppPreference.setToken(activity, "sample-worker-token");

        activity.findViewById(R.id.btn_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        backend.await("/v1/user/worker/logout");
        // After logout the stored token is the empty string, not null.
        assertEquals("", AppPreference.getToken(activity));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The status change is not done when the login screen starts, so the check is polled until
        // the stored chat reads 0.
        waitFor(() -> inBackground(() -> dao.getChats("3001")).get(0).getChatStatus() == 0);
    }

    @Test
    public void startsWorkAgainFromTheSwitch() {
        backend.answer("/v1/user/worker/query", "{\"success\":true,\"code\":\"0x00000000\",\"context\":{\"userId\":3001,"
                + "\"workerType\":4,\"startWorkStatus\":2,\"startStopWorkDate\":\"2026-12-16\",\"endStopWorkDate\":\"2026-12-18\"}}");
        SettingActivity activity = open();
        Switch working = activity.findViewById(R.id.switch_worker);
        assertFalse(working.isChecked());
        assertEquals("停工时间:2026-12-16 ~ 2026-12-18", ((TextView) activity.findViewById(R.id.tv_worker_time)).getText().toString());

        // Clicking the off switch sends startWorkStatus=1, stores 1 as the worker state and hides
        // the stop period label.
        working.performClick();
        assertEquals("1", backend.await("/v1/user/worker/editStartWorkStatus").getRequestUrl().queryParameter("startWorkStatus"));
        assertEquals(1, AppPreference.getWorkerState(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_worker_time).getVisibility());
    }

    @Test
    public void stoppingWorkOpensTheStopSettings() {
        SettingActivity activity = open();
        Switch working = activity.findViewById(R.id.switch_worker);
        assertTrue(working.isChecked());
        // With the default reply the switch starts on, and clicking it opens
        // SetingWorkerStateActivity so a period and reason can be chosen.
        working.performClick();
        assertEquals(SetingWorkerStateActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
