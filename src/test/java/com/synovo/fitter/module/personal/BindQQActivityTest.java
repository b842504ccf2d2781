/*
 * Checks the QQ number editor. It starts with the number from data, sends the edited number to the
 * worker edit endpoint and closes on success. It refuses an empty field with a toast and sends no
 * request.
 */
package com.synovo.fitter.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindQQActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void savesTheQqNumber() {
        BindQQActivity activity = Robolectric.buildActivity(BindQQActivity.class, new Intent().putExtra("data", "12345")).setup().get();
        EditText edit = activity.findViewById(R.id.edit);
        // The current number passed as data is prefilled in the field.
        assertEquals("12345", edit.getText().toString());
        edit.setText("800123456");
        activity.findViewById(R.id.btn).performClick();
        // The new value is sent as qqAccount.
        assertEquals("800123456", backend.await("/v1/user/worker/edit").getRequestUrl().queryParameter("qqAccount"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesAnEmptyNumber() {
        // Started without data, so the field is empty.
        BindQQActivity activity = Robolectric.setupActivity(BindQQActivity.class);
        activity.findViewById(R.id.btn).performClick();
        assertEquals(activity.getString(R.string.is_null), ShadowToast.getTextOfLatestToast());
        // Nothing recorded on the edit path means the empty input was stopped before sending.
        assertNull(backend.find("/v1/user/worker/edit"));
    }
}
