/*
 * Builds two merchant tags from JSON in the server's shape and shows them in MerchantTagDialog. It
 * checks that the list holds both tags, that the second row shows its name, and that the right
 * button answers ok and closes the dialog.
 */
package com.synovo.fitter.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.synovo.fitter.R;
import com.synovo.fitter.module.order.Screen;
import com.synovo.publicmodel.bean.TagsModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MerchantTagDialogTest {
    @Test
    public void listsTheMerchantTagsAndConfirms() {
        // The TypeToken keeps the List element type, which Gson cannot learn from List.class
        // alone.
        List<TagsModel.TagsBean> tags = new com.google.gson.Gson().fromJson(
                "[{\"id\":\"71\",\"name\":\"需穿鞋套\",\"content\":\"进门前穿好鞋套\"},{\"id\":\"72\",\"name\":\"完工拍照\",\"content\":\"拍三张安装照片\"}]",
                new TypeToken<List<TagsModel.TagsBean>>() {
                }.getType());
        String[] answer = {null};
        MerchantTagDialog dialog = new MerchantTagDialog(Host.screen(), tags, null, data -> answer[0] = data);
        dialog.show();
        ListView list = dialog.findViewById(R.id.lv_goods_list);
        assertEquals(2, list.getAdapter().getCount());
        // getView builds the row for index 1 straight from the adapter, without laying out the
        // list.
        assertTrue(Screen.shows(list.getAdapter().getView(1, null, list), "完工拍照"));
        dialog.findViewById(R.id.btn_right).performClick();

        assertEquals("ok", answer[0]);
        assertFalse(dialog.isShowing());
    }
}
