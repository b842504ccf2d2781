/*
 * Checks that SelectSubfaceActivity, given two tags, returns the list with the tapped row marked
 * and its id kept. tags is shared: RoomEditDialogTest builds its tag lists with it.
 */
package com.synovo.fitter.module.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.TagsModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectSubfaceActivityTest {

    /**
     * Gson reads the JSON leniently, so tests may write bare keys and single quotes; the TypeToken
     * keeps the element type so the list holds TagsBean objects.
     */
    static ArrayList<TagsModel.TagsBean> tags(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<TagsModel.TagsBean>>() {
        }.getType());
    }

    @Test
    public void theTappedSurfaceComesBackMarked() {
        SelectSubfaceActivity activity = Robolectric.buildActivity(SelectSubfaceActivity.class, new Intent()
                .putExtra("data", tags("[{id:'511',name:'混凝土墙'},{id:'512',name:'石膏板'}]"))).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // Position 1 is tapped by index alone, with no item view.
        list.performItemClick(null, 1, 1);
        List<TagsModel.TagsBean> back = (List<TagsModel.TagsBean>) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertTrue(back.get(1).isSelect());
        // The id of the marked entry must come back unchanged as 512.
        assertEquals("512", back.get(1).getId());
    }
}
