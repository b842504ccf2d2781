package com.synovo.fitter.scratch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.synovo.fitter.Backend;
import com.synovo.fitter.module.measure.*;
import com.synovo.fitter.module.measure.difficult.*;
import com.synovo.fitter.module.order.MeasureHandAddActivity;
import com.synovo.publicmodel.bean.MeasureModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Rule
    public Backend backend = new Backend();

    private void open(Class<? extends Activity> c, Intent i) {
        try {
            Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup();
            Backend.idleUntil(() -> false, 800);
            System.out.println("SMOKE OK " + c.getSimpleName());
        } catch (Throwable t) {
            System.out.println("SMOKE FAIL " + c.getSimpleName() + " " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void all() {
        Context c = RuntimeEnvironment.getApplication();
        MeasureModel.MeasureBean bean = new MeasureModel.MeasureBean();
        bean.setOrderDetailsId("20001");
        bean.setCategoryName("罗马杆");
        bean.setIndustryId(1000000000000000002L);
        bean.setWindowType(1);
        bean.setMeasureType(1);
        open(MeasureSimpleCommitActivity.class, new Intent().putExtra("data", bean));
        open(MeasureWindowsSelectActivity.class, MeasureWindowsSelectActivity.getIntent(c, "20001", 2));
        open(MeasureWindowsSelectSimpleActivity.class, MeasureWindowsSelectSimpleActivity.getIntent(c, "20001", 2));
        open(MeasureTypeCenterActivity.class, MeasureTypeCenterActivity.getIntent(c, "20001", 3, 1, 2, true, true));
        open(MeasureTypeBottomActivity.class, MeasureTypeBottomActivity.getIntent(c, "20001", 2, 0, 2, true, true));
        open(MeasureTypeCircleActivity.class, MeasureTypeCircleActivity.getIntent(c, "20001", 5, 0, 2, true, true));
        open(MeasureTypeCircleBottomActivity.class, MeasureTypeCircleBottomActivity.getIntent(c, "20001", 6, 0, 2, true, true));
        open(MeasureTypeUActivity.class, MeasureTypeUActivity.getIntent(c, "20001", 7, 0, 2, true, true));
        open(MeasureTypeLActivity.class, MeasureTypeLActivity.getIntent(c, "20001", 8, 0, 2, true, true));
        open(MeasureTypeRActivity.class, MeasureTypeRActivity.getIntent(c, "20001", 9, 0, 2, true, true));
        open(MeasureDifficultCommitActivity.class, MeasureDifficultCommitActivity.getIntent(c, "20001", "", true, true, 11, 0, "", 2));
        open(MeasureFTSActivity.class, MeasureFTSActivity.getIntent(c, "20001"));
        open(MeasureRecordActivity.class, new Intent().putExtra("id", "20001").putExtra("data", 60).putExtra("data2", 1));
        open(MeasureRecordDetailActivity.class, MeasureRecordDetailActivity.getIntent(c, "30001", 60, 1, 0, ""));
        open(MeasureWallpaperActivity.class, new Intent().putExtra("id", "20002").putExtra("type", 4));
        open(MeasureWallpaperDetailActivity.class, MeasureWallpaperDetailActivity.getIntent(c, "30002", 60));
        open(MeasureFTSDetailActivity.class, MeasureFTSDetailActivity.getIntent(c, "30003", 60, bean));
        open(MeasureBayDetailActivity.class, MeasureBayDetailActivity.getIntent(c, "30004", 60, 0));
        open(MeasureBayInsideActivity.class, new Intent().putExtra("data", bean).putExtra("data2", new MeasureModel.MeasureBean()));
        open(MeasureBayOutsideActivity.class, new Intent().putExtra("data", bean).putExtra("data2", new MeasureModel.MeasureBean()));
        open(OrderMeasureListActivity.class, new Intent().putExtra("id", "20001"));
        open(MeasureHandAddActivity.class, new Intent().putExtra("id", "20001"));
        open(SelectWallTypeActivity.class, new Intent().putExtra("data", new java.util.ArrayList<>()));
        open(SelectSubfaceActivity.class, new Intent().putExtra("data", new java.util.ArrayList<>()));
        open(SelectProductActivity.class, new Intent().putExtra("data", new java.util.ArrayList<>()));
        open(CordFabricActivity.class, new Intent().putExtra("data", new java.util.ArrayList<>()));
    }
}
