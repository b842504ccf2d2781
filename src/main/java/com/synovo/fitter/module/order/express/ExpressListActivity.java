/*
 * Shows the tracking log for one shipment, using only the intent extras sent by
 * ExpressDetailActivity. onCreate reads the tracking list from "data", the company name from
 * "data2" and the waybill number from "data3". It then switches between the list layout and the
 * no-data layout and hands the list to ExpressLogAdapter. The copy button puts the waybill number
 * on the clipboard. This screen never calls the presenter, so its MainView callbacks are empty.
 */
package com.synovo.fitter.module.order.express;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.OrderPresenter;
import com.synovo.publicmodel.bean.ExpressModel;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.List;

/**
 * 物流列表
 */

public class ExpressListActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {

    @FieldView(R.id.list)
    private ListView mListView;
    @FieldView(R.id.layout_list)
    private LinearLayout mLayoutList;
    @FieldView(R.id.layout_not_data)
    private LinearLayout mLayoutNotData;
    @FieldView(R.id.tv_name)
    private TextView mTvName;
    @FieldView(R.id.tv_copy)
    private TextView mTvCopy;

    /**
     * May be null when the "data" extra is missing; ExpressLogAdapter.getCount treats that as zero
     * rows.
     */
    private List<ExpressModel.ExpressBean> mItemList;
    private ExpressLogAdapter mAdapter;
    private String mExpressName, mExpressNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_list);
        ViewFind.bind(this);
        mTvTitle.setText("物流详情");
        // This is an unchecked cast, because the sender stores a list of ExpressBean under "data"
        // as a Serializable.
        mItemList = (List<ExpressModel.ExpressBean>) getIntent().getSerializableExtra("data");
        mExpressName = getIntent().getStringExtra("data2");
        mExpressNo = getIntent().getStringExtra("data3");
        // Company and number are joined with one space; for example, company "A" and number "123"
        // display as "A 123".
        mTvName.setText(mExpressName + " " + mExpressNo);
        // A null or empty list hides the list layout and shows the no-data layout instead.
        if (mItemList == null || mItemList.size() == 0) {
            mLayoutList.setVisibility(View.GONE);
            mLayoutNotData.setVisibility(View.VISIBLE);
        } else {
            mLayoutList.setVisibility(View.VISIBLE);
            mLayoutNotData.setVisibility(View.GONE);
        }

        mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the waybill number is copied, as plain text under the label "copy".
                ClipData mClipData = ClipData.newPlainText("copy", mExpressNo);
                cm.setPrimaryClip(mClipData);
                ToastUtils.toast(mContext, "复制成功");
            }
        });
        mAdapter = new ExpressLogAdapter(mContext, mItemList);
        mListView.setAdapter(mAdapter);
    }

    /**
     * No request is issued here, so there is nothing to show or hide.
     */
    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object object, int type) {

    }

    @Override
    public void resultFailure(String message, String code,int type) {

    }


    @Override
    public boolean onSupportNavigateUp() {
        // Finishes through the back handling, then returns the superclass result.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
