/*
 * Builds the tracking list from intent extras alone, with no backend: data holds the tracking
 * entries, data2 the carrier and data3 the waybill. The test checks the header text, that the
 * empty placeholder is hidden, the second row's text, and that copying puts the waybill on the
 * clipboard with a toast.
 */
package com.synovo.fitter.module.order.express;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.ExpressModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExpressListActivityTest {

    @Test
    public void showsTheTrackingAndCopiesTheWaybill() {
        // The two entries use different field pairs, context/time and statusDesc/statusTime, and
        // row 1 still shows its status text from statusDesc.
        ArrayList<ExpressModel.ExpressBean> info = new Gson().fromJson("[{\"context\":\"派送中\",\"time\":\"2026-12-14 09:05\"},"
                + "{\"statusDesc\":\"已揽收\",\"statusTime\":\"2026-12-12 17:00\"}]", new TypeToken<ArrayList<ExpressModel.ExpressBean>>() {
        }.getType());
        ExpressListActivity activity = Robolectric.buildActivity(ExpressListActivity.class, new Intent()
                .putExtra("data", info).putExtra("data2", "顺丰速运").putExtra("data3", "SF1300000000001")).setup().get();
        // The header joins the carrier and the waybill with a single space.
        assertEquals("顺丰速运 SF1300000000001", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // With two entries present, the no-data layout stays gone.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_not_data).getVisibility());
        ListView list = activity.findViewById(R.id.list);
        // Calling getView with a null convertView builds row 1 directly, without needing the list
        // to be laid out.
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("已揽收", ((TextView) second.findViewById(R.id.tv_content)).getText().toString());

        activity.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip is the bare waybill, without the carrier.
        assertEquals("SF1300000000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
