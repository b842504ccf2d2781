/*
 * Collects one window's measurement entries and site photos for a task and sends them as a new
 * measure record. onCreate reads the task, window type, box and lime-line flags, image URL and
 * measure JSON from the Intent, then asks OrderMeasureController for products and mounting
 * surfaces, whose reply fills productList and surfaceList through handleMessage. Submitting runs
 * validateAndSubmit and then uploadImages; the upload's key list comes back to handleMessage, is
 * joined with "|" and passed to addMeasureRecord. Every controller reply arrives as a Message on
 * the shared handler, so each step after a request continues in handleMessage. A record added
 * successfully offers to finish or to open WindowTypeSelectActivity for another window.
 */
package com.synovo.fitter.activity.measure;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.activity.BaseActivity2;
import com.synovo.fitter.adapter.ImageGridAdapter2;
import com.synovo.fitter.callback.ResultCallback;
import com.synovo.fitter.common.AppImageLoader;
import com.synovo.fitter.dialog.ProductSelectDialog;
import com.synovo.fitter.entity.MeasureProductEntity;
import com.synovo.fitter.http.controller.OrderMeasureController;
import com.synovo.fitter.http.controller.UpLoadController;
import com.synovo.fitter.http.response.MeasureProductAndSurfaceAllResp;
import com.synovo.fitter.http.utils.ErrorCodeUtils;
import com.briretor.datalib.util.AppLogger;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.StringUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;
import android.content.DialogInterface;

/**
 * 创建测量记录，上传图片。
 */
public class WindowMeasureDataEditActivity extends BaseActivity2 implements ImageGridAdapter2.ItemClickListener {
    public static final String TAG = WindowMeasureDataEditActivity.class.getSimpleName();

    private EditText spaceNameEdit;
    /**
     * Package-private, like taskId, measureType, the two lists and the two indexes, so the static
     * nested listeners and callbacks can reach them through their activity reference.
     */
    Button productSelectButton;
    Button surfaceSelectButton;
    private EditText groundHeightEdit;
    private EditText curtainBoxWidthEdit;
    private EditText remarkEdit;
    private TextView remarkText;
    private RadioGroup installTypeGroup;
    private Button submitButton;

    private UpLoadController uploadController;
    String taskId;
    private String imgUrl;
    /**
     * Whether the window has a curtain box: it shows the box-width row, makes the width required,
     * and is sent as 1 or 0 with the record.
     */
    private boolean hasBox;
    /**
     * Only sent as 1 or 0 with the record; nothing else on this screen reads it.
     */
    private boolean hasLimeLine;
    private int windowType;
    private int windowSonType;
    /**
     * Passed unchanged to measureRecordAdd, as is imgUrl.
     */
    private String measureJson;
    /**
     * Only forwarded to WindowTypeSelectActivity when another window is added.
     */
    int measureType;
    /**
     * Raw list of ImageItem shared with imageAdapter; picker results go into it and its paths are
     * uploaded on submit.
     */
    private ArrayList selectedImages;
    private ImageGridAdapter2 imageAdapter;
    private OrderMeasureController orderMeasureController;

    /**
     * Cap on photos; before each pick the picker limit is set to what remains, e.g. 3 minus 1
     * already chosen leaves 2.
     */
    private int pickLimit = 3;
    /**
     * Filled from the product-and-surface query; entries are appended on each success reply and
     * never cleared here.
     */
    List productList = new ArrayList();
    List surfaceList = new ArrayList();
    /**
     * -1 means nothing picked; validateAndSubmit refuses to go on until a picker callback sets an
     * index into productList or surfaceList.
     */
    int selectedProductIndex = -1;
    int selectedSurfaceIndex = -1;
    /**
     * Kept in fields so the callback handed to the latest dialog stays referenced by the activity.
     */
    private ResultCallback productCallback;
    private ResultCallback surfaceCallback;

    /**
     * Each extra key written here must match the one onCreate reads; the flags and types travel
     * unchanged into the record.
     */
    public static Intent newIntent(Context context, String taskId, String imgUrl, boolean hasBox, boolean hasLimeLine,
                           int windowType, int windowSonType, String measureJson, int measureType) {
        Intent intent = new Intent(context, WindowMeasureDataEditActivity.class);
        intent.putExtra("task_id", taskId);
        intent.putExtra("key_measure_img_url", imgUrl);
        intent.putExtra("key_measure_is_have_box", hasBox);
        intent.putExtra("key_measure_is_lime_line", hasLimeLine);
        intent.putExtra("key_window_type", windowType);
        intent.putExtra("key_window_son_type", windowSonType);
        intent.putExtra("key_measure_json", measureJson);
        intent.putExtra("key_measure_type", measureType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskId = getIntent().getStringExtra("task_id");
        imgUrl = getIntent().getStringExtra("key_measure_img_url");
        // Missing extras default to false for both flags, 1 for window type, 0 for sub-type and 1
        // for measure type.
        hasBox = getIntent().getBooleanExtra("key_measure_is_have_box", false);
        hasLimeLine = getIntent().getBooleanExtra("key_measure_is_lime_line", false);
        windowType = getIntent().getIntExtra("key_window_type", 1);
        windowSonType = getIntent().getIntExtra("key_window_son_type", 0);
        measureJson = getIntent().getStringExtra("key_measure_json");
        measureType = getIntent().getIntExtra("key_measure_type", 1);
        setContentView(R.layout.main_window_measure_data);
        // The query goes out before the views exist; its reply only fills the lists, which the
        // pickers read when opened.
        orderMeasureController = new OrderMeasureController(this, handler);
        orderMeasureController.orderProductAndSurfaceAllQuery();
        // Both controllers report to the same handler, so handleMessage tells their replies apart
        // by message.what.
        uploadController = new UpLoadController(context, handler);
        setUpViews();
    }

    private void setUpViews() {
        toolbar.setTitle("上传测量数据");
        // The picker is configured and the photo grid built before the form fields are looked up;
        // neither step uses those fields.
        initImagePicker();
        initRecyclerView();
        spaceNameEdit = findViewById(R.id.et_space_name);
        groundHeightEdit = findViewById(R.id.et_distance_floor);
        curtainBoxWidthEdit = findViewById(R.id.et_curtain_box_width);
        remarkEdit = findViewById(R.id.et_remark_msg);
        remarkText = findViewById(R.id.text_remark);
        productSelectButton = findViewById(R.id.btn_product_select);
        productSelectButton.setOnClickListener(new ProductSelectClickListener(this));
        surfaceSelectButton = findViewById(R.id.btn_install_surface_select);
        surfaceSelectButton.setOnClickListener(new SurfaceSelectClickListener(this));
        LinearLayout boxLayout = findViewById(R.id.ll_curtain_box);
        // The box row is only made visible here; without a box it stays as the layout defines it,
        // and its width is neither checked nor read.
        if (hasBox) {
            boxLayout.setVisibility(View.VISIBLE);
        }
        installTypeGroup = findViewById(R.id.rg_window_install_type);
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Checks run in a fixed order and stop at the first missing entry, showing its message: space
     * name, product, install type, surface, ground height, remark, then box width when there is a
     * box. Only when all pass does it go on to the photo upload, which itself needs at least one
     * photo.
     */
    final void validateAndSubmit() {
        if (StringUtils.isEmpty(spaceNameEdit.getText().toString())) {
            AlertDialogUtils.showMessage(this, R.string.toast_space_name_need);
        } else if (selectedProductIndex == -1) {
            AlertDialogUtils.showMessage(this, R.string.toast_product_name_need);
        } else if (!(installTypeGroup.getCheckedRadioButtonId() == R.id.rb_install_top
                || installTypeGroup.getCheckedRadioButtonId() == R.id.rb_install_side)) {
            AlertDialogUtils.showMessage(this, R.string.toast_install_type_need);
        } else if (selectedSurfaceIndex == -1) {
            AlertDialogUtils.showMessage(this, R.string.hint_install_surface_material);
        } else if (StringUtils.isEmpty(groundHeightEdit.getText().toString())) {
            AlertDialogUtils.showMessage(this, R.string.toast_ground_height_need);
        } else if (StringUtils.isEmpty(remarkEdit.getText().toString())) {
            AlertDialogUtils.showMessage(this, R.string.toast_remark);
        } else if (hasBox && StringUtils.isEmpty(curtainBoxWidthEdit.getText().toString())) {
            AlertDialogUtils.showMessage(this, R.string.toast_curtain_box_width_need);
        } else {
            uploadImages();
        }
    }

    /**
     * 添加记录。
     * @param fileKeys - 文件keys
     */
    private void addMeasureRecord(String fileKeys) {
        // Validation allows only top or side, so anything other than top maps to the side label.
        String installType = installTypeGroup.getCheckedRadioButtonId() == R.id.rb_install_top ? getResources().getString(R.string.install_type_top) : getResources().getString(R.string.install_type_side);
        // Without a box the width is sent as 0 and the hidden field is not read; both numbers are
        // parsed with Integer.parseInt from the field text.
        int boxWidth = hasBox ? Integer.parseInt(curtainBoxWidthEdit.getText().toString()) : 0;
        int groundHeight = Integer.parseInt(groundHeightEdit.getText().toString());
        // The indexes come from the picker callbacks and point into the lists they were chosen
        // from; the entity ids, not the names, are sent. The reply returns to handleMessage as
        // record success or failure.
        orderMeasureController.measureRecordAdd(taskId, windowType, windowSonType,
                hasBox ? 1 : 0, hasLimeLine ? 1 : 0,
                StringUtils.normalize(spaceNameEdit.getText().toString()),
                ((MeasureProductEntity)productList.get(selectedProductIndex)).id,
                installType,
                boxWidth,
                groundHeight,
                StringUtils.normalize(remarkEdit.getText().toString()),
                ((MeasureProductEntity)surfaceList.get(selectedSurfaceIndex)).id,
                StringUtils.normalize(fileKeys),
                imgUrl, measureJson);
    }

    /**
     * 上传图片到云端。成功后获取文件keys。
     */
    private void uploadImages() {
        // With no photos nothing is uploaded and only a hint shows, so no upload, and hence no
        // record, starts without a photo.
        if (selectedImages != null && selectedImages.size() > 0) {
            String[] pickedPicPaths = new String[selectedImages.size()];
            for (int i = 0; i < selectedImages.size(); i++) {
                // The .path value of each picked item is what goes to uploadFileRequest, in the order
                // the items were picked.
                pickedPicPaths[i] = ((ImageItem)selectedImages.get(i)).path;
            }
            // The loading view is dismissed at the top of handleMessage when the upload reply
            // arrives.
            showLoading(getResources().getString(R.string.loading_msg));
            uploadController.uploadFileRequest(pickedPicPaths);
        } else {
            AlertDialogUtils.showText(context, "上传几张现场图片吧~");
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Runs for every message, so a reply from either controller ends the loading view started
        // by uploadImages.
        dismissLoading();
        // Every message goes through the error-code helper with its arg1 and obj before the
        // what-specific handling below.
        ErrorCodeUtils.handlerErrorCode(context, message.arg1, message.obj);

        switch (message.what) {
            case UpLoadController.UPLOAD_SUCCESS:
                // For an upload success, obj holds the uploaded file keys as a List.
                List keysList = (List) message.obj;
                String keys = "";
                // Keys are joined with "|": ["a", "b"] builds "a|b|" and the trailing bar is cut,
                // giving "a|b"; an empty list leaves "" and the record is still added.
                if (keysList.size() > 0) {
                    for (int i = 0; i < keysList.size(); i++) {
                        keys = keys + (String) keysList.get(i) + "|";
                    }
                    keys = keys.substring(0, keys.length() - 1);
                }
                AppLogger.d(TAG, keys);
                addMeasureRecord(keys);
                break;
            case UpLoadController.UPLOAD_FAILED:
                AlertDialogUtils.showText(context, (String) message.obj);
                break;

            case OrderMeasureController.MSG_PRODUCT_AND_SURFACE_ALL_SUCCESS:
                // The response's entity list is split into products and surfaces for the two
                // pickers.
                fillProductAndSurfaceLists((MeasureProductAndSurfaceAllResp)message.obj);
                break;
            case OrderMeasureController.MSG_PRODUCT_AND_SURFACE_ALL_FAILED:
                AlertDialogUtils.showText(this, (String) message.obj);
                break;

            case OrderMeasureController.MSG_RECORD_UPLOAD_SUCCESS:
                showAddSuccessDialog();
                break;
            case OrderMeasureController.MSG_RECORD_UPLOAD_FAILED:
                AlertDialogUtils.showText(this, (String) message.obj);
                break;
        }
    }

    /**
     * Not cancelable, so the only ways out are cancel, which finishes, or add again, which opens
     * WindowTypeSelectActivity for the same task and measure type and finishes.
     */
    private void showAddSuccessDialog() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.dlg_record_add_success)
                .setNegativeButton(R.string.cancel, new AddSuccessCancelListener(this))
                .setPositiveButton(R.string.btn_name_readd, new ReAddClickListener(this))
                .setCancelable(false)
                .show();
    }

    /**
     * A new callback each time; the dialog gets the current list and index, -1 when nothing is
     * picked yet. Until the query reply arrives, productList is empty.
     */
    final void showProductSelectDialog() {
        productCallback = new ProductSelectedCallback(this);
        new ProductSelectDialog(context, productCallback, productList, selectedProductIndex).show();
    }

    /**
     * Same dialog class as for products, fed with surfaceList and its own index and callback.
     */
    final void showSurfaceSelectDialog() {
        surfaceCallback = new SurfaceSelectedCallback(this);
        new ProductSelectDialog(context, surfaceCallback, surfaceList, selectedSurfaceIndex).show();
    }

    private void fillProductAndSurfaceLists(MeasureProductAndSurfaceAllResp resp) {
        // The entity list is read from a static field of the response class; resp itself is only
        // checked for null. A missing or empty list leaves both lists unchanged.
        if (resp == null || MeasureProductAndSurfaceAllResp.measureProductEntityList == null || MeasureProductAndSurfaceAllResp.measureProductEntityList.size() == 0) {
            return;
        }

        int length = MeasureProductAndSurfaceAllResp.measureProductEntityList.size();
        for (int i = 0; i < length; i++) {
            MeasureProductEntity mpe = (MeasureProductEntity)MeasureProductAndSurfaceAllResp.measureProductEntityList.get(i);
            // Null entries are skipped.
            if (mpe == null) {
                continue;
            }
            // Type 1 goes to products; any other type value goes to surfaces.
            if (1 == mpe.type) {// 产品
                if (productList == null) productList = new ArrayList();
                productList.add(mpe);
            } else {// 安装平面材料
                if (surfaceList == null) surfaceList = new ArrayList();
                surfaceList.add(mpe);
            }
        }
        AppLogger.d(TAG, "mProductNameList.size = " + productList.size());
        AppLogger.d(TAG, "mSurfaceList.size = " + surfaceList.size());
    }

    private void initImagePicker() {
        // getInstance returns one shared picker, so these settings also hold for later pickers
        // elsewhere, and any option not set here keeps its earlier value.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new AppImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        // Starting limit only; onItemClick lowers it to the remaining count before each pick.
        imagePicker.setSelectLimit(pickLimit);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The adapter gets this same list object, and later setImages calls pass it again, so the
        // grid and the upload read one list.
        selectedImages = new ArrayList();
        imageAdapter = new ImageGridAdapter2(this, selectedImages, pickLimit);
        imageAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageAdapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 opens the picker; any other position opens the preview-and-delete screen at
        // that photo.
        switch (position) {
            case -1:
                // The limit is what is left: with 3 allowed and 2 chosen, only 1 more can be
                // picked.
                ImagePicker.getInstance().setSelectLimit(pickLimit - selectedImages.size());
                Intent intent = new Intent(this, ImageGridActivity.class);
                // Request 100 is matched in onActivityResult together with result code 1004.
                startActivityForResult(intent, 100);
                break;
            default:
                intent = new Intent(this, ImagePreviewDelActivity.class);
                // Gets the adapter's image list; the list returned after any deletes replaces
                // selectedImages under request 101 and result 1005.
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>)imageAdapter.getImages());
                intent.putExtra("selected_image_position", position);
                startActivityForResult(intent, 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is handled only with its own request code; other codes and null data are
        // ignored.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> ibs = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (int i = 0; i < ibs.size(); i++) {
                    // If any returned item's .path contains "abk" or "Pictures", the whole batch is
                    // rejected and none of it is added.
                    if (ibs.get(i).path.contains("abk") || ibs.get(i).path.contains("Pictures")) {
                        AlertDialogUtils.showMessage(context, R.string.lable_upload_picture);
                        return;
                    }
                }

                // New picks are appended after the earlier ones.
                selectedImages.addAll(ibs);
                imageAdapter.setImages(selectedImages);
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 101) {
                ArrayList<ImageItem> ibs = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                // Refilled in place so the list object given to the adapter stays the one the
                // upload reads.
                selectedImages.clear();
                selectedImages.addAll(ibs);
                imageAdapter.setImages(selectedImages);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed runs first; the super call's result is returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Opens the product picker.
     */
    static class ProductSelectClickListener implements View.OnClickListener {
        /**
         * Holds the activity so the click can call its package-private method; the same pattern is
         * used by every nested listener and callback here.
         */
        private final WindowMeasureDataEditActivity activity;

        ProductSelectClickListener(WindowMeasureDataEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.showProductSelectDialog();
        }
    }

    /**
     * Opens the picker of the surface the curtain is mounted on.
     */
    static class SurfaceSelectClickListener implements View.OnClickListener {
        private final WindowMeasureDataEditActivity activity;

        SurfaceSelectClickListener(WindowMeasureDataEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.showSurfaceSelectDialog();
        }
    }

    /**
     * Checks the entries and, when they are complete, uploads the photos and adds the record.
     */
    static class SubmitClickListener implements View.OnClickListener {
        private final WindowMeasureDataEditActivity activity;

        SubmitClickListener(WindowMeasureDataEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.validateAndSubmit();
        }
    }

    /**
     * After a record is added, "cancel" ends the measuring.
     */
    static class AddSuccessCancelListener implements DialogInterface.OnClickListener {
        private final WindowMeasureDataEditActivity activity;

        AddSuccessCancelListener(WindowMeasureDataEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.finish();
        }
    }

    /**
     * After a record is added, "add another" starts measuring the next window of the task.
     */
    static class ReAddClickListener implements DialogInterface.OnClickListener {
        private final WindowMeasureDataEditActivity activity;

        ReAddClickListener(WindowMeasureDataEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Opens type selection for the same task and measure type, then finishes, so the next
            // window starts on a fresh screen.
            activity.launch(WindowTypeSelectActivity.newIntent(activity.context, activity.taskId, activity.measureType));
            activity.finish();
        }
    }

    /**
     * The picked product is kept and shown on its button.
     */
    static class ProductSelectedCallback implements ResultCallback {
        private final WindowMeasureDataEditActivity activity;

        ProductSelectedCallback(WindowMeasureDataEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(int position) {
            // position indexes the productList the dialog was given; index and button text are set
            // together.
            activity.selectedProductIndex = position;
            activity.productSelectButton.setText(((MeasureProductEntity) activity.productList.get(position)).name);
        }
    }

    /**
     * The picked mounting surface is kept and shown on its button.
     */
    static class SurfaceSelectedCallback implements ResultCallback {
        private final WindowMeasureDataEditActivity activity;

        SurfaceSelectedCallback(WindowMeasureDataEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(int position) {
            // position indexes surfaceList, the list this dialog was given.
            activity.selectedSurfaceIndex = position;
            activity.surfaceSelectButton.setText(((MeasureProductEntity) activity.surfaceList.get(position)).name);
        }
    }
}
