/*
 * Collects up to six window measurements on a form whose visible rows depend on the line type,
 * then photographs the measured area and uploads it. Each value is typed into a dialog that writes
 * back to the tapped TextView. Submitting first checks the fields required for the line type,
 * which also copies all six values into measureJson. After a one-second delay the image area is
 * cropped from the window, saved to a file and passed to UpLoadController. The result comes back
 * through handleMessage, which on success opens WindowMeasureDataEditActivity with the returned id
 * and the JSON copy, then closes this screen.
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
 * 尺寸测量
 */
public class MeasureTypeCircleActivity extends BaseActivity2 implements View.OnClickListener {

    ScrollView scrollView;
    ImageView guideImage;
    LinearLayout imageLayout;
    RelativeLayout centerLayout;
    Button submitButton;
    /**
     * Rows for the six measurements. onCreate hides some of them according to lineType, and for
     * types 1 to 4 hasEmptyValue requires exactly the rows left visible.
     */
    RelativeLayout measureLayout1, measureLayout2, measureLayout3, measureLayout4,
            measureLayout5, measureLayout6;
    TextView titleView;
    /**
     * The tappable value holders. Their text is both what the user sees and the data hasEmptyValue
     * reads back, so there is no separate model.
     */
    TextView measureText1, measureText2, measureText3, measureText4, measureText5, measureText6;
    /**
     * Holds only the listener of the most recently opened dialog; each tap replaces it.
     */
    private InputListener inputListener;
    /**
     * Read from the launching intent and 0 until then. Types 2 to 4 hide rows, and only types 1 to
     * 4 are validated.
     */
    private int lineType = 0;

    /**
     * The extra keys written here must match the ones onCreate reads. For example, lineType
     * travels as key_window_line_type, and a missing extra later falls back to 0.
     */
    public static Intent createIntent(Context context, String taskId, int windowType,
                                      int windowSonType,int lineType, boolean isbox,
                                      boolean isLine) {
        final Intent intent = new Intent(context, MeasureTypeCircleActivity.class);
        intent.putExtra("task_id", taskId);
        intent.putExtra("key_window_type", windowType);
        intent.putExtra("key_window_son_type", windowSonType);
        intent.putExtra("key_window_line_type", lineType);
        intent.putExtra("key_window_isbox", isbox);
        intent.putExtra("key_window_isline", isLine);
        return intent;
    }

    /**
     * Built in onCreate with the inherited handler, so upload results are delivered to
     * handleMessage.
     */
    private UpLoadController uploadController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_type_circle);
        toolbar.setTitle("点击问号输入尺寸");
        uploadController = new UpLoadController(context, handler);
        guideImage = (ImageView) findViewById(R.id.img_guide);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        imageLayout = (LinearLayout) findViewById(R.id.layout_image);
        centerLayout = (RelativeLayout) findViewById(R.id.layout_center);
        submitButton = (Button) findViewById(R.id.btn);

        measureLayout1 = (RelativeLayout) findViewById(R.id.lv_measure_1);
        measureLayout2 = (RelativeLayout) findViewById(R.id.lv_measure_2);
        measureLayout3 = (RelativeLayout) findViewById(R.id.lv_measure_3);
        measureLayout4 = (RelativeLayout) findViewById(R.id.lv_measure_4);
        measureLayout5 = (RelativeLayout) findViewById(R.id.lv_measure_5);
        measureLayout6 = (RelativeLayout) findViewById(R.id.lv_measure_6);

        titleView = (TextView) findViewById(R.id.title);

        measureText1 = (TextView) findViewById(R.id.tv1);
        measureText2 = (TextView) findViewById(R.id.tv2);
        measureText3 = (TextView) findViewById(R.id.tv3);
        measureText4 = (TextView) findViewById(R.id.tv4);
        measureText5 = (TextView) findViewById(R.id.tv5);
        measureText6 = (TextView) findViewById(R.id.tv6);

        guideImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        measureText1.setOnClickListener(this);
        measureText2.setOnClickListener(this);
        measureText3.setOnClickListener(this);
        measureText4.setOnClickListener(this);
        measureText5.setOnClickListener(this);
        measureText6.setOnClickListener(this);

        // Reads back the extras written by createIntent. A missing extra yields 0, false, or null
        // for the task id.
        taskId = this.getIntent().getStringExtra("task_id");
        windowType = this.getIntent().getIntExtra("key_window_type", 0);
        windowSonType = this.getIntent().getIntExtra("key_window_son_type", 0);
        lineType = this.getIntent().getIntExtra("key_window_line_type", 0);
        isBox = this.getIntent().getBooleanExtra("key_window_isbox", false);
        isLine = this.getIntent().getBooleanExtra("key_window_isline", false);
        // If both flags are set, the curtain-box labels win because they are assigned last. With
        // neither flag set, the defaults declared on the fields stay.
        if(isLine){
            topLabel = "石膏线底部到窗户的距离";
            bottomLabel = "石膏线底部到地面的距离";
        }
        if(isBox){
            topLabel = "窗帘盒顶部到窗户的距离";
            bottomLabel = "窗帘盒顶部到地面的距离";
        }

        // 按测量线类型隐藏不需要的测量项
        switch (lineType) {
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

        // The guide overlay appears only while GuideShownPrefs reports a first visit, and the flag
        // is cleared at once so later visits skip it.
        if (GuideShownPrefs.isFirstShow(context)) {
            guideImage.setVisibility(View.VISIBLE);
            GuideShownPrefs.setFirstShow(context, false);
        }
    }

    /**
     * Launch parameters kept so they can be forwarded to the edit screen after a successful
     * upload.
     */
    private int windowType = 0;
    private int windowSonType = 0;
    private boolean isBox = false;
    private boolean isLine = false;
    /**
     * Dialog titles for row 6 (top) and row 2 (bottom); onCreate may replace them based on isLine
     * or isBox.
     */
    private String topLabel = "房顶到窗户的距离";
    private String bottomLabel = "房顶到地面的距离";
    private String taskId = "";

    /**
     * Up navigation acts like back before falling through to the default handling.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_guide:// 引导
                guideImage.setVisibility(View.GONE);
                break;
            case R.id.btn:

                // Validation also rebuilds measureJson, which the success branch of handleMessage
                // sends on, so it must run before any upload starts.
                if (hasEmptyValue()) {
                    AlertDialogUtils.showAlert(context, "请全部测量完成后再进行提交！");
                } else {
                    showProgress("正在保存图片...");
                    // Scrolls near the top and hides the title before the capture. The 1000 ms
                    // delay gives the smooth scroll and the layout change time to settle before
                    // saveRunnable grabs the screen.
                    scrollView.smoothScrollTo(0,20);
                    titleView.setVisibility(View.GONE);
                    // Kept in a field so onDestroy can remove the pending capture.
                    saveHandler = new Handler();
                    saveHandler.postDelayed(saveRunnable,1000);
                }
                break;
            case R.id.tv1:
                // Every value row follows this pattern: a listener that writes the dialog result
                // into its own TextView, and a dialog seeded with the current text so an existing
                // value can be edited rather than retyped.
                inputListener = new InputListener() {
                    @Override
                    public void inputtext(String num) {
                        measureText1.setText(num);
                    }
                };
                InputDialog2 inputDialog1 = new InputDialog2(context, "", measureText1.getText().toString(),
                        inputListener);
                inputDialog1.show();

                break;
            case R.id.tv2:
                inputListener = new InputListener() {
                    @Override
                    public void inputtext(String num) {
                        measureText2.setText(num);
                    }
                };
                // Row 2 is the only dialog titled with bottomLabel. Row 6 uses topLabel, and the
                // other rows pass an empty title.
                InputDialog2 inputDialog2 = new InputDialog2(context, bottomLabel, measureText2.getText().toString(),
                        inputListener);
                inputDialog2.show();


                break;
            case R.id.tv3:
                inputListener = new InputListener() {
                    @Override
                    public void inputtext(String num) {
                        measureText3.setText(num);
                    }
                };
                InputDialog2 inputDialog3 = new InputDialog2(context, "", measureText3.getText().toString(),
                        inputListener);
                inputDialog3.show();


                break;
            case R.id.tv4:
                inputListener = new InputListener() {
                    @Override
                    public void inputtext(String num) {
                        measureText4.setText(num);
                    }
                };
                InputDialog2 inputDialog4 = new InputDialog2(context, "", measureText4.getText().toString(),
                        inputListener);
                inputDialog4.show();


                break;
            case R.id.tv6:
                inputListener = new InputListener() {
                    @Override
                    public void inputtext(String num) {
                        measureText6.setText(num);
                    }
                };
                InputDialog2 inputDialog6 = new InputDialog2(context, topLabel, measureText6.getText().toString(),
                        inputListener);
                inputDialog6.show();


                break;

            case R.id.tv5:
                inputListener = new InputListener() {
                    @Override
                    public void inputtext(String num) {
                        measureText5.setText(num);
                    }
                };
                InputDialog2 inputDialog5 = new InputDialog2(context, "", measureText5.getText().toString(),
                        inputListener);
                inputDialog5.show();


                break;
            default:
                break;


        }

    }

    @Override
    public void handleMessage(Message msg) {
        // Every message passes through the shared error-code handling first, whatever its what
        // value.
        ErrorCodeUtils.handlerErrorCode(context, msg.arg1, msg.obj);
        switch (msg.what) {

            case UpLoadController.UPLOAD_SUCCESS:
                // On success msg.obj is taken as a list of ids, and its first entry is the saved
                // measurement record id. An empty list would throw IndexOutOfBoundsException here.
                List<String> idList = (List<String>) msg.obj;
                String measureDataId = idList.get(0);
                Toast.makeText(context, "保存成功!", Toast.LENGTH_SHORT).show();
                // Forwards the launch parameters plus the JSON copy built by hasEmptyValue, then
                // finishes so back does not return to this form.
                openActivity(WindowMeasureDataEditActivity.createIntent(context, taskId, measureDataId, isBox, isLine,windowType,windowSonType,measureJson.toString(),lineType));
                this.finish();
                break;
            case UpLoadController.UPLOAD_FAILED:
                AlertDialogUtils.showAlert(context, (String) msg.obj);
                break;
        }
        // The progress shown at submit is hidden after any message, success or not.
        hideProgress();
    }

    /**
     * Posted with a delay by the submit click and removed again in onDestroy.
     */
    final private Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            uploadImage();
        }
    };

    private Handler saveHandler;

    /**
     * Path of the last saved capture, set before the upload request is sent.
     */
    String imagePath = "";

    /**
     * Runs on the main thread through saveHandler. The bitmap is recycled only after BitmapSaver
     * has written it, and the saved path is the single entry passed to uploadFileRequest.
     */
    final void uploadImage() {
        Bitmap bitmap = captureWindow(this);
        //将Bitmap保存为文件
        String imgPath = BitmapSaver.saveBitmap(getApplicationContext(), bitmap);
        imagePath = imgPath;
        bitmap.recycle();
        Log.d("img", imgPath);
        String[] paramsForPost = new String[]{imgPath};
        uploadController.uploadFileRequest(paramsForPost);
    }

    /**
     * <p>
     * Capture certain views into one image.
     * </p>
     */
    private Bitmap captureWindow(final Activity activity) {
        // The decor view's drawing cache covers the whole window, including the status bar and
        // toolbar, so the crop below has to skip them.
        View rootView = activity.getWindow().getDecorView();
        rootView.buildDrawingCache();
        //状态栏高度
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // The top of the visible display frame is the status bar height.
        int statusBarHeight = rect.top;

        Display display = activity.getWindowManager().getDefaultDisplay();
        int pointWidth = display.getWidth();
        int pointHeight = display.getHeight();
        // The crop starts just below the status bar and toolbar, spans the display width, and is
        // as tall as imageLayout. For example, a 72 px status bar, a 168 px toolbar and a 1500 px
        // image give rows 240 to 1739. Bitmap.createBitmap throws IllegalArgumentException if that
        // range runs past the cache.
        rootView.setDrawingCacheEnabled(true);
        //从状态栏和标题栏下方截取图片布局的高度。
        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache(), 0,
                statusBarHeight + toolbar.getHeight(),
                pointWidth,
                imageLayout.getHeight() );
        // Releases the cache once the crop is taken; uploadImage recycles the returned bitmap
        // after saving it.
        rootView.destroyDrawingCache();
        return bitmap;

    }

    /**
     * Copy of all six values, rebuilt on each validation and handed to the edit screen after
     * upload.
     */
    JSONObject measureJson;

    /**
     * Returns true when any field required by lineType is empty. For example, with lineType 3,
     * empty rows 3, 4 and 5 pass, but an empty row 6 returns true.
     */
    public boolean hasEmptyValue() {
        String a = measureText1.getText().toString();
        String b = measureText2.getText().toString();
        String c = measureText3.getText().toString();
        String d = measureText4.getText().toString();
        String e = measureText5.getText().toString();
        String f = measureText6.getText().toString();

        // 保存测量数据对象
        measureJson = new JSONObject();

        try {
            // Keys "1" to "6" map to rows 1 to 6 in order, and values are kept as the raw text.
            measureJson.put("1", a);
            measureJson.put("2", b);
            measureJson.put("3", c);
            measureJson.put("4", d);
            measureJson.put("5", e);
            measureJson.put("6", f);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // The required fields follow the rows left visible in onCreate. For any other lineType no
        // field is checked and false is returned.
        switch (lineType) {
            case 1:
                if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b) || TextUtils.isEmpty(c)
                        || TextUtils.isEmpty(d) || TextUtils.isEmpty(e) || TextUtils.isEmpty(f)) {
                    return true;
                }
                break;
            case 2:
                if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b) || TextUtils.isEmpty(c)
                        || TextUtils.isEmpty(d) || TextUtils.isEmpty(f)) {
                    return true;
                }
                break;
            case 3:
                if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b) || TextUtils.isEmpty(f)) {
                    return true;
                }
                break;
            case 4:
                if (TextUtils.isEmpty(c) || TextUtils.isEmpty(d) || TextUtils.isEmpty(f)) {
                    return true;
                }
                break;

            default:
                break;
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a capture still pending from submit so it does not run after the activity is
        // gone.
        if (saveHandler!=null){
            saveHandler.removeCallbacks(saveRunnable);
        }
    }
}
