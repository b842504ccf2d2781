/*
 * Shows the worker's point balance and a paged list of goods from ShopMallController, with links
 * to exchange records, point entries and each goods item. initViews sends the first page request,
 * and the pull listener sends refreshes and later pages. handleMessage receives every answer,
 * rolls the page back on anything but success, and passes successes to showShopInfo. showShopInfo
 * keeps the balance in integralCount and fills items, the list the adapter is built on, and
 * ItemClickListener reads both when a goods item is tapped.
 */
package com.synovo.fitter.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.adapter.PointShopAdapter;
import com.synovo.fitter.http.controller.ShopMallController;
import com.synovo.fitter.http.response.ShopMallResp;
import com.synovo.fitter.http.utils.ErrorCodeUtils;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.GuideShownPrefs;

import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import android.view.View;
import com.synovo.fitter.entity.ShopMallEntity;

public class PointShopActivity extends BaseActivity2 {

	private static final String TAG = PointShopActivity.class.getSimpleName();
	private TextView pointNumView;
	private TextView detailView;
	private TextView recordView;
	private PullLoadMoreRecyclerView recyclerView;
	private PointShopAdapter adapter;

	private ShopMallController controller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_point_shop);
		titleBar.setTitle(R.string.point_shop);
	}

	@Override
	public void initViews() {
		super.initViews();
		pointNumView = (TextView) findViewById(R.id.point_num);
		recordView = (TextView) findViewById(R.id.text_record);
		detailView = (TextView) findViewById(R.id.point_detail);
		recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.list);

		controller = new ShopMallController(context, loadingDialog);

		// items is already an empty list here, set by its field initializer when the activity is
		// constructed, so the adapter gets a non-null list.
		adapter = new PointShopAdapter(context, items);
		recyclerView.setAdapter(adapter);

		showLoading(getResources().getString(R.string.loading_msg));
		controller.queryShopMallListRequest(page, GuideShownPrefs.getToken(context));

		recordView.setOnClickListener(new RecordClickListener(this));
		detailView.setOnClickListener(new DetailClickListener(this));

		recyclerView.setRefreshing(true);
		recyclerView.setLinearLayout();
		recyclerView.setOnPullLoadMoreListener(new ShopPullLoadListener());
		adapter.setOnItemClickListener(new ItemClickListener(this));
	}

	@Override
	public void handleMessage(Message msg) {
		ErrorCodeUtils.handlerErrorCode(context, msg.arg1, msg.obj);
		// A failed load-more gives its page back, so the next load-more asks for it again.
		if (msg.what != ShopMallController.MSG_SHOP_MALL_SUCCESS && page > 1) {
			page--;
		}
		// Any what other than success or failure still rolls the page back above and ends the pull
		// and loading indicators below, but shows nothing.
		switch (msg.what) {
			case ShopMallController.MSG_SHOP_MALL_SUCCESS:
				showShopInfo((ShopMallResp) msg.obj);
				break;
			case ShopMallController.MSG_SHOP_MALL_FAILED:
				AlertDialogUtils.showToast(context, (String) msg.obj);
				break;
		}
		recyclerView.setPullLoadMoreCompleted();
		dismissLoading();
	}

	/**
	 * Point balance from the last answer, sent with the goods item a tap opens; 0 until an answer
	 * arrives.
	 */
	int integralCount;
	List items = new ArrayList();

	/**
	 * Page of the last request, starting at 1; onLoadMore raises it, and any non-success message
	 * lowers it again.
	 */
	private int page = 1;

	private void showShopInfo(ShopMallResp info) {
		// The balance is shown from any non-null answer, even one with no goods.
		if (info != null) {
			pointNumView.setText("" + info.integralCount);
			integralCount = info.integralCount;
		}

		if (info == null || info.shopMallEntityList == null || info.shopMallEntityList.size() == 0) {
			// An empty answer keeps the list as it was; on page 1 after a refresh that is the
			// empty list onRefresh left.
			return;
		} else {
			if (page == 1) {
				if (items != null && items.size() > 0) {
					items.clear();
				}
			}

			if (items == null) {
				items = new ArrayList();
			}

			items.addAll(ShopMallResp.shopMallEntityList);
			adapter.notifyDataSetChanged();
		}
	}

	class ShopPullLoadListener implements PullLoadMoreRecyclerView
			.OnPullLoadMoreListener {

		@Override
		public void onRefresh() {
			// A refresh empties the list at once and asks again for page 1.
			page = 1;
			if (items != null && items.size() > 0) {
				items.clear();
				adapter.notifyDataSetChanged();
			}
			controller.queryShopMallListRequest(page, GuideShownPrefs.getToken
					(context));
		}

		@Override
		public void onLoadMore() {
			page++;
			controller.queryShopMallListRequest(page, GuideShownPrefs.getToken
					(context));
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return super.onSupportNavigateUp();
	}

	/**
	 * Opens the worker's exchange records.
	 */
	static class RecordClickListener implements View.OnClickListener {
		private final PointShopActivity activity;

		RecordClickListener(PointShopActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.startActivity(new Intent(activity.context, PointExchangeActivity.class));
		}
	}

	/**
	 * Opens the worker's point entries.
	 */
	static class DetailClickListener implements View.OnClickListener {
		private final PointShopActivity activity;

		DetailClickListener(PointShopActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.startActivity(new Intent(activity.context, MyPointActivity.class));
		}
	}

	/**
	 * A tap on goods opens them, with the worker's point balance.
	 */
	static class ItemClickListener implements PointShopAdapter.OnItemClickListener {
		private final PointShopActivity activity;

		ItemClickListener(PointShopActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(int position) {
			// position indexes items directly, so the adapter's positions must match this list's
			// order, and the cast needs each entry to be a ShopMallEntity.
			ShopMallEntity goods = (ShopMallEntity) activity.items.get(position);
			Intent intent = new Intent(activity.context, PointShopDetailActivity.class);
			intent.putExtra("goods_id", goods.id);
			// The point balance goes under the "goods_name" key, next to the goods id under
			// "goods_id".
			intent.putExtra("goods_name", activity.integralCount);
			activity.startActivity(intent);
		}
	}
}
