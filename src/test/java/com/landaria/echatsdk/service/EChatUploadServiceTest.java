/*
 * Runs the upload service once, from end to end, under Robolectric against one local
 * MockWebServer. Setup writes a 4 KB file, stores a matching message and queues two scripted
 * answers: the token answer, then the upload answer. It then adds the file message to the upload
 * queue and starts the service. The test polls until both requests have arrived and the stored
 * message's send status is 3. It then checks the token form, the multipart upload body and the
 * saved identity key.
 */
package com.landaria.echatsdk.service;

import com.blankj.utilcode.util.GsonUtils;
import com.landaria.echatsdk.EChatTestSupport;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.model.UserInfo;
import com.landaria.echatsdk.datalib.entity.ChatMessage;
import com.landaria.echatsdk.model.local.LocalMsg;
import com.landaria.echatsdk.sdk.pro.GlobalConfig;
import com.landaria.echatsdk.sdk.pro.MessageDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.landaria.echatsdk.EChatTestSupport.inBackground;
import static com.landaria.echatsdk.EChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The upload service takes a queued file message: asks the chat server for an upload token, sends
 * the file to the upload URL it names and marks the stored message as uploading.
 */
@RunWith(RobolectricTestRunner.class)
public class EChatUploadServiceTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The SDK keeps only scheme and host of the configured server: it listens on port 80.
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 80);
        // The URL carries no port, so http's default port 80 matches the server bound just above.
        EChatTestSupport.configure("http://127.0.0.1");
        UserInfo user = new UserInfo();
        // Uid "5" matches the visitor id given to the stored message and used in every lookup
        // below.
        user.setUid("5");
        EChatSDK.getInstance().setUserInfo(user);
    }

    @After
    public void tearDown() throws Exception {
        // Shutting down frees port 80, so the next test's setUp can bind it again.
        server.shutdown();
    }

    @Test
    public void queuedFile_isUploadedWithTheServersToken() throws Exception {
        // The file name is asserted later in the multipart body, so renaming it here breaks that
        // check.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is 4096 zero bytes; only the name and the token are asserted, never the
            // bytes.
            out.write(new byte[4096]);
        }
        LocalMsg localMsg = new LocalMsg();
        localMsg.setCompanyId(1001);
        // Company 1001 and client file id "cf-1" tie this queued item to the stored message and to
        // the lookups below.
        localMsg.setClientFileId("cf-1");
        localMsg.setFileType(1);
        localMsg.setLocalFile(file.getPath());
        ChatMessage message = new ChatMessage();
        message.setVisitorId("5");
        message.setCompanyId(1001);
        message.setClientFileId("cf-1");
        // The message data is the LocalMsg serialized to JSON and parsed back into a
        // String-to-Object map, so both carry the same fields.
        message.setData(GsonUtils.fromJson(localMsg.toJSONString(), GsonUtils.getMapType(String.class, Object.class)));
        MessageDao dao = EChatCore.getInstance().getDatabase().getMessageDao();
        // Database calls go through inBackground, which takes a value-returning lambda, hence the
        // null.
        inBackground(() -> {
            dao.insertMessage(message);
            return null;
        });
        // MockWebServer answers in enqueue order, so this token answer must stay first; its
        // uploadHttpsUrl points the second request back at this server's /upload path.
        server.enqueue(new MockResponse().setBody("{\"successful\":true,\"result\":{\"formMap\":{\"key\":\"k1\",\"token\":\"up-token\"},"
                + "\"uploadHttpsUrl\":\"" + server.url("/upload") + "\"}}"));
        server.enqueue(new MockResponse().setBody("{\"errcode\":0}"));
        // The item is queued before the service starts, so it is already waiting when the service
        // runs.
        GlobalConfig.UploadQueue.getInstance().add(localMsg);

        Robolectric.buildService(EChatUploadService.class).create().startCommand(0, 1);
        // Both conditions must hold together: two requests received, and the stored row already
        // switched to send status 3.
        waitFor(() -> server.getRequestCount() == 2
                && inBackground(() -> dao.findLatestByClientFileId("5", 1001L, "cf-1")).getSendStatus() == 3);

        RecordedRequest token = server.takeRequest();
        assertEquals("/chatapi/sdkguctf", token.getPath());
        String form = token.getBody().readUtf8();
        // The form text is the failure message, so a failed check prints what was actually sent.
        assertTrue(form, form.contains("appId=app-1") && form.contains("fileType=4")
                && form.contains("companyId=1001") && form.contains("clientFileId=cf-1"));
        RecordedRequest upload = server.takeRequest();
        assertEquals("/upload", upload.getPath());
        String parts = upload.getBody().readUtf8();
        assertTrue(parts.contains("up-token") && parts.contains("photo.jpg"));
        ChatMessage stored = inBackground(() -> dao.findLatestByClientFileId("5", 1001L, "cf-1"));
        // The identity key k1 is the key field from the formMap of the first scripted answer.
        assertEquals("k1", stored.getIdentityKey());
        Map<String, Object> data = stored.getData();
        // The expected value is a Long, so a Double 3.0 in the map would not be equal.
        assertEquals(3L, data.get("sendStatus"));
    }
}
