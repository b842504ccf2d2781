/*
 * Shows one bay-window measurement record read-only, split into an inside section filled from a
 * parent record and an optional outside section filled from a child record. The record id comes in
 * the launch intent. Each onResume asks the presenter for the detail, and resultSuccess picks out
 * the parent (parentId 0) and the last child before handing both to bindDataToView, which fills
 * labels and shows or hides rows from coded fields. When the task state equals the in-service
 * value, the title bar gets a menu (edit, delete, copy) and an edit button, and each of these
 * opens MeasureSimpleEditActivity with the current record. Delete goes through a confirmation
 * dialog to the presenter, and a successful delete closes the screen.
 */
package com.synovo.fitter.module.measure;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.adapter.GridPictureAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.enums.MeasureEnums;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.briretor.ui.views.GridInScrollView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 飘窗的测量数据详情页
 */
@CreatePresenter(value = MeasurePresenter.class)
public class MeasureBayDetailActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter>
        implements MainView  {

    public static String TAG = "MeasureBayDetailActivity";

    /**
     * Filled with the record's gmtCreated timestamp, converted to text by TimeUtils.millis2String.
     */
    @FieldView(R.id.tv_record_time)
    private TextView mTvTime;

    //产品（车间）
    @FieldView(R.id.tv_product_inside)
    private TextView mTvProductInside;
    /**
     * Shows the child record's category name, so it only gets a value when an outside record
     * exists.
     */
    @FieldView(R.id.tv_product_outside)
    private TextView mTvProductOutside;

    /**
     * Its text depends on both the open/close code and whether the record's industry id matches
     * Config.industryId; see the branch in bindDataToView.
     */
    @FieldView(R.id.tv_kaihe_inside)
    private TextView mTvKaiheInside;
    @FieldView(R.id.tv_kaihe_outside)
    private TextView mTvKaiheOutside;
    @FieldView(R.id.layout_kaihe_inside)
    private LinearLayout mLayoutKaiHeInside;
    @FieldView(R.id.layout_kaihe_outside)
    private LinearLayout mLayoutKaiHeOutside;

    //拉合类型（车间）
    @FieldView(R.id.layout_lahe_inside)
    private LinearLayout mLayoutLaHeInside;
    @FieldView(R.id.tv_lahe_inside)
    private TextView mTvLaheInside;
    @FieldView(R.id.layout_lahe_outside)
    private LinearLayout mLayoutLaHeOutside;
    @FieldView(R.id.tv_lahe_outside)
    private TextView mTvLaheOutside;

    /**
     * Filled only for categories containing the straight-rail or curved-rail text; for other
     * categories its parent row mLayoutMan is hidden.
     */
    @FieldView(R.id.tv_man_inside)
    private TextView mTvManInside;
    @FieldView(R.id.tv_man_outside)
    private TextView mTvManOutside;

    //布往
    @FieldView(R.id.tv_kaihe_child_inside)
    private TextView mTvKaiheChildInside;
    @FieldView(R.id.tv_kaihe_child_outside)
    private TextView mTvKaiheChildOutside;

    //层数（车间）
    @FieldView(R.id.layout_layer)
    private LinearLayout mLayoutLayer;
    @FieldView(R.id.tv_layer)
    private TextView mTvLayer;
    @FieldView(R.id.tv_layer_outside)
    private TextView mTvLayerOutside;
    //车间双层层半边 窗外双层层半边
    @FieldView(R.id.tv_layer_child_inside)
    private TextView mTvLayerChildInside;
    @FieldView(R.id.layout_layer_child_inside)
    private LinearLayout mLayoutLayerChildInside;
    @FieldView(R.id.tv_layer_child_outside)
    private TextView mTvLayerChildOutside;
    @FieldView(R.id.layout_layer_child_outside)
    private LinearLayout mLayoutLayerChildOutside;

    //窗外层数
    @FieldView(R.id.layout_layer_outside)
    private LinearLayout mLayoutLayerOutside;
    //窗外凸台
    @FieldView(R.id.tv_convex)
    private TextView tvConvex;
    @FieldView(R.id.tv_convex_length)
    private TextView tvConvexLength;
    @FieldView(R.id.layout_convex)
    private LinearLayout mLayoutConvex;
    //窗内滑轮或吊环数量
    @FieldView(R.id.text_rings_nums_inside)
    private TextView tvRingsNumInside;
    /**
     * Its title is replaced with the single-layer ring-count label when the category name is
     * exactly the Roman-rod text.
     */
    @FieldView(R.id.text_rings_nums_inside_title)
    private TextView tvRingsNumInsideTitle;
    @FieldView(R.id.layout_rings_nums_inside)
    private LinearLayout mLayoutRingsNumInside;
    //窗外滑轮或吊环数量
    @FieldView(R.id.text_rings_nums_outside)
    private TextView tvRingsNumOutside;
    @FieldView(R.id.text_rings_nums_outside_title)
    private TextView tvRingsNumOutsideTitle;
    @FieldView(R.id.layout_rings_nums_outside)
    private LinearLayout mLayoutRingsNumOutside;

    /**
     * Shows a yes/no answer taken from inOpenWindow; only the value 1 counts as yes.
     */
    @FieldView(R.id.tv_open_inside)
    private TextView mTvOpenInside;

    //车间电源
    @FieldView(R.id.tv_power_line_inside)
    private TextView mTvPowerLineInside;
    /**
     * Set and made visible only when the power line code is the NOT value and isInformContact is 1
     * or 2.
     */
    @FieldView(R.id.tv_power_line_inside_remark)
    private TextView tvPowerInSideRemark;
    @FieldView(R.id.layout_power_line_inside)
    private LinearLayout mLayoutPowerLineInside;

    /**
     * Same rules as the inside power line row, but read from the child record.
     */
    @FieldView(R.id.tv_power_line_outside)
    private TextView mTvPowerLineOutside;
    @FieldView(R.id.tv_power_line_outside_remark)
    private TextView tvPowerOutSideRemark;
    @FieldView(R.id.layout_power_line_outside)
    private LinearLayout mLayoutPowerLineOutside;

    @FieldView(R.id.tv_space_name)
    private TextView mTvRoomName;
    //电机（车间）
    @FieldView(R.id.tv_power_motor_inside)
    private TextView mTvPowerMotorInside;
    @FieldView(R.id.layout_power_motor_inside)
    private LinearLayout mLayoutPowerMotorInside;

    @FieldView(R.id.tv_power_motor_outside)
    private TextView mTvPowerMotorOutside;
    @FieldView(R.id.layout_power_motor_outside)
    private LinearLayout mLayoutPowerMotorOutside;

    /**
     * Its row is hidden first on every bind and shown again only when glassAllMetope is non-empty.
     */
    @FieldView(R.id.text_glass_inside)
    private TextView mTvGlassInside;
    @FieldView(R.id.layout_glass_inside)
    private LinearLayout mLayoutGlassInside;

    @FieldView(R.id.text_glass_outside)
    private TextView mTvGlassOutside;
    //车间通顶尺寸
    @FieldView(R.id.layout_top_inside)
    private LinearLayout mLayoutTopInside;
    @FieldView(R.id.tv_top_inside)
    private TextView mTvTopInside;
    @FieldView(R.id.tv_top_outside)
    private TextView mTvTopOutside;

    //窗外玻璃布置
    @FieldView(R.id.layout_glass_outside)
    private LinearLayout mLayoutGlassOutSide;

    @FieldView(R.id.tv_with_outside)
    private TextView mTvWidthOutside;
    @FieldView(R.id.tv_with_remark_outside)
    private TextView mTvWidthRemarkOutside;
    @FieldView(R.id.layout_top_outside)
    private LinearLayout mLayoutTopOutside;
    /**
     * The title changes to the plaster-line wording when the child record's plasterLine is 1.
     */
    @FieldView(R.id.tv_top_title_outside)
    private TextView mTvTopRemarkOutside;
    /**
     * Set from bayWindowType through a switch with four known codes. Any other code leaves
     * whatever text was there before.
     */
    @FieldView(R.id.tv_window_type)
    private TextView mTvWindowType;
    @FieldView(R.id.tv_height_outside)
    private TextView mTvHeightOutside;
    @FieldView(R.id.tv_height_remark_outside)
    private TextView mTvHeightRemarkOutside;

    @FieldView(R.id.layout_width_frame_outside)
    private LinearLayout mLayoutWidthFrameOutside;
    /**
     * Shows the frame install width with no unit appended, unlike the other size rows.
     */
    @FieldView(R.id.tv_width_frame_outside)
    private TextView mTvWidthFrameOutside;
    @FieldView(R.id.tv_action_type_inside)
    private TextView mTvActionTypeInside;
    @FieldView(R.id.tv_action_type_outside)
    private TextView mTvActionTypeOutside;
    @FieldView(R.id.tv_inastall_type_inside)
    private TextView mTvInstallTypeInside;
    @FieldView(R.id.tv_install_type_outside)
    private TextView mTvInstallTypeOutside;

    /**
     * Shows installationSurfaceName as given, with no mapping.
     */
    @FieldView(R.id.tv_install_surface)
    private TextView mTvSubFace;
    /**
     * This view also receives focus in onCreate. The inside width remark may be shown with or
     * without parentheses, depending on boomLength.
     */
    @FieldView(R.id.tv_with_remark_inside)
    private TextView mTvWidthRemarkInside;
    /**
     * Filled as the formatted height plus the centimetre suffix, followed by the height tag in
     * parentheses in the next view.
     */
    @FieldView(R.id.tv_height_inside)
    private TextView mTvHeightInside;
    @FieldView(R.id.tv_height_remark_inside)
    private TextView mTvHeightRemarkInside;

    @FieldView(R.id.tv_install_type_child_inside)
    private TextView mTvInstallChildInside;
    @FieldView(R.id.tv_install_type_child_outside)
    private TextView mTvInstallChildOutside;

    @FieldView(R.id.tv_distance_floor_inside)
    private TextView mTvFloorInside;
    /**
     * Outside floor distance. It uses the same -1, -2 and 0 rules as the inside row.
     */
    @FieldView(R.id.tv_distance_floor)
    private TextView mTvFloorOutside;

    @FieldView(R.id.tv_window_bay_type)
    private TextView mTvWindowBay;//窗台类型，托窗垫
    @FieldView(R.id.tv_curtain_box_width)
    private TextView mTvBoxWidth;
    @FieldView(R.id.tv_curtain_box_height)
    private TextView mTvBoxHeight;

    @FieldView(R.id.tv_curtain_box_width_inside)
    private TextView mTvBoxWidthInside;
    @FieldView(R.id.tv_curtain_box_height_inside)
    private TextView mTvBoxHeightInside;
    /**
     * Its containing row mLayoutRemark is hidden when the remark is empty.
     */
    @FieldView(R.id.tv_record_remark)
    private TextView mTvRemark;

    @FieldView(R.id.layout_remark)
    private LinearLayout mLayoutRemark;
    /**
     * Loaded by URI. Values containing "http" are used directly; anything else is treated as a
     * local path.
     */
    @FieldView(R.id.img_measure)
    private SimpleDraweeView mImgMeasure;

    @FieldView(R.id.btn_commit)
    private Button mBtnCommit;

    /**
     * The outside curtain-box rows are shown only when the child record's curtainBox is non-zero.
     */
    @FieldView(R.id.ll_curtan_box)
    private LinearLayout mLayoutBoxWidth;
    @FieldView(R.id.ll_curtan_box_inside)
    private LinearLayout mLayoutBoxWidthInside;

    @FieldView(R.id.ll_curtan_box_height)
    private LinearLayout mLayoutBoxHeight;
    @FieldView(R.id.ll_curtan_box_height_inside)
    private LinearLayout mLayoutBoxHeightInside;

    /**
     * Record id from the "id" extra. onResume queries with it, and delete passes it to the
     * presenter; if it is empty, onResume closes the screen.
     */
    private String mRecordId;

    /**
     * Hand-drawn image paths, cleared and rebuilt from a comma-separated string on every bind.
     */
    private ArrayList<String> mImgListHand = new ArrayList<>();
    /**
     * On-site photo paths, rebuilt the same way as mImgListHand.
     */
    private ArrayList<String> mImgList = new ArrayList<>();

    /**
     * Reused for both grids. After a bind in which both lists are non-empty, it holds the photo
     * grid's adapter.
     */
    private GridPictureAdapter mImgagesAdapter;

    @FieldView(R.id.gisv_measure_bay)
    private GridInScrollView gvImgsHand;
    @FieldView(R.id.gisv_measure_imgs)
    private GridInScrollView gvImgs;
    //车间楼层距
    @FieldView(R.id.layout_floor_distance_inside)
    private LinearLayout mLayoutFloorDistanceInside;
    //窗外楼层距
    @FieldView(R.id.layout_floor_distance_outside)
    private LinearLayout mLayoutFloorDistanceOutside;

    //窗外区域
    @FieldView(R.id.layout_out)
    private LinearLayout mLayoutOut;
    /**
     * Container for the inside curtain row. Its visibility depends only on the parent record's
     * category name.
     */
    @FieldView(R.id.layout_man)
    private LinearLayout mLayoutMan;
    @FieldView(R.id.layout_man_outside)
    private LinearLayout mLayoutManOutside;


    /**
     * The parent record. It is seeded from the optional "data2" extra so edit and copy work before
     * the query returns, and replaced by the parent from each detail response. Each child record
     * is attached to it with setMeasureSon, and the whole object is passed to the editor.
     */
    private MeasureModel.MeasureBean measureRecordEntity;
    private int isTask;
    /**
     * Read from the "type2" extra and forwarded unchanged under the same key to every editor
     * launch.
     */
    private int mTaobaoType;

    /**
     * Builds a launch intent without a record. Edit and copy then do nothing until the first
     * detail response sets measureRecordEntity.
     */
    public static Intent getIntent(Context context, String id, int data, int data2) {
        Intent intent=new Intent(context, MeasureBayDetailActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("data",data);
        intent.putExtra("type2",data2);
        return  intent;
    }

    /**
     * Like the three-argument overload, but it also puts the record under "data2" so onCreate can
     * use it at once. The record must be Serializable because onCreate reads it back with
     * getSerializableExtra.
     */
    public static Intent getIntent(Context context, String id, int data, int data2, MeasureModel.MeasureBean data3) {
        Intent intent=new Intent(context, MeasureBayDetailActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("data",data);
        intent.putExtra("data2",data3);
        intent.putExtra("type2",data2);
        return  intent;
    }
    /**
     * Reads the extras and, for in-service tasks only, wires the title-bar actions. Data is not
     * loaded here; the first query happens in onResume, which runs after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_detail_bay);
        ViewFind.bind(this);

        mTvTitle.setText("测量数据");
        mRecordId = getIntent().getStringExtra("id");
        // Missing extras default to 0 for both taskState and mTaobaoType.
        taskState = getIntent().getIntExtra("data",0);
        mTaobaoType = getIntent().getIntExtra("type2",0);
        MeasureModel.MeasureBean bean =(MeasureModel.MeasureBean) getIntent().getSerializableExtra("data2");
        // A missing "data2" extra leaves measureRecordEntity as it was, which is null on a fresh
        // start.
        if (bean!=null){
            measureRecordEntity=bean;
        }
        mTvWidthRemarkInside.setFocusable(true);
        mTvWidthRemarkInside.setFocusableInTouchMode(true);
        mTvWidthRemarkInside.requestFocus();
        // Only the in-service status shows the menu and edit buttons. For any other status both
        // stay in their layout default state, and this code attaches no listener to them.
        if (taskState == AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue()) {
            mImgRight1.setImageResource(R.mipmap.ic_title_more);
            mImgRight1.setVisibility(View.VISIBLE);
            mImgRight1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindow(mImgRight1);
                }
            });
            mImgRight2.setVisibility(View.VISIBLE);
            mImgRight2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null record at this point means no bean came in the intent and no detail
                    // response has arrived yet, so the tap is ignored.
                    if (measureRecordEntity == null) {
                        return;
                    }
                    // Sets the edit flag on the shared record before it is serialized into the
                    // intent; copy uses the same object with setCopy instead.
                    measureRecordEntity.setEdit(true);
                    Intent intent=new Intent(mContext,MeasureSimpleEditActivity.class);
                    intent.putExtra("id",measureRecordEntity.getOrderDetailsId());
                    intent.putExtra("type",measureRecordEntity.getMeasureType());
                    intent.putExtra("type2",mTaobaoType);//淘宝单
                    intent.putExtra("data",measureRecordEntity);
                    startActivity(intent);
                }
            });
        }

    }
    /**
     * Inflates the three-item menu and shows it below the given anchor. Item 1 opens the editor in
     * edit mode, item 2 asks to delete, and item 3 confirms a copy before opening the editor in
     * copy mode.
     */
    private void showPopupWindow(View view) {

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_window_measure, null);

        LinearLayout linearLayoutItem1 = (LinearLayout) contentView.findViewById(R.id.layout_popup_item1);
        LinearLayout linearLayoutItem2 = (LinearLayout) contentView.findViewById(R.id.layout_popup_item2);
        LinearLayout linearLayoutItem3 = (LinearLayout) contentView.findViewById(R.id.layout_popup_item3);

        // The fourth argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);

        // The interceptor only logs and returns false, so touches are still handled by the popup
        // as normal.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Log.i("sample_user", "onTouch: ");
                return false;
            }
        });

        // Offsets are in pixels, moving the popup 20 to the left of and 10 above the anchor's
        // bottom-left corner.
        popupWindow.showAsDropDown(view,-20,-10);

        //为PopupWindow里面的View设置相应的点击事件
        linearLayoutItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (measureRecordEntity == null) {
                    return;
                }
                measureRecordEntity.setEdit(true);
                Intent intent=new Intent(mContext,MeasureSimpleEditActivity.class);
                intent.putExtra("id",measureRecordEntity.getOrderDetailsId());
                intent.putExtra("type",measureRecordEntity.getMeasureType());
                intent.putExtra("type2",mTaobaoType);//淘宝单
                intent.putExtra("data",measureRecordEntity);
                startActivity(intent);
            }
        });
        linearLayoutItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        linearLayoutItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (measureRecordEntity == null) {
                    return;
                }
                // Replaces the shared listener field, so whichever dialog was opened last owns
                // mChangeListener.
                mChangeListener =new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        // CustomDialog calls back with a non-empty string for the confirm action.
                        // An empty or null string, the case the check filters out, launches
                        // nothing.
                        if (!StringUtils.isStringEmpty(string)) {
                            measureRecordEntity.setCopy(true);
                            Intent intent=new Intent(mContext,MeasureSimpleEditActivity.class);
                            intent.putExtra("id",measureRecordEntity.getOrderDetailsId());
                            intent.putExtra("type",measureRecordEntity.getMeasureType());
                            intent.putExtra("type2",mTaobaoType);//淘宝单
                            intent.putExtra("data",measureRecordEntity);
                            startActivity(intent);

                        }
                    }
                };
                // The cancel text is empty here, while the confirm text is the prompt to complete
                // the copied data.
                new CustomDialog(mContext, "复制成功，请完善复制成功的测量数据", "", "","去完善数据", mChangeListener).show();
            }
        });
    }

    /**
     * Queries on every resume rather than once, so returning from the editor reloads the edited
     * record. With no id the screen closes immediately.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtils.isStringEmpty(mRecordId)) {
            getMvpPresenter().queryMeasureDetail(mRecordId);
        } else {
            finish();
        }
    }
    /**
     * 删除确认提示dialog
     */
    private void showDeleteDialog() {
        // The presenter is called only when the dialog passes back a non-empty string. The result
        // arrives in resultSuccess under the delete code.
        mChangeListener = new ChangeListener() {
            @Override
            public void refreshString(String string) {
                if (!StringUtils.isStringEmpty(string)) {
                    getMvpPresenter().deleteMeasure(mRecordId);
                }
            }
        };
        CustomDialog customDialog = new CustomDialog(mContext, getString(R.string.remind_title), getString(R.string.dlg_record_delete), getString(R.string.cancel),
                getString(R.string.affirm), mChangeListener);
        customDialog.show();
    }
    /**
     * Called by the presenter before a request. Every result path calls hideLoadingDialog.
     */
    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    /**
     * Dispatches on the presenter's result code. Only the detail and delete codes are handled; any
     * other code just hides the loading dialog.
     */
    @Override
    public void resultSuccess(Object data, int unite) {
        hideLoadingDialog();
        switch (unite) {
            // 测量详情
            case 1239:
                hideLoadingDialog();
                MeasureModel measureModel = (MeasureModel) data;
                MeasureModel.MeasureBean shortBean = null;
                // An empty or null context list skips binding entirely, so the views keep their
                // previous contents.
                if (measureModel.getContext() != null && measureModel.getContext().size()>0 ){
                    for (int i = 0; i <measureModel.getContext().size() ; i++) {
                        // A parentId of 0 marks the parent record. Any other record is treated as
                        // the outside child, and when there are several children the last one
                        // becomes shortBean. For example, a list [parent, childA, childB] binds
                        // with childB.
                        if (measureModel.getContext().get(i).getParentId().equals(0L)){
                            measureRecordEntity= measureModel.getContext().get(i);
                        }else{
                            shortBean=  measureModel.getContext().get(i);
                            measureRecordEntity.setMeasureSon(shortBean);
                        }
                    }
                    // The first argument is the parent and the second the child; a null child
                    // makes bindDataToView hide the outside area.
                    bindDataToView(measureRecordEntity,shortBean);
                }
                break;
            // 删除测量数据
            case 1240:
                // The screen closes after a successful delete, so onResume does not run again for
                // the deleted id.
                ToastUtils.show(mContext,"删除成功!");
                finish();
                break;
        }
    }

    /**
     * A message containing the record-not-found text closes the screen; any other message is shown
     * as a toast. ErrorUtils.errorCode runs with the code in both cases.
     */
    @Override
    public void resultFailure(String mError, String mCode, int unite) {
        hideLoadingDialog();
        if(mError.contains("测量数据不存在")) {
            finish();
        }else {
            ToastUtils.toast(mContext,mError);
        }
        ErrorUtils.errorCode(this, mCode);

    }
    /**
     * Fills both sections. The first parameter gets the parent record, though the inside section
     * reads measureRecordEntity directly. The second, longBean, is the child record: null hides
     * the outside area and ends the method after the image grids. Rows hidden here are shown
     * again on a later bind from onResume when the record has their data.
     */
    private void bindDataToView(MeasureModel.MeasureBean shortBean ,MeasureModel.MeasureBean longBean) {
        // The curtain row appears only for straight-rail or curved-rail categories. For example, a
        // straight-rail category with bayWindowType 3 and windowCurtain 1 shows the formatted
        // cmWidth in centimetres followed by bbqk in parentheses. Any other category in that row,
        // or any other bay type, shows a yes label with bbqk instead. A windowCurtain other than 1
        // shows the "无" (none) label.
        if(measureRecordEntity.getCategoryName().contains("直轨")||measureRecordEntity.getCategoryName().contains("弯轨")){
            mLayoutMan.setVisibility(View.VISIBLE);
            if (measureRecordEntity.getCategoryName().contains("直轨")&&(measureRecordEntity.getBayWindowType()==3)){
                mTvManInside.setText(measureRecordEntity.getWindowCurtain() == 1 ? String.format("%s厘米(%s)",CommonUtils.getFormatNum(measureRecordEntity.getCmWidth()),measureRecordEntity.getBbqk()) : "无");
            }else{
                mTvManInside.setText(measureRecordEntity.getWindowCurtain() == 1 ? String.format("有(%s)",measureRecordEntity.getBbqk()) : "无");
            }
        }else{
            mLayoutMan.setVisibility(View.GONE);
        }
        if (longBean!=null){
            mLayoutOut.setVisibility(View.VISIBLE);
            if(longBean.getCategoryName().contains("直轨")||longBean.getCategoryName().contains("弯轨")){
                mLayoutManOutside.setVisibility(View.VISIBLE);
                // The category comes from the child record, but the bay window type is still read
                // from the parent.
                if (longBean.getCategoryName().contains("直轨")&&(measureRecordEntity.getBayWindowType()==3)){
                    mTvManOutside.setText(longBean.getWindowCurtain() == 1 ? String.format("%s厘米(%s)",CommonUtils.getFormatNum(longBean.getCmWidth()),longBean.getBbqk()) : "无");
                }else{
                    mTvManOutside.setText(longBean.getWindowCurtain() == 1 ? String.format("有(%s)",longBean.getBbqk()):"无");
                }
            }else{
                mLayoutManOutside.setVisibility(View.GONE);
            }
        }else{
            mLayoutOut.setVisibility(View.GONE);
        }
        if (!StringUtils.isStringEmpty(measureRecordEntity.getMeasureImg())) {
            if(measureRecordEntity.getMeasureImg().contains("http")){
                mImgMeasure.setImageURI(Uri.parse(measureRecordEntity.getMeasureImg()));
            }else{
                mImgMeasure.setImageURI(Uri.parse("file://" + measureRecordEntity.getMeasureImg()));
            }
        }
        // A curtainBox of 0 hides both inside box rows. Any other value shows them with the
        // formatted box width and height in centimetres.
        if (measureRecordEntity.getCurtainBox() == 0) {
            mLayoutBoxWidthInside.setVisibility(View.GONE);
            mLayoutBoxHeightInside.setVisibility(View.GONE);
        } else {
            mLayoutBoxWidthInside.setVisibility(View.VISIBLE);
            mLayoutBoxHeightInside.setVisibility(View.VISIBLE);
            mTvBoxWidthInside.setText(CommonUtils.getFormatNum(measureRecordEntity.getBoxWidth()) + "厘米");
            mTvBoxHeightInside.setText(CommonUtils.getFormatNum(measureRecordEntity.getBoxHeight()) + "厘米");
        }

        // Zero or negative counts hide the row. A count of 4, for example, is shown as the text
        // "4".
        if(measureRecordEntity.getPulleysOrRingsNums()>0){
            mLayoutRingsNumInside.setVisibility(View.VISIBLE);
            tvRingsNumInside.setText(""+measureRecordEntity.getPulleysOrRingsNums());
        }else{
            mLayoutRingsNumInside.setVisibility(View.GONE);
        }
        if(measureRecordEntity.getCategoryName().equals("罗马杆")){
            tvRingsNumInsideTitle.setText("单层吊环数量");
        }
        // The plain tag is set first and kept when boomLength is neither 1 nor 2. For 1 or 2 it is
        // replaced by the tag in parentheses with the with-arm or without-arm 8 cm note.
        mTvWidthRemarkInside.setText(measureRecordEntity.getWidthTag());
        if(measureRecordEntity.getBoomLength() ==1){
            mTvWidthRemarkInside.setText("("+measureRecordEntity.getWidthTag()+",含吊臂长度8厘米)");
        }else if(measureRecordEntity.getBoomLength() ==2){
            mTvWidthRemarkInside.setText("("+measureRecordEntity.getWidthTag()+",不含吊臂长度8厘米)");
        }
        mTvHeightInside.setText(CommonUtils.getFormatNum(measureRecordEntity.getHeight()) + "厘米");
        mTvHeightRemarkInside.setText("("+measureRecordEntity.getHeightTag()+")");

        mTvProductInside.setText(measureRecordEntity.getCategoryName());
        // Any drive type other than the HAND value is shown as ELECTRIC, including unknown codes.
        MeasureEnums.DriveTypeEnum driveTypeEnum = measureRecordEntity.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue() ? MeasureEnums.DriveTypeEnum.HAND : MeasureEnums.DriveTypeEnum.ELECTRIC;
        mTvActionTypeInside.setText(driveTypeEnum.getText());
        // Only the four known install type codes change the text. An unknown code leaves the
        // previous text in place.
        if (measureRecordEntity.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue()) {
            mTvInstallTypeInside.setText(MeasureEnums.InstallTypeEnum.TYPE1.getText());
        } else if (measureRecordEntity.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()) {
            mTvInstallTypeInside.setText(MeasureEnums.InstallTypeEnum.TYPE2.getText());
        } else if (measureRecordEntity.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE3.getValue()) {
            mTvInstallTypeInside.setText(MeasureEnums.InstallTypeEnum.TYPE3.getText());
        } else if (measureRecordEntity.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
            mTvInstallTypeInside.setText(MeasureEnums.InstallTypeEnum.TYPE4.getText());
        }

        //窗内通顶
        if(measureRecordEntity.getInOpenWindow() ==1){
            mTvOpenInside.setText("是");
            mTvTopInside.setText(CommonUtils.getFormatNum(measureRecordEntity.getInwardOpenWindowsHeight()) + "厘米");
            mLayoutTopInside.setVisibility(View.VISIBLE);
        }else{
            mTvOpenInside.setText("否");
            mLayoutTopInside.setVisibility(View.GONE);
        }

        // A ground height of -1 is shown as customer-defined; every other value is formatted as
        // centimetres.
        if(measureRecordEntity.getGroundHeight()==-1){
            mTvFloorInside.setText("客户自定");
        }else{
            mTvFloorInside.setText(CommonUtils.getFormatNum(measureRecordEntity.getGroundHeight()) + "厘米");
        }

        // Values -2 and 0 hide the whole row, so their formatted text is never seen. For example,
        // -2 would produce "-2厘米" but stays hidden.
        if(measureRecordEntity.getGroundHeight()==-2||measureRecordEntity.getGroundHeight()==0){
            mLayoutFloorDistanceInside.setVisibility(View.GONE);
        }else{
            mLayoutFloorDistanceInside.setVisibility(View.VISIBLE);
        }

        // The row is made visible before the checks so that a record with a known layer code can
        // show it again after an earlier bind hid it. A code matching none of FLOAT, DOUBLE or NOT
        // hides it.
        mLayoutLayer.setVisibility(View.VISIBLE);
        if (measureRecordEntity.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
            mTvLayer.setText(MeasureEnums.LayerTypeEnum.FLOAT.getText());
            // Categories containing the Roman-rod text replace the layer wording with single-rod
            // or double-rod labels.
            if(measureRecordEntity.getCategoryName().contains("罗马杆")){
                mTvLayer.setText("单杆");
            }
        } else if (measureRecordEntity.getLayers() == MeasureEnums.LayerTypeEnum.DOUBLE.getValue()) {
            mTvLayer.setText(MeasureEnums.LayerTypeEnum.DOUBLE.getText());
            if(measureRecordEntity.getCategoryName().contains("罗马杆")){
                mTvLayer.setText("双杆");
            }
        } else if (measureRecordEntity.getLayers() == MeasureEnums.LayerTypeEnum.NOT.getValue()) {
            mTvLayer.setText(MeasureEnums.LayerTypeEnum.NOT.getText());
        } else {
            mLayoutLayer.setVisibility(View.GONE);
        }
        // Location codes 1, 2 and 3 map to next to the glass, centred and next to the room; any
        // other code hides the row.
        mLayoutLayerChildInside.setVisibility(View.VISIBLE);
        if ( measureRecordEntity.getElectricBendRailsLocation() == 1) {
            mTvLayerChildInside.setText("靠玻璃");
        } else if (measureRecordEntity.getElectricBendRailsLocation() ==2) {
            mTvLayerChildInside.setText("居中");
        } else if (measureRecordEntity.getElectricBendRailsLocation()== 3) {
            mTvLayerChildInside.setText("靠房间");
        }else{
            mLayoutLayerChildInside.setVisibility(View.GONE);
        }
        // YesNotEnum is used here as a direction code: NOT means the fabric gathers to the left
        // and YES to the right. Other codes leave the text unchanged.
        if (measureRecordEntity.getKaiHeChild() == MeasureEnums.YesNotEnum.NOT.getValue()) {
            mTvKaiheChildInside.setText("(布往左边收)");
        } else if (measureRecordEntity.getKaiHeChild() == MeasureEnums.YesNotEnum.YES.getValue()) {
            mTvKaiheChildInside.setText("(布往右边收)");
        }

        // Only the YES value sets the double-layer side bracket suffix; otherwise the view keeps
        // its existing text.
        if (measureRecordEntity.getInstallationTypeChild() == MeasureEnums.YesNotEnum.YES.getValue()) {
            mTvInstallChildInside.setText("(配双层侧装码)");
        }

        // Left and right power line codes both count as present. The NOT code shows none plus a
        // remark chosen by isInformContact. Any other code hides the whole row.
        mLayoutPowerLineInside.setVisibility(View.VISIBLE);
        //左，右，无
        if(measureRecordEntity.getPowerLine() == MeasureEnums.PowerLineTypeEnum.LEFT.getValue()||
                measureRecordEntity.getPowerLine() == MeasureEnums.PowerLineTypeEnum.RIGHT.getValue()){
            mTvPowerLineInside.setText("有");
        }else  if (measureRecordEntity.getPowerLine() == MeasureEnums.PowerLineTypeEnum.NOT.getValue()) {
            mTvPowerLineInside.setText("无");
            if (measureRecordEntity.getIsInformContact()==1) {
                tvPowerInSideRemark.setText("(已告知业主预留电源位置)");
                tvPowerInSideRemark.setVisibility(View.VISIBLE);
            } else  if (measureRecordEntity.getIsInformContact()==2) {
                tvPowerInSideRemark.setText("(未告知业主预留电源位置)");
                tvPowerInSideRemark.setVisibility(View.VISIBLE);
            }else{
                tvPowerInSideRemark.setVisibility(View.GONE);
            }
        }else{
            mLayoutPowerLineInside.setVisibility(View.GONE);
        }

        // The motor position reuses the power line enum's LEFT and RIGHT values and labels. Any
        // other value hides the row.
        mLayoutPowerMotorInside.setVisibility(View.VISIBLE);
        if(measureRecordEntity.getMotorPosition()
                == MeasureEnums.PowerLineTypeEnum.LEFT.getValue()){
            mTvPowerMotorInside.setText(MeasureEnums.PowerLineTypeEnum.LEFT.getText());
        }else if (measureRecordEntity.getMotorPosition() == MeasureEnums.PowerLineTypeEnum.RIGHT.getValue()) {
            mTvPowerMotorInside.setText(MeasureEnums.PowerLineTypeEnum.RIGHT.getText());
        }else{
            mLayoutPowerMotorInside.setVisibility(View.GONE);
        }
        // When the record's industry id equals Config.industryId, the generic open/close labels
        // are replaced by left-pull or right-pull. For two specific categories they become
        // single-open or double-open. For example, the DOUBLE code on a matching industry with the
        // vertical-blind category ends as "双开" (double open).
        mLayoutKaiHeInside.setVisibility(View.VISIBLE);
        //开合类型
        if (measureRecordEntity.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
            mTvKaiheInside.setText(MeasureEnums.KaiHeTypeEnum.FLOAT.getText());
            // The comparison uses equals on the value from getIndustryId, so it tests the value,
            // not the reference.
            if(measureRecordEntity.getIndustryId().equals(Config.industryId)){
                mTvKaiheInside.setText("左拉");
                if( measureRecordEntity.getCategoryName().equals("梦幻帘") || measureRecordEntity.getCategoryName().equals("垂直帘")){
                    mTvKaiheInside.setText("单开");
                }
            }
        } else if (measureRecordEntity.getKaiHe() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue()) {
            mTvKaiheInside.setText(MeasureEnums.KaiHeTypeEnum.DOUBLE.getText());
            if(measureRecordEntity.getIndustryId().equals(Config.industryId)){
                mTvKaiheInside.setText("右拉");
                if(   measureRecordEntity.getCategoryName().equals("梦幻帘") || measureRecordEntity.getCategoryName().equals("垂直帘")){
                    mTvKaiheInside.setText("双开");
                }
            }
        }else{
            mLayoutKaiHeInside.setVisibility(View.GONE);
        }

        //1=左拉，2=右拉，其余不显示
        if(measureRecordEntity.getPullCloseType() ==1){
            mLayoutLaHeInside.setVisibility(View.VISIBLE);
            mTvLaheInside.setText("左拉");
        }else if(measureRecordEntity.getPullCloseType() ==2){
            mLayoutLaHeInside.setVisibility(View.VISIBLE);
            mTvLaheInside.setText("右拉");
        }else{
            mLayoutLaHeInside.setVisibility(View.GONE);
        }

        // Hidden first so that an empty glass description clears a row shown by an earlier bind.
        mLayoutGlassInside.setVisibility(View.GONE);
        if(!StringUtils.isStringEmpty(measureRecordEntity.getGlassAllMetope())){
            mLayoutGlassInside.setVisibility(View.VISIBLE);
            mTvGlassInside.setText(measureRecordEntity.getGlassAllMetope());
        }
        mTvRoomName.setText(measureRecordEntity.getMeasureName());
        // 0：U型飘窗，1：左L型飘窗，2：右L型飘窗，3：一字型飘窗
        switch (measureRecordEntity.getBayWindowType()){
            case 0:
                mTvWindowType.setText("U型飘窗");
                break;
            case 1:
                mTvWindowType.setText("左L型飘窗");
                break;
            case 2:
                mTvWindowType.setText("右L型飘窗");
                break;
            case 3:
                mTvWindowType.setText("一字型飘窗");
                break;
        }

        mTvSubFace.setText(measureRecordEntity.getInstallationSurfaceName());
        mTvTime.setText(TimeUtils.millis2String(measureRecordEntity.getGmtCreated()));
        // waveWindowPad 0 means none and any value other than 0 or 1 shows the pattern label. For
        // 1, a thickness of -1 shows unknown thickness, 0 shows a plain yes, and any other value
        // shows the formatted thickness, for example "有(厚度: 5 厘米)" for 5.
        if(measureRecordEntity.getWaveWindowPad() ==0){
            //0 无，1有，其他拓样
            mTvWindowBay.setText("无");
        }else if(measureRecordEntity.getWaveWindowPad()== 1){
            if(measureRecordEntity.getBayWindowCushionThickness() ==-1 ){
                mTvWindowBay.setText("有(厚度未知)");
            }else if(measureRecordEntity.getBayWindowCushionThickness()==0){
                mTvWindowBay.setText("有");
            }else {
                mTvWindowBay.setText(String.format("有(厚度: %s 厘米)",CommonUtils.getFormatNum(measureRecordEntity.getBayWindowCushionThickness())));

            }
        }else{
            mTvWindowBay.setText("拓样");
        }

        mTvRemark.setText(measureRecordEntity.getRemark());
        if(StringUtils.isStringEmpty(measureRecordEntity.getRemark())){
            mLayoutRemark.setVisibility(View.GONE);
        }else{
            mLayoutRemark.setVisibility(View.VISIBLE);
        }

        // 手绘图
        mImgListHand.clear();
        if(!StringUtils.isStringEmpty(measureRecordEntity.getHandPaintedImg())) {
            String[] imgs = measureRecordEntity.getHandPaintedImg().split(",");
            for(int i = 0; i < imgs.length; i ++) {
                if(!StringUtils.isStringEmpty(imgs[i])) {
                    mImgListHand.add(imgs[i]);
                }
            }
        }
        if(mImgListHand.size() > 0) {
            mImgagesAdapter = new GridPictureAdapter(mContext, mImgListHand);
            gvImgsHand.setAdapter(mImgagesAdapter);
        }

        //实景图
        mImgList.clear();
        // Same parsing as the hand-drawn images, feeding the photo grid.
        if(!StringUtils.isStringEmpty(measureRecordEntity.getImg())) {
            String[] imgs = measureRecordEntity.getImg().split(",");
            for(int i = 0; i < imgs.length; i ++) {
                if(!StringUtils.isStringEmpty(imgs[i])) {
                    mImgList.add(imgs[i]);
                }
            }
        }

        if(mImgList.size() > 0) {
            mImgagesAdapter = new GridPictureAdapter(mContext,mImgList);
            gvImgs.setAdapter(mImgagesAdapter);
        }

        // Without a child record, nothing below runs; the outside area was already hidden near the
        // top of this method.
        if(longBean==null){
            return;
        }
        //层数（窗外）
        mLayoutLayerOutside.setVisibility(View.VISIBLE);

        if (longBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
            mTvLayerOutside.setText(MeasureEnums.LayerTypeEnum.FLOAT.getText());
            if(longBean.getCategoryName().contains("罗马杆")){
                mTvLayerOutside.setText("单杆");
            }
        } else if (longBean.getLayers() == MeasureEnums.LayerTypeEnum.DOUBLE.getValue()) {
            mTvLayerOutside.setText(MeasureEnums.LayerTypeEnum.DOUBLE.getText());
            if(longBean.getCategoryName().contains("罗马杆")){
                mTvLayerOutside.setText("双杆");
            }
        } else if ( longBean.getLayers() == MeasureEnums.LayerTypeEnum.NOT.getValue()) {
            mTvLayerOutside.setText(MeasureEnums.LayerTypeEnum.NOT.getText());
        }else{
            mLayoutLayerOutside.setVisibility(View.GONE);
        }

        // Both views are reset to hidden, so only codes 1 and 2 show the row. Code 1 also shows
        // the length in parentheses, and code 2 shows none without a length.
        mLayoutConvex.setVisibility(View.GONE);
        tvConvexLength.setVisibility(View.GONE);
        //凸台
        if (longBean.getIsConvexTable() == 1) {
            mLayoutConvex.setVisibility(View.VISIBLE);
            tvConvexLength.setVisibility(View.VISIBLE);
            tvConvex.setText("有");
            tvConvexLength.setText("("+ CommonUtils.getFormatNum(longBean.getConvexLength())+"厘米)");
        } else if (longBean.getIsConvexTable() == 2) {
            mLayoutConvex.setVisibility(View.VISIBLE);
            tvConvex.setText("无");
        }

        // YES and NOT take their labels straight from the enum; any other code hides the row.
        mLayoutLayerChildOutside.setVisibility(View.VISIBLE);
        //窗外双层侧
        if ( longBean.getLayerChild() == MeasureEnums.YesNotEnum.NOT.getValue()) {
            mTvLayerChildOutside.setText(MeasureEnums.YesNotEnum.NOT.getText());
        } else if ( longBean.getLayerChild() == MeasureEnums.YesNotEnum.YES.getValue()) {
            mTvLayerChildOutside.setText(MeasureEnums.YesNotEnum.YES.getText());
        }else{
            mLayoutLayerChildOutside.setVisibility(View.GONE);
        }
        //窗外布往哪边收
        if ( longBean.getKaiHeChild() == MeasureEnums.YesNotEnum.NOT.getValue()) {
            mTvKaiheChildOutside.setText("(布往左边收)");
        } else if (longBean.getKaiHeChild() == MeasureEnums.YesNotEnum.YES.getValue()) {
            mTvKaiheChildOutside.setText("(布往右边收)");
        }

        //有石膏线，无石膏线
        String ranker="";
        if (longBean.getPlasterLine() == 1){
            ranker="有石膏线";
        }else{
            ranker="无石膏线";
        }
        if (longBean.getInstallationTypeChild() == MeasureEnums.YesNotEnum.YES.getValue()) {
            mTvInstallChildOutside.setText("(" + ranker + "、配双层侧装码)");
        } else {
            mTvInstallChildOutside.setText("(" + ranker + ")");
        }

        // Same rule as the inside count: positive values are shown and zero or less hides the row.
        if(longBean.getPulleysOrRingsNums()>0){
            mLayoutRingsNumOutside.setVisibility(View.VISIBLE);
            tvRingsNumOutside.setText(""+longBean.getPulleysOrRingsNums());
        }else{
            mLayoutRingsNumOutside.setVisibility(View.GONE);
        }
        if(longBean.getCategoryName().equals("罗马杆")){
            tvRingsNumOutsideTitle.setText("单层吊环数量");
        }

        mLayoutPowerLineOutside.setVisibility(View.VISIBLE);
        //左，右，无
        if(longBean.getPowerLine() == MeasureEnums.PowerLineTypeEnum.LEFT.getValue()||
                longBean.getPowerLine() == MeasureEnums.PowerLineTypeEnum.RIGHT.getValue()){
            mTvPowerLineOutside.setText("有");
        }else  if (longBean.getPowerLine() == MeasureEnums.PowerLineTypeEnum.NOT.getValue()) {
            mTvPowerLineOutside.setText("无");
            if (longBean.getIsInformContact()==1) {
                tvPowerOutSideRemark.setText("(已告知业主预留电源位置)");
                tvPowerOutSideRemark.setVisibility(View.VISIBLE);
            } else  if (longBean.getIsInformContact()==2) {
                tvPowerOutSideRemark.setText("(未告知业主预留电源位置)");
                tvPowerOutSideRemark.setVisibility(View.VISIBLE);
            }else{
                tvPowerOutSideRemark.setVisibility(View.GONE);
            }
        }else{
            mLayoutPowerLineOutside.setVisibility(View.GONE);
        }
        mLayoutPowerMotorOutside.setVisibility(View.VISIBLE);
        if(longBean.getMotorPosition()
                ==  MeasureEnums.PowerLineTypeEnum.LEFT.getValue()){
            mTvPowerMotorOutside.setText(MeasureEnums.PowerLineTypeEnum.LEFT.getText());
        }else if (longBean.getMotorPosition() ==  MeasureEnums.PowerLineTypeEnum.RIGHT.getValue()) {
            mTvPowerMotorOutside.setText(MeasureEnums.PowerLineTypeEnum.RIGHT.getText());
        }else{
            mLayoutPowerMotorOutside.setVisibility(View.GONE);
        }

        // Uses the same industry-id and category overrides as the inside open/close row, read from
        // the child record.
        mLayoutKaiHeOutside.setVisibility(View.VISIBLE);
        //窗外开合类型和车间一样
        if (longBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
            mTvKaiheOutside.setText(MeasureEnums.KaiHeTypeEnum.FLOAT.getText());
            if(longBean.getIndustryId().equals(Config.industryId)){
                mTvKaiheOutside.setText("左拉");
                if(longBean.getCategoryName().equals("梦幻帘")||longBean.getCategoryName().equals("垂直帘")){
                    mTvKaiheOutside.setText("单开");
                }
            }
        } else if (longBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue()) {
            mTvKaiheOutside.setText(MeasureEnums.KaiHeTypeEnum.DOUBLE.getText());
            if(longBean.getIndustryId().equals(Config.industryId)){
                mTvKaiheOutside.setText("右拉");
                if(longBean.getCategoryName().equals("梦幻帘")||longBean.getCategoryName().equals("垂直帘")){
                    mTvKaiheOutside.setText("双开");
                }
            }
        }else{
            mLayoutKaiHeOutside.setVisibility(View.GONE);
        }

        //1=左拉，2=右拉，其余不显示
        if(longBean.getPullCloseType() ==1){
            mLayoutLaHeOutside.setVisibility(View.VISIBLE);
            mTvLaheOutside.setText("左拉");
        }else if(longBean.getPullCloseType() ==2){
            mLayoutLaHeOutside.setVisibility(View.VISIBLE);
            mTvLaheOutside.setText("右拉");
        }else{
            mLayoutLaHeOutside.setVisibility(View.GONE);
        }

        mLayoutGlassOutSide.setVisibility(View.GONE);
        if(!StringUtils.isStringEmpty(longBean.getGlassAllMetope())){
            mLayoutGlassOutSide.setVisibility(View.VISIBLE);
            mTvGlassOutside.setText(longBean.getGlassAllMetope());
        }

        //窗外尺寸：宽、高、框的安装宽度
        mTvWidthOutside.setText(CommonUtils.getFormatNum(longBean.getWidth()) + "厘米");
        mTvWidthRemarkOutside.setText("("+longBean.getWidthTag()+")");
        if(longBean.getBoomLength() ==1){
            mTvWidthRemarkOutside.setText("("+longBean.getWidthTag()+",含吊臂长度8厘米)");
        }else if(longBean.getBoomLength() ==2){
            mTvWidthRemarkOutside.setText("("+longBean.getWidthTag()+",不含吊臂长度8厘米)");
        }
        mTvHeightOutside.setText(CommonUtils.getFormatNum(longBean.getHeight()) + "厘米");
        mTvHeightRemarkOutside.setText("("+longBean.getHeightTag()+")");

        // The row is only ever made visible here, and only when the frame width is positive.
        if (longBean.getFrameInstallWidth() > 0) {
            mLayoutWidthFrameOutside.setVisibility(View.VISIBLE);
            mTvWidthFrameOutside.setText(CommonUtils.getFormatNum(longBean.getFrameInstallWidth()));
        }

        //窗帘盒尺寸
        if (longBean.getCurtainBox() == 0) {
            mLayoutBoxWidth.setVisibility(View.GONE);
            mLayoutBoxHeight.setVisibility(View.GONE);
        } else {
            mLayoutBoxWidth.setVisibility(View.VISIBLE);
            mLayoutBoxHeight.setVisibility(View.VISIBLE);
            mTvBoxWidth.setText(CommonUtils.getFormatNum(longBean.getBoxWidth()) + "厘米");
            mTvBoxHeight.setText(CommonUtils.getFormatNum(longBean.getBoxHeight()) + "厘米");
        }

        //窗户上沿的距离
        if(longBean.getWindowToXHeight()>0){
            mLayoutTopOutside.setVisibility(View.VISIBLE);
            mTvTopOutside.setText(CommonUtils.getFormatNum(longBean.getWindowToXHeight()) + "厘米");
            if(longBean.getPlasterLine() ==1){
                mTvTopRemarkOutside.setText("窗户上沿到石膏线底部的高度");
            }
        }else{
            mLayoutTopOutside.setVisibility(View.GONE);
        }

        //类目产品
        mTvProductOutside.setText(longBean.getCategoryName());

        //驱动方式
        MeasureEnums.DriveTypeEnum driveTypeEnum1 = longBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue() ? MeasureEnums.DriveTypeEnum.HAND : MeasureEnums.DriveTypeEnum.ELECTRIC;
        mTvActionTypeOutside.setText(driveTypeEnum1.getText());

        // Starts empty so that an unknown install code clears the outside text instead of keeping
        // old text, unlike the inside row.
        String string="";
        if (longBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue()) {
            string= MeasureEnums.InstallTypeEnum.TYPE1.getText();
        } else if (longBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()) {
            string= MeasureEnums.InstallTypeEnum.TYPE2.getText();
        } else if (longBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE3.getValue()) {
            string= MeasureEnums.InstallTypeEnum.TYPE3.getText();
        } else if (longBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
            string= MeasureEnums.InstallTypeEnum.TYPE4.getText();
        }
        mTvInstallTypeOutside.setText(string);

        //楼层距，-1为客户自定
        if(longBean.getGroundHeight()==-1){
            mTvFloorOutside.setText("客户自定");
        }else{
            mTvFloorOutside.setText(CommonUtils.getFormatNum(longBean.getGroundHeight()) + "厘米");
        }
        if(longBean.getGroundHeight()==-2||longBean.getGroundHeight()==0){
            mLayoutFloorDistanceOutside.setVisibility(View.GONE);
        }else{
            mLayoutFloorDistanceOutside.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Shared by the delete and copy dialogs; each assigns its own listener just before showing its
     * dialog.
     */
    private ChangeListener mChangeListener;
    /**
     * Holds the "data" extra; onCreate compares it with the in-service status to decide whether to
     * show the title-bar actions.
     */
    private int taskState;

    /**
     * Runs the back-press handling first, then returns the superclass result.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
