/*
 * Lets the user choose a window type, a bay sub-type when the type is 3 or 4, and whether there is
 * a box and a lime line, or pick one photo in place of a type, and then opens the next measuring
 * screen. Window and bay types are built from resource arrays in loadWindowTypes and shown in two
 * grids whose adapters report choices through listeners into selectedWindowTypes and
 * selectedBayTypes. Picking a photo clears the type choices, and choosing a type clears the photo.
 * On Next, a picked photo with both options answered is uploaded and handleMessage opens
 * WindowMeasureDataEditActivity with its first key; otherwise goNext validates and launches one of
 * four measuring screens by window type. Every path that moves on finishes this screen.
 */
package com.synovo.fitter.activity.measure;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.activity.BaseActivity2;
import com.synovo.fitter.adapter.WindowBayTypeAdapter;
import com.synovo.fitter.adapter.WindowTypeAdapter;
import com.synovo.fitter.common.AppImageLoader;
import com.synovo.fitter.common.TextSpanBuilder;
import com.synovo.fitter.entity.WindowBayTypeEntity;
import com.synovo.fitter.entity.WindowTypeEntity;
import com.synovo.fitter.module.measure.difficult.MeasureTypeBottomActivity;
import com.synovo.fitter.module.measure.difficult.MeasureTypeCenterActivity;
import com.synovo.fitter.module.measure.difficult.MeasureTypeCircleActivity;
import com.synovo.fitter.module.measure.difficult.MeasureTypeCircleBottomActivity;
import com.synovo.fitter.http.controller.UpLoadController;
import com.synovo.fitter.http.utils.ErrorCodeUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.views.GridInScrollView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;
import com.lzy.imagepicker.ui.ImageGridActivity;

public class WindowTypeSelectActivity extends BaseActivity2 {
    public static final String TAG = WindowTypeSelectActivity.class.getSimpleName();

    private UpLoadController uploadController;
    /**
     * Both are read from the Intent in onCreate and forwarded unchanged to whichever screen comes
     * next.
     */
    private String taskId;
    private int measureType;
    ////////////窗类型///////////////////
    WindowTypeAdapter windowTypeAdapter;
    /**
     * Built by loadWindowTypes before the adapter receives it.
     */
    private List windowTypes;
    /**
     * Listener fields are created at construction, before setUpViews hands them to the adapters.
     */
    private WindowTypeListener windowTypeListener = new OnWindowTypeSelected(this);
    /**
     * The list last reported by the window-type adapter; only its first item is used.
     * Package-private so the static listeners can set it.
     */
    List selectedWindowTypes;
    ///////////////////////////////////

    /////////////窗类型细分/////////////////////
    WindowBayTypeAdapter bayTypeAdapter;
    private List bayTypes;
    private BayTypeListener bayTypeListener = new OnBayTypeSelected(this);
    /**
     * The list last reported by the bay-type adapter; goNext reads only its first item.
     */
    List selectedBayTypes;
    ///////////////////////

    LinearLayout subTypeContainer;
    private TextView notifyText;
    SimpleDraweeView otherImageView;
    /**
     * Checked by goNext; a non-empty value sends the data entry this path as its image URL. Starts
     * as "".
     */
    String imagePath = "";
    /**
     * ImageItem list for the picked photo; only item 0 is shown and uploaded.
     */
    private ArrayList selectedImages;
    private RadioGroup boxRadioGroup;
    private RadioGroup limeLineRadioGroup;

    public static Intent newIntent(Context context, String taskId, int measureType) {
        Intent intent = new Intent(context, WindowTypeSelectActivity.class);
        intent.putExtra("task_id", taskId);
        intent.putExtra("key_measure_type", measureType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskId = getIntent().getStringExtra("task_id");
        // measureType defaults to 1 when the extra is missing.
        measureType = getIntent().getIntExtra("key_measure_type", 1);
        setContentView(R.layout.main_window_type_select);
        uploadController = new UpLoadController(context, handler);
        setUpViews();
    }

    private void setUpViews() {
        // loadWindowTypes must run before the adapters below are built, since they receive
        // windowTypes and bayTypes.
        initImagePicker();
        loadWindowTypes();
        toolbar.setTitle("上传测量数据");

        GridInScrollView gvWindowType = findViewById(R.id.gv_window_type);
        // A color of 0 is fully transparent, so the grid draws no visible selector of its own.
        gvWindowType.setSelector(new ColorDrawable(0));
        windowTypeAdapter = new WindowTypeAdapter(this, windowTypes);
        windowTypeAdapter.setListener(windowTypeListener);
        gvWindowType.setAdapter(windowTypeAdapter);

        subTypeContainer = findViewById(R.id.ll_bay_subtype);
        otherImageView = findViewById(R.id.img_other);
        notifyText = findViewById(R.id.tv_bay_notify_msg);
        String allMsg = getString(R.string.lable_bay_type_notify_msg);
        String label = getString(R.string.window_type_name_normal);
        // The notice text is built from the full message, the normal window type's name and the
        // red color.
        TextSpanBuilder builder = new TextSpanBuilder(this, allMsg, label, R.color.color_red).highlight();
        notifyText.setText(builder.getText());

        GridInScrollView gvBayType = findViewById(R.id.gv_bay_sub_type);
        gvBayType.setSelector(new ColorDrawable(0));
        bayTypeAdapter = new WindowBayTypeAdapter(this, bayTypes);
        bayTypeAdapter.setListener(bayTypeListener);
        gvBayType.setAdapter(bayTypeAdapter);

        boxRadioGroup = findViewById(R.id.rg_window_box);
        limeLineRadioGroup = findViewById(R.id.rg_window_lime_line);

        Button nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new NextClickListener(this));
        otherImageView.setOnClickListener(new OtherImageClickListener(this));
    }

    private void initImagePicker() {
        // Single-photo mode with cropping; the picker is one shared instance, so these settings
        // also reach WindowMeasureDataEditActivity's picker unless it sets them again.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new AppImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
        // selectedImages is created here, so it exists before any listener or result uses it.
        selectedImages = new ArrayList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 1004 result for request 100, the pick started from the image view, is handled.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>)data.getSerializableExtra("extra_result_items");
                // The new pick replaces any earlier one rather than adding to it.
                selectedImages.clear();
                selectedImages.addAll(images);

                ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse("file://" + ((ImageItem) selectedImages.get(0)).path))
                .setResizeOptions(new ResizeOptions(300, 300))
                .build();

        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(otherImageView.getController())
                .setImageRequest(request)
                .build();
        otherImageView.setController(controller);


                // A photo replaces the type path: window and bay choices are cleared and the
                // sub-type block hidden.
                clearSelection();
                subTypeContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True only when each group has one of its two buttons checked; an unchecked group reports -1.
     */
    private boolean optionsAnswered() {
        int box = boxRadioGroup.getCheckedRadioButtonId();
        int limeLine = limeLineRadioGroup.getCheckedRadioButtonId();
        return (box == R.id.rb_box_have || box == R.id.rb_box_no)
                && (limeLine == R.id.rb_lime_line_have || limeLine == R.id.rb_lime_line_no);
    }

    final void goNext() {
        // The flags are read before validation but only used once both groups are answered.
        boolean hasBox = boxRadioGroup.getCheckedRadioButtonId() == R.id.rb_box_have;
        boolean hasLimeLine = limeLineRadioGroup.getCheckedRadioButtonId() == R.id.rb_lime_line_have;
        // Checks go in order: box, lime line, then a photo path, then a window type; each failure
        // shows one message and stops.
        if (!(boxRadioGroup.getCheckedRadioButtonId() == R.id.rb_box_have || boxRadioGroup.getCheckedRadioButtonId() == R.id.rb_box_no)) {
            AlertDialogUtils.showMessage(this, R.string.toast_curtain_box_select);
        } else if (!(limeLineRadioGroup.getCheckedRadioButtonId() == R.id.rb_lime_line_have || limeLineRadioGroup.getCheckedRadioButtonId() == R.id.rb_lime_line_no)) {
            AlertDialogUtils.showMessage(this, R.string.toast_lime_line_select);
        } else if (!TextUtils.isEmpty(imagePath)) {
            // Window type 7, sub-type 0 and an empty measure JSON are what both photo paths send
            // to the data entry.
            launch(WindowMeasureDataEditActivity.newIntent(context, taskId, imagePath,
                    hasBox, hasLimeLine, 7, 0, "", measureType));
            finish();
        } else if (selectedWindowTypes != null && selectedWindowTypes.size() != 0) {
            // Only the first selected type is used.
            WindowTypeEntity windowTypeEntity = (WindowTypeEntity) selectedWindowTypes.get(0);
            // 下一个页面
            if (windowTypeEntity == null) {
                AlertDialogUtils.showMessage(this, R.string.toast_window_need_select);
            } else {
                // -1 stays for types that have no bay sub-type.
                int windowSonType = -1;
                // Types 3 and 4 need a bay sub-type; without one a message shows and nothing
                // opens.
                if (windowTypeEntity.windowType == 3 || windowTypeEntity.windowType == 4) {
                    if (selectedBayTypes == null || selectedBayTypes.size() == 0) {
                        AlertDialogUtils.showMessage(this, R.string.toast_window_sub_type_need_select);
                        return;
                    }
                    WindowBayTypeEntity bayTypeEntity = (WindowBayTypeEntity) selectedBayTypes.get(0);
                    if (bayTypeEntity == null) {
                        AlertDialogUtils.showMessage(this, R.string.toast_window_sub_type_need_select);
                        return;
                    }
                    windowSonType = bayTypeEntity.subType;
                }
                // 1 and 3 open the center screen, 2 and 4 the bottom one, 5 the circle and 6 the
                // circle-bottom; for any other value nothing opens, no message shows and the
                // screen stays.
                switch (windowTypeEntity.windowType) {
                    case 1:
                    case 3:
                        launch(MeasureTypeCenterActivity.getIntent(context, taskId, windowTypeEntity.windowType, windowSonType, measureType, hasBox, hasLimeLine));
                        finish();
                        break;
                    case 2:
                    case 4:
                        launch(MeasureTypeBottomActivity.getIntent(context, taskId, windowTypeEntity.windowType, windowSonType, measureType, hasBox, hasLimeLine));
                        finish();
                        break;
                    case 5:
                        launch(MeasureTypeCircleActivity.getIntent(context, taskId, windowTypeEntity.windowType, windowSonType, measureType, hasBox, hasLimeLine));
                        finish();
                        break;
                    case 6:
                        launch(MeasureTypeCircleBottomActivity.getIntent(context, taskId, windowTypeEntity.windowType, windowSonType, measureType, hasBox, hasLimeLine));
                        finish();
                        break;
                }
            }
        } else {
            AlertDialogUtils.showMessage(this, R.string.toast_window_need_select);
        }

    }

    @Override
    public void handleMessage(Message message) {
        // Every message first goes through the error-code helper with its arg1 and obj.
        ErrorCodeUtils.handlerErrorCode(context, message.arg1, message.obj);

        switch (message.what) {
            case UpLoadController.UPLOAD_SUCCESS:
                List keysList = (List) message.obj;
                // The first uploaded key becomes the image URL, e.g. keys ["k1"] give imgUrl "k1".
                String imgUrl = (String)keysList.get(0);
                // The radio groups are read again at reply time, so the answers as they stand when
                // the upload ends are what get sent.
                boolean hasBox = boxRadioGroup.getCheckedRadioButtonId() == R.id.rb_box_have;
                boolean hasLimeLine = limeLineRadioGroup.getCheckedRadioButtonId() == R.id.rb_lime_line_have;
                launch(WindowMeasureDataEditActivity.newIntent(context, taskId, imgUrl, hasBox, hasLimeLine, 7, 0, "", measureType));
                finish();
                break;
            case UpLoadController.UPLOAD_FAILED:
                AlertDialogUtils.showText(context, (String) message.obj);
                break;
        }
        // Loading is dismissed after the switch, so it ends for every message kind.
        dismissLoading();
    }

    /**
     * null means no type is selected.
     */
    private void updateSubTypeVisibility(WindowTypeEntity entity) {
        if (entity == null) {
            // On this path the notice's visibility is left as it was.
            subTypeContainer.setVisibility(View.GONE);
        } else {
            notifyText.setVisibility(View.INVISIBLE);
            // Switching to type 3 or 4 shows the sub-type block and drops any earlier bay choice
            // and selected photo.
            // Other types clear the selected photo and hide the block.
            if (entity.windowType == 3 || entity.windowType == 4) {
                subTypeContainer.setVisibility(View.VISIBLE);
                notifyText.setVisibility(View.VISIBLE);
                selectedImages.clear();
                if (selectedBayTypes != null && selectedBayTypes.size() > 0) {
                    selectedBayTypes.clear();
                    bayTypeAdapter.setSelectedList(selectedBayTypes);
                }
            } else {
                if (selectedImages != null && selectedImages.size() > 0) {
                    selectedImages.clear();
                }
                subTypeContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called after a photo is picked; the emptied lists are handed back so both adapters get an
     * empty selection.
     */
    final void clearSelection() {
        if (selectedWindowTypes != null && selectedWindowTypes.size() > 0) {
            selectedWindowTypes.clear();
            windowTypeAdapter.setSelectedList(selectedWindowTypes);
        }
        notifyText.setVisibility(View.INVISIBLE);
        clearBayTypes();
    }

    private void clearBayTypes() {
        // Nothing is done when there is no bay choice.
        if (selectedBayTypes != null && selectedBayTypes.size() > 0) {
            selectedBayTypes.clear();
            bayTypeAdapter.setSelectedList(selectedBayTypes);
        }
    }

    private void loadWindowTypes() {
        // load windowType
        TypedArray imageResouce = getResources().obtainTypedArray(R.array.window_type_img_id_array);
        int imageResourceSize = imageResouce.length();
        int[] imageResouceIds = new int[imageResourceSize];
        for (int i = 0; i < imageResourceSize; i++) {
            imageResouceIds[i] = imageResouce.getResourceId(i, 0);
        }
        // The TypedArray is released once its ids are copied out.
        imageResouce.recycle();

        String[] windowTypeNames = getResources().getStringArray(R.array.window_type_name_array);
        int[] windowTypeTypes = getResources().getIntArray(R.array.window_type_type_array);
        int[] windowTypeIsSubType = getResources().getIntArray(R.array.window_is_sub_type_array);
        for (int i = 0; i < windowTypeNames.length; i++) {
            if (windowTypes == null) windowTypes = new ArrayList();
            WindowTypeEntity entity = new WindowTypeEntity();
            // ids are 1-based positions, e.g. the third entry gets id 3; windowType comes from the
            // resource, not the position.
            entity.id = i + 1;
            entity.windowType = windowTypeTypes[i];
            entity.resImgId = imageResouceIds[i];
            entity.typeName = windowTypeNames[i];
            // A 1 in the sub-type array marks a type that needs a sub-type.
            entity.isNeedSubType = windowTypeIsSubType[i] == 1;
            windowTypes.add(entity);
        }

        // load bayType
        TypedArray bayResouce = getResources().obtainTypedArray(R.array.bay_type_img_id_array);
        int bayResouceSize = bayResouce.length();
        int[] bayResouceIds = new int[bayResouceSize];
        for (int i = 0; i < bayResouceSize; i++) {
            bayResouceIds[i] = bayResouce.getResourceId(i, 0);
        }
        bayResouce.recycle();
        int[] bayTypeSubTypeIds = getResources().getIntArray(R.array.bay_type_id_array);
        // The id array's length drives this loop, so the image array must be at least as long.
        for (int i = 0; i < bayTypeSubTypeIds.length; i++) {
            if (bayTypes == null) bayTypes = new ArrayList();
            WindowBayTypeEntity entity = new WindowBayTypeEntity();
            entity.id = i + 1;
            entity.subType = bayTypeSubTypeIds[i];
            entity.resImgId = bayResouceIds[i];
            bayTypes.add(entity);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Back press first, then the super result is returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * A picked window type (or none) is kept and decides whether the bay sub-types show.
     */
    static class OnWindowTypeSelected implements WindowTypeListener {
        private final WindowTypeSelectActivity activity;

        OnWindowTypeSelected(WindowTypeSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onWindowTypeSelected(List selected) {
            // The adapter's list is kept as is; an empty list passes null and hides the sub-type
            // block.
            activity.selectedWindowTypes = selected;
            activity.updateSubTypeVisibility(selected.isEmpty() ? null : (WindowTypeEntity) selected.get(0));
        }
    }

    /**
     * A picked bay sub-type (or none) is kept.
     */
    static class OnBayTypeSelected implements BayTypeListener {
        private final WindowTypeSelectActivity activity;

        OnBayTypeSelected(WindowTypeSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBayTypeSelected(List selected) {
            // Kept as reported; goNext uses its first item for types 3 and 4.
            activity.selectedBayTypes = selected;
        }
    }

    /**
     * With a picked photo, the photo is uploaded and the upload result (1010) goes on to the data
     * entry; otherwise goNext goes on with the picked window type.
     */
    static class NextClickListener implements View.OnClickListener {
        private final WindowTypeSelectActivity activity;

        NextClickListener(WindowTypeSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Upload only when a photo is picked and both options are answered; a photo with an
            // option unanswered falls to goNext, which shows the missing-option message.
            if (activity.selectedImages != null && activity.selectedImages.size() > 0
                    && activity.optionsAnswered()) {
                // handleMessage dismisses the loading view when the upload reply arrives.
                activity.showLoading("");
                activity.uploadController.uploadFileRequest(
                        new String[]{((ImageItem) activity.selectedImages.get(0)).path});
            } else {
                activity.goNext();
            }
        }
    }

    /**
     * Picks one photo of the window instead of a window type (request 100).
     */
    static class OtherImageClickListener implements View.OnClickListener {
        private final WindowTypeSelectActivity activity;

        OtherImageClickListener(WindowTypeSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Limit 1 on the shared picker stays for later picks elsewhere until it is set again.
            ImagePicker.getInstance().setSelectLimit(1);
            // Request 100 is the code onActivityResult handles.
            activity.startActivityForResult(new Intent(activity, ImageGridActivity.class), 100);
        }
    }
}
