/*
 * Loads and lists the measure records for one order. onCreate reads the "id" extra, shows a
 * loading dialog and asks OrderPresenter to query the list. resultSuccess puts the returned
 * records into the list the adapter shares and refreshes it. resultFailure shows the message as a
 * toast and passes the error code to ErrorUtils.
 */
package com.synovo.fitter.module.measure;

import android.os.Bundle;
import android.widget.ListView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.OrderMeasureListBean;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.OrderPresenter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 测量列表
 */
@CreatePresenter(OrderPresenter.class)
public class OrderMeasureListActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {

    @FieldView(R.id.list)
    private ListView mListView;
    private String id;
    private OrderMeasureListAdapter mAdapter;
    /**
     * The adapter holds this same list, so it is only cleared and refilled in place, never
     * replaced by a new one.
     */
    private List<OrderMeasureListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        ViewFind.bind(this);
        mTvTitle.setText("测量数据");
        id = getIntent().getStringExtra("id");
        mAdapter = new OrderMeasureListAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
        showLoadingDialog("");
        getMvpPresenter().queryNexusMeasureOrderList(id);
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int Type) {
        hideLoadingDialog();
        CommentBean bean = (CommentBean) data;
        // A null or empty result returns after closing the dialog, so the list keeps whatever it
        // showed before, which is nothing on the first load.
        if (bean.getContext() == null || ((List) bean.getContext()).size() == 0) {
            return;
        }
        mList.clear();
        // This is an unchecked cast: the elements are assumed to be OrderMeasureListBean objects
        // for the adapter.
        mList.addAll((Collection) bean.getContext());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void resultFailure(String msg, String errorCode, int errorType) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, msg);
        ErrorUtils.errorCode(this, errorCode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
