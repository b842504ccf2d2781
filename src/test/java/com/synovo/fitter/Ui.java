package com.synovo.fitter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.utils.checkClick;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;

import cn.udesk.photoselect.PhotoSelectorActivity;
import cn.udesk.photoselect.entity.LocalMedia;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** What the tests of the app's screens do and read as a user does. */
public final class Ui {

    /** The rows of a RecyclerView (or of the one inside a PullLoadMoreRecyclerView), laid out. */
    public static RecyclerView of(View list) {
        View rows0 = list;
        if (list instanceof PullLoadMoreRecyclerView) {
            ViewGroup swipe = (ViewGroup) ((ViewGroup) list).getChildAt(0);
            for (int i = 0; i < swipe.getChildCount(); i++) {
                if (swipe.getChildAt(i) instanceof RecyclerView) {
                    rows0 = swipe.getChildAt(i);
                }
            }
        }
        RecyclerView rows = (RecyclerView) rows0;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 8000);
        return rows;
    }

    public static View row(View list, int position) {
        return of(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** A click on a view guarded by checkClick, a second after the last (of this test's clock). */
    public static void tap(View view) {
        try {
            Field last = checkClick.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(null, Math.min((long) last.get(null), SystemClock.uptimeMillis()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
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
        assertEquals(PhotoSelectorActivity.class.getName(), returnPhotos(activity, paths).getComponent().getClassName());
    }

    /** The Udesk picker the activity has just opened hands back these files; returns its Intent. */
    public static Intent returnPhotos(Activity activity, String... paths) {
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (String path : paths) {
            media.add(new LocalMedia(path, path.endsWith(".mp4") ? "video/mp4" : "image/png", 0));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("udesk_send_photo", media);
        return answer(activity, new Intent().putExtra("udesk_send_bundle", bundle));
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

    /**
     * The OCR service reads the next ID card photos as these results, in turn, answering on the
     * main thread as the SDK does; after them it fails as the stand-in does.
     */
    public static void recognizeIdCards(IDCardResult... results) throws ReflectiveOperationException {
        ArrayDeque<IDCardResult> next = new ArrayDeque<>(Arrays.asList(results));
        Field instance = OCR.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, new OCR() {
            @Override
            public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
                IDCardResult result = next.poll();
                if (result == null) {
                    super.recognizeIDCard(params, listener);
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
                }
            }
        });
    }

    /** An ID card result with these fields read; a null field is one the OCR did not find. */
    public static IDCardResult idCard(String name, String idNumber, String signDate) throws ReflectiveOperationException {
        IDCardResult result = new IDCardResult();
        String[] values = {name, idNumber, signDate};
        String[] fields = {"name", "idNumber", "signDate"};
        for (int i = 0; i < fields.length; i++) {
            if (values[i] != null) {
                Word word = new Word();
                Field words = Word.class.getDeclaredField("words");
                words.setAccessible(true);
                words.set(word, values[i]);
                Field field = IDCardResult.class.getDeclaredField(fields[i]);
                field.setAccessible(true);
                field.set(result, word);
            }
        }
        return result;
    }
}
