/*
 * Drives the complaint form. Photos from the picker, answered with result code 1004 and
 * "extra_result_items", are uploaded first. The upload reply maps each photo's
 * FileNameEncoder-encoded path to a server file name, and the complaint goes to worker/complain
 * with the text and those names. The tests also cover a very long text sent as a POST body, a
 * reply that names only some photos, and a reply that is not JSON.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.briretor.ui.util.file.FileNameEncoder;
import com.lzy.imagepicker.bean.ImageItem;
import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ComplainActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    @Test
    public void complaintIsSentWithItsUploadedPhoto() throws Exception {
        ComplainActivity activity = Robolectric.buildActivity(ComplainActivity.class,
                new Intent().putExtra("task_id", "20001")).setup().get();
        File photo = File.createTempFile("site", ".jpg");
        ImageItem item = new ImageItem(photo.getPath());
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // The grid's first cell starts the picker; its Intent is then answered directly with the
        // picked items.
        grid.getChildAt(0).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 1004, new Intent().putExtra("extra_result_items", picked));
        // The reply is keyed by the encoded local path so each file can be matched to its server
        // name. It is primed before confirm sends the upload.
        backend.answer("/file/upload", "{\"" + FileNameEncoder.encode(photo.getPath()) + "\":\"complain-3001.jpg\"}");

        ((EditText) activity.findViewById(R.id.edit)).setText("客户拒绝支付上门费");
        activity.findViewById(R.id.btn_confirm).performClick();
        backend.await("/file/upload");
        String query = URLDecoder.decode(backend.await("/worker/complain").getPath(), "UTF-8");
        assertTrue(query.contains("taskId=20001"));
        // The server name from the upload reply becomes complaintImages, right after the text.
        assertTrue(query.contains("complaintCenter=客户拒绝支付上门费&complaintImages=complain-3001.jpg"));
        assertEquals("投诉申请已提交! 我们会尽快为您处理,请耐心等待!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLongComplaintIsPostedToTheComplaintAddress() throws Exception {
        ComplainActivity activity = Robolectric.buildActivity(ComplainActivity.class,
                new Intent().putExtra("task_id", "20001")).setup().get();
        StringBuilder text = new StringBuilder();
        // 300 copies of a 9-character phrase make 2700 characters, and a text this long is
        // expected to go as a POST body rather than in the query.
        for (int i = 0; i < 300; i++) {
            text.append("客户拒绝支付上门费");
        }
        ((EditText) activity.findViewById(R.id.edit)).setText(text);

        activity.findViewById(R.id.btn_confirm).performClick();
        RecordedRequest complaint = backend.await("/worker/complain");
        assertEquals("POST", complaint.getMethod());
        // The form body is percent-encoded, so it is decoded before searching for the full text.
        assertTrue(URLDecoder.decode(complaint.getBody().readUtf8(), "UTF-8").contains("complaintCenter=" + text));
    }

    @Test
    public void aPhotoMissingFromTheUploadReplyStopsTheComplaint() throws Exception {
        ComplainActivity activity = withPhotos(File.createTempFile("site", ".jpg"), File.createTempFile("site", ".jpg"));
        // The reply names only the first of the two photos, leaving the second without a server
        // name.
        String first = activity.selectedImages.get(0).path;
        backend.answer("/file/upload", "{\"" + FileNameEncoder.encode(first) + "\":\"complain-3001.jpg\"}");

        activity.findViewById(R.id.btn_confirm).performClick();
        backend.await("/file/upload");
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        // With a photo unnamed, the complaint request is never sent.
        assertNull(backend.find("/worker/complain"));
    }

    @Test
    public void anUnreadableUploadReplyEndsTheWait() throws Exception {
        ComplainActivity activity = withPhotos(File.createTempFile("site", ".jpg"));
        // An HTML error page stands where the JSON map is expected.
        backend.answer("/file/upload", "<html>502 Bad Gateway</html>");

        activity.findViewById(R.id.btn_confirm).performClick();
        backend.await("/file/upload");
        // Polls until the failure toast appears, rather than reading it right after the upload.
        assertTrue(OldLayer.idleUntil(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Opens the form for task 20001, hands these files back through the picker, and types a short
     * complaint, leaving only the upload reply and the confirm tap to each test.
     */
    private static ComplainActivity withPhotos(File... photos) {
        ComplainActivity activity = Robolectric.buildActivity(ComplainActivity.class,
                new Intent().putExtra("task_id", "20001")).setup().get();
        ArrayList<ImageItem> picked = new ArrayList<>();
        for (File photo : photos) {
            picked.add(new ImageItem(photo.getPath()));
        }
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 1004, new Intent().putExtra("extra_result_items", picked));
        ((EditText) activity.findViewById(R.id.edit)).setText("客户拒绝支付上门费");
        return activity;
    }
}
