/*
 * Robolectric tests that drive the SDK through EChatSDK's public calls, after
 * EChatTestSupport.configure has cleared and set the per-process config. They check the browser
 * page a chat opens (its path and the query parameters built from the user and the two config
 * objects), the toast and the lack of any navigation when no server is set, the unread total for
 * the current visitor, and that logout closes the stored chats and forgets the visitor id. Stored
 * chats are written and read through ChatDao on a background thread, and asynchronous results are
 * awaited by running the main looper.
 */
package com.landaria.echatsdk.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.landaria.echatsdk.EChatTestSupport;
import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.model.ChatParamConfig;
import com.landaria.echatsdk.core.model.ExtraParamConfig;
import com.landaria.echatsdk.core.model.UserInfo;
import com.landaria.echatsdk.datalib.entity.Chat;
import com.landaria.echatsdk.sdk.pro.ChatDao;
import com.landaria.echatsdk.ui.browser.normal.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static com.landaria.echatsdk.EChatTestSupport.inBackground;
import static com.landaria.echatsdk.EChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host app's chat entry (home, sign-in, web pages, settings) through EChatSDK as it calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class EChatSDKTest {

    /**
     * The name "Worker " + uid is what the first test expects to find in the page's name
     * parameter.
     */
    private static UserInfo user(String uid) {
        UserInfo user = new UserInfo();
        user.setUid(uid);
        user.setName("Worker " + uid);
        return user;
    }

    /**
     * In these tests a status of 2 is a chat stored as open, and 0 is the status every chat has
     * after closeAllChats.
     */
    private static Chat chat(String visitorId, long companyId, int unread, int status) {
        Chat chat = new Chat();
        chat.setVisitorId(visitorId);
        chat.setCompanyId(companyId);
        chat.setUnreadCount(unread);
        chat.setChatStatus(status);
        return chat;
    }

    @Test
    public void openChat_opensThePlatformsChatPageForTheVisitor() throws Exception {
        // Only the path and query of the opened page are asserted, not the host.
        EChatTestSupport.configure("http://127.0.0.1:9");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatParamConfig config = new ChatParamConfig();
        config.setEchatTag("install");
        config.setMyData("order=88");
        config.setVisEvt(Collections.singletonMap("eventId", "e1"));
        ExtraParamConfig extra = new ExtraParamConfig();
        extra.setFm(new HashMap<>(Collections.singletonMap("orderNum", "88")));

        EChatSDK.getInstance().setUserInfo(user("7"));
        EChatSDK.getInstance().openChat(activity, config, extra);

        // Robolectric records the started intent instead of launching the activity, so the page
        // URL can be read from its extra.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        Uri page = Uri.parse(started.getStringExtra(BrowserActivity.EXTRA_URL));
        assertEquals("/visitor/sdk/chat.html", page.getPath());
        assertEquals("7", page.getQueryParameter("visitorId"));
        assertEquals("Worker 7", page.getQueryParameter("name"));
        assertEquals(String.valueOf(EChatTestSupport.PLATFORM_ID), page.getQueryParameter("companyId"));
        assertEquals("install", page.getQueryParameter("echatTag"));
        assertEquals("order=88", page.getQueryParameter("myData"));
        // The map values are sent as JSON text in the query parameters.
        assertEquals("{\"eventId\":\"e1\"}", page.getQueryParameter("visEvt"));
        assertEquals("{\"orderNum\":\"88\"}", page.getQueryParameter("fm"));
        // The chat is stored as open for the visitor.
        ChatDao dao = EChatCore.getInstance().getChatDao();
        // The chat row is written asynchronously, so the test polls until it appears. Each check
        // runs the DAO query on a new thread.
        waitFor(() -> inBackground(() -> dao.getChat("7", EChatTestSupport.PLATFORM_ID)) != null);
        assertEquals(2, (int) inBackground(() -> dao.getChat("7", EChatTestSupport.PLATFORM_ID).getChatStatus()));
    }

    @Test
    public void openChat_withoutAChatServer_saysSoAndOpensNothing() throws Exception {
        // Passing null leaves the config empty after the earlier test's config has been cleared.
        EChatTestSupport.configure(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        EChatSDK.getInstance().openChat(activity, new ChatParamConfig(), null);
        // The toast may be posted to the main looper, so the test waits for it before asserting.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.echat_no_server),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadCount_addsUpTheVisitorsChats() throws Exception {
        EChatTestSupport.configure("http://127.0.0.1:9");
        EChatSDK.getInstance().setUserInfo(user("8"));
        ChatDao dao = EChatCore.getInstance().getChatDao();
        inBackground(() -> {
            // Visitor 8 has unread counts 2 and 3 in two companies, and visitor "other" has 4. The
            // total of 5 shows that only the current visitor's chats count, and that a chat with
            // status 0 still counts.
            dao.insertChat(chat("8", 1, 2, 2));
            dao.insertChat(chat("8", 2, 3, 0));
            return dao.insertChat(chat("other", 1, 4, 2));
        });

        assertEquals(5, (int) inBackground(() -> EChatSDK.getInstance().getAllUnreadCount()));
    }

    @Test
    public void logout_closesAllChatsAndForgetsTheVisitor() throws Exception {
        EChatTestSupport.configure("http://127.0.0.1:9");
        ICore core = EChatSDK.getInstance();
        core.setUserInfo(user("9"));
        ChatDao dao = EChatCore.getInstance().getChatDao();
        inBackground(() -> {
            dao.insertChat(chat("9", 1, 0, 2));
            return dao.insertChat(chat("9", 2, 0, 2));
        });
        // A lambda cannot assign to local variables, so the callback writes its result into this
        // array.
        final Object[] status = new Object[2];

        core.closeAllChats((ok, message) -> {
            status[0] = ok;
            status[1] = message;
        });
        // The user info is cleared right after the close is requested and before its callback
        // runs; the test expects visitor 9's chats to be closed anyway.
        core.clearUserInfo();
        waitFor(() -> status[0] != null);

        assertEquals(true, status[0]);
        // The message reports how many chats were closed, here both chats of visitor 9.
        assertEquals("closed 2 chats", status[1]);
        List<Chat> chats = inBackground(() -> dao.getChats("9"));
        // The rows are kept and only their status changes to 0.
        assertEquals(2, chats.size());
        for (Chat chat : chats) {
            assertEquals(0, chat.getChatStatus());
        }
        // Only checks that the visitor id is no longer "9"; it may be null or some other value.
        assertTrue(!"9".equals(EChatCore.getInstance().getVisitorId()));
    }
}
