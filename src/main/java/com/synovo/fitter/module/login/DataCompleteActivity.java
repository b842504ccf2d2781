/*
 * Collects a user's profile and submits it through the presenter: real name, ID number, home
 * address, industries, skills, service area, a contact person and two sets of photos. Name and ID
 * come from the launch extras. The pickers are started with startActivityForResult, and
 * onActivityResult copies the lists and positions they return into fields, so the next launch of
 * the same picker starts from the earlier choice. Picked photos go to object storage through an
 * OSS client that resultSuccess builds from returned credentials, so uploads have a client only
 * after that result arrives. The commit button checks each field in turn and then calls
 * getCompleteReq. Success marks the profile complete and opens the main tabs; failure shows a
 * toast or a dialog.
 */
package com.synovo.fitter.module.login;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.udesk.UdeskUtil;
import cn.udesk.photoselect.PhotoSelectorActivity;
import cn.udesk.photoselect.entity.LocalMedia;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.SkillModel;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainTabActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.adapter.GridPictureUploadAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CityModel;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.IndustryModel;
import com.synovo.publicmodel.dialog.showBigPictureDialog;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.checkClick;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import udesk.core.utils.UdeskUtils;

/**
 * The CreatePresenter annotation supplies the presenter. The activity is its own click listener
 * for the picker fields and the commit button, and its own MainView for presenter callbacks, where
 * an int code tells which request finished.
 */
@CreatePresenter(DataCompletePresenter.class)
public class DataCompleteActivity extends AbstractMvpAppCompatActivity<MainView, DataCompletePresenter>
        implements MainView,View.OnClickListener {

    /**
     * Used as request codes for startActivityForResult and matched in onActivityResult, so each
     * value must differ from the others and from REQUEST_PHOTO_SELECT.
     */
    public static final int RESULT_CODE_ADDRESS_SELECT = 203;
    public static final int RESULT_CODE_INDUSTRY_SELECT = 204;
    public static final int RESULT_CODE_SKILL_SELECT = 205;
    public static final int RESULT_CODE_SERVICE_SELECT = 206;
    /**
     * Request code for the completion-photo picker; its photos land in mImgListFinish and
     * mImgUpLoadListFinish.
     */
    public static final int RESULT_CODE_FINISH = 209;
    /**
     * Every FieldView field is filled by ViewFind.bind in onCreate from its id, so each is null
     * until that call.
     */
    @FieldView(R.id.et_true_name)
    private EditText mEtName;

    @FieldView(R.id.et_id_card)
    private EditText mEtCard;

    /**
     * Bound as a TextView; onClick matches this same id to open the address picker.
     */
    @FieldView(R.id.et_permanent_address)
    private TextView mTvAddress;

    @FieldView(R.id.tv_industry_select)
    private TextView mTvIndustry;

    @FieldView(R.id.tv_skill_select)
    private TextView mTvSkill;

    @FieldView(R.id.tv_service_address)
    private TextView mTvServiceAddress;

    @FieldView(R.id.et_content_name)
    private EditText mEtOtherName;

    @FieldView(R.id.et_content_phone)
    private EditText mEtOtherPhone;

    @FieldView(R.id.btn_commit_data)
    private Button mBtnCommit;

    @FieldView(R.id.grid_img)
    private GridView mGridImgs;

    @FieldView(R.id.grid_img_finish)
    private GridView mGridImgsFinish;

    /**
     * Wraps the completion-photo grid. It is visible only while a selected industry's parent id
     * matches one of the two ids tested in onActivityResult.
     */
    @FieldView(R.id.layout_finish)
    private LinearLayout mLayoutFinish;

    /**
     * Adapter lists: the add-button placeholder is put first in onCreate and picked paths follow
     * it, so grid position p matches upload-list index p-1.
     */
    private ArrayList<String> mImgList;
    private ArrayList<String> mImgListFinish;

    /**
     * Province, city and area lists passed to AddressEditActivity and taken back from it; the
     * chosen entries are indexed by provincePos, cityPos and areaPos.
     */
    private List<CityModel.CityBean> mListProvince=new ArrayList<>();
    private List<CityModel.CityBean> mListCity=new ArrayList<>();
    private List<CityModel.CityBean> mListArea=new ArrayList<>();

    /**
     * Skill tree from SelectSkillActivity, sent back so the picker reopens with earlier
     * selections; it is cleared whenever the industries change.
     */
    private List<SkillModel.SkillBean> mSkillBeanList=new ArrayList<>();

    /**
     * First industry list with its isSelect flags, returned by IndustryGridActivity and sent back
     * on the next launch together with mIndustryList2.
     */
    private List<IndustryModel.IndustryBean> mIndustryList=new ArrayList<>();
    /**
     * Last selected entry of the first industry list; its id is copied into mIndustryId.
     */
    private IndustryModel.IndustryBean mIndustryBean;

    private List<IndustryModel.IndustryBean> mIndustryList2=new ArrayList<>();

    private Intent mIntent;

    /**
     * -1 means nothing chosen. Commit uses provincePos and cityPos as list indexes. areaPos may
     * stay -1, and then area code 0 is sent.
     */
    private int provincePos = -1;
    private int cityPos = -1;
    private int areaPos = -1;

    /**
     * Address detail text from the address picker; commit uses its emptiness to tell whether an
     * address was chosen.
     */
    private String mAddressDel="";

    private String mIndustryName;
    private String mSkillName;
    private String mShowSkillName;
    private String mSkillId;
    /**
     * Comma-joined ids of the selected industries; for example ids 3 and 7 end as "3,7" once the
     * trailing comma is cut.
     */
    private String mIndustryIds="";
    private String mIdcardNum;
    private String mIdcardImgUrl;
    /**
     * Comma-joined parent ids of the selected industries. It keeps its trailing comma and is
     * searched with contains to decide whether completion photos are required.
     */
    private String mParentIndustryIds="";
    /**
     * Service-area values returned by AddressServiceActivity; only provinceService is checked at
     * commit, and all of them are sent.
     */
    private String provinceService;
    private String areaService="";
    private String areaCodeService="";
    private String cityService;
    private String mName;
    /**
     * Value from the most recent upload of the ID-photo list; it is set to null when a photo is
     * deleted.
     */
    private String userCertificate;
    /**
     * Value from the most recent upload of the completion-photo list, reset the same way.
     */
    private String finishedPhoto;
    /**
     * Used both for the runtime permission request and for launching the settings page;
     * onActivityResult has no case for it.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 101;

    /**
     * Picked photo paths without the placeholder; these are what is uploaded and what the preview
     * dialog shows.
     */
    private ArrayList<String> mImgUpLoadList;
    private ArrayList<String> mImgUpLoadListFinish;
    /**
     * Built in resultSuccess from temporary credentials, as mFileUrl and bucketName are also set
     * there; each is null until then.
     */
    private OSSClient oss;
    private String mFileUrl;
    private String bucketName;
    private static String TAG="DataCompleteActivity";
    /**
     * Id of the last selected entry of the first industry list; while it is 0 the skill picker
     * will not open.
     */
    private long mIndustryId=0;

    /**
     * 发送图片消息请求码
     */
    public static final int REQUEST_PHOTO_SELECT = 2091;

    /**
     * Delete callbacks for the two grids. Each removes the path from both lists of its grid and
     * uploads whatever remains.
     */
    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener;

    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListenerFinish;

    private GridPictureUploadAdapter mImgagesAdapter;

    private GridPictureUploadAdapter mImgagesAdapterFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_data_complete);
        // Must run right after setContentView so the FieldView fields are set before the setText
        // and listener calls below.
        ViewFind.bind(this);

        // Name, ID number and ID image url come from the launching screen; the image url is sent
        // unchanged at commit.
        mName=getIntent().getStringExtra("data");
        mIdcardNum=getIntent().getStringExtra("data2");
        mIdcardImgUrl=getIntent().getStringExtra("data3");

        mEtName.setText(mName);
        mEtCard.setText(mIdcardNum);

        mTvIndustry.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
        mTvServiceAddress.setOnClickListener(this);
        mTvSkill.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
        mTvTitle.setText(R.string.data_complete);
        mImgUpLoadList=new ArrayList<>();
        mImgList=new ArrayList<>();
        // This placeholder at position 0 draws the add button, and the grid click handler relies
        // on it being first.
        mImgList.add("res:///" + R.drawable.ic_upload_add);
        // Asks for upload credentials at once. The loading dialog is hidden again in resultSuccess
        // or resultFailure.
        showLoadingDialog("");
        getMvpPresenter().ossStsToken();

        onItemButtonDeleteListener = new GridPictureUploadAdapter.OnItemButtonClickListener() {
            @Override
            public void onClick(String url) {
                // After the path is removed, the remaining list is uploaded again, so
                // userCertificate becomes the last value that upload emits. If no photo remains,
                // it stays null.
                mImgUpLoadList.remove(url);
                mImgList.remove(url);
                mImgagesAdapter.notifyDataSetChanged();
                userCertificate=null;
                if (mImgUpLoadList.size()>0){
                    upLoadPhotos(mImgUpLoadList, false);
                }
            }
        };

        // On API 23+, if either storage permission is missing, a prompt is shown once. The grid
        // setup below runs either way.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
            for (int i = 0; i < mPermissionList.length; i++) {
                if (checkSelfPermission(mPermissionList[i]) != PackageManager.PERMISSION_GRANTED) {
                    new android.app.AlertDialog.Builder(mContext)
                            .setTitle("读写文件权限未授权")
                            .setMessage("帮助您实现查看图片功能")
                            .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Requests both permissions in one call; a denial of either
                                    // one comes back through onRequestPermissionsResult.
                                    requestPermissions(mPermissionList, REQUEST_CODE_PERMISSIONS);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();
                    break;
                }
            }
        }

        mImgagesAdapter = new GridPictureUploadAdapter(this, mImgList, true);
        mImgagesAdapter.setOnItemButtonClickLitener(onItemButtonDeleteListener);
        mGridImgs.setAdapter(mImgagesAdapter);
        mGridImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens the photo selector. Any other position p previews the upload
                // list from index p-1, so tapping the second tile opens photo 0.
                if (position == 0) { // 加号按钮
                    Intent intent = new Intent();
                    intent.setClass(mContext,PhotoSelectorActivity.class);

                    startActivityForResult(intent, REQUEST_PHOTO_SELECT);
                } else { // 查看大图
                    new showBigPictureDialog(mContext,mImgUpLoadList,position-1).show();
                }
            }
        });

        // Same setup for the completion-photo grid. Its own lists, adapter and request code
        // RESULT_CODE_FINISH keep its results apart from the ID-photo grid.
        mImgUpLoadListFinish=new ArrayList<>();
        mImgListFinish=new ArrayList<>();
        mImgListFinish.add("res:///" + R.drawable.ic_upload_add);
        onItemButtonDeleteListenerFinish = new GridPictureUploadAdapter.OnItemButtonClickListener() {
            @Override
            public void onClick(String url) {
                mImgUpLoadListFinish.remove(url);
                mImgListFinish.remove(url);
                mImgagesAdapterFinish.notifyDataSetChanged();
                // Same reset as the first grid, applied to finishedPhoto.
                finishedPhoto=null;
                if (mImgUpLoadListFinish.size()>0){
                    upLoadPhotos(mImgUpLoadListFinish, true);
                }
            }
        };
        mImgagesAdapterFinish = new GridPictureUploadAdapter(this, mImgListFinish, true);
        mImgagesAdapterFinish.setOnItemButtonClickLitener(onItemButtonDeleteListenerFinish);
        mGridImgsFinish.setAdapter(mImgagesAdapterFinish);
        mGridImgsFinish.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) { // 加号按钮
                    Intent intent = new Intent();
                    intent.setClass(mContext,PhotoSelectorActivity.class);

                    startActivityForResult(intent,RESULT_CODE_FINISH);
                } else { // 查看大图
                    new showBigPictureDialog(mContext,mImgUpLoadListFinish,position-1).show();
                }
            }
        });

    }

    /**
     * Shown after a denied permission. The dialog cannot be cancelled by back or by an outside
     * tap. One button opens this app's system settings page; the other closes the activity.
     */
    private void handlePermission(){
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("应用需要添加权限，不授权将无法正常工作！")
                .setPositiveButton("去添加权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                       // The package URI selects this app's own details page.
                       localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                       startActivityForResult(localIntent, REQUEST_CODE_PERMISSIONS);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DataCompleteActivity.this.finish();
                    }
                })
                .setCancelable(false).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One denied entry is enough to show the dialog, and the loop breaks so it appears once;
        // requestCode is not checked.
        for(int i =0;i<grantResults.length;i++){
            if(grantResults[i] == PackageManager.PERMISSION_DENIED){
                handlePermission();
                break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        // Returns early when checkClick.isClickEvent reports false, so nothing below runs for that
        // tap.
        if (!checkClick.isClickEvent()) {
            return;
        }

        // Field text is read on every click, though only the commit branch uses it.
        String name=mEtName.getText().toString();
        String idCard=mEtCard.getText().toString();
        String otherName=mEtOtherName.getText().toString();
        String otherPhone=mEtOtherPhone.getText().toString();

        switch (v.getId()){
            case R.id.et_permanent_address:
                // Sends the current lists and positions so the picker can restore the earlier
                // choice; the same extra keys come back in onActivityResult.
                mIntent=new Intent(mContext,AddressEditActivity.class);
                mIntent.putExtra("data",(Serializable)mListProvince);
                mIntent.putExtra("data2",(Serializable)mListCity);
                mIntent.putExtra("data3",(Serializable)mListArea);
                mIntent.putExtra("data4",provincePos);
                mIntent.putExtra("data5",cityPos);
                mIntent.putExtra("data6",areaPos);
                mIntent.putExtra("data7",mAddressDel);
                startActivityForResult(mIntent,RESULT_CODE_ADDRESS_SELECT);
                break;

            case R.id.tv_industry_select:
                mIntent=new Intent(mContext,IndustryGridActivity.class);
                mIntent.putExtra("data",(Serializable)mIndustryList);
                mIntent.putExtra("data2",(Serializable)mIndustryList2);
                startActivityForResult(mIntent,RESULT_CODE_INDUSTRY_SELECT);
                break;

            case R.id.tv_skill_select:
                // Skills depend on the chosen industry, so the picker needs mIndustryId and shows
                // a toast instead while it is 0.
                if (mIndustryId==0){
                    ToastUtils.toast(mContext,getString(R.string.toast_skill_remind));
                    return;
                }else {
                    mIntent=new Intent(mContext,SelectSkillActivity.class);
                    mIntent.putExtra("data",mIndustryId);
                    mIntent.putExtra("data2",(Serializable)mSkillBeanList);
                    startActivityForResult(mIntent,RESULT_CODE_SKILL_SELECT);
                }
                break;

            case R.id.tv_service_address:
                mIntent=new Intent(mContext,AddressServiceActivity.class);
                startActivityForResult(mIntent,RESULT_CODE_SERVICE_SELECT);
                break;

            case R.id.btn_commit_data:
                // Checks run in screen order and stop at the first gap, so the user sees one toast
                // at a time.
                if (StringUtils.isStringEmpty(name)){
                    ToastUtils.toast(mContext,R.string.hint_input_true_name);
                    return;
                }

                if (StringUtils.isStringEmpty(idCard)){
                    ToastUtils.toast(mContext,R.string.hint_input_id_card);
                    return;
                }

                if (StringUtils.isStringEmpty(mAddressDel)){
                    ToastUtils.toast(mContext,R.string.hint_select_address);
                    return;
                }

                if (StringUtils.isStringEmpty(mIndustryName)){
                    ToastUtils.toast(mContext,R.string.hint_select_industry);
                    return;
                }

                if (StringUtils.isStringEmpty(mSkillName)){
                    ToastUtils.toast(mContext,R.string.hint_select_skill);
                    return;
                }

                if (StringUtils.isStringEmpty(provinceService)){
                    ToastUtils.toast(mContext,R.string.hint_select_service_address);
                    return;
                }

                if (StringUtils.isStringEmpty(otherName)){
                    ToastUtils.toast(mContext,R.string.hint_other_people);
                    return;
                }

                if (StringUtils.isStringEmpty(otherPhone)){
                    ToastUtils.toast(mContext,R.string.hint_other_phone);
                    return;
                }

                // Same parent-id test that shows the completion layout. When it matches, at least
                // one completion photo path must have been picked; the check counts paths, and
                // finishedPhoto is sent as it is.
                if (mParentIndustryIds.contains("1551746339691651074") || mParentIndustryIds.contains("1590944375663538177")){
                    if (mImgUpLoadListFinish.size()==0){
                        ToastUtils.toast(mContext,"请上传完工照片");
                        return;
                    }
                }

                // The area code falls back to 0 when no area was picked. For example, provincePos
                // 2, cityPos 0 and areaPos -1 send the codes of province entry 2, city entry 0,
                // and 0.
                getMvpPresenter().getCompleteReq(name,idCard,mIndustryIds,mIndustryName,mSkillId,mSkillName,mShowSkillName,
                        mListProvince.get(provincePos).getCode(),mListCity.get(cityPos).getCode(),
                        areaPos==-1 ? 0 : mListArea.get(areaPos).getCode(),mAddressDel,provinceService,cityService,areaCodeService,areaService,
                        otherName,otherPhone,mIdcardImgUrl,userCertificate,finishedPhoto);
                break;

                default:
                    break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a picker closed with back, leaves all state
        // unchanged.
        if (resultCode==RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_ADDRESS_SELECT:
                    // Replaces the lists with the picker's copies, so the next launch of the
                    // address screen starts from this selection.
                    mListProvince = (List<CityModel.CityBean>) data.getSerializableExtra("data");
                    mListCity = (List<CityModel.CityBean>) data.getSerializableExtra("data2");
                    mListArea = (List<CityModel.CityBean>) data.getSerializableExtra("data3");
                    provincePos = data.getIntExtra("data4", -1);
                    cityPos = data.getIntExtra("data5", -1);
                    areaPos = data.getIntExtra("data6", -1);
                    mAddressDel=data.getStringExtra("data7");

                    // The label joins the names without separators, so province A, city B and
                    // detail C show "ABC"; the area name is added only when areaPos is set.
                    if (areaPos==-1){
                        mTvAddress.setText(mListProvince.get(provincePos).getName()
                                + mListCity.get(cityPos).getName()+mAddressDel);
                    }else {
                        mTvAddress.setText(mListProvince.get(provincePos).getName()
                                + mListCity.get(cityPos).getName()+ mListArea.get(areaPos).getName()+mAddressDel);
                    }

                    break;

                case RESULT_CODE_SERVICE_SELECT:
                    // Only the area label is shown; the province, city and area code are kept for
                    // commit.
                    provinceService=data.getStringExtra("data");
                    cityService=data.getStringExtra("data2");
                    areaService=data.getStringExtra("data3");
                    areaCodeService=data.getStringExtra("data4");
                    mTvServiceAddress.setText(areaService);
                    break;

                case RESULT_CODE_INDUSTRY_SELECT:
                    if (data!=null){
                        mIndustryList=(List<IndustryModel.IndustryBean>)data.getSerializableExtra("data");
                        mIndustryList2=(List<IndustryModel.IndustryBean>)data.getSerializableExtra("data2");
                        // Rebuilt from scratch on each result so earlier selections do not pile
                        // up.
                        mIndustryIds="";
                        mParentIndustryIds="";
                        mIndustryName="";

                        // Each selected entry adds its id, parent id and name, each followed by a
                        // comma. mIndustryId ends as the id of the last selected entry in this
                        // first list.
                        for (int i = 0; i <mIndustryList.size() ; i++) {
                            if (mIndustryList.get(i).isSelect()){
                                mIndustryBean=mIndustryList.get(i);
                                mIndustryId=mIndustryBean.getId();
                                mIndustryIds=mIndustryIds+mIndustryBean.getId()+",";
                                mParentIndustryIds=mParentIndustryIds+mIndustryBean.getParentIndustry()+",";
                                mIndustryName=mIndustryName+mIndustryBean.getName()+",";
                            }
                        }

                        for (int j = 0; j <mIndustryList2.size() ; j++) {
                            if (mIndustryList2.get(j).isSelect()){
                                mIndustryIds=mIndustryIds+mIndustryList2.get(j).getId()+",";
                                mParentIndustryIds=mParentIndustryIds+mIndustryList2.get(j).getParentIndustry()+",";
                                mIndustryName=mIndustryName+mIndustryList2.get(j).getName()+",";
                            }
                        }

                        // Cuts the trailing comma, so "3,7," becomes "3,7"; mParentIndustryIds
                        // keeps its comma because it is only searched.
                        mIndustryIds=mIndustryIds.substring(0,mIndustryIds.length()-1);
                        mIndustryName=mIndustryName.substring(0,mIndustryName.length()-1);
                        mTvIndustry.setText(mIndustryName);

                        // 这些上级行业需要上传完工照片
                        if (mParentIndustryIds.contains("1551746339691651074") || mParentIndustryIds.contains("1590944375663538177")){
                            mLayoutFinish.setVisibility(View.VISIBLE);
                        }else {
                            mLayoutFinish.setVisibility(View.GONE);
                        }
                        // Skill choices belong to the old set of industries, so they are cleared
                        // and must be picked again.
                        mSkillBeanList.clear();
                        mSkillName="";
                        mSkillId="";
                        mShowSkillName="";
                        mTvSkill.setText("");
                    }

                    break;

                case RESULT_CODE_SKILL_SELECT:
                    boolean isSkill;
                    // The three skill strings are rebuilt from the returned tree on each result.
                    mSkillBeanList=(List<SkillModel.SkillBean>)data.getSerializableExtra("data");
                    mSkillName="";
                    mSkillId="";
                    mShowSkillName="";

                    for (int i = 0; i <mSkillBeanList.size() ; i++) {
                        isSkill=false;
                        // An entry with a child list adds its selected children to the name and id
                        // strings, and adds its own name to mShowSkillName when any child is
                        // selected. An entry without one adds itself when selected. For example,
                        // group G with children a and b selected gives "a,b" and "G".
                        if (mSkillBeanList.get(i).getList()!=null){
                            for (int j = 0; j <mSkillBeanList.get(i).getList().size() ; j++) {
                                if (mSkillBeanList.get(i).getList().get(j).isSelect()){
                                    isSkill=true;
                                    mSkillName=mSkillName+
                                            mSkillBeanList.get(i).getList().get(j).getSkillName()+",";
                                    mSkillId=mSkillId+mSkillBeanList.get(i).getList().get(j).getId()+",";
                                }
                            }
                        }else {
                            if (mSkillBeanList.get(i).isSelect()){
                                mSkillName=mSkillName+mSkillBeanList.get(i).getName()+",";
                                mSkillId=mSkillId+mSkillBeanList.get(i).getId()+",";
                            }
                        }

                        if (isSkill){
                            mShowSkillName=mShowSkillName+mSkillBeanList.get(i).getName()+",";
                        }
                    }

                    // Trailing commas are cut only from non-empty strings, so a result with
                    // nothing selected leaves all three empty.
                    if (!StringUtils.isStringEmpty(mSkillName)){
                        mSkillName=mSkillName.substring(0,mSkillName.length()-1);
                    }

                    if (!StringUtils.isStringEmpty(mShowSkillName)){
                        mShowSkillName=mShowSkillName.substring(0,mShowSkillName.length()-1);
                    }

                    if (!StringUtils.isStringEmpty(mSkillId)){
                        mSkillId=mSkillId.substring(0,mSkillId.length()-1);
                    }

                    // Group names are shown when any group had a selected child; otherwise the
                    // plain skill names are shown.
                    if (StringUtils.isStringEmpty(mShowSkillName)){
                        mTvSkill.setText(mSkillName);
                    }else {
                        mTvSkill.setText(mShowSkillName);
                    }

                    break;

                case REQUEST_PHOTO_SELECT:
                    // The bundle key and list key are those the photo selector returns.
                    Bundle b = data.getBundleExtra("udesk_send_bundle");

                    if (b != null) {
                        ArrayList<LocalMedia> list = b.getParcelableArrayList("udesk_send_photo");

                        // A batch of more than 8 is refused as a whole, and the return skips the
                        // refresh and upload. The limit counts only this batch, not photos already
                        // in the grid.
                        if (list.size() > 8) {
                            ToastUtils.toast(mContext,"图片超过最大限制");
                            return;
                        }

                        for (LocalMedia media : list) {
                            // Type 1 is added to both lists and type 2 is refused with a toast;
                            // other values are skipped.
                            int pictureType = UdeskUtil.isPictureType(media.getPictureType());

                            // 2: 视频
                            if (pictureType == 2) {
                                UdeskUtils.showToast(getApplicationContext(), "暂不支持视频");
                                continue;
                            }
                            if (pictureType == 1) {
                                // 图片
                                mImgList.add(media.getPath());
                                mImgUpLoadList.add(media.getPath());
                            }
                        }

                    }
                    mImgagesAdapter.notifyDataSetChanged();
                    // Uploads the whole list again, earlier paths included, and does so even when
                    // the bundle was null.
                    upLoadPhotos(mImgUpLoadList, false);

                    break;

                case RESULT_CODE_FINISH:
                    Bundle bundle = data.getBundleExtra("udesk_send_bundle");

                    if (bundle != null) {
                        ArrayList<LocalMedia> list = bundle.getParcelableArrayList("udesk_send_photo");

                        // Same flow as the ID-photo grid, with a batch limit of 16.
                        if (list.size() > 16) {
                            ToastUtils.toast(mContext,"图片超过最大限制");
                            return;
                        }

                        for (LocalMedia media : list) {
                            int pictureType = UdeskUtil.isPictureType(media.getPictureType());

                            // 2: 视频
                            if (pictureType == 2) {
                                UdeskUtils.showToast(getApplicationContext(), "暂不支持视频");
                                continue;
                            }
                            if (pictureType == 1) {
                                // 图片
                                mImgListFinish.add(media.getPath());
                                mImgUpLoadListFinish.add(media.getPath());
                            }
                        }

                    }
                    mImgagesAdapterFinish.notifyDataSetChanged();
                    upLoadPhotos(mImgUpLoadListFinish, true);

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Uploads the whole list; the last emitted string becomes the certificate or, with finish,
     * the completion photos.
     */
    private void upLoadPhotos(List<String> list, final boolean finish) {
        showLoadingDialog("");
        // Upload work runs on the io scheduler and callbacks run on the main thread, so the fields
        // set in onNext are written on the UI thread. It uses the oss, bucketName and mFileUrl set
        // in resultSuccess.
        CommonUtils.upLoadOssAssets(bucketName,list,oss,mFileUrl).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {
                        hideLoadingDialog();
                        Log.i(TAG,"onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the certificate or photo field keeps its earlier value.
                        hideLoadingDialog();
                        Log.i(TAG,String.valueOf(e.getMessage()));
                        ToastUtils.toast(mContext,"图片上传失败!请重试");
                    }

                    @Override
                    public void onNext(String s) {
                        // Each emitted string overwrites the field, so the last one wins; the
                        // dialog is already hidden at the first emission.
                        hideLoadingDialog();
                        Log.d(TAG, s);
                        if (finish) {
                            finishedPhoto=s;
                        } else {
                            userCertificate=s;
                        }
                    }
                });
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object object, int code) {
        // The dialog is hidden for every code, including codes with no case below.
        hideLoadingDialog();
        switch (code){
            // Reads the file url, bucket, endpoint and temporary credentials from the returned
            // bean and builds the OSS client that later uploads use.
            case 1003:
                CommentBean commentBean= (CommentBean) object;
                mFileUrl=((FileModel.FileBean)commentBean.getContext()).getFileUrl();
                bucketName=((FileModel.FileBean)commentBean.getContext()).getBucket();

                final String endpoint=((FileModel.FileBean)commentBean.getContext()).getEndpoint();
                final String accessKeyId=((FileModel.FileBean)commentBean.getContext()).getAccessKeyId();
                final String accessKeySecret=((FileModel.FileBean)commentBean.getContext()).getAccessKeySecret();
                final String securityToken=((FileModel.FileBean)commentBean.getContext()).getSecurityToken();

                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId,
                        accessKeySecret, securityToken);

                // Replaces any earlier client.
                oss = new OSSClient(getApplicationContext(),endpoint,credentialProvider);

                break;

            // Stores the completed flag before opening the main tabs; finish then closes this
            // screen.
            case 1001:
                ToastUtils.toast(mContext,"完善资料成功");
                AppPreference.setIsComplete(mContext,true);
                mIntent=new Intent(mContext, MainTabActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);
                finish();
                break;
        }
    }

    @Override
    public void resultFailure(String msg, String code,int requestCode) {
        // Re-enables the commit button for any failure.
        mBtnCommit.setEnabled(true);

        // For a code containing 5242, msg is inserted in bold red into the dialog text as the
        // account the ID number is bound to. Every other failure shows msg as a toast.
        if (code.contains("5242")){
            String str=String.format("当前身份证号已绑定<font color='#ff0000'><b>%s</b></font>账户，"+
                    "若要绑定当前手机号，需登录已绑定账户在【我的】-【设置】-【注销账户】注销后再进行完善信息",
                    msg);
            ChangeListener listener = new ChangeListener() {
                @Override
                public void refreshString(String name) {
                    // A non-empty string from the dialog opens the login screen and closes this
                    // one.
                    if (!StringUtils.isStringEmpty(name)){
                        Intent intent =new Intent(mContext, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                }
            };
            CustomDialog customDialog = new CustomDialog(mContext, "完善信息失败", str, "再考虑下", "去注销",listener);
            customDialog.show();
        }else {
            ToastUtils.toast(mContext,msg);
        }
        hideLoadingDialog();
        // ErrorUtils receives every failure code after this screen's own handling.
        ErrorUtils.errorCode(DataCompleteActivity.this,code);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
