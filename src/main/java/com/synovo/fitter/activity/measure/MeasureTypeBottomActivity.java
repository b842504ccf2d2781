/*
 * Implements a screen where a measurer taps numbered text fields to enter window sizes, then saves
 * a picture of the filled-in diagram and uploads it. Intent extras set the window type, sub-type,
 * line type and the curtain-box or plaster-line flags; onCreate uses them to pick labels, hide
 * unneeded fields and choose the diagram images. On submit, hasEmptyMeasure checks the required
 * fields and rebuilds measureJson from all nine texts. A delayed runnable then captures the layout
 * area as a bitmap and passes the saved file to UpLoadController, whose reply arrives in
 * handleMessage. On success, handleMessage opens the data edit screen with the uploaded image URL
 * and measureJson, and closes this screen.
 */
package com.synovo.fitter.activity.measure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.synovo.fitter.R;
import com.synovo.fitter.activity.BaseActivity2;
import com.synovo.fitter.dialog.InputDialog2;
import com.synovo.fitter.common.InputListener;
import com.synovo.fitter.http.controller.UpLoadController;
import com.synovo.fitter.http.utils.ErrorCodeUtils;
import com.synovo.fitter.lyl.view.BitmapSaver;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.GuideShownPrefs;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives its own view clicks through onClick and upload results through handleMessage.
 */
public class MeasureTypeBottomActivity extends BaseActivity2 implements
        View.OnClickListener {

    private UpLoadController uploadController;
    ImageView guideImage;
    ScrollView scrollView;
    LinearLayout imageLayout;
    RelativeLayout centerLayout;
    LinearLayout sonLayout;
    ImageView sonImage;
    Button submitButton;
    RelativeLayout measureLayout1, measureLayout2, measureLayout3, measureLayout4,
            measureLayout5,measureLayout6;
    TextView titleText, measureText1, measureText2, measureText3,
            measureText4, measureText5, measureText6,measureText7,
            measureText8,measureText9;

    /**
     * Selects which of measureLayout1 to measureLayout5 are hidden in onCreate and which texts
     * hasEmptyMeasure requires; values outside 1 to 4 hide nothing and require none of texts 1 to
     * 6.
     */
    private int lineType = 0;
    private int windowType = 0;// 门窗类型
    /**
     * Only 101 to 108 change the sub-window image and the required texts; other values leave both
     * unchanged.
     */
    private int windowSonType = 0;// 如果是飘窗/异形窗，细分类型
    private boolean isBox = false;// 是否是窗帘盒
    private boolean isLine = false;// 是否是石膏线
    /**
     * Passed as the prompt for tv6; onCreate swaps in the plaster-line or curtain-box wording.
     */
    private String labelTopToWindow = "房顶到窗户的距离";// 有窗帘盒或石膏线时会替换
    /**
     * Passed as the prompt for tv2, and swapped the same way as labelTopToWindow.
     */
    private String labelTopToGround = "房顶到地面的距离";// 有窗帘盒或石膏线时会替换

    private String taskId = "";
    /**
     * Rebuilt on every hasEmptyMeasure call and read by handleMessage on upload success, so a
     * submit must run hasEmptyMeasure before the upload reply arrives.
     */
    private JSONObject measureJson;

    /**
     * Holds the callback for the dialog opened most recently; each tap on a measure text replaces
     * it.
     */
    private InputListener resultCallback;

    /**
     * The extra keys here must match those read in onCreate; any missing extra is read back as 0
     * or false.
     */
    public static Intent createIntent(Context mActivity, String taskId,
                                      int windowType, int windowSonType, int lineType, boolean isBox,
                                      boolean isLline) {
        Intent intent = new Intent(mActivity, MeasureTypeBottomActivity.class);
        intent.putExtra("task_id", taskId);
        intent.putExtra("key_window_type", windowType);
        intent.putExtra("key_window_son_type", windowSonType);
        intent.putExtra("key_window_line_type", lineType);
        intent.putExtra("key_window_isbox", isBox);
        intent.putExtra("key_window_isline", isLline);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_measure_type_bottom);

        // 改变 父类中的标题
        mToolbar.setTitle("点击问号输入尺寸");

        uploadController = new UpLoadController(mContext, mHandler);

        guideImage = (ImageView) findViewById(R.id.img_guide);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        imageLayout = (LinearLayout) findViewById(R.id.layout_image);
        centerLayout = (RelativeLayout) findViewById(R.id.layout_center);
        sonLayout = (LinearLayout) findViewById(R.id.layout_measure_son);
        sonImage = (ImageView) findViewById(R.id.img_window_son);
        submitButton = (Button) findViewById(R.id.btn);

        measureLayout1 = (RelativeLayout) findViewById(R.id.lv_measure_1);
        measureLayout2 = (RelativeLayout) findViewById(R.id.lv_measure_2);
        measureLayout3 = (RelativeLayout) findViewById(R.id.lv_measure_3);
        measureLayout4 = (RelativeLayout) findViewById(R.id.lv_measure_4);
        measureLayout5 = (RelativeLayout) findViewById(R.id.lv_measure_5);
        measureLayout6 = (RelativeLayout) findViewById(R.id.lv_measure_6);

        titleText = (TextView) findViewById(R.id.title);
        measureText1 = (TextView) findViewById(R.id.tv1);
        measureText2 = (TextView) findViewById(R.id.tv2);
        measureText3 = (TextView) findViewById(R.id.tv3);
        measureText4 = (TextView) findViewById(R.id.tv4);
        measureText5 = (TextView) findViewById(R.id.tv5);
        measureText6 = (TextView) findViewById(R.id.tv6);
        measureText7 = (TextView) findViewById(R.id.tv7);
        measureText8 = (TextView) findViewById(R.id.tv8);
        measureText9 = (TextView) findViewById(R.id.tv9);

        submitButton.setOnClickListener(this);
        guideImage.setOnClickListener(this);
        measureText1.setOnClickListener(this);
        measureText2.setOnClickListener(this);
        measureText3.setOnClickListener(this);
        measureText4.setOnClickListener(this);
        measureText5.setOnClickListener(this);
        measureText6.setOnClickListener(this);
        measureText7.setOnClickListener(this);
        measureText8.setOnClickListener(this);
        measureText9.setOnClickListener(this);

        taskId = getIntent().getStringExtra("task_id");
        windowType = getIntent().getIntExtra("key_window_type", 0);
        windowSonType = getIntent().getIntExtra("key_window_son_type", 0);
        lineType = getIntent().getIntExtra("key_window_line_type", 0);
        isBox = getIntent().getBooleanExtra("key_window_isbox", false);
        isLine = getIntent().getBooleanExtra("key_window_isline", false);

        // The curtain-box check runs second, so when both flags are true the curtain-box labels
        // win.
        if (isLine) {
            labelTopToWindow = "石膏线底部到窗户的距离";
            labelTopToGround = "石膏线底部到地面的距离";
        }
        if (isBox) {
            labelTopToWindow = "窗帘盒顶部到窗户的距离";
            labelTopToGround = "窗帘盒顶部到地面的距离";
        }
        // 按类型隐藏不需要测量的项
        switch (lineType){
            case 1:
                break;
            case 2:
                measureLayout5.setVisibility(View.GONE);
                break;
            case 3:
                measureLayout3.setVisibility(View.GONE);
                measureLayout4.setVisibility(View.GONE);
                measureLayout5.setVisibility(View.GONE);
                break;
            case 4:
                measureLayout1.setVisibility(View.GONE);
                measureLayout2.setVisibility(View.GONE);
                measureLayout5.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Only window type 4 shows the sub-window section; every other type hides it entirely.
        switch (windowType) {
            case 4:
                centerLayout.setBackgroundResource(R.drawable.ic_measure_window4);
                titleText.setText("落地飘窗测量(单位:毫米)");
                switch (windowSonType) {
                    case 101:
                        sonImage.setImageResource(R.drawable.ic_measure_window_son1);
                        break;
                    case 102:
                        sonImage.setImageResource(R.drawable.ic_measure_window_son2);
                        break;
                    case 103:
                        sonImage.setImageResource(R.drawable.ic_measure_window_son3);
                        break;
                    case 104:
                        sonImage.setImageResource(R.drawable.ic_measure_window_son4);
                        break;
                    case 105:
                        sonImage.setImageResource(R.drawable.ic_measure_window_son5);
                        // Sub-types 105 and 107 hide text 7, and 106 and 108 hide text 8, matching
                        // the text that hasEmptyMeasure skips for each of these sub-types.
                        measureText7.setVisibility(View.GONE);
                        break;
                    case 106:
                        sonImage.setImageResource(R.drawable.ic_measure_window_son6);
                        measureText8.setVisibility(View.GONE);
                        break;
                    case 107:
                        sonImage.setImageResource(R.drawable.ic_measure_window_son7);
                        measureText7.setVisibility(View.GONE);
                        break;
                    case 108:
                        sonImage.setImageResource(R.drawable.ic_measure_window_son8);
                        measureText8.setVisibility(View.GONE);
                        break;
                }
                sonLayout.setVisibility(View.VISIBLE);
                break;
            default:
                sonLayout.setVisibility(View.GONE);
                break;
        }

        // The guide is shown once: the flag is cleared as soon as it is shown, so later openings
        // skip it.
        if (GuideShownPrefs.shouldShowGuide(mContext)) {
            guideImage.setVisibility(View.VISIBLE);
            GuideShownPrefs.setShowGuide(mContext, false);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Each measure text opens an input dialog prefilled with that text's current value; only tv2
     * and tv6 get a prompt, the others get an empty one.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv1:
                // A fresh callback object is made on each tap and stored in resultCallback before
                // the dialog is shown.
                resultCallback = new MeasureCallback1(this);
                new InputDialog2(mContext, "", measureText1.getText().toString(), resultCallback)
                        .show();
                break;
            case R.id.tv2:
                resultCallback = new MeasureCallback2(this);
                new InputDialog2(mContext, labelTopToGround, measureText2.getText()
                        .toString(), resultCallback).show();
                break;
            case R.id.tv3:
                resultCallback = new MeasureCallback3(this);
                new InputDialog2(mContext, "", measureText3.getText().toString(), resultCallback)
                        .show();
                break;
            case R.id.tv4:
                resultCallback = new MeasureCallback4(this);
                new InputDialog2(mContext, "", measureText4.getText().toString(), resultCallback)
                        .show();
                break;
            case R.id.tv6:
                resultCallback = new MeasureCallback6(this);
                new InputDialog2(mContext, labelTopToWindow, measureText6.getText().toString(), resultCallback).show();
                break;
            case R.id.tv5:
                resultCallback = new MeasureCallback5(this);
                new InputDialog2(mContext, "", measureText5.getText().toString(), resultCallback).show();
                break;
            case R.id.tv9:
                resultCallback = new MeasureCallback9(this);
                new InputDialog2(mContext, "", measureText9.getText().toString(), resultCallback).show();
                break;
            case R.id.tv7:
                resultCallback = new MeasureCallback7(this);
                new InputDialog2(mContext, "", measureText7.getText().toString(), resultCallback).show();
                break;
            case R.id.tv8:
                resultCallback = new MeasureCallback8(this);
                new InputDialog2(mContext, "", measureText8.getText().toString(), resultCallback).show();
                break;
            case R.id.btn:
                // hasEmptyMeasure also refreshes measureJson, which the success path of
                // handleMessage needs.
                if (hasEmptyMeasure()) {
                    AlertDialogUtils.show(mContext, "请全部测量完成后再进行提交！");
                } else {
                    showLoading("正在保存图片...");
                    // The scroll and the hidden title change what the capture will contain; the
                    // one-second delay gives them time to take effect before captureRunnable runs.
                    scrollView.smoothScrollTo(0, 20);
                    titleText.setVisibility(View.GONE);
                    // Kept in a field so onDestroy can cancel the capture if it has not run yet.
                    handler = new Handler();
                    handler.postDelayed(captureRunnable, 1000);
                }
                break;
            case R.id.img_guide:
                guideImage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Every message first goes to ErrorCodeUtils with its arg1 and obj, and the loading indicator
     * is hidden whatever the message type.
     */
    @Override
    public void handleMessage(Message msg) {
        ErrorCodeUtils.handlerErrorCode(mContext, msg.arg1, msg.obj);
        switch (msg.what) {
            case UpLoadController.UPLOAD_SUCCESS:
                // On success obj is a list of uploaded file URLs; only the first is used, since
                // uploadScreenshot sends a single file.
                List<String> list = (List<String>) msg.obj;
                String imageUrl = list.get(0);
                Toast.makeText(mContext, "保存成功!", Toast.LENGTH_SHORT).show();
                // Passes the same type flags this screen received, together with the measurements
                // as a JSON string, then finishes so back does not return here.
                openActivity(WindowMeasureDataEditActivity.createIntent(mContext, taskId, imageUrl, isBox, isLine,
                        windowType, windowSonType, measureJson.toString(), lineType));
                finish();
                break;
            case UpLoadController.UPLOAD_FAILED:
                // On failure obj is a message string shown to the user as is.
                String info = (String) msg.obj;
                AlertDialogUtils.show(mContext, info);
                break;
            default:
                break;
        }
        hideLoading();
    }

    private Runnable captureRunnable = new CaptureRunnable(this);

    /**
     * Holds the path of the most recently saved capture.
     */
    String imagePath = "";

    /**
     * Captures the measure area and saves it through BitmapSaver. The bitmap is recycled right
     * after saving and must not be used again. The saved path is sent as a one-element array, and
     * the result comes back to handleMessage.
     */
    final void uploadScreenshot() {
        // 截取测量区域并上传
        Bitmap bitmap = captureScreen(MeasureTypeBottomActivity.this);
        // 图片路径
        imagePath = BitmapSaver.saveBitmap(
                getApplicationContext(), bitmap);
        bitmap.recycle();
        Log.d("img", imagePath);
        String[] imgs = {imagePath};
        uploadController.uploadFileRequest(imgs);
    }

    /**
     * Crops the decor view's drawing cache to a strip as wide as the display. The strip starts
     * just below the status bar and toolbar and is as tall as imageLayout. Example: with a status
     * bar top of 72 px and a 168 px toolbar, the crop starts at y = 240. The strip must fit inside
     * the cached bitmap, or Bitmap.createBitmap throws.
     */
    private Bitmap captureScreen(Activity mActivity) {
        View cv = mActivity.getWindow().getDecorView();
        cv.buildDrawingCache();
        Rect rect = new Rect();
        cv.getWindowVisibleDisplayFrame(rect);
        // The visible frame's top is the height taken by the status bar, used as the crop's
        // starting offset.
        int statusBarHeight = rect.top;
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        cv.setDrawingCacheEnabled(true);
        Bitmap bmp = Bitmap.createBitmap(cv.getDrawingCache(), 0,
                statusBarHeight + mToolbar.getHeight(), width,
                imageLayout.getHeight()
        );
        // The crop is a separate bitmap, so the cache can be released before returning.
        cv.destroyDrawingCache();
        return bmp;
    }

    /**
     * Returns true when any text required by the current lineType or windowSonType is empty. As a
     * side effect it always rebuilds measureJson with keys "1" to "9", including empty and hidden
     * fields. The sub-type checks depend only on windowSonType, not on windowType.
     */
    public boolean hasEmptyMeasure() {
        String measure1 = measureText1.getText().toString();
        String measure2 = measureText2.getText().toString();
        String measure3 = measureText3.getText().toString();
        String measure4 = measureText4.getText().toString();
        String measure5 = measureText5.getText().toString();
        String measure6 = measureText6.getText().toString();
        String measure7 = measureText7.getText().toString();
        String measure8 = measureText8.getText().toString();
        String measure9 = measureText9.getText().toString();
        // 测量的json
        measureJson = new JSONObject();
        // A JSONException is only printed, so measureJson may lack later keys but is still used.
        try {
            measureJson.put("1", measure1);
            measureJson.put("2", measure2);
            measureJson.put("3", measure3);
            measureJson.put("4", measure4);
            measureJson.put("5", measure5);
            measureJson.put("6", measure6);
            measureJson.put("7", measure7);
            measureJson.put("8", measure8);
            measureJson.put("9", measure9);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 有未填写的项时返回true
        switch (lineType){
            case 1:
                if (TextUtils.isEmpty(measure1) || TextUtils.isEmpty(measure2)
                        || TextUtils.isEmpty(measure3) || TextUtils.isEmpty(measure4)
                        || TextUtils.isEmpty(measure5) || TextUtils.isEmpty(measure6)
                        )
                    return true;
                break;
            case 2:
                if (TextUtils.isEmpty(measure1) || TextUtils.isEmpty(measure2)
                        || TextUtils.isEmpty(measure3) || TextUtils.isEmpty(measure4)
                        || TextUtils.isEmpty(measure6)
                        )
                    return true;
                break;
            case 3:
                if (TextUtils.isEmpty(measure1) || TextUtils.isEmpty(measure2)
                        || TextUtils.isEmpty(measure6)
                        )
                    return true;
                break;
            case 4:
                if (TextUtils.isEmpty(measure3) || TextUtils.isEmpty(measure4)
                        || TextUtils.isEmpty(measure6)
                        )
                    return true;
                break;
        }
        // 子窗户的测量
        switch (windowSonType) {
            case 101:
                if (TextUtils.isEmpty(measure7) || TextUtils.isEmpty(measure8)
                        || TextUtils.isEmpty(measure9)
                        )
                    return true;
                break;
            case 102:
                if (TextUtils.isEmpty(measure7) || TextUtils.isEmpty(measure8)
                        || TextUtils.isEmpty(measure9)
                        )
                    return true;
                break;
            case 103:
                if (TextUtils.isEmpty(measure7) || TextUtils.isEmpty(measure8)
                        || TextUtils.isEmpty(measure9)
                        )
                    return true;
                break;
            case 104:
                if (TextUtils.isEmpty(measure7) || TextUtils.isEmpty(measure8) ||
                        TextUtils.isEmpty(measure9)
                        )
                    return true;
                break;
            case 105:
                if (TextUtils.isEmpty(measure8) || TextUtils.isEmpty(measure9))
                    return true;
                break;
            case 106:
                if (TextUtils.isEmpty(measure7) || TextUtils.isEmpty(measure9))
                    return true;
                break;
            case 107:
                if (TextUtils.isEmpty(measure8) || TextUtils.isEmpty(measure9))
                    return true;
                break;
            case 108:
                if (TextUtils.isEmpty(measure7) || TextUtils.isEmpty(measure9))
                    return true;
                break;
        }
        // Reached when every required text for both switches has content, or when neither switch
        // matched its type.
        return false;
    }

    private Handler handler;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending capture so it does not run after the activity is destroyed.
        if (handler != null)
            handler.removeCallbacks(captureRunnable);
    }
}
