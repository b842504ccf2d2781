/*
 * Drives the YunMi acceptance form through a worker's steps and checks what reaches the backend.
 * open builds the screen with fixed extras, where data3 picks the business type. It also waits for
 * the upload-token request the screen makes at start, which comes before any photo can be
 * uploaded. fillAndSubmit enters the remark, scans the SN, picks one SN photo and three
 * installation photos, and submits. part pulls one field out of a recorded multipart upload, so
 * each upload can be matched to the URLs in the final form.
 */
package com.synovo.fitter.module.order;

import static com.synovo.fitter.Ui.PHOTO;
import static com.synovo.fitter.Ui.afterUpload;
import static com.synovo.fitter.Ui.answer;
import static com.synovo.fitter.Ui.field;
import static com.synovo.fitter.Ui.picked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Tap;
import com.synovo.fitter.Ui;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyYunMiActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** A photo of the SN plate: another file than the installation photos, as the screen keeps one of each path. */
    private static final String SN_PHOTO = new File("stubs/backend/files/review1.png").getAbsolutePath();

    /**
     * subOrderBusinessType goes in as data3. The tests pass 0 for an install and 1 for a repair,
     * and the repair form asks for a fault type.
     */
    private ApplyYunMiActivity open(int subOrderBusinessType) {
        ApplyYunMiActivity activity = Robolectric.buildActivity(ApplyYunMiActivity.class, new Intent().putExtra("id", "20001")
                .putExtra("data", 0).putExtra("data2", "12").putExtra("data3", subOrderBusinessType)).setup().get();
        // Returns only after the token request, so a submit made later does not race the screen's
        // own start-up.
        backend.await("/v1/plugin/qiNiuUpToken");
        return activity;
    }

    /** Fills the form as a worker does (remark, SN scanned, its photo, three photos) and submits it. */
    private static void fillAndSubmit(ApplyYunMiActivity activity) {
        ((EditText) activity.findViewById(R.id.edit_remark)).setText("净水器已安装并冲洗");
        Tap.on(activity.findViewById(R.id.img_code));
        // answer gives back the intent the tap started and feeds the given result to the screen.
        // The result here carries the scanned code under codedContent, and the started intent must
        // target the scanner activity.
        assertEquals(CaptureActivity.class.getName(), answer(activity, new Intent().putExtra("codedContent", "YM2026SN0001")).getComponent().getClassName());
        Tap.on(activity.findViewById(R.id.img_upload_sn));
        // The SN photo goes under its own path (SN_PHOTO) rather than PHOTO. Picking PHOTO three
        // times on the next step gives the three installation photos.
        answer(activity, picked(SN_PHOTO));
        ((GridView) activity.findViewById(R.id.grid_img)).performItemClick(null, 0, 0);
        answer(activity, picked(PHOTO, PHOTO, PHOTO));
        Tap.on(activity.findViewById(R.id.btn_confirm));
    }

    /** A field of a multipart form upload. */
    private static String part(RecordedRequest upload, String name) {
        // Finds the header line carrying name="<name>", skips any further header lines up to the
        // blank line, then captures the first value line. For a part written as
        // Content-Disposition: form-data; name="key", then a blank line, then a1b2.png, the call
        // part(u, "key") returns a1b2.png.
        Matcher m = Pattern.compile("name=\"" + name + "\"[^\r\n]*\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)\r\n")
                .matcher(upload.getBody().clone().readUtf8());
        // Returns null when the upload has no such part.
        return m.find() ? m.group(1) : null;
    }

    /**
     * Order 20011, a YunMi install, from its detail as the order list opens it: the four photos go
     * to Qiniu (the api server here), and the form carries their URLs and base64.
     */
    @Test
    public void asksForAcceptanceFromTheOrderDetailWithThePhotosOnQiniu() {
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", "20011");
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        backend.await("/reservation/listHire/20011");
        Tap.on(order.findViewById(R.id.btn_apply_check));
        // Builds the form from the intent the detail's button started, so the extras are the ones
        // the real flow passes.
        ApplyYunMiActivity activity = Robolectric.buildActivity(ApplyYunMiActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        backend.await("/v1/plugin/qiNiuUpToken");
        fillAndSubmit(activity);

        // afterUpload returns the final form request only after the photo uploads, because the
        // form needs their URLs.
        RecordedRequest apply = afterUpload(backend, "/v1/order/review/applyForNormal");
        assertEquals("20011", field(apply, "orderDetailsId"));
        assertEquals("YM2026SN0001", field(apply, "snCode"));
        String[] img = field(apply, "img").split(",");
        String[] baseImg = field(apply, "baseImg").split(",");
        assertEquals(4, img.length);
        assertEquals(4, baseImg.length);
        // Only the photo uploads are sent as multipart/form-data. There are four: the SN photo
        // plus three installation photos.
        List<RecordedRequest> uploads = backend.requests().stream()
                .filter(r -> String.valueOf(r.getHeader("Content-Type")).startsWith("multipart/form-data")).collect(Collectors.toList());
        assertEquals(4, uploads.size());
        // The expected prefix of every image URL is the backend's own /files/uploads/ path.
        String files = backend.api.url("/files/uploads/").toString();
        for (int i = 0; i < 4; i++) {
            String key = img[i].substring(files.length());
            // Keys are matched against any upload, so the order of URLs in the form need not
            // follow the order of uploads.
            assertTrue(img[i], img[i].startsWith(files) && uploads.stream().anyMatch(u -> key.equals(part(u, "key"))));
            // The token is compared by position, uploads.get(i). This works because every upload
            // is expected to carry the same token value.
            assertEquals("stand-in-has-no-qiniu-token", part(uploads.get(i), "token"));
            assertFalse(baseImg[i].isEmpty());
        }
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedUploadSendsNoForm() {
        // With the upload host property cleared, the test expects the photo upload to fail.
        System.clearProperty("qiniu.upload.host");
        fillAndSubmit(open(0));
        // The upload fails asynchronously. The loop idles for up to 30 seconds until the failure
        // toast appears.
        Backend.idleUntil(() -> "图片上传失败!请重试".equals(ShadowToast.getTextOfLatestToast()), 30000);
        assertEquals("图片上传失败!请重试", ShadowToast.getTextOfLatestToast());
        // After a failed upload, no review form request may exist at all.
        assertNull(backend.find("/v1/order/review/applyFor"));
    }

    @Test
    public void aRepairNeedsItsFaultTypeFromTheFaultList() {
        // Choosing rb_type1 on a repair (type 1) without a fault type must stop the submit before
        // anything else is checked.
        ApplyYunMiActivity activity = open(1);
        activity.findViewById(R.id.rb_type1).performClick();
        Tap.on(activity.findViewById(R.id.btn_confirm));
        assertEquals("请选择故障类型", ShadowToast.getTextOfLatestToast());

        Tap.on(activity.findViewById(R.id.tv_type));
        // The fault screen answers with a path-like fault text in data and a measure in data2. The
        // text then shows in tv_type.
        Intent faults = answer(activity, new Intent().putExtra("data", "漏水/接头漏水/更换接头").putExtra("data2", "更换快接头并试压"));
        assertEquals(FaultTypeActivity.class.getName(), faults.getComponent().getClassName());
        // The fault list is opened with the data2 extra that open passed in ("12").
        assertEquals("12", faults.getStringExtra("data"));
        assertEquals("漏水/接头漏水/更换接头", ((TextView) activity.findViewById(R.id.tv_type)).getText().toString());
        Tap.on(activity.findViewById(R.id.btn_confirm));
        // Once the fault type is given, the next check fails on the still-empty remark.
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
    }
}
