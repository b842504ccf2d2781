/*
 * Checks the notice list in AdviceActivity against the fake server. The open helper starts the
 * screen with a city code and an industry id and checks that both reach the list query. The tag
 * helper finds the marker icon on the first row, which the tests expect to disappear once that
 * notice is opened or all notices are marked read.
 */
package com.synovo.fitter.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.Ui;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdviceActivityTest {
    @Rule
    public Backend backend = new Backend();

    private AdviceActivity open() {
        // data and data2 become the city and industryId query parameters of the list request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdviceActivity.class).putExtra("data", "330100").putExtra("data2", "1");
        AdviceActivity activity = Robolectric.buildActivity(AdviceActivity.class, intent).setup().get();
        String path = backend.await("/v1/notice/broadcast/queryNoticePage").getPath();
        assertTrue(path.contains("city=330100") && path.contains("industryId=1"));
        return activity;
    }

    private static View tag(AdviceActivity activity) {
        // It is looked up again on each call, so it reflects the row as currently shown.
        return Ui.row(activity.findViewById(R.id.list), 0).findViewById(R.id.img_tag);
    }

    @Test
    public void listsTheNoticesOfTheWorkersCityAndOpensOne() {
        AdviceActivity activity = open();
        View row = Ui.row(activity.findViewById(R.id.list), 0);
        assertEquals("平台公告", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, tag(activity).getVisibility());
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdviceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first notice's id, 11, is passed to the detail screen as a long extra.
        assertEquals(11L, detail.getLongExtra("id", 0));
        // Opening the notice hides its marker straight away, without reloading the list.
        assertEquals(View.GONE, tag(activity).getVisibility());
    }

    @Test
    public void marksAllNoticesRead() {
        AdviceActivity activity = open();
        activity.findViewById(R.id.img_right).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // type=0 is sent with the request, and the first row's marker hides afterwards.
        assertTrue(backend.await("/v1/user/worker/removeUnreadMessage").getPath().contains("type=0"));
        assertEquals(View.GONE, tag(activity).getVisibility());
    }
}
