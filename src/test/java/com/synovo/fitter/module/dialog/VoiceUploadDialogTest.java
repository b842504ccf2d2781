package com.synovo.fitter.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.module.main.WebViewActivityTest;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoiceUploadDialogTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Sends one single-pointer event at (5, 5) inside the view, with its down time and event time
     * both set to now.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
    }

    @Test
    public void recordedVoiceIsUploadedForThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        WebViewActivity activity = WebViewActivityTest.open(backend);
        WebViewActivityTest.page(activity, "nav://uploadVoice", "{}");
        Dialog dialog = AdviceDialogTest.shown(VoiceUploadDialog.class);
        View hold = dialog.findViewById(R.id.udesk_audio_btn);
        touch(hold, MotionEvent.ACTION_DOWN);
        // Reads the button's private path field by reflection to learn where the recording goes,
        // then writes four bytes there before release; the body size of 4 checked below ties the
        // upload to exactly this file.
        Field recording = hold.getClass().getDeclaredField("path");
        recording.setAccessible(true);
        // What the microphone writes on a device while the button is held.
        Files.write(Paths.get((String) recording.get(hold)), new byte[]{(byte) 0xff, (byte) 0xf1, 0x50, (byte) 0x80});
        touch(hold, MotionEvent.ACTION_UP);

        RecordedRequest put = backend.await("/aduio/");
        assertEquals(4, put.getBodySize());
        assertFalse(dialog.isShowing());
        // The script is read only after one exists, since it arrives after the upload response is
        // handled.
        Backend.idleUntil(() -> WebViewActivityTest.lastScript(activity) != null);
        assertTrue(WebViewActivityTest.lastScript(activity).startsWith("javascript:appVoiceReturn('"
                + backend.api.url("/files/uploads/fitter/worker/")));
    }
}
