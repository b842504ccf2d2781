/*
 * Hosts SchoolFragment in a bare FragmentActivity and checks three taps by the activity each one
 * starts: a recommended course row, a menu entry at the top of the list, and the favourites icon.
 * commitNow adds the fragment synchronously, so its views and its recommend=1 page request exist
 * before the test looks for them. Worker type and grade are set first because course taps are
 * subject to the grade check.
 */
package com.synovo.fitter.module.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.Ui;
import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchoolFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void listsRecommendedCoursesAndOpensOneAMenuOrTheFavourites() {
        Config.setWorkerType(4);
        Config.setWorkerGrade(2);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SchoolFragment()).commitNow();
        RecordedRequest page = backend.await("/v1/course/pageForApp");
        assertTrue(page.getPath().contains("recommend=1"));
        // Ui.of returns the list as a RecyclerView. Position 0 holds the menu entries and course
        // rows follow it, so three items means the menu row plus two courses.
        RecyclerView list = Ui.of(host.findViewById(R.id.list));
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("罗马杆安装规范", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
        // The intent started by the course tap must carry id 501 as a long extra, the form
        // SchoolDetailActivityTest passes to the detail screen.
        Ui.tap(row.itemView);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(SchoolDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(501L, detail.getLongExtra("id", 0));

        // tv_item3 in the menu row opens the more-list screen with 3 as an int data extra;
        // SchoolMoreListActivityTest starts from that same extra.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item3).performClick();
        Intent menu = shadowOf(host).getNextStartedActivity();
        assertEquals(SchoolMoreListActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(3, menu.getIntExtra("data", 0));
        // The collect icon sits on the fragment's own layout, outside the list, and opens the
        // collected-courses screen.
        host.findViewById(R.id.img_collect).performClick();
        assertEquals(SchoolCollectListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
