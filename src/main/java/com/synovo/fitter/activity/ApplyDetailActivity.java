/*
 * Lists the apply-log records for one goods item in a pull-to-refresh list that can load more
 * pages. initViews reads goods_id from the intent and requests page 1. Pulling down goes back to
 * page 1, and load-more asks for the next page, all through OrderController. handleMessage adds
 * each successful page to logList, replacing the list on page 1. After a failed later page it
 * steps pageIndex back, and after every message it ends the refresh and loading states.
 */
package com.synovo.fitter.activity;

import android.os.Bundle;
import android.os.Message;

import com.synovo.fitter.R;
import com.synovo.fitter.adapter.TaskLogAdapter;
import com.synovo.fitter.http.controller.OrderController;
import com.synovo.fitter.http.response.TaskApplyLogResp;
import com.synovo.fitter.http.utils.ErrorCodeUtils;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.briretor.ui.util.AlertDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class ApplyDetailActivity extends BaseActivity2 {
    private static final String logTag = ApplyDetailActivity.class.getSimpleName();

    private PullLoadMoreRecyclerView listView;
    private TaskLogAdapter adapter;
    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged
     * instead of being replaced.
     */
    private List logList = new ArrayList();
    /**
     * The page number starts at 1 and holds the last page requested; LoadMoreListener moves it
     * before each request.
     */
    private int pageIndex = 1;
    private OrderController orderController;
    private String goodsId = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_apply_task_detail);
        titleBar.setTitle("申请记录");
        getTitleBar();
    }

    @Override
    public void initViews() {
        super.initViews();

        listView = (PullLoadMoreRecyclerView) findViewById(R.id.list);
        adapter = new TaskLogAdapter(context, logList);
        listView.setAdapter(adapter);

        showLoading(getResources().getString(R.string.loading_msg));
        orderController = new OrderController(context, loadingDialog);
        // If the goods_id extra is missing, goodsId is null, and it is passed unchanged to every
        // page query.
        goodsId = getIntent().getStringExtra("goods_id");
        orderController.queryApplyTaskLogRequest(pageIndex, goodsId);
        listView.setRefreshing(true);
        listView.startRefresh();
        listView.setOnPullLoadMoreListener(new LoadMoreListener());
    }

    class LoadMoreListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {
        @Override
        public void onRefresh() {
            pageIndex = 1;
            orderController.queryApplyTaskLogRequest(pageIndex, goodsId);
        }

        @Override
        public void onLoadMore() {
            // Moved forward before the reply comes; a failure moves it back. For example, if page
            // 3 fails, pageIndex returns to 2, and the next load-more asks for page 3 again.
            pageIndex += 1;
            orderController.queryApplyTaskLogRequest(pageIndex, goodsId);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        int errorCode = msg.arg1;
        // Called for every message before the switch, with the error code from arg1.
        ErrorCodeUtils.handlerErrorCode(context, errorCode, msg.obj);
        switch (msg.what) {
            case OrderController.MSG_APPLY_TASK_LOG_SUCCESS:
                TaskApplyLogResp resp = (TaskApplyLogResp) msg.obj;
                updateLogList(resp);
                break;
            case OrderController.MSG_APPLY_TASK_LOG_FAILED:
                // Never steps below page 1.
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
                AlertDialogUtils.showToast(context, (String) msg.obj);
                break;
            default:
                break;
        }
        // Runs after every message, so the pull spinner and loading dialog stop even for unknown
        // codes.
        listView.setPullLoadMoreCompleted();
        dismissLoading();
    }

    private void updateLogList(TaskApplyLogResp resp) {
        if (resp == null || TaskApplyLogResp.logEntityList == null || TaskApplyLogResp.logEntityList.size() == 0) {
            // An empty reply on page 1 means there are no records, so old rows are cleared; on
            // later pages the list is left as it is.
            if (pageIndex == 1 && logList != null && logList.size() > 0) {
                logList.clear();
                adapter.notifyDataSetChanged();
            }
            return;
        }

        // Page 1 replaces the rows, and later pages are added after them.
        if (pageIndex == 1 && logList != null && logList.size() > 0) {
            logList.clear();
        }
        if (logList == null) {
            logList = new ArrayList();
        }
        logList.addAll(TaskApplyLogResp.logEntityList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
