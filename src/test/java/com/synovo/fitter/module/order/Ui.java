package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import cn.udesk.photoselect.PhotoSelectorActivity;
import cn.udesk.photoselect.entity.LocalMedia;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** What the order screens' tests do as a user does. */
public final class Ui {
    private Ui() {
    }

    /** A field of a form-encoded request body. */
    public static String field(RecordedRequest request, String name) {
        return HttpUrl.get("http://form/?" + request.getBody().clone().readUtf8()).queryParameter(name);
    }

    /** A picture of the sample server's, as a file on the device. */
    public static final String PHOTO = new File("stubs/backend/files/avatar.png").getAbsolutePath();

    /**
     * After a tap on the add-picture cell: chooses the gallery in SelectPhotoDialog and hands back
     * these files from the Udesk picker as it returns them.
     */
    public static void pickFromGallery(Activity activity, String... paths) {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (String path : paths) {
            media.add(new LocalMedia(path, path.endsWith(".mp4") ? "video/mp4" : "image/png", 0));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("udesk_send_photo", media);
        Intent picker = answer(activity, new Intent().putExtra("udesk_send_bundle", bundle));
        assertEquals(PhotoSelectorActivity.class.getName(), picker.getComponent().getClassName());
    }

    /** Draws a stroke across a signature pad. */
    public static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 120, 50, 0));
    }

    /** Hands back the next screen started for a result (a picker or the scanner) with this answer. */
    public static Intent answer(Activity activity, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        return started.intent;
    }

    /** The answer of the iwf photo picker. */
    public static Intent picked(String... paths) {
        return new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(paths)));
    }

    /**
     * Backend.await with time for what goes before the request: compressing the pictures and
     * putting them to OSS (whose classes load slowly the first time).
     */
    public static RecordedRequest afterUpload(Backend backend, String pathPart) {
        Backend.idleUntil(() -> backend.find(pathPart) != null, 30000);
        return backend.await(pathPart);
    }
}
