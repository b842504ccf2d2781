/*
 * Checks that tapping a row in the fabric list hands that row's name back as the activity result.
 */
package com.synovo.fitter.module.measure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.synovo.fitter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CordFabricActivityTest {

    @Test
    public void theTappedFabricComesBackByName() {
        // data holds the fabric list in lenient JSON built by the tags helper; data2 names the
        // fabric already chosen.
        CordFabricActivity activity = Robolectric.buildActivity(CordFabricActivity.class, new Intent()
                .putExtra("data", SelectSubfaceActivityTest.tags("[{name:'机械翻绳纱帘',type:1},{name:'电动纱帘',type:1}]"))
                .putExtra("data2", "机械翻绳纱帘")).setup().get();
        ((ListView) activity.findViewById(R.id.list)).performItemClick(null, 1, 1);
        // Position 1 is the second entry, which differs from the preset, so the result comes from
        // the tap.
        assertEquals("电动纱帘", shadowOf(activity).getResultIntent().getStringExtra("data"));
    }
}
