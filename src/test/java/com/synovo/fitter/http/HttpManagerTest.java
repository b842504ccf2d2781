/*
 * Drives HttpManager calls and request runnables against the server held by the OldLayer rule. The
 * first two tests check that an avatar or nick change and a password change each reach their own
 * path under /worker/. The third shuts the server down and starts seven requests, then checks that
 * each one reports to its listener's onInernError. Every listener comes from the listener factory,
 * which records its own name into told, so the order of names is the order of the failure reports.
 */
package com.synovo.fitter.http;

import static org.junit.Assert.assertEquals;

import com.synovo.fitter.OldLayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    @Rule
    public OldLayer backend = new OldLayer();

    /**
     * Names of listeners whose onInernError ran, in arrival order; it is filled by callbacks and
     * read only after idleUntil.
     */
    private final List<String> told = new ArrayList<>();

    @Test
    public void anAvatarOrNickChangeGoesToItsOwnMethod() {
        HttpManager manager = HttpManager.getInstance(RuntimeEnvironment.getApplication());
        new WorkerModifyAvatarOrNickRunnable(manager, "avatar-3001.jpg", "王师傅", OldLayer.TOKEN, listener("avatar")).run();
        // Takes the request the backend recorded under /worker/ and checks its full encoded path.
        assertEquals("/worker/modifyAvatarOrNick", backend.await("/worker/").getRequestUrl().encodedPath());
    }

    @Test
    public void aPasswordChangeGoesToItsOwnMethod() {
        HttpManager manager = HttpManager.getInstance(RuntimeEnvironment.getApplication());
        manager.workerModifyPassword("13800000000", "newPass88", OldLayer.TOKEN, "123456", listener("password"));
        assertEquals("/worker/modifyPassword", backend.await("/worker/").getRequestUrl().encodedPath());
    }

    @Test
    public void aRequestThatCannotReachTheServerIsReportedToItsListener() throws Exception {
        HttpManager manager = HttpManager.getInstance(RuntimeEnvironment.getApplication());
        // With the server shut down, every request that follows fails to connect, and the test
        // expects each to end in onInernError rather than onComplete.
        backend.api.shutdown();
        new ComplainPublishTask(manager, "20001", OldLayer.TOKEN, "客户拒绝支付上门费", "complain-3001.jpg", listener("complain")).run();
        new DeviceRegisterRunnable(manager, listener("device")).run();
        new CommentQueryListRunnable(manager, "3001", 1, listener("comments")).run();
        new CommentPublishRunnable(manager, "20001", OldLayer.TOKEN, "安装很好", 5, 5, "", 1, OldLayer.USER_ID, listener("comment")).run();
        new AppUpdateCheckTask(manager, 100, 1, listener("update")).run();
        new GetBankRunnable(manager, listener("banks")).run();
        new GetCityRunnable(manager, listener("cities")).run();
        // Waits until all seven failures have been recorded before comparing.
        OldLayer.idleUntil(() -> told.size() == 7);
        // The assertion fixes both count and order: names must arrive in the order the runnables
        // were run.
        assertEquals("[complain, device, comments, comment, update, banks, cities]", told.toString());
    }

    /**
     * Builds a listener that ignores onComplete and records the given name only on an internal
     * error.
     */
    private OnResponseListener listener(final String name) {
        return new OnResponseListener() {
            @Override
            public void onComplete(boolean success, Object data, int code, String message) {
            }

            @Override
            public void onInernError(int code, String message) {
                told.add(name);
            }
        };
    }
}
