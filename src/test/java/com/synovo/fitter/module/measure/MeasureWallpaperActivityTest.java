/*
 * Exercises MeasureWallpaperActivity for order 20002, given a wallpaper and a wall cloth as its
 * goods. The main test types a roll count and a cloth length, follows the areas shown as they
 * change, requires a picture and a remark, then decodes the form-encoded PUT to addWall and finds
 * both goods in it, tagged productType 10 and 11. The second test feeds an eleven-character room
 * tag and checks that tapping it leaves ten.
 */
package com.synovo.fitter.module.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.OrderGoodsModel;
import com.synovo.publicmodel.enums.AbkEnums;

import java.net.URLDecoder;
import java.util.ArrayList;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeasureWallpaperActivityTest {
    /**
     * A fresh Backend for each test, as JUnit builds a new instance per test method.
     */
    @Rule
    public Backend backend = new Backend();

    /** The goods of order 20002 as its detail screen hands them on. */
    static ArrayList<OrderGoodsModel.OrderGoodsBean> goods() {
        // Gson reads leniently here, accepting the bare keys and single quotes; the paper offers
        // two specs, and its first name and its flower distance are the screen's starting values.
        return new Gson().fromJson("[{categoryName:'墙纸',wallSpecs:'801,802',wallSpecsName:'0.53米×10米,0.7米×10米',heightOrPm:'2.8',"
                + "flowerDistance:'64cm'},{categoryName:'墙布',wallSpecs:'811',wallSpecsName:'2.8米高',heightOrPm:'2.8'}]",
                new TypeToken<ArrayList<OrderGoodsModel.OrderGoodsBean>>() {
                }.getType());
    }

    private static String text(MeasureWallpaperActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rollsAndMetresBecomeAreasAndGoOutAsOneWallRecord() throws Exception {
        MeasureWallpaperActivity activity = Robolectric.buildActivity(MeasureWallpaperActivity.class, new Intent()
                .putExtra("id", "20002").putExtra("type", AbkEnums.MeasureTypeEnum.WALL_PAPER_ADD_CLOTH.getValue())
                .putExtra("data", goods())).setup().get();
        backend.await("findByCode");
        assertEquals("0.53米×10米", text(activity, R.id.tv_wallpaper_type));
        assertEquals("64cm", text(activity, R.id.tv_wallpaper_flower));

        activity.findViewById(R.id.tv_room_name).performClick();
        Dialog room = ShadowDialog.getLatestDialog();
        ((EditText) room.findViewById(R.id.et_space_tag)).setText("主卧");
        room.findViewById(R.id.tv_confirm).performClick();
        ((EditText) activity.findViewById(R.id.edit_num)).setText("3");
        // Three rolls of the 0.53 wide spec show as 1.59㎡, which is 3 × 0.53 written with two
        // decimals.
        assertEquals("1.59㎡", text(activity, R.id.tv_wallpaper_square));
        activity.findViewById(R.id.tv_wallpaper_type).performClick();
        assertEquals(SelectWallTypeActivity.class.getName(), shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
        // The type picker answers with spec id 802, its name and the height 2.8; the area becomes
        // 2.10㎡, matching 3 × 0.7.
        Pick.answer(activity, new Intent().putExtra("data", "802").putExtra("data2", "0.7米×10米").putExtra("data3", "2.8"));
        assertEquals("2.10㎡", text(activity, R.id.tv_wallpaper_square));
        ((EditText) activity.findViewById(R.id.edit_width)).setText("12.5");
        // The cloth length 12.5 against the cloth's height of 2.8 gives 35.00㎡.
        assertEquals("35.00㎡", text(activity, R.id.tv_wall_copper_square));

        Pick.photo(activity, R.id.grid_img);
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入备注信息", ShadowToast.getTextOfLatestToast());
        // With a picture but an empty remark, Next only toasts and addWall is never requested.
        assertNull(backend.find("addWall"));
        ((EditText) activity.findViewById(R.id.edit_remark)).setText("飘窗上方不贴");
        activity.findViewById(R.id.btn_next).performClick();

        RecordedRequest add = backend.await("/v1/order/measure/addWall");
        assertEquals("PUT", add.getMethod());
        // The body is URL-decoded first so the room name and the JSON quotes can be matched as
        // plain text.
        String body = URLDecoder.decode(add.getBody().readUtf8(), "UTF-8");
        // Plain form fields carry the order, the room and the measure type.
        assertTrue(body, body.contains("orderDetailsId=20002") && body.contains("measureName=主卧") && body.contains("measureType=6"));
        // The goods sit in the body as JSON: the paper with the spec chosen in the picker and
        // three rolls, the cloth with its only spec 811 and 12.5 as its number.
        assertTrue(body, body.contains("\"productType\":10") && body.contains("\"wallSpecs\":\"802\"") && body.contains("\"number\":\"3\""));
        assertTrue(body, body.contains("\"productType\":11") && body.contains("\"wallSpecs\":\"811\"") && body.contains("\"number\":\"12.5\""));
        assertEquals("数据提交成功！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aLongRoomTagIsCutToTheTenCharactersOfARoomName() {
        // findByCode supplies the room tags; this single name has eleven characters.
        backend.answer("/findByCode", "{\"success\":true,\"code\":\"0x00000000\",\"context\":[{\"name\":\"主卧室飘窗左侧墙面区域\"}]}");
        MeasureWallpaperActivity activity = Robolectric.buildActivity(MeasureWallpaperActivity.class, new Intent()
                .putExtra("id", "20002").putExtra("type", AbkEnums.MeasureTypeEnum.WALL_PAPER_ADD_CLOTH.getValue())
                .putExtra("data", goods())).setup().get();
        backend.await("findByCode");
        activity.findViewById(R.id.tv_room_name).performClick();
        Dialog room = ShadowDialog.getLatestDialog();
        ((ViewGroup) room.findViewById(R.id.id_tagFlowLayout)).getChildAt(0).performClick();
        // Tapping the tag keeps its first ten characters and drops the last one, 域.
        assertEquals("主卧室飘窗左侧墙面区", ((EditText) room.findViewById(R.id.et_space_tag)).getText().toString());
    }
}
