/*
 * Hosts PersonalNewFragment after marking the profile complete in preferences and waits for the
 * index request. It then checks the name, order count and grade remark shown, and that the
 * reliability entry opens ReliableActivity with the value 96 in "data".
 */
package com.synovo.fitter.module.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.personal.reliable.ReliableActivity;
import com.synovo.publicmodel.utils.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalNewFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsTheOverviewAndOpensTheReliableValue() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // The complete flag is stored before the fragment is attached, so the fragment sees a
        // complete profile from its first load.
        AppPreference.setIsComplete(host, true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalNewFragment()).commitNow();
        backend.await("/v1/user/worker/queryMyIndex");
        assertEquals("王师傅", ((TextView) host.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("120", ((TextView) host.findViewById(R.id.tv_order_count)).getText().toString());
        // The remark says five more orders are needed to reach LV3; it comes from the default
        // index reply rather than from anything set here.
        assertEquals("再完成5单升级为LV3", ((TextView) host.findViewById(R.id.tv_grade_remark)).getText().toString());

        host.findViewById(R.id.layout_reliable).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ReliableActivity.class.getName(), next.getComponent().getClassName());
        // The 0 default means a missing "data" extra fails this check instead of passing silently.
        assertEquals(96, next.getIntExtra("data", 0));
    }
}
