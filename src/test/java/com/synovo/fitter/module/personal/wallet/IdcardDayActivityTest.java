package com.synovo.fitter.module.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.synovo.fitter.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IdcardDayActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void closesWhenTheIdCardRecognitionIsUnavailable() {
        IdcardDayActivity activity = Robolectric.setupActivity(IdcardDayActivity.class);
        backend.await("/v1/plugin/ossStsToken");
        assertEquals("licence方式获取token失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
