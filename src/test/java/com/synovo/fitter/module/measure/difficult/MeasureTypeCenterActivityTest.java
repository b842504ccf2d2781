/*
 * Checks MeasureTypeCenterActivity's size entry and its hand-off to
 * MeasureDifficultCommitActivity. The static commit helper, also used by the other window-shape
 * tests, clicks a button and waits until a started activity is recorded, because the next screen
 * opens only after the drawing upload. One test covers the hint dialog, the required-field check,
 * the times-ten scaling and the forwarded extras. The other shows that a failed token request
 * blocks the upload and keeps the screen in place.
 */
package com.synovo.fitter.module.measure.difficult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.measure.Pick;
import com.synovo.publicmodel.dialog.BottomRemarkDialog;
import com.synovo.publicmodel.enums.AbkEnums;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeasureTypeCenterActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** Clicks the screen's button and returns the commit screen it opens once the drawing is uploaded. */
    static Intent commit(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // The click alone may not have started the next screen yet, so this waits for a recorded
        // start; peeking leaves the intent for the line below to take.
        Backend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void bayWindowSizesGoOnInMillimetresWithTheDrawing() throws Exception {
        MeasureTypeCenterActivity activity = Robolectric.buildActivity(MeasureTypeCenterActivity.class,
                MeasureTypeCenterActivity.getIntent(RuntimeEnvironment.getApplication(), "20001",
                        AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue(), AbkEnums.WindowSonTypeEnum.WINDOW_SON6.getValue(),
                        AbkEnums.MeasureTypeEnum.ALL.getValue(), true, false)).setup().get();
        backend.await("ossStsToken");
        // A BottomRemarkDialog is already showing once the screen has started, and its button
        // dismisses it.
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof BottomRemarkDialog);
        hint.findViewById(R.id.btn).performClick();
        assertFalse(hint.isShowing());

        int[] fields = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7};
        for (int i = 0; i < fields.length; i++) {
            // Fields get 10 to 16 in order, so tv1 holds 10 and tv7 holds 16.
            Pick.size(activity, fields[i], String.valueOf(10 + i));
        }
        activity.findViewById(R.id.btn).performClick();
        // tv9 is still empty, so the click only shows a toast and starts nothing; tv8 is never
        // filled, yet the submit below succeeds.
        assertEquals("请全部测量完成后再进行提交！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Pick.size(activity, R.id.tv9, "80.5");
        Intent next = commit(activity, R.id.btn);
        assertEquals(MeasureDifficultCommitActivity.class.getName(), next.getComponent().getClassName());
        JSONObject sizes = new JSONObject(next.getStringExtra("key_measure_json"));
        // Values are scaled by ten: 10 in tv1 gives 100.0 under key 1, and 80.5 in tv9 gives 805.0
        // under key 9.
        assertEquals(100.0, sizes.getDouble("1"), 0);
        assertEquals(805.0, sizes.getDouble("9"), 0);
        assertTrue(next.getStringExtra("key_measure_img_url").contains("/files/uploads/fitter/worker/"));
        // The sub-type from getIntent is passed on unchanged, and the drawing URL points into the
        // upload folder.
        assertEquals(AbkEnums.WindowSonTypeEnum.WINDOW_SON6.getValue(), next.getIntExtra("key_window_son_type", 0));
    }

    @Test
    public void withoutAnUploadTokenTheSizesStay() {
        // The failing reply must be registered before the activity is built, because the token
        // request goes out during setup.
        backend.answer("ossStsToken", "{\"success\":false,\"code\":\"0x10001\",\"message\":\"凭证获取失败\"}");
        MeasureTypeCenterActivity activity = Robolectric.buildActivity(MeasureTypeCenterActivity.class,
                MeasureTypeCenterActivity.getIntent(RuntimeEnvironment.getApplication(), "20001",
                        AbkEnums.WindowsTypeEnum.WINDOW_NORMAL.getValue(), 0, AbkEnums.MeasureTypeEnum.TMALL.getValue(), false, false)).setup().get();
        backend.await("ossStsToken");
        assertEquals("凭证获取失败", ShadowToast.getTextOfLatestToast());
        for (int field : new int[]{R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv6}) {
            Pick.size(activity, field, "50");
        }
        activity.findViewById(R.id.btn).performClick();
        // Without a token the drawing upload fails, so the click shows the upload_fail text
        // instead of moving on.
        assertEquals(activity.getString(R.string.upload_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
