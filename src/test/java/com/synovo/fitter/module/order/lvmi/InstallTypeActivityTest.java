/*
 * Opens the lvmi option picker for order 20001 with goods G100, fault F01 and method M01 preset,
 * and checks which dictionary it requests and what it returns. Type 2 asks for dictionary type 1
 * by goodsId and returns one method as soon as a row is tapped. Type 3 asks for dictionary type 4
 * by faultIds, returns a multi-selection only through tv_right, and refuses an empty one.
 */
package com.synovo.fitter.module.order.lvmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.LvmiFaultBean;

import java.util.List;

import okhttp3.HttpUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InstallTypeActivityTest {
    @Rule
    public Backend backend = new Backend();

    private InstallTypeActivity open(int type) {
        return Robolectric.buildActivity(InstallTypeActivity.class, new Intent().putExtra("id", "20001")
                .putExtra("data", type).putExtra("data2", "G100").putExtra("data4", "F01").putExtra("data5", "M01")).setup().get();
    }

    @Test
    public void picksAMethod() {
        InstallTypeActivity activity = open(2);
        HttpUrl dictionary = backend.await("/v1/order/lvmi/dictionary").getRequestUrl();
        assertEquals("1", dictionary.queryParameter("type"));
        assertEquals("G100", dictionary.queryParameter("goodsId"));
        ((ListView) activity.findViewById(R.id.list)).performItemClick(null, 0, 0);

        // The result holds the tapped row's name in data, its id in id, and 1 in data2.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("更换前面板", result.getStringExtra("data"));
        assertEquals("M01", result.getStringExtra("id"));
        assertEquals(1, result.getIntExtra("data2", 0));
    }

    @Test
    public void materialsAreChosenSeveralAtOnceAndNotNone() {
        InstallTypeActivity activity = open(3);
        HttpUrl dictionary = backend.await("/v1/order/lvmi/dictionary").getRequestUrl();
        assertEquals("4", dictionary.queryParameter("type"));
        assertEquals("F01", dictionary.queryParameter("faultIds"));
        // tv_right with nothing selected shows a toast and sets no result.
        activity.findViewById(R.id.tv_right).performClick();
        assertEquals("请选择!", ShadowToast.getTextOfLatestToast());

        ((ListView) activity.findViewById(R.id.list)).performItemClick(null, 1, 1);
        activity.findViewById(R.id.tv_right).performClick();
        // data3 carries the whole list of two entries, with only the tapped one marked as
        // selected.
        List<LvmiFaultBean> chosen = (List<LvmiFaultBean>) shadowOf(activity).getResultIntent().getSerializableExtra("data3");
        assertEquals(2, chosen.size());
        assertTrue(chosen.get(1).isSelect() && !chosen.get(0).isSelect());
    }
}
