/*
 * Opens the worker's comment list and checks that it asks for page 1 and shows a comment from the
 * reply.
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
public class CommentListActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    @Test
    public void listsTheWorkersComments() {
        CommentListActivity activity = Robolectric.setupActivity(CommentListActivity.class);
        // The first load asks for pageNo=1.
        assertTrue(backend.await("/comment/list").getPath().contains("pageNo=1"));
        assertTrue(OldLayer.shows(activity, "安装很仔细，准时上门"));
    }
}
