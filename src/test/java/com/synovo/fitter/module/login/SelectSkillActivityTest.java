/*
 * Opens the skill picker for an industry id and checks that it fetches that industry's skills from
 * the mock server. It shows them as list rows holding checkboxes, some inside a nested grid. The
 * edited selection comes back as a serializable list when the right-hand title button is tapped,
 * and an empty selection is refused with a toast and no result.
 */
package com.synovo.fitter.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.bean.SkillModel;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectSkillActivityTest {
    @Rule
    public Backend backend = new Backend();

    private SelectSkillActivity activity;
    private ListView list;

    /**
     * The id travels as the long extra "data". setup runs the activity through resume, then await
     * waits for the skill request and checks the id in its query.
     */
    private void open(long industry) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectSkillActivity.class).putExtra("data", industry);
        activity = Robolectric.buildActivity(SelectSkillActivity.class, intent).setup().get();
        assertTrue(backend.await("/v1/global/industry/skill/findByParentIndustry").getPath().contains("industryId=" + industry));
        list = activity.findViewById(R.id.list);
    }

    /**
     * Asks the adapter for a fresh row view at that position instead of reading laid-out children,
     * so each check reflects the adapter's current data.
     */
    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void curtainSkillsComePickedAndGoBackWithTheChanges() {
        // The canned answer for this id gives four rows, the first already picked.
        open(983569116092801026L);
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(((CheckBox) row(0).findViewById(R.id.cb_industry_select)).isChecked());
        GridView curtainTracks = row(2).findViewById(R.id.grid_view);
        assertFalse(((CheckBox) curtainTracks.getAdapter().getView(2, null, curtainTracks).findViewById(R.id.cb_industry_select)).isChecked());
        // Clicking the third item of the nested grid must change the data behind the adapter,
        // which a freshly built row then shows as checked.
        curtainTracks.performItemClick(null, 2, 2);
        assertTrue(((CheckBox) row(2).findViewById(R.id.cb_industry_select)).isChecked());

        activity.findViewById(R.id.tv_right).performClick();
        // The list under "data" keeps the rows in order. Row 1 is expected to be the measuring
        // skill, and the nested item just clicked must be selected.
        List<SkillModel.SkillBean> skills = (List<SkillModel.SkillBean>) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertEquals("窗帘测量", skills.get(1).getName());
        assertTrue(skills.get(2).getList().get(2).isSelect());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nothingPickedIsRefused() {
        // Nothing comes preselected for this id, so an immediate confirm must toast and set no
        // result intent.
        open(983569116092801027L);
        activity.findViewById(R.id.tv_right).performClick();
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
