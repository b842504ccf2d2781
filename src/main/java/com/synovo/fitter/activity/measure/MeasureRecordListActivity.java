/*
 * Lists a task's measurement records page by page and opens a record's details or the
 * add-measurement flow. Every onResume and every pull-to-refresh requests page 1, while load-more
 * requests the next page. OrderMeasureController replies to handleMessage, which passes results to
 * showRecords to replace or extend recordList. pageNo is shared by all these paths: it advances
 * before a load-more request and moves back if that request fails.
 */
package com.synovo.fitter.activity.measure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.synovo.fitter.R;
import com.synovo.fitter.activity.BaseActivity2;
import com.synovo.fitter.adapter.RecordListAdapter;
import com.synovo.fitter.http.controller.OrderMeasureController;
import com.synovo.fitter.http.response.MeasureRecordListResp;
import com.synovo.fitter.http.utils.ErrorCodeUtils;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;
import android.view.View;
import com.synovo.fitter.entity.MeasureRecordEntity;

/**
 * @Description: 测量记录列表
 */

public class MeasureRecordListActivity extends BaseActivity2 {
    private static final String TAG = MeasureRecordListActivity.class
            .getSimpleName();
    private PullLoadMoreRecyclerView recyclerView;

    /**
     * The task whose records are listed; it is also passed to the add screen.
     */
    String taskId;
    /**
     * Passed on to the detail screen, where it decides whether deleting is offered.
     */
    int taskType;
    /**
     * Defaults to 1 when the launcher gives none; it is used only when adding a measurement.
     */
    int measureType;
    private RecordListAdapter adapter;
    private OrderMeasureController controller;
    /**
     * The records shown by the adapter. This list is cleared and appended in place, and the
     * adapter is notified after each change.
     */
    List recordList = new ArrayList();// 测量记录集合
    private int pageNo = 1;

    /**
     * Only status 70 offers the add action.
     */
    private int orderStatus;// 订单状态

    public static Intent newIntent(Context context, String taskId,
                                   int taskType, int measureType, int orderStatus) {
        Intent intent = new Intent(context, MeasureRecordListActivity.class);
        intent.putExtra("task_id", taskId);
        intent.putExtra("task_type", taskType);
        intent.putExtra("key_measure_type", measureType);
        intent.putExtra("order_status", orderStatus);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_measure_record_list);

        Intent intent = getIntent();
        taskId = intent.getStringExtra("task_id");
        taskType = intent.getIntExtra("task_type", 0);
        measureType = intent.getIntExtra("key_measure_type",
                1);
        orderStatus = intent.getIntExtra("order_status", 0);

        titleBar.setTitle(R.string.title_name_measure_record);

        controller = new OrderMeasureController(context, handler);

        if (orderStatus == 70) {
            tvRight.setText("添加");
            tvRight.setOnClickListener(new AddClickListener(this));
        }
    }

    @Override
    public void initViews() {
        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.plv_measure_record_list);

        adapter = new RecordListAdapter(context, recordList);
        recyclerView.setAdapter(adapter);
        // The refresh indicator starts on; handleMessage calls setPullLoadMoreCompleted after each
        // reply.
        recyclerView.setRefreshing(true);
        recyclerView.setLinearLayout();
        recyclerView
                .setOnPullLoadMoreListener(new RefreshLoadListener());

        adapter.setOnItemClickListener(new RecordItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        showLoading("");
        // Queried on every resume from the first page, so returning from a detail or add
        // screen reloads the list.
        pageNo = 1;
        controller.measureRecordListQuery(taskId, pageNo);
    }

    @Override
    public void handleMessage(Message msg) {
        ErrorCodeUtils.handlerErrorCode(context, msg.arg1, msg.obj);
        switch (msg.what) {
            case OrderMeasureController.MSG_RECORD_LIST_SUCCESS: {
                MeasureRecordListResp resp = (MeasureRecordListResp) msg.obj;
                showRecords(resp);
                break;
            }

            // A failed load-more moves pageNo back to the last page that loaded. Example: page 3
            // fails, pageNo goes back to 2, and the next load-more requests 3 again.
            case OrderMeasureController.MSG_RECORD_LIST_FAILED: {
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                com.briretor.ui.utils.AlertDialogUtils.show(context, (String) msg.obj);
                break;
            }

            default:
                break;
        }
        // Ends the pull or load-more state and hides loading for every reply, success or failure.
        recyclerView.setPullLoadMoreCompleted();
        hideLoading();
    }

    /**
     * Page 1 replaces the list and later pages append to it. An empty page 1 clears the list; an
     * empty later page changes nothing, and pageNo stays on that page.
     */
    private void showRecords(MeasureRecordListResp resp) {
        if (resp == null || MeasureRecordListResp.recordEntityList == null
                || MeasureRecordListResp.recordEntityList.size() == 0) {
            if (pageNo == 1) {
                if (recordList != null && recordList.size() > 0) {
                    recordList.clear();
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            // Example: page 1 with 5 records, after 12 were shown, leaves 5; page 2 with 5 more
            // then makes 10.
            if (pageNo == 1 && recordList != null && recordList.size() > 0) {
                recordList.clear();
            }
            if (recordList == null) {
                recordList = new ArrayList();
            }
            recordList.addAll(MeasureRecordListResp.recordEntityList);

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    class RefreshLoadListener implements
            PullLoadMoreRecyclerView.OnPullLoadMoreListener {

        @Override
        public void onRefresh() {
            // The list is cleared before the first page is requested, and the adapter is
            // notified of the clearing at once.
            pageNo = 1;
            if (recordList != null && recordList.size() > 0) {
                recordList.clear();
                adapter.notifyDataSetChanged();
            }
            controller.measureRecordListQuery(taskId, pageNo);
        }

        @Override
        public void onLoadMore() {
            // pageNo advances before the request and is rolled back if the request fails.
            pageNo = pageNo + 1;
            controller.measureRecordListQuery(taskId, pageNo);
        }

    }

    /**
     * "添加" starts a new measurement of the task (the list reloads on return).
     */
    static class AddClickListener implements View.OnClickListener {
        private final MeasureRecordListActivity activity;

        AddClickListener(MeasureRecordListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Passes the task id and measureType to the window-type screen; the new record appears
            // when onResume reloads the list.
            activity.launch(WindowTypeSelectActivity.newIntent(activity.context, activity.taskId, activity.measureType));
        }
    }

    /**
     * A tap on a record opens its details.
     */
    static class RecordItemClickListener implements RecordListAdapter.OnItemClickListener {
        private final MeasureRecordListActivity activity;

        RecordItemClickListener(MeasureRecordListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(int position) {
            // position indexes recordList, whose items are cast to MeasureRecordEntity; the
            // record's id and this task's type go to the detail screen.
            MeasureRecordEntity record = (MeasureRecordEntity) activity.recordList.get(position);
            activity.launch(MeasureRecordDetailActivity.newIntent(activity.context, record.id, activity.taskType));
        }
    }
}
