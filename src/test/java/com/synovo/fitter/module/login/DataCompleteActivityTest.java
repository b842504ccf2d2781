/*
 * Exercises the profile-completion screen. It starts from an intent carrying a name, an ID number
 * and a portrait URL, and it requests an OSS STS token at startup. The through helper taps a
 * field, runs the child screen that opens in the same test and hands the child's result back. This
 * lets fill complete every field by walking the address, industry, skill and service-area pickers
 * in order. Each test then taps commit and reads the fields of the recorded perfectInformation
 * request, or the toast or dialog shown instead.
 */
package com.synovo.fitter.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Ui;
import com.synovo.fitter.module.main.MainTabActivity;
import com.synovo.publicmodel.utils.AppPreference;

import java.time.Duration;
import java.util.function.Consumer;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DataCompleteActivityTest {
    @Rule
    public Backend backend = new Backend();

    private DataCompleteActivity activity;

    @Before
    public void open() {
        // Storage permissions are granted before setup, so the activity finds them already held
        // when it starts and when photos are picked later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataCompleteActivity.class)
                .putExtra("data", "王师傅").putExtra("data2", "330106198001011234").putExtra("data3", "http://127.0.0.1/files/uploads/front.jpg");
        activity = Robolectric.buildActivity(DataCompleteActivity.class, intent).setup().get();
        // Every test starts only after the screen's startup token request has reached the backend.
        backend.await("/v1/plugin/ossStsToken");
    }

    /** Taps a field, runs the screen it opens as the user would there, and hands its answer back. */
    private <T extends Activity> void through(int field, Class<T> screen, Consumer<T> user) {
        Ui.tap(activity.findViewById(field));
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), opened.intent.getComponent().getClassName());
        // The child is built from the exact intent the parent sent, so it gets the same extras it
        // would get in the app.
        T child = Robolectric.buildActivity(screen, opened.intent).setup().get();
        user.accept(child);
        // The child's own result code and intent are delivered to the parent the way
        // onActivityResult would receive them. This is what fills the parent's field.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Fills every field, with this main industry (a cell of the industry grid; curtains' skills come picked). */
    private void fill(int mainIndustry) {
        // Order matters here. The skill field opens only after an industry is chosen, as
        // eachFieldIsAskedForInTurn shows through its toast.
        through(R.id.et_permanent_address, AddressEditActivity.class, edit -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AddressEditActivityTest.pick(edit, R.id.tv_address_province, "浙江省");
            AddressEditActivityTest.pick(edit, R.id.tv_address_city, "杭州市");
            AddressEditActivityTest.pick(edit, R.id.tv_address_area, "西湖区");
            ((EditText) edit.findViewById(R.id.et_owner_address_detail)).setText("文三路 100 号");
            edit.findViewById(R.id.btn_owner_info_confirm).performClick();
        });
        through(R.id.tv_industry_select, IndustryGridActivity.class, grid -> {
            backend.await("/v1/global/industry/findByApp");
            ((GridView) grid.findViewById(R.id.grid_view)).performItemClick(null, mainIndustry, mainIndustry);
            grid.findViewById(R.id.tv_right).performClick();
        });
        through(R.id.tv_skill_select, SelectSkillActivity.class, skills -> {
            backend.await("/v1/global/industry/skill/findByParentIndustry");
            ListView list = skills.findViewById(R.id.list);
            // For any industry other than cell 0, nothing is preselected. The first group's title
            // row is therefore tapped before confirming.
            if (mainIndustry != 0) {
                list.getAdapter().getView(0, null, list).findViewById(R.id.layout_title).performClick();
            }
            skills.findViewById(R.id.tv_right).performClick();
        });
        through(R.id.tv_service_address, AddressServiceActivity.class, area -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ListView regions = area.findViewById(R.id.list);
            regions.performItemClick(null, 0, 0);
            regions.performItemClick(null, 0, 0);
            // The town screen is not run. Its result is faked with one town name and its code, and
            // commit later sends that code as serviceTown.
            shadowOf(area).receiveResult(shadowOf(area).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("data", "北山街道").putExtra("data2", "330106_330106001"));
        });
        ((EditText) activity.findViewById(R.id.et_content_name)).setText("王大嫂");
        ((EditText) activity.findViewById(R.id.et_content_phone)).setText("13800000002");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void completesTheProfileAndOpensTheMainScreen() {
        fill(0);
        // The permanent address is shown as province, city, district and the typed detail joined
        // without separators.
        assertEquals("浙江省杭州市西湖区文三路 100 号", text(R.id.et_permanent_address));
        assertEquals("窗帘", text(R.id.tv_industry_select));
        assertEquals("布帘,成品帘", text(R.id.tv_skill_select));
        // Industry cell 0 keeps the finished-work photo section hidden, so commit does not ask for
        // those photos.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_finish).getVisibility());
        Ui.tap(activity.findViewById(R.id.btn_commit_data));

        // The request mixes values from the intent extras (realName, idNumber, cardPortrait),
        // values from the pickers (industryId, skillId, addressCounty, serviceTown) and the typed
        // standby phone. The six skill ids are comma-joined.
        RecordedRequest sent = backend.await("/v1/user/worker/perfectInformation");
        assertEquals("王师傅", Ui.field(sent, "realName"));
        assertEquals("330106198001011234", Ui.field(sent, "idNumber"));
        assertEquals("983569116092801026", Ui.field(sent, "industryId"));
        assertEquals("401,402,411,412,421,422", Ui.field(sent, "skillId"));
        assertEquals("330106", Ui.field(sent, "addressCounty"));
        assertEquals("330106_330106001", Ui.field(sent, "serviceTown"));
        assertEquals("13800000002", Ui.field(sent, "standbyContactPhone"));
        assertEquals("http://127.0.0.1/files/uploads/front.jpg", Ui.field(sent, "cardPortrait"));
        assertEquals("完善资料成功", ShadowToast.getTextOfLatestToast());
        // On success the screen stores the completion flag and opens the main screen.
        assertTrue(AppPreference.getIsComplete(activity));
        assertEquals(MainTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachFieldIsAskedForInTurn() {
        // With no industry chosen, the skill field refuses to open. Committing with nothing filled
        // stops at the first missing field, the permanent address.
        Ui.tap(activity.findViewById(R.id.tv_skill_select));
        assertEquals("请先选择行业", ShadowToast.getTextOfLatestToast());
        Ui.tap(activity.findViewById(R.id.btn_commit_data));
        assertEquals("请选择常住地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void curtainMakingNeedsPhotosOfFinishedWork() {
        // Main industry cell 4 shows the finished-work section. Commit is then refused until a
        // finished photo has been added.
        fill(4);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_finish).getVisibility());
        Ui.tap(activity.findViewById(R.id.btn_commit_data));
        assertEquals("请上传完工照片", ShadowToast.getTextOfLatestToast());

        ((GridView) activity.findViewById(R.id.grid_img_finish)).performItemClick(null, 0, 0);
        // Returning a photo starts an upload whose path contains /fitter/. The committed
        // finishedPhoto must end with that uploaded path.
        Ui.returnPhotos(activity, Ui.PHOTO);
        RecordedRequest put = backend.await("/fitter/");
        Ui.tap(activity.findViewById(R.id.btn_commit_data));
        assertTrue(Ui.field(backend.await("/v1/user/worker/perfectInformation"), "finishedPhoto").endsWith(put.getRequestUrl().encodedPath()));
    }

    @Test
    public void aDeletedCertificatePhotoIsNotSent() {
        fill(0);
        GridView photos = activity.findViewById(R.id.grid_img);
        photos.performItemClick(null, 0, 0);
        Ui.returnPhotos(activity, Ui.PHOTO);
        backend.await("/fitter/");
        // The looper is idled so the uploaded photo appears in the grid. Then the delete button of
        // the cell at position 1 is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        photos.getAdapter().getView(1, null, photos).findViewById(R.id.iv_img_delete).performClick();
        Ui.tap(activity.findViewById(R.id.btn_commit_data));
        // Once the only certificate photo is deleted, the request carries no userCertificate field
        // at all.
        assertNull(Ui.field(backend.await("/v1/user/worker/perfectInformation"), "userCertificate"));
    }

    @Test
    public void anIdNumberBoundToAnotherAccountLeadsToItsCancellation() {
        // The backend answers perfectInformation with that code and a masked phone. The screen
        // must show that phone in a dialog, and confirming the dialog opens the login screen.
        backend.answer("/perfectInformation", "{\"code\":\"0x00005242\",\"message\":\"138****0009\"}");
        fill(0);
        Ui.tap(activity.findViewById(R.id.btn_commit_data));
        backend.await("/v1/user/worker/perfectInformation");
        Dialog bound = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) bound.findViewById(R.id.content)).getText().toString().contains("138****0009"));
        bound.findViewById(R.id.tv_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
