/*
 * Shows RoomEditDialog on a plain Activity with two tags and a callback that stores the confirmed
 * text. It checks that tapping a tag fills the field, that a bare number is refused with a toast
 * while the dialog stays open, and that a description with a number is passed on and closes the
 * dialog.
 */
package com.synovo.fitter.module.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.synovo.fitter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoomEditDialogTest {

    @Test
    public void aWidthNoteMustSayFromWhereToWhere() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A one-element array lets the lambda store the result, since a lambda can capture only
        // effectively final locals.
        String[] picked = new String[1];
        RoomEditDialog dialog = new RoomEditDialog(activity, "宽度说明", "请输入哪里到哪里的宽度", "",
                SelectSubfaceActivityTest.tags("[{name:'s左墙到右墙'},{name:'框内尺寸'}]"), s -> picked[0] = s);
        dialog.show();
        ((ViewGroup) dialog.findViewById(R.id.id_tagFlowLayout)).getChildAt(0).performClick();
        EditText note = dialog.findViewById(R.id.et_space_tag);
        // The tag s左墙到右墙 fills the field without its leading s.
        assertEquals("左墙到右墙", note.getText().toString());

        note.setText("120");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("宽度/高度说明：需正确填写A位置到B位置的描述说明，不可仅填写纯数字，请注意！", ShadowToast.getTextOfLatestToast());
        // The refused text never reaches the callback.
        assertNull(picked[0]);
        assertTrue(dialog.isShowing());

        note.setText("左墙到右墙120");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Once the text describes the span, the callback gets it exactly as typed.
        assertEquals("左墙到右墙120", picked[0]);
        assertFalse(dialog.isShowing());
    }
}
