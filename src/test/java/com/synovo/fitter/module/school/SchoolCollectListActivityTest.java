/*
 * Robolectric tests for the collected-courses screen. Each test starts SchoolCollectListActivity,
 * waits on the Backend rule for the course page request, then checks the rows, the empty view, or
 * what a row tap starts. Tests that need another reply register it with answer before setup,
 * because setupActivity already sends the request. JUnit creates a new test instance per test, so
 * the Backend rule field is fresh each time. Worker type and grade go into Config first wherever a
 * row tap is checked.
 */
package com.synovo.fitter.module.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.Ui;
import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SchoolCollectListActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void listsTheCollectedCoursesAndOpensOne() {
        // A row tap is checked against the worker's grade (see the second test), so grade 2 here
        // lets the tap through to the detail screen.
        Config.setWorkerType(4);
        Config.setWorkerGrade(2);
        SchoolCollectListActivity activity = Robolectric.setupActivity(SchoolCollectListActivity.class);
        // The collected list is requested with collect=1 in the query. The assertions after this
        // line expect the rows to be filled once await returns.
        assertTrue(backend.await("/v1/course/pageForApp").getPath().contains("collect=1"));
        View list = activity.findViewById(R.id.list);
        // Row 1 is read for its title while row 0 is the one tapped, so the two checks need not
        // concern the same course.
        assertEquals("墙纸施工常见问题", ((TextView) Ui.row(list, 1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_not_data).getVisibility());
        Ui.row(list, 0).performClick();
        assertEquals(SchoolDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCourseAboveTheWorkersGradeIsRefused() {
        Config.setWorkerType(4);
        Config.setWorkerGrade(1);
        // The single course has grade 2 against the worker's grade 1. The tap must therefore start
        // no activity and show the grade toast instead.
        backend.answer("/v1/course/pageForApp", "{\"code\":\"0x00000000\",\"context\":{\"list\":[{\"id\":503,"
                + "\"title\":\"智能锁调试\",\"imgs\":\"\",\"limits\":\"1,2,3\",\"limitStr\":\"认证师傅\",\"grade\":2}]}}");
        SchoolCollectListActivity activity = Robolectric.setupActivity(SchoolCollectListActivity.class);
        backend.await("/v1/course/pageForApp");
        Ui.row(activity.findViewById(R.id.list), 0).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("当前课程仅中级工程师可查看，请在【我的】页面查看升级秘籍", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noCollectedCourseShowsTheEmptyView() {
        // An empty list in the reply is the case that makes the no-data layout visible, the
        // reverse of the GONE check in the first test.
        backend.answer("/v1/course/pageForApp", "{\"code\":\"0x00000000\",\"context\":{\"list\":[]}}");
        SchoolCollectListActivity activity = Robolectric.setupActivity(SchoolCollectListActivity.class);
        backend.await("/v1/course/pageForApp");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_not_data).getVisibility());
    }
}
