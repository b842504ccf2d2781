/*
 * Tests the province, city and district editor. Each level is picked through AddressListActivity:
 * a tap starts that list for a result with the candidate rows in "data", and the test answers with
 * the index of the wanted name. Confirming returns the lists and chosen indexes in numbered
 * extras. The tests check the returned codes, that reopening with an earlier result offers the
 * same number of provinces, and that a new province clears the city and district.
 */
package com.synovo.fitter.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.CityModel;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressEditActivityTest {

    private AddressEditActivity open() {
        AddressEditActivity activity = Robolectric.setupActivity(AddressEditActivity.class);
        // Idling the main looper for one second runs the work the activity posted at start, before
        // any level is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** Taps a level, checks the names offered, and picks the row with this name. */
    static void pick(AddressEditActivity activity, int level, String name) {
        activity.findViewById(level).performClick();
        ShadowActivity.IntentForResult list = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddressListActivity.class.getName(), list.intent.getComponent().getClassName());
        List<CityModel.CityBean> offered = (List<CityModel.CityBean>) list.intent.getSerializableExtra("data");
        // The loop walks the list until the name matches, so a name missing from the list makes
        // get throw IndexOutOfBoundsException and fails the test there instead of picking a wrong
        // row.
        int position = 0;
        while (!offered.get(position).getName().equals(name)) {
            position++;
        }
        // The result carries only the row index under "id"; for example, a name in the third row
        // is returned as id 2.
        shadowOf(activity).receiveResult(list.intent, Activity.RESULT_OK, new Intent().putExtra("id", position));
    }

    private static String text(AddressEditActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void picksProvinceCityAndDistrictFromTheRegionsAndReturnsThem() {
        AddressEditActivity activity = open();
        pick(activity, R.id.tv_address_province, "浙江省");
        pick(activity, R.id.tv_address_city, "杭州市");
        pick(activity, R.id.tv_address_area, "西湖区");
        assertEquals("浙江省", text(activity, R.id.tv_address_province));
        assertEquals("西湖区", text(activity, R.id.tv_address_area));
        ((EditText) activity.findViewById(R.id.et_owner_address_detail)).setText("文三路 100 号");
        activity.findViewById(R.id.btn_owner_info_confirm).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<CityModel.CityBean> districts = (List<CityModel.CityBean>) result.getSerializableExtra("data3");
        // data3 is the district list and data6 its chosen index, so indexing one by the other
        // yields the picked district; data2 and data5 do the same for the city.
        assertEquals(330106L, districts.get(result.getIntExtra("data6", -1)).getCode());
        assertEquals(330100L, ((List<CityModel.CityBean>) result.getSerializableExtra("data2")).get(result.getIntExtra("data5", -1)).getCode());
        assertEquals("文三路 100 号", result.getStringExtra("data7"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reopenedWithTheLastAddressOffersEachProvinceOnce() {
        AddressEditActivity first = open();
        pick(first, R.id.tv_address_province, "浙江省");
        pick(first, R.id.tv_address_city, "杭州市");
        pick(first, R.id.tv_address_area, "西湖区");
        ((EditText) first.findViewById(R.id.et_owner_address_detail)).setText("文三路 100 号");
        first.findViewById(R.id.btn_owner_info_confirm).performClick();
        Intent last = shadowOf(first).getResultIntent();
        // Counts the province list returned by the first activity so it can be compared after
        // reopening.
        int provinces = ((List<?>) last.getSerializableExtra("data")).size();

        // putExtras(last) passes every extra of the earlier result into the new start, so the new
        // activity opens with the saved choice.
        AddressEditActivity again = Robolectric.buildActivity(AddressEditActivity.class,
                new Intent(first, AddressEditActivity.class).putExtras(last)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        again.findViewById(R.id.tv_address_province).performClick();
        List<?> offered = (List<?>) shadowOf(again).getNextStartedActivityForResult().intent.getSerializableExtra("data");
        // Equal sizes mean the reopened activity did not add the provinces to its list a second
        // time.
        assertEquals(provinces, offered.size());
    }

    @Test
    public void aNewProvinceClearsTheCityAndDistrict() {
        AddressEditActivity activity = open();
        // Tapping the city level before any province must only give the choose-region toast.
        activity.findViewById(R.id.tv_address_city).performClick();
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.tv_address_province, "浙江省");
        pick(activity, R.id.tv_address_city, "杭州市");
        // Choosing another province after a city must empty the city text, and confirm then
        // refuses with the city prompt until a city and district are picked again.
        pick(activity, R.id.tv_address_province, "江苏省");
        assertEquals("", text(activity, R.id.tv_address_city));
        ((EditText) activity.findViewById(R.id.et_owner_address_detail)).setText("中山路 1 号");
        activity.findViewById(R.id.btn_owner_info_confirm).performClick();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.tv_address_city, "苏州市");
        pick(activity, R.id.tv_address_area, "姑苏区");
        activity.findViewById(R.id.btn_owner_info_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
