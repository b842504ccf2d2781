/*
 * Shows HurryReplyDialog with no tags and a listener that records what it is told. Confirming with
 * no tag selected shows a prompt toast, keeps the dialog open and makes no callback. Cancelling
 * calls back with cancel.
 */
package com.synovo.fitter.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.TagsModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HurryReplyDialogTest {

    @Test
    public void aReplyNeedsATagAndCancelSaysSo() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> said = new ArrayList<>();
        // said::add records each string the dialog passes to its listener.
        HurryReplyDialog dialog = new HurryReplyDialog(activity, new ArrayList<TagsModel.TagsBean>(), said::add);
        dialog.show();

        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择回复标签!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing() && said.isEmpty());

        dialog.findViewById(R.id.tv_cancel).performClick();
        // Cancel passes exactly one string, cancel, to the listener.
        assertEquals("[cancel]", said.toString());
    }
}
