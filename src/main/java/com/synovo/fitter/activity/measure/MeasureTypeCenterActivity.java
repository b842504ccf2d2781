/*
 * Collects the size values for one window measurement task, then saves a cropped screenshot of the
 * annotated diagram and uploads it. newIntent packs the task id, window type, sub-type, line type
 * and box and line flags, and onCreate reads them back to pick labels, hide rows and choose the
 * diagram images. Each value field opens an InputDialog2 with its own listener. Submit runs
 * isMeasureIncomplete, which both validates and rebuilds measureJson, then posts saveRunnable
 * after a delay. handleMessage receives the upload result; on success it opens
 * WindowMeasureDataEditActivity with the uploaded path and measureJson and closes this page.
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
 * 窗户测量尺寸录入页
 */
public class MeasureTypeCenterActivity extends BaseActivity2 implements View.OnClickListener{

    ImageView guideImage, windowSonImage;
    RelativeLayout centerLayout;
    ScrollView scrollView;
    LinearLayout imageLayout, measureSonLayout;
    Button submitButton;

    /**
     * Rows 1 to 6 are hidden per windowLineType in onCreate, and isMeasureIncomplete checks the
     * matching values.
     */
    RelativeLayout measureLayout1, measureLayout2, measureLayout3, measureLayout4, measureLayout5, measureLayout6;
    TextView titleText, valueText1, valueText2, valueText3, valueText4, valueText5, valueText6, valueText7, valueText8, valueText9;

    /**
     * Selects which rows are shown and which of values 1 to 6 must be filled; values other than 1
     * to 4 hide nothing and require none of them.
     */
    private int windowLineType = 0 ;
    private int windowType = 0; //3为飘窗
    /**
     * Read only when windowType is 3; 101 to 108 select the sub-type diagram and whether tv7 or
     * tv8 is hidden.
     */
    private int windowSonType = 0;
    private boolean isBoxWindow = false;    //是否有窗帘盒
    private boolean isLineWindow = false;   //是否有石膏线

    /**
     * Dialog titles for tv6 and tv2; onCreate replaces both when isLineWindow or isBoxWindow is
     * set.
     */
    private String topLabel = "房顶到窗户的距离";
    private String bottomLabel = "房顶到地面的距离";

    /**
     * Assigned only by isMeasureIncomplete, with keys "1" to "9"; handleMessage reads it on upload
     * success, so validation must have run before any upload result arrives.
     */
    private JSONObject measureJson;

    private String taskId = "";
    /**
     * Set by uploadScreenshot to the locally saved file path; the path passed onward comes from
     * the upload result instead.
     */
    String imagePath = "";

    private UpLoadController uploadController;
    private Handler handler;
    /**
     * Created with the activity so the same instance can be posted on submit and removed in
     * onDestroy.
     */
    private Runnable saveRunnable = new SaveRunnable(this);
    /**
     * Holds the listener of the most recently opened input dialog; each value click replaces it.
     */
    private InputListener valueListener;

    /**
     * The extra keys here must match the ones onCreate reads; an absent extra falls back to 0 or
     * false there.
     */
    public static Intent newIntent(Context context, String taskId, int windowType, int windowSonType, int windowLineType, boolean isBoxWindow, boolean isLineWindow) {
        Intent intent = new Intent(context, MeasureTypeCenterActivity.class);
        intent.putExtra("task_id", taskId);
        intent.putExtra("key_window_type", windowType);
        intent.putExtra("key_window_son_type", windowSonType);
        intent.putExtra("key_window_line_type", windowLineType);
        intent.putExtra("key_window_isbox", isBoxWindow);
        intent.putExtra("key_window_isline", isLineWindow);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_type_center);
        titleBar.setTitle("点击问号输入尺寸");

        uploadController = new UpLoadController(context, callback);
        guideImage = (ImageView) findViewById(R.id.img_guide);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        imageLayout = (LinearLayout) findViewById(R.id.layout_image);
        centerLayout = (RelativeLayout) findViewById(R.id.layout_center);
        measureSonLayout = (LinearLayout) findViewById(R.id.layout_measure_son);
        windowSonImage = (ImageView) findViewById(R.id.img_window_son);
        submitButton = (Button) findViewById(R.id.btn);

        measureLayout1 = (RelativeLayout) findViewById(R.id.lv_measure_1);
        measureLayout2 = (RelativeLayout) findViewById(R.id.lv_measure_2);
        measureLayout3 = (RelativeLayout) findViewById(R.id.lv_measure_3);
        measureLayout4 = (RelativeLayout) findViewById(R.id.lv_measure_4);
        measureLayout5 = (RelativeLayout) findViewById(R.id.lv_measure_5);
        measureLayout6 = (RelativeLayout) findViewById(R.id.lv_measure_6);

        titleText = (TextView) findViewById(R.id.title);
        valueText1 = (TextView) findViewById(R.id.tv1);
        valueText2 = (TextView) findViewById(R.id.tv2);
        valueText3 = (TextView) findViewById(R.id.tv3);
        valueText4 = (TextView) findViewById(R.id.tv4);
        valueText5 = (TextView) findViewById(R.id.tv5);
        valueText6 = (TextView) findViewById(R.id.tv6);
        valueText7 = (TextView) findViewById(R.id.tv7);
        valueText8 = (TextView) findViewById(R.id.tv8);
        valueText9 = (TextView) findViewById(R.id.tv9);

        // The guide image and all nine value texts share this activity as click listener, and
        // onClick dispatches by view id.
        submitButton.setOnClickListener(this);
        guideImage.setOnClickListener(this);
        valueText1.setOnClickListener(this);
        valueText2.setOnClickListener(this);
        valueText3.setOnClickListener(this);
        valueText4.setOnClickListener(this);
        valueText5.setOnClickListener(this);
        valueText6.setOnClickListener(this);
        valueText7.setOnClickListener(this);
        valueText8.setOnClickListener(this);
        valueText9.setOnClickListener(this);

        // getStringExtra returns null when the extra is absent, replacing the empty-string
        // default.
        taskId = getIntent().getStringExtra("task_id");
        windowType = getIntent().getIntExtra("key_window_type", 0);
        windowSonType = getIntent().getIntExtra("key_window_son_type", 0);
        windowLineType = getIntent().getIntExtra("key_window_line_type", 0);
        isBoxWindow = getIntent().getBooleanExtra("key_window_isbox", false);
        isLineWindow = getIntent().getBooleanExtra("key_window_isline", false);

        // Line labels are set first and box labels second, so when both flags are true the
        // curtain-box texts are the ones shown.
        if (isLineWindow) {
            topLabel = "石膏线底部到窗户的距离";
            bottomLabel = "石膏线底部到地面的距离";
        }
        if (isBoxWindow) {
            topLabel = "窗帘盒顶部到窗户的距离";
            bottomLabel = "窗帘盒顶部到地面的距离";
        }

        // Line type 2 drops row 5, type 3 drops rows 3 to 5, type 4 drops rows 1, 2 and 5; type 1
        // and any other value keep all six.
        switch (windowLineType) {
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

        // Only type 3 shows the sub-type layout, together with the bay-window background and
        // title; every other type hides it.
        switch (windowType) {
            case 1:
            case 2:
                measureSonLayout.setVisibility(View.GONE);
                break;

            case 3://飘窗
                centerLayout.setBackgroundResource(R.drawable.ic_measure_window3);
                titleText.setText("飘窗测量(单位:毫米)");

                // Sub-types 105 and 107 also hide tv7, and 106 and 108 hide tv8; values outside
                // 101 to 108 keep the layout's default image.
                switch (windowSonType) {
                    case 101:
                        windowSonImage.setImageResource(R.drawable.ic_measure_window_son1);
                        break;
                    case 102:
                        windowSonImage.setImageResource(R.drawable.ic_measure_window_son2);
                        break;
                    case 103:
                        windowSonImage.setImageResource(R.drawable.ic_measure_window_son3);
                        break;
                    case 104:
                        windowSonImage.setImageResource(R.drawable.ic_measure_window_son4);
                        break;
                    case 105:
                        windowSonImage.setImageResource(R.drawable.ic_measure_window_son5);
                        valueText7.setVisibility(View.GONE);
                        break;
                    case 106:
                        windowSonImage.setImageResource(R.drawable.ic_measure_window_son6);
                        valueText8.setVisibility(View.GONE);
                        break;
                    case 107:
                        windowSonImage.setImageResource(R.drawable.ic_measure_window_son7);
                        valueText7.setVisibility(View.GONE);
                        break;
                    case 108:
                        windowSonImage.setImageResource(R.drawable.ic_measure_window_son8);
                        valueText8.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                measureSonLayout.setVisibility(View.VISIBLE);
                break;

            case 4:
                measureSonLayout.setVisibility(View.GONE);
                break;
            default:
                measureSonLayout.setVisibility(View.GONE);
                break;
        }

        // The flag is cleared as soon as the guide is shown, so the overlay appears only on the
        // first visit, even if it is never tapped.
        if (GuideShownPrefs.needShowGuide(context)) {
            guideImage.setVisibility(View.VISIBLE);
            GuideShownPrefs.setNeedShowGuide(context, false);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed so it behaves like the back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // isMeasureIncomplete also rebuilds measureJson from the current texts, so it must run
            // here before the save is scheduled.
            case R.id.btn://提交
                if (isMeasureIncomplete()) {
                    AlertDialogUtils.showMessage(context, "请全部测量完成后再进行提交！");
                    return;
                }
                // This loading indicator is closed by dismissLoading at the end of handleMessage
                // once the upload answers.
                showLoading("正在保存图片...");
                // Scrolling near the top and hiding the title set up the area that gets captured;
                // the one-second delay below gives the smooth scroll time to settle.
                scrollView.smoothScrollTo(0, 20);
                titleText.setVisibility(View.GONE);
                // onClick runs on the UI thread, so this Handler posts to the main looper;
                // onDestroy removes saveRunnable from it.
                handler = new Handler();
                handler.postDelayed(saveRunnable, 1000);
                break;
            case R.id.img_guide://图片引导
                guideImage.setVisibility(View.GONE);
                break;

            // Each field opens an InputDialog2 seeded with its current text; only tv2 and tv6 get
            // titles (bottomLabel and topLabel), the others an empty one.
            case R.id.tv1:
                valueListener = new MeasureValueListener1(this);
                new InputDialog2(context, "", valueText1.getText().toString(), valueListener).show();
                break;
            case R.id.tv2:
                valueListener = new MeasureValueListener2(this);
                new InputDialog2(context, bottomLabel, valueText2.getText().toString(), valueListener).show();
                break;
            case R.id.tv3:
                valueListener = new MeasureValueListener3(this);
                new InputDialog2(context, "", valueText3.getText().toString(), valueListener).show();
                break;
            case R.id.tv4:
                valueListener = new MeasureValueListener4(this);
                new InputDialog2(context, "", valueText4.getText().toString(), valueListener).show();
                break;
            case R.id.tv6:
                valueListener = new MeasureValueListener6(this);
                new InputDialog2(context, topLabel, valueText6.getText().toString(), valueListener).show();
                break;
            case R.id.tv5:
                valueListener = new MeasureValueListener5(this);
                new InputDialog2(context, "", valueText5.getText().toString(), valueListener).show();
                break;
            case R.id.tv9:
                valueListener = new MeasureValueListener9(this);
                new InputDialog2(context, "", valueText9.getText().toString(), valueListener).show();
                break;
            case R.id.tv7:
                valueListener = new MeasureValueListener7(this);
                new InputDialog2(context, "", valueText7.getText().toString(), valueListener).show();
                break;
            case R.id.tv8:
                valueListener = new MeasureValueListener8(this);
                new InputDialog2(context, "", valueText8.getText().toString(), valueListener).show();
                break;

            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Error codes are handled for every message before the switch, and dismissLoading at the
        // end also runs for every message.
        ErrorCodeUtils.handlerErrorCode(context, msg.arg1, msg.obj);
        switch (msg.what) {
            case UpLoadController.UPLOAD_SUCCESS:
                // On success obj is the list of uploaded paths; only the first is used because
                // uploadScreenshot sends a single file.
                List<String> fileList = (List<String>) msg.obj;
                String path = fileList.get(0);
                Toast.makeText(context, "保存成功!", Toast.LENGTH_SHORT).show();
                // measureJson comes from the isMeasureIncomplete call made at submit; finish
                // removes this page so back does not return to it.
                startIntent(WindowMeasureDataEditActivity.newIntent(context, taskId, path, isBoxWindow, isLineWindow, windowType, windowSonType, measureJson.toString(), windowLineType));
                finish();
                break;
            case UpLoadController.UPLOAD_FAILED:
                AlertDialogUtils.showMessage(context, (String) msg.obj);
                break;
            default:
                break;
        }
        dismissLoading();
    }

    /**
     * Captures the diagram area, writes it to a file through BitmapSaver, and uploads that one
     * file through uploadController.
     */
    final void uploadScreenshot() {
        Bitmap bitmap = captureWindowBitmap(this);
        String path = BitmapSaver.saveBitmap(getApplicationContext(), bitmap);
        imagePath = path;
        // The bitmap is recycled only after BitmapSaver has written it and must not be touched
        // afterwards.
        bitmap.recycle();
        Log.d("img", path);
        String[] paths = new String[]{path};
        uploadController.uploadFileRequest(paths);
    }

    /**
     * 截取标题栏下方测量图区域
     */
    private Bitmap captureWindowBitmap(Activity activity) {
        View v = activity.getWindow().getDecorView();
        v.buildDrawingCache();
        Rect frame = new Rect();
        v.getWindowVisibleDisplayFrame(frame);
        // The visible frame starts below the status bar, so its top equals the status bar height.
        int statusBarHeight = frame.top;
        Display display = activity.getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        display.getHeight();
        v.setDrawingCacheEnabled(true);
        // Example: a 72 px status bar and a 168 px title bar start the crop at y = 240, spanning
        // the screen width and imageLayout's height; the crop must fit inside the cached bitmap,
        // or Bitmap.createBitmap throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache(), 0, statusBarHeight + titleBar.getHeight(), screenWidth, imageLayout.getHeight());
        v.destroyDrawingCache();
        return bitmap;
    }

    /**
     * 测量是否填写不完整
     */
    public boolean isMeasureIncomplete() {
        // Returns true as soon as a required value is empty; the required set depends first on
        // windowLineType, then on the bay-window sub-type.
        boolean mins = true;
        String value1 = valueText1.getText().toString();
        String value2 = valueText2.getText().toString();
        String value3 = valueText3.getText().toString();
        String value4 = valueText4.getText().toString();
        String value5 = valueText5.getText().toString();
        String value6 = valueText6.getText().toString();
        String value7 = valueText7.getText().toString();
        String value8 = valueText8.getText().toString();
        String value9 = valueText9.getText().toString();

        //build the json
        measureJson = new JSONObject();
        try {
            measureJson.put("1", value1);
            measureJson.put("2", value2);
            measureJson.put("3", value3);
            measureJson.put("4", value4);
            measureJson.put("5", value5);
            measureJson.put("6", value6);
            measureJson.put("7", value7);
            measureJson.put("8", value8);
            measureJson.put("9", value9);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Value 6 is required for every line type from 1 to 4, and the others follow the rows left
        // visible in onCreate; for example, line type 3 hides rows 3 to 5 and requires only values
        // 1, 2 and 6.
        switch (windowLineType) {
            case 1:
                if (TextUtils.isEmpty(value1)
                    || TextUtils.isEmpty(value2)
                    || TextUtils.isEmpty(value3)
                    || TextUtils.isEmpty(value4)
                    || TextUtils.isEmpty(value5)
                    || TextUtils.isEmpty(value6))
                    return mins;
                break;
            case 2:
                if (TextUtils.isEmpty(value1)
                        || TextUtils.isEmpty(value2)
                        || TextUtils.isEmpty(value3)
                        || TextUtils.isEmpty(value4)
                        || TextUtils.isEmpty(value6))
                    return mins;
                break;
            case 3:
                if (TextUtils.isEmpty(value1)
                        || TextUtils.isEmpty(value2)
                        || TextUtils.isEmpty(value6))
                    return mins;
                break;
            // Case 4 has no break and continues into default, which only breaks, so the outcome is
            // the same as with a break.
            case 4:
                    if (TextUtils.isEmpty(value3)
                        || TextUtils.isEmpty(value4)
                        || TextUtils.isEmpty(value6))
                    return mins;
            default:
                break;
        }

        // Sub-types 105 and 107 hide tv7 and 106 and 108 hide tv8, so those values are not
        // required here. Any other sub-type requires none of 7 to 9, and neither does any window
        // type other than 3, whose sub-type layout is hidden.
        switch (windowType == 3 ? windowSonType : 0) {
            // Sub-types 101 to 104 show both tv7 and tv8, so all three sub-type values are
            // required.
            case 101:
                if (TextUtils.isEmpty(value7)
                    || TextUtils.isEmpty(value8)
                    || TextUtils.isEmpty(value9))
                    return mins;
                break;
            case 102:
                if (TextUtils.isEmpty(value7)
                        || TextUtils.isEmpty(value8)
                        || TextUtils.isEmpty(value9))
                    return mins;
                break;
            case 103:
                if (TextUtils.isEmpty(value7)
                        || TextUtils.isEmpty(value8)
                        || TextUtils.isEmpty(value9))
                    return mins;
                break;
            case 104:
                if (TextUtils.isEmpty(value7)
                        || TextUtils.isEmpty(value8)
                        || TextUtils.isEmpty(value9))
                    return mins;
                break;
            case 105:
                if (TextUtils.isEmpty(value8)
                        || TextUtils.isEmpty(value9))
                    return mins;
                break;
            case 106:
                if (TextUtils.isEmpty(value7)
                        || TextUtils.isEmpty(value9))
                    return mins;
                break;
            case 107:
                if (TextUtils.isEmpty(value8)
                        || TextUtils.isEmpty(value9))
                    return mins;
                break;
            case 108:
                if (TextUtils.isEmpty(value7)
                        || TextUtils.isEmpty(value9))
                    return mins;
                break;
            default:
                break;
        }
        // Reached only when every value required by both switches is non-empty.
        mins = false;
        return mins;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending save so it cannot run after the activity is destroyed; handler stays
        // null if submit was never pressed.
        if (handler != null) handler.removeCallbacks(saveRunnable);
    }
}
