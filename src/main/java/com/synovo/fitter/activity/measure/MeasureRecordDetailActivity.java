/*
 * Shows one measurement record fetched by id and lets the user delete it. onCreate reads the
 * record id and task type from the intent built by newIntent; when the id is above 0, it asks
 * OrderMeasureController for the record. Replies arrive in handleMessage, which passes a loaded
 * record to showRecord to fill the labels and the image grid. The delete button asks for
 * confirmation in a dialog before sending the delete request, and a successful delete closes the
 * screen.
 */
package com.synovo.fitter.activity.measure;

import android.content.DialogInterface;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.activity.BaseActivity2;
import com.synovo.fitter.adapter.ImageGridAdapter;
import com.synovo.fitter.config.AppConfig;
import com.synovo.fitter.http.controller.OrderMeasureController;
import com.synovo.fitter.http.response.MeasureRecordDetailByIdResp;
import com.synovo.fitter.http.utils.ErrorCodeUtils;
import com.briretor.ui.utils.DateUtils;
import com.briretor.ui.utils.StringUtils;
import com.briretor.ui.views.GridInScrollView;

import java.util.ArrayList;

/**
 * @Description: 测量记录详情
 */
public class MeasureRecordDetailActivity extends BaseActivity2 {
    private static final String TAG = MeasureRecordDetailActivity.class
            .getSimpleName();

    long recordId;// 单条记录的id
    /**
     * Task type from the launcher; for 80 and 90 the delete button is hidden.
     */
    private int taskType;
    OrderMeasureController controller;
    private TextView tvSpaceName;
    private TextView tvWindowType;
    private TextView tvInstallType;
    private TextView tvInstallLine;
    private TextView tvSurfaceMaterial;
    private TextView tvBoxWidth;
    private TextView tvGroundHeight;
    private TextView tvRecordTime;
    private TextView tvRemark;
    private LinearLayout curtainBoxLayout;
    private GridInScrollView imageGrid;
    private Button deleteButton;

    private ImageGridAdapter imageAdapter;
    /**
     * Image URLs for the grid, built from the record in showRecord and cleared on each call.
     */
    private ArrayList imagePaths;

    /**
     * Packs the record id and task type under the keys that onCreate reads back.
     */
    public static Intent newIntent(Context context, long recordId, int taskType) {
        Intent intent = new Intent(context, MeasureRecordDetailActivity.class);
        intent.putExtra("measure_record_id", recordId);
        intent.putExtra("task_type", taskType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_measure_record_detail);

        titleBar.setTitle("测量详情");

        Intent intent = getIntent();
        // A missing id defaults to 0, and then no query is sent, so the fields stay empty.
        recordId = intent.getLongExtra("measure_record_id", 0);
        taskType = intent.getIntExtra("task_type", 0);

        controller = new OrderMeasureController(this, handler);

        // The loading indicator is cleared at the top of handleMessage.
        if (recordId > 0) {
            showLoading("");
            controller.measureRecordDetailByIdQuery(recordId);
        }

        // For task types 80 and 90 the delete action is not offered.
        if (taskType == 80
                || taskType == 90) {
            // 隐藏删除按钮
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        tvSpaceName = (TextView) findViewById(R.id.tv_space_name);
        tvWindowType = (TextView) findViewById(R.id.tv_window_type);
        tvInstallType = (TextView) findViewById(R.id.tv_install_type);
        tvInstallLine = (TextView) findViewById(R.id.tv_install_line);
        tvSurfaceMaterial = (TextView) findViewById(R.id.tv_install_surface_material);
        tvBoxWidth = (TextView) findViewById(R.id.tv_curtain_box_width);
        tvGroundHeight = (TextView) findViewById(R.id.tv_distance_floor);
        tvRecordTime = (TextView) findViewById(R.id.tv_record_time);
        tvRemark = (TextView) findViewById(R.id.tv_record_remark);
        curtainBoxLayout = (LinearLayout) findViewById(R.id.ll_curtan_box);
        imageGrid = (GridInScrollView) findViewById(R.id.gisv_measure_imgs);
        deleteButton = (Button) findViewById(R.id.btn_record_delete);
        deleteButton.setOnClickListener(new DeleteClickListener(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // Loading is hidden first for every reply, and then shared error-code handling runs.
        hideLoading();
        ErrorCodeUtils.handlerErrorCode(context, msg.arg1, msg.obj);
        switch (msg.what) {
            case OrderMeasureController.MSG_RECORD_DETAIL_SUCCESS: {
                MeasureRecordDetailByIdResp resp = (MeasureRecordDetailByIdResp) msg.obj;
                showRecord(resp);
                break;
            }
            case OrderMeasureController.MSG_RECORD_DETAIL_FAILED: {
                com.briretor.ui.utils.AlertDialogUtils.show(this, (String) msg.obj);
                break;
            }

            case OrderMeasureController.MSG_RECORD_DELETE_SUCCESS: {
                com.briretor.ui.utils.AlertDialogUtils.show(this, R.string.toast_record_delete_success);
                finish();
                break;
            }
            case OrderMeasureController.MSG_RECORD_DELETE_FAILED: {
                com.briretor.ui.utils.AlertDialogUtils.show(this, (String) msg.obj);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Fills the fields from resp.recordEntity; a null response or a null record closes the screen
     * instead.
     */
    private void showRecord(MeasureRecordDetailByIdResp resp) {
        if (resp != null && resp.recordEntity != null) {
            tvSpaceName.setText(StringUtils.nullToEmpty(resp.recordEntity.spaceName));
            String[] windowTypeArray = getResources().getStringArray(
                    R.array.window_type_name_array);
            String windowTypeName = getResources().getString(
                    R.string.window_type_name_shaped);
            // windowType is a 1-based index into window_type_name_array, and an empty value maps
            // to 0. Example: "2" picks the second name, while 0 or any index past the array's end
            // keeps the shaped-window default.
            int position = StringUtils.isEmpty(resp.recordEntity.windowType) ? 0 : Integer.parseInt(resp.recordEntity.windowType);
            if (position > 0 && position <= windowTypeArray.length) {
                windowTypeName = windowTypeArray[position - 1];
            }
            tvWindowType.setText(windowTypeName);
            tvInstallType.setText(StringUtils.nullToEmpty(resp.recordEntity.installationType));
            if (resp.recordEntity.plasterLine == 1) {
                tvInstallLine.setText(R.string.lable_lime_line_yes);
            } else {
                tvInstallLine.setText(R.string.lable_lime_line_no);
            }
            tvSurfaceMaterial.setText(StringUtils.nullToEmpty(resp.recordEntity.surfaceTypeRemark));
            tvRecordTime.setText(DateUtils.format(resp.recordEntity.gmtCreated,
                    "yyyy-MM-dd HH:mm"));
            tvRemark.setText(StringUtils.nullToEmpty(resp.recordEntity.remark));

            // plasterLine 1 shows the "yes" label. Any other value sets the "no" label, but the
            // view is then hidden, so only a "yes" is visible.
            if (resp.recordEntity.plasterLine == 1) {
                tvInstallLine.setVisibility(View.VISIBLE);
            } else {
                tvInstallLine.setVisibility(View.GONE);
            }

            // The list is created once and cleared on each call, so repeated replies do not
            // duplicate images.
            if (imagePaths == null) {
                imagePaths = new ArrayList();
            }
            if (imagePaths.size() > 0) {
                imagePaths.clear();
            }
            // The main picture comes first unless its name is the placeholder "default.jpg".
            if (!StringUtils.isEmpty(resp.recordEntity.measureImg)
                    && !resp.recordEntity.measureImg.equals("default.jpg")) {
                imagePaths.add(AppConfig.IMAGE_URL_PREFIX + resp.recordEntity.measureImg);
            }
            if (!StringUtils.isEmpty(resp.recordEntity.imgs)) {
                // imgs holds names separated by "|", escaped because split takes a regex, and
                // empty pieces are skipped. Example: "a.jpg||b.jpg" adds two URLs after the main
                // picture.
                String[] imgs = resp.recordEntity.imgs.split("\\|");
                for (int i = 0; i < imgs.length; i++) {
                    if (!StringUtils.isEmpty(imgs[i])) {
                        imagePaths.add(AppConfig.IMAGE_URL_PREFIX + imgs[i]);
                    }
                }
            }
            // The grid's adapter is set only when there is at least one image.
            if (imagePaths.size() > 0) {
                imageAdapter = new ImageGridAdapter(context, imagePaths);
                imageGrid.setAdapter(imageAdapter);
            }

            // curtainBox 0 hides the curtain box section with its width; any other value shows it.
            if (resp.recordEntity.curtainBox == 0) {
                curtainBoxLayout.setVisibility(View.GONE);
            } else {
                curtainBoxLayout.setVisibility(View.VISIBLE);
                tvBoxWidth.setText(formatMillimeters(resp.recordEntity.boxWidth));
            }
            tvGroundHeight
                    .setText(formatMillimeters(resp.recordEntity.groundHeight));
        } else {
            finish();
        }
    }

    /**
     * Example: 1200 becomes "1200", then two spaces, then the unit_mm string resource.
     */
    private String formatMillimeters(int value) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(value).append("  ");
        buffer.append(getResources().getString(R.string.unit_mm));
        return buffer.toString();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Deletes the record after the worker confirms; the reply is 22031 or 22032.
     */
    static class DeleteClickListener implements View.OnClickListener {
        private final MeasureRecordDetailActivity activity;

        DeleteClickListener(MeasureRecordDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The cancel button has no listener, so it only closes the dialog.
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.record_delete_confirm)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.affirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.showLoading("");
                            // The id is sent as a string; the reply comes back to handleMessage as
                            // the delete success or failure case.
                            activity.controller.measureRecordDelete(String.valueOf(activity.recordId));
                        }
                    }).show();
        }
    }
}
