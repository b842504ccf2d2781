/*
 * Shows a driver's delivery itinerary for one order detail. onCreate reads the "id" extra, binds
 * the annotated views, attaches a LookDriverDayAdapter over mList and asks OrderPresenter for the
 * itinerary. The presenter answers through the MainView callbacks, which hide the loading dialog
 * and either fill the shared list or show the empty-state layout.
 */
package com.synovo.fitter.module.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.DriverTimeBean;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(OrderPresenter.class)
public class LookDriverActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {

    @FieldView(R.id.list)
    private ListView mListView;
    @FieldView(R.id.layout_not_data)
    private LinearLayout mLayoutNotData;

    private LookDriverDayAdapter mAdapter;
    /**
     * Shared with mAdapter by reference, so results are copied into it in place rather than
     * assigning a new list.
     */
    private List<DriverTimeBean> mList = new ArrayList<>();

    private String mOrderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_driver);
        ViewFind.bind(this);

        mTvTitle.setText("司机送货行程");

        mOrderId = getIntent().getStringExtra("id");
        mAdapter = new LookDriverDayAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);

        // The request key is orderDetailsId, filled from the extra named "id".
        Map<String, String> params = new HashMap<>();
        params.put("orderDetailsId", mOrderId);
        getMvpPresenter().workerAppointmentItinerary(params);
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int code) {
        hideLoadingDialog();
        CommentBean list = (CommentBean) data;
        // The payload is read as a CommentBean whose context is a list of day entries; a null or
        // empty list only reveals the no-data layout and leaves mList as it was.
        if (list.getContext() == null || ((List) list.getContext()).size() == 0){
            mLayoutNotData.setVisibility(View.VISIBLE);
        }else {
            mLayoutNotData.setVisibility(View.GONE);
            mList.clear();
            mList.addAll((Collection) list.getContext());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void resultFailure(String data, String message, int code) {
        hideLoadingDialog();
        // The toast shows the data argument, while message is passed to ErrorUtils for its
        // error-code handling.
        ToastUtils.toast(mContext, data);
        ErrorUtils.errorCode(this, message);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts like the back button before the default handling runs.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
