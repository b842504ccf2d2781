/*
 * Covers two ways the ID upload screen stops a user. With no ID recognition available, it toasts
 * and finishes right after its STS token request. With recognition stubbed to read a front side
 * that has no ID number, it refuses commit and asks for the photos again.
 */
package com.synovo.fitter.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IdcardUploadActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void closesWhenTheIdCardRecognitionIsUnavailable() {
        IdcardUploadActivity activity = Robolectric.setupActivity(IdcardUploadActivity.class);
        backend.await("/v1/plugin/ossStsToken");
        assertEquals("licence方式获取token失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFrontReadWithoutTheIdNumberIsAskedForAgain() throws Exception {
        // Recognition is stubbed before the activity starts, to return a card that holds only the
        // name.
        Ui.recognizeIdCards(Ui.idCard("王师傅", null, null));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        IdcardUploadActivity activity = Robolectric.setupActivity(IdcardUploadActivity.class);
        backend.await("/v1/plugin/ossStsToken");
        activity.findViewById(R.id.layout1).performClick();
        // The camera result is answered as an ID front. The next condition is never true, so the
        // test idles for the full 300 limit before pressing commit.
        Ui.answer(activity, new Intent().putExtra("contentType", "IDCardFront"));
        Backend.idleUntil(() -> false, 300);
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("身份证照片不规范,请重新上传", ShadowToast.getTextOfLatestToast());
    }
}
