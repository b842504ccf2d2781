/*
 * Runs the door-to-door check-in screen for one order, using coordinates, the current address, the
 * result type, the order address and the order id read from the launching Intent. A result type of
 * 1 shows only the outcome. Any other value asks the presenter for failure-reason tags, which come
 * back through resultSuccess and fill the tag flow layout. Tapping a tag selects exactly one
 * reason. The commit button checks the input and sends a failure map to signFail. Later result
 * codes may offer to check in the owner's other orders through signFailSame, then close the
 * screen.
 */
package com.synovo.fitter.module.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.checkClick;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.synovo.publicmodel.view.tag.TagAdapter;
import com.synovo.publicmodel.view.tag.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签到（成功/失败）
 */
@CreatePresenter(value = OrderPresenter.class)
public class SignFailActivity extends AbstractMvpAppCompatActivity<MainView,OrderPresenter> implements MainView {


    @FieldView(R.id.img_state)
    private ImageView mImgState;//签到状态

    @FieldView(R.id.tv_state)
    private TextView mTvState;//签到状态

    @FieldView(R.id.tv_address)
    private TextView mTvAddress;//签到位置

    @FieldView(R.id.tv_address_remark)
    private TextView mTvAddressRemark;//地址信息提示语

    @FieldView(R.id.et_remark)
    private EditText mEdRemark;//备注

    @FieldView(R.id.id_tagFlowLayout)
    private TagFlowLayout tagFlowLayout;//自定义按钮

    @FieldView(R.id.layout_bottom)
    private LinearLayout mLayoutBottom;

    @FieldView(R.id.btn_commit)
    private Button mBtnCommit;//提交按钮

    @FieldView(R.id.tv_top_remark)
    private TextView mTextTopRemark;//顶部失败提示

    /**
     * Read from the extras "data" and "data2" with a default of 0, and sent as strings, so a
     * missing extra is posted as "0.0".
     */
    public double latitude;//纬度
    public double longitude;//经度

    private TagAdapter tagAdapter;

    private List<TagsModel.TagsBean> mTagList = new ArrayList<>();
    private boolean isSelect = false;
    /**
     * Only the value 1 keeps the success layout; any other value from "data4" takes the failure
     * branch.
     */
    int signType = 1;//签到状态（1：成功2：失败）
    private Intent mIntent;
    /**
     * Holds the id of the selected tag and stays null until the first tag click, which is how
     * commit knows no reason was chosen.
     */
    private String codeString;//代码
    private String codeNameString;//代码名称

    /**
     * Replaced in onCreate by getStringExtra("data3"), so it becomes null if that extra is absent
     * and the label then reads "签到位置:null".
     */
    private String mAddressStr = "";//详细地址

    /**
     * The order's own address; it prefills the remark for address-type reasons and is also the
     * value the remark must differ from.
     */
    private String mAddressOrder = "";//订单详细地址

    private String mOrderId;//订单id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_sign_fail);
        ViewFind.bind(this);
        mTvTitle.setText("上门签到");
        latitude = getIntent().getDoubleExtra("data",0);
        longitude = getIntent().getDoubleExtra("data2",0);

        signType = getIntent().getIntExtra("data4",1);
        mAddressStr = getIntent().getStringExtra("data3");

        mAddressOrder = getIntent().getStringExtra("data5");
        mOrderId = getIntent().getStringExtra("id");

        mTvAddress.setText("签到位置:"+mAddressStr);

        // On success the reason area and commit button are hidden and no tags are requested, so no
        // failure submission can start from this screen.
        if (signType == 1){
            mLayoutBottom.setVisibility(View.GONE);
            mBtnCommit.setVisibility(View.GONE);

        }else{
            // Failure layout: switches the icon and text, shows the top hint, then requests the
            // SIGN_FAIL tag list.
            mImgState.setImageResource(R.mipmap.ic_sign_fail);
            mTvState.setText("签到失败");
            mTextTopRemark.setVisibility(View.VISIBLE);

            //获取签到失败原因
            getMvpPresenter().getOrderTags(AbkEnums.TagTypeEnum.SIGN_FAIL.getValue());

        }


        // The adapter is built over mTagList itself, which is why later updates clear and refill
        // that same list instead of replacing it.
        tagAdapter = new TagAdapter<TagsModel.TagsBean>(mTagList) {

            @Override
            protected View getView(ViewGroup parent, int position, TagsModel.TagsBean s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_tv_item,
                        parent, false);
                tv.setText(s.getName());
                // The selected flag on each bean sets its style, so a redraw via
                // notifyDataSetChanged shows the current choice.
                if (s.isSelect()){
                    tv.setBackgroundResource(R.drawable.shape_btn_blue);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }else{
                    tv.setBackgroundResource(R.drawable.icon_tag_bg);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_66));
                }
                return tv;
            }
        };

        tagFlowLayout.setAdapter(tagAdapter);

        //标签点击监听
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(ViewGroup parent, View view, int position) {
                // Clearing every flag before setting the tapped one keeps at most one reason
                // selected.
                for (int i = 0; i < mTagList.size(); i++) {
                    mTagList.get(i).setSelect(false);
                }
                isSelect = true;
                mTagList.get(position).setSelect(true);
                // The id and the name are stored together, so the commit check on codeString also
                // guarantees codeNameString is set.
                codeString = mTagList.get(position).getId();

                codeNameString = mTagList.get(position).getName();

                // A reason whose name contains "地址" shows the address hint and prefills the remark
                // with the order address. Any other reason empties the remark, so changing the tag
                // overwrites text already typed.
                if (codeNameString.contains("地址")){
                    mTvAddressRemark.setVisibility(View.VISIBLE);
                    mEdRemark.setText(mAddressOrder);
                }else{
                    mTvAddressRemark.setVisibility(View.GONE);
                    mEdRemark.setText("");
                }


                tagAdapter.notifyDataSetChanged();
            }
        });

        //提交事件
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the shared click helper returns false, the tap is dropped silently with no
                // toast.
                if (!checkClick.isClickEvent()){
                    return;
                }

                String remarkStr = mEdRemark.getText().toString();

                if (StringUtils.isStringEmpty(codeString)){
                    ToastUtils.toast(mContext,"请选择失败原因");
                    return;
                }


                // For address reasons the remark must be non-empty and must differ from the
                // prefilled order address. Leaving the prefill unchanged triggers the same toast
                // as an empty field.
                if (codeNameString.contains("地址")){
                    if (StringUtils.isStringEmpty(remarkStr)){
                        ToastUtils.toast(mContext,"请输入正确的服务地址");
                        return;
                    }else{
                        if (remarkStr.equals(mAddressOrder)){
                            ToastUtils.toast(mContext,"请输入正确的服务地址");
                            return;
                        }
                    }
                }
                // Status is fixed at "2" because this screen only submits failures; the address is
                // the current check-in location, not the order address.
                Map<String, String> map = new HashMap<>();
                map.put("orderDetailsId", mOrderId);//订单ID
                map.put("signInLat", latitude + "");//上门纬度
                map.put("signInLng", longitude + "");//上门经度
                map.put("address", mAddressStr);//上门位置
                map.put("status", "2");//状态（1：成功2：失败）
                map.put("tagCode", codeString);//失败标签code
                map.put("remark", remarkStr);//失败备注
                // The outcome comes back through resultSuccess or resultFailure with the
                // presenter's request code.
                getMvpPresenter().signFail(map);

            }
        });
    }



    @Override
    public void requestLoading() {
        // Each request shows the loading dialog; both result callbacks hide it first.
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object obj, int code) {
        hideLoadingDialog();
        // Codes handled: 1011 tag list, 1235 failure sign, 1002 group check-in, 10033 submission
        // accepted. Any other code only closes the dialog.
        switch (code) {
            case 1011://获取标签
                TagsModel listModel = (TagsModel) obj;
                // A null tag list leaves whatever tags are already shown.
                if (listModel.getContext() == null) {
                    return;
                }
                // Refilled in place so the adapter, which holds this same list, sees the new
                // items.
                mTagList.clear();
                mTagList.addAll(listModel.getContext());
                tagAdapter.notifyDataSetChanged();

                break;
            case 1235://签到失败

                // Rebuilds the same failure map from the current fields, including the remark text
                // as it is now, and submits signFail again.
                Map<String, String> map = new HashMap<>();
                map.put("orderDetailsId", mOrderId);//订单ID
                map.put("signInLat", latitude + "");//上门纬度
                map.put("signInLng", longitude + "");//上门经度
                map.put("address", mAddressStr);//上门位置
                map.put("status", "2");//状态（1：成功2：失败）
                map.put("tagCode", codeString);//失败标签code
                map.put("remark", mEdRemark.getText().toString());//失败备注
                getMvpPresenter().signFail(map);

                break;

            case 1002://一起签到

                ToastUtils.toast(mContext,"一起签到成功！");
                finish();

                break;
            case 10033://提交成功

                CodeMsgModel codeMsgModel = (CodeMsgModel) obj;
                if (codeMsgModel != null){
                    // A content value of exactly "1" opens the dialog about the owner's other
                    // orders; any other value, including empty, shows the toast and finishes.
                    if (!StringUtils.isStringEmpty(codeMsgModel.getContent())&&codeMsgModel.getContent().equals("1")){
                        new AlertDialog.Builder(mContext)
                                .setTitle("提交成功")
                                .setMessage("业主有多个订单是否一起签到？")
                                .setPositiveButton("一起签到", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // Same fields as the commit map but sent through
                                        // signFailSame; its success arrives as code 1002, which
                                        // toasts and finishes.
                                        Map<String, String> map = new HashMap<>();
                                        map.put("orderDetailsId", mOrderId);//订单ID
                                        map.put("signInLat", latitude + "");//上门纬度
                                        map.put("signInLng", longitude + "");//上门经度
                                        map.put("address", mAddressStr);//上门位置
                                        map.put("status", "2");//状态（1：成功2：失败）
                                        map.put("tagCode", codeString);//失败标签code
                                        map.put("remark", mEdRemark.getText().toString());//失败备注
                                        getMvpPresenter().signFailSame(map);

                                    }
                                })
                                .setNegativeButton("暂不签到", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Declining sends no further request and simply closes the
                                        // screen.
                                        finish();
                                    }
                                })
                                .show();

                    }else {

                        ToastUtils.toast(mContext,"提交成功");
                        finish();


                    }
                }else {

                    // A null result model is still treated as a successful submission.
                    ToastUtils.toast(mContext,"提交成功");
                    finish();
                }
                break;

        }
    }

    @Override
    public void resultFailure(String msg, String errorCode, int code) {
        // On failure the screen stays open with the user's input intact, shows the message, and
        // passes the error code to ErrorUtils.
        hideLoadingDialog();
        ToastUtils.toast(mContext,msg);
        ErrorUtils.errorCode(this, errorCode);
    }

    /**
     * ToolBar的监听事件
     */
    @Override
    public boolean onSupportNavigateUp() {
        // Goes back through onBackPressed, then still returns the superclass result.
        onBackPressed(); // 返回上一页
        return super.onSupportNavigateUp();
    }
}
