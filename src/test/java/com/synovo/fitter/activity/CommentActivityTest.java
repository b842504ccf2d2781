/*
 * Rates a task with two star bars and a text, publishes it to comment/publish, and then opens
 * TaskDetailActivity for the same task id and type.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;
import com.synovo.fitter.activity.order.TaskDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    @Test
    public void rateTheTaskAndReturnToIt() throws Exception {
        // goods_id goes in as a long and task_type as an int; only task_id and task_type are
        // checked on the way out.
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, new Intent()
                .putExtra("task_id", "20001").putExtra("goods_id", 3001L).putExtra("task_type", 5)).setup().get();
        ((RatingBar) activity.findViewById(R.id.ratiing_shop_attitude)).setRating(5);
        ((RatingBar) activity.findViewById(R.id.ratiing_pay_state)).setRating(4);
        ((EditText) activity.findViewById(R.id.edit)).setText("商家配合，结款及时");
        activity.findViewById(R.id.btn_confirm).performClick();

        // Decoded because the description is Chinese and percent-encoded in the query.
        String query = URLDecoder.decode(backend.await("/comment/publish").getPath(), "UTF-8");
        assertTrue(query.contains("orderId=20001"));
        // The ratings of 5 and 4 appear as attitude and progress, right after the description and
        // in that order.
        assertTrue(query.contains("description=商家配合，结款及时&attitude=5&progress=4"));
        // The next started activity is the task detail, carrying the same id and the int type 5.
        Intent task = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("20001", task.getStringExtra("task_id"));
        assertEquals(5, task.getIntExtra("task_type", 0));
    }
}
