/*
 * Covers the worker homepage, which fetches an upload token and the worker detail on start and
 * fills its rows from that detail. The tests check the shown fields and the round trip to the
 * introduction editor. They also check the skill row with type 2 while the detail has failed, and
 * both paths of the service-area row. A worker with no service towns picks an area and saves it,
 * while one who already has towns is told to contact customer service.
 */
package com.synovo.fitter.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.login.AddressServiceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountHomeActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Waits for both start-up requests in turn, so the rows are filled before any assertion.
     */
    private AccountHomeActivity open() {
        AccountHomeActivity activity = Robolectric.setupActivity(AccountHomeActivity.class);
        backend.await("/v1/plugin/ossStsToken");
        backend.await("/v1/user/worker/query");
        return activity;
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheHomepageAndEditsTheIntroduction() {
        AccountHomeActivity activity = open();
        assertEquals("工号： W3001", text(activity, R.id.tv_worker_no));
        assertEquals("窗帘安装,轨道安装", text(activity, R.id.tv_skill));
        assertEquals("西湖区", text(activity, R.id.tv_service_address));
        // With no insurance in the detail, the row shows the not-purchased text.
        assertEquals("您暂未购买保险", text(activity, R.id.tv_safe_time));

        activity.findViewById(R.id.layout_introduction).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroductionActivity.class.getName(), edit.getComponent().getClassName());
        // The current introduction is passed to the editor as data.
        assertEquals("十年窗帘、轨道安装经验", edit.getStringExtra("data"));
        // receiveResult delivers RESULT_OK with new text to the screen, which must then show it in
        // the introduction row.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("data", "专做电动轨道"));
        assertEquals("专做电动轨道", text(activity, R.id.tv_introduction));
    }

    @Test
    public void theSkillRowOfTheSetupWaitsForTheWorkerDetail() {
        // The failing worker query leaves the skill row without a detail to open with.
        backend.answer("/v1/user/worker/query", "{\"success\":false,\"code\":\"0x00000001\",\"message\":\"系统繁忙\"}");
        AccountHomeActivity activity = Robolectric.buildActivity(AccountHomeActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        backend.await("/v1/user/worker/query");
        activity.findViewById(R.id.layout_skill).performClick();
        // No detail means the click starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aWorkerWithoutServiceTownsPicksTheServiceArea() {
        // An empty serviceTownCodes string counts as having no area, so the row opens the area
        // picker.
        backend.answer("/v1/user/worker/query", "{\"success\":true,\"code\":\"0x00000000\",\"context\":"
                + "{\"userId\":3001,\"realName\":\"王师傅\",\"serviceTownCodes\":\"\"}}");
        AccountHomeActivity activity = open();
        activity.findViewById(R.id.layout_service_address).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressServiceActivity.class.getName(), pick.getComponent().getClassName());
        // The picker result holds the province and city codes, the area name and the town codes as
        // data to data4, and the town codes are saved as given.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", "330000")
                .putExtra("data2", "330100").putExtra("data3", "西湖区").putExtra("data4", "330106001,330106002"));
        // The edit is sent as a form body, so the comma between the two town codes arrives encoded
        // as %2C.
        String body = backend.await("/v1/user/worker/editForApp").getBody().readUtf8();
        assertTrue(body, body.contains("serviceTown=330106001%2C330106002"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The row then shows the area name from data3.
        assertEquals("西湖区", text(activity, R.id.tv_service_address));
    }

    @Test
    public void aSetServiceAreaIsChangedOnlyThroughCustomerService() {
        AccountHomeActivity activity = open();
        activity.findViewById(R.id.layout_service_address).performClick();
        // A worker who already has towns is stopped by this toast, and nothing is started.
        assertEquals("修改服务区域,请联系客服", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
