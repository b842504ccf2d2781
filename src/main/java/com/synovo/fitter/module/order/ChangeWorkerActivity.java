/*
 * Lists the contacts a job can be handed to and sends a transfer request for the row the user
 * taps. OrderPresenter loads the list in onResume and answers through resultSuccess. That method
 * refills mList in place, and the adapter reads the same list object. Tapping a row posts the
 * order id and that row's friend user id; a reply with id 1004 shows a toast and closes the
 * screen. The add button opens WebViewActivity on a contacts page, and the list is fetched again
 * when this screen returns to the front.
 */
package com.synovo.fitter.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.TaskVO;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.module.product.SelectWorkerListActivity;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(OrderPresenter.class)
public class ChangeWorkerActivity extends AbstractMvpAppCompatActivity<MainView,OrderPresenter> implements MainView {

    private static String TAG = SelectWorkerListActivity.class.getSimpleName();
    @FieldView(R.id.layout_not_data)
    private LinearLayout mLayoutNotData;
    @FieldView(R.id.list)
    private ListView mListView;
    @FieldView(R.id.btn_add)
    private TextView mBtnAdd;

    private ChangeWorkerAdapter mAdapter;
    /**
     * The adapter holds this same List object, so it must be refilled in place and not reassigned,
     * or the ListView stops seeing updates.
     */
    private List<TaskVO> mList;
    private String mOrderId;

    /**
     * Half the status bar height in pixels, sent to the web page as navHeight; integer division
     * rounds down, so a 49 pixel bar gives 24.
     */
    int mBarHeight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_worker_list);
        ViewFind.bind(this);
        mBarHeight = CommonUtils.getStatusBarHeight(mContext)/2;
        mOrderId = getIntent().getStringExtra("id");
        // Falls back to 1 when the launching intent has no "data" extra; the value is forwarded to
        // the web page as masterType.
        workerType = getIntent().getIntExtra("data",1);
        mList = new ArrayList<>();
        mAdapter = new ChangeWorkerAdapter(mContext,mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String,String> map = new HashMap<String, String>();
                map.put("orderDetailsId",mOrderId);
                // The row position is used directly as an index into mList, which matches the
                // adapter because both read the same list and getItemId is the position.
                map.put("taskOrderUserId",mList.get(position).getFriendUserId());
                getMvpPresenter().workerTransferAdd(map);
            }
        });
        mTvTitle.setText("选择接单师傅");
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                try {
                    // The token is URL-encoded as UTF-8 before it is appended; if that throws, the
                    // exception is only printed and the web page does not open.
                    intent.putExtra("data", Config.contacts + URLEncoder.encode(Config.getsToken(), "utf-8") + "&masterType=" + workerType+"&navHeight="+mBarHeight);
                    startActivity(intent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Set from the intent in onCreate before either listener can run.
     */
    int workerType;

    @Override
    protected void onResume() {
        // Runs on every resume, not only the first start, so the list is fetched again after the
        // user comes back from the web page.
        getMvpPresenter().workerContactByCityList(1);
        super.onResume();
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int functionId) {
        // The dialog opened by requestLoading is dismissed before any id is handled; ids other
        // than 1004 and 1003 do nothing more.
        hideLoadingDialog();
        switch (functionId){
            case 1004:{
                ToastUtils.toast(mContext,"已申请转派，待师傅接单！");
                finish();
            }break;
            case 1003:{
                // The payload must be a CommentBean whose context is a TaskVO holding the list;
                // any other type throws ClassCastException here.
                CommentBean dataBack = (CommentBean)data;
                mList.clear();
                mList.addAll(((TaskVO)dataBack.getContext()).getList());
                mAdapter.notifyDataSetChanged();
                // The empty-state view is hidden first and shown again only when the refreshed
                // list has no rows.
                mLayoutNotData.setVisibility(View.GONE);
                if (mList.size()==0){
                    mLayoutNotData.setVisibility(View.VISIBLE);
                }
            }break;
        }
    }

    @Override
    public void resultFailure(String data, String errorCode, int functionId) {
        // Shows the server message, closes the dialog, then passes the error code to ErrorUtils.
        ToastUtils.toast(mContext,data);
        hideLoadingDialog();
        ErrorUtils.errorCode(this,errorCode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar up arrow act like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
