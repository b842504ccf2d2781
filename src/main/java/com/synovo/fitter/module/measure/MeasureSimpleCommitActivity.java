/*
 * Collects one window's curtain measurement on a form, checks it and submits it. It works on the
 * MeasureModel.MeasureBean passed in the intent extra "data" and updates it in place. onCreate
 * shows or hides input blocks based on the bean's category, installation type, window shape and
 * curtain-box flag, and initData refills the form when the bean is edited, copied or restored.
 * Watchers and radio listeners keep visibility and some bean fields in step as the user types. The
 * commit button runs isNull, which validates and writes fields and then calls isCommit and
 * isDataWarn; after that the sketch and the bean go through the presenter, whose replies arrive in
 * resultSuccess or resultFailure by request code.
 */
package com.synovo.fitter.module.measure;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.MeasureRemindDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.adapter.GridPictureUploadAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.enums.MeasureEnums;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.view.tag.TagAdapter;
import com.synovo.publicmodel.view.tag.TagFlowLayout;
import com.alibaba.sdk.android.oss.OSSClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import cn.udesk.photoselect.PhotoSelectorActivity;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.dialog.SelectPhotoDialog;
import com.synovo.publicmodel.dialog.showBigPictureDialog;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.synovo.publicmodel.view.CashierInputFilter1;
import android.support.v4.content.ContextCompat;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.publicmodel.dialog.MeasureDataDialog;
import com.synovo.publicmodel.utils.BitmapUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.checkClick;
import java.util.HashMap;
import java.util.Map;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import cn.udesk.UdeskUtil;
import cn.udesk.photoselect.entity.LocalMedia;
import com.synovo.fitter.bean.ConfigModel;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.cache.SerializerUtils;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import udesk.core.utils.UdeskUtils;

/**
 * 测量录入界面
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureSimpleCommitActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter>
        implements MainView, View.OnClickListener {

    /**
     * Request code for the photo selector activity. Only under this code does onActivityResult
     * read the chosen images from the returned bundle and add them to both photo lists before
     * uploading.
     */
    public static final int REQUEST_PHOTO_SELECT = 101;
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code for the camera intent built in goCamera. The captured file is found afterwards
     * through cameraSavePath or uri, not through the returned intent, so those two fields must
     * survive until the result arrives.
     */
    private static final int REQUEST_CAMERA = 1006;
    /**
     * Log tag used by every upload subscriber on this screen to report progress, emitted paths and
     * error messages.
     */
    private static final String TAG = "MeasureSimpleCommitActivity";

    /**
     * Flow layout of selectable remark templates. It only gets an adapter once the ConfigModel
     * result arrives in resultSuccess, and tapping one of its tags rewrites the whole remark text.
     */
    @FieldView(R.id.id_tagFlowLayout)
    TagFlowLayout tagFlowLayout;

    /**
     * The three segment buttons hold a shaped window's side lengths as typed text. Which of them
     * are visible depends on isU, isL, isR or isOne, and their texts are what isNull and
     * isSetBackCache copy into mStringBtn1 to mStringBtn3.
     */
    @FieldView(R.id.tv1)
    private TextView mBtn1;
    @FieldView(R.id.tv2)
    private TextView mBtn2;

    @FieldView(R.id.tv3)
    private TextView mBtn3;
    /**
     * Commit button. Its click runs isNull and, only if that returns false, the sketch upload and
     * the record upload.
     */
    @FieldView(R.id.btn_next)
    private Button mBtnCommit;
    /**
     * Shows the shape sketch. The surrounding mLayoutMeasure, with the segment texts drawn on it,
     * is rendered to a bitmap and uploaded as MeasureImg on commit for shaped windows.
     */
    @FieldView(R.id.img_measure)
    private ImageView mImgMeasure;

    /**
     * Snapshots of the three segment texts, taken by isNull and isSetBackCache. isCommit and
     * isDataWarn parse these strings rather than the buttons, so they are only current after
     * isNull has run in the same click.
     */
    private String mStringBtn1 = "";
    private String mStringBtn2 = "";
    private String mStringBtn3 = "";
    private static final int MAX_ORDER_IMAGE = 24;

    /**
     * Photo grid. Position 0 is always the add placeholder, so a photo at grid position n is entry
     * n - 1 of mImgUpLoadList, which is the index handed to the big-picture viewer.
     */
    @FieldView(R.id.grid_img)
    private GridView mGridImgs;
    /**
     * Height in the typed unit. Every consumer multiplies it by ten before storing, so "265"
     * becomes 2650 in the bean, and the watcher thresholds 350, 400 and 450 match 3500, 4000 and
     * 4500 in isNull.
     */
    @FieldView(R.id.edit_height)
    private EditText mEdHeight;           //安装高度
    @FieldView(R.id.edit_man_width)
    private EditText mEdManWidth;         //封口宽度
    /**
     * Plain width field, shown only when the window is none of the segmented shapes. For shaped
     * windows the width comes from the segment buttons, and isNull stores a bean width of 0.
     */
    @FieldView(R.id.edit_width)
    private EditText mEdWidth;              //制作尺寸
    /**
     * Installation-face width. Typing into it unchecks mCheckWihthFrame through mTextWatcher, and
     * checking that box empties it, so at most one of the two holds a value.
     */
    @FieldView(R.id.edit_width_frame)
    private EditText mEdWidthFrame;         //封床宽
    /**
     * Curtain distance to the floor or sill. The mRgCurtainType presets write 0, 1 or 2 into it,
     * and isNull rejects any value that is over 1000 once stored times ten.
     */
    @FieldView(R.id.edit_curtain)
    private EditText mEdCurtain;
    /**
     * Left and right extra width. Their titles switch between 已加 and 需加 wording with the width
     * tag, and any non-empty value is saved as FinishedLeftAdd and FinishedRightAdd.
     */
    @FieldView(R.id.edit_width_left)
    private EditText mEditWidthLeft;              //左边宽
    @FieldView(R.id.edit_width_right)
    private EditText mEditWidthRight;          //右边宽

    /**
     * Used for the top and bottom extra height, saved as FinishedUpAdd and FinishedDownAdd.
     * initData and the height-tag dialog give these fields their titles and hints.
     */
    @FieldView(R.id.edit_height_left)
    private EditText mEditHeightLeft;
    @FieldView(R.id.edit_height_right)
    private EditText mEditHeightRight;

    /**
     * Remark text. mTextWatcherRemark echoes its length as "n/500", tapping a template tag
     * replaces its whole content, and isNull copies it into the bean unchanged.
     */
    @FieldView(R.id.edit_remark)
    private EditText mEdRemark;
    /**
     * When checked, isNull overwrites the ground height with -1 after the typed value has been
     * range-checked. The height-tag dialog unchecks and hides it for finished-size tags.
     */
    @FieldView(R.id.check_curtain)
    private CheckBox mCheckCurtain;          //允许预留窗帘盒
    /**
     * When checked, the bay-window cushion thickness is stored as -1 instead of the typed
     * thickness, both in isNull and in isSetBackCache.
     */
    @FieldView(R.id.check_wave_window_pad_distance)
    private CheckBox mCheckWaveWindowPadDistance;//允许预留上下间距
    @FieldView(R.id.edit_wave_window_pad_distance)
    private EditText mEditWaveWindowPadDistance;
    /**
     * Its checked state is stored as FrameInstallWidth -1, and initData checks it again when that
     * value comes back.
     */
    @FieldView(R.id.check_width_frame)
    private CheckBox mCheckWihthFrame;       //无封床
    /**
     * Installation height, asked only when the elevation answer is yes. It has its own watcher so
     * it can trigger the ≥4.5 question independently of the main height.
     */
    @FieldView(R.id.edit_fieldElevation)
    private EditText mEdFieldElevation;
    /**
     * Knob protrusion length. It is read only when mRgConvexHand has its first button checked, and
     * it is stored times ten as ConvexKnobLength.
     */
    @FieldView(R.id.edit_convex_hand)
    private EditText mEditConvexHand;//手动凸出地距
    @FieldView(R.id.edit_convex_table)
    private EditText mEditConvexTable;//电机凸出地距
    /**
     * Roller gap. mRgRollerGapType prefills it with 8 or 10, and isNull requires it for 蛇形帘, 梦幻帘
     * and 垂直帘 on TYPE4 installs.
     */
    @FieldView(R.id.edit_roller_gap)
    private EditText mEditRollerGap;//卷帘缝隙度
    /**
     * Pulley or ring count per layer. It is parsed with Integer.parseInt, not scaled, and compared
     * in isCommit against a count derived from the width.
     */
    @FieldView(R.id.edit_rings_nums)
    private EditText mEditRingsNums;//上下圈数

    /**
     * The four height groups answer, in order, climbing equipment (ClimbEquipment), owner informed
     * (InformOwnerFlag), ladder prepared (PrepareLadder) and the ≥4.5 question. Each stores 1 for
     * its first button, 2 for the other, and 0 when the question does not apply.
     */
    @FieldView(R.id.rg_height_type)
    private RadioGroup mRgHeight;
    @FieldView(R.id.rg_height_type2)
    private RadioGroup mRgHeight2;
    @FieldView(R.id.rg_height_type3)
    private RadioGroup mRgHeight3;
    @FieldView(R.id.rg_height_type4)
    private RadioGroup mRgHeight4;
    /**
     * Whether the height includes the groove depth. It is asked only for 内嵌式轨道 on TYPE1, stored as
     * 1 or 2, and forced to 0 in onCreate for every other case.
     */
    @FieldView(R.id.rg_heightIncludeGrooveDepth)
    private RadioGroup mRgHeightIncludeGrooveDepth;
    /**
     * Super-wide answer. isNull requires it only while mLayoutSuperWide is actually shown, and
     * stores 0 otherwise.
     */
    @FieldView(R.id.rg_SuperWide_type)
    private RadioGroup mRgSuperWideType;  //超宽
    /**
     * Bay-window cushion yes or no. Its listener sets WaveWindowPad to 1 or 0 and toggles the
     * thickness block, whose visibility isNull uses to decide whether to check the cushion at all.
     */
    @FieldView(R.id.rg_window_bay_type)
    private RadioGroup mRgWindowBay;
    @FieldView(R.id.rg_window_inside_type)
    private RadioGroup mRgWindowInside;
    @FieldView(R.id.rg_curtain_type)
    private RadioGroup mRgCurtainType;
    @FieldView(R.id.rg_man_type)
    private RadioGroup mRgMan;
    /**
     * Boom length answer, stored as 1 or 2 by its listener. The width-tag dialog clears it and
     * writes 0.
     */
    @FieldView(R.id.rg_boom_length)
    private RadioGroup mRgBoomLength;
    @FieldView(R.id.rg_convex_hand)
    private RadioGroup mRgConvexHand;
    @FieldView(R.id.rg_convex_table)
    private RadioGroup mRgConvexTable;
    @FieldView(R.id.rg_roman_type)
    private RadioGroup mRgRoManType;
    /**
     * Field elevation question. It is only relevant when the typed height is above 300 and at most
     * 350 and the height tag lacks 地; choosing yes forces the ladder and climbing blocks visible.
     */
    @FieldView(R.id.rg_fieldElevation_type)
    private RadioGroup mRgFieldElevation;//地距
    /**
     * Edge wrap type under a valance. The chosen button is stored as its display text in Bbqk.
     */
    @FieldView(R.id.rg_bao)
    private RadioGroup mRgBaoType;
    @FieldView(R.id.rg_roller_gap_type)
    private RadioGroup mRgRollerGapType;
    /**
     * Outer block of the elevation question. mLayoutEditFieldElevation inside it holds the
     * installation-height input shown only for a yes answer.
     */
    @FieldView(R.id.layout_height_fieldElevation)
    private LinearLayout mLayoutFieldElevation;
    @FieldView(R.id.layout_edit_fieldElevation)
    private LinearLayout mLayoutEditFieldElevation;
    /**
     * Super-wide block. Its visibility is recomputed by mTextWatcher and showSuper from the
     * widths, and isNull reads isShown on it to decide whether the answer is required.
     */
    @FieldView(R.id.layout_SuperWide)
    private LinearLayout mLayoutSuperWide;
    @FieldView(R.id.layout_width_frame)
    private LinearLayout mLayoutWidthFrame;
    @FieldView(R.id.layout_roller_gap)
    private LinearLayout mLayoutRollerGap;
    @FieldView(R.id.layout_rings_nums)
    private LinearLayout mLayoutRingsNums;

    @FieldView(R.id.rb_window_bay_type2)
    private RadioButton mRbWindowBayType2;

    @FieldView(R.id.layout_convex_hand)
    private LinearLayout mLayoutConvexHand;
    @FieldView(R.id.layout_edit_convex_hand)
    private LinearLayout mLayoutConvexHandEdit;
    @FieldView(R.id.layout_convex_table)
    private LinearLayout mLayoutConvexTable;
    @FieldView(R.id.layout_edit_convex_table)
    private LinearLayout mLayoutConvexTableEdit;
    @FieldView(R.id.layout_height_rg_type)
    private LinearLayout mLayoutHeightType;
    @FieldView(R.id.layout_heightIncludeGrooveDepth)
    private LinearLayout mLayoutHeightIncludeGrooveDepth;

    @FieldView(R.id.layout_man_width)
    private LinearLayout mLayoutManWidth;
    @FieldView(R.id.layout_roman)
    private LinearLayout mLayoutRoManType;
    @FieldView(R.id.layout_height_prepare_ladder)
    private LinearLayout mLayoutHeightPrepareLadder;
    @FieldView(R.id.layout_floor_distance)
    private LinearLayout mLayoutFloorDistance;
    @FieldView(R.id.layout_boom_length)
    private LinearLayout mLayoutBoomLength;
    @FieldView(R.id.layout_man)
    private LinearLayout mLayoutMan;
    @FieldView(R.id.layout_height_ThanFourHundredFive)
    private LinearLayout mLayoutThanFourHundredFive;//高度不小于450
    @FieldView(R.id.layout_man_input)
    private LinearLayout mLayoutManInput;
    @FieldView(R.id.layout_height_remark)
    private LinearLayout mLayoutHeightRemark;
    /**
     * Wrapper around the sketch and the segment buttons. Its rendered bitmap is the image uploaded
     * as MeasureImg for shaped windows.
     */
    @FieldView(R.id.layout_measure)
    private LinearLayout mLayoutMeasure;

    @FieldView(R.id.layout_height_left)
    private LinearLayout mLayoutHeightLeft;
    @FieldView(R.id.layout_width_left)
    private LinearLayout mLayoutWidthLeft;
    @FieldView(R.id.layout_width_remark)
    private LinearLayout mLayoutWidthRemark;
    @FieldView(R.id.layout_wave_window_pad_distance)
    private LinearLayout mLayoutWaveWindowPadDistance;

    @FieldView(R.id.layout_window_box)
    private LinearLayout mLayoutWindowBox;
    @FieldView(R.id.layout_window_line)
    private LinearLayout mLayoutWindowLine;
    @FieldView(R.id.layout_window_box_left)
    private LinearLayout mLayoutWindowBoxLeft;
    @FieldView(R.id.layout_window_box_right)
    private LinearLayout mLayoutWindowBoxRight;
    @FieldView(R.id.layout_window_bay)
    private LinearLayout mLayoutWindowPadDistance;
    /**
     * Box width, reused as the groove width for 内嵌式轨道. The left and right variants only matter for
     * electric 弯轨 on TYPE1 with a U, L or reverse-L shape.
     */
    @FieldView(R.id.edit_box_width)
    private EditText mEdWindowBoxWidth;       //窗窗帘盒
    @FieldView(R.id.edit_box_width_left)
    private EditText mEdWindowBoxWidthLeft;    //窗窗帘盒
    @FieldView(R.id.edit_box_width_right)
    private EditText mEdWindowBoxWidthRight;  //窗窗帘盒
    @FieldView(R.id.edit_box_height)
    private EditText mEdWindowBoxHeight;      //窗窗帘盒
    @FieldView(R.id.edit_window_inside_height)
    private EditText mEdWindowInside;         //窗窗内高
    /**
     * Distance from the window top to the mounting line. It is required for TYPE2 without a
     * curtain box; when not used, onCreate stores -1 in the bean.
     */
    @FieldView(R.id.edit_line_height)
    private EditText mEdWindowLine;
    /**
     * Inward-opening height input. mRgWindowInside shows it for yes and empties it for no.
     */
    @FieldView(R.id.layout_window_edit_inside)
    private LinearLayout mLayoutWindowEditInside;
    @FieldView(R.id.tv_curtain_box_width)
    private TextView mTvCurtainBoxWidth;
    @FieldView(R.id.tv_curtain_box_depth)
    private TextView mTvCurtainBoxDepth;
    @FieldView(R.id.tv_height_right_title)
    private TextView mTvHeightRightTitle;
    @FieldView(R.id.tv_height_left_title)
    private TextView mTvHeightLeftTitle;
    @FieldView(R.id.tv_height_remark)
    private TextView mTvHeightRemark;
    @FieldView(R.id.tv_rings_nums)
    private TextView mTvRingsNums;
    @FieldView(R.id.tv_rings_nums_remark)
    private TextView mTvRingsNumsRemark;
    /**
     * Adapter built over mImgList. Code that changes that list calls notifyDataSetChanged
     * afterwards so the grid redraws.
     */
    private GridPictureUploadAdapter mImageAdapter;
    /**
     * Single reminder dialog reused by isCommit and resultFailure. Each use sets a new title and a
     * mode of 1 or 2 before calling show.
     */
    private MeasureRemindDialog measureRemindDialog;
    @FieldView(R.id.tv_width_title)
    private TextView mTvWidthTitle;
    @FieldView(R.id.tv_box_width_title)
    private TextView mTvBoxWidthTitle;
    @FieldView(R.id.tv_floor_distance_title)
    private TextView mTvFloorDistanceTitle;
    @FieldView(R.id.tv_width_left_title)
    private TextView mTvWidthLeftTitle;
    @FieldView(R.id.tv_width_right_title)
    private TextView mTvWidthRightTitle;
    @FieldView(R.id.tv_with_remark)
    private TextView mTvWidthRemark;

    @FieldView(R.id.tv_man_remark)
    private TextView mTvManRemark;
    @FieldView(R.id.tv_remark_num)
    private TextView mTvRemarkCount;
    @FieldView(R.id.tv_order_remind)
    private TextView mTvRemind;
    @FieldView(R.id.tv_window_line)
    private TextView mTvWindowLineRemark;

    /**
     * Local paths of picked or captured photos, without the add placeholder. The full list is
     * re-uploaded after each addition, and its size enforces the six-photo cap in
     * onActivityResult.
     */
    private ArrayList<String> mImgUpLoadList;
    /**
     * Adapter for the remark template tags, created when the config result arrives.
     */
    private TagAdapter tagAdapter;

    /**
     * Full height tag list as loaded. After a width tag of 框内尺寸 trims mTagHeightList, any other
     * width choice rebuilds the working list from a copy of this one.
     */
    private List<TagsModel.TagsBean> mTagHeightListTemp = new ArrayList<>();
    /**
     * Width tags filtered for the current drive type. This list is cleared and rebuilt from
     * mTagWidthList every time the width dialog opens.
     */
    private List<TagsModel.TagsBean> mTagWidthListTemp = new ArrayList<>();
    /**
     * OSS client and bucket name, built from the STS credentials in the FileBean result. Uploads
     * started before that result arrives get null for both.
     */
    private OSSClient oss;
    private String bucketName;
    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener;
    /**
     * Grid source list: the add placeholder at index 0 followed by the same paths as
     * mImgUpLoadList, in the same order.
     */
    private ArrayList<String> mImgList;
    private Intent mIntent;
    private String mMeasureImgUrl;
    /**
     * URI handed to the camera app. It is a content URI from API 24 and a file URI below that, and
     * onCreate restores it so that a recreated activity can still find the photo.
     */
    private Uri uri;
    /**
     * Value taken from the FileBean result and passed to every OSS upload on this screen.
     */
    private String mFileUrl;
    /**
     * Callback slot shared by every dialog this screen opens. Each opener assigns a fresh listener
     * just before showing its dialog, so only the most recent dialog's callback is held.
     */
    private ChangeListener mChangeListener;
    /**
     * Order detail id copied from the bean at start. It is used as the cache key when saving
     * locally and is sent with checkMeasureData requests.
     */
    private String mOrderId;
    /**
     * Target file for the camera app. It is saved in onSaveInstanceState and read in
     * onActivityResult on API 24 and above.
     */
    private File cameraSavePath;

    /**
     * Width and height tags as received, with the first two characters of each name removed.
     * mTagHeightList may later be trimmed or replaced by the width dialog.
     */
    private List<TagsModel.TagsBean> mTagWidthList = new ArrayList<>();
    private List<TagsModel.TagsBean> mTagHeightList = new ArrayList<>();
    /**
     * The measurement being edited. onCreate replaces this default with the intent extra; it is
     * then read and written throughout, and it is either passed back to the caller or uploaded as
     * a whole.
     */
    private MeasureModel.MeasureBean measureBean = new MeasureModel.MeasureBean();
    /**
     * Keys of soft reminders already shown in this activity instance. A reminder that adds its key
     * appears only once, so a second commit tap gets past it, while reminders that never add a key
     * block on every tap.
     */
    private List<String> mDialogList = new ArrayList<>();

    /**
     * 制作高 监听
     */
    TextWatcher mInstallHeightWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // s is the installation-height field this watcher is attached to. The larger of s and
            // the main height decides the ≥4.5 question; for example, height 320 and installation
            // 460 give 460, which shows the block.
            String string = s.toString();
            int length = s.toString().length();
            // Both fields must be non-empty and this one must not be a lone ".", so that
            // parseFloat is not handed partial input such as an empty string.
            if (mEdHeight.getText().toString().length() > 0 && length > 0 && !string.equals(".")) {
                float h1 = Float.parseFloat(mEdHeight.getText().toString());
                float h2 = Float.parseFloat(string);
                float temp;
                if (h1 > h2) {
                    temp = h1;
                } else {
                    temp = h2;
                }
                if (temp >= 450) {
                    mLayoutThanFourHundredFive.setVisibility(View.VISIBLE);
                } else {
                    mLayoutThanFourHundredFive.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * 尺寸输入监听
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // One shared watcher serves thirteen fields, so editable is whichever field changed.
            // The visibility checks below always read the height, width and frame fields directly,
            // so typing in any of the thirteen re-evaluates them.
            String s = editable.toString();
            int len = editable.toString().length();
            // Any text in the frame width clears the "no frame" box, and the box's own listener
            // clears the text, which keeps the two exclusive.
            if (mEdWidthFrame.getText().toString().length() > 0) {                   //取消勾选无封床
                mCheckWihthFrame.setChecked(false);
            }
            // Thresholds on the typed height: above 350 asks about climbing gear, above 350 and at
            // most 400 asks about a ladder, and 450 and up asks the ≥4.5 question. For example,
            // 380 shows the first two and hides the third.
            if (mEdHeight.getText().toString().length() > 0 && !mEdHeight.getText().toString().equals(".")) {                   //安装高度
                float height = Float.parseFloat(mEdHeight.getText().toString());
                if (height > 350) {
                    mLayoutHeightType.setVisibility(View.VISIBLE);
                } else {
                    mLayoutHeightType.setVisibility(View.GONE);
                }
                if (height > 350 && height <= 400) {
                    mLayoutHeightPrepareLadder.setVisibility(View.VISIBLE);
                } else {
                    mLayoutHeightPrepareLadder.setVisibility(View.GONE);
                }
                if (height >= 450) {
                    mLayoutThanFourHundredFive.setVisibility(View.VISIBLE);
                } else {
                    mLayoutThanFourHundredFive.setVisibility(View.GONE);
                }
                // Applies only once a height tag has been chosen; before that the elevation block
                // keeps whatever state it had.
                if (!StringUtils.isStringEmpty(measureBean.getHeightTag())) {
                    /**
                     * 地距 300-350可量 地
                     */
                    if (height > 300 && height <= 350 && !measureBean.getHeightTag().contains("地")) {
                        mLayoutFieldElevation.setVisibility(View.VISIBLE);
                        // If the elevation question was already answered yes, the ladder and
                        // climbing blocks stay visible even though the height alone might hide
                        // them.
                        if (mRgFieldElevation.getCheckedRadioButtonId() == R.id.rb_fieldElevation_type1) {//需要地距
                            mLayoutHeightPrepareLadder.setVisibility(View.VISIBLE);
                            mLayoutHeightType.setVisibility(View.VISIBLE);
                        }
                    } else {//不需要地距
                        // Outside the 300 to 350 band, or with a tag containing 地, the elevation
                        // answer and the installation height are reset to 0. The height-driven
                        // blocks are then recomputed, which undoes any visibility forced earlier
                        // by a yes answer.
                        mLayoutFieldElevation.setVisibility(View.GONE);
                        mRgFieldElevation.clearCheck();
                        measureBean.setFieldElevation(0);//重置地距
                        mLayoutEditFieldElevation.setVisibility(View.GONE);
                        mEdFieldElevation.setText("");
                        measureBean.setInstallationHeight(0);//重置安装高度
                        if (height > 350) {
                            mLayoutHeightType.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutHeightType.setVisibility(View.GONE);
                        }
                        if (height > 350 && height <= 400) {
                            mLayoutHeightPrepareLadder.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutHeightPrepareLadder.setVisibility(View.GONE);
                        }
                        if (height >= 450) {
                            mLayoutThanFourHundredFive.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutThanFourHundredFive.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // For 梦幻帘, a width above 280 with FLOAT opening or above 560 with DOUBLE opening shows
            // the super-wide question; all other categories hide it. For example, DOUBLE with 500
            // keeps it hidden.
            if (mEdWidth.getText().toString().length() > 0 && !mEdWidth.getText().toString().equals(".")) {//梦幻帘 制作宽
                float width = Float.parseFloat(mEdWidth.getText().toString());
                if (measureBean.getCategoryName().equals("梦幻帘")) {
                    if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                        if (width > 280) {
                            mLayoutSuperWide.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutSuperWide.setVisibility(View.GONE);
                        }
                    } else if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue()) {
                        if (width > 560) {
                            mLayoutSuperWide.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutSuperWide.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mLayoutSuperWide.setVisibility(View.GONE);
                }
                // TYPE4 installs hide the super-wide question last, overriding the category result
                // above.
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4
                        .getValue()) {//该安装方式不显示超宽
                    mLayoutSuperWide.setVisibility(View.GONE);
                }
            }
            // A lone leading "." is cleared; the clear itself re-enters this watcher with empty
            // text.
            if (len == 1 && s.equals(".")) {
                editable.clear();//如果第一个输入的是.则清除
            }
            // Decimal trimming: with the point at index 2, "12.34" has 5 - 2 - 1 = 2 digits after
            // it, which is more than 1, so the character at index 4 is deleted and "12.3" remains.
            // "12.3" has one digit after the point and is kept. A point at index 0 skips this
            // block.
            int index = s.indexOf(".");//获取.的下标
            if (index > 0) {
                if (s.length() - index - 1 > 1) {
                    editable.delete(index + 2, index + 3);//小数点后最多保留两位
                }
                // Two adjacent points remove the last character of the current text, as it stands
                // after any delete above.
                if (editable.toString().contains("..")) {//如果连续输入..则删除
                    editable.delete(editable.length() - 1, editable.length());
                }
            }

        }
    };


    /**
     * 备注长度监听
     */
    TextWatcher mTextWatcherRemark = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Counts the remark field's own text, which is the same field this watcher is attached
            // to.
            mTvRemarkCount.setText(mEdRemark.getText().toString().length() + "/500");
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target after the activity was recreated while the camera app was in
        // front, so that the REQUEST_CAMERA result can still find the file.
        if (savedInstanceState != null) {
            cameraSavePath = (File) savedInstanceState.getSerializable("camera_save_path");
            uri = savedInstanceState.getParcelable("camera_uri");
        }

        // ViewFind.bind fills the @FieldView fields, so no view field may be touched before this
        // line.
        setContentView(R.layout.activity_measure_simple_commit);
        ViewFind.bind(this);
        // The caller must supply a MeasureBean under "data", and the next line dereferences it.
        // Its flags isEdit, isCopy, isBackCache and isCache steer initData, uploadPic and
        // gotoMeasureDetail.
        measureBean = (MeasureModel.MeasureBean) getIntent().getSerializableExtra("data");
        mOrderId = measureBean.getOrderDetailsId();
        // Created once and reused for every reminder, so only one reminder dialog instance exists
        // per screen.
        measureRemindDialog = new MeasureRemindDialog(mContext);

        // Industry match with a null guard. For the configured industry, the reminder text asks
        // the user to measure two widths and two heights to spot a tilted frame.
        if (measureBean.getIndustryId()!=null&&measureBean.getIndustryId().equals(Config.industryId)){
            mTvRemind.setText("如产品安装在框内，注意测量上下两个宽度和左右两个高度，判断是否有倾斜，以免无法安装进框内或者有漏光，填写数据只需填写一个合适的宽度和高度即可");
        }
        // For the LVMI order type with 直轨, 弯轨 or 蛇形帘, the reserve option is hidden, so the ground
        // height is never replaced by -1 for those orders.
        if (measureBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue() &&
                (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘"))) {
            mCheckCurtain.setVisibility(View.GONE);
        }

        // For one fixed merchant phone the "no cushion" button is made invisible, leaving yes as
        // the only selectable answer.
        if (!StringUtils.isStringEmpty(measureBean.getMerchantPhone()) && measureBean.getMerchantPhone().equals("16888888888")){
           mRbWindowBayType2.setVisibility(View.INVISIBLE);
        }

        // mImgList starts with the add placeholder, so the grid has at least one cell even when
        // there are no photos.
        mImgUpLoadList = new ArrayList<>();
        mImgList = new ArrayList<>();
        mImgList.add("res:///" + R.drawable.ic_upload_add);

        // The loading dialog opened here is closed by the next resultSuccess or resultFailure. The
        // token and config requests both report back through those callbacks.
        showLoadingDialog("");
        getMvpPresenter().ossStsToken();
        getMvpPresenter().queryByKeys("add_order_measure_special_notes");

        // Deletes by path value from both lists. The placeholder string at index 0 of mImgList
        // never equals a real path, so it stays.
        onItemButtonDeleteListener = new GridPictureUploadAdapter.OnItemButtonClickListener() {
            @Override
            public void onClick(String file) {
                mImgUpLoadList.remove(file);
                mImgList.remove(file);
                mImageAdapter.notifyDataSetChanged();
            }
        };

        mImageAdapter = new GridPictureUploadAdapter(this, mImgList, true);
        mImageAdapter.setOnItemButtonClickLitener(onItemButtonDeleteListener);
        mGridImgs.setAdapter(mImageAdapter);
        mGridImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the add cell: SelectPhotoDialog answers "1" for the camera and "2"
                // for the gallery. Any other position opens a viewer on mImgUpLoadList starting at
                // position - 1.
                if (position == 0) {
                    mChangeListener = new ChangeListener() {

                        @Override
                        public void refreshString(String stringDone) {
                            if (stringDone.equals("1")) {
                                goCamera();
                            } else if (stringDone.equals("2")) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, PhotoSelectorActivity.class);
                                startActivityForResult(intent, REQUEST_PHOTO_SELECT);
                            }
                        }
                    };
                    SelectPhotoDialog dialog1 = new SelectPhotoDialog(mContext, mChangeListener);
                    dialog1.show();
                } else {
                    new showBigPictureDialog(mContext, mImgUpLoadList, position - 1).show();
                }
            }
        });

        // Picks the sketch and hides unused segment buttons: U uses all three, L uses 1 and 2, R
        // uses 2 and 3, and the single shape uses only 2. Any other window gets the plain width
        // field instead. isU is tested first here, as in every shape chain, so it wins when
        // several predicates hold.
        mLayoutMeasure.setVisibility(View.VISIBLE);
        mEdWidth.setVisibility(View.GONE);
        if (isU()) {
            mImgMeasure.setBackgroundResource(R.drawable.ic_mark_u);
        } else if (isL()) {
            mImgMeasure.setBackgroundResource(R.drawable.ic_mark_left);
            mBtn3.setVisibility(View.GONE);
        } else if (isR()) {
            mImgMeasure.setBackgroundResource(R.drawable.ic_mark_right);
            mBtn1.setVisibility(View.GONE);
        } else if (isOne()) {
            mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_one);
            mBtn3.setVisibility(View.GONE);
            mBtn1.setVisibility(View.GONE);
        } else {
            mLayoutMeasure.setVisibility(View.GONE);
            mEdWidth.setVisibility(View.VISIBLE);
        }
        mBtn1.setOnClickListener(this);
        mBtn2.setOnClickListener(this);
        mBtn3.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
        // The floor-distance and width titles open help pages, and the two remark rows open the
        // tag dialogs; all of these go through onClick.
        mTvFloorDistanceTitle.setOnClickListener(this);
        mTvWidthTitle.setOnClickListener(this);
        mLayoutWidthRemark.setOnClickListener(this);
        mLayoutHeightRemark.setOnClickListener(this);

        // All thirteen numeric measurement fields share mTextWatcher, which trims decimals and
        // updates visibility.
        mEditRollerGap.addTextChangedListener(mTextWatcher);
        mEdWidthFrame.addTextChangedListener(mTextWatcher);
        mEdHeight.addTextChangedListener(mTextWatcher);
        mEditConvexTable.addTextChangedListener(mTextWatcher);
        mEdWindowBoxHeight.addTextChangedListener(mTextWatcher);
        mEdWidth.addTextChangedListener(mTextWatcher);
        mEdManWidth.addTextChangedListener(mTextWatcher);
        mEdWindowBoxWidth.addTextChangedListener(mTextWatcher);
        mEdWindowLine.addTextChangedListener(mTextWatcher);
        mEditWidthLeft.addTextChangedListener(mTextWatcher);
        mEditWidthRight.addTextChangedListener(mTextWatcher);
        mEditHeightLeft.addTextChangedListener(mTextWatcher);
        mEditHeightRight.addTextChangedListener(mTextWatcher);

        // The installation-height field gets its own watcher so that it can take part in the ≥4.5
        // decision.
        mEdFieldElevation.addTextChangedListener(mInstallHeightWatcher);

        // These six fields share one CashierInputFilter1 array. mEdWindowBoxWidth has both the
        // filter and mTextWatcher.
        InputFilter[] filter={new CashierInputFilter1()};
        mEdCurtain.setFilters(filter);
        mEdFieldElevation.setFilters(filter);
        mEdWindowBoxWidth.setFilters(filter);
        mEdWindowBoxWidthLeft.setFilters(filter);
        mEdWindowBoxWidthRight.setFilters(filter);
        mEditWaveWindowPadDistance.setFilters(filter);

        mEdRemark.addTextChangedListener(mTextWatcherRemark);
        // Checking "no frame" empties the frame width. Unchecking it leaves the field empty for
        // the user to fill.
        mCheckWihthFrame.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mEdWidthFrame.setText("");
                }
            }
        });

        mTvTitle.setText(measureBean.getCategoryName() + "测量");

        // Valance yes stores WindowCurtain 1 and shows the wrap choices. No stores 0 and also
        // clears Bbqk and the wrap selection, so no stale wrap type is submitted.
        mRgMan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_man_type1) {
                    measureBean.setWindowCurtain(1);
                    mTvManRemark.setVisibility(View.VISIBLE);
                    mLayoutManInput.setVisibility(View.VISIBLE);
                } else {
                    measureBean.setWindowCurtain(0);
                    mTvManRemark.setVisibility(View.GONE);
                    mLayoutManInput.setVisibility(View.GONE);
                    measureBean.setBbqk("");
                    mRgBaoType.clearCheck();
                }
            }
        });

        // Table protrusion is stored as 1 with a length input or 2 without one. The length itself
        // is read only in isNull and isSetBackCache.
        mRgConvexTable.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_convex_table1) {
                    measureBean.setIsConvexTable(1);
                    mLayoutConvexTableEdit.setVisibility(View.VISIBLE);
                } else {
                    measureBean.setIsConvexTable(2);
                    mLayoutConvexTableEdit.setVisibility(View.GONE);
                }
            }
        });

        // Stores 1 or 2. A clearCheck from the width dialog also lands in the else branch and
        // stores 2, which is why that dialog writes 0 only after clearing.
        mRgBoomLength.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_boom_length1) {
                    measureBean.setBoomLength(1);
                } else {
                    measureBean.setBoomLength(2);
                }
            }
        });

        // Presets the roller gap text to 8 or 10; isNull then stores it times ten, giving 80 or
        // 100.
        mRgRollerGapType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_roller_gap_type1) {
                    mEditRollerGap.setText("8");
                } else {
                    mEditRollerGap.setText("10");
                }
            }
        });

        // Presets the ground distance to 0, 1 or 2 and places the cursor after that single digit,
        // so the user can keep typing after it.
        mRgCurtainType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
               if (i == R.id.rb_curtain_type1) {
                    mEdCurtain.setText("0");
                    mEdCurtain.setSelection(1);
                } else if (i == R.id.rb_curtain_type2) {
                    mEdCurtain.setText("1");
                    mEdCurtain.setSelection(1);
                } else if (i == R.id.rb_curtain_type3) {
                    mEdCurtain.setText("2");
                    mEdCurtain.setSelection(1);
                }
            }
        });

        // Inward opening yes stores 1 and shows the height input. No stores 2, hides the input and
        // zeroes both the stored and the typed height.
        mRgWindowInside.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {

                if (checkId == R.id.rb_window_inside_type1) {
                    measureBean.setInOpenWindow(1);
                    mLayoutWindowEditInside.setVisibility(View.VISIBLE);
                } else {
                    measureBean.setInOpenWindow(2);
                    mLayoutWindowEditInside.setVisibility(View.GONE);
                    measureBean.setInwardOpenWindowsHeight(0);
                    mEdWindowInside.setText("");
                }
            }
        });

        // Writes the wrap type as its display text. Only 无包边 shows the valance width input, which
        // isNull then requires.
        mRgBaoType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_bao_type1:
                        measureBean.setBbqk("两侧包边");
                        mLayoutManWidth.setVisibility(View.GONE);
                        break;
                    case R.id.rb_bao_type2:
                        measureBean.setBbqk("左侧包边");
                        mLayoutManWidth.setVisibility(View.GONE);
                        break;
                    case R.id.rb_bao_type3:
                        measureBean.setBbqk("右侧包边");
                        mLayoutManWidth.setVisibility(View.GONE);
                        break;
                    case R.id.rb_bao_type4:
                        measureBean.setBbqk("无包边");
                        mLayoutManWidth.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Stores the rod end type as 1 to 4, one per button. isNull only checks that some button
        // is chosen.
        mRgRoManType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_roman_type1:
                        measureBean.setRomanRodOfCrewCutType(1);
                        break;
                    case R.id.rb_roman_type2:
                        measureBean.setRomanRodOfCrewCutType(2);
                        break;
                    case R.id.rb_roman_type3:
                        measureBean.setRomanRodOfCrewCutType(3);
                        break;
                    case R.id.rb_roman_type4:
                        measureBean.setRomanRodOfCrewCutType(4);
                        break;
                }
            }
        });

        // Difficult windows show the cushion block, and for one fixed merchant yes is preset. This
        // runs before mRgWindowBay's listener is set, so check() fires nothing here and the bean
        // value and thickness block are set by hand.
        if (measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue()){
            mLayoutWindowPadDistance.setVisibility(View.VISIBLE);
            if (!StringUtils.isStringEmpty(measureBean.getMerchantPhone()) && measureBean.getMerchantPhone().equals("16888888888")){
                mRgWindowBay.check(R.id.rb_window_bay_type1);
                measureBean.setWaveWindowPad(1);
                mLayoutWaveWindowPadDistance.setVisibility(View.VISIBLE);
            }
        }else {
            mLayoutWindowPadDistance.setVisibility(View.GONE);
            // The same yes preset applies to other window types for that merchant when the measure
            // name mentions 飘窗; the no button is also hidden.
            if (!StringUtils.isStringEmpty(measureBean.getMerchantPhone()) && !StringUtils.isStringEmpty(measureBean.getMeasureName())
                    && measureBean.getMerchantPhone().equals("16888888888") && measureBean.getMeasureName().contains("飘窗")){
                mLayoutWindowPadDistance.setVisibility(View.VISIBLE);
                mRgWindowBay.check(R.id.rb_window_bay_type1);
                measureBean.setWaveWindowPad(1);
                mLayoutWaveWindowPadDistance.setVisibility(View.VISIBLE);
                mRbWindowBayType2.setVisibility(View.INVISIBLE);
            }
        }


        // This listener is registered after the presets above and before initData, so initData's
        // check() calls do reach it and update WaveWindowPad and the thickness block.
        mRgWindowBay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_window_bay_type1:
                        measureBean.setWaveWindowPad(1);
                        mLayoutWaveWindowPadDistance.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_window_bay_type2:
                        measureBean.setWaveWindowPad(0);
                        mLayoutWaveWindowPadDistance.setVisibility(View.GONE);
                        break;
                }
            }
        });

        // Elevation yes stores 1 and forces the ladder and climbing blocks visible. No stores 0
        // and recomputes those blocks from the typed height; unparsable text counts as 0, which
        // hides both.
        mRgFieldElevation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_fieldElevation_type1:
                        measureBean.setFieldElevation(1);
                        mLayoutEditFieldElevation.setVisibility(View.VISIBLE);
                        mLayoutHeightType.setVisibility(View.VISIBLE);
                        mLayoutHeightPrepareLadder.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_fieldElevation_type2:
                        measureBean.setFieldElevation(0);
                        mLayoutEditFieldElevation.setVisibility(View.GONE);
                        String s=mEdHeight.getText().toString();
                        float height;
                        try {
                            height= Float.parseFloat(s);
                        } catch (NumberFormatException e) {
                            // 高度未填写或无法解析时按 0 处理
                            height = 0;
                        }
                        if (height>350){
                            mLayoutHeightType.setVisibility(View.VISIBLE);
                        }else {
                            mLayoutHeightType.setVisibility(View.GONE);
                        }
                        if (height>350&&height<=400){
                            mLayoutHeightPrepareLadder.setVisibility(View.VISIBLE);
                        }else {
                            mLayoutHeightPrepareLadder.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });

        // For the configured industry the floor-distance block is shown. Categories other than 梦幻帘
        // and 垂直帘 get a default text of "0", which initData may then overwrite with the stored
        // value.
        if (measureBean.getIndustryId().equals(Config.industryId)){
            mLayoutFloorDistance.setVisibility(View.VISIBLE);
            if (measureBean.getCategoryName().equals("梦幻帘")||measureBean.getCategoryName().equals("垂直帘")){
                mLayoutFloorDistance.setVisibility(View.VISIBLE);
            }else {
                mEdCurtain.setText("0");
            }
        }

        // initData runs after most listeners are registered, so its RadioGroup.check calls trigger
        // them and update bean fields and visibility. mRgConvexHand's listener is only set further
        // below, so restoring that answer raises no alert.
        initData();

        // Tapping the "not inward" button shows this confirmation every time, even when it is
        // already selected. The selection itself is handled by mRgWindowInside.
        findViewById(R.id.rb_window_inside_type2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(mContext).setTitle("提示")
                        .setMessage("请再次确认现场不是内开的窗户，请真实填写窗户情况，避免因更改方案，现场实际是内开窗，造成内开窗打不开，产生售后，如因未真实填写内开窗数据而造成售后，售后则由师傅自行承担")
                        .setPositiveButton("确定",null)
                        .show();
            }
        });

        // While the remark field can scroll, the parent is told not to intercept the gesture until
        // the finger lifts. Returning false keeps the normal EditText touch handling.
        mEdRemark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v == mEdRemark) {
                    if (CommonUtils.canVerticalScroll(mEdRemark)) {
                        // 禁止父控件拦截，让输入框自己滚动
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // 抬起后恢复父控件的拦截
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        // Knob yes stores 1 and shows the length input. No shows a confirmation alert and stores 2
        // immediately; the alert's button only closes it.
        mRgConvexHand.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_convex_hand1) {
                    measureBean.setExitsConvexKnob(1);
                    mLayoutConvexHandEdit.setVisibility(View.VISIBLE);
                } else {
                    new AlertDialog.Builder(mContext).setTitle("提示")
                            .setMessage("请再次确认现场无把手突出。如因遗忘测量导致影响尺寸扣减、安装效果或造成理赔，师傅需自行承担后果")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            })
                            .show();
                    measureBean.setExitsConvexKnob(2);
                    mLayoutConvexHandEdit.setVisibility(View.GONE);
                }
            }
        });

        // The rod end type block is shown only for categories containing 罗马杆, and never on TYPE4,
        // matching the requirement in isNull.
        mLayoutRoManType.setVisibility(View.GONE);
        if (measureBean.getCategoryName().contains("罗马杆")) {
            mLayoutRoManType.setVisibility(View.VISIBLE);
            if(measureBean.getInstallationType()==MeasureEnums.InstallTypeEnum.TYPE4.getValue()){
                mLayoutRoManType.setVisibility(View.GONE);
            }
        }

        // The roller gap block is shown only for 蛇形帘, 梦幻帘 or 垂直帘 on TYPE4, and is prefilled from a
        // positive stored gap.
        mLayoutRollerGap.setVisibility(View.GONE);
        if ((measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().contains("梦幻帘")
                || measureBean.getCategoryName().contains("垂直帘"))
                && measureBean.getInstallationType()==MeasureEnums.InstallTypeEnum.TYPE4.getValue()){
            mLayoutRollerGap.setVisibility(View.VISIBLE);
            if (measureBean.getCurtainRollerGap()>0){
                mEditRollerGap.setText(StringUtils.getFormatNum(measureBean.getCurtainRollerGap()));
            }
        }

        // The groove-depth question is asked only for 内嵌式轨道 on TYPE1. Otherwise the stored answer
        // is reset to 0 before initData runs, so initData's restore does nothing for other cases.
        if (measureBean.getCategoryName().contains("内嵌式轨道")&&measureBean.getInstallationType()==MeasureEnums.InstallTypeEnum.TYPE1.getValue()){
            mLayoutHeightIncludeGrooveDepth.setVisibility(View.VISIBLE);
        }else {
            mLayoutHeightIncludeGrooveDepth.setVisibility(View.GONE);
            measureBean.setHeightIncludeGrooveDepth(0);
        }

        //内嵌式轨道按凹槽宽度和深度填写
        if (measureBean.getCategoryName().contains("内嵌式轨道")){
            // For 内嵌式轨道 the box width and depth inputs are relabelled as groove width and depth.
            // The values still go to BoxWidth and BoxHeight.
            mTvCurtainBoxWidth.setText("凹槽宽度");
            mTvCurtainBoxDepth.setText("凹槽深度");
            mEdWindowBoxWidth.setHint("请输入凹槽宽度");
            mEdWindowBoxHeight.setHint("请输入凹槽深度");
        }else {
            mTvCurtainBoxWidth.setText(getString(R.string.lable_curtain_box_width_new));
            mTvCurtainBoxDepth.setText("窗帘盒深度");
            mEdWindowBoxWidth.setHint(R.string.hint_curtain_box_width_input);
            mEdWindowBoxHeight.setHint("请输入窗帘盒深度");
        }

        // The frame width is asked only without a curtain box on TYPE1, TYPE3 or TYPE6. In every
        // other case it is cleared and stored as 0, matching the condition isNull checks.
        if (measureBean.getCurtainBox()==0&&(measureBean.getInstallationType()==MeasureEnums.InstallTypeEnum.TYPE1.getValue()
                ||measureBean.getInstallationType()==MeasureEnums.InstallTypeEnum.TYPE3.getValue()
                ||measureBean.getInstallationType()==MeasureEnums.InstallTypeEnum.TYPE6.getValue())){
            mLayoutWidthFrame.setVisibility(View.VISIBLE);
        }else {
            mLayoutWidthFrame.setVisibility(View.GONE);
            mEdWidthFrame.setText("");
            measureBean.setFrameInstallWidth(0);
        }

        // The table protrusion block is shown only for 梦幻帘 or 垂直帘 inside a curtain box, the same
        // condition under which isNull requires an answer.
        mLayoutConvexTable.setVisibility(View.GONE);
        if ((measureBean.getCategoryName().equals("梦幻帘")||measureBean.getCategoryName().equals("垂直帘"))&&measureBean.getCurtainBox()==1) {
            mLayoutConvexTable.setVisibility(View.VISIBLE);
        }

        // The knob protrusion block is shown only for the configured industry; isNull requires an
        // answer under the same condition.
        mLayoutConvexHand.setVisibility(View.GONE);
        if (measureBean.getIndustryId().equals(Config.industryId)){
            mLayoutConvexHand.setVisibility(View.VISIBLE);
        }

        // Per-layer count block for TYPE4 with track-like categories: 滑轮 wording for tracks, 吊环
        // wording for exactly 罗马杆, and the remark line hidden for 梦幻帘 and 垂直帘. initData repeats
        // this logic when refilling.
        if(measureBean.getInstallationType()==MeasureEnums.InstallTypeEnum.TYPE4.getValue()&&(measureBean.getCategoryName().contains("直轨")||measureBean.getCategoryName().contains("梦幻帘")
                ||measureBean.getCategoryName().contains("垂直帘")||measureBean.getCategoryName().contains("轨道")||measureBean.getCategoryName().contains("弯轨")||measureBean.getCategoryName().equals("罗马杆")||measureBean.getCategoryName().contains("蛇形帘"))){
            mLayoutRingsNums.setVisibility(View.VISIBLE);
            if(measureBean.getCategoryName().contains("直轨")||measureBean.getCategoryName().contains("梦幻帘")||measureBean.getCategoryName().contains("垂直帘")||measureBean.getCategoryName().contains("轨道")||measureBean.getCategoryName().contains("弯轨")||measureBean.getCategoryName().contains("蛇形帘")){
                mTvRingsNums.setText("单层滑轮数量");
                mTvRingsNumsRemark.setVisibility(View.VISIBLE);
                if (measureBean.getCategoryName().contains("梦幻帘")||measureBean.getCategoryName().contains("垂直帘")){
                    mTvRingsNumsRemark.setVisibility(View.GONE);
                }
            }
            if(measureBean.getCategoryName().equals("罗马杆")){
                mTvRingsNums.setText("单层吊环数量");
                mTvRingsNumsRemark.setVisibility(View.GONE);
            }
        }else {
            mLayoutRingsNums.setVisibility(View.GONE);
        }

        // The valance question is shown only for 直轨, 弯轨 and 蛇形帘, matching the required check in
        // isNull.
        if (measureBean.getCategoryName().contains("直轨")||measureBean.getCategoryName().contains("弯轨")||measureBean.getCategoryName().contains("蛇形帘")){
            mLayoutMan.setVisibility(View.VISIBLE);
        }else {
            mLayoutMan.setVisibility(View.GONE);
        }

        // The plaster-line wording is set first, but the TYPE2 test and the curtain-box test below
        // decide the final visibility, so a plaster line alone does not keep the block shown. When
        // the block is unused, WindowToXHeight is stored as -1.
        if (measureBean.getPlasterLine()==1){
            mTvWindowLineRemark.setText("窗户上沿到石膏线底部的高度");
            mLayoutWindowLine.setVisibility(View.VISIBLE);
        }
        if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()){
            mLayoutWindowLine.setVisibility(View.VISIBLE);
        }else{
            mLayoutWindowLine.setVisibility(View.GONE);
            measureBean.setWindowToXHeight(-1);
            mEdWindowLine.setText("");
        }

        // With a curtain box, the box inputs replace the window-line input. Electric 弯轨 on TYPE1
        // also gets side box widths (both sides for U, the left for L, the right for R), and the
        // middle field is retitled.
        if (measureBean.getCurtainBox() == 1){
            mLayoutWindowBox.setVisibility(View.VISIBLE);
            mLayoutWindowLine.setVisibility(View.GONE);
            measureBean.setWindowToXHeight(-1);
            mEdWindowLine.setText("");

            if (measureBean.getCategoryName().contains("弯轨") && measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue() &&
                    measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()){

                if (isU()){
                    mLayoutWindowBoxLeft.setVisibility(View.VISIBLE);
                    mLayoutWindowBoxRight.setVisibility(View.VISIBLE);
                    mTvBoxWidthTitle.setVisibility(View.VISIBLE);
                    mTvBoxWidthTitle.setText("中间");
                    mEdWindowBoxWidth.setHint("请输入窗帘盒中间尺寸");
                }else if (isL()){
                    mLayoutWindowBoxLeft.setVisibility(View.VISIBLE);
                    mTvBoxWidthTitle.setVisibility(View.VISIBLE);
                    mTvBoxWidthTitle.setText("正边");
                    mEdWindowBoxWidth.setHint("请输入窗帘盒正边尺寸");
                }else if (isR()){
                    mLayoutWindowBoxRight.setVisibility(View.VISIBLE);
                    mTvBoxWidthTitle.setVisibility(View.VISIBLE);
                    mTvBoxWidthTitle.setText("正边");
                    mEdWindowBoxWidth.setHint("请输入窗帘盒正边尺寸");
                }
            }
            
        }else {
            mLayoutWindowBox.setVisibility(View.GONE);
        }

        // Chooses the width-tag key. TYPE4 passes 12 with flag 0, window type 3 passes flag 1, and
        // other windows pass their own type with flag 0; the presenter then loads the tags used by
        // the width and height dialogs.
        String widthTag;
        if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()){
            widthTag = CommonUtils.getWidthTag(12, 0,measureBean.getCategoryId(),
                    measureBean.getCurtainBox(),measureBean.getPlasterLine());
        }else {
            if (measureBean.getWindowType() == 3){
                widthTag =CommonUtils.getWidthTag(measureBean.getWindowType(),1,measureBean.getCategoryId(),
                        measureBean.getCurtainBox(),measureBean.getPlasterLine());
            }else {
                widthTag =CommonUtils.getWidthTag(measureBean.getWindowType(),0,measureBean.getCategoryId(),
                        measureBean.getCurtainBox(),measureBean.getPlasterLine());
            }
        }
        getMvpPresenter().queryMeasureWidthAndHeightRemark(widthTag);
    }

    private void goCamera() {
        // Each shot gets a fresh timestamped file in the app's external pictures directory: "abk",
        // then the current milliseconds, then ".jpg".
        cameraSavePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "abk" + System.currentTimeMillis() + ".jpg");
        Intent intent0 = new Intent("android.media.action.IMAGE_CAPTURE");
        // From API 24, a file URI passed to another app is rejected, so a FileProvider content URI
        // with read permission is used instead. Older versions pass the plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, mContext.getApplicationInfo().packageName + ".provider", cameraSavePath);
            intent0.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        // "output" is the value of MediaStore's EXTRA_OUTPUT key, so the camera writes the picture
        // to that URI.
        intent0.putExtra("output", uri);
        startActivityForResult(intent0, REQUEST_CAMERA);
    }


    private void initData() {
        // Refills only for an edit, a copy or a back-navigation restore. A fresh measurement keeps
        // the defaults set in onCreate.
        if (measureBean.isEdit() || measureBean.isCopy() || measureBean.isBackCache()) {//如果是需要编辑，拷贝或者是更改缓存，做数据的重新绑定
            // A positive width means the plain field was used. Otherwise the segment lengths come
            // from the Detail JSON keyed "1" to "3", as written by isNull and isSetBackCache, and
            // each filled button turns white.
            if (measureBean.getWidth() > 0)
                mEdWidth.setText(StringUtils.getFormatNum(measureBean.getWidth()));//宽度
            else {//如果宽度不大于0，就要设置多段标签了
                try {
                    JSONObject object = new JSONObject(measureBean.getDetail());
                    if (object.has("1")) {//如果存在第一段宽度
                        mBtn1.setText(StringUtils.getFormatNum(Double.parseDouble(object.getString("1"))));
                        mBtn1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));//设置背景色为白色
                    }
                    if (object.has("2")) {//如果存在第二段宽度
                        mBtn2.setText(StringUtils.getFormatNum(Double.parseDouble(object.getString("2"))));
                        mBtn2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));//设置背景色为白色
                    }
                    if (object.has("3")) {//如果存在第三段宽度
                        mBtn3.setText(StringUtils.getFormatNum(Double.parseDouble(object.getString("3"))));
                        mBtn3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));//设置背景色为白色
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (measureBean.getHeight() > 0)
                mEdHeight.setText(StringUtils.getFormatNum(measureBean.getHeight()));//高度
            // Repeats the count-block decision from onCreate and also restores a positive stored
            // count.
            if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()//如果是TYPE4安装类型，且该品类带有特定字符
                    && (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("梦幻帘") || measureBean.getCategoryName().contains("垂直帘") || measureBean.getCategoryName().contains("轨道") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().equals("罗马杆"))) {
                mLayoutRingsNums.setVisibility(View.VISIBLE);//滑轮数量选择的布局
                if (measureBean.getPulleysOrRingsNums() > 0)
                    mEditRingsNums.setText(measureBean.getPulleysOrRingsNums() + "");
                if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("梦幻帘") || measureBean.getCategoryName().contains("垂直帘") || measureBean.getCategoryName().contains("轨道") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) {//根据品类名进行调整名称
                    mTvRingsNums.setText("单层滑轮数量");//设置滑轮数量名字
                    mTvRingsNumsRemark.setVisibility(View.VISIBLE);
                    if (measureBean.getCategoryName().contains("梦幻帘") || measureBean.getCategoryName().contains("垂直帘"))//根据品类名进行隐藏说明信息
                        mTvRingsNumsRemark.setVisibility(View.GONE);
                }
                if (measureBean.getCategoryName().equals("罗马杆"))//根据参数变化滑轮文字标签
                    mTvRingsNums.setText("单层吊环数量");
            } else
                mLayoutRingsNums.setVisibility(View.GONE);//滑轮数量选择的布局隐藏

            // Side additions are hidden by default. Inside the TYPE2 case for the configured
            // industry, outside 梦幻帘 and 垂直帘, stored positive values are refilled, and the rows are
            // shown with 已加 wording only for tags containing 成品.
            mLayoutWidthLeft.setVisibility(View.GONE);//左右两边已加尺寸布局
            mLayoutHeightLeft.setVisibility(View.GONE);//上下两边已加尺寸布局
            if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()//如果是TYPE2安装类型
                    && measureBean.getIndustryId().equals(Config.industryId)//并且是当前的industry
                    && !measureBean.getCategoryName().equals("梦幻帘")//并且不是梦幻帘和垂直帘
                    && !measureBean.getCategoryName().equals("垂直帘")) {
                if (measureBean.getFinishedLeftAdd() > 0)//成品已加左边
                    mEditWidthLeft.setText(StringUtils.getFormatNum(measureBean.getFinishedLeftAdd()));
                if (measureBean.getFinishedRightAdd() > 0)//成品已加右边
                    mEditWidthRight.setText(StringUtils.getFormatNum(measureBean.getFinishedRightAdd()));
                if (measureBean.getFinishedUpAdd() > 0)//成品已加上边
                    mEditHeightLeft.setText(StringUtils.getFormatNum(measureBean.getFinishedUpAdd()));
                if (measureBean.getFinishedDownAdd() > 0)//成品已加下边
                    mEditHeightRight.setText(StringUtils.getFormatNum(measureBean.getFinishedDownAdd()));
                if (!StringUtils.isStringEmpty(measureBean.getWidthTag()) && measureBean.getWidthTag().contains("成品")) {//宽度数据不为空且带成品字样
                    mLayoutWidthLeft.setVisibility(View.VISIBLE);//显示宽度左边距离
                    mTvWidthLeftTitle.setText("左边已加");
                    mTvWidthRightTitle.setText("右边已加");
                    mEditWidthLeft.setHint("请输入左边已加尺寸");
                    mEditWidthRight.setHint("请输入右边已加尺寸");
                }
                if (!StringUtils.isStringEmpty(measureBean.getHeightTag()) && measureBean.getHeightTag().contains("成品")) {//高度数据不为空且带成品字样
                    mLayoutHeightLeft.setVisibility(View.VISIBLE);//显示高度上边距离
                    mTvHeightLeftTitle.setText("上边已加");
                    mTvHeightRightTitle.setText("下边已加");
                    mEditHeightLeft.setHint("请输入上边已加尺寸");
                    mEditHeightRight.setHint("请输入下边已加尺寸");
                }
            }

            // A stored 1 or 2 re-selects the groove answer and shows the block. 0, which onCreate
            // sets outside 内嵌式轨道 on TYPE1, leaves it hidden.
            mLayoutHeightIncludeGrooveDepth.setVisibility(View.GONE);//高度是否包含槽深布局
            if (measureBean.getHeightIncludeGrooveDepth() == 1) {
                mRgHeightIncludeGrooveDepth.check(R.id.rb_heightIncludeGrooveDepth1);//包含槽深
                mLayoutHeightIncludeGrooveDepth.setVisibility(View.VISIBLE);//显示高度是否包含槽深布局
            } else if (measureBean.getHeightIncludeGrooveDepth() == 2) {
                mRgHeightIncludeGrooveDepth.check(R.id.rb_heightIncludeGrooveDepth2);//不包含槽深
                mLayoutHeightIncludeGrooveDepth.setVisibility(View.VISIBLE);//显示高度是否包含槽深布局
            }
            // Table answer 1 also restores the length. These check() calls fire mRgConvexTable's
            // listener, which writes the same bean value again.
            mLayoutConvexTable.setVisibility(View.GONE);//是否有操作台布局
            if (measureBean.getIsConvexTable() == 1) {//如果有操作台
                mRgConvexTable.check(R.id.rb_convex_table1);
                mLayoutConvexTable.setVisibility(View.VISIBLE);//显示操作台布局
                mLayoutConvexTableEdit.setVisibility(View.VISIBLE);//显示操作台凸出长度输入布局
                if (measureBean.getConvexLength() > 0)
                    mEditConvexTable.setText(StringUtils.getFormatNum(measureBean.getConvexLength()));//操作台凸出长度
            } else if (measureBean.getIsConvexTable() == 2) {//如果无操作台
                mRgConvexTable.check(R.id.rb_convex_table2);
                mLayoutConvexTable.setVisibility(View.VISIBLE);//显示操作台布局
                mLayoutConvexTableEdit.setVisibility(View.GONE);//隐藏操作台凸出长度输入布局
            }
            // Knob answer restore. Its listener is not attached yet, so choosing 2 here raises no
            // alert, and visibility is set by hand.
            mLayoutConvexHand.setVisibility(View.GONE);//是否有凸手布局
            if (measureBean.getExitsConvexKnob() == 1) {//如果有凸手
                mRgConvexHand.check(R.id.rb_convex_hand1);
                mLayoutConvexHand.setVisibility(View.VISIBLE);//显示凸手布局
                mLayoutConvexHandEdit.setVisibility(View.VISIBLE);//显示凸手凸出长度输入布局
                if (measureBean.getConvexKnobLength() > 0)//凸手凸出的长度
                    mEditConvexHand.setText(StringUtils.getFormatNum(measureBean.getConvexKnobLength()));
            } else if (measureBean.getExitsConvexKnob() == 2) {//如果无凸手
                mRgConvexHand.check(R.id.rb_convex_hand2);
                mLayoutConvexHand.setVisibility(View.VISIBLE);//显示凸手布局
                mLayoutConvexHandEdit.setVisibility(View.GONE);//隐藏凸手凸出长度输入布局
            }
            // The super-wide answer is shown only for 梦幻帘 with a stored 1 or 2. The next width
            // edit may hide it again through the width thresholds.
            mLayoutSuperWide.setVisibility(View.VISIBLE);//梦幻帘超宽布局
            if (measureBean.getExistDreamCurtainSuperWide() == 1) {//有梦幻帘超宽
                mRgSuperWideType.check(R.id.rb_SuperWide_type1);//梦幻帘超宽-有
            } else if (measureBean.getExistDreamCurtainSuperWide() == 2) {//没有梦幻帘超宽
                mRgSuperWideType.check(R.id.rb_SuperWide_type2);//梦幻帘超宽-没有
            } else {//什么都没有就隐藏
                mLayoutSuperWide.setVisibility(View.GONE);//梦幻帘超宽布局
            }
            if (!measureBean.getCategoryName().equals("梦幻帘")) {//品类不是梦幻帘则隐藏
                mLayoutSuperWide.setVisibility(View.GONE);//梦幻帘超宽布局
            }
            // For difficult windows, thickness -1 re-checks the "none" box and a positive value
            // refills the input. WaveWindowPad 1 or 0 selects the matching button, and any other
            // value defaults to yes.
            if (measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue()) {//难装型窗台
                mLayoutWindowPadDistance.setVisibility(View.VISIBLE);//飘窗垫高距离
                if (measureBean.getBayWindowCushionThickness() == -1) {//无飘窗坐垫和操作台
                    mCheckWaveWindowPadDistance.setChecked(true);
                } else if (measureBean.getBayWindowCushionThickness() > 0) {//飘窗坐垫
                    mEditWaveWindowPadDistance.setText(StringUtils.getFormatNum(measureBean.getBayWindowCushionThickness()));
                }
                if (measureBean.getWaveWindowPad() == 1) {//窗台是否带坐垫 带
                    mRgWindowBay.check(R.id.rb_window_bay_type1);
                    mLayoutWaveWindowPadDistance.setVisibility(View.VISIBLE);//飘窗垫高距离
                } else if (measureBean.getWaveWindowPad() == 0) {//不带
                    mRgWindowBay.check(R.id.rb_window_bay_type2);
                    mLayoutWaveWindowPadDistance.setVisibility(View.GONE);//飘窗垫高距离
                } else {//什么都没有默认设置为有
                    mRgWindowBay.check(R.id.rb_window_bay_type1);
                }
            } else {//非难装型窗台
                // Other windows hide the cushion block unless the measure name mentions 飘窗 for a
                // second fixed merchant phone, different from the one in onCreate; in that case
                // yes is forced and no is hidden.
                mLayoutWindowPadDistance.setVisibility(View.GONE);//飘窗垫高距离
                if (!StringUtils.isStringEmpty(measureBean.getMerchantPhone()) && !StringUtils.isStringEmpty(measureBean.getMeasureName()) && measureBean.getMerchantPhone().equals("19900000000") && measureBean.getMeasureName().contains("飘窗")) {//特定商家的飘窗测量
                    mLayoutWindowPadDistance.setVisibility(View.VISIBLE);//飘窗垫高距离
                    mRgWindowBay.check(R.id.rb_window_bay_type1);
                    measureBean.setWaveWindowPad(1);
                    mLayoutWaveWindowPadDistance.setVisibility(View.VISIBLE);//飘窗垫高距离
                    mRbWindowBayType2.setVisibility(View.INVISIBLE);
                }
            }

            // Height answers are restored only when stored as 1 or 2. A value of 0, written by
            // isNull when the question did not apply, leaves the group unchecked and its block
            // hidden.
            mLayoutHeightType.setVisibility(View.GONE);//是否有梯子布局
            if (measureBean.getClimbEquipment() == 1) {//是否能带梯子 能
                mRgHeight.check(R.id.rb_height_type1);
                mLayoutHeightType.setVisibility(View.VISIBLE);
            } else if (measureBean.getClimbEquipment() == 2) {//不能
                mRgHeight.check(R.id.rb_height_type2);
                mLayoutHeightType.setVisibility(View.VISIBLE);
            }
            // The owner-informed answer has no block of its own here, so only the button is
            // restored.
            if (measureBean.getInformOwnerFlag() == 1) {//是否告知客户 告知
                mRgHeight2.check(R.id.rb_height_type3);
            } else if (measureBean.getInformOwnerFlag() == 2) {//不告知
                mRgHeight2.check(R.id.rb_height_type4);
            }
            // The ≥4.5 block is shown again only if a 1 or 2 answer was stored.
            mLayoutThanFourHundredFive.setVisibility(View.GONE);//是否大于405的高处安装
            if (measureBean.getGreaterThanFourHundredFiveCMInstallation() == 1) {//大于405的高处安装 是
                mRgHeight4.check(R.id.rb_height_type7);
                mLayoutThanFourHundredFive.setVisibility(View.VISIBLE);//是否大于405的高处安装
            } else if (measureBean.getGreaterThanFourHundredFiveCMInstallation() == 2) {//否
                mRgHeight4.check(R.id.rb_height_type8);
                mLayoutThanFourHundredFive.setVisibility(View.VISIBLE);//是否大于405的高处安装
            }
            // The ladder block is likewise shown only for a stored 1 or 2.
            mLayoutHeightPrepareLadder.setVisibility(View.GONE);//是否可以准备梯子
            if (measureBean.getPrepareLadder() == 1) {//准备梯子 是
                mRgHeight3.check(R.id.rb_height_type5);
                mLayoutHeightPrepareLadder.setVisibility(View.VISIBLE);//是否可以准备梯子
            } else if (measureBean.getPrepareLadder() == 2) {//否
                mRgHeight3.check(R.id.rb_height_type6);
                mLayoutHeightPrepareLadder.setVisibility(View.VISIBLE);//是否可以准备梯子
            }

            // Tags are shown as stored. An empty tag label later makes isNull stop at its tag
            // check.
            mTvWidthRemark.setText(measureBean.getWidthTag());
            mTvHeightRemark.setText(measureBean.getHeightTag());
            // Stored height is ten times the typed value, so above 3000 and at most 3500 matches
            // typed 300 to 350, the same band the watcher uses.
            if (measureBean.getHeight() > 3000 && measureBean.getHeight() <= 3500 && !measureBean.getHeightTag().contains("地")) {
                mLayoutFieldElevation.setVisibility(View.VISIBLE);
                // FieldElevation 1 restores yes together with the installation height, 2 selects
                // no, and any other value hides the question.
                if (measureBean.getFieldElevation() == 1) {//地势 升
                    mRgFieldElevation.check(R.id.rb_fieldElevation_type1);
                    mLayoutEditFieldElevation.setVisibility(View.VISIBLE);//地势升
                    mEdFieldElevation.setText(StringUtils.getFormatNum(measureBean.getInstallationHeight()));//安装高度
                } else if (measureBean.getFieldElevation() == 2) {//地势 降
                    mRgFieldElevation.check(R.id.rb_fieldElevation_type2);
                } else {//未选择
                    mLayoutFieldElevation.setVisibility(View.GONE);
                }
            } else
                mLayoutFieldElevation.setVisibility(View.GONE);

            // GroundHeight uses -1 for reserve and -2 for empty (from isSetBackCache), so only
            // values of 0 or more are refilled. Copies keep the onCreate default.
            if (measureBean.getGroundHeight() >= 0 && !measureBean.isCopy())//复制时不回填离地高度
                mEdCurtain.setText(StringUtils.getFormatNum(measureBean.getGroundHeight()));//离地
            // WindowCurtain 1 or 0 re-selects the valance answer, which fires its listener and
            // updates the wrap block.
            if (measureBean.getWindowCurtain() == 1) {//是否有窗帘盒 有
                mRgMan.check(R.id.rb_man_type1);
            } else if (measureBean.getWindowCurtain() == 0) {//没有
                mRgMan.check(R.id.rb_man_type2);
            }

            // Any InOpenWindow other than 1 selects no, whose listener also zeroes the stored
            // inward height. The positive-height refill that follows then finds 0.
            if (measureBean.getInOpenWindow() == 1) {//是否内开窗 是
                mRgWindowInside.check(R.id.rb_window_inside_type1);
                mLayoutWindowEditInside.setVisibility(View.VISIBLE);
            } else {
                mRgWindowInside.check(R.id.rb_window_inside_type2);
                mLayoutWindowEditInside.setVisibility(View.GONE);
            }
            if (measureBean.getInwardOpenWindowsHeight() > 0) {
                mEdWindowInside.setText(StringUtils.getFormatNum(measureBean.getInwardOpenWindowsHeight()));//内开窗高度
            }
            // The boom-length block stays hidden in every case here; a stored answer only
            // re-selects the button.
            mLayoutBoomLength.setVisibility(View.GONE);//是否选择上下立柱
            if (measureBean.getBoomLength() == 1) {//选择是
                mRgBoomLength.check(R.id.rb_boom_length1);
            } else if (measureBean.getBoomLength() == 2) {//选择否
                mRgBoomLength.check(R.id.rb_boom_length2);
            } else {
                mLayoutBoomLength.setVisibility(View.GONE);//是否选择上下立柱
            }

            // Wrap types are matched by their exact display text. 无包边 also restores the valance
            // width.
            if (!StringUtils.isStringEmpty(measureBean.getBbqk())) {//包边类型不能为空
                switch (measureBean.getBbqk()) {
                    case "两侧包边"://两侧包边
                        mRgBaoType.check(R.id.rb_bao_type1);
                        break;
                    case "左侧包边"://左侧包边
                        mRgBaoType.check(R.id.rb_bao_type2);
                        break;
                    case "右侧包边"://右侧包边
                        mRgBaoType.check(R.id.rb_bao_type3);
                        break;
                    case "无包边"://无包边
                        mRgBaoType.check(R.id.rb_bao_type4);
                        mLayoutManWidth.setVisibility(View.VISIBLE);//填的宽度布局
                        mEdManWidth.setText(StringUtils.getFormatNum(measureBean.getCmWidth()));//填的宽度
                        break;
                }
            }
            // Rod end types 1 to 4 map back to the four buttons; 0 leaves the group unchecked.
            if (measureBean.getRomanRodOfCrewCutType() > 0) {
                switch (measureBean.getRomanRodOfCrewCutType()) {
                    case 1:
                        mRgRoManType.check(R.id.rb_roman_type1);
                        break;
                    case 2:
                        mRgRoManType.check(R.id.rb_roman_type2);
                        break;
                    case 3:
                        mRgRoManType.check(R.id.rb_roman_type3);
                        break;
                    case 4:
                        mRgRoManType.check(R.id.rb_roman_type4);
                        break;
                }
            }
            // FrameInstallWidth -1 means the "no frame" box was checked, and a positive value
            // refills the width. Both cases show the frame block.
            if (measureBean.getFrameInstallWidth() == -1) {//画框安装宽度(-1:无)
                mCheckWihthFrame.setChecked(true);
                mLayoutWidthFrame.setVisibility(View.VISIBLE);//画框输入框
            } else if (measureBean.getFrameInstallWidth() > 0) {
                mLayoutWidthFrame.setVisibility(View.VISIBLE);//画框输入框
                mEdWidthFrame.setText(StringUtils.getFormatNum(measureBean.getFrameInstallWidth()));//画框宽度
            }

            // Box sizes and the window-line distance are refilled only when positive, so sentinel
            // values of 0 or -1 leave the inputs empty.
            if (measureBean.getBoxWidth() > 0)
                mEdWindowBoxWidth.setText(StringUtils.getFormatNum(measureBean.getBoxWidth()));
            if (measureBean.getBoxWidthLeft() > 0)
                mEdWindowBoxWidthLeft.setText(StringUtils.getFormatNum(measureBean.getBoxWidthLeft()));
            if (measureBean.getBoxWidthRight() > 0)
                mEdWindowBoxWidthRight.setText(StringUtils.getFormatNum(measureBean.getBoxWidthRight()));
            if (measureBean.getBoxHeight() > 0)
                mEdWindowBoxHeight.setText(StringUtils.getFormatNum(measureBean.getBoxHeight()));
            if (measureBean.getWindowToXHeight() > 0)
                mEdWindowLine.setText(StringUtils.getFormatNum(measureBean.getWindowToXHeight()));
            // StringUtils.formatString is applied before display, so the remark is never set from
            // the bean field directly.
            mEdRemark.setText(StringUtils.formatString(measureBean.getRemark()));
        }
    }

    @Override
    public void onClick(View v) {
        // The click is ignored whenever checkClick.isClickEvent() returns false.
        if (!checkClick.isClickEvent()) {
            return;
        }
        switch (v.getId()) {
        //上传图片
            case R.id.btn_next:
                // isNull returns true at the first failed check, after showing its toast or
                // reminder. When it returns false, the validated values are already in
                // measureBean.
                if (isNull()) {
                    return;
                }

                // Shaped windows re-render the sketch with the current segment texts and upload it
                // before the record. The record upload waits for the image URL in onNext; an
                // error, or a URL containing "tiny", stops with a retry toast.
                showLoadingDialog("上传中...");
                //重新生成了说明图片需要再次上传
                if (isU() || isL() || isR() || isOne()) {
                    // The bitmap is saved to a file first because upLoadOss takes a list of file
                    // paths.
                    Bitmap bitmap = BitmapUtils.createViewBitmap(mLayoutMeasure);
                    String path = BitmapUtils.saveImageToGallery(getApplicationContext(), bitmap);
                    List<String> list = new ArrayList<>();
                    list.add(path);
                    CommonUtils.upLoadOss(bucketName,
                            list, oss, mFileUrl).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {
                                    Log.i(TAG, "onCompleted");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.i(TAG, String.valueOf(e.getMessage()));
                                    hideLoadingDialog();
                                    ToastUtils.toast(mContext, "图片上传失败!请重试");
                                }

                                @Override
                                public void onNext(String s) {
                                    Log.d(TAG, s);
                                    measureBean.setMeasureImg(s);
                                    if (s.contains("tiny")) {
                                        hideLoadingDialog();
                                        ToastUtils.toast(mContext, "图片上传失败!请重试");
                                    } else {
                                        //上传信息到后台
                                        uploadPic();
                                    }
                                }
                            });
                } else {
                    // Plain windows have no sketch to upload and go straight to the record upload.
                    uploadPic();
                }
                break;

                //高度说明
            case R.id.layout_height_remark:
                // The height must be typed first because the chosen tag is checked together with
                // it. The text is captured here and used when the dialog returns.
                String heightTemp = mEdHeight.getText().toString();
                if (StringUtils.isStringEmpty(heightTemp)) {
                    ToastUtils.toast(mContext, "请输入高度");
                    return;
                }
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        // An empty choice changes nothing. Otherwise the tag is stored and shown,
                        // and checkMeasureData is called.
                        if (!TextUtils.isEmpty(string)) {
                            mTvHeightRemark.setText(string);
                            measureBean.setHeightTag(string);

                            // The check map carries the order id, the tag, the height times ten as
                            // text (for example "265.5" gives "2655"), and the measure id when the
                            // bean has one.
                            Map map = new HashMap<>();
                            map.put("orderDetailsId", mOrderId);
                            map.put("heightTag", string);
                            map.put("height", (int) (Double.parseDouble(heightTemp) * 10) + "");
                            if (!StringUtils.isStringEmpty(measureBean.getId())) {
                                map.put("measureId", measureBean.getId());
                            }
                            getMvpPresenter().checkMeasureData(map);


                            //判断是否高度关键词为成品尺寸
                            //如果是则窗帘离地变已扣窗帘离地
                            if (measureBean.getHeightTag().contains("挂钩成品尺寸") || measureBean.getHeightTag().contains("打孔成品尺寸") || measureBean.getHeightTag().contains("成品尺寸")) {
                                // A finished-size tag switches the floor label to the "already
                                // deducted" wording, and unchecks and hides the reserve option, so
                                // GroundHeight cannot become -1 for it.
                                mTvFloorDistanceTitle.setText("已扣窗帘离地/离台距离");
                                mCheckCurtain.setChecked(false);
                                mCheckCurtain.setVisibility(View.GONE);
                            } else {
                                mTvFloorDistanceTitle.setText("窗帘离地/离台距离");
                            }
                            // The extra-height rows are hidden first and shown again only for
                            // TYPE2 in the configured industry, outside 梦幻帘 and 垂直帘, with a tag
                            // containing 成品. Other tags in that case only switch the wording to
                            // 需加.
                            mLayoutHeightLeft.setVisibility(View.GONE);

                            if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue() && measureBean.getIndustryId().equals(Config.industryId) && !measureBean.getCategoryName().equals("梦幻帘") && !measureBean.getCategoryName().equals("垂直帘")) {
                                if (measureBean.getHeightTag().contains("成品")) {
                                    mLayoutHeightLeft.setVisibility(View.VISIBLE);
                                    mTvHeightLeftTitle.setText("上边已加");
                                    mTvHeightRightTitle.setText("下边已加");

                                    mEditHeightLeft.setHint("请输入上边已加尺寸");
                                    mEditHeightRight.setHint("请输入下边已加尺寸");
                                } else {
                                    mTvHeightLeftTitle.setText("上边需加");
                                    mTvHeightRightTitle.setText("下边需加");
                                    mEditHeightLeft.setHint("请输入上边需加尺寸");
                                    mEditHeightRight.setHint("请输入下边需加尺寸");
                                }
                            }

                            // Same elevation band as the watcher, 3000 to 3500 after scaling.
                            // Outside it, the elevation answer is cleared and the climbing, ladder
                            // and ≥4.5 blocks are recomputed from the typed height.
                            if (Double.parseDouble(heightTemp) * 10 > 3000 && Double.parseDouble(heightTemp) * 10 <= 3500 && !measureBean.getHeightTag().contains("地")) {
                                mLayoutFieldElevation.setVisibility(View.VISIBLE);
                            } else {
                                mLayoutFieldElevation.setVisibility(View.GONE);
                                mRgFieldElevation.clearCheck();
                                measureBean.setFieldElevation(0);
                                mLayoutEditFieldElevation.setVisibility(View.GONE);
                                mEdFieldElevation.setText("");
                                measureBean.setInstallationHeight(0);

                                float height = Float.parseFloat(heightTemp);
                                if (height > 350) {
                                    //显示
                                    mLayoutHeightType.setVisibility(View.VISIBLE);
                                } else {
                                    mLayoutHeightType.setVisibility(View.GONE);
                                }
                                if (height > 350 && height <= 400) {
                                    mLayoutHeightPrepareLadder.setVisibility(View.VISIBLE);
                                } else {
                                    mLayoutHeightPrepareLadder.setVisibility(View.GONE);
                                }

                                if (height >= 450) {
                                    mLayoutThanFourHundredFive.setVisibility(View.VISIBLE);
                                } else {
                                    mLayoutThanFourHundredFive.setVisibility(View.GONE);
                                }
                            }

                        }
                    }
                };
                // The dialog is not cancelable, so it closes only through its own buttons; the
                // listener above gets the chosen text.
                RoomEditDialog dialog = new RoomEditDialog(mContext, "高度说明", "请输入哪里到哪里的高度",
                        mTvHeightRemark.getText().toString(), mTagHeightList, mChangeListener);
                dialog.setCancelable(false);
                dialog.show();
                break;

            //宽度说明
            case R.id.layout_width_remark:
                // For a width tag of 框内尺寸, the first 顶到台面 and the first 顶到地面 entries are removed
                // from the height tag list. Any other tag rebuilds that list from the full copy.
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            mTvWidthRemark.setText(string);
                            measureBean.setWidthTag(string);

                            if (string.equals("框内尺寸")) {
                                for (int i = 0; i < mTagHeightList.size(); i++) {
                                    if (mTagHeightList.get(i).getName().equals("顶到台面")) {
                                        mTagHeightList.remove(i);
                                        break;
                                    }
                                }
                                for (int i = 0; i < mTagHeightList.size(); i++) {
                                    if (mTagHeightList.get(i).getName().equals("顶到地面")) {
                                        mTagHeightList.remove(i);
                                        break;
                                    }
                                }
                            } else {
                                // This assigns a copy rather than the same list object, so a later
                                // pick of "框内尺寸" leaves mTagHeightListTemp intact.
                                mTagHeightList = new ArrayList<>(mTagHeightListTemp);
                            }

                            //选择框内尺寸和成品尺寸时，后面的提示需要进行重置
                            mLayoutBoomLength.setVisibility(View.GONE);
                            // Clearing the boom answer fires its listener, which stores 2, so the
                            // 0 written on the next line must come after clearCheck.
                            mRgBoomLength.clearCheck();
                            measureBean.setBoomLength(0);

                            // Extra-width rows follow the same rule as the height rows: under
                            // TYPE2 they are shown with 已加 wording for a tag containing 成品, and
                            // otherwise stay hidden with 需加 wording.
                            mLayoutWidthLeft.setVisibility(View.GONE);
                            /*如果是成品尺寸，左右变为已加*/
                            if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue() && measureBean.getIndustryId().equals(Config.industryId) && !measureBean.getCategoryName().equals("梦幻帘") && !measureBean.getCategoryName().equals("垂直帘")) {
                                if (measureBean.getWidthTag().contains("成品")) {
                                    mLayoutWidthLeft.setVisibility(View.VISIBLE);
                                    mTvWidthLeftTitle.setText("左边已加");
                                    mTvWidthRightTitle.setText("右边已加");
                                    mEditWidthLeft.setHint("请输入左边已加尺寸");
                                    mEditWidthRight.setHint("请输入右边已加尺寸");
                                } else {
                                    mTvWidthLeftTitle.setText("左边需加");
                                    mTvWidthRightTitle.setText("右边需加");
                                    mEditWidthLeft.setHint("请输入左边需加尺寸");
                                    mEditWidthRight.setHint("请输入右边需加尺寸");
                                }
                            }
                        }
                    }
                };
                // Rebuilds the width tags on every open, in their original order. Tags without "s"
                // or "d" always stay; "s" tags stay only for HAND drive and "d" tags only for
                // ELECTRIC, so other drive types see only the neutral tags.
                mTagWidthListTemp.clear();
                /*为了筛选出来适合的驱动方式进行展示标签需要进行筛选，筛选逻辑为如果
                * 是有d或者s的标签，则只显示对应的部分*/
                for (int i = 0; i < mTagWidthList.size(); i++) {
                    if (!mTagWidthList.get(i).getName().contains("s") && !mTagWidthList.get(i).getName().contains("d")) {
                        mTagWidthListTemp.add(mTagWidthList.get(i));
                    }
                    /*筛选对应的驱动方式*/
                    /*手拉*/
                    if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue()) {
                        if (mTagWidthList.get(i).getName().contains("s")) {
                            mTagWidthListTemp.add(mTagWidthList.get(i));
                        }
                    }
                    /*电动*/
                    else if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                        if (mTagWidthList.get(i).getName().contains("d")) {
                            mTagWidthListTemp.add(mTagWidthList.get(i));
                        }
                    }
                }
                RoomEditDialog dialog2 = new RoomEditDialog(mContext, "宽度说明", "请输入哪里到哪里的宽度",
                        mTvWidthRemark.getText().toString(), mTagWidthListTemp, mChangeListener);
                dialog2.setCancelable(false);
                dialog2.show();
                break;
            // Each segment button opens a number dialog prefilled with its own text. The result
            // becomes the button text, turns the button white and re-runs the super-wide check
            // across all three segments.
            case R.id.tv1:
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        mBtn1.setText(string);
                        mBtn1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));
                        showSuper();
                    }
                };
                new MeasureDataDialog(mContext, "", mBtn1.getText().toString(), mChangeListener).show();
                break;
            case R.id.tv2:
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        mBtn2.setText(string);
                        mBtn2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));
                        showSuper();
                    }
                };
                new MeasureDataDialog(mContext, "", mBtn2.getText().toString(), mChangeListener).show();
                break;
            case R.id.tv3:
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        mBtn3.setText(string);
                        mBtn3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));
                        showSuper();
                    }
                };
                new MeasureDataDialog(mContext, "", mBtn3.getText().toString(), mChangeListener).show();
                break;
            // The width and floor-distance titles open help pages in WebViewActivity, passing the
            // page address under "data".
            case R.id.tv_width_title:
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("data", "https://help.example/guide/width?singleDoc#");
                startActivity(mIntent);
                break;
            case R.id.tv_floor_distance_title:
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("data", "https://help.example/guide/floor-distance?singleDoc#");
                startActivity(mIntent);
                break;
        }
    }

    // Shows the super-wide option when the widest measurement exceeds the limit for the opening type.
    private void showSuper() {
        // Empty segments count as 0, so the maximum of "150", "300" and "" is 300. For 梦幻帘 that
        // exceeds 280 and shows the question with FLOAT opening, but stays under 560 with DOUBLE.
        float point1 = TextUtils.isEmpty(mBtn1.getText().toString()) ? 0 : Float.parseFloat(mBtn1.getText().toString());
        float point2 = TextUtils.isEmpty(mBtn2.getText().toString()) ? 0 : Float.parseFloat(mBtn2.getText().toString());
        float point3 = TextUtils.isEmpty(mBtn3.getText().toString()) ? 0 : Float.parseFloat(mBtn3.getText().toString());
        float maxWide = (point1 > point2 ? point1 : point2);
        maxWide = (maxWide > point3 ? maxWide : point3);
        if (measureBean.getCategoryName().equals("梦幻帘")) {
            if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                if (maxWide > 280) {
                    mLayoutSuperWide.setVisibility(View.VISIBLE);
                } else {
                    mLayoutSuperWide.setVisibility(View.GONE);
                }
            } else if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue()) {
                if (maxWide > 560) {
                    mLayoutSuperWide.setVisibility(View.VISIBLE);
                } else {
                    mLayoutSuperWide.setVisibility(View.GONE);
                }
            }
        } else {
            mLayoutSuperWide.setVisibility(View.GONE);
        }
        // TYPE4 installs never show the question, whatever the width.
        if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
            mLayoutSuperWide.setVisibility(View.GONE);
        }
    }

    private void uploadPic() {
        try {
            // Edits of locally cached records only update the cache and open the detail page.
            // Other edits call editMeasure and new records call addMeasure, both with the map
            // built from the bean.
            if (measureBean.isEdit()) {
                if (measureBean.isCache()) {
                    gotoMeasureDetail();
                } else {
                    ((MeasurePresenter) getMvpPresenter()).editMeasure(CommonUtils.getMeasureMap(measureBean));
                }
            } else {
                ((MeasurePresenter) getMvpPresenter()).addMeasure(CommonUtils.getMeasureMap(measureBean));
            }
        } catch (Exception e) {
            // Any exception while building the map or calling the presenter ends in a generic
            // failure toast.
            ToastUtils.toast(mContext, Config.FailMessage);
            e.printStackTrace();
        }
    }

    private boolean isU() {
        // U shape: window type U, or a difficult window whose bay type is 0. Every shape chain
        // tests isU first, so it wins over the others.
        return measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_U.getValue()
                || (measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue() && measureBean.getBayWindowType() == 0);
    }

    private boolean isL() {
        // L shape: window type L, or bay type 1 on any window type.
        return measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_L.getValue()
                || measureBean.getBayWindowType() == 1;
    }

    private boolean isR() {
        // Reverse L: window type R, or bay type 2 on any window type.
        return measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_R.getValue()
                || measureBean.getBayWindowType() == 2;
    }

    private boolean isOne() {
        // Single straight segment: bay type 3 only, whatever the window type. It is tested last in
        // the chains.
        return measureBean.getBayWindowType() == 3;
    }



    /**
     * 验证表单必填数据
     *
     * @return true 表示校验未通过
     */
    private boolean isNull() {
        // Refreshes the segment snapshots that isCommit and isDataWarn parse later in this same
        // call.
        mStringBtn1 = mBtn1.getText().toString();
        mStringBtn2 = mBtn2.getText().toString();
        mStringBtn3 = mBtn3.getText().toString();

        // 下面为验证L上的边长是否填写
        if (isU()) {
            // Each shape requires the segments it shows: U all three, L segments 1 and 2, R
            // segments 2 and 3, and the single shape only segment 2.
            if (TextUtils.isEmpty(mStringBtn1) || TextUtils.isEmpty(mStringBtn2) || TextUtils.isEmpty(mStringBtn3)) {
                ToastUtils.toast(mContext, "请点击问号标注边长");
                return true;
            }
        } else if (isL()) {// L
            if (TextUtils.isEmpty(mStringBtn1) || TextUtils.isEmpty(mStringBtn2)) {
                ToastUtils.toast(mContext, "请点击问号标注边长");
                return true;
            }
        } else if (isR()) {// 反L
            if (TextUtils.isEmpty(mStringBtn2) || TextUtils.isEmpty(mStringBtn3)) {
                ToastUtils.toast(mContext, "请点击问号标注边长");
                return true;
            }
        } else if (isOne()) {// I
            if (TextUtils.isEmpty(mStringBtn2)) {
                ToastUtils.toast(mContext, "请点击问号标注边长");
                return true;
            }
        }

        // 边长数据处理
        JSONObject object = new JSONObject();
        // Detail holds the shown segments times ten. For example, an L with "120" and "80.5" gives
        // keys "1" and "2" with values 1200 and 805; a plain window gives an empty object.
        try {
            if (isU()) {
                if (!TextUtils.isEmpty(mStringBtn1)) {
                    object.put("1", Double.parseDouble(mStringBtn1) * 10);
                }
                if (!TextUtils.isEmpty(mStringBtn2)) {
                    object.put("2", Double.parseDouble(mStringBtn2) * 10);
                }
                if (!TextUtils.isEmpty(mStringBtn3)) {
                    object.put("3", Double.parseDouble(mStringBtn3) * 10);
                }
            } else if (isL()) {
                if (!TextUtils.isEmpty(mStringBtn1)) {
                    object.put("1", Double.parseDouble(mStringBtn1) * 10);
                }
                if (!TextUtils.isEmpty(mStringBtn2)) {
                    object.put("2", Double.parseDouble(mStringBtn2) * 10);
                }
            } else if (isR()) {
                if (!TextUtils.isEmpty(mStringBtn2)) {
                    object.put("2", Double.parseDouble(mStringBtn2) * 10);
                }
                if (!TextUtils.isEmpty(mStringBtn3)) {
                    object.put("3", Double.parseDouble(mStringBtn3) * 10);
                }
            } else if (isOne()) {
                if (!TextUtils.isEmpty(mStringBtn2)) {
                    object.put("2", Double.parseDouble(mStringBtn2) * 10);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Detail is written before the later checks, so it is already in the bean even when a
        // later check stops the commit.
        measureBean.setDetail(object.toString());

        // For electric 弯轨, the commit is blocked when segment 1 is longer than segment 2 on an L,
        // or segment 3 is longer than segment 2 on an R.
        if (measureBean.getCategoryName().contains("弯轨") &&
                measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
            if (isL() && Double.parseDouble(mStringBtn1) > Double.parseDouble(mStringBtn2)) {
                ToastUtils.toast(mContext, "请面对着窗户较长边为L1重新判断方向");
                return true;
            } else if (isR() && Double.parseDouble(mStringBtn3) > Double.parseDouble(mStringBtn2)) {
                ToastUtils.toast(mContext, "请面对着窗户较长边为L1重新判断方向");
                return true;
            }
        }

        // 宽度
        if (measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_NORMAL.getValue() ||
                measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_NORMAL_BOTTOM.getValue() ||
                measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_CIRCLE.getValue() ||
                measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_CIRCLE_BOTTOM.getValue() ||
                measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_OTHER.getValue()) {
            // Plain window types need the width field. It is stored times ten and truncated, so
            // "0.05" gives 0 and is rejected as zero. Shaped windows store width 0 and rely on
            // Detail.
            if (TextUtils.isEmpty(mEdWidth.getText().toString())) {
                ToastUtils.toast(mContext, "请输入宽度");
                return true;
            }
            measureBean.setWidth((int) (Double.parseDouble(mEdWidth.getText().toString()) * 10));
            if (measureBean.getWidth() == 0) {
                ToastUtils.toast(mContext, "宽度不能为0");
                return true;
            }
        } else {
            measureBean.setWidth(0);
        }
        // A width tag must have been picked through the width dialog.
        if (TextUtils.isEmpty(mTvWidthRemark.getText().toString())) {
            ToastUtils.toast(mContext, "请选择哪里到哪里的宽度");
            return true;
        }

        if (measureBean.getCurtainBox() == 0 && (
                measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue() ||
                        measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE3.getValue() ||
                        measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue())) {
            // The frame needs either a value or the "no frame" box. When the box is checked, -1 is
            // written last and replaces any value.
            if (TextUtils.isEmpty(mEdWidthFrame.getText().toString()) && !mCheckWihthFrame.isChecked()) {
                ToastUtils.toast(mContext, "请输入安装面宽度");
                return true;
            }
            if (!TextUtils.isEmpty(mEdWidthFrame.getText().toString())) {
                measureBean.setFrameInstallWidth((int) (Double.parseDouble(mEdWidthFrame.getText().toString()) * 10));
            }

            if (mCheckWihthFrame.isChecked())
                measureBean.setFrameInstallWidth(-1);
        }

        // The tag label text is copied into the bean only after it has passed the empty check.
        measureBean.setWidthTag(mTvWidthRemark.getText().toString());


        // 高度
        if (TextUtils.isEmpty(mEdHeight.getText().toString())) {
            ToastUtils.toast(mContext, "请输入高度");
            return true;
        }
        // Height is stored times ten and truncated, so "0.09" gives 0 and fails the zero check.
        measureBean.setHeight((int) (Double.parseDouble(mEdHeight.getText().toString()) * 10));
        if (measureBean.getHeight() == 0) {
            ToastUtils.toast(mContext, "高度不能为0");
            return true;
        }
        // A height tag must have been picked through the height dialog.
        if (TextUtils.isEmpty(mTvHeightRemark.getText().toString())) {
            ToastUtils.toast(mContext, "请选择哪里到哪里的高度");
            return true;
        }
        measureBean.setHeightTag(mTvHeightRemark.getText().toString());
        // 梦幻帘、垂直帘 有窗箱时 台面凸出
        if (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘")) {
            if (measureBean.getCurtainBox() == 1) {
                // Table protrusion for 梦幻帘 or 垂直帘 in a curtain box: an answer is required, and yes
                // also needs a length.
                if (mRgConvexTable.getCheckedRadioButtonId() == -1) {
                    ToastUtils.toast(mContext, "请选择有无台面凸出");
                    return true;
                } else if (mRgConvexTable.getCheckedRadioButtonId() == R.id.rb_convex_table1) {
                    if (TextUtils.isEmpty(mEditConvexTable.getText().toString())) {
                        ToastUtils.toast(mContext, "请输入台面凸出尺寸");
                        return true;
                    } else {
                        measureBean.setConvexLength((int) (Double.parseDouble(mEditConvexTable.getText().toString()) * 10));
                    }
                }
            }
        }

        // 是否为配置的行业id
        if (measureBean.getIndustryId().equals(Config.industryId)) {
            // 有无把手凸出
            if (mRgConvexHand.getCheckedRadioButtonId() == -1) {
                // The knob protrusion answer is required for the configured industry, and yes also
                // needs a length.
                ToastUtils.toast(mContext, "请选择有无把手凸出");
                return true;
            } else if (mRgConvexHand.getCheckedRadioButtonId() == R.id.rb_convex_hand1) {
                if (TextUtils.isEmpty(mEditConvexHand.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入把手凸出尺寸");
                    return true;
                } else {
                    measureBean.setConvexKnobLength((int) (Double.parseDouble(mEditConvexHand.getText().toString()) * 10));
                }
            }
        }
        // 安装类型为TYPE4 且为轨道类、梦幻帘、垂直帘、蛇形帘或罗马杆时 填写单层滑轮/吊环数量
        if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()
                && (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("梦幻帘")
                || measureBean.getCategoryName().contains("垂直帘") || measureBean.getCategoryName().contains("轨道")
                || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")
                || measureBean.getCategoryName().equals("罗马杆"))) {
            // The count is required for TYPE4 track categories, with 吊环 wording for exactly 罗马杆
            // and 滑轮 wording otherwise.
            if (TextUtils.isEmpty(mEditRingsNums.getText().toString())) {
                if (measureBean.getCategoryName().equals("罗马杆")) {
                    ToastUtils.toast(mContext, "请输入单层吊环数量");
                } else {
                    ToastUtils.toast(mContext, "请输入单层滑轮数量");
                }
                return true;
            } else {
                measureBean.setPulleysOrRingsNums(Integer.parseInt(mEditRingsNums.getText().toString()));
            }
        }

        // 高度大于3米且不超过3.5米
        if (measureBean.getHeight() > 3000 && measureBean.getHeight() <= 3500 &&
                !measureBean.getHeightTag().contains("地")) {
            // In the elevation band 3000 to 3500 without a 地 tag, an answer is required and yes
            // needs an installation height. Outside the band FieldElevation becomes 0, which the
            // next three checks rely on.
            if (mRgFieldElevation.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择现场安装位置到地面是否超高（大于3.5米）");
                return true;
            } else if (mRgFieldElevation.getCheckedRadioButtonId() == R.id.rb_fieldElevation_type1) {
                if (TextUtils.isEmpty(mEdFieldElevation.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入安装高度多少");
                    return true;
                } else {
                    measureBean.setInstallationHeight((int) (Double.parseDouble(mEdFieldElevation.getText().toString()) * 10));
                }
            }
        } else {
            measureBean.setFieldElevation(0);
        }
        // 高度大于3.5m或现场超高
        if (measureBean.getHeight() > 3500 || measureBean.getFieldElevation() == 1) {
            // Above 3500, or with elevation yes, both the climbing and the owner-informed
            // questions are required; otherwise both are stored as 0. For example, height 3600
            // requires them, while 3400 with elevation no does not.
            if (mRgHeight.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择是否通知业主搭建登高设备");
                return true;
            } else if (mRgHeight.getCheckedRadioButtonId() == R.id.rb_height_type1) {
                measureBean.setClimbEquipment(1);
            } else {
                measureBean.setClimbEquipment(2);
            }

            if (mRgHeight2.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择是否已告知业主需搭好脚手架才能安装");
                return true;
            } else if (mRgHeight2.getCheckedRadioButtonId() == R.id.rb_height_type3) {
                measureBean.setInformOwnerFlag(1);
            } else {
                measureBean.setInformOwnerFlag(2);
            }
        } else {
            measureBean.setClimbEquipment(0);
            measureBean.setInformOwnerFlag(0);
        }
        // 高度大于3.5m且不超过4m 或现场超高
        if ((measureBean.getHeight() > 3500 && measureBean.getHeight() <= 4000) || measureBean.getFieldElevation() == 1) {
            // The ladder question applies above 3500 up to 4000, or whenever elevation is yes.
            if (mRgHeight3.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择是否使用高梯可以安装，自己准备或已告知客户准备");
                return true;
            } else if (mRgHeight3.getCheckedRadioButtonId() == R.id.rb_height_type5) {
                measureBean.setPrepareLadder(1);
            } else {
                measureBean.setPrepareLadder(2);
            }
        } else {
            measureBean.setPrepareLadder(0);
        }
        // 高度或安装高度≥4.5m
        if (measureBean.getHeight() >= 4500 || measureBean.getInstallationHeight() >= 4500) {
            // The ≥4.5 question uses either the stored height or the installation height. For
            // example, height 3200 with an installation height of 4600 requires it.
            if (mRgHeight4.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择高度≥4.5米，是否可以安装");
                return true;
            } else if (mRgHeight4.getCheckedRadioButtonId() == R.id.rb_height_type7) {
                measureBean.setGreaterThanFourHundredFiveCMInstallation(1);
            } else {
                measureBean.setGreaterThanFourHundredFiveCMInstallation(2);
            }
        } else {
            measureBean.setGreaterThanFourHundredFiveCMInstallation(0);
        }



        // 窗帘离地距离
        if (TextUtils.isEmpty(mEdCurtain.getText().toString())) {
            // The ground distance is required even when reserve is checked. The typed value is
            // range-checked first: over 1000 stored, which is over 100 typed, fails.
            ToastUtils.toast(mContext, "请输入窗帘离地距离");
            return true;
        }
        if (!TextUtils.isEmpty(mEdCurtain.getText().toString())) {
            measureBean.setGroundHeight((int) (Double.parseDouble(mEdCurtain.getText().toString()) * 10));
            if (measureBean.getGroundHeight() > 1000) {
                ToastUtils.toast(mContext, "窗帘离地距离不能超过 100 厘米");
                return true;
            }
        }
        // The reserve box replaces the validated distance with -1 after the range check, so an
        // over-limit typed value still blocks even with reserve checked.
        if (mCheckCurtain.isChecked()) measureBean.setGroundHeight(-1);

        // 蛇形帘、梦幻帘或垂直帘 且安装类型为TYPE4时 走珠间隙
        if ((measureBean.getCategoryName().contains("蛇形帘")  ||
                measureBean.getCategoryName().contains("梦幻帘") ||
                measureBean.getCategoryName().contains("垂直帘")) &&
                measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
            // The roller gap is required for 蛇形帘, 梦幻帘 or 垂直帘 on TYPE4, and stored times ten.
            if (TextUtils.isEmpty(mEditRollerGap.getText().toString())) {
                ToastUtils.toast(mContext, "请输入走珠之间的间隙");
                return true;
            }
            measureBean.setCurtainRollerGap((int) (Double.parseDouble(mEditRollerGap.getText().toString()) * 10));
        }

        // 梦幻帘超宽提醒
        if (mLayoutSuperWide.isShown()) {
            // The super-wide answer is required only while its block is on screen; isShown also
            // needs every ancestor to be visible. A hidden block stores 0.
            if (mRgSuperWideType.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择是否提醒业主梦幻帘超宽");
                return true;
            } else if (mRgSuperWideType.getCheckedRadioButtonId() == R.id.rb_SuperWide_type1) {
                measureBean.setExistDreamCurtainSuperWide(1);
            } else if (mRgSuperWideType.getCheckedRadioButtonId() == R.id.rb_SuperWide_type2) {
                measureBean.setExistDreamCurtainSuperWide(2);
            }
        } else {
            measureBean.setExistDreamCurtainSuperWide(0);
        }

        // 直轨 弯轨 蛇形帘 有无窗幔
        if (measureBean.getCategoryName().contains("直轨")
                || measureBean.getCategoryName().contains("弯轨")
                || measureBean.getCategoryName().contains("蛇形帘")) {
            // Valance for 直轨, 弯轨 and 蛇形帘: an answer is required, yes needs a wrap type, and 无包边
            // also needs the valance width.
            if (mRgMan.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择有无窗幔");
                return true;
            } else if (mRgMan.getCheckedRadioButtonId() == R.id.rb_man_type1) {
                // 包边情况
                if (mRgBaoType.getCheckedRadioButtonId() == -1) {
                    ToastUtils.toast(mContext, "请选择包边情况");
                    return true;
                } else if (mRgBaoType.getCheckedRadioButtonId() == R.id.rb_bao_type4) {
                    if (TextUtils.isEmpty(mEdManWidth.getText().toString())) {
                        ToastUtils.toast(mContext, "请输入窗幔宽度");
                        return true;
                    } else {
                        measureBean.setCmWidth((int) (Double.parseDouble(mEdManWidth.getText().toString()) * 10));
                    }
                }
            }
        }

        // 内嵌式轨道且安装类型为TYPE1
        if (measureBean.getCategoryName().contains("内嵌式轨道")
                && measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue()) {
            // The groove-depth answer is required for 内嵌式轨道 on TYPE1 and stored as 1 or 2.
            if (mRgHeightIncludeGrooveDepth.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择提供的高度包不包含凹槽的深度");
                return true;
            } else if (mRgHeightIncludeGrooveDepth.getCheckedRadioButtonId() == R.id.rb_heightIncludeGrooveDepth1) {

                measureBean.setHeightIncludeGrooveDepth(1);

            } else if (mRgHeightIncludeGrooveDepth.getCheckedRadioButtonId() == R.id.rb_heightIncludeGrooveDepth2) {

                measureBean.setHeightIncludeGrooveDepth(2);

            }
        }

        // 有窗箱才有此数据的填写
        if (measureBean.getCurtainBox() == 1) {
            // With a curtain box, width and depth are required, with groove wording for 内嵌式轨道.
            // Electric 弯轨 on TYPE1 also needs the side widths its shape shows: both for U, the
            // left for L, the right for R.
            if (TextUtils.isEmpty(mEdWindowBoxWidth.getText().toString())) {
                if (measureBean.getCategoryName().contains("内嵌式轨道")) {
                    ToastUtils.toast(mContext, "请输入凹槽宽度");
                } else {
                    ToastUtils.toast(mContext, "请输入窗帘盒宽度");
                }
                return true;
            }
            measureBean.setBoxWidth((int) (Double.parseDouble(mEdWindowBoxWidth.getText().toString()) * 10));

            // 是弯轨且是电轨且为U型
            if (measureBean.getCategoryName().contains("弯轨") && measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue() &&
                    measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue() && isU()) {
                if (TextUtils.isEmpty(mEdWindowBoxWidthLeft.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入窗帘盒左边宽度");
                    return true;
                }
                if (TextUtils.isEmpty(mEdWindowBoxWidthRight.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入窗帘盒右边宽度");
                    return true;
                }
                measureBean.setBoxWidthLeft((int) (Double.parseDouble(mEdWindowBoxWidthLeft.getText().toString()) * 10));
                measureBean.setBoxWidthRight((int) (Double.parseDouble(mEdWindowBoxWidthRight.getText().toString()) * 10));

            }
            // 是弯轨且是电轨且为L型
            if (measureBean.getCategoryName().contains("弯轨") && measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue() &&
                    measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()
                    && isL()) {
                if (TextUtils.isEmpty(mEdWindowBoxWidthLeft.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入窗帘盒左边宽度");
                    return true;
                }
                measureBean.setBoxWidthLeft((int) (Double.parseDouble(mEdWindowBoxWidthLeft.getText().toString()) * 10));
            }

            // 是弯轨且是电轨且为反L型
            if (measureBean.getCategoryName().contains("弯轨") && measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue() &&
                    measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()
                    && isR()) {
                if (TextUtils.isEmpty(mEdWindowBoxWidthRight.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入窗帘盒右边宽度");
                    return true;
                }
                measureBean.setBoxWidthRight((int) (Double.parseDouble(mEdWindowBoxWidthRight.getText().toString()) * 10));
            }


            if (TextUtils.isEmpty(mEdWindowBoxHeight.getText().toString())) {
                if (measureBean.getCategoryName().contains("内嵌式轨道")) {
                    ToastUtils.toast(mContext, "请输入凹槽深度");
                } else {
                    ToastUtils.toast(mContext, "请输入窗帘盒深度");
                }
                return true;
            }
            measureBean.setBoxHeight((int) (Double.parseDouble(mEdWindowBoxHeight.getText().toString()) * 10));

        }
        // 是否内开窗
        if (mRgWindowInside.getCheckedRadioButtonId() == -1) {
            // The inward-opening answer is required for every category.
            ToastUtils.toast(mContext, "请选择是否内开窗");
            return true;
        } else if (mRgWindowInside.getCheckedRadioButtonId() == R.id.rb_window_inside_type1) {
            // Inward yes also needs the distance from the sash top to the mounting position,
            // stored times ten.
            if (TextUtils.isEmpty(mEdWindowInside.getText().toString())) {
                ToastUtils.toast(mContext, "请输入内开窗上沿到安装位置的距离");
                return true;
            }
            measureBean.setInwardOpenWindowsHeight((int) (Double.parseDouble(mEdWindowInside.getText().toString()) * 10));
        }
        // 罗马杆且安装类型不为TYPE4时 需选择是否配平头
        if (measureBean.getCategoryName().contains("罗马杆") && measureBean.getInstallationType() != MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
            // The end type is required for 罗马杆 except on TYPE4, where its block is hidden.
            if (mRgRoManType.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择是否配平头");
                return true;
            }
        }
        // 飘窗垫
        if (mLayoutWaveWindowPadDistance.isShown()) {
            // Cushion checks run only while the thickness block is shown. An answer is required;
            // yes needs a thickness or the "none" box, and a thickness that truncates to 0 is
            // rejected.
            if (mRgWindowBay.getCheckedRadioButtonId() == -1) {
                ToastUtils.toast(mContext, "请选择是否需要做飘窗垫");
                return true;
            } else if (mRgWindowBay.getCheckedRadioButtonId() == R.id.rb_window_bay_type1) {
                if (TextUtils.isEmpty(mEditWaveWindowPadDistance.getText().toString()) && !mCheckWaveWindowPadDistance.isChecked()) {
                    ToastUtils.toast(mContext, "请输入飘窗垫厚度");
                    return true;
                }
                if (!TextUtils.isEmpty(mEditWaveWindowPadDistance.getText().toString())) {
                    measureBean.setBayWindowCushionThickness((int) (Double.parseDouble(mEditWaveWindowPadDistance.getText().toString()) * 10));
                    if (measureBean.getBayWindowCushionThickness() == 0) {
                        ToastUtils.toast(mContext, "飘窗垫厚度不能为0");
                        return true;
                    }
                }

                if (mCheckWaveWindowPadDistance.isChecked())
                    measureBean.setBayWindowCushionThickness(-1);
                // 指定商家需上传飘窗垫手稿照片
                if (!StringUtils.isStringEmpty(measureBean.getMerchantPhone()) &&
                        measureBean.getMerchantPhone().equals("10000000001")) {
                    // For one fixed merchant phone, at least one photo must also be in the grid
                    // when the cushion answer is yes.
                    if (mImgUpLoadList.size() == 0) {
                        ToastUtils.toast(mContext, "请上传飘窗垫手稿照片");
                        return true;
                    }
                }
            }
        }

        // 无窗箱且安装类型为TYPE2时 需填写此距离
        if (measureBean.getCurtainBox() != 1 && measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()) {
            // TYPE2 without a curtain box needs the window-line distance. The toast for a missing
            // value reuses the label text.
            if (TextUtils.isEmpty(mEdWindowLine.getText().toString())) {
                ToastUtils.toast(mContext, mTvWindowLineRemark.getText().toString());
                return true;
            }
            measureBean.setWindowToXHeight((int) (Double.parseDouble(mEdWindowLine.getText().toString()) * 10));
        }

        // isCommit shows at most one reminder per call and returns false when it does. The user
        // taps commit again to get past soft reminders.
        if (!isCommit()) {
            return true;
        }

        // The side additions are optional and stored times ten only when typed.
        if (!TextUtils.isEmpty(mEditWidthLeft.getText().toString())) {
            measureBean.setFinishedLeftAdd((int) (Double.parseDouble(mEditWidthLeft.getText().toString()) * 10));
        }
        if (!TextUtils.isEmpty(mEditWidthRight.getText().toString())) {
            measureBean.setFinishedRightAdd((int) (Double.parseDouble(mEditWidthRight.getText().toString()) * 10));
        }
        if (!TextUtils.isEmpty(mEditHeightLeft.getText().toString())) {
            measureBean.setFinishedUpAdd((int) (Double.parseDouble(mEditHeightLeft.getText().toString()) * 10));
        }
        if (!TextUtils.isEmpty(mEditHeightRight.getText().toString())) {
            measureBean.setFinishedDownAdd((int) (Double.parseDouble(mEditHeightRight.getText().toString()) * 10));
        }
        // The remark is stored before the merchant check below, because that check reads it from
        // the bean.
        measureBean.setRemark(mEdRemark.getText().toString());

        // 指定商家备注含旋转支架时不允许提交
        if (!StringUtils.isStringEmpty(measureBean.getMerchantPhone()) &&
                !StringUtils.isStringEmpty(measureBean.getRemark()) &&
                measureBean.getMerchantPhone().equals("10000000002") && measureBean.getRemark().contains("旋转支架")) {
            // One fixed merchant phone blocks any remark that mentions 旋转支架.
            ToastUtils.toast(mContext, "该商家无罗马杆旋转支架，请考虑侧装轨道进行安装");
            return true;
        }


        // 数据是否异常
        measureBean.setMeasureDataWarn(isDataWarn());

        // MeasureDataWarn was set from isDataWarn just above, after every reminder in isCommit had
        // been passed, so a record that triggered soft reminders still goes out, flagged.
        return false;
    }

    /**
     * 提交前校验测量数据，需要提醒时弹窗并返回false
     */
    private boolean isCommit() {
        // Extra limits for the LVMI order type in the configured industry. Dialogs given mode 2
        // never record a key, so they block every commit until the data changes.
        if (measureBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()) {
            if (measureBean.getIndustryId().equals(Config.industryId)) {
                //框内面宽不宽
                if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                    // Inside-frame width of 100 to 129 warns once (key "1"), while anything below
                    // 100 blocks every time. For example, 115 warns once and 95 always blocks.
                    if (measureBean.getFrameInstallWidth() >= 100 && measureBean.getFrameInstallWidth() < 130 && !mDialogList.contains("1")) {
                        measureRemindDialog.setTitle("安装面宽度在10-13厘米时会影响产品美观，是否已与业主确认并同意？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("1");
                        return false;
                    }
                    if (measureBean.getFrameInstallWidth() < 100) {
                        measureRemindDialog.setTitle("安装面宽度需大于10厘米，才能安装", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }

                //窗帘盒检查
                if (measureBean.getCurtainBox() == 1) {
                    // A box width below 130 blocks. The 卷帘 cap of 4000 and the 香格里拉帘 cap of 3500
                    // on height follow.
                    if (measureBean.getBoxWidth() < 130) {
                        measureRemindDialog.setTitle("窗帘盒宽度不能小于13厘米，才能安装", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }
                //检查是否卷帘
                if (measureBean.getCategoryName().equals("卷帘")) {
                    // These height caps compare the stored height, so 4000 matches a typed 400.
                    if (measureBean.getHeight() > 4000) {
                        measureRemindDialog.setTitle("绿米电动卷帘高度不得大于4米,才能制作", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }
                //判断香格里拉帘
                if (measureBean.getCategoryName().equals("香格里拉帘")) {
                    if (measureBean.getHeight() > 3500) {
                        measureRemindDialog.setTitle("绿米电动香格里拉帘高度不得大于3.5米，才能制作", 2);
                        measureRemindDialog.show();
                        return false;
                    }
                }
                //判断梦幻帘
                if (measureBean.getCategoryName().equals("梦幻帘")) {
                    // 梦幻帘 segments must each be within 80 to 700, or a plain width within 800 to
                    // 7000. For example, an L with segments 60 and 150 blocks on segment 1.
                    if (isU()) {
                        if (Double.parseDouble(mStringBtn1) < 80 || Double.parseDouble(mStringBtn1) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                        if (Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                        if (Double.parseDouble(mStringBtn3) < 80 || Double.parseDouble(mStringBtn3) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isL()) {
                        if (Double.parseDouble(mStringBtn1) < 80 || Double.parseDouble(mStringBtn1) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                        if (Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isR()) {
                        if (Double.parseDouble(mStringBtn3) < 80 || Double.parseDouble(mStringBtn3) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                        if (Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isOne()) {
                        if (Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else {
                        if (measureBean.getWidth() < 800 || measureBean.getWidth() > 7000) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.8米-7米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    }
                } else {
                    // Other categories use the same per-shape checks with 70 to 220 per segment,
                    // or 700 to 2200 for a plain width.
                    if (isU()) {
                        if (Double.parseDouble(mStringBtn1) < 70 || Double.parseDouble(mStringBtn1) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                        if (Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                        if (Double.parseDouble(mStringBtn3) < 70 || Double.parseDouble(mStringBtn3) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isL()) {
                        if (Double.parseDouble(mStringBtn1) < 70 || Double.parseDouble(mStringBtn1) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                        if (Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isR()) {
                        if (Double.parseDouble(mStringBtn3) < 70 || Double.parseDouble(mStringBtn3) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                        if (Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isOne()) {
                        if (Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else {
                        if (measureBean.getWidth() < 700 || measureBean.getWidth() > 2200) {
                            measureRemindDialog.setTitle("尺寸超出能制作范围！绿米成品帘宽度范围0.7米-2.2米", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    }
                }
            }

            //直轨，弯轨，蛇形帘轨道高度检查
            if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) {
                // Still within the LVMI type, for any industry: 直轨, 弯轨 and 蛇形帘 below height 200
                // block. 直轨 segments over 800 (plain width over 8000) and 弯轨 totals over 700
                // (plain over 7000) also block.
                if (measureBean.getHeight() < 200) {
                    measureRemindDialog.setTitle("高度小于0.2米，无法制作窗帘", 2);
                    measureRemindDialog.show();
                    return false;
                }
                if (measureBean.getCategoryName().contains("直轨")) {
                    if (isU()) {
                        if (Double.parseDouble(mStringBtn1) > 800 || Double.parseDouble(mStringBtn2) > 800 || Double.parseDouble(mStringBtn3) > 800) {
                            measureRemindDialog.setTitle("电动直轨最大宽度一般为8米，是否确认？", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isL()) {
                        if (Double.parseDouble(mStringBtn1) > 800 || Double.parseDouble(mStringBtn2) > 800) {
                            measureRemindDialog.setTitle("电动直轨最大宽度一般为8米，是否确认？", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isR()) {
                        if (Double.parseDouble(mStringBtn2) > 800 || Double.parseDouble(mStringBtn3) > 800) {
                            measureRemindDialog.setTitle("电动直轨最大宽度一般为8米，是否确认？", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isOne()) {
                        if (Double.parseDouble(mStringBtn2) > 800) {
                            measureRemindDialog.setTitle("电动直轨最大宽度一般为8米，是否确认？", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else {
                        if (measureBean.getWidth() > 8000) {
                            measureRemindDialog.setTitle("电动直轨最大宽度一般为8米，是否确认？", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    }
                }
                if (measureBean.getCategoryName().contains("弯轨")) {
                    if (isU()) {
                        // 弯轨 adds up the shown segments; for example, a U with 300, 250 and 200
                        // totals 750, which is over 700.
                        if ((Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3)) > 700) {
                            measureRemindDialog.setTitle("电动弯轨最大宽度一般为7米，是否确认？", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isL()) {
                        if ((Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2)) > 700) {
                            measureRemindDialog.setTitle("电动弯轨最大宽度一般为7米，是否确认？", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isR()) {
                        if ((Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3)) > 700) {
                            measureRemindDialog.setTitle("电动弯轨最大宽度一般为7米，是否确认？", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else if (isOne()) {
                        if (Double.parseDouble(mStringBtn2) > 700) {
                            measureRemindDialog.setTitle("电动弯轨最大宽度一般为7米，是否确认？", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    } else {
                        if (measureBean.getWidth() > 7000) {
                            measureRemindDialog.setTitle("电动弯轨最大宽度一般为7米，是否确认？", 2);
                            measureRemindDialog.show();
                            return false;
                        }
                    }
                }
            }
        }

        //判断弯轨，手拉短边是否20cm
        if (measureBean.getCategoryName().contains("弯轨") && measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue()) {
            // Hand-operated 弯轨 warns once (key "661") when any shown segment is under 20.
            if (!mDialogList.contains("661")) {
                if (isU()) {
                    if (Double.parseDouble(mStringBtn1) < 20 || Double.parseDouble(mStringBtn2) < 20 || Double.parseDouble(mStringBtn3) < 20) {
                        measureRemindDialog.setTitle("一般弯轨短边小于20厘米可能无法制作，请及时反馈客服", 1);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (isL()) {
                    if (Double.parseDouble(mStringBtn1) < 20 || Double.parseDouble(mStringBtn2) < 20) {
                        measureRemindDialog.setTitle("一般弯轨短边小于20厘米可能无法制作，请及时反馈客服", 1);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (isR()) {
                    if (Double.parseDouble(mStringBtn2) < 20 || Double.parseDouble(mStringBtn3) < 20) {
                        measureRemindDialog.setTitle("一般弯轨短边小于20厘米可能无法制作，请及时反馈客服", 1);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (isOne()) {
                    if (Double.parseDouble(mStringBtn2) < 20) {
                        measureRemindDialog.setTitle("一般弯轨短边小于20厘米可能无法制作，请及时反馈客服", 1);
                        mDialogList.add("661");
                        measureRemindDialog.show();
                        return false;
                    }
                }
            }
        }

        //判断电动弯轨短边低端多少
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
            if (measureBean.getCategoryName().contains("弯轨")) {
                // Electric 弯轨 outside TYPE4 warns once (key "666") for any shown segment under 37,
                // or a plain width under 370.
                if (isU() && !mDialogList.contains("666") && measureBean.getInstallationType() != MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
                    if (Double.parseDouble(mStringBtn1) < 37 || Double.parseDouble(mStringBtn2) < 37 || Double.parseDouble(mStringBtn3) < 37) {
                        measureRemindDialog.setTitle("短边低于37厘米，无法制作电动弯轨，请与客户沟通其他方案", 1);
                        mDialogList.add("666");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (isL() && !mDialogList.contains("666") && measureBean.getInstallationType() != MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
                    if (Double.parseDouble(mStringBtn1) < 37 || Double.parseDouble(mStringBtn2) < 37) {
                        measureRemindDialog.setTitle("短边低于37厘米，无法制作电动弯轨，请与客户沟通其他方案", 1);
                        mDialogList.add("666");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (isR() && !mDialogList.contains("666") && measureBean.getInstallationType() != MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
                    if (Double.parseDouble(mStringBtn2) < 37 || Double.parseDouble(mStringBtn3) < 37) {
                        measureRemindDialog.setTitle("短边低于37厘米，无法制作电动弯轨，请与客户沟通其他方案", 1);
                        mDialogList.add("666");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (isOne() && !mDialogList.contains("666") && measureBean.getInstallationType() != MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
                    if (Double.parseDouble(mStringBtn2) < 37) {
                        measureRemindDialog.setTitle("短边低于37厘米，无法制作电动弯轨，请与客户沟通其他方案", 1);
                        mDialogList.add("666");
                        measureRemindDialog.show();
                        return false;
                    }
                } else if (measureBean.getWidth() < 370 && !mDialogList.contains("666") && measureBean.getInstallationType() != MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
                    measureRemindDialog.setTitle("短边低于37厘米，无法制作电动弯轨，请与客户沟通其他方案", 1);
                    mDialogList.add("666");
                    measureRemindDialog.show();
                    return false;
                }

                //电动弯轨，单层安装面宽度和窗帘盒宽度
                if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                    // Electric 弯轨, single layer: an inside-frame width under 150 (key "6") or a
                    // box width under 150 (key "7") warns once. A double layer uses 190 with keys
                    // "8" and "9".
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        if (measureBean.getFrameInstallWidth() < 150) {
                            if (!mDialogList.contains("6")) {
                                measureRemindDialog.setTitle("安装面宽度小于15厘米，一般无法安装单层电动弯轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("6");
                                return false;
                            }
                        }
                    }
                    //弯轨窗帘盒检查
                    if (measureBean.getCurtainBox() == 1) {
                        if (measureBean.getBoxWidth() < 150) {
                            if (!mDialogList.contains("7")) {
                                measureRemindDialog.setTitle("窗帘盒宽度小于15厘米，一般无法安装单层电动弯轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("7");
                                return false;
                            }
                        }
                    }
                } else {
                    //电动弯轨，双层安装面宽度和窗帘盒宽度
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        if (measureBean.getFrameInstallWidth() < 190) {
                            if (!mDialogList.contains("8")) {
                                measureRemindDialog.setTitle("安装面宽度小于19厘米，一般无法安装双层电动弯轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("8");
                                return false;
                            }
                        }
                    }
                    //弯轨窗帘盒检查
                    if (measureBean.getCurtainBox() == 1) {
                        if (measureBean.getBoxWidth() < 190) {
                            if (!mDialogList.contains("9")) {
                                measureRemindDialog.setTitle("窗帘盒宽度小于19厘米，一般无法安装双层电动弯轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("9");
                                return false;
                            }
                        }
                    }
                }
            } else if (measureBean.getCategoryName().contains("直轨")) {
                //电动直轨，单层安装面宽度和窗帘盒宽度
                if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                    // Electric 直轨 uses 80 for a single layer (keys "2" and "3") and 150 for a
                    // double layer (keys "4" and "5").
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        if (measureBean.getFrameInstallWidth() < 80) {
                            if (!mDialogList.contains("2")) {
                                measureRemindDialog.setTitle("安装面宽度小于8厘米，一般无法安装单层电动直轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("2");
                                return false;
                            }
                        }
                    }
                    //直轨窗帘盒检查
                    if (measureBean.getCurtainBox() == 1) {
                        if (measureBean.getBoxWidth() < 80) {
                            if (!mDialogList.contains("3")) {
                                measureRemindDialog.setTitle("窗帘盒宽度小于8厘米，一般无法安装单层电动直轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("3");
                                return false;
                            }
                        }
                    }
                } else {
                    //电动直轨，双层安装面宽度和窗帘盒宽度
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        if (measureBean.getFrameInstallWidth() < 150) {
                            if (!mDialogList.contains("4")) {
                                measureRemindDialog.setTitle("安装面宽度小于15厘米，一般无法安装双层电动直轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("4");
                                return false;
                            }
                        }
                    }
                    //直轨窗帘盒检查
                    if (measureBean.getCurtainBox() == 1) {
                        if (measureBean.getBoxWidth() < 150) {
                            if (!mDialogList.contains("5")) {
                                measureRemindDialog.setTitle("窗帘盒宽度小于15厘米，一般无法安装双层电动直轨，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("5");
                                return false;
                            }
                        }
                    }
                }
            }
        } else {
            //轨道判断弹窗
            if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().equals("罗马杆")) {
                // Non-electric tracks and rods with FLOAT opening warn once (key "10") when a
                // shown segment is over 200, or a plain width is over 2000.
                if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                    if (isU()) {
                        if (Double.parseDouble(mStringBtn1) > 200 || Double.parseDouble(mStringBtn2) > 200 || Double.parseDouble(mStringBtn3) > 200) {
                            if (!mDialogList.contains("10")) {
                                measureRemindDialog.setTitle("一般宽度大于2米时，很少选择单开，请问是否确认？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("10");
                                return false;
                            }
                        }
                    } else if (isL()) {
                        if ((Double.parseDouble(mStringBtn1) > 200 || Double.parseDouble(mStringBtn2) > 200)) {
                            if (!mDialogList.contains("10")) {
                                measureRemindDialog.setTitle("一般宽度大于2米时，很少选择单开，请问是否确认？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("10");
                                return false;
                            }
                        }
                    } else if (isR()) {
                        if ((Double.parseDouble(mStringBtn2) > 200 || Double.parseDouble(mStringBtn3) > 200)) {
                            if (!mDialogList.contains("10")) {
                                measureRemindDialog.setTitle("一般宽度大于2米时，很少选择单开，请问是否确认？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("10");
                                return false;
                            }
                        }
                    } else if (isOne()) {
                        if (Double.parseDouble(mStringBtn2) > 200) {
                            if (!mDialogList.contains("10")) {
                                measureRemindDialog.setTitle("一般宽度大于2米时，很少选择单开，请问是否确认？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("10");
                                return false;
                            }
                        }
                    } else {
                        if (measureBean.getWidth() > 2000) {
                            if (!mDialogList.contains("10")) {
                                measureRemindDialog.setTitle("一般宽度大于2米时，很少选择单开，请问是否确认？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("10");
                                return false;
                            }
                        }
                    }
                } else {
                    // Other openings warn once (key "11") for a plain width of 2000 or less.
                    // Shaped windows are not checked here.
                    if (!isU() && !isL() && !isR() && !isOne()) {
                        if (measureBean.getWidth() <= 2000) {
                            if (!mDialogList.contains("11")) {
                                measureRemindDialog.setTitle("一般宽度在2米内时，很少选择双开，请问是否确认？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("11");
                                return false;
                            }
                        }
                    }
                }

                //罗马杆双开判断弹窗
                if (measureBean.getCategoryName().equals("罗马杆")) {
                    // 罗马杆 bands per segment, for FLOAT opening: over 250 up to 300 warns with key
                    // "12", over 300 up to 500 with "1211", and over 500 up to 600 with "1212".
                    // DOUBLE opening warns over 500 up to 600 with "1213". For example, FLOAT with
                    // 320 hits only "1211".
                    if (isU()) {
                        if ((Double.parseDouble(mStringBtn1) > 250 && Double.parseDouble(mStringBtn1) <= 300) || (Double.parseDouble(mStringBtn2) > 250 && Double.parseDouble(mStringBtn2) <= 300)
                                || (Double.parseDouble(mStringBtn3) > 250 && Double.parseDouble(mStringBtn3) <= 300)) {
                            if (!mDialogList.contains("12") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，杆子容易压弯变形，建议跟客户沟通做罗马杆双开或者安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("12");
                                return false;
                            }
                        }
                        if ((Double.parseDouble(mStringBtn1) > 300 && Double.parseDouble(mStringBtn1) <= 500) || (Double.parseDouble(mStringBtn2) > 300 && Double.parseDouble(mStringBtn2) <= 500)
                                || (Double.parseDouble(mStringBtn3) > 300 && Double.parseDouble(mStringBtn3) <= 500)) {
                            if (!mDialogList.contains("1211") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，罗马杆无法整根发货，建议跟客户沟通做罗马杆双开或者安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1211");
                                return false;
                            }
                        }
                        if ((Double.parseDouble(mStringBtn1) > 500 && Double.parseDouble(mStringBtn1) <= 600) || (Double.parseDouble(mStringBtn2) > 500 && Double.parseDouble(mStringBtn2) <= 600)
                                || (Double.parseDouble(mStringBtn3) > 500 && Double.parseDouble(mStringBtn3) <= 600)) {
                            if (!mDialogList.contains("1212") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，罗马杆无法整根发货，建议跟客户沟通安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1212");
                                return false;
                            }
                        }
                        if ((Double.parseDouble(mStringBtn1) > 500 && Double.parseDouble(mStringBtn1) <= 600) || (Double.parseDouble(mStringBtn2) > 500 && Double.parseDouble(mStringBtn2) <= 600)
                                || (Double.parseDouble(mStringBtn3) > 500 && Double.parseDouble(mStringBtn3) <= 600)) {
                            if (!mDialogList.contains("1213") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue()) {
                                measureRemindDialog.setTitle("超宽，杆子容易压弯变形，建议跟客户沟通轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1213");
                                return false;
                            }
                        }

                    } else if (isL()) {
                        if ((Double.parseDouble(mStringBtn1) > 250 && Double.parseDouble(mStringBtn1) <= 300) || (Double.parseDouble(mStringBtn2) > 250 && Double.parseDouble(mStringBtn2) <= 300)) {
                            if (!mDialogList.contains("12") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，杆子容易压弯变形，建议跟客户沟通做罗马杆双开或者安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("12");
                                return false;
                            }
                        }
                        if ((Double.parseDouble(mStringBtn1) > 300 && Double.parseDouble(mStringBtn1) <= 500) || (Double.parseDouble(mStringBtn2) > 300 && Double.parseDouble(mStringBtn2) <= 500)) {
                            if (!mDialogList.contains("1211") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，罗马杆无法整根发货，建议跟客户沟通做罗马杆双开或者安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1211");
                                return false;
                            }
                        }
                        if ((Double.parseDouble(mStringBtn1) > 500 && Double.parseDouble(mStringBtn1) <= 600) || (Double.parseDouble(mStringBtn2) > 500 && Double.parseDouble(mStringBtn2) <= 600)) {
                            if (!mDialogList.contains("1212") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，罗马杆无法整根发货，建议跟客户沟通安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1212");
                                return false;
                            }
                        }
                        if ((Double.parseDouble(mStringBtn1) > 500 && Double.parseDouble(mStringBtn1) <= 600) || (Double.parseDouble(mStringBtn2) > 500 && Double.parseDouble(mStringBtn2) <= 600)) {
                            if (!mDialogList.contains("1213") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue()) {
                                measureRemindDialog.setTitle("超宽，杆子容易压弯变形，建议跟客户沟通轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1213");
                                return false;
                            }
                        }

                    } else if (isR()) {
                        if ((Double.parseDouble(mStringBtn2) > 250 && Double.parseDouble(mStringBtn2) <= 300) || (Double.parseDouble(mStringBtn3) > 250 && Double.parseDouble(mStringBtn3) <= 300)) {
                            if (!mDialogList.contains("12") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，杆子容易压弯变形，建议跟客户沟通做罗马杆双开或者安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("12");
                                return false;
                            }
                        }
                        if ((Double.parseDouble(mStringBtn2) > 300 && Double.parseDouble(mStringBtn2) <= 500) || (Double.parseDouble(mStringBtn3) > 300 && Double.parseDouble(mStringBtn3) <= 500)) {
                            if (!mDialogList.contains("1211") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，罗马杆无法整根发货，建议跟客户沟通做罗马杆双开或者安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1211");
                                return false;
                            }
                        }
                        if ((Double.parseDouble(mStringBtn2) > 500 && Double.parseDouble(mStringBtn2) <= 600) || (Double.parseDouble(mStringBtn3) > 500 && Double.parseDouble(mStringBtn3) <= 600)) {
                            if (!mDialogList.contains("1212") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，罗马杆无法整根发货，建议跟客户沟通安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1212");
                                return false;
                            }
                        }
                        if ((Double.parseDouble(mStringBtn2) > 500 && Double.parseDouble(mStringBtn2) <= 600) || (Double.parseDouble(mStringBtn3) > 500 && Double.parseDouble(mStringBtn3) <= 600)) {
                            if (!mDialogList.contains("1213") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue()) {
                                measureRemindDialog.setTitle("超宽，杆子容易压弯变形，建议跟客户沟通轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1213");
                                return false;
                            }
                        }

                    } else if (isOne()) {
                        if (Double.parseDouble(mStringBtn2) > 250 && Double.parseDouble(mStringBtn2) <= 300) {
                            if (!mDialogList.contains("12") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，杆子容易压弯变形，建议跟客户沟通做罗马杆双开或者安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("12");
                                return false;
                            }
                        }
                        if (Double.parseDouble(mStringBtn2) > 300 && Double.parseDouble(mStringBtn2) <= 500) {
                            if (!mDialogList.contains("1211") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，罗马杆无法整根发货，建议跟客户沟通做罗马杆双开或者安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1211");
                                return false;
                            }
                        }
                        if (Double.parseDouble(mStringBtn2) > 500 && Double.parseDouble(mStringBtn2) <= 600) {
                            if (!mDialogList.contains("1212") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，罗马杆无法整根发货，建议跟客户沟通安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1212");
                                return false;
                            }
                        }
                        if (Double.parseDouble(mStringBtn2) > 500 && Double.parseDouble(mStringBtn2) <= 600) {
                            if (!mDialogList.contains("1213") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue()) {
                                measureRemindDialog.setTitle("超宽，杆子容易压弯变形，建议跟客户沟通轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1213");
                                return false;
                            }
                        }

                    } else {
                        if (measureBean.getWidth() > 2500 && measureBean.getWidth() <= 3000) {
                            if (!mDialogList.contains("12") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，杆子容易压弯变形，建议跟客户沟通做罗马杆双开或者安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("12");
                                return false;
                            }
                        }
                        if (measureBean.getWidth() > 3000 && measureBean.getWidth() <= 5000) {
                            if (!mDialogList.contains("1211") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，罗马杆无法整根发货，建议跟客户沟通做罗马杆双开或者安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1211");
                                return false;
                            }
                        }
                        if (measureBean.getWidth() > 5000 && measureBean.getWidth() <= 6000) {
                            if (!mDialogList.contains("1212") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                                measureRemindDialog.setTitle("超宽，罗马杆无法整根发货，建议跟客户沟通安装轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1212");
                                return false;
                            }
                        }
                        if (measureBean.getWidth() > 5000 && measureBean.getWidth() <= 6000) {
                            if (!mDialogList.contains("1213") && measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue()) {
                                measureRemindDialog.setTitle("超宽，杆子容易压弯变形，建议跟客户沟通轨道方案", 1);
                                measureRemindDialog.show();
                                mDialogList.add("1213");
                                return false;
                            }
                        }
                    }


                    // TYPE2 rods need at least 120 stored between the window top and the mounting
                    // line, or key "19" warns once. A box install on TYPE2 keeps the -1 set in
                    // onCreate, which also counts as under 120.
                    if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()) {
                        if (measureBean.getWindowToXHeight() < 120) {
                            if (!mDialogList.contains("19")) {
                                measureRemindDialog.setTitle("窗户上沿高度小于12厘米，不太方便安装罗马杆，是否继续？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("19");
                                return false;
                            }
                        }
                    }

                    // TYPE1 rods in a curtain box warn under 130 for a single layer (key "191")
                    // and under 180 for a double layer (key "192").
                    if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue()) {
                        if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                            if (measureBean.getCurtainBox() == 1) {
                                if (measureBean.getBoxWidth() < 130) {
                                    if (!mDialogList.contains("191")) {
                                        measureRemindDialog.setTitle("窗帘盒宽度小于13厘米，一般无法安装单层罗马杆，是否继续？", 1);
                                        measureRemindDialog.show();
                                        mDialogList.add("191");
                                        return false;
                                    }
                                }
                            }
                        } else {
                            if (measureBean.getCurtainBox() == 1) {
                                if (measureBean.getBoxWidth() < 180) {
                                    if (!mDialogList.contains("192")) {
                                        measureRemindDialog.setTitle("窗帘盒宽度小于18厘米，一般无法安装双层罗马杆，是否继续？", 1);
                                        measureRemindDialog.show();
                                        mDialogList.add("192");
                                        return false;
                                    }
                                }
                            }
                        }
                    }

                } else if (measureBean.getCategoryName().contains("直轨")) {
                    //窗帘盒安装单层检查
                    if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                        // Non-electric 直轨 in a box warns under 70 for a single layer (key "15")
                        // and under 130 for a double layer (key "16").
                        if (measureBean.getCurtainBox() == 1) {
                            if (measureBean.getBoxWidth() < 70) {
                                if (!mDialogList.contains("15")) {
                                    measureRemindDialog.setTitle("窗帘盒宽度小于7厘米，一般无法安装单层直轨，是否继续？", 1);
                                    measureRemindDialog.show();
                                    mDialogList.add("15");
                                    return false;
                                }
                            }
                        }
                    } else {
                        if (measureBean.getCurtainBox() == 1) {
                            if (measureBean.getBoxWidth() < 130) {
                                if (!mDialogList.contains("16")) {
                                    measureRemindDialog.setTitle("窗帘盒宽度小于13厘米，一般无法安装双层直轨，是否继续？", 1);
                                    measureRemindDialog.show();
                                    mDialogList.add("16");
                                    return false;
                                }
                            }
                        }
                    }
                } else if (measureBean.getCategoryName().contains("弯轨")) {
                    // Non-electric 弯轨 in a box uses 90 for a single layer (key "17") and 150 for a
                    // double layer (key "18").
                    if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                        if (measureBean.getCurtainBox() == 1) {
                            if (measureBean.getBoxWidth() < 90) {
                                if (!mDialogList.contains("17")) {
                                    measureRemindDialog.setTitle("窗帘盒宽度小于9厘米，一般无法安装单层弯轨，是否继续？", 1);
                                    measureRemindDialog.show();
                                    mDialogList.add("17");
                                    return false;
                                }
                            }
                        }
                    } else {
                        if (measureBean.getCurtainBox() == 1) {
                            if (measureBean.getBoxWidth() < 150) {
                                if (!mDialogList.contains("18")) {
                                    measureRemindDialog.setTitle("窗帘盒宽度小于15厘米，一般无法安装双层弯轨，是否继续？", 1);
                                    measureRemindDialog.show();
                                    mDialogList.add("18");
                                    return false;
                                }
                            }
                        }
                    }
                }
                // For all these track categories, a ground distance above 10 with a tag lacking 地
                // warns once (key "20"). Reserve, stored as -1, never triggers it.
                if (measureBean.getGroundHeight() > 10) {
                    if (!measureBean.getHeightTag().contains("地")) {
                        if (!mDialogList.contains("20")) {
                            measureRemindDialog.setTitle("窗帘离台高度大于1厘米，请确认填写是否正确，如果高度是到客户指定位置，请选择离台0厘米", 1);
                            measureRemindDialog.show();
                            mDialogList.add("20");
                            return false;
                        }
                    }
                }
            }
        }

        //高度判断弹窗
        if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().equals("罗马杆")) {
            // The tag must be a substring of the listed floor tags, so a tag such as 盒顶到地面
            // matches. A height under 2400 (key "13") or over 2700 (key "14") then warns once.
            if ("顶到地面/框内顶到地面/盒顶到地面/飘窗内顶到地面/梁下沿到地面/石膏线到地面/石膏线下沿到地面".contains(measureBean.getHeightTag())) {
                if (measureBean.getHeight() < 2400) {
                    if (!mDialogList.contains("13")) {
                        measureRemindDialog.setTitle("高度小于2.4米的情况比较少见，请问是否确认？",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("13");
                        return false;
                    }
                }
                //大于2.7米
                if (measureBean.getHeight() > 2700) {
                    if (!mDialogList.contains("14")) {
                        measureRemindDialog.setTitle("高度大于2.7米的情况比较少见，请问是否确认？",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("14");
                        return false;
                    }
                }
            }
        }

        // Any tag containing 地 with a ground distance of exactly 0 warns once (key "121").
        if (measureBean.getHeightTag().contains("地")) {
            if (measureBean.getGroundHeight() == 0) {
                if (!mDialogList.contains("121")) {
                    measureRemindDialog.setTitle("窗帘一般都会离开地面几厘米，请确认业主要求窗帘离地0厘米， 和地面齐平制作吗?", 1);
                    measureRemindDialog.show();
                    mDialogList.add("121");
                    return false;
                }
            }
        }
        //百叶帘
        if (measureBean.getCategoryName().equals("百叶帘")) {
            // Category width ranges all share key "156", so across every category only the first
            // range hit is shown, once per activity. Each shown segment and a positive plain width
            // are tested against the general range, then the TYPE6 range, then the electric range.
            if (!StringUtils.isStringEmpty(mStringBtn1)) {
                if (Double.parseDouble(mStringBtn1) > 260 || Double.parseDouble(mStringBtn1) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("百叶帘宽度制作范围一般是0.3米-2.6米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                // TYPE6 narrows 百叶帘 to 50 to 130 per segment, or 500 to 1300 for a plain width.
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 130 || Double.parseDouble(mStringBtn1) < 50) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔百叶帘宽度制作范围一般是0.5米-1.3米，面积不超2平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                // Electric 百叶帘 uses 55 to 215 per segment, or 550 to 2150 for a plain width.
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 215 || Double.parseDouble(mStringBtn1) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动百叶帘宽度制作范围一般是0.55米-2.15米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn2)) {
                if (Double.parseDouble(mStringBtn2) > 260 || Double.parseDouble(mStringBtn2) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("百叶帘宽度制作范围一般是0.3米-2.6米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 130 || Double.parseDouble(mStringBtn2) < 50) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔百叶帘宽度制作范围一般是0.5米-1.3米，面积不超2平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 215 || Double.parseDouble(mStringBtn2) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动百叶帘宽度制作范围一般是0.55米-2.15米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn3)) {
                if (Double.parseDouble(mStringBtn3) > 260 || Double.parseDouble(mStringBtn3) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("百叶帘宽度制作范围一般是0.3米-2.6米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 130 || Double.parseDouble(mStringBtn3) < 50) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔百叶帘宽度制作范围一般是0.5米-1.3米，面积不超2平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 215 || Double.parseDouble(mStringBtn3) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动百叶帘宽度制作范围一般是0.55米-2.15米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            // The plain width uses stored units, ten times the segment scale, so 300 to 2600 here
            // matches 30 to 260 for segments.
            if (measureBean.getWidth() > 0) {
                if (measureBean.getWidth() > 2600 || measureBean.getWidth() < 300) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("百叶帘宽度制作范围一般是0.3米-2.6米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (measureBean.getWidth() > 1300 || measureBean.getWidth() < 500) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔百叶帘宽度制作范围一般是0.5米-1.3米，面积不超2平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (measureBean.getWidth() > 2150 || measureBean.getWidth() < 550) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动百叶帘宽度制作范围一般是0.55米-2.15米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
        } else if (measureBean.getCategoryName().equals("木百叶")) {
            // 木百叶: 30 to 240 in general, 68 to 240 when electric, with no TYPE6 range.
            if (!StringUtils.isStringEmpty(mStringBtn1)) {
                if (Double.parseDouble(mStringBtn1) > 240 || Double.parseDouble(mStringBtn1) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("木百叶宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 240 || Double.parseDouble(mStringBtn1) < 68) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动木百叶宽度制作范围一般是0.68米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn2)) {
                if (Double.parseDouble(mStringBtn2) > 240 || Double.parseDouble(mStringBtn2) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("木百叶宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 240 || Double.parseDouble(mStringBtn2) < 68) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动木百叶宽度制作范围一般是0.68米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn3)) {
                if (Double.parseDouble(mStringBtn3) > 240 || Double.parseDouble(mStringBtn3) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("木百叶宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 240 || Double.parseDouble(mStringBtn3) < 68) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动木百叶宽度制作范围一般是0.68米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (measureBean.getWidth() > 0) {
                if (measureBean.getWidth() > 2400 || measureBean.getWidth() < 300) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("木百叶宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (measureBean.getWidth() > 2400 || measureBean.getWidth() < 680) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动木百叶宽度制作范围一般是0.68米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
        } else if (measureBean.getCategoryName().equals("卷帘")) {
            // 卷帘: 30 to 220 in general, 30 to 180 on TYPE6, and 55 to 280 when electric.
            if (!StringUtils.isStringEmpty(mStringBtn1)) {
                if (Double.parseDouble(mStringBtn1) > 220 || Double.parseDouble(mStringBtn1) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("卷帘宽度制作范围一般是0.3米-2.2米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 180 || Double.parseDouble(mStringBtn1) < 30) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔卷帘宽度制作范围一般是0.3米-1.8米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 280 || Double.parseDouble(mStringBtn1) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动卷帘宽度制作范围一般是0.55米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn2)) {
                if (Double.parseDouble(mStringBtn2) > 220 || Double.parseDouble(mStringBtn2) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("卷帘宽度制作范围一般是0.3米-2.2米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 180 || Double.parseDouble(mStringBtn2) < 30) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔卷帘宽度制作范围一般是0.3米-1.8米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 280 || Double.parseDouble(mStringBtn2) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动卷帘宽度制作范围一般是0.55米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn3)) {
                if (Double.parseDouble(mStringBtn3) > 220 || Double.parseDouble(mStringBtn3) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("卷帘宽度制作范围一般是0.3米-2.2米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 180 || Double.parseDouble(mStringBtn3) < 30) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔卷帘宽度制作范围一般是0.3米-1.8米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 280 || Double.parseDouble(mStringBtn3) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动卷帘宽度制作范围一般是0.55米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (measureBean.getWidth() > 0) {
                if (measureBean.getWidth() > 2200 || measureBean.getWidth() < 300) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("卷帘宽度制作范围一般是0.3米-2.2米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (measureBean.getWidth() > 1800 || measureBean.getWidth() < 300) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔卷帘宽度制作范围一般是0.3米-1.8米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (measureBean.getWidth() > 2800 || measureBean.getWidth() < 550) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动卷帘宽度制作范围一般是0.55米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
        } else if (measureBean.getCategoryName().equals("罗马帘")) {
            // 罗马帘: 36 to 300 in general, and 51 to 300 when electric.
            if (!StringUtils.isStringEmpty(mStringBtn1)) {
                if (Double.parseDouble(mStringBtn1) > 300 || Double.parseDouble(mStringBtn1) < 36) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("罗马帘宽度制作范围一般是0.36米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 300 || Double.parseDouble(mStringBtn1) < 51) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动罗马帘宽度制作范围一般是0.51米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn2)) {
                if (Double.parseDouble(mStringBtn2) > 300 || Double.parseDouble(mStringBtn2) < 36) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("罗马帘宽度制作范围一般是0.36米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 300 || Double.parseDouble(mStringBtn2) < 51) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动罗马帘宽度制作范围一般是0.51米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn3)) {
                if (Double.parseDouble(mStringBtn3) > 300 || Double.parseDouble(mStringBtn3) < 36) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("罗马帘宽度制作范围一般是0.36米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 300 || Double.parseDouble(mStringBtn3) < 51) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动罗马帘宽度制作范围一般是0.51米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (measureBean.getWidth() > 0) {
                if (measureBean.getWidth() > 3000 || measureBean.getWidth() < 360) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("罗马帘宽度制作范围一般是0.36米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (measureBean.getWidth() > 3000 || measureBean.getWidth() < 510) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动罗马帘宽度制作范围一般是0.51米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
        } else if (measureBean.getCategoryName().contains("柔纱帘")) {
            // Any category containing 柔纱帘: 30 to 240 in general, 35 to 160 on TYPE6, and 55 to 240
            // when electric.
            if (!StringUtils.isStringEmpty(mStringBtn1)) {
                if (Double.parseDouble(mStringBtn1) > 240 || Double.parseDouble(mStringBtn1) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("柔纱帘/斑马帘宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 160 || Double.parseDouble(mStringBtn1) < 35) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔柔纱帘/斑马帘宽度制作范围一般是0.35米-1.6米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 240 || Double.parseDouble(mStringBtn1) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动柔纱帘/斑马帘宽度制作范围一般是0.55米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案", 1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn2)) {
                if (Double.parseDouble(mStringBtn2) > 240 || Double.parseDouble(mStringBtn2) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("柔纱帘/斑马帘宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 160 || Double.parseDouble(mStringBtn2) < 35) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔柔纱帘/斑马帘宽度制作范围一般是0.35米-1.6米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 240 || Double.parseDouble(mStringBtn2) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动柔纱帘/斑马帘宽度制作范围一般是0.55米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn3)) {
                if (Double.parseDouble(mStringBtn3) > 240 || Double.parseDouble(mStringBtn3) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("柔纱帘/斑马帘宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 160 || Double.parseDouble(mStringBtn3) < 35) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔柔纱帘/斑马帘宽度制作范围一般是0.35米-1.6米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 240 || Double.parseDouble(mStringBtn3) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动柔纱帘/斑马帘宽度制作范围一般是0.55米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (measureBean.getWidth() > 0) {
                if (measureBean.getWidth() > 2400 || measureBean.getWidth() < 300) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("柔纱帘/斑马帘宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (measureBean.getWidth() > 1600 || measureBean.getWidth() < 350) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔柔纱帘/斑马帘宽度制作范围一般是0.35米-1.6米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (measureBean.getWidth() > 2400 || measureBean.getWidth() < 550) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动柔纱帘/斑马帘宽度制作范围一般是0.55米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
        } else if (measureBean.getCategoryName().contains("香格里拉帘")) {
            // Any category containing 香格里拉帘: 30 to 240 in general, 35 to 180 on TYPE6, and 55 to
            // 240 when electric.
            if (!StringUtils.isStringEmpty(mStringBtn1)) {
                if (Double.parseDouble(mStringBtn1) > 240 || Double.parseDouble(mStringBtn1) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("香格里拉帘宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 180 || Double.parseDouble(mStringBtn1) < 35) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔香格里拉帘宽度制作范围一般是0.35米-1.8米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 240 || Double.parseDouble(mStringBtn1) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动香格里拉帘宽度制作范围一般是0.55米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn2)) {
                if (Double.parseDouble(mStringBtn2) > 240 || Double.parseDouble(mStringBtn2) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("香格里拉帘宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 180 || Double.parseDouble(mStringBtn2) < 35) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔香格里拉帘宽度制作范围一般是0.35米-1.8米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 240 || Double.parseDouble(mStringBtn2) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动香格里拉帘宽度制作范围一般是0.55米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn3)) {
                if (Double.parseDouble(mStringBtn3) > 240 || Double.parseDouble(mStringBtn3) < 30) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("香格里拉帘宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 180 || Double.parseDouble(mStringBtn3) < 35) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔香格里拉帘宽度制作范围一般是0.35米-1.8米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 240 || Double.parseDouble(mStringBtn3) < 55) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动香格里拉帘宽度制作范围一般是0.55米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (measureBean.getWidth() > 0) {
                if (measureBean.getWidth() > 2400 || measureBean.getWidth() < 300) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("香格里拉帘宽度制作范围一般是0.3米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (measureBean.getWidth() > 1800 || measureBean.getWidth() < 350) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔香格里拉帘宽度制作范围一般是0.35米-1.8米，面积不超3平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (measureBean.getWidth() > 2400 || measureBean.getWidth() < 550) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动香格里拉帘宽度制作范围一般是0.55米-2.4米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
        } else if (measureBean.getCategoryName().equals("蜂巢帘")) {
            // 蜂巢帘: 36 to 280 in general, 40 to 180 on TYPE6, and 51 to 280 when electric.
            if (!StringUtils.isStringEmpty(mStringBtn1)) {
                if (Double.parseDouble(mStringBtn1) > 280 || Double.parseDouble(mStringBtn1) < 36) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("蜂巢帘宽度制作范围一般是0.36米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 180 || Double.parseDouble(mStringBtn1) < 40) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔蜂巢帘宽度制作范围一般是0.4米-1.8米，面积不超2.5平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 280 || Double.parseDouble(mStringBtn1) < 51) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动蜂巢帘宽度制作范围一般是0.51米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn2)) {
                if (Double.parseDouble(mStringBtn2) > 280 || Double.parseDouble(mStringBtn2) < 36) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("蜂巢帘宽度制作范围一般是0.36米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 180 || Double.parseDouble(mStringBtn2) < 40) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔蜂巢帘宽度制作范围一般是0.4米-1.8米，面积不超2.5平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 280 || Double.parseDouble(mStringBtn2) < 51) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动蜂巢帘宽度制作范围一般是0.51米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn3)) {
                if (Double.parseDouble(mStringBtn3) > 280 || Double.parseDouble(mStringBtn3) < 36) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("蜂巢帘宽度制作范围一般是0.36米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 180 || Double.parseDouble(mStringBtn3) < 40) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔蜂巢帘宽度制作范围一般是0.4米-1.8米，面积不超2.5平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 280 || Double.parseDouble(mStringBtn3) < 51) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动蜂巢帘宽度制作范围一般是0.51米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (measureBean.getWidth() > 0) {
                if (measureBean.getWidth() > 2800 || measureBean.getWidth() < 360) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("蜂巢帘宽度制作范围一般是0.36米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue()) {
                    if (measureBean.getWidth() > 1800 || measureBean.getWidth() < 400) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("免打孔蜂巢帘宽度制作范围一般是0.4米-1.8米，面积不超2.5平方米，不在这个范围内可能无法制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (measureBean.getWidth() > 2800 || measureBean.getWidth() < 510) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动蜂巢帘宽度制作范围一般是0.51米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
        } else if (measureBean.getCategoryName().equals("日夜帘")) {
            // 日夜帘: 59 to 300 in general, and 100 to 280 when electric.
            if (!StringUtils.isStringEmpty(mStringBtn1)) {
                if (Double.parseDouble(mStringBtn1) > 300 || Double.parseDouble(mStringBtn1) < 59) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("日夜帘宽度制作范围一般是0.59米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn1) > 280 || Double.parseDouble(mStringBtn1) < 100) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动日夜帘宽度制作范围一般是1米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn2)) {
                if (Double.parseDouble(mStringBtn2) > 300 || Double.parseDouble(mStringBtn2) < 59) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("日夜帘宽度制作范围一般是0.59米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn2) > 280 || Double.parseDouble(mStringBtn2) < 100) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动日夜帘宽度制作范围一般是1米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (!StringUtils.isStringEmpty(mStringBtn3)) {
                if (Double.parseDouble(mStringBtn3) > 300 || Double.parseDouble(mStringBtn3) < 59) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("日夜帘宽度制作范围一般是0.59米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (Double.parseDouble(mStringBtn3) > 280 || Double.parseDouble(mStringBtn3) < 100) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动日夜帘宽度制作范围一般是1米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
            if (measureBean.getWidth() > 0) {
                if (measureBean.getWidth() > 3000 || measureBean.getWidth() < 590) {
                    if (!mDialogList.contains("156")) {
                        measureRemindDialog.setTitle("日夜帘宽度制作范围一般是0.59米-3米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                1);
                        measureRemindDialog.show();
                        mDialogList.add("156");
                        return false;
                    }
                }
                if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                    if (measureBean.getWidth() > 2800 || measureBean.getWidth() < 1000) {
                        if (!mDialogList.contains("156")) {
                            measureRemindDialog.setTitle("电动日夜帘宽度制作范围一般是1米-2.8米，低于这个范围无法制作，超出这个范围需要分多幅制作，请与客户沟通可制作的方案",
                                    1);
                            measureRemindDialog.show();
                            mDialogList.add("156");
                            return false;
                        }
                    }
                }
            }
        }

        //轨道类窗帘的滑轮数量检查
        if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
            // TYPE4 track count check (key "534"): the count must be at least width × 6 / 1000 in
            // integer arithmetic, so width 2500 needs 15. Shaped windows store width 0 and skip
            // this check.
            if (measureBean.getCategoryName().contains("直轨") ||
                    measureBean.getCategoryName().contains("梦幻帘") ||
                    measureBean.getCategoryName().contains("垂直帘") ||
                    measureBean.getCategoryName().contains("轨道") ||
                    measureBean.getCategoryName().contains("弯轨") ||
                    measureBean.getCategoryName().contains("蛇形帘") ||
                    measureBean.getCategoryName().equals("罗马杆")) {
                if (measureBean.getWidth() > 0) {
                    if (!mDialogList.contains("534")) {
                        if (measureBean.getPulleysOrRingsNums() < (measureBean.getWidth() * 6) / 1000) {
                            measureRemindDialog.setTitle("滑轮数量偏少，请确认滑轮数量填写是否正确，注意填写一整根轨道上的滑轮数量，不是单边(一半)的数量", 1);
                            measureRemindDialog.show();
                            mDialogList.add("534");
                            return false;
                        }
                    }
                }
            }
        }

        //宽度低于40厘米检查
        if (isU()) {
            // Any shown segment under 40, or a plain width under 400, warns once (key "123").
            if (Double.parseDouble(mStringBtn1) < 40 || Double.parseDouble(mStringBtn2) < 40 || Double.parseDouble(mStringBtn3) < 40) {
                if (!mDialogList.contains("123")) {
                    measureRemindDialog.setTitle("宽度低于40厘米，请确认尺寸是否正确?", 1);
                    measureRemindDialog.show();
                    mDialogList.add("123");
                    return false;
                }
            }
        } else if (isL()) {
            if (Double.parseDouble(mStringBtn1) < 40 || Double.parseDouble(mStringBtn2) < 40) {
                if (!mDialogList.contains("123")) {
                    measureRemindDialog.setTitle("宽度低于40厘米，请确认尺寸是否正确?", 1);
                    measureRemindDialog.show();
                    mDialogList.add("123");
                    return false;
                }
            }
        } else if (isR()) {
            if (Double.parseDouble(mStringBtn2) < 40 || Double.parseDouble(mStringBtn3) < 40) {
                if (!mDialogList.contains("123")) {
                    measureRemindDialog.setTitle("宽度低于40厘米，请确认尺寸是否正确?", 1);
                    measureRemindDialog.show();
                    mDialogList.add("123");
                    return false;
                }
            }
        } else if (isOne()) {
            if (Double.parseDouble(mStringBtn2) < 40) {
                if (!mDialogList.contains("123")) {
                    measureRemindDialog.setTitle("宽度低于40厘米，请确认尺寸是否正确?", 1);
                    measureRemindDialog.show();
                    mDialogList.add("123");
                    return false;
                }
            }
        } else {
            if (measureBean.getWidth() < 400) {
                if (!mDialogList.contains("123")) {
                    measureRemindDialog.setTitle("宽度低于40厘米，请确认尺寸是否正确?", 1);
                    measureRemindDialog.show();
                    mDialogList.add("123");
                    return false;
                }
            }
        }

        // A height under 500 warns once (key "124").
        if (measureBean.getHeight() < 500) {
            if (!mDialogList.contains("124")) {
                measureRemindDialog.setTitle("高度低于50厘米，请确认尺寸是否正确?", 1);
                measureRemindDialog.show();
                mDialogList.add("124");
                return false;
            }
        }
        // A box width or depth over 400 warns; both share key "188", so only one of them is shown.
        if (measureBean.getCurtainBox() == 1) {
            if (measureBean.getBoxWidth() > 400) {
                if (!mDialogList.contains("188")) {
                    measureRemindDialog.setTitle("窗帘盒的宽高尺寸一般不大于40厘米，请确认尺寸是否填写正确？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("188");
                    return false;
                }
            }
            if (measureBean.getBoxHeight() > 400) {
                if (!mDialogList.contains("188")) {
                    measureRemindDialog.setTitle("窗帘盒的宽高尺寸一般不大于40厘米，请确认尺寸是否填写正确？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("188");
                    return false;
                }
            }
        }

        //框内度宽
        if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
            // An inside-frame width under 60 warns once (key "21").
            if (measureBean.getFrameInstallWidth() < 60) {
                if (!mDialogList.contains("21")) {
                    measureRemindDialog.setTitle("框内安装面小于6厘米，会影响美观，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("21");
                    return false;
                }
            }
        }

        // Shape plausibility checks, keys "22", "23" and "24": a total over 800, any segment under
        // 260 with height over 2600, or a total equal to height / 10. Height is an int, so 2655 /
        // 10 gives 265, and only a whole-number total can match it.
        if (isU()) {
            //u字型尺寸大
            if ((Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3)) > 800) {
                if (!mDialogList.contains("22")) {
                    measureRemindDialog.setTitle("宽度大于8米情况比较少见，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("22");
                    return false;
                }
            }

            //u字型尺寸是否有问题
            if ((Double.parseDouble(mStringBtn1) < 260 || Double.parseDouble(mStringBtn2) < 260 || Double.parseDouble(mStringBtn3) < 260) && measureBean.getHeight() > 2600) {
                if (!mDialogList.contains("23")) {
                    measureRemindDialog.setTitle("宽度和高度有没有填反，请再次确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("23");
                    return false;
                }
            }

            //u字型尺寸有无正方形窗帘
            if ((Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3)) == measureBean.getHeight() / 10) {
                if (!mDialogList.contains("24")) {
                    measureRemindDialog.setTitle("有正方形的窗帘吗？请再次确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("24");
                    return false;
                }
            }
        } else if (isL()) {
            //l字型尺寸大
            if ((Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2)) > 800) {
                if (!mDialogList.contains("22")) {
                    measureRemindDialog.setTitle("宽度大于8米情况比较少见，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("22");
                    return false;
                }
            }
            //L字型尺寸是否有问题
            if ((Double.parseDouble(mStringBtn1) < 260 || Double.parseDouble(mStringBtn2) < 260) && measureBean.getHeight() > 2600) {
                if (!mDialogList.contains("23")) {
                    measureRemindDialog.setTitle("宽度和高度有没有填反，请再次确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("23");
                    return false;
                }
            }
            //L字型尺寸有无正方形窗帘
            if ((Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2)) == measureBean.getHeight() / 10) {
                if (!mDialogList.contains("24")) {
                    measureRemindDialog.setTitle("有正方形的窗帘吗？请再次确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("24");
                    return false;
                }
            }
        } else if (isR()) {
            //r字型尺寸大
            if ((Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3)) > 800) {
                if (!mDialogList.contains("22")) {
                    measureRemindDialog.setTitle("宽度大于8米情况比较少见，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("22");
                    return false;
                }
            }
            //R字型尺寸是否有问题
            if ((Double.parseDouble(mStringBtn2) < 260 || Double.parseDouble(mStringBtn3) < 260) && measureBean.getHeight() > 2600) {
                if (!mDialogList.contains("23")) {
                    measureRemindDialog.setTitle("宽度和高度有没有填反，请再次确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("23");
                    return false;
                }
            }
            //R字型尺寸有无正方形窗帘
            if ((Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3)) == measureBean.getHeight() / 10) {
                if (!mDialogList.contains("24")) {
                    measureRemindDialog.setTitle("有正方形的窗帘吗？请再次确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("24");
                    return false;
                }
            }
        } else if (isOne()) {
            //一字型尺寸大
            if (Double.parseDouble(mStringBtn2) > 800) {
                if (!mDialogList.contains("22")) {
                    measureRemindDialog.setTitle("宽度大于8米情况比较少见，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("22");
                    return false;
                }
            }
            //一字型尺寸是否有问题
            if (Double.parseDouble(mStringBtn2) < 260 && measureBean.getHeight() > 2600) {
                if (!mDialogList.contains("23")) {
                    measureRemindDialog.setTitle("宽度和高度有没有填反，请再次确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("23");
                    return false;
                }
            }
            //一字型尺寸有无正方形窗帘
            if (Double.parseDouble(mStringBtn2) == measureBean.getHeight() / 10) {
                if (!mDialogList.contains("24")) {
                    measureRemindDialog.setTitle("有正方形的窗帘吗？请再次确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("24");
                    return false;
                }
            }
        } else {
            // Plain widths compare in stored units: over 8000, under 2600 with a height over 2600,
            // or a width equal to the height.
            if (measureBean.getWidth() > 8000) {
                if (!mDialogList.contains("22")) {
                    measureRemindDialog.setTitle("宽度大于8米情况比较少见，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("22");
                    return false;
                }
            }

            if (measureBean.getWidth() < 2600 && measureBean.getHeight() > 2600) {
                if (!mDialogList.contains("23")) {
                    measureRemindDialog.setTitle("宽度和高度有没有填反，请再次确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("23");
                    return false;
                }
            }

            // Width and height are both stored times ten, so equal typed values give equal stored
            // values.
            if (measureBean.getWidth() == measureBean.getHeight()) {
                if (!mDialogList.contains("24")) {
                    measureRemindDialog.setTitle("有正方形的窗帘吗？请再次确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("24");
                    return false;
                }
            }
        }


        //判断对象高度,到地的高度
        if ("顶到地面/盒顶到地面/吊顶到地面/石膏线下沿到地面".contains(measureBean.getHeightTag())) {
            // For tags within the four floor tags listed, a height under 2500 warns once (key
            // "25").
            if (measureBean.getHeight() < 2500) {
                if (!mDialogList.contains("25")) {
                    measureRemindDialog.setTitle("此房间到地高度小于2.5米,请确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("25");
                    return false;
                }
            }
        }
        // True only when no reminder fired in this call.
        return true;
    }

    /**
     * 数据是否报警
     */
    private boolean isDataWarn() {
        //淘宝订单尺寸异常值
        if (measureBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()) {
            // Returns true at the first limit crossed, with no dialogs and no keys. The limits
            // mostly mirror isCommit's reminders. Under the LVMI type and the configured industry:
            // an inside-frame width under 130, a box width under 130, or the 卷帘 and 香格里拉帘 height
            // caps.
            if (measureBean.getIndustryId().equals(Config.industryId)) {
                //框内尺寸小于130
                if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                    if (measureBean.getFrameInstallWidth() >= 100 && measureBean.getFrameInstallWidth() < 130) {
                        return true;
                    } else if (measureBean.getFrameInstallWidth() < 100) {
                        return true;
                    }
                }

                //盒内安装，宽度小于130
                if (measureBean.getCurtainBox() == 1) {
                    if (measureBean.getBoxWidth() < 130) {
                        return true;
                    }
                }

                //卷帘：高度 > 4000
                if (measureBean.getCategoryName().equals("卷帘")) {
                    if (measureBean.getHeight() > 4000) {
                        return true;
                    }
                }
                //香格里拉帘：高度 > 3500
                if (measureBean.getCategoryName().equals("香格里拉帘")) {
                    if (measureBean.getHeight() > 3500) {
                        return true;
                    }
                }

                //梦幻帘：每段宽度范围80-700，整宽范围800-7000
                if (measureBean.getCategoryName().equals("梦幻帘")) {
                    // Segment and plain width ranges as in isCommit: 80 to 700 for 梦幻帘, 70 to 220
                    // otherwise.
                    if (isU()) {
                        if (Double.parseDouble(mStringBtn1) < 80 || Double.parseDouble(mStringBtn1) > 700 || Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700 || Double.parseDouble(mStringBtn3) < 80 || Double.parseDouble(mStringBtn3) > 700) {
                            return true;
                        }
                    } else if (isL()) {
                        if (Double.parseDouble(mStringBtn1) < 80 || Double.parseDouble(mStringBtn1) > 700 || Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            return true;
                        }
                    } else if (isR()) {
                        if (Double.parseDouble(mStringBtn3) < 80 || Double.parseDouble(mStringBtn3) > 700 || Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            return true;
                        }
                    } else if (isOne()) {
                        if (Double.parseDouble(mStringBtn2) < 80 || Double.parseDouble(mStringBtn2) > 700) {
                            return true;
                        }
                    } else {
                        if (measureBean.getWidth() < 800 || measureBean.getWidth() > 7000) {
                            return true;
                        }
                    }
                } else {
                    if (isU()) {
                        if (Double.parseDouble(mStringBtn1) < 70 || Double.parseDouble(mStringBtn1) > 220 || Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220 || Double.parseDouble(mStringBtn3) < 70 || Double.parseDouble(mStringBtn3) > 220) {
                            return true;
                        }
                    } else if (isL()) {
                        if (Double.parseDouble(mStringBtn1) < 70 || Double.parseDouble(mStringBtn1) > 220 || Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            return true;
                        }
                    } else if (isR()) {
                        if (Double.parseDouble(mStringBtn3) < 70 || Double.parseDouble(mStringBtn3) > 220 || Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            return true;
                        }
                    } else if (isOne()) {
                        if (Double.parseDouble(mStringBtn2) < 70 || Double.parseDouble(mStringBtn2) > 220) {
                            return true;
                        }
                    } else {
                        //其他品类：整宽范围700-2200
                        if (measureBean.getWidth() < 700 || measureBean.getWidth() > 2200) {
                            return true;
                        }
                    }
                }

            }

            //直轨、弯轨、蛇形帘高度<200
            if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) {
                // Still under the LVMI type: a track height under 200, a 直轨 segment over 800, or a
                // 弯轨 total over 700 also flags, regardless of industry.
                if (measureBean.getHeight() < 200) {
                    return true;
                } else {
                    if (measureBean.getCategoryName().contains("直轨")) {
                        //直轨：每段宽度不超过800，整宽不超过8000
                        if (isU()) {
                            if (Double.parseDouble(mStringBtn1) > 800 || Double.parseDouble(mStringBtn2) > 800 || Double.parseDouble(mStringBtn3) > 800) {
                                return true;
                            }
                        } else if (isL()) {
                            if (Double.parseDouble(mStringBtn1) > 800 || Double.parseDouble(mStringBtn2) > 800) {
                                return true;
                            }
                        } else if (isR()) {
                            if (Double.parseDouble(mStringBtn2) > 800 || Double.parseDouble(mStringBtn3) > 800) {
                                return true;
                            }
                        } else if (isOne()) {
                            if (Double.parseDouble(mStringBtn2) > 800) {
                                return true;
                            }
                        } else {
                            if (measureBean.getWidth() > 8000) {
                                return true;
                            }
                        }
                    }
                    if (measureBean.getCategoryName().contains("弯轨")) {
                        //弯轨：各段宽度之和不超过700，整宽不超过7000
                        if (isU()) {
                            if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) > 700) {
                                return true;
                            }
                        } else if (isL()) {
                            if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) > 700) {
                                return true;
                            }
                        } else if (isR()) {
                            if (Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) > 700) {
                                return true;
                            }
                        } else if (isOne()) {
                            if (Double.parseDouble(mStringBtn2) > 700) {
                                return true;
                            }
                        } else {
                            if (measureBean.getWidth() > 7000) {
                                return true;
                            }
                        }
                    }
                }
            }


        }

        //电动
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
            //弯轨：每段宽度不小于36，整宽不小于360
            if (measureBean.getCategoryName().contains("弯轨")) {
                // Electric 弯轨 flags below 36 per segment or 360 for a plain width, where
                // isCommit's reminder uses 37 and 370 and skips TYPE4.
                if (isU()) {
                    if (Double.parseDouble(mStringBtn1) < 36 || Double.parseDouble(mStringBtn2) < 36 || Double.parseDouble(mStringBtn3) < 36) {
                        return true;
                    }
                } else if (isL()) {
                    if (Double.parseDouble(mStringBtn1) < 36 || Double.parseDouble(mStringBtn2) < 36) {
                        return true;
                    }
                } else if (isR()) {
                    if (Double.parseDouble(mStringBtn2) < 36 || Double.parseDouble(mStringBtn3) < 36) {
                        return true;
                    }
                } else if (isOne()) {
                    if (Double.parseDouble(mStringBtn2) < 36) {
                        return true;
                    }
                } else {
                    if (measureBean.getWidth() < 360) {
                        return true;
                    }
                }
                // The layer limits for electric 弯轨, 150 and 190, match isCommit.
                if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                    //框内尺寸小于150
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        if (measureBean.getFrameInstallWidth() < 150) {
                            return true;
                        }
                    }
                    //盒内宽度小于150
                    if (measureBean.getCurtainBox() == 1) {
                        if (measureBean.getBoxWidth() < 150) {
                            return true;
                        }
                    }
                } else {
                    //框内尺寸小于190
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        if (measureBean.getFrameInstallWidth() < 190) {
                            return true;
                        }
                    }
                    //盒内宽度小于190
                    if (measureBean.getCurtainBox() == 1) {
                        if (measureBean.getBoxWidth() < 190) {
                            return true;
                        }
                    }
                }
            } else if (measureBean.getCategoryName().contains("直轨")) {
                // The electric 直轨 layer limits, 80 and 150, match isCommit.
                if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                    //框内尺寸小于80
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        if (measureBean.getFrameInstallWidth() < 80) {
                            return true;
                        }
                    }
                    if (measureBean.getCurtainBox() == 1) {
                        if (measureBean.getBoxWidth() < 80) {
                            return true;
                        }
                    }
                } else {
                    //框内尺寸小于150
                    if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
                        if (measureBean.getFrameInstallWidth() < 150) {
                            return true;
                        }
                    }
                    if (measureBean.getCurtainBox() == 1) {
                        if (measureBean.getBoxWidth() < 150) {
                            return true;
                        }
                    }
                }
            }
        } else {
            //手动
            if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().equals("罗马杆")) {
                // Non-electric tracks and rods with FLOAT opening flag over 200 per segment or
                // 2000 for a plain width. Other openings flag a plain width of 2000 or less.
                if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                    //每段宽度不超过200，整宽不超过2000
                    if (isU()) {
                        if (Double.parseDouble(mStringBtn1) > 200 || Double.parseDouble(mStringBtn2) > 200 || Double.parseDouble(mStringBtn3) > 200) {
                            return true;
                        }
                    } else if (isL()) {
                        if (Double.parseDouble(mStringBtn1) > 200 || Double.parseDouble(mStringBtn2) > 200) {
                            return true;
                        }
                    } else if (isR()) {
                        if (Double.parseDouble(mStringBtn2) > 200 || Double.parseDouble(mStringBtn3) > 200) {
                            return true;
                        }
                    } else if (isOne()) {
                        if (Double.parseDouble(mStringBtn2) > 200) {
                            return true;
                        }
                    } else {
                        if (measureBean.getWidth() > 2000) {
                            return true;
                        }
                    }
                } else {
                    //整宽小于等于2000
                    if (!isU() && !isL() && !isR() && !isOne()) {
                        if (measureBean.getWidth() <= 2000) {
                            return true;
                        }
                    }
                }

                // 罗马杆 flags over 500 per segment or 5000 for a plain width.
                if (measureBean.getCategoryName().equals("罗马杆")) {
                    //罗马杆：每段宽度不超过500，整宽不超过5000
                    if (isU()) {
                        if (Double.parseDouble(mStringBtn1) > 500 || Double.parseDouble(mStringBtn2) > 500 || Double.parseDouble(mStringBtn3) > 500) {
                            return true;
                        }
                    } else if (isL()) {
                        if (Double.parseDouble(mStringBtn1) > 500 || Double.parseDouble(mStringBtn2) > 500) {
                            return true;
                        }
                    } else if (isR()) {
                        if (Double.parseDouble(mStringBtn2) > 500 || Double.parseDouble(mStringBtn3) > 500) {
                            return true;
                        }
                    } else if (isOne()) {
                        if (Double.parseDouble(mStringBtn2) > 500) {
                            return true;
                        }
                    } else {
                        if (measureBean.getWidth() > 5000) {
                            return true;
                        }
                    }

                    // TYPE2 rods also flag a window-line distance under 120, including the -1
                    // sentinel.
                    if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()) {
                        //窗到中轴高度要大于等于120
                        if (measureBean.getWindowToXHeight() < 120) {
                            return true;
                        }
                    }
                } else if (measureBean.getCategoryName().contains("直轨")) {
                    //直轨
                    if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                        //盒内宽度小于60
                        if (measureBean.getCurtainBox() == 1) {
                            // Non-electric 直轨 box limits here are 60 and 120, where isCommit's
                            // reminders use 70 and 130; 弯轨 uses 90 and 150 in both.
                            if (measureBean.getBoxWidth() < 60) {
                                return true;
                            }
                        }


                    } else {
                        //盒内宽度小于120
                        if (measureBean.getCurtainBox() == 1) {
                            if (measureBean.getBoxWidth() < 120) {
                                return true;
                            }
                        }
                    }

                } else if (measureBean.getCategoryName().contains("弯轨")) {
                    //弯轨
                    if (measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
                        //盒内宽度小于90
                        if (measureBean.getCurtainBox() == 1) {
                            if (measureBean.getBoxWidth() < 90) {
                                return true;
                            }
                        }
                    } else {
                        //盒内宽度小于150
                        if (measureBean.getCurtainBox() == 1) {
                            if (measureBean.getBoxWidth() < 150) {
                                return true;
                            }
                        }
                    }

                }

                // For these categories, a ground distance above 50 flags, where isCommit's
                // reminder uses 10.
                if (measureBean.getGroundHeight() > 50) {
                    return true;
                }
            }
        }


        //直轨、弯轨、蛇形帘、罗马杆：高度小于2400或大于2700
        if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().equals("罗马杆")) {
            // Floor-tag heights outside 2400 to 2700 flag, as in isCommit.
            String mTagStr = "顶到地面/框内顶到地面/盒顶到地面/飘窗内顶到地面/梁下沿到地面/石膏线到地面/石膏线下沿到地面";
            if (mTagStr.contains(measureBean.getHeightTag())) {
                if (measureBean.getHeight() < 2400) {
                    return true;
                }
                if (measureBean.getHeight() > 2700) {
                    return true;
                }
            }
        }


        //框内尺寸小于60
        if (mTvWidthRemark.getText().toString().equals("框内尺寸")) {
            // An inside-frame width under 60 flags.
            if (measureBean.getFrameInstallWidth() < 60) {
                return true;
            }
        }

        // The shape plausibility rules match isCommit's keys "22" to "24", with the same integer
        // height / 10.
        if (isU()) {
            //整宽大于800
            if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) > 800) {
                return true;
            }
            //任一段小于260
            if (Double.parseDouble(mStringBtn1) < 260 || Double.parseDouble(mStringBtn2) < 260 || Double.parseDouble(mStringBtn3) < 260) {
                //并且测量高度大于2600
                if (measureBean.getHeight() > 2600) {
                    return true;
                }
            }
            //宽度之和与高度数值相同
            if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) == (measureBean.getHeight() / 10)) {
                return true;
            }
        } else if (isL()) {
            //整宽大于800
            if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) > 800) {
                return true;
            }
            //任一段小于260
            if (Double.parseDouble(mStringBtn1) < 260 || Double.parseDouble(mStringBtn2) < 260) {
                //并且测量高度大于2600
                if (measureBean.getHeight() > 2600) {
                    return true;
                }
            }
            if (Double.parseDouble(mStringBtn1) + Double.parseDouble(mStringBtn2) == (measureBean.getHeight() / 10)) {
                return true;
            }
        } else if (isR()) {
            //整宽大于800
            if (Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) > 800) {
                return true;
            }
            //任一段小于260
            if (Double.parseDouble(mStringBtn2) < 260 || Double.parseDouble(mStringBtn3) < 260) {
                //并且测量高度大于2600
                if (measureBean.getHeight() > 2600) {
                    return true;
                }
            }
            if (Double.parseDouble(mStringBtn2) + Double.parseDouble(mStringBtn3) == (measureBean.getHeight() / 10)) {
                return true;
            }
        } else if (isOne()) {
            //整宽大于800
            if (Double.parseDouble(mStringBtn2) > 800) {
                return true;
            }
            //宽度小于260
            if (Double.parseDouble(mStringBtn2) < 260) {
                //并且测量高度大于2600
                if (measureBean.getHeight() > 2600) {
                    return true;
                }
            }
            if (Double.parseDouble(mStringBtn2) == (measureBean.getHeight() / 10)) {
                return true;
            }
        } else {
            //整宽大于8000
            if (measureBean.getWidth() > 8000) {

                return true;
            }

            //宽度小于2600，并且测量高度大于2600
            if (measureBean.getWidth() < 2600) {
                if (measureBean.getHeight() > 2600) {
                    return true;
                }
            }

            if (measureBean.getWidth() == measureBean.getHeight()) {
                return true;
            }
        }


        //高度小于2500
        String mTagStr = "顶到地面/盒顶到地面/吊顶到地面/石膏线下沿到地面";
        // Floor tags with a height under 2500 flag.
        if (mTagStr.contains(measureBean.getHeightTag())) {
            if (measureBean.getHeight() < 2500) {
                return true;
            }
        }

        // False means no limit was crossed, so MeasureDataWarn is stored as false.
        return false;
    }



    /**
     * 回退时记录当前的值到measureBean中
     */
    private void isSetBackCache() {
        // Snapshot for back navigation: writes whatever is typed into the bean without validation
        // or reminders, using 0 or a sentinel for empty fields, so initData can refill the form
        // when the caller reopens it.
        mStringBtn1 = mBtn1.getText().toString();
        mStringBtn2 = mBtn2.getText().toString();
        mStringBtn3 = mBtn3.getText().toString();


        // Detail keeps every non-empty segment, even one hidden for the current shape.
        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(mStringBtn1))
                object.put("1", Double.parseDouble(mStringBtn1) * 10);
            if (!TextUtils.isEmpty(mStringBtn2))
                object.put("2", Double.parseDouble(mStringBtn2) * 10);
            if (!TextUtils.isEmpty(mStringBtn3))
                object.put("3", Double.parseDouble(mStringBtn3) * 10);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        measureBean.setDetail(object.toString());

        // An empty plain width becomes 0. Shaped windows leave the stored width as it was.
        if (measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_NORMAL.getValue()||
                measureBean.getWindowType()==AbkEnums.WindowsTypeEnum.WINDOW_NORMAL_BOTTOM.getValue()||
                measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_CIRCLE.getValue() ||
                measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_CIRCLE_BOTTOM.getValue() ||
                measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_OTHER.getValue()) {
            if (!TextUtils.isEmpty(mEdWidth.getText().toString())) {
                measureBean.setWidth((int) (Double.parseDouble(mEdWidth.getText().toString()) * 10));
            } else {
                measureBean.setWidth(0);
            }

        }

        // Frame width is the typed value, 0 when empty, or -1 when the box is checked.
        if ((measureBean.getCurtainBox() == 0)&& (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue() || measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE3.getValue() || measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE6.getValue())) {
            if (!TextUtils.isEmpty(mEdWidthFrame.getText().toString())) {
                measureBean.setFrameInstallWidth((int) (Double.parseDouble(mEdWidthFrame.getText().toString()) * 10));

            } else {
                measureBean.setFrameInstallWidth(0);
            }
            if (mCheckWihthFrame.isChecked())
                measureBean.setFrameInstallWidth(-1);
        }

        // Tags are written only when set, so an empty label keeps the bean's previous tag.
        if (!TextUtils.isEmpty(mTvWidthRemark.getText().toString()))
            measureBean.setWidthTag(mTvWidthRemark.getText().toString());
       //高度
        if (!TextUtils.isEmpty(mEdHeight.getText().toString())) {
            // An empty height becomes 0 here, while isNull would refuse it.
            measureBean.setHeight((int) (Double.parseDouble(mEdHeight.getText().toString()) * 10));
        } else {
            measureBean.setHeight(0);
        }
        if (!TextUtils.isEmpty(mTvHeightRemark.getText().toString()))
            measureBean.setHeightTag(mTvHeightRemark.getText().toString());

        //移动夹盘长度
        if ((measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘")) && (measureBean.getCurtainBox() == 1)) {
            // Protrusion lengths are stored only when yes is selected; an empty length becomes 0.
            if (mRgConvexTable.getCheckedRadioButtonId() != -1 && mRgConvexTable.getCheckedRadioButtonId() == R.id.rb_convex_table1) {
                //若选择有凸出则填写长度,未填写为0
                if (!TextUtils.isEmpty(mEditConvexTable.getText().toString())) {
                    measureBean.setConvexLength((int) (Double.parseDouble(mEditConvexTable.getText().toString()) * 10));
                } else {
                    measureBean.setConvexLength(0);
                }
            }
        }
        //提手凸出长度
        if (measureBean.getIndustryId().equals(Config.industryId)) {
            if (mRgConvexHand.getCheckedRadioButtonId() != -1 && mRgConvexHand.getCheckedRadioButtonId() == R.id.rb_convex_hand1) {
                //若选择有凸出则填写长度,未填写为0
                if (!TextUtils.isEmpty(mEditConvexHand.getText().toString())) {
                    measureBean.setConvexKnobLength((int) (Double.parseDouble(mEditConvexHand.getText().toString()) * 10));
                } else {
                    measureBean.setConvexKnobLength(0);
                }
            }
        }
        //多圈数量
        if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
            if ((measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("梦幻帘") || measureBean.getCategoryName().contains("垂直帘") || measureBean.getCategoryName().contains("轨道") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().equals("罗马杆"))) {
                if (!TextUtils.isEmpty(mEditRingsNums.getText().toString())) {
                    measureBean.setPulleysOrRingsNums(Integer.parseInt(mEditRingsNums.getText().toString()));
                } else {
                    measureBean.setPulleysOrRingsNums(0);
                }
            }
        }

        //高度提示作业
        if (!((measureBean.getHeight() > 3000 && measureBean.getHeight() <= 3500) && !measureBean.getHeightTag().contains("地"))) {
            // Outside the elevation band, FieldElevation becomes 0. Inside it, only a yes answer
            // updates the installation height; FieldElevation itself was already set by the radio
            // listener.
            measureBean.setFieldElevation(0);
        } else {
            if (mRgFieldElevation.getCheckedRadioButtonId() != -1 && mRgFieldElevation.getCheckedRadioButtonId() == R.id.rb_fieldElevation_type1) {
                //若选择有现场标高则填写安装高度,未填写为0
                if (!TextUtils.isEmpty(mEdFieldElevation.getText().toString())) {
                    measureBean.setInstallationHeight((int) (Double.parseDouble(mEdFieldElevation.getText().toString()) * 10));
                } else {
                    measureBean.setInstallationHeight(0);
                }
            }
        }

        // Height answers follow isNull's bands, but a group with no answer keeps its previous
        // stored value instead of blocking.
        if (measureBean.getHeight() <= 3500 && measureBean.getFieldElevation() != 1) {
            measureBean.setClimbEquipment(0);
            measureBean.setInformOwnerFlag(0);
        } else {
            if (mRgHeight.getCheckedRadioButtonId() != -1) {
                if (mRgHeight.getCheckedRadioButtonId() == R.id.rb_height_type1) {
                    measureBean.setClimbEquipment(1);
                } else {
                    measureBean.setClimbEquipment(2);
                }
            }
            if (mRgHeight2.getCheckedRadioButtonId() != -1) {
                if (mRgHeight2.getCheckedRadioButtonId() == R.id.rb_height_type3) {
                    measureBean.setInformOwnerFlag(1);//是
                } else {
                    measureBean.setInformOwnerFlag(2);//否
                }
            }

        }

        // The ladder band matches isNull: above 3500 up to 4000, or elevation yes.
        if (!((measureBean.getHeight() > 3500 && measureBean.getHeight() <= 4000) || measureBean.getFieldElevation() == 1)) {
            measureBean.setPrepareLadder(0);
        } else {
            if (mRgHeight3.getCheckedRadioButtonId() != -1) {
                if (mRgHeight3.getCheckedRadioButtonId() == R.id.rb_height_type5) {
                    measureBean.setPrepareLadder(1);//是
                } else {
                    measureBean.setPrepareLadder(2);//否
                }
            }

        }
        // Unlike isNull, only the stored height is tested here, not the installation height.
        if (!(measureBean.getHeight() >= 4500)) {
            measureBean.setGreaterThanFourHundredFiveCMInstallation(0);
        } else {
            if (mRgHeight4.getCheckedRadioButtonId() != -1) {
                if (mRgHeight4.getCheckedRadioButtonId() == R.id.rb_height_type7) {
                    measureBean.setGreaterThanFourHundredFiveCMInstallation(1);//是
                } else {
                    measureBean.setGreaterThanFourHundredFiveCMInstallation(2);//否
                }
            }
        }

        //窗帘距离地面高度
        if (!TextUtils.isEmpty(mEdCurtain.getText().toString())) {
            measureBean.setGroundHeight((int) (Double.parseDouble(mEdCurtain.getText().toString()) * 10));
        } else {
            // An empty ground distance is stored as -2, which initData's >= 0 test skips when
            // refilling. The reserve box is not applied here.
            measureBean.setGroundHeight(-2);
        }
        //帘轨导轨回弯的轨道距窗户中心距离
        if ((measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().contains("梦幻帘") || measureBean.getCategoryName().contains("垂直帘")) && (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue())) {
            // Roller gap, box sizes and inward height follow the same scheme: typed value times
            // ten, or 0 when empty, under the same conditions isNull uses.
            if (!TextUtils.isEmpty(mEditRollerGap.getText().toString())) {
                measureBean.setCurtainRollerGap((int) (Double.parseDouble(mEditRollerGap.getText().toString()) * 10));
            } else {
                measureBean.setCurtainRollerGap(0);
            }
        }
        //梦幻帘是否有超宽
        if (mLayoutSuperWide.isShown()) {
            if (mRgSuperWideType.getCheckedRadioButtonId() == R.id.rb_SuperWide_type1) {
                measureBean.setExistDreamCurtainSuperWide(1);//开梦幻帘是否有附带超宽区的：是
            } else if (mRgSuperWideType.getCheckedRadioButtonId() == R.id.rb_SuperWide_type2) {
                measureBean.setExistDreamCurtainSuperWide(2);//否
            }
        } else {
            measureBean.setExistDreamCurtainSuperWide(0);
        }

        //包边
        if (mRgMan.getCheckedRadioButtonId() == R.id.rb_man_type1) {
            if (mRgBaoType.getCheckedRadioButtonId() == R.id.rb_bao_type4) {
                if (!TextUtils.isEmpty(mEdManWidth.getText().toString()))
                    measureBean.setCmWidth((int) (Double.parseDouble(mEdManWidth.getText().toString()) * 10));

            }
        }
        if (!measureBean.getCategoryName().contains("直轨") && !measureBean.getCategoryName().contains("弯轨")) {
            measureBean.getCategoryName().contains("蛇形帘");
        }

        //窗帘盒
        if (measureBean.getCurtainBox() == 1) {
            // Box width and depth are stored whenever a curtain box is present; the side widths
            // are not saved here.
            if (!TextUtils.isEmpty(mEdWindowBoxWidth.getText().toString())) {
                measureBean.setBoxWidth((int) (Double.parseDouble(mEdWindowBoxWidth.getText().toString()) * 10));
            } else {
                measureBean.setBoxWidth(0);
            }

            if (!TextUtils.isEmpty(mEdWindowBoxHeight.getText().toString())) {
                measureBean.setBoxHeight((int) (Double.parseDouble(mEdWindowBoxHeight.getText().toString()) * 10));
            } else {
                measureBean.setBoxHeight(0);
            }

        }

        //窗户向内开的开窗扇可遮高度
        if (mRgWindowInside.getCheckedRadioButtonId() == R.id.rb_window_inside_type1) {
            if (!TextUtils.isEmpty(mEdWindowInside.getText().toString())) {
                measureBean.setInwardOpenWindowsHeight((int) (Double.parseDouble(mEdWindowInside.getText().toString()) * 10));
            } else {
                measureBean.setInwardOpenWindowsHeight(0);
            }
        }

        // Cushion thickness is stored only for difficult windows with yes selected, and is -1 when
        // the none box is checked.
        if (measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue()) {
            if (mRgWindowBay.getCheckedRadioButtonId() == R.id.rb_window_bay_type1) {
                if (!TextUtils.isEmpty(mEditWaveWindowPadDistance.getText().toString()))
                    measureBean.setBayWindowCushionThickness((int) (Double.parseDouble(mEditWaveWindowPadDistance.getText().toString()) * 10));
                else {
                    measureBean.setBayWindowCushionThickness(0);
                }
                if (mCheckWaveWindowPadDistance.isChecked()) {
                    measureBean.setBayWindowCushionThickness(-1);
                }
            }
        }

        //窗户到窗帘安装处距离
        if (!(measureBean.getCurtainBox() == 1)) {
            // The window-line distance is stored for TYPE2 without a box, or 0 when empty.
            if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()) {
                if (!TextUtils.isEmpty(mEdWindowLine.getText().toString())) {
                    measureBean.setWindowToXHeight((int) (Double.parseDouble(mEdWindowLine.getText().toString()) * 10));
                } else {
                    measureBean.setWindowToXHeight(0);
                }
            }
        }

        //成品加提
        if (!TextUtils.isEmpty(mEditWidthLeft.getText().toString())) {
            // Side additions are stored only when typed, as in isNull.
            measureBean.setFinishedLeftAdd((int) (Double.parseDouble(mEditWidthLeft.getText().toString()) * 10));
        }
        if (!TextUtils.isEmpty(mEditWidthRight.getText().toString())) {
            measureBean.setFinishedRightAdd((int) (Double.parseDouble(mEditWidthRight.getText().toString()) * 10));
        }
        if (!TextUtils.isEmpty(mEditHeightLeft.getText().toString())) {
            measureBean.setFinishedUpAdd((int) (Double.parseDouble(mEditHeightLeft.getText().toString()) * 10));
        }
        if (!TextUtils.isEmpty(mEditHeightRight.getText().toString())) {
            measureBean.setFinishedDownAdd((int) (Double.parseDouble(mEditHeightRight.getText().toString()) * 10));
        }

        //备注
        measureBean.setRemark(mEdRemark.getText().toString());


        // Marks the bean so that the next time this screen is opened with it, initData takes the
        // refill path.
        measureBean.setBackCache(true);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target across recreation; onCreate reads both keys back.
        outState.putSerializable("camera_save_path", cameraSavePath);
        outState.putParcelable("camera_uri", uri);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Snapshots the form into the bean and returns it under "data" as RESULT_OK, so the caller
        // can reopen this screen with the partial entry.
        isSetBackCache();
        mIntent = new Intent();
        mIntent.putExtra("data", measureBean);
        setResult(RESULT_OK, mIntent);
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void resultSuccess(Object result, int requestCode) {
        // Every result closes the loading dialog first; requestCode tells which presenter call
        // answered.
        hideLoadingDialog();
        switch (requestCode) {
            case 1234:
                // This result carries the bucket, endpoint and STS key, secret and token. The OSS
                // client built from them serves all later uploads.
                final CommentBean bean = (CommentBean) result;
                mFileUrl = ((FileModel.FileBean) bean.getContext()).getFileUrl();
                bucketName = ((FileModel.FileBean) bean.getContext()).getBucket();

                String endpoint = ((FileModel.FileBean) bean.getContext()).getEndpoint();
                String AccessKeyId = ((FileModel.FileBean) bean.getContext()).getAccessKeyId();
                String AccessKeySecret = ((FileModel.FileBean) bean.getContext()).getAccessKeySecret();
                String AccessToken = ((FileModel.FileBean) bean.getContext()).getSecurityToken();
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId, AccessKeySecret, AccessToken);
                oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
                break;
            case 12381:
                // Request 12381 succeeding opens the detail page through gotoMeasureDetail.
                gotoMeasureDetail();
                break;

            case 12351:
                // Tag result: an empty list leaves the current tags in place. Names containing "w"
                // become width tags and the rest height tags. Both lose their first two characters
                // and are also appended to the Temp lists, which are not cleared here.
                TagsModel model = (TagsModel) result;
                if (model.getContext() == null || model.getContext().size() == 0) {
                    return;
                }
                mTagWidthList.clear();
                mTagHeightList.clear();
                for (int i = 0; i < model.getContext().size(); i++) {
                    if (model.getContext().get(i).getName().contains("w")) {
                        model.getContext().get(i).setName(model.getContext().get(i).getName().substring(2));
                        mTagWidthList.add(model.getContext().get(i));
                        mTagWidthListTemp.add(model.getContext().get(i));
                    } else {
                        model.getContext().get(i).setName(model.getContext().get(i).getName().substring(2));
                        mTagHeightList.add(model.getContext().get(i));
                        mTagHeightListTemp.add(model.getContext().get(i));
                    }

                }

                break;
            case 12431:
                //空间标签网络
                ConfigModel configModel = (ConfigModel) result;
                // Config result: the first entry's value is a JSON array of templates, parsed with
                // Gson into ConfigBean items that back the tag flow layout.
                if (configModel.getContext() == null || configModel.getContext().size() == 0) {
                    return;
                }
                final Gson gson2 = new Gson();
                final List<ConfigModel.ConfigBean> mSpaceTagEntityList = gson2.fromJson(configModel.getContext().get(0).getConfigValue()
                        , new TypeToken<List<ConfigModel.ConfigBean>>() {
                        }.getType());
                // Selected templates are drawn with the selected background and blue text, and the
                // others with the default look, so notifyDataSetChanged after a tap redraws their
                // state.
                tagAdapter = new TagAdapter<ConfigModel.ConfigBean>(mSpaceTagEntityList) {
                    @Override
                    protected View getView(ViewGroup parent, int position, ConfigModel.ConfigBean spaceTagEntity) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_tv_item5, parent, false);
                        tv.setText(spaceTagEntity.getTemplate());
                        if (spaceTagEntity.isSelect()) {
                            tv.setBackgroundResource(R.drawable.shape_room_tag_select);
                            tv.setTextColor(ContextCompat.getColor(mContext, R.color.cl_blue));
                        } else {
                            tv.setBackgroundResource(R.drawable.icon_tag_bg);
                            tv.setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_66));
                        }
                        return tv;
                    }
                };
                tagFlowLayout.setAdapter(tagAdapter);
                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public void onTagClick(ViewGroup parent, View view, int position) {
                        // Tapping toggles a template and rebuilds the remark from the contents of
                        // all selected templates, one per line, replacing any text typed before.
                        mSpaceTagEntityList.get(position).setSelect(!mSpaceTagEntityList.get(position).isSelect());
                        tagAdapter.notifyDataSetChanged();
                        String s = "";
                        for (int i = 0; i < mSpaceTagEntityList.size(); i++) {
                            if (mSpaceTagEntityList.get(i).isSelect()) {
                                s += mSpaceTagEntityList.get(i).getContent() + "\n";
                            }
                        }
                        mEdRemark.setText(s);
                    }
                });
                break;
            case 1238:
                // Request 1238 succeeding shows a dialog. An empty string from it returns to the
                // order detail; anything else opens MeasureSimpleEditActivity for another entry.
                // Both clear the stack above the target.
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String str) {
                        if (StringUtils.isStringEmpty(str)) {
                            mIntent = new Intent(mContext, OrderDetailActivity.class);
                            mIntent.putExtra("id", measureBean.getOrderDetailsId());
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mIntent);
                            finish();
                        } else {
                            mIntent = new Intent(mContext, MeasureSimpleEditActivity.class);
                            mIntent.putExtra("id", measureBean.getOrderDetailsId());
                            mIntent.putExtra("type", measureBean.getMeasureType());
                            mIntent.putExtra("type2", measureBean.getTaobaoType());
                            mIntent.putExtra("type3", measureBean.getMerchantPhone());
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mIntent);
                            finish();
                        }
                    }
                };
                new CustomDialog(mContext, "数据提交成功！", "是否继续添加测量数据？"
                        , "完成", getString(R.string.btn_name_readd), mChangeListener).show();
                break;
        }
    }

    @Override
    public void resultFailure(String message, String code, int requestCode) {
        hideLoadingDialog();
        switch (requestCode) {
            // 12381 has no statements of its own and falls through to 1238, so both share the
            // handling below.
            case 12381:

            case 1238:
                // Codes containing 21406, 21407 or 21408 show the message in the reminder dialog,
                // and 21409 also marks the bean as a duplicate. Others toast. ErrorUtils.errorCode
                // runs in every case.
                if (code.contains("21407")
                        || code.contains("21406")
                        || code.contains("21408")
                        ) {
                    measureRemindDialog.setTitle(message, 1);
                    measureRemindDialog.show();
                } else if (code.contains("21409")) {
                    measureBean.setCheckDataIsDuplicated(true);
                    measureRemindDialog.setTitle(message, 1);
                    measureRemindDialog.show();
                } else {
                    ToastUtils.toast(mContext, message);
                }
                ErrorUtils.errorCode(this, code);
                break;

            case 1239:
                // Request 1239 failing flags the bean as a data warning and shows the message once
                // per activity (key "50").
                measureBean.setMeasureDataWarn(true);
                //同一提示只弹一次
                if (!mDialogList.contains("50")) {
                    measureRemindDialog.setTitle(message, 1);
                    measureRemindDialog.show();
                    mDialogList.add("50");
                }
                ErrorUtils.errorCode(this, code);
                break;

            default:
                // Any other failing request only goes to ErrorUtils.errorCode after the loading
                // dialog is closed.
                ErrorUtils.errorCode(this, code);
                break;

        }
    }

    @Override
    public void requestLoading() {

    }

    /**
     * 保存到本地后提示下一步操作
     */

    private void showSaveCache() {
        // Offers the same two-way choice as the add-success dialog, after a local save. The edit
        // screen opened here gets only the id and type extras.
        mChangeListener = new ChangeListener() {
            @Override
            public void refreshString(String str) {
                if (StringUtils.isStringEmpty(str)) {
                    mIntent = new Intent(mContext, OrderDetailActivity.class);
                    mIntent.putExtra("id", measureBean.getOrderDetailsId());
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                    finish();
                } else {
                    mIntent = new Intent(mContext, MeasureSimpleEditActivity.class);
                    mIntent.putExtra("id", measureBean.getOrderDetailsId());
                    mIntent.putExtra("type", measureBean.getMeasureType());

                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                    finish();
                }
            }
        };
        new CustomDialog(mContext, "数据已保存到手机！", "有网络后，提交数据后再申请验收。"
                , "完成", getString(R.string.btn_name_readd), mChangeListener).show();

    }

    private void saveNewCaChe() {
        // Reads the cached list for this order and drops the entry with the same creation time
        // (then stops), or any entry with the same server id. The bean is put first with a new
        // creation time, and the list is written back under mOrderId.
        MeasureModel itemMeasure = SerializerUtils.read(SerializerUtils.getItemCacheName("common/measure_list_item_cache_", measureBean.getOrderDetailsId()), MeasureModel.class);
        if (itemMeasure != null && itemMeasure.getContext() != null && itemMeasure.getContext().size() > 0) {
            for (int i = 0; i < itemMeasure.getContext().size(); i++) {
                if (itemMeasure.getContext().get(i).getGmtCreated().equals(measureBean.getGmtCreated())) {
                    itemMeasure.getContext().remove(i);
                    break;
                }
                //说明真实数据也有,这个时候只需要编辑
                if (!StringUtils.isStringEmpty(itemMeasure.getContext().get(i).getId())
                        && (itemMeasure.getContext().get(i).getId().equals(measureBean.getId()))) {
                    itemMeasure.getContext().remove(i);
                }

            }
        }
        List<MeasureModel.MeasureBean> measureBeanList = new ArrayList<>();
        // A fresh creation time makes the updated entry findable by the same time match on the
        // next save.
        measureBean.setGmtCreated(TimeUtils.getNowMills());
        measureBeanList.add(measureBean);

        if (null != itemMeasure && null != itemMeasure.getContext()) {
            measureBeanList.addAll(itemMeasure.getContext());
        } else {
            itemMeasure = new MeasureModel();
        }
        itemMeasure.getContext().clear();
        itemMeasure.setContext(measureBeanList);
        SerializerUtils.write(SerializerUtils.getItemCacheName("common/measure_list_item_cache_", mOrderId), itemMeasure);
    }

    private void gotoMeasureDetail() {
        // Cached beans rewrite their cache entry first. Then the detail page opens with the bean,
        // and the stack above it is cleared.
        if (measureBean.isCache()) {
            //本地缓存的数据同时更新缓存
            saveNewCaChe();
        }
        ToastUtils.show(mContext, "修改成功!");
        Intent intent = MeasureRecordDetailActivity.getIntent(mContext, measureBean.getId(), 70, measureBean.getMeasureType(),
                measureBean.getTaobaoType(), "", measureBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void saveData() {
        // Edits mark the bean as cached and update through gotoMeasureDetail. New entries get the
        // order id and a creation time, are put at the front of the order's cached list, and then
        // the saved-locally dialog is shown.
        if (measureBean.isEdit()) {
            measureBean.setCache(true);
            gotoMeasureDetail();
        } else {
            measureBean.setCache(true);
            measureBean.setOrderDetailsId(mOrderId);
            measureBean.setGmtCreated(TimeUtils.getNowMills());
            MeasureModel itemMeasure = SerializerUtils.read(SerializerUtils.getItemCacheName("common/measure_list_item_cache_", mOrderId), MeasureModel.class);
            if (itemMeasure == null) {
                List<MeasureModel.MeasureBean> measureBeanList = new ArrayList<>();
                measureBeanList.add(measureBean);
                itemMeasure = new MeasureModel();
                itemMeasure.context = new ArrayList<>();
                itemMeasure.setContext(measureBeanList);
            } else {
                List<MeasureModel.MeasureBean> measureBeanList = new ArrayList<>();
                measureBeanList.add(measureBean);
                measureBeanList.addAll(itemMeasure.getContext());
                itemMeasure.getContext().clear();
                itemMeasure.setContext(measureBeanList);
            }
            SerializerUtils.write(SerializerUtils.getItemCacheName("common/measure_list_item_cache_", mOrderId), itemMeasure);
            showSaveCache();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从相册里面获取东西
        if (resultCode == Activity.RESULT_OK) {
            // Gallery picks are rejected as a whole if they would take the photo count over 6; for
            // example, 4 held plus 3 picked is refused.
            if (requestCode == REQUEST_PHOTO_SELECT) {
                Bundle bundle = data.getBundleExtra("udesk_send_bundle");
                if (bundle != null) {
                    final ArrayList<LocalMedia> selectList = bundle.getParcelableArrayList("udesk_send_photo");
                    // The cap counts mImgUpLoadList, which excludes the add placeholder.
                    if (mImgUpLoadList.size() + selectList.size() > 6) {
                        ToastUtils.toast(mContext, "最多上传6张");
                        return;
                    }
                    for (LocalMedia localMedia : selectList) {
                        int type = UdeskUtil.isPictureType(localMedia.getPictureType());
                        // Only type 1 is added as a picture; type 2 is refused with a toast, and
                        // any other value is skipped silently.
                        if (type == 2) {
                            UdeskUtils.showToast(
                                    getApplicationContext(), "暂不支持视频");
                        } else if (type == 1) {
                            mImgList.add(localMedia.getPath());
                            mImgUpLoadList.add(localMedia.getPath());

                        }
                    }
                    mImageAdapter.notifyDataSetChanged();
                    // Uploads the whole photo list again, not only the new picks. Each emitted
                    // path overwrites HandPaintedImg, so the last one emitted is kept. Errors are
                    // only logged.
                    CommonUtils.upLoadOss(bucketName, mImgUpLoadList, oss, mFileUrl)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {
                                    Log.i(TAG, "onCompleted");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.i(TAG, String.valueOf(e.getMessage()));
                                }

                                @Override
                                public void onNext(String imagePath) {
                                    Log.d(TAG, imagePath);
                                    if (imagePath.contains("tiny")) {
                                        hideLoadingDialog();
                                        ToastUtils.toast(mContext, "图片上传失败!请重试");
                                    } else {
                                        measureBean.setHandPaintedImg(imagePath);
                                    }
                                }
                            });
                }
            } else if (requestCode == REQUEST_CAMERA) {
                // Camera shots are refused once 6 photos are held; with 5 held, one more is
                // allowed.
                if (mImgUpLoadList.size() > 5) {
                    ToastUtils.toast(mContext, "最多上传6张");
                    return;
                }
                // On API 24 and above, uri is a content URI, so the path comes from
                // cameraSavePath; older versions use the file URI's path.
                if (Build.VERSION.SDK_INT >= 24) {
                    mImgList.add(String.valueOf(cameraSavePath));
                    mImgUpLoadList.add(String.valueOf(cameraSavePath));
                } else {
                    mImgList.add(uri.getEncodedPath());
                    mImgUpLoadList.add(uri.getEncodedPath());
                }

                mImageAdapter.notifyDataSetChanged();
                // Same upload as for gallery picks, except that a "tiny" path returns without
                // touching HandPaintedImg.
                CommonUtils.upLoadOss(bucketName, mImgUpLoadList, oss, mFileUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                Log.i(TAG, "onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i(TAG, String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onNext(String imagePath) {
                                Log.d(TAG, imagePath);
                                if (imagePath.contains("tiny")) {
                                    hideLoadingDialog();
                                    ToastUtils.toast(mContext, "图片上传失败!请重试");
                                    return;
                                }
                                measureBean.setHandPaintedImg(imagePath);
                            }
                        });
            }
        }
    }

}
