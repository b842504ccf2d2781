/*
 * Checks that the exchange log screen lists an exchanged item with its points and the receiver's
 * name and phone after the log request.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertTrue;

import com.synovo.fitter.OldLayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointExchangeActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    @Test
    public void listsTheExchanges() {
        PointExchangeActivity activity = Robolectric.setupActivity(PointExchangeActivity.class);
        backend.await("/shop/exchangeLogs");
        assertTrue(OldLayer.shows(activity, "钢卷尺  100"));
        assertTrue(OldLayer.shows(activity, "王建国 13800000001"));
    }
}
