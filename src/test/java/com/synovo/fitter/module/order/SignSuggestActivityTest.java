/*
 * Drives the sign-in appeal screen. open() stubs the reason tags from /findByCode and an OSS STS
 * token whose endpoint and file URL both point back at the mock server, so photo uploads land on
 * the same backend as the form. One test picks a reason, a remark and a gallery photo, then checks
 * both the photo PUT and the /signInApplyHelp form. The other picks the address reason and checks
 * that leaving the prefilled order address unchanged is refused before any form is sent.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Tap;

import cn.udesk.photoselect.entity.LocalMedia;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignSuggestActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** Opens the appeal as sign-in does after an abnormal sign-in of order 20005. */
    private SignSuggestActivity open() {
        // The mock server's base URL ends in "/", so appending "files/uploads/fitter/" gives a
        // file URL on the same server.
        String base = backend.api.url("/").toString();
        // Two tags are stubbed: child 0 of the flow layout is id 61 and child 1 is id 62, and the
        // form checks rely on that order.
        backend.answer("/findByCode", "{\"code\":\"0x00000000\",\"context\":[{\"id\":\"61\",\"name\":\"业主临时改约\"},{\"id\":\"62\",\"name\":\"订单地址错误\"}]}");
        backend.answer("/plugin/ossStsToken", "{\"success\":true,\"code\":\"0x00000000\",\"context\":{\"endpoint\":\"" + base + "\",\"bucket\":\"fitter\","
                + "\"fileUrl\":\"" + base + "files/uploads/fitter/\",\"accessKeyId\":\"STS.sample\",\"accessKeySecret\":\"secret\",\"securityToken\":\"token\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignSuggestActivity.class).putExtra("id", "20005")
                .putExtra("data", 30.2816).putExtra("data2", 120.1403).putExtra("data3", "浙江省杭州市西湖区教工路 18 号")
                .putExtra("data5", "浙江省杭州市西湖区教工路 18 号 4 单元 602");
        SignSuggestActivity activity = Robolectric.buildActivity(SignSuggestActivity.class, intent).setup().get();
        // The reason tags are fetched with code=sign_fail.
        assertEquals("sign_fail", backend.await("/findByCode").getRequestUrl().queryParameter("code"));
        backend.await("/plugin/ossStsToken");
        return activity;
    }

    @Test
    public void appealsWithAPhotoUploadedToOss() throws Exception {
        SignSuggestActivity activity = open();
        ((ViewGroup) activity.findViewById(R.id.id_tagFlowLayout)).getChildAt(0).performClick();
        ((EditText) activity.findViewById(R.id.et_remark)).setText("业主临时外出，改约下午");
        GridView photos = activity.findViewById(R.id.grid_view);
        // Tapping the first grid cell opens a dialog, and its tv_photo entry starts the gallery
        // picker that receiveResult answers below.
        photos.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        File photo = File.createTempFile("door", ".png");
        // A real 40×30 PNG is written so the upload has actual image bytes to send.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo.getPath(), "image/png", 0));
        Bundle bundle = new Bundle();
        // The picker's result shape is a list under "udesk_send_photo", placed in a bundle under
        // "udesk_send_bundle".
        bundle.putParcelableArrayList("udesk_send_photo", picked);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("udesk_send_bundle", bundle));
        Tap.on(activity.findViewById(R.id.btn_commit));

        // The photo goes up as an HTTP PUT to a path under /fitter/worker/ on the mock server.
        assertEquals("PUT", backend.await("/fitter/worker/").getMethod());
        // The form is URL-encoded, so it is decoded first to compare the Chinese remark.
        String form = URLDecoder.decode(backend.await("/signInApplyHelp").getBody().readUtf8(), "utf-8");
        assertTrue(form, form.contains("tag=61") && form.contains("remark=业主临时外出，改约下午"));
        // The img field holds the stubbed fileUrl followed by the worker/ path, showing that the
        // uploaded file's URL is what gets submitted.
        assertTrue(form, form.contains("img=" + backend.api.url("/files/uploads/fitter/worker/")));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addressAppealNeedsTheRightAddress() {
        SignSuggestActivity activity = open();
        ((ViewGroup) activity.findViewById(R.id.id_tagFlowLayout)).getChildAt(1).performClick();
        // Choosing the address reason (tag 62) fills the remark with the order address from the
        // data5 extra.
        assertEquals("浙江省杭州市西湖区教工路 18 号 4 单元 602", ((EditText) activity.findViewById(R.id.et_remark)).getText().toString());
        Tap.on(activity.findViewById(R.id.btn_commit));

        assertEquals("请输入正确的服务地址", ShadowToast.getTextOfLatestToast());
        assertNull(backend.find("/signInApplyHelp"));
    }
}
