/*
 * Lets the user pick a worker from a contact list that the presenter loads once in onCreate, then
 * returns the choice to the calling screen. The launching intent's id extra is passed to the
 * adapter so that the matching row appears checked. Tapping a row puts the friend name under
 * "data" and the friend user id under "id" in the result intent, sets RESULT_OK and finishes.
 */
package com.synovo.fitter.module.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.TaskVO;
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
import java.util.List;

@CreatePresenter(OrderPresenter.class)
public class SelectWorkerListActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {
    @FieldView(R.id.list)
    private ListView mListView;
    private SelectWorkerListAdapter mAdapter;
    /**
     * The same list instance the adapter holds; resultSuccess replaces its contents in place.
     */
    private List<TaskVO> mList;
    private String mUserId;
    private static String TAG = SelectWorkerListActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        ViewFind.bind(this);
        mUserId = getIntent().getStringExtra("id");
        mList = new ArrayList<>();
        mAdapter = new SelectWorkerListAdapter(mContext, mList, mUserId);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.putExtra("data", mList.get(i).getFriendName());
                intent.putExtra("id", mList.get(i).getFriendUserId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mTvTitle.setText("选择师傅");
        getMvpPresenter().workerContactList(1);
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object object, int requestCode) {
        hideLoadingDialog();
        CommentBean data = (CommentBean) object;
        // The list is cleared and then refilled, so a repeated response replaces the rows instead
        // of adding to them.
        mList.clear();
        mList.addAll(((TaskVO) data.getContext()).getList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void resultFailure(String msg, String errorcode, int href) {
        ToastUtils.toast(mContext, msg);
        // On failure the list keeps whatever it already had, which is empty if nothing has loaded
        // yet.
        hideLoadingDialog();
        ErrorUtils.errorCode(this, errorcode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
