/*
 * Marks two map app packages as installed and opens the sign-place screen, whose right button
 * raises SelectMapDefaultDialog. Picking the second row stores 2 as the default map, and
 * committing then starts an activity in the second package.
 */
package com.synovo.fitter.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.order.AmapOffline;
import com.synovo.fitter.module.order.SignPlaceActivity;
import com.synovo.fitter.module.order.SignPlaceActivityTest;
import com.synovo.publicmodel.utils.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectMapDefaultDialogTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public AmapOffline amap = new AmapOffline();

    @Test
    public void theDefaultMapIsUsedWhenBothMapAppsAreInstalled() {
        SignPlaceActivityTest.installed("com.autonavi.minimap");
        SignPlaceActivityTest.installed("com.baidu.BaiduMap");
        SignPlaceActivity place = SignPlaceActivityTest.openFromTheOrder(backend);
        place.findViewById(R.id.tv_right).performClick();
        Dialog maps = ShadowDialog.getLatestDialog();
        assertTrue(maps instanceof SelectMapDefaultDialog);
        maps.findViewById(R.id.layout2).performClick();
        // layout2 is the second row; the stored default of 2 is what the commit below must turn
        // into the second package.
        assertEquals(2, AppPreference.getMapDefualt(place));

        place.findViewById(R.id.btn_commit).performClick();
        // The package of the started intent shows which map app received the route.
        assertEquals("com.baidu.BaiduMap", shadowOf(place).getNextStartedActivity().getPackage());
    }
}
