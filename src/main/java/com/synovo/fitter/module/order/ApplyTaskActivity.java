/*
 * Drives the acceptance-request screen for one order. onCreate reads the order's flags from intent
 * extras, decides which form sections are visible, and calls the presenter. Media picked or shot
 * in onActivityResult lands in parallel lists that feed the upload grid, and SN codes are typed or
 * scanned into mListCode. The confirm button validates the form, compresses the pictures with
 * Tiny, and uploads pictures and then videos one at a time through the OSS client. It then calls
 * submitApply with the comma-joined URLs. Presenter replies arrive in resultSuccess, keyed by
 * request code, which stores the upload credentials or the watermark flag, starts the resend
 * countdown, or moves to the next screen.
 */
package com.synovo.fitter.module.order;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.udesk.UdeskSDKManager;
import cn.udesk.UdeskUtil;
import cn.udesk.camera.UdeskCameraActivity;
import cn.udesk.photoselect.PhotoSelectorActivity;
import cn.udesk.photoselect.PictureVideoPlayActivity;
import cn.udesk.photoselect.entity.LocalMedia;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.SelectPhotoDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.synovo.fitter.module.order.reward.ApplySuccessActivity;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.adapter.GridPictureUploadAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.OrderGoodsModel;
import com.synovo.publicmodel.dialog.showBigPictureDialog;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.BitmapUtils;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.cache.LogUtils;
import com.synovo.publicmodel.utils.cache.SerializerUtils;
import com.synovo.publicmodel.utils.checkClick;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import udesk.core.utils.UdeskUtils;

/**
 * As a MainView, the activity gets every presenter reply through resultSuccess or resultFailure
 * with a numeric request code. As the View.OnClickListener, it handles the seven sample tiles, the
 * add-SN-row link and the SN help link through one switch on view id.
 */
@CreatePresenter(OrderPresenter.class)
public class ApplyTaskActivity  extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements  MainView, View.OnClickListener {

    private static String TAG = "ApplyTaskActivity";

    /**
     * onCreate calls ViewFind.bind right after setContentView and before it touches any of these
     * annotated views, so none of them may be used earlier in the lifecycle.
     */
    @FieldView(R.id.grid_view)
    private GridView mGridImgs;
    @FieldView(R.id.grid_view_sn)
    private GridView mGridImgsSn;

    @FieldView(R.id.edit)
    private EditText mEditRemark;
    @FieldView(R.id.edit_code)
    private EditText mEditTextCode;
    @FieldView(R.id.btn_confirm)
    private Button mBtn;
    @FieldView(R.id.text_state)
    private TextView mTextState;
    @FieldView(R.id.tv_get_code)
    private TextView mTextOrderCode;
    @FieldView(R.id.tv_get_tel_code)
    private TextView mTextTelCode;
    @FieldView(R.id.tv_top_remark)
    private TextView mTextTopRemark;
    @FieldView(R.id.layout_code)
    private LinearLayout mLayoutCode;
    @FieldView(R.id.edit_price)
    private EditText mEditTextPrice;

    /**
     * The seven sample tiles map one-to-one, in order, onto picTempList indexes 0 to 6. Tiles 4
     * and 7 (indexes 3 and 6) show video thumbnails and open a player on click; the others open a
     * picture preview.
     */
    @FieldView(R.id.img_comment1)
    private SimpleDraweeView mImgDoya1;
    @FieldView(R.id.img_comment2)
    private SimpleDraweeView mImgDoya2;
    @FieldView(R.id.img_comment3)
    private SimpleDraweeView mImgDoya3;
    @FieldView(R.id.img_comment4)
    private SimpleDraweeView mImgDoya4;
    @FieldView(R.id.img_comment5)
    private SimpleDraweeView mImgDoya5;
    @FieldView(R.id.img_comment6)
    private SimpleDraweeView mImgDoya6;
    @FieldView(R.id.img_comment7)
    private SimpleDraweeView mImgDoya7;
    @FieldView(R.id.layout_photo)
    private LinearLayout mLayoutPhoto;
    @FieldView(R.id.layout_warter)
    private LinearLayout mLayoutWater;
    @FieldView(R.id.layout_window)
    private LinearLayout mLayoutWindow;
    @FieldView(R.id.rg_window_type)
    private RadioGroup mRgWindow;
    @FieldView(R.id.tv_water_time)
    private TextView mTvWaterTime;
    @FieldView(R.id.tv_water_date)
    private TextView mTvWaterDate;
    @FieldView(R.id.tv_water_lng)
    private TextView mTvWaterLng;
    @FieldView(R.id.tv_water_address)
    private TextView mTvWaterAddress;
    @FieldView(R.id.layout_doya_1)
    private LinearLayout mLayoutDoya1;
    @FieldView(R.id.layout_doya_2)
    private LinearLayout mLayoutDoya2;
    @FieldView(R.id.layout_qr_code)
    private LinearLayout mLayoutQRCode;
    @FieldView(R.id.tv_photo_remark)
    private TextView mTextPhotoRemark;
    @FieldView(R.id.lv_code_list)
    private ListView mListViewCode;
    @FieldView(R.id.tv_add_qr_code)
    private TextView mTvAddQrCode;
    @FieldView(R.id.layout_photo_sn)
    private LinearLayout mLayoutPhotoSn;
    @FieldView(R.id.tv_orb_remind)
    private TextView mTvOrbRemind;
    @FieldView(R.id.tv_qr_code)
    private TextView mTvQrCode;





    /**
     * Backs mGridImgs with mImgList. Its delete callback is onItemButtonDeleteListener, which also
     * keeps the upload and type lists in step.
     */
    private GridPictureUploadAdapter mImgagesAdapter;
    private GridPictureUploadAdapter mImgagesAdapterSn;

    private ChangeListener mChangeListener;
    /**
     * One entry per SN row. tv_add_qr_code caps it at 5, and a new row starts as an empty string,
     * which submitApply skips when joining the codes.
     */
    private List<String> mListCode = new ArrayList<>();
    /**
     * The EditText of the row whose scan icon was tapped last. It must be set before
     * CaptureActivity is started, because the REQUEST_CODE result writes straight into it.
     */
    private EditText mEditPos;
    private ApplyCodeAdapter mAdapter;
    private Uri photoUri;
    private Intent mIntent;
    Bundle bundle;

    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener;

    /**
     * Value 101 also serves the return from the app-settings screen opened by handlePermission, so
     * both launches share this result code.
     */
    private final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 101;
    private final int CAPTURE_IMAGE_SMALLVIDEO_ACTIVITY_REQUEST_CODE = 107;

    /**
     * Display list for the main grid: the bundled sample entries for isSmartCurtainBelong 1 or 2
     * come first, then the add tile, then user media in the order added. The click handler's
     * position arithmetic depends on this layout.
     */
    private ArrayList<String> mImgList;
    /**
     * Display list for the SN grid. Index 0 is always the add tile, which is why the SN grid
     * treats position 0 as "pick photos".
     */
    private ArrayList<String> mImgListSn;

    /**
     * From the "data" extra, defaulting to 0. A value of 0 or QX keeps the photo and code
     * sections, and the submit handler uses it to choose between remark-only and media-upload
     * flows.
     */
    private Integer mOrderServiceChildType;
    private String mOrderId;
    private int merchantPass;
    private int taobaoType;


    /**
     * URL prefix that is prepended to each uploaded object key. It stays null until the 1234 reply
     * arrives, and the submit handler refuses to upload while it is empty, because oss and
     * bucketName are set in the same place.
     */
    private String mFileUrl;

    /**
     * Built only in the 1234 branch of resultSuccess from the returned endpoint and temporary
     * credentials. upPic and upMp42 both call it.
     */
    private OSSClient oss;
    private String bucketName;
    /**
     * User-added media only, both pictures and videos, with no sample or add-tile entries. Count
     * checks and the full-size preview offset work on this list.
     */
    private ArrayList<String> mImgUpLoadList;
    /**
     * SN photo paths without the add tile. When non-empty, they are appended to the compression
     * list on submit and go out in the same URL string as the effect photos.
     */
    private ArrayList<String> mImgUpLoadListSn;
    private String remark;
    private String code;
    int codePos = 0;
    /**
     * Splits the user media by type. Pictures go through compression and upPic; videos are
     * uploaded raw by upMp42. The delete listener routes a removed path here by the "mp4"
     * substring.
     */
    private ArrayList<String> mImgListPicture = new ArrayList<String>();
    private ArrayList<String> mImgListVideo = new ArrayList<String>();
    private int wantedFlag;
    private float wantedMoney;
    private String specification;
    private boolean isShowPrice = false;
    int orderBusinessType;
    private String serviceIndustryName = "";
    private String companyNameShort = "";
    /**
     * The ClassCut thread counts this down and the runnables it posts read it to draw the label.
     * It is reset to 60 when a full run ends.
     */
    private int mTimerCount = 60;
    /**
     * Written only inside runnables that ClassCut posts to the main handler, and it drives whether
     * both code buttons are enabled.
     */
    private boolean isInTiming = false;
    private Handler handler = new Handler();
    private Thread mCutThread;
    /**
     * A single set of default Tiny options shared by every batch compression started from the
     * submit button.
     */
    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
    /**
     * From the "data8" extra. When non-empty, it is added to the compression list, so it is
     * compressed and uploaded along with the effect photos.
     */
    private String confirmUrl = "";
    private int isSmartCurtainBelong;
    /**
     * Set from the 1242 reply. It stays false until that reply arrives, so pictures added earlier
     * skip the watermark overlay.
     */
    private boolean isWater = false;
    /**
     * Preview images aligned by index with the sample entries at the head of mImgList, so tapping
     * sample n shows mTestList at position n.
     */
    private ArrayList<String> mTestList = new ArrayList<>();
    /**
     * Filled only when isSmartCurtainBelong is above 3. onClick indexes it for the sample tiles,
     * so those tiles must only be clickable on that path.
     */
    private List<String> picTempList;
    private List<OrderGoodsModel.OrderGoodsBean> mListShop =new ArrayList<>();
    private String orderNum;
    int telCodeCount = 0;
    private int customerScanEnabled;
    private final static int REQUEST_CODE = 12;
    private static final int REQUEST_CODE_PERMISSIONS = 101;
    public static final int REQUEST_PHOTO_SELECT = 103;
    private static final int REQUEST_SN_CODE = 13;
    /**
     * From the "data15" extra. A value of 0 turns off the minimum-photo check on submit.
     */
    int minPhotoCount = 0;
    /**
     * A reused one-element list, cleared and refilled before each sample-tile preview.
     */
    ArrayList<String> mInfoListTemp = new ArrayList<>();


    /**
     * Reads all extras first, because the visibility rules below depend on them. It shows the
     * loading dialog before the first presenter call. It builds the grid lists before attaching
     * adapters and listeners, and asks for storage and camera permissions last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_apply_task);
        ViewFind.bind(this);
        mTvTitle.setText("申请验收");

        // Missing int extras read as 0. Note that "data13" is read twice with the same result.
        mOrderId = getIntent().getStringExtra("id");
        mOrderServiceChildType = getIntent().getIntExtra("data", 0);

        merchantPass = getIntent().getIntExtra("data2", 0);
        wantedFlag = getIntent().getIntExtra("data3", 0);

        taobaoType = getIntent().getIntExtra("data12", 0);
        orderBusinessType = getIntent().getIntExtra("data13", 0);
        wantedMoney = getIntent().getFloatExtra("data4", 0);
        specification = getIntent().getStringExtra("data5");
        serviceIndustryName = getIntent().getStringExtra("data6");
        companyNameShort = getIntent().getStringExtra("data7");
        confirmUrl = getIntent().getStringExtra("data8");

        isSmartCurtainBelong = getIntent().getIntExtra("data9", 0);
        orderBusinessType = getIntent().getIntExtra("data13", 0);
        String province = getIntent().getStringExtra("data10");
        String addressDetail = getIntent().getStringExtra("data11");
        String stringExtra = getIntent().getStringExtra("data14");
        minPhotoCount = getIntent().getIntExtra("data15",0);
        customerScanEnabled = getIntent().getIntExtra("type3", 0);
        orderNum = getIntent().getStringExtra("type4");

        // Fills the watermark overlay with the current time and weekday-plus-time. The overlay
        // layout is later passed to CommonUtils.upLoadWater when isWater is true.
        mTvWaterTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.TIME_FORMAT2));
        mTvWaterDate.setText(TimeUtils.millisWeek3(System.currentTimeMillis())+TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.TIME_FORMAT2));
        mTvWaterLng.setText(stringExtra);
        // Shortens long addresses for the watermark. A 12-character detail shows its first 8
        // characters after the separator, while a detail of 9 characters or fewer is shown whole.
        if (addressDetail.length() > 9){
            mTvWaterAddress.setText(province+"·"+addressDetail.substring(0,8));
        }else {
            mTvWaterAddress.setText(province+"·"+addressDetail);
        }
        // An unchecked cast of the serialized "type2" extra.
        mListShop = (List<OrderGoodsModel.OrderGoodsBean>) getIntent().getSerializableExtra("type2");



        // Half the status-bar height. It is sent as navHeight in the web acceptance URL built in
        // the 1012 reply.
        mBarHeight = CommonUtils.getStatusBarHeight(mContext)/2;



        // The dialog opened here is closed by whichever of resultSuccess or resultFailure runs
        // first.
        showLoadingDialog("");
        getMvpPresenter().ossStsToken();

        if (isShowPrice){
            mLayoutCode.setVisibility(View.GONE);
            mEditTextPrice.setVisibility(View.VISIBLE);
            mTextState.setVisibility(View.GONE);
        }else {
            mLayoutCode.setVisibility(View.VISIBLE);
            mEditTextPrice.setVisibility(View.GONE);
        }

        // Child types other than 0 and QX hide the state text, the code section and the photo
        // section. The remaining checks in onCreate can still re-show or hide parts of these.
        if (mOrderServiceChildType > 0 && mOrderServiceChildType != AbkEnums.MeasureTypeEnum.QX.getValue()) {
            mTextState.setVisibility(View.GONE);
            mLayoutCode.setVisibility(View.GONE);
            mLayoutPhoto.setVisibility(View.GONE);


        }else {
            // After-sale and repeat orders get no reward banner; all others get one whose text
            // depends on the cached flag below.
            if (orderBusinessType == AbkEnums.OrderBusinessTypeEnum.AFTER.getValue() || orderBusinessType == AbkEnums.OrderBusinessTypeEnum.AGAIN.getValue()){
                mTextTopRemark.setVisibility(View.GONE);
            }else {
                mTextTopRemark.setVisibility(View.VISIBLE);

            }

            // Only the presence of the cached item for this order matters. Any non-null Boolean,
            // even false, selects the higher-reward text.
            Boolean booleanExist = SerializerUtils.read(SerializerUtils.getItemCacheName("ordercache/order_cache_item_", mOrderId), Boolean.class);
            if (booleanExist != null ){
                mTextTopRemark.setText("服务完成请业主验收，同时引导客户五星好评，五星好评+20字以上好评+3张安装效果图照片，奖励10-30元/单");
            }else {
                mTextTopRemark.setText("服务完成请业主验收，同时引导客户五星好评，客户五星好评+15字以上好评+1~2张效果图，奖励5元/单");
            }
        }
        //展示是否开启扫码
        if (customerScanEnabled == 1) {
            // For scan-enabled orders the code section is hidden. After a successful submit, the
            // 1012 reply sends these orders to the web acceptance page instead of the success
            // flow.
            mLayoutCode.setVisibility(View.GONE);
        }
        // Industry and companyNameShort substring checks adjust the photo hint and show the
        // QR-code section or the reminder text. serviceIndustryName must be non-empty to reach
        // them.
        if (!StringUtils.isStringEmpty(serviceIndustryName)){
            if (serviceIndustryName.contains("晾衣架") && companyNameShort.contains("绿米")){
                mLayoutQRCode.setVisibility(View.VISIBLE);
                mTextPhotoRemark.setText("上传完工照片和SN码照片");
            }
            if (serviceIndustryName.contains("晾衣架") && companyNameShort.contains("欧瑞博")){
                mTvOrbRemind.setVisibility(View.VISIBLE);
            }
            if (companyNameShort.contains("杜亚智能窗帘")){
                mTextPhotoRemark.setText("请上传产品运行视频或效果视频");
            }
        }

        //根据智能拉窗器清单展示布局
        if (isSmartCurtainBelong == 0){
            // This block runs after the industry checks, so for isSmartCurtainBelong 0, 1 or 2 its
            // hint replaces any text set above. For example, value 0 always ends with the generic
            // photo/video hint.
            mTextPhotoRemark.setText("上传效果照片/视频");
        }else if (isSmartCurtainBelong == 1){
            mTextPhotoRemark.setText("*请按实际安装窗户数量上传对应安装照片及轨道通电运行视频(不低于10秒)");
        }else if (isSmartCurtainBelong == 2){
            mTextPhotoRemark.setText("*请规范验收，整理好窗帘，按实际安装数量上传对应照片/视频，未整理窗帘扣除5元/单");
        }


        //根据杜亚拉窗器清单展示布局
        if (isSmartCurtainBelong>3){
            // Values above 3 replace the hint with sample layouts: 5 shows both rows, 6 only the
            // first and 7 only the second. Value 4 shows neither row but still loads the tiles.
            mTextPhotoRemark.setVisibility(View.GONE);
            if (isSmartCurtainBelong == 5){
                mLayoutDoya1.setVisibility(View.VISIBLE);
                mLayoutDoya2.setVisibility(View.VISIBLE);

            }else if (isSmartCurtainBelong == 6){
                mLayoutDoya1.setVisibility(View.VISIBLE);
            }else if (isSmartCurtainBelong == 7){
                mLayoutDoya2.setVisibility(View.VISIBLE);
            }


            // The order here is fixed by tile index and by onClick: indexes 3 and 6 are videos and
            // the rest are pictures.
            picTempList = new ArrayList<>();
            picTempList.add("https://static.example/assets/worker/2026/06/29/jpeg/ic_doya3.png");
            picTempList.add("https://static.example/assets/worker/2026/06/29/jpeg/ic_doya1.png");
            picTempList.add("https://static.example/assets/worker/2026/06/29/jpeg/ic_doya2.png");
            picTempList.add("https://static.example/assets/worker/2026/06/29/jpeg/ic_doya4.mp4");
            picTempList.add("https://static.example/assets/worker/2026/03/18/jpeg/ic_doya5.jpg");
            picTempList.add("https://static.example/assets/worker/2026/03/18/jpeg/ic_doya6.png");
            picTempList.add("https://static.example/assets/worker/2026/03/18/jpeg/ic_doya7.mp4");

            // Uses the cached thumbnail for the index-3 video if one exists. Otherwise it extracts
            // a frame, saves it, and uses the saved path, so later launches skip the extraction.
            String videoPath40 = picTempList.get(3);
            String videoPath;
            if(BitmapUtils.fileIsExitByUrl(mContext, "image", videoPath40)){

                videoPath = BitmapUtils.getPathByUrl(mContext,"image",videoPath40);
            }else {
                Bitmap bitmap = BitmapUtils.createVideoThumbnail(videoPath40, 1);
                videoPath = BitmapUtils.saveBitmap(mContext, videoPath40,bitmap);
            }
            String string40 = "file://" + videoPath;

            String videoPath70 = picTempList.get(6);
            String videoPath7;
            if(BitmapUtils.fileIsExitByUrl(mContext, "image", videoPath70)){

                videoPath7 = BitmapUtils.getPathByUrl(mContext,"image",videoPath70);
            }else {
                Bitmap bitmap7 = BitmapUtils.createVideoThumbnail(videoPath70, 1);
                videoPath7 = BitmapUtils.saveBitmap(mContext, videoPath70,bitmap7);
            }
            String string70 = "file://" + videoPath7;



            // Substitutes the two local thumbnail URIs at indexes 3 and 6 and passes the others
            // through as remote URLs. The switch then routes index i to tile i+1.
            for (int i = 0; i <picTempList.size() ; i++) {
                Uri uri;
                if  (i == 3){
                    uri = Uri.parse(string40);
                }else if (i == 6){
                    uri = Uri.parse(string70);
                }else {
                    uri = Uri.parse(picTempList.get(i));
                }

                switch (i) {
                    case 0:
                        mImgDoya1.setImageURI(uri);
                        break;
                    case 1:
                        mImgDoya2.setImageURI(uri);
                        break;
                    case 2:
                        mImgDoya3.setImageURI(uri);
                        break;
                    case 3:
                        mImgDoya4.setImageURI(uri);
                        break;
                    case 4:
                        mImgDoya5.setImageURI(uri);
                        break;
                    case 5:
                        mImgDoya6.setImageURI(uri);
                        break;
                    case 6:
                        mImgDoya7.setImageURI(uri);
                        break;
                    default:
                }

                // setAspectRatio(1) makes each tile square. Registering the activity as listener
                // routes taps into onClick.
                mImgDoya1.setAspectRatio(1);
                mImgDoya2.setAspectRatio(1);
                mImgDoya3.setAspectRatio(1);
                mImgDoya4.setAspectRatio(1);
                mImgDoya5.setAspectRatio(1);
                mImgDoya6.setAspectRatio(1);
                mImgDoya7.setAspectRatio(1);

                mImgDoya1.setOnClickListener(this);
                mImgDoya2.setOnClickListener(this);
                mImgDoya3.setOnClickListener(this);
                mImgDoya4.setOnClickListener(this);
                mImgDoya5.setOnClickListener(this);
                mImgDoya6.setOnClickListener(this);
                mImgDoya7.setOnClickListener(this);
            }
        }

        //验收时根据欧瑞博窗帘/晾衣架 展示SN码
        if (mOrderServiceChildType == AbkEnums.MeasureTypeEnum.INSTALL.getValue() && companyNameShort.contains("欧瑞博") && ((serviceIndustryName.contains("窗帘")) || serviceIndustryName.contains("晾衣架") )) {
            // Install orders matching these companyNameShort and industry terms show the SN photo
            // section. The submit handler repeats the same tests to require SN photos, so the two
            // sets of conditions must change together.
            mLayoutPhotoSn.setVisibility(View.VISIBLE);
        }
        //验收时根据海尔窗帘 展示SN码
        if (mOrderServiceChildType == AbkEnums.MeasureTypeEnum.INSTALL.getValue() && companyNameShort.contains("海尔") && (serviceIndustryName.contains("窗帘")) ) {
            mLayoutPhotoSn.setVisibility(View.VISIBLE);
        }

        // taobaoType 10 on an order that is neither after-sale nor repeat appears four times in
        // this file: here it hides the phone-code button, and it also makes the code required,
        // switches the code send, and switches the submit call.
        if (taobaoType == 10 && orderBusinessType != AbkEnums.OrderBusinessTypeEnum.AFTER.getValue() && orderBusinessType != AbkEnums.OrderBusinessTypeEnum.AGAIN.getValue()){
            mTextTelCode.setVisibility(View.GONE);
        }

        // Merchant-accepted orders hide the code section regardless of the earlier branches and
        // replace the state text.
        if (merchantPass == 1 ){
            mLayoutCode.setVisibility(View.GONE);
            mTextState.setText("该订单由商家验收、商家评价，请认真整理好窗帘，按要求拍好效果照片申请验收！");
        }

        mImgUpLoadList = new ArrayList<>();
        mImgList = new ArrayList<>();
        // Bundled samples come before the add tile: five for value 1 (the fifth stands for a
        // video) and four for value 2. mTestList holds one preview per picture sample.
        if (isSmartCurtainBelong == 1){
            mImgList.add("res:///" + R.mipmap.img_diandong1);
            mImgList.add("res:///" + R.mipmap.img_diandong2);
            mImgList.add("res:///" + R.mipmap.img_diandong3);
            mImgList.add("res:///" + R.mipmap.img_diandong4);
            mImgList.add("res:///" + R.mipmap.img_diandong5);

            mTestList.add("https://files.example/img_diandong1.png");
            mTestList.add("https://files.example/img_diandong2.png");
            mTestList.add("https://files.example/img_diandong3.png");
            mTestList.add("https://files.example/img_diandong4.png");
        }else if (isSmartCurtainBelong == 2){
            mImgList.add("res:///" + R.mipmap.img_shoudong1);
            mImgList.add("res:///" + R.mipmap.img_shoudong2);
            mImgList.add("res:///" + R.mipmap.img_shoudong3);
            mImgList.add("res:///" + R.mipmap.img_shoudong4);

            mTestList.add("https://files.example/img_shoudong1.png");
            mTestList.add("https://files.example/img_shoudong2.png");
            mTestList.add("https://files.example/img_shoudong3.png");
            mTestList.add("https://files.example/img_shoudong4.png");
        }

        // The add tile always follows the samples, so user media starts at position 6, 5 or 1
        // depending on isSmartCurtainBelong.
        mImgList.add("res:///" + R.drawable.ic_upload_add);

        mImgUpLoadListSn = new ArrayList<>();
        mImgListSn = new ArrayList<>();
        mImgListSn.add("res:///" + R.drawable.ic_upload_add);

        getMvpPresenter().getMerchantAcceptancePictureById(mOrderId);


        // Removes the tapped path from the display and upload lists and from the list for its
        // type, chosen by the "mp4" substring, then redraws the grid.
        onItemButtonDeleteListener = new GridPictureUploadAdapter.OnItemButtonClickListener() {
            @Override
            public void onClick(String text) {//删除
                mImgUpLoadList.remove(text);
                mImgList.remove(text);
                if (text.contains("mp4")){
                    mImgListVideo.remove(text);
                }else {
                    mImgListPicture.remove(text);
                }
                mImgagesAdapter.notifyDataSetChanged();
            }

        };

        mImgagesAdapter = new GridPictureUploadAdapter(ApplyTaskActivity.this, mImgList,true);
        mImgagesAdapter.setOnItemButtonClickLitener(onItemButtonDeleteListener);
        mGridImgs.setAdapter(mImgagesAdapter);


        mGridImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Taps resolve in this order: the add tile opens the camera-or-gallery chooser,
                // the fifth electric sample plays its video, other res entries preview mTestList,
                // and anything else previews user media.
                if (mImgList.get(position).equals("res:///" + R.drawable.ic_upload_add)) {
                    //添加照片
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String str) {
                            // The chooser reports "1" for the camera path through takePhoto and
                            // "2" for the gallery selector, whose result comes back as
                            // REQUEST_PHOTO_SELECT.
                            if (str.equals("1")) {
                                takePhoto();
                            } else if (str.equals("2")) {
                                Intent intent = new Intent();

                                intent.setClass(mContext, PhotoSelectorActivity.class);

                                startActivityForResult(intent, REQUEST_PHOTO_SELECT);
                            }
                        }
                    };

                    SelectPhotoDialog selectPhotoDialog = new SelectPhotoDialog(mContext,mChangeListener);
                    selectPhotoDialog.show();
                } else if (mImgList.get(position).equals("res:///" + R.mipmap.img_diandong5)) {
                    Intent intent = new Intent();

                    intent.setClass(mContext, PictureVideoPlayActivity.class);
                    Bundle videoBundle = new Bundle();
                    videoBundle.putString("udeskkeyVideoPath", "https://files.example/img_diandong5.mp4");
                    intent.putExtras(videoBundle);
                    mContext.startActivity(intent);
                } else if (mImgList.get(position).contains("res:///")) {
                    showBigPictureDialog showBigPictureDialog = new showBigPictureDialog(mContext,mTestList,position);
                    showBigPictureDialog.show();
                }else {
                    // Converts a grid position into an mImgUpLoadList index by skipping the
                    // samples and the add tile. For example, with value 1 the first user item sits
                    // at position 6 and maps to index 0; with no samples, position 1 maps to index
                    // 0.
                    int num = 1 ;
                    if (isSmartCurtainBelong == 1){
                        num = 6;
                    }else if (isSmartCurtainBelong == 2){
                        num = 5;
                    }

                    showBigPictureDialog showBigPictureDialog = new showBigPictureDialog(mContext,mImgUpLoadList,position-num);
                    showBigPictureDialog.show();
                }


            }
        });

        mImgagesAdapterSn = new GridPictureUploadAdapter(ApplyTaskActivity.this, mImgListSn,false);
        mGridImgsSn.setAdapter(mImgagesAdapterSn);

        // SN code rows: typed codes land in mListCode through saveEditData, a scanned one through
        // mEditPos in onActivityResult; the delete icon drops its row.
        mAdapter = new ApplyCodeAdapter(mContext, mListCode);
        mListViewCode.setAdapter(mAdapter);
        // Type 0 deletes the row at position; any other type remembers that row's EditText and
        // starts the scanner with REQUEST_CODE.
        mAdapter.setOnItemButtonClickLitener((position, type, editText) -> {
            if (type == 0) {
                mListCode.remove(position);
                mAdapter.notifyDataSetChanged();
            } else {
                mEditPos = editText;
                startActivityForResult(new Intent(mContext, CaptureActivity.class), REQUEST_CODE);
            }
        });
        mTvAddQrCode.setOnClickListener(this);
        mTvQrCode.setOnClickListener(this);

        mGridImgsSn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only the add tile at position 0 reacts; taps on SN photos do nothing.
                if (position == 0) {

                        Intent intent1 = new Intent();
                        intent1.setClass(mContext, PhotoSelectorActivity.class);
                        startActivityForResult(intent1, REQUEST_SN_CODE );
                    }
                }

        });

        // Validation runs top to bottom and the first failing rule shows a message and stops. Only
        // a fully valid form reaches compression, upload and submitApply.
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkClick.isClickEvent()){
                return;
            }
                remark = mEditRemark.getText().toString();
                code = mEditTextCode.getText().toString();
                // For the taobaoType 10 non-after-sale, non-repeat case, an empty completion code
                // blocks submission before any other check.
                if (taobaoType == 10 && orderBusinessType != AbkEnums.OrderBusinessTypeEnum.AFTER.getValue() && orderBusinessType != AbkEnums.OrderBusinessTypeEnum.AGAIN.getValue() && StringUtils.isStringEmpty(code)) {
                    ToastUtils.toast(mContext, "请输入完工码");
                } else {
                    // These child types submit only the remark, with no media and no SN codes, so
                    // the photo and upload checks below do not apply to them.
                    if (mOrderServiceChildType == AbkEnums.MeasureTypeEnum.NORMEL.getValue() || mOrderServiceChildType == AbkEnums.MeasureTypeEnum.ALL.getValue() || mOrderServiceChildType == AbkEnums.MeasureTypeEnum.TMALL.getValue() || mOrderServiceChildType == AbkEnums.MeasureTypeEnum.YT.getValue()) {

                        if (StringUtils.isStringEmpty(remark)) {
                            ToastUtils.toast(mContext, R.string.is_null);
                            return;
                        }else {
                            getMvpPresenter().applyForCode(mOrderId,remark,"",code,mOrderServiceChildType,"");
                        }

                    } else {

                        // For the clothes-rack industry with this companyNameShort, at least one
                        // video is required even if pictures exist.
                        if (serviceIndustryName.contains("晾衣架") && companyNameShort.contains("欧瑞博") && mImgListVideo.size() == 0 ){
                            ToastUtils.toast(mContext,"请上传上升运行视频");
                            return;
                        }else if (!StringUtils.isStringEmpty(serviceIndustryName) && !serviceIndustryName.contains("墙纸墙布")) {
                            // Any non-empty industry other than the wallpaper term needs at least
                            // one media item. Videos count here because mImgUpLoadList holds both
                            // types.
                            if (mImgUpLoadList.size() == 0) {
                                ToastUtils.toast(mContext, "请上传图片");
                                return;
                            }else if (serviceIndustryName.contains("窗帘") && (orderBusinessType != AbkEnums.OrderBusinessTypeEnum.AFTER.getValue() && orderBusinessType != AbkEnums.OrderBusinessTypeEnum.AGAIN.getValue()) && minPhotoCount != 0 && mImgUpLoadList.size() < minPhotoCount){
                                mChangeListener = new ChangeListener() {
                                    @Override
                                    public void refreshString(String hopeNum) {
                                    }
                                };

                                CustomDialog customDialog1 = new CustomDialog(mContext, "验收照片和安装数量不一致", "请严格按照现场实际安装数量上传对应的窗户照片数量，否则将影响验收质量", "", "我知道了", mChangeListener);
                                customDialog1.show();
                                return;

                            }else if (mImgUpLoadList.size() > 100) {
                                ToastUtils.toast(mContext, "图片不能超过100张");
                                return;
                            } else {
                                // For value 1, both a video and a picture must be present; the
                                // combined count alone is not enough.
                                if (isSmartCurtainBelong == 1){
                                    if (mImgListVideo.size() == 0){
                                        ToastUtils.toast(mContext,"请上传产品运行视频或效果视频");
                                        return;
                                    }

                                    if (mImgListPicture.size() == 0){
                                        ToastUtils.toast(mContext,"请上传图片");
                                        return;
                                    }
                                }

                            }
                        }
                        // An empty mFileUrl means the credential reply has not arrived, and oss
                        // would not exist yet, so the upload is refused here.
                        if (StringUtils.isStringEmpty(mFileUrl)) {
                            ToastUtils.toast(mContext, R.string.upload_fail);
                            return;
                        }

                        // Requires SN photos for the same install-order company and industry
                        // combinations that made the SN section visible in onCreate.
                        if (mOrderServiceChildType == AbkEnums.MeasureTypeEnum.INSTALL.getValue() && companyNameShort.contains("欧瑞博")
                                && ((serviceIndustryName.contains("窗帘")) || serviceIndustryName.contains("晾衣架") )&& mImgUpLoadListSn.size() == 0) {
                            ToastUtils.toast(mContext, "请上传SN码照片");
                            return;
                        }
                        //验收时根据海尔窗帘 校验SN码照片
                        if (mOrderServiceChildType == AbkEnums.MeasureTypeEnum.INSTALL.getValue() && companyNameShort.contains("海尔")
                                &&(serviceIndustryName.contains("窗帘"))&& mImgUpLoadListSn.size() == 0) {
                            ToastUtils.toast(mContext, "请上传SN码照片");
                            return;
                        }

                        // The dialog stays up through compression and uploads. It is closed by a
                        // compression or upload failure, after the last picture upload, or by the
                        // presenter reply.
                        showLoadingDialog("");
                        // The confirm URL and the SN photos go into a copy of mImgListPicture just
                        // before compression, so they are compressed and uploaded with the effect
                        // photos and end up in the same URL string.
                        ArrayList<String> picList = new ArrayList<>(mImgListPicture);
                        if (!StringUtils.isStringEmpty(confirmUrl)){
                            picList.add(confirmUrl);
                        }

                        if (mImgUpLoadListSn.size() > 0){
                            picList.addAll(mImgUpLoadListSn);

                        }

                        // With nothing to compress, the flow skips Tiny: it submits directly when
                        // there are no videos, or goes straight to the video uploads when videos
                        // exist.
                        if (picList.size() == 0 && mImgListVideo.size() == 0) {
                            submitApply("");
                        } else if (picList.size() == 0) {
                            upMp42(mImgListVideo, 0, "");
                        }else {
                            String[] originPath = new String[picList.size()];

                            Tiny.getInstance().source(picList.toArray(originPath)).batchAsFile().withOptions(options)
                                    .batchCompress(new FileBatchCallback() {
                                        @Override
                                        public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                                            // On failure nothing is uploaded and the user must tap
                                            // submit again.
                                            if (!isSuccess) {
                                                hideLoadingDialog();
                                                ToastUtils.toast(mContext, "图片压缩失败,请重试");
                                                return;
                                            }

                                            // The compressed paths keep the order of picList, so
                                            // uploads and the resulting URL string follow that
                                            // order.
                                            List<String> mImgListPictureCompress = new ArrayList<>();
                                            for (int i = 0; i <outfile.length; i++) {
                                                mImgListPictureCompress.add(outfile[i]);
                                            }


                                            upPic(mImgListPictureCompress, 0, "",0);
                                        }
                                    });
                        }
                    }
                }
            }
        });

        // Both code buttons share one timestamp in AppPreference, which is written only on the
        // 1013 reply. A tap within 60000 ms of the last successful send is refused with a toast.
        mTextOrderCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkClick.isClickEvent()){
                    return;
                }

                long lastTime = AppPreference.getCodeTime(mContext);
                long currentTime = System.currentTimeMillis();


                if (currentTime-lastTime < 60000){
                    ToastUtils.toast(mContext, "完工码发送过于频繁,请60秒后重试!");
                }else {
                    telCodeCount = 1;
                    // The same taobaoType 10 condition picks sendTaobaoCode; any other order uses
                    // sendCode with mode 1.
                    if (taobaoType == 10 && orderBusinessType != AbkEnums.OrderBusinessTypeEnum.AFTER.getValue() && orderBusinessType != AbkEnums.OrderBusinessTypeEnum.AGAIN.getValue()) {
                        getMvpPresenter().sendTaobaoCode(mOrderId);
                    } else {
                        getMvpPresenter().sendCode(mOrderId,1);
                    }
                }




            }
        });
        // Phone delivery uses the same 60-second window, then asks for confirmation in a dialog
        // before calling sendCode with mode 2.
        mTextTelCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkClick.isClickEvent()){
                    return;
                }

                long lastTimeTel = AppPreference.getCodeTime(mContext);
                long currentTimeTel = System.currentTimeMillis();

                if (currentTimeTel-lastTimeTel < 60000){
                    ToastUtils.toast(mContext, "完工码获取过于频繁,请60秒后重试!");
                }else {
                    //二次弹框提示
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String type) {
                            // The dialog callback sends the code only when it reports a non-empty
                            // string.
                            if (!StringUtils.isStringEmpty(type)) {
                                getMvpPresenter().sendCode(mOrderId,2);
                            }
                        }
                    };

                    CustomDialog customDialog = new CustomDialog(mContext, "友情提示", "我们将以电话的方式告诉业主，订单完工码，请注意让业主接听！！！", "取消", "确定", mChangeListener);
                    customDialog.show();
                }


            }
        });


        //  判断是否在6.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //  判断是否已经赋予权限
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            // All three permissions are requested together as soon as any one of them is missing.
            // The return only ends onCreate, which has no steps after this loop.
            for (String str : permissions) {
                if (this.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    //如果没有授予该权限，就去提示用戶请求
                    requestPermissions(permissions, REQUEST_CODE_PERMISSIONS);
                    return;
                }
            }
        }


    }
    int mBarHeight;
  //提示是否需要设置权限弹窗
    private void handlePermission(){
        // Explains that storage access is needed. It either opens this app's settings page or, if
        // the user cancels, closes the screen.
        AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("提示").setMessage("应用需要添加读写存储权限，不授权将无法上传图片！")
                .setPositiveButton("去添加权限", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {

                        // The package URI scopes the settings page to this app.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        finish();
                    }
                }).show();
    }
    /**
     * A grant result of -1 is PERMISSION_DENIED. Any denial opens the explanation dialog once,
     * even if several permissions were refused.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for(int i = 0; i < grantResults.length; i++){
            if (grantResults[i] == -1) {
                handlePermission();
                break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_qr_code://添加SN码
                // Five SN rows at most; each new row starts empty and is filled by typing or
                // scanning.
                if(mListCode.size()>=5){
                    ToastUtils.toast(mContext, "SN编码不能超过5个");
                }else {
                    mListCode.add("");
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.img_comment1:
                // The preview gets a one-item list with only the tapped sample, so it shows that
                // picture alone at position 0.
                mInfoListTemp.clear();
                mInfoListTemp.add(picTempList.get(0));
                showBigPictureDialog showBigPictureDialog = new showBigPictureDialog(mContext,mInfoListTemp,0);
                showBigPictureDialog.show();
                break;
            case R.id.img_comment2:
                mInfoListTemp.clear();
                mInfoListTemp.add(picTempList.get(1));
                showBigPictureDialog showBigPictureDialog2 = new showBigPictureDialog(mContext,mInfoListTemp,0);
                showBigPictureDialog2.show();
                break;
            case R.id.img_comment3:
                mInfoListTemp.clear();
                mInfoListTemp.add(picTempList.get(2));
                showBigPictureDialog showBigPictureDialog3 = new showBigPictureDialog(mContext,mInfoListTemp,0);
                showBigPictureDialog3.show();
                break;
            case R.id.img_comment4:
                // Video samples open the player with the remote video URL, not with the local
                // thumbnail shown on the tile.
                mIntent = new Intent();

                mIntent.setClass(mContext,PictureVideoPlayActivity.class);
                bundle = new Bundle();
                bundle.putString("udeskkeyVideoPath", picTempList.get(3));
                mIntent.putExtras(bundle);
                startActivity(mIntent);
                break;
            case R.id.img_comment5:
                mInfoListTemp.clear();
                mInfoListTemp.add(picTempList.get(4));
                showBigPictureDialog showBigPictureDialog5 = new showBigPictureDialog(mContext,mInfoListTemp,0);
                showBigPictureDialog5.show();
                break;
            case R.id.img_comment6:
                mInfoListTemp.clear();
                mInfoListTemp.add(picTempList.get(5));
                showBigPictureDialog showBigPictureDialog6 = new showBigPictureDialog(mContext,mInfoListTemp,0);
                showBigPictureDialog6.show();
                break;
            case R.id.img_comment7:
                mIntent = new Intent();

                mIntent.setClass(mContext,PictureVideoPlayActivity.class);
                bundle = new Bundle();
                bundle.putString("udeskkeyVideoPath", picTempList.get(6));
                mIntent.putExtras(bundle);
                startActivity(mIntent);
                break;
            case R.id.tv_qr_code://SN备注
                // The help image depends only on whether the industry contains the clothes-rack
                // term.
                ArrayList<String> list = new ArrayList<>();
                if (serviceIndustryName.contains("晾衣架")){
                    list.add("https://files.example/sn_remark_lyj.png");
                }else {
                    list.add("https://files.example/sn_remark_zns.png");
                }

                showBigPictureDialog showBigPictureDialog4 = new showBigPictureDialog(mContext,list,0);
                showBigPictureDialog4.show();
                break;
            default:
                break;
        }
    }

    //动态设置验证码获取时间

    private void setVerifyCodeTime(int time){

        // A time of 0 restores the push-code label; any other value is formatted into the
        // countdown string resource.
        if (time == 0){
            mTextOrderCode.setText("推送完工码给业主");
        }else {
            String format = String.format(getString(R.string.vefity_code_timer), time);
            mTextOrderCode.setText(format);
        }

    }

    /**
     * 获取验证码是时延时计时任务
     */
    class ClassCut implements Runnable{
        /**
         * Runs on mCutThread. Each pass decrements the count, posts a UI update that disables both
         * buttons and shows the new value, then sleeps about one second. Starting from 60, the
         * posts show 59 down to 0, so the 0 post restores the label.
         */
        @Override
        public void run() {
            while (mTimerCount > 0){
                --mTimerCount;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        isInTiming = true;
                        mTextOrderCode.setEnabled(!isInTiming);
                        mTextTelCode.setEnabled(!isInTiming);
                        setVerifyCodeTime(mTimerCount); //提示UI更新
                    }
                });

                try {
                    // 1s执行一次
                    Thread.sleep(1000);

                } catch (InterruptedException e) {
                    // An interrupt, as sent by onDestroy, ends the loop without posting the
                    // re-enable runnable and without resetting mTimerCount.
                    e.printStackTrace();
                    return;
                }
            }
            // After the loop, this post re-enables both buttons. The counter is reset to 60 for
            // the next run right after posting.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    isInTiming = false;
                    mTextOrderCode.setEnabled(!isInTiming );
                    mTextTelCode.setEnabled(!isInTiming );
                }
            });

            mTimerCount = 60;
        }
    }


    /**
     * Only RESULT_OK results are handled, and each request code feeds a different list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PHOTO_SELECT) {
                // The selector returns its picks in a bundle; if the bundle is missing, nothing is
                // added.
                Bundle bundle = data.getBundleExtra("udesk_send_bundle");
                if (bundle != null) {
                    ArrayList<LocalMedia> sendPhotoPaths = bundle.getParcelableArrayList("udesk_send_photo");


                    for (LocalMedia lm : sendPhotoPaths) {
                        // isPictureType returns 2 for video and 1 for picture. Other types are
                        // dropped.
                        int pictureType = UdeskUtil.isPictureType(lm.getPictureType());
                        if (pictureType == 2) {
                            // Durations are in milliseconds, in line with the 10-second toast. A
                            // video is kept only if its duration is from 10000 to 100000
                            // inclusive. For example, a 9500 ms clip is refused.
                            if (lm.getDuration() > 100000){
                                UdeskUtils.showToast(getApplicationContext(), "视频太长,暂不支持");
                            }else if (lm.getDuration() < 10000){
                                UdeskUtils.showToast(getApplicationContext(), "视频不能低于10秒");
                            }else {
                                mImgListVideo.add(lm.getPath());
                                mImgList.add(lm.getPath());
                                mImgUpLoadList.add(lm.getPath());

                            }

                        } else if (pictureType == 1) {
                            if (isWater){
                            // The watermark is applied off the main thread, so the result is added
                            // in onNext after the notify at the end of this loop. The grid is
                            // therefore redrawn again in onNext, and watermarked items can land
                            // after non-video picks made in the same batch.
                            CommonUtils.upLoadWater(mContext,lm.getPath(),mLayoutWater).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {
                                    Log.i(TAG, "onCompleted");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.i(TAG, String.valueOf(e.getMessage()));
                                }

                                @Override
                                public void onNext(final String msg) {
                                    mImgList.add(msg);
                                    mImgUpLoadList.add(msg);
                                    mImgListPicture.add(msg);
                                    Log.d(TAG, msg);
                                    mImgagesAdapter.notifyDataSetChanged();
                                }
                            });
                            }else {
                                mImgList.add(lm.getPath());
                                mImgUpLoadList.add(lm.getPath());
                                mImgListPicture.add(lm.getPath());
                            }
                        }
                    }
                    mImgagesAdapter.notifyDataSetChanged();
                }


            } else if (requestCode == REQUEST_SN_CODE) {

                Bundle bundle = data.getBundleExtra("udesk_send_bundle");
                if (bundle != null) {
                    ArrayList<LocalMedia> sendPhotoPaths = bundle.getParcelableArrayList("udesk_send_photo");

                    for (LocalMedia lm : sendPhotoPaths) {

                        int pictureType = UdeskUtil.isPictureType(lm.getPictureType());
                        if (pictureType == 2) {
                            // The SN grid takes pictures only; videos are refused with a toast.
                            UdeskUtils.showToast(getApplicationContext(), "暂不支持视频");
                        } else if (pictureType == 1) {
                            mImgListSn.add(lm.getPath());
                            mImgUpLoadListSn.add(lm.getPath());
                        }
                    }
                    mImgagesAdapterSn.notifyDataSetChanged();
                }

            }else if (requestCode == CAPTURE_IMAGE_SMALLVIDEO_ACTIVITY_REQUEST_CODE || requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && cameraFile != null) {
                //录制短视频
                Bundle bundle = requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE ? new Bundle() : data.getBundleExtra("udesk_send_bundle");
                // The camera screen returns either a video path or, when that is empty, a still
                // picture under "bitmap_data"; the system camera's still is cameraFile. Stills
                // follow the same watermark rule as gallery pictures.
                String videoPath = bundle.getString("udeskkeyVideoPath");
                // Because && binds tighter than ||, result 107 always enters this branch, while
                // 101 enters only when cameraFile is set. For 101 the fresh Bundle has no video
                // path, so the still-image branch runs with cameraFile.
                if (StringUtils.isStringEmpty(videoPath)) {
                    String bitmapPath = requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE ? cameraFile.getAbsolutePath() : bundle.getString("bitmap_data");
                    if (isWater) {
                        CommonUtils.upLoadWater(mContext,bitmapPath,mLayoutWater).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                Log.i(TAG, "onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i(TAG, String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onNext(final String msg) {
                                mImgListPicture.add(msg);
                                mImgList.add(msg);
                                mImgUpLoadList.add(msg);
                                Log.d(TAG, msg);
                                mImgagesAdapter.notifyDataSetChanged();
                            }
                        });
                    }else {
                        mImgListPicture.add(bitmapPath);
                        mImgList.add(bitmapPath);
                        mImgUpLoadList.add(bitmapPath);
                        Log.d(TAG, bitmapPath);
                        mImgagesAdapter.notifyDataSetChanged();
                    }
                } else {

                    // Recorded videos skip the duration check that gallery videos go through.
                    mImgListVideo.add(videoPath);
                    mImgList.add(videoPath);
                    mImgUpLoadList.add(videoPath);
                    Log.d(TAG, videoPath);
                    mImgagesAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == REQUEST_CODE) {
                // The scanned text is written into the remembered row; mEditPos must still point
                // at that row.
                String scanResult = data.getStringExtra("codedContent");
                LogUtils.d(TAG, "scanResult = %s", scanResult);

                mEditPos.setText(scanResult);
            }
        }

    }

    /**
     * Replaces the code at an existing row index; it never grows the list. pos must be within 0
     * and mListCode.size()-1.
     */
    public void saveEditData(int pos, String str) {
        mListCode.set(pos, str);
    }

    /**
     * Interrupting the countdown makes its sleep throw and the thread return. Clearing the handler
     * drops UI updates already posted, so neither touches views after destroy.
     */
    @Override
    protected void onDestroy() {
        if (mCutThread != null) {
            mCutThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }


    /**
     * Closes the dialog first, then branches on request code: 1012 submit succeeded, 1234 upload
     * credentials arrived, 1013 code sent, 1242 watermark flag arrived. Other codes only close the
     * dialog.
     */
    @Override
    public void resultSuccess(Object o, int requestCode) {
        hideLoadingDialog();
        switch (requestCode) {
            case 1012:
                if (customerScanEnabled == 1 ){
                    mIntent = new Intent(mContext, WebViewActivity.class);
                    try {
                        // The token is URL-encoded before being placed in the query string; the
                        // order id, half status-bar height and order number follow as plain
                        // values.
                        mIntent.putExtra("data", Config.orderAcceptance + URLEncoder.encode(Config.getsToken(), "utf-8") + "&orderDetailsId=" + mOrderId +"&navHeight="+ mBarHeight +"&orderNum="+orderNum);
                        startActivity(mIntent);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    finish();
                }else {
                    Config.setShowOrderNext(1);
                    // Submissions with any video go to the success screen with "data3" set.
                    // Otherwise an empty completion code just toasts and finishes, and a typed
                    // code with wantedFlag 1 opens the reward success screen with the amount and
                    // specification.
                    if (mImgListVideo.size() != 0 ) {
                        Intent intent = new Intent(mContext, ApplySuccessActivity.class);
                        intent.putExtra("data3", true );
                        startActivity(intent);
                        finish();
                    } else {


                        if (StringUtils.isStringEmpty(mEditTextCode.getText().toString())){
                            ToastUtils.toast(mContext, "提交成功!");
                        }else {
                            if (wantedFlag == 1){
                                Intent intent = new Intent(mContext, ApplySuccessActivity.class);
                                intent.putExtra("id", mOrderId );
                                intent.putExtra("data", wantedMoney);
                                intent.putExtra("data2", specification);

                                if (mImgListVideo.size() != 0 ){
                                    intent.putExtra("data3", true );
                                }

                                startActivity(intent);
                                finish();
                                return;
                            }else {
                                ToastUtils.toast(mContext, "验收成功!");
                            }


                        }
                        finish();
                    }
                }
                break;

            case 1234:
                CommentBean bean12 = (CommentBean) o;
                // Every value is read from the same FileBean. mFileUrl and bucketName are stored
                // for the upload methods, and the three credential parts build an STS provider for
                // a new OSSClient.
                mFileUrl = ((FileModel.FileBean)bean12.getContext()).getFileUrl();
                bucketName = ((FileModel.FileBean)bean12.getContext()).getBucket();
                //获取endpoint
                String endpoint = ((FileModel.FileBean)bean12.getContext()).getEndpoint();
                String AccessKeyId = ((FileModel.FileBean)bean12.getContext()).getAccessKeyId();
                String AccessKeySecret = ((FileModel.FileBean)bean12.getContext()).getAccessKeySecret();
                String SecurityToken = ((FileModel.FileBean)bean12.getContext()).getSecurityToken();

                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId, AccessKeySecret, SecurityToken);


                oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);

                break;
            case 1013:
                // Records the send time that both code buttons check, then starts a fresh
                // countdown thread.
                AppPreference.setCodeTime(mContext,System.currentTimeMillis());
                mCutThread = new Thread(new ClassCut());
                mCutThread.start();
                break;
            case 1242:

                CommentBean bean = (CommentBean) o;
               // Turning the watermark off also hides the overlay layout; nothing re-shows it when
               // the flag is true.
               isWater = ((boolean) bean.getContext());
                if (!isWater){
                    mLayoutWater.setVisibility(View.GONE);
                }



                break;
            default:
                break;
        }
    }

    /**
     * Closes the dialog, shows the server message, and lets ErrorUtils handle the error code.
     */
    @Override
    public void resultFailure(String errorMsg, String errorCode, int requestCode) {
        hideLoadingDialog();
        ToastUtils.toast(mContext,errorMsg);
        ErrorUtils.errorCode(this, errorCode);
    }

    /**
     * Uploads the i-th entry of the passed list (which shadows the field of the same name), then
     * recurses from onSuccess. The list must be non-empty and i a valid index.
     */
    private void upPic(List<String> mImgListPicture, int i,String urls,int flag) {

        String pic40="";
        // Entries containing "mp4" keep their file name after a random UUID under an mp4 folder.
        // All others get a random UUID name with .png under a jpeg folder, both within a date
        // folder, so repeated names never collide.
        if (mImgListPicture.get(i).contains("mp4")){
            String fileName = UdeskUtil.getFileName(mImgListPicture.get(i));
            String timeDate = TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.DATE_FORMAT2);
            pic40 = "worker/"+timeDate+"/mp4/"+ UUID.randomUUID().toString()+"_"+fileName;
        }else {
            String timeDate = TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.DATE_FORMAT2);

            pic40 = "worker/"+timeDate+"/jpeg/"+ UUID.randomUUID().toString()+".png";

        }
        //构造上传请求
        PutObjectRequest put40 = new PutObjectRequest(bucketName, pic40, mImgListPicture.get(i));

        put40.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }



        });


        oss.asyncPutObject(put40, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                // Appends the prefixed key and a comma. For example, with keys k1 and k2 the
                // string grows to "Uk1," and then "Uk1,Uk2,", where U is mFileUrl.
                String s = urls +mFileUrl + request.getObjectKey()+",";
                Log.d("UploadSuccess ", s );
                if(i < mImgListPicture.size()-1){
                    upPic(mImgListPicture,i+1,s,0);
                }else {

                        // Strips the trailing comma, giving "Uk1,Uk2". When videos follow, the
                        // comma is added back so upMp42 can keep appending.
                        String s2 = s.substring(0,s.length()-1);
                        Log.i(TAG,s2);
                        hideLoadingDialog();

                        if (mImgListVideo.size() == 0){
                            submitApply(s2);
                        }else {
                            upMp42(mImgListVideo,0,s2+",");
                        }

                }
            }

            // A failure ends the chain: later files are not uploaded and submitApply is not
            // called.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                hideLoadingDialog();
                ToastUtils.toast(mContext, "网络异常,上传失败!请重试");
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });


    }


    /**
     * Uploads the videos one at a time. Each URL is built from its object key before that upload
     * completes, and the next call, or the submit after the last video, comes from onSuccess.
     * The list must not be empty, because get(0) runs unconditionally. urls
     * carries any picture URLs from upPic, already ending in a comma.
     */
    private void upMp42(List<String> mImgListPicture, int i, String urls) {
        //构造上传请求

        String fileName = UdeskUtil.getFileName(mImgListPicture.get(i));
        // Uses the same key layout as video entries in upPic: a date folder, an mp4 folder, and a
        // UUID prefix before the original file name.
        String timeDate = TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.DATE_FORMAT2);
        String pic40 ="worker/"+timeDate+"/mp4/"+ UUID.randomUUID().toString()+"_"+fileName;
        // Appends the URL for this video before its upload starts. Each recursive call passes the
        // longer string forward, so onSuccess can submit it without reading the object key.
        String s = urls +mFileUrl+pic40 +",";

        PutObjectRequest put40 = new PutObjectRequest(bucketName, pic40, mImgListPicture.get(i));


        put40.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }



        });



        oss.asyncPutObject(put40, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("UploadSuccess ", mFileUrl + request.getObjectKey());
                // A failing upload only shows a toast, so the submit runs only after every upload
                // has succeeded.
                if(i < mImgListPicture.size()-1){
                    upMp42(mImgListPicture,i+1,s);
                }else {
                    submitApply(s.substring(0,s.length()-1));
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                hideLoadingDialog();
                ToastUtils.toast(mContext, "网络异常,上传失败!请重试");
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });

    }

    /**
     * Submits the form with the given comma-joined URLs and the non-empty SN codes.
     */
    private void submitApply(String urls) {
        // Joins the non-empty SN codes. For example, ["A", "", "B"] becomes "A,B," and then "A,B"
        // after the last character is cut. All-empty rows give an empty string.
        String codeInfo = "";
        for (int j = 0; j <mListCode.size() ; j++) {
            if (!StringUtils.isStringEmpty(mListCode.get(j))){
                codeInfo = codeInfo + mListCode.get(j)+",";
            }
        }
        if(!StringUtils.isStringEmpty(codeInfo)){
            codeInfo =  codeInfo.substring(0,codeInfo.length()-1);
        }

        // The same taobaoType 10 non-after-sale, non-repeat condition chooses
        // applyTaobaoForNormal; every other order goes through applyForCode with the same
        // arguments.
        if (taobaoType == 10 && orderBusinessType != AbkEnums.OrderBusinessTypeEnum.AFTER.getValue() && orderBusinessType != AbkEnums.OrderBusinessTypeEnum.AGAIN.getValue()){
            getMvpPresenter().applyTaobaoForNormal(mOrderId,remark,urls,code,mOrderServiceChildType,codeInfo);
        }else {
            getMvpPresenter().applyForCode(mOrderId,remark,urls,code,mOrderServiceChildType,codeInfo);
        }
    }

    /**
     * The output file for the system camera. The 101 result branch uses it as the picture path and
     * requires it to be non-null.
     */
    private File cameraFile;

    /**
     * Uses the Udesk camera screen (request 107) when running on LOLLIPOP or later with the SDK's
     * small-video option on. Otherwise it uses the system camera writing into cameraFile (request
     * 101).
     */
    private void takePhoto() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && UdeskSDKManager.getInstance().getUdeskConfig().isUseSmallVideo) {
                Intent smallVideoIntent = new Intent();

                smallVideoIntent.setClass(getApplicationContext(), UdeskCameraActivity.class);
                startActivityForResult(smallVideoIntent, CAPTURE_IMAGE_SMALLVIDEO_ACTIVITY_REQUEST_CODE);

            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraFile = UdeskUtil.cameraFile(this);
                photoUri = UdeskUtil.getOutputMediaFileUri(this, cameraFile);
                // From API 24, the camera app needs read permission on the content URI it
                // receives.
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // Without a URI for the output file the camera is not started, and the tap has no
                // visible effect.
                if (photoUri == null) {
                    return;
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);


                this.startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }catch ( OutOfMemoryError error){
            error.printStackTrace();
        }
    }

}
