/*
 * Starts the course detail screen with course id 501 as a long extra and an empty data extra;
 * setup sends the details request. The test checks that the title and the web page both come from
 * that course, then taps tv_right to collect it.
 */
package com.synovo.fitter.module.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SchoolDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void opensTheCoursePageAndCollectsTheCourse() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolDetailActivity.class)
                .putExtra("id", 501L).putExtra("data", "");
        SchoolDetailActivity activity = Robolectric.buildActivity(SchoolDetailActivity.class, intent).setup().get();
        // The id must be put as a long extra. It appears in the request path as id=501, the same
        // id the collect request sends later.
        assertTrue(backend.await("/v1/course/details").getPath().contains("id=501"));
        assertEquals("罗马杆安装规范", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Only the end of the loaded URL is compared, so the check does not depend on the host
        // serving the page.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/files/course501.html"));

        // tv_right acts as the collect button. Its tap sends the collect request with the same
        // course id, and a success toast follows.
        activity.findViewById(R.id.tv_right).performClick();
        assertTrue(backend.await("/v1/course/collect").getPath().contains("id=501"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }
}
