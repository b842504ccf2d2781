package com.synovo.fitter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.utils.checkClick;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import cn.udesk.photoselect.entity.LocalMedia;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.shadows.ShadowDialog;

/** What the tests of the onboarding, message, school and product screens read as a user sees it. */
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

    /** After a tap on an add-picture cell: the album in SelectPhotoDialog, and the photo picked there. */
    public static void pickPhoto(Activity activity) {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        returnPhoto(activity);
    }

    /** The album the activity has just opened hands back one photo. */
    public static void returnPhoto(Activity activity) {
        ArrayList<LocalMedia> media = new ArrayList<>();
        media.add(new LocalMedia(PHOTO, "image/png", 0));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("udesk_send_photo", media);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("udesk_send_bundle", bundle));
    }
}
