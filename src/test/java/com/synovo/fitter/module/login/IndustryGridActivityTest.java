/*
 * Tests the two-grid industry picker. grid_view holds the main industry and grid_view2 the extra
 * ones, both filled after one findByApp request and each holding five cells. The tests check the
 * lists returned on confirm and the rules linking the two grids: the main pick comes first, the
 * same industry cannot appear twice, and cells 0 and 4 exclude each other.
 */
package com.synovo.fitter.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.IndustryModel;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndustryGridActivityTest {
    @Rule
    public Backend backend = new Backend();

    private IndustryGridActivity activity;
    private GridView main;
    private GridView more;

    /**
     * The screen is only usable after the industry request has reached the backend, so open waits
     * for it before looking up the grids.
     */
    private void open() {
        activity = Robolectric.setupActivity(IndustryGridActivity.class);
        backend.await("/v1/global/industry/findByApp");
        main = activity.findViewById(R.id.grid_view);
        more = activity.findViewById(R.id.grid_view2);
    }

    /**
     * getView with a null convertView builds a fresh cell from the adapter's data, so the checked
     * state read here reflects the data, not views already on screen.
     */
    private static CheckBox cell(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.cb_industry_select);
    }

    @Test
    public void picksAMainIndustryAndMoreAndReturnsThem() {
        open();
        assertEquals(5, main.getAdapter().getCount());
        assertEquals("窗帘加工", cell(main, 4).getText().toString());
        main.performItemClick(null, 0, 0);
        more.performItemClick(null, 1, 1);
        assertTrue(cell(main, 0).isChecked());
        assertTrue(cell(more, 1).isChecked());

        // Confirm returns RESULT_OK with the main grid's list in data and the extra list in data2.
        // Each list holds all the cells, and the picked one is flagged by isSelect.
        activity.findViewById(R.id.tv_right).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<IndustryModel.IndustryBean> picked = (List<IndustryModel.IndustryBean>) result.getSerializableExtra("data");
        assertTrue(picked.get(0).isSelect());
        assertEquals(983569116092801026L, picked.get(0).getId());
        assertTrue(((List<IndustryModel.IndustryBean>) result.getSerializableExtra("data2")).get(1).isSelect());
    }

    @Test
    public void theMainIndustryComesFirstAndOnlyOnce() {
        open();
        // Extra industries are refused until a main one is picked, and confirm then sets no
        // result.
        more.performItemClick(null, 1, 1);
        assertEquals("请选择主行业", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_right).performClick();
        assertNull(shadowOf(activity).getResultIntent());
        main.performItemClick(null, 0, 0);
        // The industry already chosen as main cannot also be picked as an extra, and its cell
        // stays unchecked.
        more.performItemClick(null, 0, 0);
        assertEquals("服务行业已选择", ShadowToast.getTextOfLatestToast());
        assertFalse(cell(more, 0).isChecked());
    }

    @Test
    public void curtainsAndCurtainMakingExcludeEachOther() {
        open();
        // Cells 0 and 4 cannot be combined in either direction. Clicking main cell 4 after cell 0
        // moves the main pick to 4.
        main.performItemClick(null, 0, 0);
        more.performItemClick(null, 4, 4);
        assertFalse(cell(more, 4).isChecked());
        main.performItemClick(null, 4, 4);
        more.performItemClick(null, 0, 0);
        assertFalse(cell(more, 0).isChecked());
        assertTrue(cell(main, 4).isChecked());
    }
}
