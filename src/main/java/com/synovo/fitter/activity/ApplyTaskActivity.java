/*
 * Submits an acceptance-check application for a goods item, with a remark, a check code and up to
 * four site photos. For task type "measure" the code field and photo grid are hidden, and
 * submitApply sends the check request at once. Otherwise the chosen photos are uploaded first, and
 * the upload success message joins the returned paths with '\|' before sending the check request.
 * Photos are picked and previewed in ImagePicker activities whose results update imageItems. A
 * successful check sends a broadcast and closes; a failure with NOT_CODE_ERROR opens a dialog
 * offering to go back or submit anyway.
 */
package com.synovo.fitter.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.adapter.ImageGridAdapter2;
import com.synovo.fitter.activity.order.TaskDetailActivity;
import com.synovo.fitter.common.AppImageLoader;
import com.synovo.fitter.http.controller.TaskTradeController;
import com.synovo.fitter.http.controller.UpLoadController;
import com.synovo.fitter.http.utils.ErrorCodeUtils;
import com.synovo.fitter.http.ApiErrorCode;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.GuideShownPrefs;
import com.briretor.ui.util.StringUtils;
import com.briretor.ui.views.ContainsEmojiEditText;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

public class ApplyTaskActivity extends BaseActivity2 implements ImageGridAdapter2.ItemClickListener {
    private static final String logTag = ApplyTaskActivity.class.getSimpleName();

    private UpLoadController uploadController;
    private TaskTradeController tradeController;

    RecyclerView recyclerView;
    private ImageGridAdapter2 imageAdapter;
    /**
     * Selected photos in pick order, shared with imageAdapter; each new pick is limited to the
     * slots still free.
     */
    private ArrayList imageItems;
    /**
     * The photo cap used for the picker limit, the adapter and the count of free slots.
     */
    private int maxImageCount = 4;

    private ContainsEmojiEditText remarkEdit;
    EditText codeEdit;
    private Button confirmButton;
    private TextView stateText;
    private TextView stateText2;
    private String remark = "";
    private String goodsId = "";
    private String goodsName = "";
    private String taskType = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_apply_task);
        titleBar.setTitle(R.string.btn_task_apply_check);
    }

    @Override
    public void initViews() {
        super.initViews();
        remarkEdit = (ContainsEmojiEditText) findViewById(R.id.edit);
        codeEdit = (EditText) findViewById(R.id.edit_code);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        stateText = (TextView) findViewById(R.id.text_state);
        stateText2 = (TextView) findViewById(R.id.text_state2);
        goodsId = getIntent().getStringExtra("goods_id");
        goodsName = getIntent().getStringExtra("goods_name");
        taskType = getIntent().getStringExtra("task_type");

        configImagePicker();
        initRecyclerView();
        uploadController = new UpLoadController(context, loadingDialog);
        tradeController = new TaskTradeController(this, loadingDialog);

        confirmButton.setOnClickListener(new SubmitClickListener2(this));
        // Only a "measure" task hides the code field, both captions and the photo grid; the
        // caption text below is set for every non-empty type, including measure.
        if (!StringUtils.isEmpty(taskType)) {
            if (taskType.equals("measure")) {
                stateText.setVisibility(View.GONE);
                stateText2.setVisibility(View.GONE);
                codeEdit.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
            stateText.setText("请联系业主获取验收码。");
        }

    }

    private void configImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new AppImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        // This is only the starting limit; onItemClick lowers it to the free slots before each
        // pick.
        imagePicker.setSelectLimit(maxImageCount);     //选中数量
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状

        //裁剪与输出尺寸，单位像素
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        imageItems = new ArrayList<>();
        imageAdapter = new ImageGridAdapter2(this, imageItems, maxImageCount);
        imageAdapter.setOnItemClickListener(this);
        // Four columns, so the four allowed photos fit one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageAdapter);
    }

    /**
     * Measure tasks send the check at once with an empty image string. Other tasks need at least
     * one photo, which is uploaded first, and the check request follows in handleMessage on
     * UPLOAD_SUCCESS.
     */
    final void submitApply() {
        String checkCode = codeEdit.getText().toString().trim();
        if (!StringUtils.isEmpty(taskType) && taskType.equals("measure")) {
            tradeController.taskTradeApplyCheck(checkCode, goodsId, GuideShownPrefs.getUserId(context), remarkEdit.getText().toString().trim(), "");
        } else if (imageItems != null && imageItems.size() > 0) {
            // Collects each ImageItem's local path, in list order, for one upload request.
            String[] realPathArray = new String[imageItems.size()];
            for (int i = 0; i < imageItems.size(); i++) {
                realPathArray[i] = ((ImageItem) imageItems.get(i)).path;
            }
            showLoading(getResources().getString(R.string.loading_msg));
            uploadController.uploadFileRequest(realPathArray);
        } else {
            AlertDialogUtils.showToast(context, "上传几张现场图片吧~");
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            // Position -1 opens the picker with the limit set to the free slots; for example, with
            // 4 allowed and 1 chosen, 3 more can be picked.
            case -1:
                ImagePicker.getInstance().setSelectLimit(maxImageCount - imageItems.size());
                // Request code 100 marks a pick; onActivityResult accepts it only together with
                // result code 1004.
                startActivityForResult(new Intent(this, ImageGridActivity.class), 100);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                intentPreview.putExtra("extra_image_items", (ArrayList) imageAdapter.getItems());
                intentPreview.putExtra("selected_image_position", position);
                // Request code 101 marks a preview; its result replaces imageItems as a whole.
                startActivityForResult(intentPreview, 101);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Each result code is accepted only with its matching request code and a non-null intent;
        // any other result leaves the photos unchanged.
        if (resultCode == 1004) {
            //添加图片返回
            if (intent != null && requestCode == 100) {
                ArrayList images = (ArrayList) intent.getSerializableExtra("extra_result_items");
                // New picks are added after the photos already chosen.
                imageItems.addAll(images);
                imageAdapter.setItems(imageItems);
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (intent != null && requestCode == 101) {
                ArrayList images = (ArrayList) intent.getSerializableExtra("extra_image_items");
                imageItems.clear();
                imageItems.addAll(images);
                imageAdapter.setItems(imageItems);
            }
        }
        for (int j = 0; j < imageItems.size(); j++) {
            Log.d("img", ((ImageItem) imageItems.get(j)).path);
        }

    }

    @Override
    public void handleMessage(Message msg) {
        int errorCode = msg.arg1;
        // Called for every message before the switch, with the error code from arg1.
        ErrorCodeUtils.handlerErrorCode(context, errorCode, msg.obj);

        switch (msg.what) {
            case UpLoadController.UPLOAD_SUCCESS:
                List pathList = (List) msg.obj;
                String imageArrayString = "";
                // Joins the paths with '\|' and drops the last one: ["a","b"] builds "a\|b\|" and
                // is cut to "a\|b". An empty list leaves "" and skips the substring, which would
                // otherwise get an end index of -1.
                if (pathList.size() > 0) {
                    for (int i = 0; i < pathList.size(); i++) {
                        imageArrayString += (String) pathList.get(i) + "|";
                    }
                    imageArrayString = imageArrayString.substring(0, imageArrayString.length() - 1);
                }
                Log.d(logTag, imageArrayString);
                // This second step of the photo path sends the check with the joined image paths.
                tradeController.taskTradeApplyCheck(codeEdit.getText().toString(), goodsId, GuideShownPrefs.getUserId(context), remarkEdit.getText().toString().trim(), imageArrayString);
                break;

            case UpLoadController.UPLOAD_FAILED:
                AlertDialogUtils.showToast(context, (String) msg.obj);
                break;

            case TaskTradeController.MSG_TASK_TRADE_APPLY_CHECK_SUCCESS:
                Intent intent = new Intent();
                // The broadcast carries order status 4 under the apply action.
                intent.putExtra("order_status", 4);
                intent.setAction("com.broadcast.aplly.sucess");
                sendBroadcast(intent);
                // The toast depends on the code field: empty means the application was only
                // submitted, filled means the check passed.
                if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                    AlertDialogUtils.showToast(context, R.string.toast_task_trade_apply_check);
                } else {
                    AlertDialogUtils.showToast(context, "验收通过!");
                }
                if (!StringUtils.isEmpty(goodsName)) {
                    // A result is set only when goods_name came with the intent; otherwise the
                    // caller gets the default result.
                    setResult(1, new Intent(context, TaskDetailActivity.class));
                }
                finish();
                break;
            case TaskTradeController.MSG_TASK_TRADE_APPLY_CHECK_FAILED:
                // The error code in arg1 chooses between the go-back-or-submit dialog and a plain
                // toast of msg.obj.
                if (msg.arg1 == ApiErrorCode.NOT_CODE_ERROR) {
                    new AlertDialog.Builder(context)
                            .setTitle("验收码错误!")
                            .setMessage("你可以返回确认验收码是否正确,或直接提交申请等待验收。")
                            .setPositiveButton("返回", new ReturnListener(ApplyTaskActivity.this))
                            .setNegativeButton("提交申请", new SubmitApplyListener(ApplyTaskActivity.this)).show();
                } else {
                    AlertDialogUtils.showToast(context, (String) msg.obj);
                }
                break;
        }
        // Dismissed after every message.
        dismissLoading();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
