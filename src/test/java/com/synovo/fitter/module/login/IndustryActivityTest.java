/*
 * Checks the single-industry list. The list is opened with the current industry as a Serializable
 * extra and loads five industries from the backend. It shows the current industry checked, and a
 * click returns the clicked industry as the result and finishes.
 */
package com.synovo.fitter.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.Gson;
import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.IndustryModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndustryActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void listsTheIndustriesAndReturnsThePickedOne() {
        // Gson builds the current industry from JSON holding only an id and a name. The list must
        // show row 2 checked for it.
        IndustryModel.IndustryBean current = new Gson().fromJson("{\"id\":983569116092801028,\"name\":\"墙纸墙布\"}", IndustryModel.IndustryBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndustryActivity.class).putExtra("data", current);
        IndustryActivity activity = Robolectric.buildActivity(IndustryActivity.class, intent).setup().get();
        backend.await("/v1/global/industry/findByApp");
        ListView list = activity.findViewById(R.id.list);
        assertEquals(5, list.getAdapter().getCount());
        assertTrue(((CheckBox) list.getAdapter().getView(2, null, list).findViewById(R.id.cb_industry_select)).isChecked());

        // A single click on row 1 sets the result and finishes, with no confirm step.
        list.performItemClick(null, 1, 1);
        IndustryModel.IndustryBean picked = (IndustryModel.IndustryBean) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertEquals("晾衣架", picked.getName());
        assertTrue(activity.isFinishing());
    }
}
