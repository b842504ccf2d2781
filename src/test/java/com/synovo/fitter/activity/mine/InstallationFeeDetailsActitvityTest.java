/*
 * Opens the installation fee list, checks that page 1 is requested, and checks that both entries
 * from the rule's default records reply are shown.
 */
package com.synovo.fitter.activity.mine;

import static org.junit.Assert.assertTrue;

import com.synovo.fitter.OldLayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallationFeeDetailsActitvityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    @Test
    public void listsTheFeeEntries() {
        InstallationFeeDetailsActitvity activity = Robolectric.setupActivity(InstallationFeeDetailsActitvity.class);
        assertTrue(backend.await("/wallet/records").getPath().contains("pageNo=1"));
        assertTrue(OldLayer.shows(activity, "订单 SO202612150001 安装费"));
        assertTrue(OldLayer.shows(activity, "订单 SO202612140007 安装费"));
    }
}
