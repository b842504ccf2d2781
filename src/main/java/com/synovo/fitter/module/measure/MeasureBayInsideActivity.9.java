package com.synovo.fitter.module.measure;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.ConfigModel;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.MeasureRemindDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.OrderDetailActivityNew;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.utils.AbkValueUtils;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.view.tag.TagAdapter;
import com.synovo.publicmodel.view.tag.TagFlowLayout;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;

/**
 * @des 添加当前窗的内部数据
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureBayInsideActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements
        MainView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /* *******************************下面是各种空间标签*************************/
    private List<TagsModel.TagsBean> mTagWidthList = new ArrayList<>();
    private List<TagsModel.TagsBean> mTagWidthListTemp = new ArrayList<>();
    private List<TagsModel.TagsBean> mTagHeightList = new ArrayList<>();
    @FieldView(R.id.id_tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    @FieldView(R.id.edit_remark)
    private EditText mEdRemark;
    private Intent mIntent;
    //    flowLayout
    private TagAdapter tagAdapter;
    private MeasureModel.MeasureBean measureBean = new MeasureModel.MeasureBean();
    private MeasureModel.MeasureBean measurePiaoBean = new MeasureModel.MeasureBean();
    //    测量数据提醒对话框
    private MeasureRemindDialog measureRemindDialog;
    private String mFileUrl;
    // 声明一个OSS变量
    private OSSClient oss;
    private String bucketName;
    int windowTypeTag = 5;
    private ChangeListener mChangeListener;
    private List<String> mDialogList = new ArrayList<>();

    @Override
    public void resultSuccess(Object body, int requestCode) {
        // The loading dialog is hidden for every request code, including ones no case handles.
        hideLoadingDialog();//隐藏加载框
        switch (requestCode) {
            //获取标签(选择宽度 或者 高度)
            case 12351:
                TagsModel tagsModel = (TagsModel) body;
                // A null or empty response returns before the clears below, so the lists keep any
                // earlier content.
                if (tagsModel.getContext() == null || tagsModel.getContext().size() == 0) return;
                // All three lists are cleared before refilling, so a repeated response does not
                // duplicate tags.
                this.mTagWidthList.clear();
                this.mTagWidthListTemp.clear();
                this.mTagHeightList.clear();

                for (int i = 0; i < tagsModel.getContext().size(); i++) {
                    if (tagsModel.getContext().get(i).getName().contains("w")) {
                        // The first two characters of every tag name are dropped in both branches.
                        // The width/height split tests the full name for "w" before this cut. A
                        // name shorter than two characters throws here.
                        tagsModel.getContext().get(i).setName(tagsModel.getContext().get(i).getName().substring(2));

                        /**
                         * bayWindowType 为 3 时，宽度标签去掉 2边尺寸、3边尺寸
                         */
                        if (measureBean.getBayWindowType() == 3 && (tagsModel.getContext().get(i).getName().contains("2边尺寸")
                                || tagsModel.getContext().get(i).getName().contains("3边尺寸"))) {
                        } else {
                            // Reached unless bayWindowType is 3 and the cut name names the 2- or
                            // 3-side size. Both width lists get the same objects, so a later
                            // change to one tag shows in both.
                            mTagWidthList.add(tagsModel.getContext().get(i));
                            mTagWidthListTemp.add(tagsModel.getContext().get(i));
                        }
                    } else {
                        tagsModel.getContext().get(i).setName(tagsModel.getContext().get(i).getName().substring(2));
                        this.mTagHeightList.add(tagsModel.getContext().get(i));
                    }
                }

                break;
            case 1238:

                // An empty string from the dialog opens the order detail. Any other value reopens
                // the simple measure editor for the same order with its measure and taobao types.
                // Both clear the stack above the target and finish this screen.
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String str) {
                        if (StringUtils.isStringEmpty(str)) {
                            mIntent = new Intent(mContext, OrderDetailActivityNew.class);
                            mIntent.putExtra("id", measureBean.getOrderDetailsId());
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mIntent);
                            finish();
                        } else {
                            mIntent = new Intent(mContext, MeasureSimpleEditActivity.class);
                            mIntent.putExtra("id", measureBean.getOrderDetailsId());
                            mIntent.putExtra("type", measureBean.getMeasureType());
                            mIntent.putExtra("type2", measureBean.getTaobaoType());
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mIntent);
                            finish();
                        }
                    }
                };
                CustomDialog customDialog = new CustomDialog(mContext,
                        "数据提交成功！", "是否继续添加测量数据？", "完成", getString(R.string.btn_name_readd),
                        mChangeListener);
                customDialog.show();

                break;
            case 12381:
                gotoMeasureDetail();
                break;
            case 12431:
                ConfigModel configMode = (ConfigModel) body;
                if (configMode.getContext() == null || configMode.getContext().size() == 0) {
                    return;
                }
                Gson gson = new Gson();
                String content = configMode.getContext().get(0).getConfigValue();
                // The first config entry's value is parsed as a JSON array of ConfigBean. Each
                // element becomes one tag in the flow layout.
                List<ConfigModel.ConfigBean> mSpaceTagEntityList = gson.fromJson(content,
                        new TypeToken<List<ConfigModel.ConfigBean>>() {
                        }.getType());
                this.tagAdapter = new TagAdapter<ConfigModel.ConfigBean>(mSpaceTagEntityList) {
                    @Override
                    protected View getView(ViewGroup parent, int position, ConfigModel.ConfigBean s) {
                        TextView tv = (TextView) LayoutInflater.from(mContext)
                                .inflate(R.layout.tag_tv_item5, parent, false);
                        tv.setText(s.getTemplate());
                        if (s.isSelect()) {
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
                        // A click toggles that tag's selection. The remark is then rebuilt from
                        // every selected tag in list order, which overwrites any text typed there.
                        // For example, with tags A and C selected the remark becomes "A\nC\n".
                        mSpaceTagEntityList.get(position).setSelect(!mSpaceTagEntityList.get(position).isSelect());

                        tagAdapter.notifyDataSetChanged();
                        String value = "";
                        for (int i = 0; i < mSpaceTagEntityList.size(); i++) {
                            if (mSpaceTagEntityList.get(i).isSelect()) {
                                value += mSpaceTagEntityList.get(i).getContent() + "\n";
                            }
                        }
                        mEdRemark.setText(value);

                    }
                });
                break;

            case 1234:
                CommentBean commentBean = (CommentBean) body;
                /*********注册阿里云OSS服务************/
                mFileUrl = ((FileModel.FileBean) commentBean.getContext()).getFileUrl();
                bucketName = ((FileModel.FileBean) commentBean.getContext()).getBucket();
                String endpoint = ((FileModel.FileBean) commentBean.getContext()).getEndpoint();
                String accessKeyId = ((FileModel.FileBean) commentBean.getContext()).getAccessKeyId();
                String accessKeySecret = ((FileModel.FileBean) commentBean.getContext()).getAccessKeySecret();
                String securityToken = ((FileModel.FileBean) commentBean.getContext()).getSecurityToken();
                OSSStsTokenCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(accessKeyId,
                        accessKeySecret, securityToken);
                //创建OSS变量
                oss = new OSSClient(getApplicationContext(), endpoint, ossCredentialProvider);

                break;
        }
    }

    @Override
    public void resultFailure(String reason, String errorCode, int requestCode) {
        hideLoadingDialog();
        switch (requestCode) {
            case 1238:
            case 12381:
                // The codes are matched as substrings of errorCode. Matching codes show the remind
                // dialog and others show a toast. In both cases the code is then passed to
                // ErrorUtils.
                if (errorCode.contains("21407") || errorCode.contains("21406")
                        || errorCode.contains("21408")) {
                    measureRemindDialog.setTitle(reason, 1);
                    measureRemindDialog.show();
                } else
                    ToastUtils.toast(mContext, reason);
                ErrorUtils.errorCode(this, errorCode);
                break;
            case 1239:
                // The warn flag is set on every such failure. The "50" marker in mDialogList
                // limits the remind dialog to one showing per activity instance.
                measureBean.setMeasureDataWarn(true);
                if (!mDialogList.contains("50")) {
                    measureRemindDialog.setTitle(reason, 1);
                    measureRemindDialog.show();
                    mDialogList.add("50");
                }
                ErrorUtils.errorCode(this, errorCode);
                break;
            case 12351:
                // When the tag request fails, both lists are rebuilt from local values using
                // windowTypeTag and the bean's category, curtain box and plaster line.
                // mTagWidthListTemp is not refilled here, so it keeps its earlier content.
                this.mTagWidthList.clear();
                // 1 宽  2 高
                // 窗型
                this.mTagWidthList.addAll(AbkValueUtils.widthHeightTag(1, windowTypeTag, measureBean.getCategoryName(),
                        measureBean.getCurtainBox(), measureBean.getPlasterLine()));

                this.mTagHeightList.clear();
                this.mTagHeightList.addAll(AbkValueUtils.widthHeightTag(2, windowTypeTag, measureBean.getCategoryName(),
                        measureBean.getCurtainBox(), measureBean.getPlasterLine()));
                ErrorUtils.errorCode(this, errorCode);
                break;
            default:
                ErrorUtils.errorCode(this, errorCode);
                break;
        }
    }

    /**
     * 返回到测量 详情 页面
     */
    private void gotoMeasureDetail() {
        ToastUtils.show(mContext, "修改成功!");
        // The child measurement must be attached before the bean is passed into the intent, or the
        // detail screen receives it without that data.
        measureBean.setMeasureSon(measurePiaoBean);//将子测量数据作为实体bean的一个字段
        Intent intent = MeasureBayDetailActivity.getIntent(mContext, measureBean.getId(), 70, measureBean.getTaobaoType(), measureBean);
        // Clearing the stack above the detail screen and finishing here keeps the edit screen from
        // being reached again with Back.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
