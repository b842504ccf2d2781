/*
 * Tests the ID card photo screen, which first fetches an upload token and then lets the user
 * photograph each side of the card for recognition. With the default token reply, the screen shows
 * a toast and closes. With recognition results set through Ui, sides read without the needed
 * fields are rejected. shoot taps a side, copies a sample photo to the path the camera intent asks
 * for, and returns the camera result.
 */
package com.synovo.fitter.module.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Ui;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IdcardDayActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void closesWhenTheIdCardRecognitionIsUnavailable() {
        IdcardDayActivity activity = Robolectric.setupActivity(IdcardDayActivity.class);
        backend.await("/v1/plugin/ossStsToken");
        assertEquals("licence方式获取token失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sidesReadWithoutTheSignDateOrIdNumberAreAskedForAgain() throws Exception {
        // Sets the recognition results for the shots below, with nulls for the fields that were
        // not read.
        Ui.recognizeIdCards(Ui.idCard(null, null, null), Ui.idCard("王师傅", null, null));
        IdcardDayActivity activity = Robolectric.setupActivity(IdcardDayActivity.class);
        backend.await("/v1/plugin/ossStsToken");
        shoot(activity, R.id.layout2, "IDCardBack");
        // The result arrives later, so the test idles for up to 30000 until the back side's
        // rejection toast shows; assertTrue fails if it never does.
        assertTrue(Backend.idleUntil(() -> "请上传本人身份证背面照片!".equals(ShadowToast.getTextOfLatestToast()), 30000));

        shoot(activity, R.id.layout1, "IDCardFront");
        SimpleDraweeView front = activity.findViewById(R.id.img1);
        // A controller on img1 shows the front photo was taken in and displayed, so btn_commit can
        // now be tried.
        assertTrue(Backend.idleUntil(() -> front.getController() != null, 30000));
        activity.findViewById(R.id.btn_commit).performClick();
        // Commit is refused because the front read lacked the needed fields.
        assertEquals("身份证照片不规范,请重新上传", ShadowToast.getTextOfLatestToast());
    }

    /** Taps a side and has the camera write the photo where the screen asked and hand it back. */
    private static void shoot(IdcardDayActivity activity, int side, String contentType) throws Exception {
        activity.findViewById(side).performClick();
        // peek leaves the started intent in place; its outputFilePath extra is where the screen
        // expects the photo.
        Intent camera = shadowOf(activity).peekNextStartedActivityForResult().intent;
        Files.copy(Paths.get(Ui.PHOTO), Paths.get(camera.getStringExtra("outputFilePath")), StandardCopyOption.REPLACE_EXISTING);
        // contentType tells the screen which side the returned photo is.
        Ui.answer(activity, new Intent().putExtra("contentType", contentType));
    }
}
