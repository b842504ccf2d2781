/*
 * Tests the contract signing screen. open passes a name, an ID number and two photo URLs and waits
 * for the upload token query; sign draws a short stroke on the signature pad. Committing uploads
 * the signature and then sends the sign request with the name, the ID number and a signature key.
 * The tests check that success, the refusals for a missing signature and for an age under
 * eighteen, and a failed upload that stops before the sign request.
 */
package com.synovo.fitter.module.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.personal.Screen;

import okhttp3.HttpUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IdcardSignActivityTest {
    @Rule
    public Backend backend = new Backend();

    private IdcardSignActivity open(String idNumber) {
        Intent intent = new Intent().putExtra("data", "王师傅").putExtra("data2", idNumber)
                .putExtra("data4", "http://127.0.0.1/files/front.png").putExtra("data5", "http://127.0.0.1/files/back.png");
        IdcardSignActivity activity = Robolectric.buildActivity(IdcardSignActivity.class, intent).setup().get();
        backend.await("/v1/plugin/ossStsToken");
        Screen.texts(activity.getWindow().getDecorView());
        return activity;
    }

    /**
     * Dispatches one down, one move and one up event with the same down time, with x going 10, 60,
     * 90 at y 20; each event is recycled after dispatch.
     */
    private static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        for (int[] p : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_UP, 90}}) {
            // obtain takes downTime, eventTime, action, x, y and meta state, so p[0] is the action
            // and p[1] the x.
            MotionEvent e = MotionEvent.obtain(t, t, p[0], p[1], 20, 0);
            pad.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void signsTheContractWithTheHandwrittenSignature() {
        IdcardSignActivity activity = open("330106198001011234");
        sign(activity.findViewById(R.id.view));
        activity.findViewById(R.id.btn_commit).performClick();
        HttpUrl signed = backend.await("/v1/user/worker/duliday/contract/sign").getRequestUrl();
        assertEquals("王师傅", signed.queryParameter("fullName"));
        assertEquals("330106198001011234", signed.queryParameter("identityCard"));
        // The signature key is only required to be non-empty.
        assertTrue(signed.queryParameter("signatureKey").length() > 0);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void needsASignatureAndAnAdult() {
        // The screen rejects this ID number as under eighteen, but only after the signature check
        // passes.
        IdcardSignActivity activity = open("330106201801011234");
        activity.findViewById(R.id.btn_commit).performClick();
        // The signature check comes first: with no stroke drawn, age is not checked yet.
        assertEquals("请在下方区域确认签名", ShadowToast.getTextOfLatestToast());
        sign(activity.findViewById(R.id.view));
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("抱歉，由于您未满十八周岁，安帮客平台暂时不能为您服务", ShadowToast.getTextOfLatestToast());
        // Neither refusal sends the sign request.
        assertNull(backend.find("/duliday"));
    }

    @Test
    public void aFailedSignatureUploadSaysSoAndEndsTheWait() {
        // The token reply points uploads at localhost port 1, where nothing is expected to listen,
        // so the upload fails.
        backend.answer("/v1/plugin/ossStsToken", "{\"success\":true,\"code\":\"0x00000000\",\"context\":{\"endpoint\":"
                + "\"http://localhost:1\",\"bucket\":\"fitter\",\"accessKeyId\":\"STS.sample\",\"accessKeySecret\":\"s\",\"securityToken\":\"t\"}}");
        IdcardSignActivity activity = open("330106198001011234");
        sign(activity.findViewById(R.id.view));
        activity.findViewById(R.id.btn_commit).performClick();
        // The failure toast comes after the upload attempt, so the test idles for up to 20000 for
        // it.
        assertTrue(Backend.idleUntil(() -> "图片上传失败!请重试".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertNull(backend.find("/duliday"));
    }
}
