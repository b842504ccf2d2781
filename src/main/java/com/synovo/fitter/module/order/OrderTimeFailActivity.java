/*
 * Lets the user pick one reason why booking a visit time failed, add an optional remark, and
 * return both to the caller. Reason tags come from the "data" extra when it holds any; otherwise
 * they come from the presenter, which reports back through resultSuccess or resultFailure.
 * Selection lives in each tag's select flag inside mTagList, which the adapter draws from and the
 * tag click listener rewrites so that at most one tag is selected. Commit requires a selected tag
 * and returns the whole list as "data" and the remark as "data2", with RESULT_OK.
 */
package com.synovo.fitter.module.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.TimeFailDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.synovo.publicmodel.view.tag.TagAdapter;
import com.synovo.publicmodel.view.tag.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 预约失败
 */
@CreatePresenter(OrderPresenter.class)
public class OrderTimeFailActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {
    @FieldView(R.id.id_tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    TagAdapter tagAdapter;
    /**
     * Backing list for tagAdapter. The list object handed to the adapter is only ever refilled in
     * place, never reassigned, and the click and commit handlers read the same object.
     */
    private List<TagsModel.TagsBean> mTagList;

    @FieldView(R.id.btn_commit)
    private Button mBtn;

    /**
     * Order source and business type, from "data3" and "data4" (0 when absent); together they
     * choose which tag type is requested.
     */
    int taobaoType;
    int orderBusinessType;

    @FieldView(R.id.edit_remark)
    private EditText mEtRemark;
    @FieldView(R.id.tv_remark_num)
    private TextView mTvRemarkCount;
    private String mRemarkString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_time_fail);
        ViewFind.bind(this);
        mTvTitle.setText("预约失败");

        mTagList = new ArrayList<>();
        tagAdapter = new TagAdapter<TagsModel.TagsBean>(mTagList) {


            @Override
            protected View getView(ViewGroup parent, int position, final TagsModel.TagsBean tagsBean) {
                // Each tag is drawn checked or unchecked from its select flag, so changing the
                // flags and calling notifyDataSetChanged redraws the selection.
                TextView mTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_tv_item2, parent, false);
                mTv.setText(tagsBean.getName());
                if (tagsBean.isSelect()) {
                    mTv.setBackgroundResource(R.drawable.radio_button_checked);
                    mTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    mTv.setBackgroundResource(R.drawable.radio_button_unchecked);
                    mTv.setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_66));
                }

                return mTv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);

        // A list passed in keeps its select flags, so any choice already marked in it shows as
        // selected again.
        List<TagsModel.TagsBean> tagsBeans = (List<TagsModel.TagsBean>) getIntent().getSerializableExtra("data");
        mRemarkString = getIntent().getStringExtra("data2");
        taobaoType = getIntent().getIntExtra("data3", 0);
        orderBusinessType = getIntent().getIntExtra("data4", 0);

        // The watcher is attached before the remark is prefilled, so the counter also counts the
        // prefilled text.
        mEtRemark.addTextChangedListener(mTextWatcherRemark);
        if (!StringUtils.isStringEmpty(mRemarkString)) {
            mEtRemark.setText(mRemarkString);
        }
        if (tagsBeans == null || tagsBeans.size() <= 0) {
            // The LV_MI_FAIL tag set is requested only for the LVMI order source outside the AFTER
            // business type; every other case gets the FAIL set.
            if (taobaoType == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()
                    && orderBusinessType != AbkEnums.OrderBusinessTypeEnum.AFTER.getValue()
            ) {
                getMvpPresenter().getOrderTags(AbkEnums.TagTypeEnum.LV_MI_FAIL.getValue());
            } else {
                getMvpPresenter().getOrderTags(AbkEnums.TagTypeEnum.FAIL.getValue());
            }
        } else {
            mTagList.clear();
            mTagList.addAll(tagsBeans);
            tagAdapter.notifyDataSetChanged();
        }

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRemarkString = mEtRemark.getText().toString();
                // Counts the selected tags. With single selection the count is 0 or 1, and 0
                // blocks the commit.
                int count = 0;
                for (int i = 0; i < mTagList.size(); i++) {
                    TagsModel.TagsBean tag = mTagList.get(i);
                    if (tag.isSelect()) {
                        count++;
                    }
                }
                if (count == 0) {
                    ToastUtils.toast(mContext, "请选择预约失败原因");
                    return;
                }

                Intent intent = new Intent();
                // The full list goes back, unselected tags included, so the caller must read the
                // select flags to find the reason. The cast holds because mTagList is an
                // ArrayList.
                intent.putExtra("data", (Serializable) mTagList);
                intent.putExtra("data2", mRemarkString);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(ViewGroup view, View childView, int position) {
                // Single choice: tapping position 2 of four tags leaves only index 2 selected, and
                // tapping an already selected tag keeps it selected.
                for (int i = 0; i < mTagList.size(); i++) {
                    if (i == position) {
                        mTagList.get(i).setSelect(true);
                    } else {
                        mTagList.get(i).setSelect(false);
                    }
                }
                tagAdapter.notifyDataSetChanged();

                TagsModel.TagsBean tag = mTagList.get(position);
                // A tag whose name contains "电话打不通" also opens TimeFailDialog after it is
                // selected; the match is on the name text.
                if (tag.getName().contains("电话打不通")) {
                    TimeFailDialog timeFailDialog = new TimeFailDialog(mContext, "");
                    timeFailDialog.show();
                }
            }
        });
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int type) {
        hideLoadingDialog();
        TagsModel tagsModel = (TagsModel) data;
        // A response with no tag list leaves the current tags unchanged.
        if (tagsModel.getContext() == null) return;
        mTagList.clear();
        mTagList.addAll(tagsModel.getContext());
        tagAdapter.notifyDataSetChanged();
    }

    @Override
    public void resultFailure(String message, String code, int type) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, message);
        ErrorUtils.errorCode(this, code);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    TextWatcher mTextWatcherRemark = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the remark length out of 100, for example "12/100"; this watcher only counts
            // characters.
            String text = s.toString();
            int len = text.length();
            mTvRemarkCount.setText(len + "/100");
        }
    };
}
