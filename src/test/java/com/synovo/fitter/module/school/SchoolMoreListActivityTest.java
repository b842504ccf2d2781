/*
 * Starts the more-list screen with menu 3 in its data extra. It checks that the first page request
 * carries that menu and an industry id, and that the third type radio button is preselected.
 * Checking the second industry radio button must then send a new first-page request, after which a
 * row tap opens a course by its id.
 */
package com.synovo.fitter.module.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.synovo.fitter.Backend;
import com.synovo.fitter.Ui;
import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SchoolMoreListActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void listsTheMenuOfTheHeaderAndFiltersByIndustry() {
        Config.setWorkerType(4);
        Config.setWorkerGrade(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolMoreListActivity.class).putExtra("data", 3);
        SchoolMoreListActivity activity = Robolectric.buildActivity(SchoolMoreListActivity.class, intent).setup().get();
        String first = backend.await("/v1/course/pageForApp").getPath();
        // The menu from the intent and the default industry id both go into the first request; the
        // industry id is compared exactly as it stands.
        assertTrue(first.contains("menu=3") && first.contains("industry=983569116092801026"));
        assertEquals(R.id.rb_type3, ((RadioGroup) activity.findViewById(R.id.rg_type2)).getCheckedRadioButtonId());

        ((RadioButton) activity.findViewById(R.id.rb2)).setChecked(true);
        // The test waits until a second request is recorded instead of reading it at once. A count
        // of 2 means exactly one request followed the radio change.
        assertTrue(Backend.idleUntil(() -> backend.requests().size() == 2));
        String second = backend.requests().get(1).getPath();
        // Changing the industry keeps the menu, swaps the industry id and restarts paging at
        // pageNo=1.
        assertTrue(second.contains("menu=3") && second.contains("industry=983569116092801027") && second.contains("pageNo=1"));
        // Awaiting the page path again before tapping lets the list settle on the filtered reply.
        backend.await("/v1/course/pageForApp");

        // Row 1 of the filtered list is expected to be course 502, passed on as a long id extra.
        Ui.row(activity.findViewById(R.id.list), 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchoolDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(502L, detail.getLongExtra("id", 0));
    }
}
