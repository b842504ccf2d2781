/*
 * Tests the ID confirmation screen, which takes a name, an ID number, a portrait URL, two picture
 * paths and a type as the extras data to data6. Each test presses commit and checks whether an
 * editForApp request went out and where the screen goes next. Type 2 ends on the main screen and
 * type 3 only finishes. An ID number that the screen judges to belong to someone under eighteen is
 * refused before any request.
 */
package com.synovo.fitter.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Ui;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainTabActivity;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IdcardEditActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Only the ID number and the type vary between tests. The name, portrait URL and picture paths
     * are fixed.
     */
    private IdcardEditActivity open(String idNumber, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdcardEditActivity.class)
                .putExtra("data", "王师傅").putExtra("data2", idNumber).putExtra("data3", "http://127.0.0.1/files/uploads/front.jpg")
                .putExtra("data4", "/data/pic1.jpg").putExtra("data5", "/data/pic2.jpg").putExtra("data6", type);
        return Robolectric.buildActivity(IdcardEditActivity.class, intent).setup().get();
    }

    @Test
    public void sendsTheConfirmedIdAndOpensTheMainScreen() {
        IdcardEditActivity activity = open("330106198001011234", 2);
        // The name extra is shown in the name field.
        assertEquals("王师傅", ((TextView) activity.findViewById(R.id.et_name)).getText().toString());
        activity.findViewById(R.id.btn_commit).performClick();
        RecordedRequest edit = backend.await("/v1/user/worker/editForApp");
        assertEquals("330106198001011234", Ui.field(edit, "idNumber"));
        assertEquals("http://127.0.0.1/files/uploads/front.jpg", Ui.field(edit, "cardPortrait"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After a successful submit, the sent portrait URL is also kept in Config.
        assertEquals("http://127.0.0.1/files/uploads/front.jpg", Config.getCardPortrait());
        assertEquals(MainTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMinorIsRefused() {
        IdcardEditActivity activity = open("330106201801011234", 2);
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("抱歉，由于您未满十八周岁，万象平台暂时不能为您服务", ShadowToast.getTextOfLatestToast());
        // The refusal happens locally, so no editForApp request may be recorded.
        assertNull(backend.find("editForApp"));
    }

    @Test
    public void fromTheWalletItGoesBackWhenDone() {
        IdcardEditActivity activity = open("330106198001011234", 3);
        activity.findViewById(R.id.btn_commit).performClick();
        backend.await("/v1/user/worker/editForApp");
        // Type 3 starts no activity and only finishes, returning to whatever opened the screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
