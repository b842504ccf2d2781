package com.synovo.fitter.module.order;

import static com.synovo.fitter.Ui.PHOTO;
import static com.synovo.fitter.Ui.answer;
import static com.synovo.fitter.Ui.picked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Tap;
import com.synovo.fitter.Ui;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyYunMiActivityTest {
    @Rule
    public Backend backend = new Backend();

    private ApplyYunMiActivity open(int subOrderBusinessType) {
        ApplyYunMiActivity activity = Robolectric.buildActivity(ApplyYunMiActivity.class, new Intent().putExtra("id", "20001")
                .putExtra("data", 0).putExtra("data2", "12").putExtra("data3", subOrderBusinessType)).setup().get();
        backend.await("/v1/plugin/qiNiuUpToken");
        return activity;
    }

    @Test
    public void theFormGoesToQiniuWhichCantBeReachedAndSaysSo() {
        ApplyYunMiActivity activity = open(0);
        assertEquals("备注信息", ((TextView) activity.findViewById(R.id.tv_remark_title)).getText().toString());
        ((EditText) activity.findViewById(R.id.edit_remark)).setText("净水器已安装并冲洗");
        Tap.on(activity.findViewById(R.id.img_code));
        assertEquals(CaptureActivity.class.getName(), answer(activity, new Intent().putExtra("codedContent", "YM2026SN0001")).getComponent().getClassName());
        Tap.on(activity.findViewById(R.id.img_upload_sn));
        answer(activity, picked(PHOTO));
        Tap.on(activity.findViewById(R.id.btn_confirm));
        assertEquals("请上传3张安装效果图", ShadowToast.getTextOfLatestToast());

        ((GridView) activity.findViewById(R.id.grid_img)).performItemClick(null, 0, 0);
        answer(activity, picked(PHOTO, PHOTO, PHOTO));
        Tap.on(activity.findViewById(R.id.btn_confirm));
        Backend.idleUntil(() -> "图片上传失败!请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("图片上传失败!请重试", ShadowToast.getTextOfLatestToast());
        assertNull(backend.find("/v1/order/review/applyForNormal"));
    }

    @Test
    public void aRepairNeedsItsFaultTypeFromTheFaultList() {
        ApplyYunMiActivity activity = open(1);
        activity.findViewById(R.id.rb_type1).performClick();
        Tap.on(activity.findViewById(R.id.btn_confirm));
        assertEquals("请选择故障类型", ShadowToast.getTextOfLatestToast());

        Tap.on(activity.findViewById(R.id.tv_type));
        Intent faults = answer(activity, new Intent().putExtra("data", "漏水/接头漏水/更换接头").putExtra("data2", "更换快接头并试压"));
        assertEquals(FaultTypeActivity.class.getName(), faults.getComponent().getClassName());
        assertEquals("12", faults.getStringExtra("data"));
        assertEquals("漏水/接头漏水/更换接头", ((TextView) activity.findViewById(R.id.tv_type)).getText().toString());
        Tap.on(activity.findViewById(R.id.btn_confirm));
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
    }
}
