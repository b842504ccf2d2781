/*
 * Shows the project members handed in by the caller and lets the user dial one by tapping a row.
 * The list arrives as the serializable extra "data" and goes straight into LookWorkerListAdapter.
 * No request is started here, so the presenter callbacks only handle the loading dialog and error
 * display.
 */
package com.synovo.fitter.module.product;

import android.content.Intent;
import android.net.Uri;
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
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.List;

/*
 * 项目成员列表界面
* */
public class LookWorkerListActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {

    private static String TAG = "LookWorkerListActivity";

    @FieldView(R.id.list)
    private ListView mListView;

    private LookWorkerListAdapter mAdapter;

    /**
     * Filled from the intent in onCreate and shared with the adapter; click positions index into
     * it directly.
     */
    private List<TaskVO> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        ViewFind.bind(this);

        mList = (List<TaskVO>) getIntent().getSerializableExtra("data");
        mAdapter = new LookWorkerListAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ACTION_DIAL with a tel: URI opens the dialer with the member's mobile number
                // filled in; the user still has to place the call.
                Intent it = new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:" + mList.get(position).getUserMobile()));
                startActivity(it);
            }
        });

        mTvTitle.setText("项目成员");
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object item, int flag) {
        hideLoadingDialog();
        CommentBean data = (CommentBean) item;
    }

    @Override
    public void resultFailure(String error, String flag, int tr) {
        // Shows the error text, then passes the error code in flag to ErrorUtils.
        ToastUtils.toast(mContext, error);
        hideLoadingDialog();
        ErrorUtils.errorCode(this, flag);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
