/*
 * Tests OtherPeopleActivity, opened with an id, a name and a phone as intent extras, which edits a
 * backup contact. A commit sends the id, the name and the edited phone to the contact edit
 * endpoint and closes the screen. An emptied name is refused with a toast and no request.
 */
package com.synovo.fitter.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import okhttp3.HttpUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherPeopleActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * The "data" and "data2" extras prefill the name and phone fields, and "id" comes back as the
     * id query parameter, so 6001L becomes "6001".
     */
    private OtherPeopleActivity open() {
        return Robolectric.buildActivity(OtherPeopleActivity.class, new Intent().putExtra("id", 6001L)
                .putExtra("data", "王大嫂").putExtra("data2", "13800000002")).setup().get();
    }

    @Test
    public void savesTheBackupContact() {
        OtherPeopleActivity activity = open();
        ((EditText) activity.findViewById(R.id.ed_phone)).setText("13800000003");
        activity.findViewById(R.id.btn_commit).performClick();
        HttpUrl edit = backend.await("/v1/user/standby/contact/edit").getRequestUrl();
        assertEquals("6001", edit.queryParameter("id"));
        assertEquals("王大嫂", edit.queryParameter("name"));
        // The phone sent is the edited one, not the phone given in "data2", while the name is the
        // prefilled one.
        assertEquals("13800000003", edit.queryParameter("phone"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesAnEmptyName() {
        OtherPeopleActivity activity = open();
        ((EditText) activity.findViewById(R.id.ed_name)).setText("");
        activity.findViewById(R.id.btn_commit).performClick();
        // The name check runs before any request is made, and its toast says the backup contact
        // name may not be empty.
        assertEquals("备用联系姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(backend.find("/contact/edit"));
    }
}
