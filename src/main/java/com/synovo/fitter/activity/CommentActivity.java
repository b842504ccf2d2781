/*
 * Screen for rating a task and writing a comment with up to four photos. initViews reads the task
 * id, goods id and task type from the intent, sets up the shared ImagePicker and a four-column
 * photo grid, and hooks the confirm button. Grid clicks open the picker or the delete preview.
 * onActivityResult writes their results back into selectedImages, the list that both the grid and
 * the submit read. Submitting publishes the comment at once, or uploads the photos first and lets
 * handleMessage publish afterwards. On success it broadcasts the new order status and returns to
 * TaskDetailActivity.
 */
package com.synovo.fitter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.synovo.fitter.R;
import com.synovo.fitter.adapter.ImageGridAdapter2;
import com.synovo.fitter.activity.order.TaskDetailActivity;
import com.synovo.fitter.common.AppImageLoader;
import com.synovo.fitter.http.controller.CommentController;
import com.synovo.fitter.http.controller.UpLoadController;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.GuideShownPrefs;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;
import android.text.TextUtils;

/**
 * 评价
 *
 */
public class CommentActivity extends BaseActivity2 implements ImageGridAdapter2.ItemClickListener {


    //图片选择后返回
    private ImageGridAdapter2 imageAdapter;
    /**
     * Photos chosen so far, in order. The grid adapter, the picker's remaining limit and the
     * upload paths are all built from this list. It is created in initRecyclerView.
     */
    ArrayList<ImageItem> selectedImages;
    /**
     * Cap on photos. It is also the grid adapter's size argument, and minus the photos already
     * chosen it gives the picker's remaining limit.
     */
    private int maxImages = 4;//最多选择图片的个数

    RatingBar shopAttitudeBar;//服务态度
    RatingBar payStateBar;//付款状态
    EditText commentEdit;//填写评论内容
    private Button confirmButton;

    String taskId = "";
    long goodsId;
    /**
     * Falls back to 5 when the intent has no task_type, and is handed on to TaskDetailActivity
     * after a successful comment.
     */
    private int taskType = 5;//任务类型
    /**
     * Holds the trimmed comment text set by the submit listener. It is passed to commentPublish in
     * this position in both submit paths.
     */
    String contact;//联系方式

    CommentController commentController;
    UpLoadController upLoadController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        titleBar.setTitle(R.string.comment);
        getTitleBar();

    }

    @Override
    public void initViews() {
        super.initViews();

        shopAttitudeBar=(RatingBar)findViewById(R.id.ratiing_shop_attitude);
        payStateBar=(RatingBar)findViewById(R.id.ratiing_pay_state);
        commentEdit=(EditText)findViewById(R.id.edit);

        confirmButton=(Button)findViewById(R.id.btn_confirm);
        commentController = new CommentController(context, loadingDialog);
        upLoadController= new UpLoadController(context, loadingDialog);

        // getStringExtra returns null when the extra is absent, so the initial empty string lasts
        // only until this line.
        taskId = getIntent().getStringExtra("task_id");
        // A missing extra gives goods id 0.
        goodsId = getIntent().getLongExtra("goods_id", 0);
        taskType = getIntent().getIntExtra("task_type", 5);
                confirmButton.setOnClickListener(new SubmitClickListener(this));

                initImagePicker();
                initRecyclerView();
    }

    private void initImagePicker() {
        // ImagePicker.getInstance() hands back one shared picker. onItemClick later narrows its
        // select limit to the slots still free.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new AppImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                   //显示拍照按钮
        imagePicker.setCrop(false);               //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);               //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImages);             //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
        imagePicker.setFocusWidth(800);                     //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                  //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                   //保存文件的高度。单位像素
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        selectedImages = new ArrayList<>();
        // The adapter gets the selection list and the cap. onActivityResult still calls setImages
        // after each change so the grid shows it.
        imageAdapter = new ImageGridAdapter2(this, selectedImages, maxImages);
        imageAdapter.setOnItemClickListener(this);
        // Four columns, the same number as maxImages.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageAdapter);
    }


    /**
     * 执行从相册选择或预览删除操作
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1004 paired with request 100 comes from the picker started at the add cell.
        // Its items are appended to the photos already chosen.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                selectedImages.addAll(images);
                imageAdapter.setImages(selectedImages);
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 101) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                selectedImages.clear();
                selectedImages.addAll(images);
                imageAdapter.setImages(selectedImages);
            }
        }

        for (int i = 0; i < selectedImages.size(); i++) {
            Log.d("img", selectedImages.get(i).path);
        }
    }

    /**
     * Handles the upload and publish outcomes by their what codes. Whatever case runs,
     * dismissLoading is called at the end.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case UpLoadController.UPLOAD_SUCCESS://评价提交
                // Joins the uploaded names with '|'. For example, [a.jpg, b.jpg] builds
                // "a.jpg|b.jpg|", and the substring drops the last bar to leave "a.jpg|b.jpg". An
                // empty list leaves the empty string.
                String fileNames = "";
                List<String> imgNames = (List<String>) msg.obj;
                if (imgNames.size() > 0) {
                    for (int i = 0; i < imgNames.size(); i++) {
                        fileNames += imgNames.get(i) + "|";//多张图片时,中间一| 分割
                    }
                    fileNames = fileNames.substring(0, fileNames.length() - 1);
                }
                // The casts cut the ratings to whole stars, so 3.5 sends 3. contact carries the
                // comment text saved by the submit listener.
                commentController.commentPublish(taskId, GuideShownPrefs.getUserId(context),contact,(int) shopAttitudeBar.getRating(),(int) payStateBar.getRating()
                        ,fileNames,1,goodsId);
                break;

            case UpLoadController.UPLOAD_FAILED://上传出错提示
                AlertDialogUtils.showMessage(context, (String) msg.obj);
                break;


            case CommentController.MSG_COMMENT_PUBLISH_SUCCESS://评价提交成功


                // Sends order_status 5 under this action so receivers registered for it learn the
                // new status, then shows the success notice.
                Intent intent = new Intent();
                intent.putExtra("order_status",5);
                intent.setAction("com.broadcast.aplly.sucess");
                sendBroadcast(intent);
                AlertDialogUtils.showMessage(context, R.string.comment_success);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing TaskDetailActivity in the task
                // forward and closes the screens above it. finish then closes this one as well.
                Intent toTaskDetailIntent = new Intent(context,
                        TaskDetailActivity.class);
                toTaskDetailIntent.putExtra("task_id", taskId);
                toTaskDetailIntent.putExtra("task_type", taskType);
                toTaskDetailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(toTaskDetailIntent);
                finish();
                break;

            case CommentController.MSG_COMMENT_PUBLISH_FAILED://评价提交错误
                AlertDialogUtils.showMessage(context, (String) msg.obj);
                break;


            default:
                break;
        }
        dismissLoading();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button; the superclass result is still returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 is the add cell. Any other position is the index of the photo to preview.
        switch (position) {
            case -1://添加图片
                // Only the free slots may be picked. With 1 photo chosen, the picker allows 4 - 1
                // = 3 more.
                ImagePicker.getInstance().setSelectLimit(maxImages - selectedImages.size());
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, 100);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview gets the adapter's current list and the tapped index. Its result
                // comes back under request 101.
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) imageAdapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                startActivityForResult(intentPreview, 101);
                break;
        }
    }

    /**
     * Sends the comment with both ratings: the text must not be empty. The picked photos are
     * uploaded first and the upload result (1010) sends the comment with their names; without
     * photos it is sent at once.
     */
    static class SubmitClickListener implements View.OnClickListener {
        private final CommentActivity activity;

        SubmitClickListener(CommentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Because of the trim, text made only of spaces is refused like empty text.
            String text = activity.commentEdit.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                AlertDialogUtils.showMessage(activity.context, "请填写评价内容");
                return;
            }
            activity.contact = text;
            activity.showLoading("");
            // Both branches pass the same task id, user id and ratings. The direct branch sends an
            // empty file-name string where handleMessage would pass the joined names.
            if (activity.selectedImages.isEmpty()) {
                activity.commentController.commentPublish(activity.taskId, GuideShownPrefs.getUserId(activity.context),
                        activity.contact, (int) activity.shopAttitudeBar.getRating(),
                        (int) activity.payStateBar.getRating(), "", 1, activity.goodsId);
            } else {
                // Upload paths keep the order of selectedImages.
                String[] paths = new String[activity.selectedImages.size()];
                for (int i = 0; i < paths.length; i++) {
                    paths[i] = activity.selectedImages.get(i).path;
                }
                activity.upLoadController.uploadFileRequest(paths);
            }
        }
    }
}
