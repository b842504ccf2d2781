/*
 * Lists the worker's exchange records page by page through ShopMallController. initViews sends the
 * first page request, and the pull listener sends refreshes and further pages. Every answer
 * arrives in handleMessage, which adds the records through showRecords or, on failure, takes back
 * the page and shows the message. The page field is shared by both paths and tells showRecords
 * whether to replace the list or add to it.
 */
package com.synovo.fitter.activity;

import android.os.Bundle;
import android.os.Message;

import com.synovo.fitter.R;
import com.synovo.fitter.adapter.ExchangeRecordAdapter;
import com.synovo.fitter.http.controller.ShopMallController;
import com.synovo.fitter.http.response.ShopExchangeLogResp;
import com.synovo.fitter.http.utils.ErrorCodeUtils;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.GuideShownPrefs;

import java.util.ArrayList;
import java.util.List;

public class PointExchangeActivity extends BaseActivity2 {

	private static final String TAG = PointExchangeActivity.class
			.getSimpleName();
	private PullLoadMoreRecyclerView recyclerView;
	private ExchangeRecordAdapter adapter;

	private ShopMallController controller;

	/**
	 * The list handed to the adapter; showRecords and onRefresh change it, then notify the
	 * adapter.
	 */
	private List records = new ArrayList();

	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_record);
		titleBar.setTitle(R.string.exchange_record);
	}

	@Override
	public void initViews() {
		super.initViews();
		recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.list);

		adapter = new ExchangeRecordAdapter(context, records);
		recyclerView.setAdapter(adapter);

		controller = new ShopMallController(context, loadingDialog);
		// No showLoading call comes before this first request, unlike the point and shop screens,
		// yet handleMessage still calls dismissLoading.
		controller.queryExchangeLogList(page, GuideShownPrefs.getToken(context));
		recyclerView.setRefreshing(true);
		recyclerView.setLinearLayout();
		recyclerView.setOnPullLoadMoreListener(new ExchangeLogPullLoadListener
				());
	}

	@Override
	public void handleMessage(Message msg) {
		ErrorCodeUtils.handlerErrorCode(context, msg.arg1, msg.obj);
		switch (msg.what) {
			case ShopMallController.MSG_SHOP_LOG_SUCCESS:
				showRecords((ShopExchangeLogResp) msg.obj);
				break;
			case ShopMallController.MSG_SHOP_LOG_FAILED:
				// A failed load-more lowers page again, so the next pull asks for the same page.
				if (page > 1) {
					page--;
				}
				AlertDialogUtils.showToast(context, (String) msg.obj);
				break;
		}
		recyclerView.setPullLoadMoreCompleted();
		dismissLoading();
	}

	private void showRecords(ShopExchangeLogResp resp) {
		if (resp == null || resp.shopMallEntityList == null || resp.shopMallEntityList.size() == 0) {
			// An empty answer changes nothing, even on page 1; a refresh has already emptied the
			// list before asking, so it then stays empty.
			return;
		} else {
			// Page 1 replaces the list, later pages add to it.
			if (page == 1) {
				if (records != null && records.size() > 0) {
					records.clear();
				}
			}

			if (records == null) {
				records = new ArrayList();
			}

			records.addAll(ShopExchangeLogResp.shopMallEntityList);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return super.onSupportNavigateUp();
	}

	class ExchangeLogPullLoadListener implements PullLoadMoreRecyclerView
			.OnPullLoadMoreListener {

		@Override
		public void onRefresh() {
			page = 1;
			if (records != null && records.size() > 0) {
				records.clear();
				adapter.notifyDataSetChanged();
			}
			controller.queryExchangeLogList(page, GuideShownPrefs.getToken(context));
		}

		@Override
		public void onLoadMore() {
			page++;
			controller.queryExchangeLogList(page, GuideShownPrefs.getToken(context));
		}
	}
}
