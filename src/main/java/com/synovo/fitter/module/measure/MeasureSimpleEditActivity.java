/*
 * Collects one window's measurement record for an order and builds it up in measureBean: room
 * name, window name tag, window type, installation surface, product, photos and many radio-button
 * options. onCreate reads the intent, seeds the bean, wires the listeners and starts presenter
 * requests whose replies come back through resultSuccess and resultFailure, keyed by integer
 * flags. The room tag reply requests surfaces, and the surface reply requests products. Each radio
 * change writes a field and may call showPowerLine, initSelectItem or setKaiHeVisi, which
 * recompute which option rows show and zero the fields of hidden rows, so the bean and the screen
 * stay in step. The next button validates through isNull, shows one-time reminders tracked in
 * mDialogList, uploads local photos to OSS, then opens the commit screen or a web measurement
 * page.
 */
package com.synovo.fitter.module.measure;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.udesk.UdeskUtil;
import cn.udesk.photoselect.PhotoSelectorActivity;
import cn.udesk.photoselect.entity.LocalMedia;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.CpbyMeasureDialog;
import com.synovo.fitter.module.dialog.MeasureRemindDialog;
import com.synovo.fitter.module.dialog.SelectPhotoDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.adapter.GridPictureAdapter;
import com.synovo.publicmodel.adapter.GridPictureUploadAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.bean.ProductModel;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.dialog.showBigPictureDialog;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.enums.MeasureEnums;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.cache.SerializerUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.synovo.publicmodel.view.tag.TagAdapter;
import com.synovo.publicmodel.view.tag.TagFlowLayout;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import udesk.core.utils.UdeskUtils;

@CreatePresenter(MeasurePresenter.class)
public class MeasureSimpleEditActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView,
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    /**
     * Log tag used by the upload subscriber in uploadPic.
     */
    public static final String TAG = MeasureSimpleEditActivity.class.getSimpleName();
    /**
     * Request code for the runtime permission request in onCreate, and also for the return from
     * the app settings screen opened by handlePermission.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 101;
    /**
     * Used as a request code, not a result code: onActivityResult matches it after the product
     * picker returns.
     */
    public static final int RESULT_CODE_PRODUCT = 4;
    /**
     * Request code for the installation-surface picker; onActivityResult reads the returned list
     * under this value.
     */
    public static final int RESULT_CODE_SUBFACE = 5;
    /**
     * Request code for the window-type picker; its reply carries the window type, the bay type and
     * a display name.
     */
    public static final int RESULT_CODE_WINDOWS = 6;
    /**
     * Fields marked FieldView are filled by ViewFind.bind in onCreate, so none of them may be
     * touched before that call.
     */
    @FieldView(R.id.tv_subface_name)
    private TextView mTvSubFaceName;
    @FieldView(R.id.tv_room_name)
    private TextView mTvRoomName;
    @FieldView(R.id.tv_room_title)
    private TextView mTvRoomTitle;
    @FieldView(R.id.tv_window_name_title)
    private TextView mTvWindowNameTitle;
    @FieldView(R.id.tv_product_title)
    private TextView mTvProductTitle;
    @FieldView(R.id.tv_product)
    private TextView mTvProductName;
    @FieldView(R.id.tv_cordFabricType)
    private TextView mTvCordFabricType;
    @FieldView(R.id.edit_cordFabricType)
    private EditText mEditCordFabricType;

    @FieldView(R.id.tv_kaihe_left_title)
    private TextView mTvKaiHeTitleLeft;
    @FieldView(R.id.tv_kaihe_right_title)
    private TextView mTvKaiHeTitleRight;

    @FieldView(R.id.layout_product)
    private LinearLayout mLayoutProduct;
    @FieldView(R.id.layout_line)
    private LinearLayout mLayoutLine;
    @FieldView(R.id.layout_install_type)
    private LinearLayout mLayoutInstallType;
    @FieldView(R.id.layout_action_type)
    private LinearLayout mLayoutActionType;
    @FieldView(R.id.layout_layer)
    private LinearLayout mLayoutLayer;
    @FieldView(R.id.layout_layer_weight)
    private LinearLayout mLayoutLayerWeight;
    @FieldView(R.id.layout_power_line)
    private LinearLayout mLayoutPowerLine;
    @FieldView(R.id.layout_power_motor)
    private LinearLayout mLayoutPowerMotor;
    @FieldView(R.id.layout_kaihe)
    private LinearLayout mLayoutKaiHe;
    @FieldView(R.id.layout_kaihe_child)
    private LinearLayout mLayoutKaiHeChild;
    @FieldView(R.id.layout_glass)
    private LinearLayout mLayoutGlass;
    @FieldView(R.id.layout_subface)
    private LinearLayout mLayoutSubFace;
    @FieldView(R.id.layout_window_type)
    private LinearLayout mLayoutWindows;
    @FieldView(R.id.layout_lahe)
    private LinearLayout mLayoutLaHe;
    @FieldView(R.id.layout_kaihe_left)
    private LinearLayout mLayoutKaiHeLeft;
    @FieldView(R.id.layout_kaihe_right)
    private LinearLayout mLayoutKaiHeRight;
    @FieldView(R.id.layout_kaihe_child_left)
    private LinearLayout mLayoutKaiHeChildLeft;
    @FieldView(R.id.layout_kaihe_child_right)
    private LinearLayout mLayoutKaiHeChildRight;
    @FieldView(R.id.layout_bottom)
    private LinearLayout mLayoutBottom;
    @FieldView(R.id.layout_near_line)
    private LinearLayout mLayoutNearLine;
    @FieldView(R.id.layout_cpby_remark)
    private LinearLayout mLayoutCpby;
    @FieldView(R.id.layout_install_child)
    private LinearLayout mLayoutInstallChild;
    @FieldView(R.id.layout_cordFabricType)
    private LinearLayout mLayoutCordFabricType;

    @FieldView(R.id.rb_action_type1)
    private RadioButton mRbActionType1;
    @FieldView(R.id.rb_box_type2)
    private RadioButton mRbWindowBox2;
    @FieldView(R.id.rb_install_type4)
    private RadioButton mRbInstallType;
    @FieldView(R.id.rb_install_type3)
    private RadioButton mRbInstallType3;
    @FieldView(R.id.rb_install_type5)
    private RadioButton mRbInstallType5;
    @FieldView(R.id.rb_kaihe_type1)
    private RadioButton mRbKaiHeType1;
    @FieldView(R.id.rb_kaihe_type2)
    private RadioButton mRbKaiHeType2;
    @FieldView(R.id.rb_kaihe_left_type1)
    private RadioButton mRbKaiHeTypeLeft1;
    @FieldView(R.id.rb_kaihe_left_type2)
    private RadioButton mRbKaiHeTypeLeft2;
    @FieldView(R.id.rb_kaihe_right_type1)
    private RadioButton mRbKaiHeTypeRight1;
    @FieldView(R.id.rb_kaihe_right_type2)
    private RadioButton mRbKaiHeTypeRirht2;
    @FieldView(R.id.rb_layer_type1)
    private RadioButton mRbLayerType1;
    @FieldView(R.id.rb_layer_type2)
    private RadioButton mRbLayerType2;
    @FieldView(R.id.rg_box_type)
    private RadioGroup mRgWindowBox;
    @FieldView(R.id.rg_line_type)
    private RadioGroup mRgWindowLine;
    @FieldView(R.id.rg_piao_type)
    private RadioGroup mRgPiaoType;
    @FieldView(R.id.rg_glass_type)
    private RadioGroup mRgGlass;
    @FieldView(R.id.rg_action_type)
    private RadioGroup mRgActionType;
    @FieldView(R.id.rg_kaihe_type)
    private RadioGroup mRgKaiHeType;
    @FieldView(R.id.rg_kaihe_left_type)
    private RadioGroup mRgKaiHeTypeLeft;
    @FieldView(R.id.rg_kaihe_right_type)
    private RadioGroup mRgKaiHeTypeRight;
    @FieldView(R.id.rg_lahe_type)
    private RadioGroup mRgLaHeType;
    @FieldView(R.id.rg_kaihe_child_type)
    private RadioGroup mRgKaiHeChildType;
    @FieldView(R.id.rg_kaihe_child_type_left)
    private RadioGroup mRgKaiHeChildTypeLeft;
    @FieldView(R.id.rg_kaihe_child_type_right)
    private RadioGroup mRgKaiHeChildTypeRight;
    @FieldView(R.id.rg_layer_type)
    private RadioGroup mRgLayerType;
    @FieldView(R.id.rg_layer_weight)
    private RadioGroup mRgLayerWeight;
    @FieldView(R.id.rg_power_line_type)
    private RadioGroup mRgPowerLineType;
    @FieldView(R.id.rg_power_motor)
    private RadioGroup mRgPowerMotor;
    @FieldView(R.id.rg_near_line_type)
    private RadioGroup mRgNearLine;
    @FieldView(R.id.rg_install_type)
    private RadioGroup mRgInstallType;
    @FieldView(R.id.rg_install_child_type)
    private RadioGroup mRgInstallChildType;

    @FieldView(R.id.tv_kaihe_title)
    private TextView mTvKaiHeTitle;
    @FieldView(R.id.tv_window_type)
    private TextView mTvWindowType;
    @FieldView(R.id.tv_window_type_title)
    private TextView mTvWindowTypeTitle;


    @FieldView(R.id.layout_window_box)
    private LinearLayout mLayoutWindowBox;
    @FieldView(R.id.layout_window_bottom)
    private LinearLayout mLayoutWindowBottom;
    @FieldView(R.id.edit_window_name)
    private EditText mEditWindowName;
    @FieldView(R.id.layout_window_name1)
    private LinearLayout mLayoutWindowName1;
    @FieldView(R.id.layout_window_name2)
    private LinearLayout mLayoutWindowName2;
    @FieldView(R.id.id_tagFlowLayout)
    private TagFlowLayout tagFlowLayout;
    /**
     * Adapter over mWindowNameList; resultSuccess case 1241 refills the list and calls
     * notifyDataSetChanged on it.
     */
    private TagAdapter tagAdapter;

    @FieldView(R.id.grid_view_img)
    private GridView mGridImage;
    /**
     * Rebuilt on every window-name tag click that has reference images, so it always shows the
     * images of the last clicked tag.
     */
    private GridPictureAdapter pictureAdapter;


    @FieldView(R.id.grid_img)
    private GridView mGridImgs;

    @FieldView(R.id.btn_next)
    private Button mBtnNext;
    /**
     * Shared by every screen launch in onClick, uploadPic and goWindowMeasurement; each launch
     * overwrites it before use.
     */
    private Intent mIntent;
    /**
     * Request code for the gallery photo selector opened from the image grid.
     */
    public static final int REQUEST_PHOTO_SELECT = 101;
    /**
     * Request code for the camera capture started in goCamera.
     */
    private static final int REQUEST_CAMERA = 1006;
    /**
     * Request code for the commit screen; its result hands back the edited bean, which replaces
     * measureBean.
     */
    private static final int REQUEST_NEXT = 1009;
    /**
     * Request code for the cord fabric picker, whose reply is a single fabric-type string.
     */
    private static final int REQUEST_CORDFABRICTYPE = 1010;
    /**
     * Grid adapter over mImgList; its delete buttons call onItemButtonDeleteListener.
     */
    private GridPictureUploadAdapter mImageAdapter;


    /**
     * Image list shown in the grid: index 0 is always the add-button placeholder, so grid position
     * p maps to mImgUpLoadList index p - 1.
     */
    private ArrayList<String> mImgList;
    /**
     * Photos to submit, without the placeholder: entries containing "http" are already uploaded,
     * and all others are local files that uploadPic sends to OSS.
     */
    private ArrayList<String> mImgUpLoadList;

    private String mOrderId;
    private int mMeasureType;
    /**
     * OSS client, null until resultSuccess case 1234 builds it from the returned credentials;
     * uploadPic needs it whenever any photo is local.
     */
    private OSSClient oss;
    /**
     * Target file URL and bucket for OSS uploads, set together with oss in case 1234.
     */
    private String mFileUrl, bucketName;
    //淘宝订单类型
    private int mTaobaoType;
    private String merchantPhone;
    /**
     * Room-name tags for RoomEditDialog, filled from the server in case 1235 or from the local
     * cache in resultFailure.
     */
    private List<TagsModel.TagsBean> mTagList = new ArrayList<>();
    /**
     * Installation-surface options passed to SelectSubfaceActivity; the returned list replaces
     * this one, keeping its selection flags.
     */
    private List<TagsModel.TagsBean> mSubFaceList = new ArrayList<>();
    /**
     * Window-name tags shown in tagFlowLayout; after case 1241 the last entry is always the
     * appended custom tag.
     */
    private List<TagsModel.TagsBean> mWindowNameList = new ArrayList<>();
    /**
     * Cord fabric options from case 1238, passed to CordFabricActivity.
     */
    private List<TagsModel.TagsBean> mCordFabricList = new ArrayList<>();
    /**
     * Product list sent to SelectProductActivity and filtered in case 1237; the returned list
     * replaces it, with its selection flags.
     */
    private List<ProductModel.ProductBean> mProductList = new ArrayList<>();
    /**
     * Record being edited; it is either the bean from the intent or a new one, and it is sent on
     * to the commit screen or the web page.
     */
    private MeasureModel.MeasureBean measureBean = new MeasureModel.MeasureBean();
    /**
     * Child record taken from measureBean.getMeasureSon() when one exists; this class reads only
     * its curtain-box and plaster-line values and resets a few size fields in it.
     */
    private MeasureModel.MeasureBean measurePiaoBean = new MeasureModel.MeasureBean();

    /**
     * Callback slot reused by every CustomDialog, SelectPhotoDialog and RoomEditDialog; each new
     * dialog replaces the previous listener.
     */
    private ChangeListener mChangeListener;

    /**
     * Server message from a failed room-name check (resultFailure case 1239); while it is
     * non-empty the next button shows it and stops.
     */
    private String mRoomMessage = "";
    /**
     * Window type last returned by the window picker; it is sent back to the picker as its
     * starting value.
     */
    private int mWindowsType;

    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener;
    private boolean mWindowMeasurement;//是否跳转窗户测量页面
    /**
     * Type of the first cord fabric option from case 1238; 0 means no fabric choice is needed, and
     * 3 means the user types the value into mEditCordFabricType.
     */
    private int cordFabricData;//帘布类型，3为自定义
    /**
     * Chosen fabric text; for type 3 it is read from the edit box at submit time, otherwise it is
     * set by the CordFabricActivity reply.
     */
    private String cordFabricType = "";
    /**
     * Camera output file; it is saved in onSaveInstanceState so the REQUEST_CAMERA result can
     * still find it if the activity is recreated while the camera app runs.
     */
    private File cameraSavePath;//拍照照片路径
    private Uri uri;//照片uri
    private MeasureRemindDialog measureRemindDialog;
    //已显示过的提示
    private List<String> mDialogList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera file and URI; without this, a recreated activity would have
        // nothing to add when the camera result arrives.
        if (savedInstanceState != null) {
            cameraSavePath = (File) savedInstanceState.getSerializable("camera_save_path");
            uri = savedInstanceState.getParcelable("camera_uri");
        }
        setContentView(R.layout.activity_measure_simple_edit);
        ViewFind.bind(this);
        measureRemindDialog = new MeasureRemindDialog(mContext);
        mOrderId = getIntent().getStringExtra("id");
        // Measure type defaults to 5 when the caller passes no "type" extra.
        mMeasureType = getIntent().getIntExtra("type", 5);
        mTaobaoType = getIntent().getIntExtra("type2", 0);
        merchantPhone = getIntent().getStringExtra("type3");

        // A bean passed in the intent, in edit or copy mode, replaces the default empty bean; its
        // child record becomes measurePiaoBean only when present.
        MeasureModel.MeasureBean measureBeanIntent = (MeasureModel.MeasureBean) getIntent().getSerializableExtra("data");
        if (measureBeanIntent != null) {
            measureBean = measureBeanIntent;
            if (measureBeanIntent.getMeasureSon() != null) {
                measurePiaoBean = measureBean.getMeasureSon();
            }
        }
        // These four intent values are written into the bean unconditionally, so they override
        // whatever the passed-in bean carried.
        measureBean.setMeasureType(mMeasureType);
        measureBean.setOrderDetailsId(mOrderId);
        measureBean.setTaobaoType(mTaobaoType);
        measureBean.setMerchantPhone(merchantPhone);

        //LVMI订单不显示手动驱动
        if (measureBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue())
            mRbActionType1.setVisibility(View.GONE);

        // Each window-name tag is drawn as a checkbox whose checked state mirrors
        // TagsBean.isSelect; every tag except the custom one gets a red star prefix.
        tagAdapter = new TagAdapter<TagsModel.TagsBean>(mWindowNameList) {
            @Override
            protected View getView(ViewGroup parent, int position, TagsModel.TagsBean tagsBean) {
                final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext)
                        .inflate(R.layout.tag_tv_item3, parent, false);
                CheckBox textView = (CheckBox) linearLayout.findViewById(R.id.check);
                textView.setText(tagsBean.getWindowName());
                if (!tagsBean.getWindowName().equals("自定义"))
                    textView.setText(Html.fromHtml("<font color='#ff0000'><b>*</b></font>" + tagsBean.getWindowName()));
                else
                    textView.setText(tagsBean.getWindowName());
                textView.setChecked(tagsBean.isSelect());
                return linearLayout;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(ViewGroup parent, View view, int position) {


                // The last tag is the custom one appended in case 1241. It can be chosen only when
                // every tag is marked used. Example: tags A (unused), B (used) and custom give
                // roomName "A," and then "A", and a dialog asks for A's data instead of selecting.
                if (position == mWindowNameList.size() - 1) {
                    String roomName = "";
                    for (int i = 0; i < mWindowNameList.size(); i++) {
                        if (!mWindowNameList.get(i).isUse()) {
                            roomName += mWindowNameList.get(i).getWindowName() + ",";
                        }

                    }
                    if (!StringUtils.isStringEmpty(roomName)) {
                        roomName = roomName.substring(0, roomName.length() - 1);

                        // The dialog listener does nothing; the dialog is only a notice, and the
                        // return below keeps the custom tag unselected.
                        mChangeListener = new ChangeListener() {
                            @Override
                            public void refreshString(String str) {

                            }
                        };
                        new CustomDialog(mContext, String.format("请上传“%s”的测量数据", roomName), "商家要求的房间数据全部上传后才能自定义房间名称上传其它房间数据。<br >若现场业主说部分房间无需测量，请反馈客服联系商家重新推新的测量单上传数据。", "", "我知道了", mChangeListener).show();
                        return;

                    }
                }
                // Single selection: the clicked tag is marked and every other one cleared before
                // the flow layout redraws.
                for (int i = 0; i < mWindowNameList.size(); i++) {
                    if (i == position) {
                        mWindowNameList.get(i).setSelect(true);
                    } else {
                        mWindowNameList.get(i).setSelect(false);
                    }
                }
                tagAdapter.notifyDataSetChanged();

                // For the custom tag the name is left to the edit box, which the next button
                // copies into measureName, and windowCode is cleared. A named tag sets both fields
                // directly and empties the edit box so it cannot override them later.
                if (mWindowNameList.get(position).getWindowName().contains("自定义")) {
                    mEditWindowName.setVisibility(View.VISIBLE);
                    measureBean.setWindowCode("");
                } else {
                    mEditWindowName.setText("");
                    mEditWindowName.setVisibility(View.GONE);
                    measureBean.setMeasureName(mWindowNameList.get(position).getWindowName());
                    measureBean.setWindowCode(mWindowNameList.get(position).getWindowCode());
                }

                // The tag's comma-separated reference images feed a read-only grid, and empty
                // pieces are skipped: "a.jpg,,b.jpg" yields two images. A tag without images hides
                // the grid.
                if (!StringUtils.isStringEmpty(mWindowNameList.get(position).getImg())) {
                    String[] pics = mWindowNameList.get(position).getImg().split(",");
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < pics.length; i++) {
                        if (TextUtils.isEmpty(pics[i]))
                            continue;
                        list.add(pics[i]);
                    }
                    pictureAdapter = new GridPictureAdapter(mContext, list, true);
                    mGridImage.setAdapter(pictureAdapter);
                    mGridImage.setVisibility(View.VISIBLE);
                } else {
                    mGridImage.setVisibility(View.GONE);
                }
            }
        });

        mImgUpLoadList = new ArrayList<>();
        mImgList = new ArrayList<>();
        // Placeholder entry drawn as the add button; it lives only in mImgList, never in the
        // upload list.
        mImgList.add("res:///" + R.drawable.ic_upload_add);
        // The loading dialog covers the OSS token, open-info and fill-data requests; each
        // presenter reply hides it in resultSuccess or resultFailure.
        showLoadingDialog("");
        getMvpPresenter().ossStsToken();
        getMvpPresenter().listOrderMeasureOpenInfo(mOrderId);
        getMvpPresenter().getVerifyFillDataTree(mOrderId);
        // Deleting removes the same path from both lists; List.remove(Object) drops the first
        // equal entry, so the placeholder at index 0 is never affected.
        onItemButtonDeleteListener = new GridPictureUploadAdapter.OnItemButtonClickListener() {
            @Override
            public void onClick(String path) {
                mImgUpLoadList.remove(path);
                mImgList.remove(path);
                mImageAdapter.notifyDataSetChanged();
            }
        };
        mImageAdapter = new GridPictureUploadAdapter(MeasureSimpleEditActivity.this, mImgList, true);
        mImageAdapter.setOnItemButtonClickLitener(onItemButtonDeleteListener);
        mGridImgs.setAdapter(mImageAdapter);
        mGridImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the add button and opens a source chooser: a reply of "1" starts
                // the camera and "2" opens the gallery selector. Other positions preview the
                // upload list, shifted by one to skip the placeholder.
                if (position == 0) {
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String s) {

                            if (s.equals("1")) {
                                goCamera();
                            } else if (s.equals("2")) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, PhotoSelectorActivity.class);
                                startActivityForResult(intent, REQUEST_PHOTO_SELECT);
                            }


                        }
                    };
                    new SelectPhotoDialog(mContext, mChangeListener).show();
                } else {
                    new showBigPictureDialog(mContext, mImgUpLoadList, position - 1).show();
                }


            }
        });
        // initData runs before the radio listeners are attached, so the check() calls it makes to
        // restore saved choices do not reach onCheckedChanged and do not reset bean fields.
        initData();

        mRgPiaoType.setOnCheckedChangeListener(this);
        mRgWindowBox.setOnCheckedChangeListener(this);
        mRgWindowLine.setOnCheckedChangeListener(this);
        mRgActionType.setOnCheckedChangeListener(this);
        mRgLayerType.setOnCheckedChangeListener(this);
        mRgLayerWeight.setOnCheckedChangeListener(this);
        mRgPowerLineType.setOnCheckedChangeListener(this);
        mRgPowerMotor.setOnCheckedChangeListener(this);
        mRgKaiHeType.setOnCheckedChangeListener(this);
        mRgKaiHeTypeLeft.setOnCheckedChangeListener(this);
        mRgKaiHeTypeRight.setOnCheckedChangeListener(this);
        mRgLaHeType.setOnCheckedChangeListener(this);
        mRgGlass.setOnCheckedChangeListener(this);
        mRgNearLine.setOnCheckedChangeListener(this);
        mRgKaiHeChildType.setOnCheckedChangeListener(this);
        mRgKaiHeChildTypeLeft.setOnCheckedChangeListener(this);
        mRgKaiHeChildTypeRight.setOnCheckedChangeListener(this);
        mRgInstallType.setOnCheckedChangeListener(this);
        mRgInstallChildType.setOnCheckedChangeListener(this);

        mLayoutWindows.setOnClickListener(this);
        mLayoutProduct.setOnClickListener(this);
        mLayoutCpby.setOnClickListener(this);
        mLayoutSubFace.setOnClickListener(this);
        mTvRoomName.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mTvRoomTitle.setOnClickListener(this);
        mTvWindowNameTitle.setOnClickListener(this);
        mTvWindowTypeTitle.setOnClickListener(this);
        mTvProductTitle.setOnClickListener(this);
        mLayoutCordFabricType.setOnClickListener(this);
        // Starts the tag request chain: the room-name reply (1235) asks for surfaces, and the
        // surface reply (1236) asks for products.
        showLoadingDialog("");
        getMvpPresenter().getOrderTags(AbkEnums.TagTypeEnum.ROOM_NAME.getValue());
        mTvTitle.setText("上传测量数据");
        mTvRight.setText("教程");

        // On API 23 and later, if any of the three permissions is missing, all three are requested
        // together; onRequestPermissionsResult handles a refusal.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            for (String str : permissions) {
                if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, REQUEST_CODE_PERMISSIONS);
                    return;
                }
            }
        }

    }

    /**
     * Explains the need for storage access; the positive button opens this app's system settings
     * page, and cancel closes the activity.
     */
    private void handlePermission() {

        new AlertDialog.Builder(mContext).setTitle("提示").setMessage("应用需要添加读写存储权限，不授权将无法上传图片！").setPositiveButton("去添加权限", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, REQUEST_CODE_PERMISSIONS);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One denied permission is enough to show the dialog, and break keeps it from appearing
        // once per denied entry.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                handlePermission();
                break;
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Rebuilds the form from a bean in edit or copy mode; for a new record nothing happens here.
     * Each option block shows its row, checks the button matching the stored value, and hides the
     * row when the value matches none.
     */
    private void initData() {
        if (measureBean.isEdit() || measureBean.isCopy()) {

            // A copy keeps the window's options but drops its name, photos and sizes, so the copy
            // must be measured and photographed again.
            if (measureBean.isCopy()) {
                measureBean.setMeasureName("");
                measureBean.setImg("");
                measureBean.setWidth(0);
                measureBean.setHeight(0);
                measureBean.setGroundHeight(0);
            }

            if (measureBean.isEdit())
                mTvRoomName.setText(measureBean.getMeasureName());

            String[] windowTypeList = getResources().getStringArray(R.array.window_type_name_array2);
            // Window types are used as 1-based indexes into the string array, so the stored type
            // must lie between 1 and the array length.
            String window = windowTypeList[measureBean.getWindowType() - 1];
            mTvWindowType.setText(window);
            // For the difficult window type, bay types 0 to 3 replace the array label with a
            // specific bay-window name; other values keep the array label.
            if (measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue()) {
                switch (measureBean.getBayWindowType()) {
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
            }
            mTvSubFaceName.setText(measureBean.getInstallationSurfaceName());
            mLayoutWindowBottom.setVisibility(View.VISIBLE);
            // The box and plaster-line choices count as set when either the main record or the
            // child record has them.
            if (measureBean.getCurtainBox() == 1 || measurePiaoBean.getCurtainBox() == 1) {
                mRgWindowBox.check(R.id.rb_box_type1);
            } else
                mRgWindowBox.check(R.id.rb_box_type2);

            if (measureBean.getPlasterLine() == 1 || measurePiaoBean.getPlasterLine() == 1) {
                mRgWindowLine.check(R.id.rb_line_type1);
            } else
                mRgWindowLine.check(R.id.rb_line_type2);

            mTvProductName.setText(measureBean.getCategoryName());

            // Product-dependent labels and hidden options mirror what onActivityResult does when a
            // product is picked, so an edited record looks the same as a freshly chosen one.
            if (measureBean.getCategoryName().contains("罗马杆")) {
                mRbLayerType1.setText("单杆");
                mRbLayerType2.setText("双杆");
            }
            if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("梦幻帘") || measureBean.getCategoryName().contains("垂直帘"))
                mRbInstallType3.setVisibility(View.GONE);

            if (measureBean.getCategoryName().contains("弯轨"))
                mRbInstallType3.setVisibility(View.GONE);//弯轨

            mLayoutBottom.setVisibility(View.VISIBLE);
            setWindowMeasurementVisi();
            if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue())
                mRgActionType.check(R.id.rb_action_type1);
            else
                mRgActionType.check(R.id.rb_action_type2);

            mLayoutLayer.setVisibility(View.VISIBLE);
            if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue())
                mRgLayerType.check(R.id.rb_layer_type1);
            else if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.DOUBLE.getValue())
                mRgLayerType.check(R.id.rb_layer_type2);
            else if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.NOT.getValue())
                mRgLayerType.check(R.id.rb_layer_type3);
            else
                mLayoutLayer.setVisibility(View.GONE);
            mLayoutPowerLine.setVisibility(View.VISIBLE);
            if (measureBean.getPowerLine() == MeasureEnums.PowerLineTypeEnum.LEFT.getValue() || measureBean.getPowerLine() == MeasureEnums.PowerLineTypeEnum.RIGHT.getValue())
                mRgPowerLineType.check(R.id.rb_power_line_type2);
            else if (measureBean.getPowerLine() == MeasureEnums.PowerLineTypeEnum.NOT.getValue())
                mRgPowerLineType.check(R.id.rb_power_line_type3);
            else
                mLayoutPowerLine.setVisibility(View.GONE);
            mLayoutPowerMotor.setVisibility(View.VISIBLE);
            if (measureBean.getMotorPosition() == MeasureEnums.PowerLineTypeEnum.LEFT.getValue())
                mRgPowerMotor.check(R.id.rb_power_motor1);
            else if (measureBean.getMotorPosition() == MeasureEnums.PowerLineTypeEnum.RIGHT.getValue())
                mRgPowerMotor.check(R.id.rb_power_motor2);
            else
                mLayoutPowerMotor.setVisibility(View.GONE);
            // Products of the configured industry: "梦幻帘" and "垂直帘" show the open/close row and
            // show the pull row only for non-electric drive; other products relabel the buttons
            // and hide the pull row.
            if (measureBean.getIndustryId().equals(Config.industryId)) {
                if (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘")) {
                    mLayoutKaiHe.setVisibility(View.VISIBLE);
                    if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue())
                        mLayoutLaHe.setVisibility(View.GONE);
                    else
                        mLayoutLaHe.setVisibility(View.VISIBLE);
                } else {
                    mRbKaiHeType1.setText("左拉");
                    mRbKaiHeType2.setText("右拉");
                    if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue())
                        mLayoutKaiHe.setVisibility(View.GONE);
                    mLayoutLaHe.setVisibility(View.GONE);
                }

            }
            // setKaiHeVisi resets the labels, and then the open/close row is forced visible again
            // and hidden below only when no stored value matches; that saved value decides
            // visibility over the earlier category rules.
            setKaiHeVisi();
            mLayoutKaiHe.setVisibility(View.VISIBLE);
            if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue())
                mRgKaiHeType.check(R.id.rb_kaihe_type1);
            else if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue())
                mRgKaiHeType.check(R.id.rb_kaihe_type2);
            else
                mLayoutKaiHe.setVisibility(View.GONE);
            mLayoutKaiHeLeft.setVisibility(View.VISIBLE);
            if (measureBean.getKaiHeOneSide() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue())
                mRgKaiHeTypeLeft.check(R.id.rb_kaihe_left_type1);
            else if (measureBean.getKaiHeOneSide() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue())
                mRgKaiHeTypeLeft.check(R.id.rb_kaihe_left_type2);
            else
                mLayoutKaiHeLeft.setVisibility(View.GONE);

            mLayoutKaiHeRight.setVisibility(View.VISIBLE);
            if (measureBean.getKaiHeTwoSide() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue())
                mRgKaiHeTypeRight.check(R.id.rb_kaihe_right_type1);
            else if (measureBean.getKaiHeTwoSide() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue())
                mRgKaiHeTypeRight.check(R.id.rb_kaihe_right_type2);
            else
                mLayoutKaiHeRight.setVisibility(View.GONE);

            mLayoutLaHe.setVisibility(View.VISIBLE);
            if (measureBean.getPullCloseType() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue())
                mRgLaHeType.check(R.id.rb_lahe_type1);
            else if (measureBean.getPullCloseType() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue())
                mRgLaHeType.check(R.id.rb_lahe_type2);
            else
                mLayoutLaHe.setVisibility(View.GONE);

            mLayoutGlass.setVisibility(View.VISIBLE);
            // The glass row stays hidden for finished-curtain products or when no value is stored;
            // for finished products the stored value is also wiped so it is not submitted.
            if (isFinishedCurtainProduct() || StringUtils.isStringEmpty(measureBean.getGlassAllMetope())) {
                mLayoutGlass.setVisibility(View.GONE);
                if (isFinishedCurtainProduct()) {
                    mRgGlass.clearCheck();
                    measureBean.setGlassAllMetope("");
                }
            } else {
                if (measureBean.getGlassAllMetope().equals("是"))
                    mRgGlass.check(R.id.rb_glass_type1);
                else mRgGlass.check(R.id.rb_glass_type2);
            }

            mLayoutNearLine.setVisibility(View.VISIBLE);
            if (measureBean.getExistClingGypsumLineInstall() == MeasureEnums.YesNotEnum.NOT.getValue())
                mRgNearLine.check(R.id.rb_near_line_type1);
            else if (measureBean.getExistClingGypsumLineInstall() == MeasureEnums.YesNotEnum.YES.getValue())
                mRgNearLine.check(R.id.rb_near_line_type2);
            else
                mLayoutNearLine.setVisibility(View.GONE);

            // Photos are restored only when editing, because copy mode cleared the image string
            // above. Empty pieces in the comma list are skipped, and each remaining entry goes
            // into both lists so the grid and the upload set match.
            if (measureBean.isEdit()) {
                if (!StringUtils.isStringEmpty(measureBean.getImg())) {
                    String[] pics = measureBean.getImg().split(",");
                    for (int j = 0; j < pics.length; j++) {
                        if (StringUtils.isStringEmpty(pics[j]))
                            continue;
                        mImgList.add(pics[j]);
                        mImgUpLoadList.add(pics[j]);
                    }
                }

                mImageAdapter.notifyDataSetChanged();
            }

            mLayoutKaiHeChild.setVisibility(View.VISIBLE);
            if (measureBean.getKaiHeChild() == MeasureEnums.YesNotEnum.NOT.getValue())
                mRgKaiHeChildType.check(R.id.rb_kaihe_child_type1);
            else if (measureBean.getKaiHeChild() == MeasureEnums.YesNotEnum.YES.getValue())
                mRgKaiHeChildType.check(R.id.rb_kaihe_child_type2);
            else
                mLayoutKaiHeChild.setVisibility(View.GONE);
            mLayoutKaiHeChildLeft.setVisibility(View.VISIBLE);
            if (measureBean.getKaiHeChildOneSide() == MeasureEnums.YesNotEnum.NOT.getValue())
                mRgKaiHeChildTypeLeft.check(R.id.rb_kaihe_child_type_left1);
            else if (measureBean.getKaiHeChildOneSide() == MeasureEnums.YesNotEnum.YES.getValue())
                mRgKaiHeChildTypeLeft.check(R.id.rb_kaihe_child_type_left2);
            else
                mLayoutKaiHeChildLeft.setVisibility(View.GONE);
            mLayoutKaiHeChildRight.setVisibility(View.VISIBLE);
            if (measureBean.getKaiHeChildTwoSide() == MeasureEnums.YesNotEnum.NOT.getValue())
                mRgKaiHeChildTypeRight.check(R.id.rb_kaihe_child_type_right1);
            else if (measureBean.getKaiHeChildTwoSide() == MeasureEnums.YesNotEnum.YES.getValue())
                mRgKaiHeChildTypeRight.check(R.id.rb_kaihe_child_type_right2);
            else
                mLayoutKaiHeChildRight.setVisibility(View.GONE);

            mLayoutInstallChild.setVisibility(View.VISIBLE);
            if (measureBean.getInstallationTypeChild() == MeasureEnums.YesNotEnum.NOT.getValue())
                mRgInstallChildType.check(R.id.rb_install_child_type1);
            else if (measureBean.getInstallationTypeChild() == MeasureEnums.YesNotEnum.YES.getValue())
                mRgInstallChildType.check(R.id.rb_install_child_type2);
            else
                mLayoutInstallChild.setVisibility(View.GONE);

            mLayoutLayerWeight.setVisibility(View.VISIBLE);
            // Stored values 1, 2 and 3 map to the three layer-weight buttons; any other value
            // hides the row.
            if (measureBean.getElectricBendRailsLocation() == 1)
                mRgLayerWeight.check(R.id.rb_layer_weight1);
            else if (measureBean.getElectricBendRailsLocation() == 2)
                mRgLayerWeight.check(R.id.rb_layer_weight2);
            else if (measureBean.getElectricBendRailsLocation() == 3)
                mRgLayerWeight.check(R.id.rb_layer_weight3);
            else
                mLayoutLayerWeight.setVisibility(View.GONE);

            // Install type TYPE6 is shown by the button with id rb_install_type5, matching the
            // mapping in onCheckedChanged.
            if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue())
                mRgInstallType.check(R.id.rb_install_type1);
            else if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue())
                mRgInstallType.check(R.id.rb_install_type2);
            else if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE3.getValue())
                mRgInstallType.check(R.id.rb_install_type3);
            else if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue())
                mRgInstallType.check(R.id.rb_install_type4);
            else if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue())
                mRgInstallType.check(R.id.rb_install_type5);
        }
    }


    /**
     * Every call wipes the near-line answer, both in the bean and on screen, then shows the row
     * only for "罗马杆" with a plaster line and install type TYPE2. Any caller therefore forces the
     * user to answer this question again.
     */
    private void setNearLineVisi() {

        measureBean.setExistClingGypsumLineInstall(0);
        mRgNearLine.clearCheck();

        mLayoutNearLine.setVisibility(View.GONE);

        if (StringUtils.isStringEmpty(measureBean.getCategoryName()))
            return;

        if (measureBean.getCategoryName().equals("罗马杆")
                && measureBean.getPlasterLine() == 1
                && measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()) {
            mLayoutNearLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recomputes the open/close labels and the side rows from product, window shape and drive
     * type. It starts from defaults: side rows hidden, "单开"/"双开" labels and the default title.
     * Returns early when no product is chosen yet.
     */
    private void setKaiHeVisi() {
        mLayoutKaiHeLeft.setVisibility(View.GONE);
        mLayoutKaiHeRight.setVisibility(View.GONE);
        mLayoutKaiHeChildLeft.setVisibility(View.GONE);
        mLayoutKaiHeChildRight.setVisibility(View.GONE);

        mRbKaiHeType1.setText("单开");
        mRbKaiHeType2.setText("双开");
        mRbKaiHeTypeLeft1.setText("单开");
        mRbKaiHeTypeLeft2.setText("双开");
        mRbKaiHeTypeRight1.setText("单开");
        mRbKaiHeTypeRirht2.setText("双开");
        mTvKaiHeTitle.setText("开合方式");
        if (StringUtils.isStringEmpty(measureBean.getCategoryName()))
            return;


        if (measureBean.getIndustryId().equals(Config.industryId)) {
            if (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘")) {
            } else {
                mRbKaiHeType1.setText("左拉");
                mRbKaiHeType2.setText("右拉");
            }
        }

        // U, L and R shaped windows get left and right side rows. For L or R the title names front
        // and side instead, and the right-side row is hidden again, because such windows have only
        // one extra side.
        if (isU() || isL() || isR()) {
            mTvKaiHeTitle.setText("中间开合方式");
            mTvKaiHeTitleLeft.setText("左侧开合方式");
            mTvKaiHeTitleRight.setText("右侧开合方式");

            // Rail and rod products always get side rows. For other products of the configured
            // industry, "梦幻帘" and "垂直帘" always get them; the rest get them only with hand drive,
            // and then every button reads "左拉"/"右拉".
            if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().equals("罗马杆")) {
                mLayoutKaiHeLeft.setVisibility(View.VISIBLE);
                mLayoutKaiHeRight.setVisibility(View.VISIBLE);
                if (isL() || isR()) {
                    mTvKaiHeTitle.setText("正边开合方式");
                    mTvKaiHeTitleLeft.setText("侧边开合方式");
                    mLayoutKaiHeRight.setVisibility(View.GONE);
                }
            } else {
                if (measureBean.getIndustryId().equals(Config.industryId)) {
                    if (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘")) {
                        mLayoutKaiHeLeft.setVisibility(View.VISIBLE);
                        mLayoutKaiHeRight.setVisibility(View.VISIBLE);
                        if (isL() || isR()) {
                            mTvKaiHeTitle.setText("正边开合方式");
                            mTvKaiHeTitleLeft.setText("侧边开合方式");
                            mLayoutKaiHeRight.setVisibility(View.GONE);
                        }
                    } else {
                        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue()) {

                            mLayoutKaiHeLeft.setVisibility(View.VISIBLE);
                            mLayoutKaiHeRight.setVisibility(View.VISIBLE);
                            if (isL() || isR()) {
                                mTvKaiHeTitle.setText("正边开合方式");
                                mTvKaiHeTitleLeft.setText("侧边开合方式");
                                mLayoutKaiHeRight.setVisibility(View.GONE);
                            }
                            mRbKaiHeType1.setText("左拉");
                            mRbKaiHeType2.setText("右拉");
                            mRbKaiHeTypeLeft1.setText("左拉");
                            mRbKaiHeTypeLeft2.setText("右拉");
                            mRbKaiHeTypeRight1.setText("左拉");
                            mRbKaiHeTypeRirht2.setText("右拉");
                        }
                    }
                } else
                    mTvKaiHeTitle.setText("开合方式");
            }
        }

    }


    /**
     * Called whenever box, plaster line or certain install types change; it clears the width and
     * height tags and sets the box sizes to -1 on both records, so earlier size entries are not
     * carried over.
     */
    private void setNull() {
        measureBean.setWidthTag("");
        measureBean.setHeightTag("");
        measurePiaoBean.setWidthTag("");
        measurePiaoBean.setHeightTag("");

        measureBean.setWindowToXHeight(-1);
        measureBean.setBoxWidth(-1);
        measureBean.setBoxHeight(-1);

        measurePiaoBean.setBoxWidth(-1);
        measurePiaoBean.setBoxHeight(-1);
    }
    /**
     * Returns true only when the merchant phone equals one fixed number and the product is a
     * straight or bent rail or belongs to the configured industry. Since && binds tighter than ||,
     * the industry test is guarded by its own null check.
     */
    private boolean showJinChanP() {
        if (StringUtils.isStringEmpty(measureBean.getMerchantPhone()) || StringUtils.isStringEmpty(measureBean.getCategoryName()))
            return false;
        return !StringUtils.isStringEmpty(measureBean.getMerchantPhone()) && measureBean.getMerchantPhone().equals("13000000000") && (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getIndustryId() != null && measureBean.getIndustryId().equals(Config.industryId));
    }

    /**
     * Recomputes the power, glass and open/close rows after drive type, power line or product
     * changes; it returns at once when no drive type is chosen yet (0).
     */
    private void showPowerLine() {
        if (measureBean.getDriveType() == 0)
            return;

        // An electric drive, or a global config flag, shows the power rows. A "no power line"
        // answer hides the motor row and zeros the motor position, and the glass question is
        // hidden and wiped for finished products or install type TYPE4.
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue() || Config.isIsShowPower()) {

            mLayoutPowerLine.setVisibility(View.VISIBLE);
            mLayoutPowerMotor.setVisibility(View.VISIBLE);
            if (measureBean.getPowerLine() == MeasureEnums.PowerLineTypeEnum.NOT.getValue()) {
                mLayoutPowerMotor.setVisibility(View.GONE);
                //清除选项
                mRgPowerMotor.clearCheck();
                measureBean.setMotorPosition(0);
            }
            mLayoutGlass.setVisibility(View.VISIBLE);
            if (isFinishedCurtainProduct() || measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
                mLayoutGlass.setVisibility(View.GONE);
                //清除选项
                mRgGlass.clearCheck();
                measureBean.setGlassAllMetope("");
            }
        } else {
            mLayoutPowerLine.setVisibility(View.GONE);
            mLayoutPowerMotor.setVisibility(View.GONE);
            if (showJinChanP()) {
                mLayoutPowerLine.setVisibility(View.VISIBLE);
                mLayoutPowerMotor.setVisibility(View.VISIBLE);
                if (measureBean.getPowerLine() == MeasureEnums.PowerLineTypeEnum.NOT.getValue()) {
                    mLayoutPowerMotor.setVisibility(View.GONE);
                    //清除选项
                    mRgPowerMotor.clearCheck();
                    measureBean.setMotorPosition(0);
                }
            } else {
                measureBean.setPowerLine(0);
                measureBean.setMotorPosition(0);
                mRgPowerLineType.clearCheck();
                mRgPowerMotor.clearCheck();
            }
            mLayoutGlass.setVisibility(View.GONE);

            //清除选项
            mRgKaiHeType.clearCheck();
            mRgKaiHeTypeLeft.clearCheck();
            mRgKaiHeTypeRight.clearCheck();
            mRgLaHeType.clearCheck();
            mRgGlass.clearCheck();


            measureBean.setKaiHe(0);
            measureBean.setKaiHeOneSide(0);
            measureBean.setKaiHeTwoSide(0);
            measureBean.setGlassAllMetope("");
        }
        // Boom length depends on drive and product, so it is reset on every recompute.
        measureBean.setBoomLength(0);

        // "梦幻帘" and "垂直帘" keep the open/close row and add the pull row unless electric. Other
        // products lose both rows, with their values wiped, only when electric and in the
        // configured industry; otherwise open/close stays and the pull answer is wiped.
        if (!StringUtils.isStringEmpty(measureBean.getCategoryName())) {
            if (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘")) {
                mLayoutKaiHe.setVisibility(View.VISIBLE);
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue())
                    mLayoutLaHe.setVisibility(View.GONE);
                else
                    mLayoutLaHe.setVisibility(View.VISIBLE);
            } else {
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue() && measureBean.getIndustryId().equals(Config.industryId)) {
                    mLayoutKaiHe.setVisibility(View.GONE);
                    mLayoutLaHe.setVisibility(View.GONE);
                    //清除选项
                    mRgKaiHeType.clearCheck();
                    mRgKaiHeTypeLeft.clearCheck();
                    mRgKaiHeTypeRight.clearCheck();
                    mRgLaHeType.clearCheck();

                    measureBean.setKaiHe(0);
                    measureBean.setPullCloseType(0);
                } else {
                    mLayoutKaiHe.setVisibility(View.VISIBLE);
                    mLayoutLaHe.setVisibility(View.GONE);
                    //清除选项
                    mRgLaHeType.clearCheck();
                    measureBean.setPullCloseType(0);
                }
            }
        }
        // Labels and side rows are recomputed last, after drive and product state are final.
        setKaiHeVisi();


    }

    //选中之后，判断选择属性
    private void initSelectItem() {

        if (StringUtils.isStringEmpty(measureBean.getCategoryName())) {
            ToastUtils.toast(mContext, "请选择产品名称");
            return;
        }
        // Reminders keyed "1" and "2" query unusual hand-drive installs: top mounting for "罗马杆",
        // and side mounting for rail products.
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue()) {
            if (measureBean.getCategoryName().equals("罗马杆")) {
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue() && !mDialogList.contains("1")) {
                    measureRemindDialog.setTitle("罗马杆顶装比较少见，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("1");
                }

            } else if ((measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) && !mDialogList.contains("2")) {

                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()) {
                    measureRemindDialog.setTitle("轨道侧装较少见，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("2");
                }

            }
        }
        // Key "3" queries top mounting over a plaster line, for any drive type.
        if (measureBean.getPlasterLine() == 1 && measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue() && !mDialogList.contains("3")) {
            measureRemindDialog.setTitle("现场有石膏线能否顶装，请问是否确认？", 1);
            measureRemindDialog.show();
            mDialogList.add("3");
        }
        // Key "333" is shared with the room-name dialog in onClick, so the kitchen or bathroom
        // reminder appears at most once, whichever path triggers it first.
        if (!StringUtils.isStringEmpty(measureBean.getMeasureName()) && !mDialogList.contains("333") && (measureBean.getCategoryName().contains("罗马杆") || measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) && (measureBean.getMeasureName().contains("厨房") || measureBean.getMeasureName().contains("卫生间"))) {
            measureRemindDialog.setTitle("厨房、卫生间通常是安装成品帘,请问是否确认？", 1);
            measureRemindDialog.show();
            mDialogList.add("333");
        }
        // The layer-weight row applies only to electric bent rails with one layer; in every other
        // case its answer is wiped.
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()
                && measureBean.getCategoryName().contains("弯轨")
                && measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue())
            mLayoutLayerWeight.setVisibility(View.VISIBLE);
        else {
            mLayoutLayerWeight.setVisibility(View.GONE);
            //清除选项
            mRgLayerWeight.clearCheck();
            measureBean.setElectricBendRailsLocation(0);
        }


        // The sub open/close row shows for single open (FLOAT) outside the configured industry, or
        // for "梦幻帘" and "垂直帘"; otherwise all three child answers are wiped, including both sides.
        if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue() && !measureBean.getIndustryId().equals(Config.industryId)) {
            mLayoutKaiHeChild.setVisibility(View.VISIBLE);
        } else if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue() && (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘"))) {
            mLayoutKaiHeChild.setVisibility(View.VISIBLE);

        } else {
            mLayoutKaiHeChild.setVisibility(View.GONE);
            //清除选项
            mRgKaiHeChildType.clearCheck();
            measureBean.setKaiHeChild(0);

            mRgKaiHeChildTypeLeft.clearCheck();
            measureBean.setKaiHeChildOneSide(0);

            mRgKaiHeChildTypeRight.clearCheck();
            measureBean.setKaiHeChildTwoSide(0);

        }
        // The side child rows follow the same single-open rule for each side, but only for U, L
        // and R windows, where side rows exist at all.
        if (isU() || isL() || isR()) {
            if (measureBean.getKaiHeOneSide() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue() && !measureBean.getIndustryId().equals(Config.industryId))
                mLayoutKaiHeChildLeft.setVisibility(View.VISIBLE);
            else if (measureBean.getKaiHeOneSide() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue() && (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘")))
                mLayoutKaiHeChildLeft.setVisibility(View.VISIBLE);
            else {
                mLayoutKaiHeChildLeft.setVisibility(View.GONE);
                mRgKaiHeChildTypeLeft.clearCheck();
                measureBean.setKaiHeChildOneSide(0);
            }

        } else {
            mLayoutKaiHeChildLeft.setVisibility(View.GONE);
            mRgKaiHeChildTypeLeft.clearCheck();
            measureBean.setKaiHeChildOneSide(0);
        }
        if (isU() || isL() || isR()) {
            if (measureBean.getKaiHeTwoSide() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue() && !measureBean.getIndustryId().equals(Config.industryId))
                mLayoutKaiHeChildRight.setVisibility(View.VISIBLE);
            else if (measureBean.getKaiHeTwoSide() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue() && (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘")))
                mLayoutKaiHeChildRight.setVisibility(View.VISIBLE);
            else {
                mLayoutKaiHeChildRight.setVisibility(View.GONE);
                mRgKaiHeChildTypeRight.clearCheck();
                measureBean.setKaiHeChildTwoSide(0);
            }
        } else {
            mLayoutKaiHeChildRight.setVisibility(View.GONE);
            mRgKaiHeChildTypeRight.clearCheck();
            measureBean.setKaiHeChildTwoSide(0);
        }
        // The double side-mount question applies only to electric rail products mounted with TYPE2
        // and with one layer; otherwise it is wiped.
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue() && (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘"))
                && measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()
                && measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue())
            mLayoutInstallChild.setVisibility(View.VISIBLE);
        else {
            mLayoutInstallChild.setVisibility(View.GONE);
            //清除选项
            mRgInstallChildType.clearCheck();
            measureBean.setInstallationTypeChild(0);
        }

        // The glass row shows for electric drive on non-finished products, but install type TYPE4
        // hides it and clears the stored answer.
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue() && !isFinishedCurtainProduct()) {
            mLayoutGlass.setVisibility(View.VISIBLE);
            if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
                mLayoutGlass.setVisibility(View.GONE);
                measureBean.setGlassAllMetope("");
            }
        } else {
            mLayoutGlass.setVisibility(View.GONE);

            //清除选项
            mRgGlass.clearCheck();
            measureBean.setGlassAllMetope("");
        }

        // The dream-curtain extra-wide flag is always reset, and the near-line row is recomputed,
        // which also wipes its answer.
        measureBean.setExistDreamCurtainSuperWide(0);
        setNearLineVisi();

    }

    //判断U型窗
    private boolean isU() {
        // U shape means a U window or a difficult window whose bay type is 0.
        return measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_U.getValue()
                || ((measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue())
                && (measureBean.getBayWindowType() == 0));
    }

    //判断L型窗
    private boolean isL() {
        // The bay-type test does not check the window type; it relies on the window picker setting
        // bay type to -1 for every window type except 3.
        return measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_L.getValue() || measureBean.getBayWindowType() == 1;

    }

    //判断R型窗
    private boolean isR() {
        return measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_R.getValue() || measureBean.getBayWindowType() == 2;

    }
    //判断一字型飘窗
    private boolean isOne() {
        // Bay type 3 is the straight bay window in the initData labels.
        return measureBean.getBayWindowType() == 3;

    }
    /**
     * Writes the photo to a timestamped file in the app's pictures folder. On API 24 and later the
     * camera gets a FileProvider content URI with read permission; older systems get a plain file
     * URI.
     */
    private void goCamera() {

        cameraSavePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "abk" + System.currentTimeMillis() + ".jpg");
        Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(MeasureSimpleEditActivity.this, mContext.getApplicationInfo().packageName + ".provider", cameraSavePath);
            takeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(takeIntent, REQUEST_CAMERA);
    }

    /**
     * Maps each checked button to a bean field. clearCheck elsewhere reports -1 here, which
     * matches no case, so clearing a group never resets bean fields.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.rb_piao_type1://u
                // Changing the bay shape zeros the width on both records, so the old width is not
                // reused for the new shape.
                measureBean.setBayWindowType(0);
                measureBean.setCmWidth(0);
                measurePiaoBean.setCmWidth(0);
                break;
            case R.id.rb_piao_type2://左
                measureBean.setBayWindowType(1);
                measureBean.setCmWidth(0);
                measurePiaoBean.setCmWidth(0);
                break;
            case R.id.rb_piao_type3://右
                measureBean.setBayWindowType(2);
                measureBean.setCmWidth(0);
                measurePiaoBean.setCmWidth(0);
                break;
            case R.id.rb_piao_type4://一字型
                measureBean.setBayWindowType(3);
                measureBean.setCmWidth(0);
                measurePiaoBean.setCmWidth(0);
                break;
            // Box and plaster-line changes reset tagged sizes through setNull; plaster line also
            // affects the near-line question.
            case R.id.rb_box_type1:
                measureBean.setCurtainBox(1);
                setNull();
                break;
            case R.id.rb_box_type2:
                measureBean.setCurtainBox(0);
                setNull();
                break;
            case R.id.rb_line_type1:
                measureBean.setPlasterLine(1);
                setNull();
                setNearLineVisi();
                break;
            case R.id.rb_line_type2:
                measureBean.setPlasterLine(0);
                setNull();
                setNearLineVisi();
                break;
            case R.id.rb_glass_type1:
                measureBean.setGlassAllMetope("是");//是
                break;
            case R.id.rb_glass_type2:
                measureBean.setGlassAllMetope("否");//否
                break;
            case R.id.rb_action_type1:
                // The drive type is stored before showPowerLine and initSelectItem run, because
                // both read it; the width tag is cleared last.
                measureBean.setDriveType(MeasureEnums.DriveTypeEnum.HAND.getValue());
                showPowerLine();
                initSelectItem();
                measureBean.setWidthTag("");
                break;
            case R.id.rb_action_type2:
                measureBean.setDriveType(MeasureEnums.DriveTypeEnum.ELECTRIC.getValue());
                showPowerLine();
                initSelectItem();
                measureBean.setWidthTag("");
                break;
            // Layer weight stores 1, 2 or 3, the same values initData maps back to these buttons.
            case R.id.rb_layer_weight1:
                measureBean.setElectricBendRailsLocation(1);
                break;
            case R.id.rb_layer_weight2:
                measureBean.setElectricBendRailsLocation(2);
                break;
            case R.id.rb_layer_weight3:
                measureBean.setElectricBendRailsLocation(3);
                break;
            case R.id.rb_layer_type1:
                measureBean.setLayers(MeasureEnums.LayerTypeEnum.FLOAT.getValue());//单层
                initSelectItem();
                break;
            case R.id.rb_layer_type2:
                measureBean.setLayers(MeasureEnums.LayerTypeEnum.DOUBLE.getValue());//双层
                initSelectItem();
                break;
            case R.id.rb_layer_type3:
                measureBean.setLayers(MeasureEnums.LayerTypeEnum.NOT.getValue());//不需要
                initSelectItem();
                break;
            // The "has power line" button stores the RIGHT value; initData treats both LEFT and
            // RIGHT as this button.
            case R.id.rb_power_line_type2:
                measureBean.setPowerLine(MeasureEnums.PowerLineTypeEnum.RIGHT.getValue());//有
                showPowerLine();
                initSelectItem();
                measureBean.setIsInformContact(0);
                break;
            // With electric drive and no power line, a dialog asks whether the owner was told to
            // provide power: any non-empty reply stores 1 and an empty reply stores 2.
            case R.id.rb_power_line_type3:
                measureBean.setPowerLine(MeasureEnums.PowerLineTypeEnum.NOT.getValue());//不需要
                showPowerLine();
                initSelectItem();
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String str) {
                            if (!StringUtils.isStringEmpty(str)) {
                                measureBean.setIsInformContact(1);
                            } else {
                                measureBean.setIsInformContact(2);
                            }
                        }
                    };
                    new CustomDialog(mContext, "是否已告知业主需要提前预留电源位置", "", "未告知", "已告知", mChangeListener).show();

                }
                break;
            case R.id.rb_power_motor1:
                measureBean.setMotorPosition(MeasureEnums.PowerLineTypeEnum.LEFT.getValue());
                break;
            case R.id.rb_power_motor2:
                measureBean.setMotorPosition(MeasureEnums.PowerLineTypeEnum.RIGHT.getValue());
                break;
            case R.id.rb_kaihe_type1:
                measureBean.setKaiHe(MeasureEnums.KaiHeTypeEnum.FLOAT.getValue());//单开
                initSelectItem();
                break;
            case R.id.rb_kaihe_type2:
                measureBean.setKaiHe(MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue());//双开
                initSelectItem();
                break;
            case R.id.rb_kaihe_left_type1:
                measureBean.setKaiHeOneSide(MeasureEnums.KaiHeTypeEnum.FLOAT.getValue());//单开
                initSelectItem();
                break;
            case R.id.rb_kaihe_left_type2:
                measureBean.setKaiHeOneSide(MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue());//双开
                initSelectItem();
                break;
            case R.id.rb_kaihe_right_type1:
                measureBean.setKaiHeTwoSide(MeasureEnums.KaiHeTypeEnum.FLOAT.getValue());//单开
                initSelectItem();
                break;
            case R.id.rb_kaihe_right_type2:
                measureBean.setKaiHeTwoSide(MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue());//双开
                initSelectItem();
                break;
            case R.id.rb_lahe_type1:
                measureBean.setPullCloseType(MeasureEnums.KaiHeTypeEnum.FLOAT.getValue());//单拉
                initSelectItem();
                break;
            case R.id.rb_lahe_type2:
                measureBean.setPullCloseType(MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue());//双拉
                initSelectItem();
                break;
            case R.id.rb_kaihe_child_type1:
                measureBean.setKaiHeChild(MeasureEnums.YesNotEnum.NOT.getValue());//不需要
                break;
            case R.id.rb_kaihe_child_type2:
                measureBean.setKaiHeChild(MeasureEnums.YesNotEnum.YES.getValue());//需要
                break;
            case R.id.rb_kaihe_child_type_left1:
                measureBean.setKaiHeChildOneSide(MeasureEnums.YesNotEnum.NOT.getValue());//不需要
                break;
            case R.id.rb_kaihe_child_type_left2:
                measureBean.setKaiHeChildOneSide(MeasureEnums.YesNotEnum.YES.getValue());//需要
                break;
            case R.id.rb_kaihe_child_type_right1:
                measureBean.setKaiHeChildTwoSide(MeasureEnums.YesNotEnum.NOT.getValue());//不需要
                break;
            case R.id.rb_kaihe_child_type_right2:
                measureBean.setKaiHeChildTwoSide(MeasureEnums.YesNotEnum.YES.getValue());//需要
                break;
            case R.id.rb_near_line_type1:
                measureBean.setExistClingGypsumLineInstall(MeasureEnums.YesNotEnum.NOT.getValue());//不需要
                break;
            case R.id.rb_near_line_type2:
                measureBean.setExistClingGypsumLineInstall(MeasureEnums.YesNotEnum.YES.getValue());//需要
                break;
            case R.id.rb_install_child_type1:
                measureBean.setInstallationTypeChild(MeasureEnums.YesNotEnum.NOT.getValue());//不需要
                break;
            case R.id.rb_install_child_type2:
                measureBean.setInstallationTypeChild(MeasureEnums.YesNotEnum.YES.getValue());//需要
                break;
            // Every install type change re-derives the dependent rows and zeros the boom length;
            // TYPE4 and TYPE6 also clear sizes through setNull, and TYPE4 also resets the rod
            // crew-cut type.
            case R.id.rb_install_type1:
                measureBean.setInstallationType(MeasureEnums.InstallTypeEnum.TYPE1.getValue());//顶装
                initSelectItem();
                measureBean.setBoomLength(0);
                measureBean.setWidthTag("");
                break;
            case R.id.rb_install_type2:
                measureBean.setInstallationType(MeasureEnums.InstallTypeEnum.TYPE2.getValue());//侧装
                initSelectItem();
                measureBean.setBoomLength(0);
                measureBean.setWidthTag("");
                break;
            case R.id.rb_install_type3:
                measureBean.setInstallationType(MeasureEnums.InstallTypeEnum.TYPE3.getValue());
                initSelectItem();
                measureBean.setBoomLength(0);
                measureBean.setWidthTag("");
                break;
            case R.id.rb_install_type4:
                measureBean.setInstallationType(MeasureEnums.InstallTypeEnum.TYPE4.getValue());
                initSelectItem();
                measureBean.setBoomLength(0);
                setNull();
                measureBean.setRomanRodOfCrewCutType(0);
                break;
            case R.id.rb_install_type5:
                measureBean.setInstallationType(MeasureEnums.InstallTypeEnum.TYPE6.getValue());
                initSelectItem();
                measureBean.setBoomLength(0);
                setNull();
                break;
        }
    }

    /**
     * Dispatches clicks: the next button, pickers, dialogs and the help web pages.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_next:
                // A typed custom window name overrides the tag name; an empty box leaves the tag's
                // name in place.
                String windowName = mEditWindowName.getText().toString();
                if (!StringUtils.isStringEmpty(windowName))
                    measureBean.setMeasureName(windowName);

                // A pending room-name failure message blocks submission until a later check
                // succeeds (case 1239 clears it).
                if (!StringUtils.isStringEmpty(mRoomMessage)) {
                    measureRemindDialog.setTitle(mRoomMessage, 2);
                    measureRemindDialog.show();
                    return;
                }
                // isNull shows its own toast for the first missing answer.
                if (isNull()) return;
                //L、U型已安装电动弯轨提示
                if ((isU() || isL() || isR()) && !mDialogList.contains("628") && measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue() && measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue() && measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                    measureRemindDialog.setTitle("已安装的电动弯轨，宽度需要测量轨道的实际尺寸，不可以测量满盒尺寸，会导致窗帘长很多，售后率90%", 1);
                    measureRemindDialog.show();
                    mDialogList.add("628");
                    return;
                }
                if ((isU() || isL() || isR()) && !mDialogList.contains("629") && measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue() && measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue() && measureBean.getLayers() == MeasureEnums.LayerTypeEnum.DOUBLE.getValue()) {
                    measureRemindDialog.setTitle("已安装的双层电动弯轨，需要测量每根轨道的实际尺寸，不可以测量满盒尺寸，提供纱轨实际尺寸，备注布轨实际尺寸，禁忌直接提供满盒尺寸，会导致布帘长很多，售后率90%", 1);
                    measureRemindDialog.show();
                    mDialogList.add("629");
                    return;
                }

                //帘布类型
                if (cordFabricData > 0) {
                    //3自定义
                    if (cordFabricData == 3) {
                        cordFabricType = mEditCordFabricType.getText().toString();
                        if (StringUtils.isStringEmpty(cordFabricType)) {
                            ToastUtils.toast(mContext, "请输入帘布类型");
                            return;
                        }
                        measureBean.setCordFabricType(cordFabricType);
                    } else if (StringUtils.isStringEmpty(cordFabricType)) {
                        ToastUtils.toast(mContext, "请输入帘布类型");
                        return;
                    }

                }

                // The flag is stored before the upload because the asynchronous upload callback
                // reads it to pick the next screen.
                mWindowMeasurement = isWindowMeasurementProduct();
                uploadPic();
                break;
            case R.id.layout_cpby_remark:
                new CpbyMeasureDialog(mContext).show();
                break;
            case R.id.tv_room_name:

                // A non-empty room name is shown, stored and sent for a server check; the reply
                // lands in case 1239, or in resultFailure, which stores the message that blocks
                // the next button.
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            mTvRoomName.setText(s);
                            measureBean.setMeasureName(s);

                            Map<String, String> map = new HashMap<>();
                            map.put("orderDetailsId", mOrderId);
                            map.put("measureName", s);
                            if (!StringUtils.isStringEmpty(measureBean.getId())) {
                                map.put("measureId", measureBean.getId());
                            }
                            getMvpPresenter().checkMeasureData(map);

                            if (!StringUtils.isStringEmpty(measureBean.getCategoryName()) && !mDialogList.contains("333")) {
                                if ((measureBean.getCategoryName().contains("罗马杆") || measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) && (measureBean.getMeasureName().contains("厨房") || measureBean.getMeasureName().contains("卫生间"))) {
                                    measureRemindDialog.setTitle("厨房、卫生间通常是安装成品帘,请问是否确认？", 1);
                                    measureRemindDialog.show();
                                    mDialogList.add("333");
                                }
                            }
                        }
                    }
                };

                RoomEditDialog dialog = new RoomEditDialog(mContext, "房间名称", "请输入房间名称", mTvRoomName.getText().toString(), mTagList, mChangeListener);
                dialog.setCancelable(false);
                dialog.show();

                break;

            case R.id.layout_window_type:
                // Edit and copy records keep their window type; otherwise the picker starts from
                // the current type and bay type.
                if (measureBean.isEdit() || measureBean.isCopy()) {
                    ToastUtils.toast(mContext, "不支持修改窗户类型!");
                    break;
                }
                mIntent = new Intent(mContext, MeasureWindowsSelectActivity.class);
                mIntent.putExtra("id", mOrderId);
                mIntent.putExtra("type", mMeasureType);
                mIntent.putExtra("data", mWindowsType);
                mIntent.putExtra("data2", measureBean.getBayWindowType());
                startActivityForResult(mIntent, RESULT_CODE_WINDOWS);
                break;
            case R.id.layout_subface:
                mIntent = new Intent(mContext, SelectSubfaceActivity.class);
                mIntent.putExtra("data", (Serializable) mSubFaceList);
                mIntent.putExtra("data2", mTvSubFaceName.getText().toString());
                startActivityForResult(mIntent, RESULT_CODE_SUBFACE);
                break;
            case R.id.layout_product:

                // A product can be picked only after a window type, because the product reply runs
                // checks that depend on the window shape.
                if (TextUtils.isEmpty(mTvWindowType.getText().toString())) {
                    ToastUtils.toast(mContext, "请先选择窗户类型");
                    return;
                }

                mIntent = new Intent(mContext, SelectProductActivity.class);
                mIntent.putExtra("data", (Serializable) mProductList);
                mIntent.putExtra("data2", mTvProductName.getText().toString());
                mIntent.putExtra("data3", measureBean.getMerchantPhone());
                startActivityForResult(mIntent, RESULT_CODE_PRODUCT);
                break;
            case R.id.layout_cordFabricType:
                mIntent = new Intent(mContext, CordFabricActivity.class);
                mIntent.putExtra("data", (Serializable) mCordFabricList);
                mIntent.putExtra("data2", cordFabricType);
                startActivityForResult(mIntent, REQUEST_CORDFABRICTYPE);
                break;
            case R.id.tv_room_title:
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("data", "https://docs.example/measure/room-name");

                startActivity(mIntent);
                break;
            case R.id.tv_window_name_title:
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("data", "https://docs.example/measure/window-name");

                startActivity(mIntent);
                break;
            case R.id.tv_window_type_title:
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("data", "https://docs.example/measure/window-type");
                startActivity(mIntent);
                break;

            case R.id.tv_product_title:
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("data", "https://docs.example/measure/product");
                startActivity(mIntent);
                break;
            case R.id.tv_right:
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("data", "https://docs.example/measure/tutorial");
                startActivity(mIntent);
                break;
        }
    }

    /**
     * Only RESULT_OK replies are handled; a cancelled picker leaves every field unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_CODE_PRODUCT) {
                mProductList = (List<ProductModel.ProductBean>) data.getSerializableExtra("data");

                // Uses the first selected product only, because the break at the end of the branch
                // leaves the loop. The product's industry id goes into both categorySonId and
                // industryId.
                for (int i = 0; i < mProductList.size(); i++) {
                    if (mProductList.get(i).isSelect()) {
                        mTvProductName.setText(mProductList.get(i).getSkillName());
                        measureBean.setCategoryId(mProductList.get(i).getId());
                        measureBean.setCategorySonId(mProductList.get(i).getIndustryId());
                        measureBean.setIndustryId(mProductList.get(i).getIndustryId());
                        measureBean.setCategoryName(mProductList.get(i).getSkillName());


                        if (mProductList.get(i).getSkillName().equals("罗马杆")) {
                            mRbLayerType1.setText("单杆");
                            mRbLayerType2.setText("双杆");
                        } else {
                            mRbLayerType1.setText("单层");
                            mRbLayerType2.setText("双层");
                        }

                        // Products named "内嵌式轨道" force the box option on and hide the no-box
                        // button; INVISIBLE keeps its space in the row.
                        if (measureBean.getCategoryName().contains("内嵌式轨道")) {
                            mRgWindowBox.check(R.id.rb_box_type1);
                            measureBean.setCurtainBox(1);
                            mRbWindowBox2.setVisibility(View.INVISIBLE);
                        } else
                            mRbWindowBox2.setVisibility(View.VISIBLE);


                        mRbKaiHeType2.setVisibility(View.VISIBLE);
                        // For the four window-measurement products the remark dialog opens once
                        // per order and product, using a SharedPreferences key such as "O1_P9" for
                        // order O1 and product P9. The remark entry row stays visible for later
                        // taps.
                        if (measureBean.getCategoryName().contains("磁控百叶") || measureBean.getCategoryName().contains("壁虎帘") || measureBean.getCategoryName().contains("内开内倒帘") || measureBean.getCategoryName().contains("内嵌式蜂巢帘")) {
                            SharedPreferences sharedPreferences = mContext.getSharedPreferences("alert_preferences", MODE_PRIVATE);
                            String key = mOrderId + "_" + mProductList.get(i).getId();
                            if (!sharedPreferences.getBoolean(key, false)) {
                                new CpbyMeasureDialog(mContext).show();
                                sharedPreferences.edit().putBoolean(key, true).apply();
                            }
                            mLayoutCpby.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutCpby.setVisibility(View.GONE);
                        }

                        if (measureBean.getCategoryName().contains("蜂巢帘") || measureBean.getCategoryName().contains("日夜帘")) {
                            //日夜帘、蜂巢帘提醒高度差问题
                            measureRemindDialog.setTitle(measureBean.getCategoryName() + "高度测量需注意左右是否有高度差，需备注清楚高度差，并提供低的高度，按高值提供容易出现售后问题", 1);
                            measureRemindDialog.show();
                        }

                        if (mProductList.get(i).getSkillName().contains("直轨") || mProductList.get(i).getSkillName().contains("梦幻帘") || mProductList.get(i).getSkillName().contains("垂直帘"))
                            mRbInstallType3.setVisibility(View.GONE);
                        else if (mProductList.get(i).getSkillName().contains("弯轨"))
                            mRbInstallType3.setVisibility(View.GONE);//弯轨
                        else
                            mRbInstallType3.setVisibility(View.VISIBLE);

                        //L、U型直轨提示
                        if ((isU() || isL() || isR()) && (measureBean.getCategoryName().contains("直轨")) && !mDialogList.contains("79")) {
                            measureRemindDialog.setTitle("L/U型窗，一般都是安装弯轨，请确认已跟客户沟通使用直轨安装？", 1);
                            measureRemindDialog.show();
                            mDialogList.add("79");
                        }


                        //一字型飘窗、普通窗、落地窗弯轨提示
                        if ((isOne() || measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_NORMAL.getValue() || measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_NORMAL_BOTTOM.getValue()) && (measureBean.getCategoryName().contains("弯轨")) && !mDialogList.contains("791")) {
                            if (isOne())
                                measureRemindDialog.setTitle("一字型飘窗一般都是安装直轨，请确认已跟客户沟通使用弯轨安装", 1);
                            else if (measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_NORMAL.getValue())
                                measureRemindDialog.setTitle("普通窗一般都是安装直轨，请确认已跟客户沟通使用弯轨安装", 1);
                            else
                                measureRemindDialog.setTitle("落地窗一般都是安装直轨，请确认已跟客户沟通使用弯轨安装", 1);
                            measureRemindDialog.show();
                            mDialogList.add("791");
                        }

                        // Configured-industry products hide the TYPE4 install button, show the
                        // TYPE6 one and clear the install choice; the layer row shows only for
                        // "罗马帘", and layers are reset. "梦幻帘" and "垂直帘" swap the two install
                        // buttons back; the others set ground height to -2.
                        if (mProductList.get(i).getIndustryId().equals(Config.industryId)) {
                            mRbInstallType.setVisibility(View.GONE);
                            mRbInstallType5.setVisibility(View.VISIBLE);
                            //清除选中
                            mRgInstallType.clearCheck();

                            if (measureBean.getCategoryName().equals("罗马帘")) {
                                mLayoutLayer.setVisibility(View.VISIBLE);
                            } else {
                                mLayoutLayer.setVisibility(View.GONE);
                            }
                            measureBean.setLayers(0);

                            mRbKaiHeType1.setText("左拉");
                            mRbKaiHeType2.setText("右拉");

                            if (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘")) {
                                mRbKaiHeType1.setText("单开");
                                mRbKaiHeType2.setText("双开");
                                mRbInstallType.setVisibility(View.VISIBLE);
                                mRbInstallType5.setVisibility(View.GONE);
                            } else
                                measureBean.setGroundHeight(-2);

                        } else {
                            mRbInstallType.setVisibility(View.VISIBLE);
                            mRbInstallType5.setVisibility(View.GONE);
                            if (measureBean.getCategoryName().contains("罗马杆"))
                                mRbInstallType5.setVisibility(View.VISIBLE);
                            mLayoutLayer.setVisibility(View.VISIBLE);
                            mRbKaiHeType1.setText("单开");
                            mRbKaiHeType2.setText("双开");
                        }

                        // After the product changes, power rows and dependent rows are recomputed,
                        // then the product-specific sizes and extras below are zeroed, so values
                        // from the previous product are not submitted.
                        showPowerLine();
                        initSelectItem();
                        mLayoutBottom.setVisibility(View.VISIBLE);
                        setWindowMeasurementVisi();
                        measureBean.setWidthTag("");
                        measureBean.setHeightTag("");

                        measureBean.setBoomLength(0);
                        measureBean.setWindowCurtain(-1);
                        measureBean.setRomanRodOfCrewCutType(0);
                        measureBean.setConvexKnobLength(0);
                        measureBean.setExitsConvexKnob(0);
                        measureBean.setIsConvexTable(0);
                        measureBean.setConvexLength(0);
                        measureBean.setPulleysOrRingsNums(0);
                        break;

                    }

                }
            } else if (requestCode == RESULT_CODE_SUBFACE) {
                // Takes the first selected surface and marks it installable (1). Tile, metal,
                // insulation, marble and plasterboard surfaces then ask a confirmation: an empty
                // reply stores 2, any other stores 1.
                mSubFaceList = (List<TagsModel.TagsBean>) data.getSerializableExtra("data");

                for (int i = 0; i < mSubFaceList.size(); i++) {
                    if (mSubFaceList.get(i).isSelect()) {
                        mTvSubFaceName.setText(mSubFaceList.get(i).getName());
                        measureBean.setInstallationSurface(mSubFaceList.get(i).getId());
                        measureBean.setInstallationSurfaceName(mSubFaceList.get(i).getName());
                        measureBean.setHasInstallSurface(1);
                        if (mSubFaceList.get(i).getName().contains("瓷砖") || mSubFaceList.get(i).getName().contains("金属") || mSubFaceList.get(i).getName().contains("保温层") || mSubFaceList.get(i).getName().contains("大理石") || mSubFaceList.get(i).getName().contains("全瓷瓷砖玻化砖")) {
                            mChangeListener = new ChangeListener() {
                                @Override
                                public void refreshString(String str) {
                                    if (StringUtils.isStringEmpty(str)) {
                                        measureBean.setHasInstallSurface(2);
                                    } else {
                                        measureBean.setHasInstallSurface(1);
                                    }
                                }
                            };
                            new CustomDialog(mContext, "请确认安装面是否可以安装产品", "", "不可以安装", "可以安装", mChangeListener).show();
                        } else if (mSubFaceList.get(i).getName().contains("石膏板")) {
                            mChangeListener = new ChangeListener() {
                                @Override
                                public void refreshString(String str) {
                                    if (StringUtils.isStringEmpty(str)) {
                                        measureBean.setHasInstallSurface(2);
                                    } else {
                                        measureBean.setHasInstallSurface(1);
                                    }
                                }
                            };
                            new CustomDialog(mContext, "请确认石膏板后面是否有龙骨/木板", "", "无龙骨", "有龙骨", mChangeListener).show();
                        }


                        break;
                    }
                }
            } else if (requestCode == RESULT_CODE_WINDOWS) {
                // The bay type from the picker is kept only for window type 3; every other type
                // stores -1, which the isL and isR bay tests rely on.
                mWindowsType = data.getIntExtra("data", 0);
                int temp = data.getIntExtra("data2", 0);
                String windowName = data.getStringExtra("data3");
                mTvWindowType.setText(windowName);
                mRgWindowBox.clearCheck();
                mRgWindowLine.clearCheck();
                measureBean.setWindowType(mWindowsType);


                if (mWindowsType == 3) {
                    measureBean.setBayWindowType(temp);
                } else
                    measureBean.setBayWindowType(-1);


                // Re-runs the rail-shape reminders, because the window shape changed under an
                // already chosen product.
                if (!StringUtils.isStringEmpty(measureBean.getCategoryName())) {
                    //L、U型直轨提示
                    if ((isU() || isL() || isR()) && (measureBean.getCategoryName().contains("直轨")) && !mDialogList.contains("79")) {
                        measureRemindDialog.setTitle("L/U型窗，一般都是安装弯轨，请确认已跟客户沟通使用直轨安装？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("79");
                    }


                    //一字型飘窗、普通窗、落地窗弯轨提示
                    if ((isOne() || measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_NORMAL.getValue() || measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_NORMAL_BOTTOM.getValue()) && (measureBean.getCategoryName().contains("弯轨")) && !mDialogList.contains("791")) {
                        if (isOne())
                            measureRemindDialog.setTitle("一字型飘窗一般都是安装直轨，请确认已跟客户沟通使用弯轨安装", 1);
                        else if (measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_NORMAL.getValue())
                            measureRemindDialog.setTitle("普通窗一般都是安装直轨，请确认已跟客户沟通使用弯轨安装", 1);
                        else
                            measureRemindDialog.setTitle("落地窗一般都是安装直轨，请确认已跟客户沟通使用弯轨安装", 1);
                        measureRemindDialog.show();
                        mDialogList.add("791");
                    }
                }


                // Side open/close answers belong to the old window shape, so they are wiped before
                // setKaiHeVisi decides which side rows the new shape has.
                mRgKaiHeTypeLeft.clearCheck();//清除左侧开合选项
                mRgKaiHeTypeRight.clearCheck();//清除右侧开合选项

                measureBean.setKaiHeOneSide(0);
                measureBean.setKaiHeTwoSide(0);

                mRgKaiHeChildTypeLeft.clearCheck();
                measureBean.setKaiHeChildOneSide(0);

                mRgKaiHeChildTypeRight.clearCheck();
                measureBean.setKaiHeChildTwoSide(0);

                setKaiHeVisi();

                mLayoutWindowBottom.setVisibility(View.VISIBLE);
                mLayoutBottom.setVisibility(View.VISIBLE);

                mLayoutProduct.setVisibility(View.VISIBLE);
                mRgPiaoType.setVisibility(View.GONE);
            } else if (requestCode == REQUEST_PHOTO_SELECT) {
                // The photo selector returns its items in a bundle; videos are refused with a
                // toast, and only picture items go into both image lists.
                Bundle bundle = data.getBundleExtra("udesk_send_bundle");
                if (null == bundle) {
                    return;
                }
                ArrayList<LocalMedia> imgPaths = bundle.getParcelableArrayList("udesk_send_photo");

                for (LocalMedia localMedia : imgPaths) {
                    int pictureType = UdeskUtil.isPictureType(localMedia.getPictureType());
                    if (pictureType == 2) {
                        // 暂不支持
                        UdeskUtils.showToast(getApplicationContext(), "暂不支持视频");
                        continue;
                    }

                    // 图片
                    if (pictureType == 1) {

                        mImgList.add(localMedia.getPath());
                        mImgUpLoadList.add(localMedia.getPath());
                    }
                }
                mImageAdapter.notifyDataSetChanged();
            } else if (requestCode == REQUEST_CAMERA) {
                // Both branches add the same file: on API 24 and later the stored URI is a content
                // URI, so the file path is used; before that the file URI's path is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mImgList.add(String.valueOf(cameraSavePath));
                    mImgUpLoadList.add(String.valueOf(cameraSavePath));
                } else {
                    mImgList.add(uri.getEncodedPath());
                    mImgUpLoadList.add(uri.getEncodedPath());
                }
                mImageAdapter.notifyDataSetChanged();
            } else if (requestCode == REQUEST_NEXT) {
                // The commit screen returns the possibly edited bean, which replaces the current
                // one so that going back keeps those edits.
                measureBean = (MeasureModel.MeasureBean) data.getSerializableExtra("data");
                if (measureBean.getMeasureSon() != null) {
                    measurePiaoBean = measureBean.getMeasureSon();
                }
            } else if (requestCode == REQUEST_CORDFABRICTYPE) {
                cordFabricType = data.getStringExtra("data");
                mTvCordFabricType.setText(cordFabricType);
                measureBean.setCordFabricType(cordFabricType);
            }
        }
    }

    /**
     * Returns true after a toast for the first missing answer, checked top to bottom, or false
     * when the form is complete. Window-measurement products skip the box, line, drive and install
     * checks, because setWindowMeasurementVisi hides those rows.
     */
    private boolean isNull() {

        boolean measurement = isWindowMeasurementProduct();
        // At least one photo is required; uploadPic depends on this to build a non-empty image
        // string.
        if (mImgUpLoadList == null || mImgUpLoadList.size() == 0) {
            ToastUtils.toast(mContext, "请上传图片");
            return true;
        }

        if (TextUtils.isEmpty(measureBean.getMeasureName())) {
            ToastUtils.toast(mContext, "请选择房间名称");
            return true;
        }
        if (TextUtils.isEmpty(mTvWindowType.getText().toString())) {
            ToastUtils.toast(mContext, "请选择窗户类型");
            return true;
        }
        if (TextUtils.isEmpty(mTvSubFaceName.getText().toString())) {
            ToastUtils.toast(mContext, "请选择安装面");
            return true;
        }

        if (!measurement)
            if (mRgWindowBox.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择是否有窗帘盒");
                return true;
            }
        if (!measurement)
            if (mRgWindowLine.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择是否有石膏线");
                return true;
            }
        if (TextUtils.isEmpty(mTvProductName.getText().toString())) {
            ToastUtils.toast(mContext, "请选择产品名称");
            return true;
        }
        if (!measurement)
            if (mRgActionType.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择驱动方式");
                return true;
            }

        // Rows checked with isShown are required only while visible, so the visibility rules in
        // initSelectItem and showPowerLine decide what is mandatory.
        if (mLayoutLayer.isShown() && mRgLayerType.getCheckedRadioButtonId() == -1) {
            ToastUtils.toast(mContext, "请选择层数");
            return true;
        }
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue() && measureBean.getCategoryName().contains("弯轨") && measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue() && mRgLayerWeight.getCheckedRadioButtonId() == -1) {
            ToastUtils.toast(mContext, "请选择单层电动弯轨安装位置");
            return true;
        }
        // The showJinChanP case requires power answers even without electric drive; with power
        // present, the motor position is also required.
        if (showJinChanP()) {
            if (mRgPowerLineType.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择有无电源");
                return true;
            }
            if (mRgPowerLineType.getCheckedRadioButtonId() == R.id.rb_power_line_type2 && mRgPowerMotor.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择电机位置");
                return true;
            }


        }
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {

            if (mRgPowerLineType.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择有无电源");
                return true;
            }
            if (mRgPowerLineType.getCheckedRadioButtonId() == R.id.rb_power_line_type2 && mRgPowerMotor.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择电机位置");
                return true;
            }
            // Electric drive requires the glass answer except for finished products or install
            // type TYPE4, where the row is hidden.
            if (isFinishedCurtainProduct() || measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
            } else {
                if (mRgGlass.getCheckedRadioButtonId() == -1) {
                    ToastUtils.toast(mContext, "请选择是否玻璃满墙");
                    return true;
                }
            }

        }

        // "梦幻帘" and "垂直帘" always need an open/close choice and, with hand drive, a pull choice.
        // Other products need open/close when hand-driven or outside the configured industry.
        if (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘")) {
            if (mRgKaiHeType.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择开合方式");
                return true;
            }

            if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue()) {
                if (mRgLaHeType.getCheckedRadioButtonId() == -1) {
                    ToastUtils.toast(mContext, "请选择拉合方式");
                    return true;
                }
            }

        } else {
            if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue() || !measureBean.getIndustryId().equals(Config.industryId)) {
                if (mRgKaiHeType.getCheckedRadioButtonId() == -1) {
                    ToastUtils.toast(mContext, "请选择开合方式");
                    return true;
                }
            }
        }


        if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue() && !measureBean.getIndustryId().equals(Config.industryId)) {
            if (mRgKaiHeChildType.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择布滑动方向");
                return true;
            }

        } else if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue() && (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘"))) {
            if (mRgKaiHeChildType.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择布滑动方向");
                return true;
            }

        }
        if (mLayoutKaiHeLeft.isShown()) {
            if (mRgKaiHeTypeLeft.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择开合方式");
                return true;
            }
        }

        if (mLayoutKaiHeChildLeft.isShown()) {
            if (mRgKaiHeChildTypeLeft.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择布滑动方向");
                return true;
            }
        }
        if (mLayoutKaiHeRight.isShown()) {
            if (mRgKaiHeTypeRight.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择开合方式");
                return true;
            }
        }
        if (mLayoutKaiHeChildRight.isShown()) {
            if (mRgKaiHeChildTypeRight.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择布滑动方向");
                return true;
            }
        }
        if (!measurement)
            if (mRgInstallType.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择安装方式");
                return true;
            }
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue() && (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) && measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue() && measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue() && mRgInstallChildType.getCheckedRadioButtonId() == -1) {
            ToastUtils.toast(mContext, "请选择是否配双层侧装码");
            return true;
        }
        // Mirrors setNearLineVisi: the near-line answer is required exactly when that row is
        // shown.
        if (measureBean.getCategoryName().equals("罗马杆") && measureBean.getPlasterLine() == 1 && measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue() && mRgNearLine.getCheckedRadioButtonId() == -1) {
            ToastUtils.toast(mContext, "请选择客户是否要求紧贴着石膏线安装");
            return true;
        }


        return false;
    }

    /**
     * Splits the photos into already uploaded URLs, collected as a comma-terminated string, and
     * local files. Example: URL U plus local path P gives imgurl "U," and file [P], and the final
     * image string becomes "U," plus the upload result.
     */
    private void uploadPic() {


        String imgurl = "";
        showLoadingDialog("");
        List<String> file = new ArrayList<>();
        for (int i = 0; i < mImgUpLoadList.size(); i++) {
            if (mImgUpLoadList.get(i).contains("http")) {
                imgurl += mImgUpLoadList.get(i) + ",";
            } else
                file.add(mImgUpLoadList.get(i));

        }

        // With nothing to upload, the trailing comma is cut; isNull guarantees at least one photo,
        // so imgurl is non-empty here and substring cannot fail.
        if (file.size() == 0) {
            measureBean.setImg(imgurl.substring(0, imgurl.length() - 1));
            hideLoadingDialog();
            if (mWindowMeasurement) {
                goWindowMeasurement();
            } else {
                mIntent = new Intent(mContext, MeasureSimpleCommitActivity.class);
                mIntent.putExtra("data", measureBean);
                startActivityForResult(mIntent, REQUEST_NEXT);
            }
            return;
        }
        String finalImgurl = imgurl;
        // The upload runs on the IO scheduler and reports back on the main thread; it needs oss
        // and the bucket from case 1234.
        CommonUtils.upLoadOss(bucketName, file, oss, mFileUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.i(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                hideLoadingDialog();
                ToastUtils.toast(mContext, e.getMessage());
            }

            @Override
            public void onNext(String result) {
                Log.d(TAG, result);
                hideLoadingDialog();
                // A result containing "tiny" is treated as an upload failure, and navigation is
                // stopped.
                if (result.contains("tiny")) {
                    ToastUtils.toast(mContext, "图片上传失败!请重试");
                    return;
                }
                measureBean.setImg(finalImgurl + result);
                if (mWindowMeasurement) {
                    goWindowMeasurement();
                } else {
                    mIntent = new Intent(mContext, MeasureSimpleCommitActivity.class);
                    mIntent.putExtra("data", measureBean);
                    startActivityForResult(mIntent, REQUEST_NEXT);
                }

            }
        });

    }

    /**
     * The four product names here route submission to the web measurement page and hide the box,
     * line, drive and install rows.
     */
    private boolean isWindowMeasurementProduct() {
        String productName = measureBean.getCategoryName();
        return productName != null && (productName.contains("磁控百叶") || productName.contains("壁虎帘") || productName.contains("内开内倒帘") || productName.contains("内嵌式蜂巢帘"));
    }

    /**
     * True when either the industry id or the category child id equals the configured industry id.
     */
    private boolean isFinishedCurtainProduct() {

        if (Config.industryId.equals(measureBean.getIndustryId()) || Config.industryId.equals(measureBean.getCategorySonId())) {
            return true;
        }

        return false;
    }

    /**
     * Hides the box, line, drive and install rows for window-measurement products and shows them
     * for all others.
     */
    private void setWindowMeasurementVisi() {
        int code = View.VISIBLE;
        if (isWindowMeasurementProduct()) {
            code = View.GONE;
        }
        mLayoutWindowBox.setVisibility(code);
        mLayoutLine.setVisibility(code);
        mLayoutActionType.setVisibility(code);
        mLayoutInstallType.setVisibility(code);


    }

    //计算尺寸
    private void goWindowMeasurement() {
        // The web measurement page handles only plain windows, so bay, U, L and R window types are
        // refused with a toast.
        if (measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue() || measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT_BOTTOM.getValue() || measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_U.getValue() || measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_L.getValue() || measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_R.getValue()) {
            ToastUtils.toast(mContext, "请选择普通窗");
            return;
        }
        mIntent = new Intent(mContext, WebViewActivity.class);
        try {
            // A copy is sent without a measure id so the page creates a new record; otherwise the
            // id, or an empty string, is appended.
            String measureId = measureBean.isCopy() ? "" : "&measureId=" + (measureBean.getId() == null ? "" : measureBean.getId());
            // Text parameters are URL-encoded in UTF-8 and missing ids become empty strings. UTF-8
            // is always supported by the Java platform, so the catch below does not run in
            // practice.
            String data = Config.getsBaseWorkerH5UrlNew() + "#/windowMeasurement?token=" + URLEncoder.encode(Config.getsToken(), "utf-8")
                    + "&orderDetailsId=" + mOrderId + measureId + "&measureName=" + URLEncoder.encode(measureBean.getMeasureName(), "utf-8")
                    + "&categoryId=" + measureBean.getCategoryId() + "&categoryName=" + URLEncoder.encode(measureBean.getCategoryName(), "utf-8")
                    + "&industryId=" + (measureBean.getIndustryId() == null ? "" : measureBean.getIndustryId())
                    + "&windowType=" + measureBean.getWindowType() + "&bayWindowType=" + measureBean.getBayWindowType()
                    + "&installationSurface=" + (measureBean.getInstallationSurface() == null ? "" : measureBean.getInstallationSurface())
                    + "&installationSurfaceName=" + URLEncoder.encode(measureBean.getInstallationSurfaceName() == null ? "" : measureBean.getInstallationSurfaceName(), "utf-8")
                    + "&img=" + URLEncoder.encode(measureBean.getImg() != null ? measureBean.getImg() : "", "utf-8")
                    + "&navHeight=" + CommonUtils.getStatusBarHeight(mContext) / 2;
            mIntent.putExtra("data", data);
            startActivity(mIntent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Saves the camera target so a recreated activity can still add the photo when REQUEST_CAMERA
     * returns.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("camera_save_path", cameraSavePath);
        outState.putParcelable("camera_uri", uri);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Leaving a copy asks first: an empty reply goes back, while a non-empty reply stays on
        // the screen.
        if (measureBean.isCopy()) {
            mChangeListener = new ChangeListener() {
                @Override
                public void refreshString(String s) {
                    if (StringUtils.isStringEmpty(s)) {
                        onBackPressed();
                    }
                }
            };
            new CustomDialog(mContext, "复制的数据还没有完善哦，确定要退出删除吗？", "", "删除数据", "继续完善", mChangeListener).show();

        } else
            this.onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    /**
     * Handles presenter replies by flag; every reply hides the loading dialog first.
     */
    @Override
    public void resultSuccess(Object data, int flag) {
        hideLoadingDialog();
        switch (flag) {

            // Builds the OSS client from the temporary STS credentials in the reply; uploads
            // before this arrives have no client.
            case 1234://OSS凭证
                CommentBean commentBean = (CommentBean) data;
                mFileUrl = ((FileModel.FileBean) commentBean.getContext()).getFileUrl();
                bucketName = ((FileModel.FileBean) commentBean.getContext()).getBucket();
                String endpoint = ((FileModel.FileBean) commentBean.getContext()).getEndpoint();
                String accessKeyId = ((FileModel.FileBean) commentBean.getContext()).getAccessKeyId();
                String accessKeySecret = ((FileModel.FileBean) commentBean.getContext()).getAccessKeySecret();
                String securityToken = ((FileModel.FileBean) commentBean.getContext()).getSecurityToken();
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
                break;
            // Room tags are cached to a file for resultFailure to reuse, then the surface request
            // is sent, continuing the load chain.
            case 1235://房间名称
                TagsModel tagsModel = (TagsModel) data;
                if (tagsModel.getContext() == null)
                    return;

                mTagList.clear();
                mTagList.addAll(tagsModel.getContext());

                SerializerUtils.write("common/room_name_list.abk", tagsModel);
                getMvpPresenter().getSubface(AbkEnums.TagTypeEnum.SURFACE.getValue());
                break;
            // Surfaces are stored and cached, and the product request is sent next.
            case 1236://安装面
                TagsModel tagsModel2 = (TagsModel) data;
                if (tagsModel2.getContext() == null)
                    return;


                mSubFaceList.clear();
                mSubFaceList.addAll(tagsModel2.getContext());

                //请求产品列表
                getMvpPresenter().queryMeasureProduct();
                SerializerUtils.write("common/surface_list.abk", tagsModel2);
                break;
            case 1237://产品
                ProductModel productModel = (ProductModel) data;
                if (productModel.getContext() == null)
                    return;

                // Removes five excluded product names; i-- stays on the same index after a removal
                // so the item that slid into it is still checked.
                for (int i = 0; i < productModel.getContext().size(); i++) {
                    if (productModel.getContext().get(i).getSkillName().equals("纯挂帘") ||
                            productModel.getContext().get(i).getSkillName().equals("窗帘盒轨道") ||
                            productModel.getContext().get(i).getSkillName().equals("可弯直轨") ||
                            productModel.getContext().get(i).getSkillName().equals("哈纳斯帘") ||
                            productModel.getContext().get(i).getSkillName().equals("珠帘")) {
                        productModel.getContext().remove(i);
                        i--;
                    }
                }


                mProductList.clear();
                mProductList.addAll(productModel.getContext());
                // setInit needs the product list to find the edited record's category child id.
                setInit();
                SerializerUtils.write("common/product_list.abk", productModel);
                break;
            // An empty fabric list hides the fabric row, leaving cordFabricData at 0 so the next
            // button skips the fabric check.
            case 1238://帘布
                CommentBean commentBean2 = (CommentBean) data;
                if (commentBean2.getContext() == null || ((List<TagsModel.TagsBean>) commentBean2.getContext()).size() == 0) {
                    mLayoutCordFabricType.setVisibility(View.GONE);
                    return;
                }
                cordFabricData = ((List<TagsModel.TagsBean>) commentBean2.getContext()).get(0).getType();
                mLayoutCordFabricType.setVisibility(View.VISIBLE);
                mCordFabricList.clear();
                mCordFabricList.addAll((List<TagsModel.TagsBean>) commentBean2.getContext());

                cordFabricType = measureBean.getCordFabricType();
                // Type 3 uses the free-text box and other types use the picker label; a saved
                // value is then shown in whichever one is active.
                if (cordFabricData == 3) {
                    mEditCordFabricType.setVisibility(View.VISIBLE);
                    mTvCordFabricType.setVisibility(View.GONE);
                } else {
                    mEditCordFabricType.setVisibility(View.GONE);
                    mTvCordFabricType.setVisibility(View.VISIBLE);
                }

                if (StringUtils.isStringEmpty(cordFabricType))
                    return;

                if (cordFabricData == 3) {
                    mEditCordFabricType.setText(cordFabricType);

                } else {
                    mTvCordFabricType.setText(measureBean.getCordFabricType());
                }

                break;
            case 1239://房间名称校验通过
                mRoomMessage = "";
                break;
            // An empty window-name list switches to the alternate layout. Otherwise the custom tag
            // is appended and marked used, so the unused-tag check in the tag click never counts
            // it.
            case 1241://窗户名称
                CommentBean commentBean4 = (CommentBean) data;
                if (commentBean4.getContext() == null || ((List<TagsModel.TagsBean>) commentBean4.getContext()).size() == 0) {
                    mWindowNameList.clear();
                    mLayoutWindowName2.setVisibility(View.VISIBLE);
                    mLayoutWindowName1.setVisibility(View.GONE);
                    return;
                }
                mLayoutWindowName2.setVisibility(View.GONE);
                mLayoutWindowName1.setVisibility(View.VISIBLE);

                mWindowNameList.clear();
                mWindowNameList.addAll((List<TagsModel.TagsBean>) commentBean4.getContext());

                TagsModel.TagsBean temp_windowName = new TagsModel.TagsBean();
                temp_windowName.setWindowName("自定义");
                temp_windowName.setUse(true);
                mWindowNameList.add(temp_windowName);

                tagAdapter.notifyDataSetChanged();

                break;
        }


    }

    /**
     * On failure, room tags (1235) fall back to the file caches written by earlier successes, and
     * a failed room check (1239) stores the message that blocks the next button.
     * ErrorUtils.errorCode runs for every flag.
     */
    @Override
    public void resultFailure(String r, String code, int flag) {
        hideLoadingDialog();
        switch (flag) {

            case 1235:
                TagsModel tagsModel = SerializerUtils.read("common/room_name_list.abk", TagsModel.class);
                // Without cached room tags, the cached products and surfaces are not restored
                // either.
                if (tagsModel == null)
                    return;

                mTagList.clear();
                mTagList.addAll(tagsModel.getContext());

                ProductModel productModel = SerializerUtils.read("common/product_list.abk", ProductModel.class);

                if (productModel != null) {
                    mProductList.clear();
                    mProductList.addAll(productModel.getContext());

                    setInit();
                }

                TagsModel tagsModel2 = SerializerUtils.read("common/surface_list.abk", TagsModel.class);
                if (tagsModel2 == null)
                    return;

                mSubFaceList.clear();
                mSubFaceList.addAll(tagsModel2.getContext());

                break;

            case 1239:
                mRoomMessage = r;
                measureRemindDialog.setTitle(r, 1);
                measureRemindDialog.show();
                break;

        }
        ErrorUtils.errorCode(this, code);


    }

    /**
     * Only in edit or copy mode: finds the record's product by category id to set its category
     * child id, then sets the install buttons and layer row with the same industry rules the
     * product picker applies.
     */
    private void setInit() {
        if (measureBean.isEdit() || measureBean.isCopy()) {
            for (int i = 0; i < mProductList.size(); i++) {
                if (mProductList.get(i).getId().equals(measureBean.getCategoryId())) {
                    measureBean.setCategorySonId(mProductList.get(i).getIndustryId());
                }
            }
            if (measureBean.getCategorySonId().equals(Config.industryId)) {
                mRbInstallType.setVisibility(View.GONE);
                mRbInstallType5.setVisibility(View.VISIBLE);
                if (measureBean.getCategoryName().equals("罗马帘")) {
                    mLayoutLayer.setVisibility(View.VISIBLE);
                } else {
                    mLayoutLayer.setVisibility(View.GONE);
                }
                if (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘")) {
                    mRbInstallType.setVisibility(View.VISIBLE);
                    mRbInstallType5.setVisibility(View.GONE);
                }
            } else {
                mRbInstallType.setVisibility(View.VISIBLE);
                mRbInstallType5.setVisibility(View.GONE);
                if (measureBean.getCategoryName().contains("罗马杆"))
                    mRbInstallType5.setVisibility(View.VISIBLE);
                mLayoutLayer.setVisibility(View.VISIBLE);
            }
        }

    }
}
