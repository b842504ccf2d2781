/*
 * Shows the current user's wallet detail records in a pull-to-refresh, load-more list, fetched
 * page by page through WalletInfoController. The page field is shared by the pull listener, which
 * sends requests, and handleMessage, which receives the replies. A reply for page 1 replaces the
 * list, later pages append, and a failure steps page back. The adapter holds walletInfos, so each
 * change to it is followed by notifyDataSetChanged.
 */
package com.synovo.fitter.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.synovo.fitter.R;
import com.synovo.fitter.activity.BaseActivity2;
import com.synovo.fitter.activity.MyWalletActivity;
import com.synovo.fitter.adapter.WalletInfoAdapter;
import com.synovo.fitter.http.controller.WalletInfoController;
import com.synovo.fitter.http.response.WalletInfoResp;
import com.synovo.fitter.http.utils.ErrorCodeUtils;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.GuideShownPrefs;

import java.util.ArrayList;
import java.util.List;

public class InstallationFeeDetailsActitvity extends BaseActivity2 implements View.OnClickListener {

	private static final String TAG = MyWalletActivity.class.getSimpleName();
	
	private PullLoadMoreRecyclerView recyclerView;
	private WalletInfoAdapter adapter;
	
	private WalletInfoController walletController;
	/**
	 * Last page requested, starting at 1; a failed request undoes the increment but never drops it
	 * below 1.
	 */
	private int page = 1;
	
	/**
	 * Shared with the adapter; it is replaced only when null.
	 */
	private List walletInfos = new ArrayList();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.installation_fee_details);
		titleBar.setTitle(R.string.wallet_alldetail);
    }
	
	@Override
	public void initViews() {
		super.initViews();
		
		recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.pmlv_details);
		adapter = new WalletInfoAdapter(context, walletInfos);
		recyclerView.setAdapter(adapter);
		
		walletController = new WalletInfoController(context, loadingDialog);
		
		// Requests the first page, with the refresh spinner shown until a reply arrives.
		walletController.queryWalletInfoRequest(page, GuideShownPrefs.getUserId(context));
		recyclerView.setRefreshing(true);
		recyclerView.initLayout();
		recyclerView.setOnPullLoadMoreListener(new PullLoadListener()); //添加刷新/加载监听
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void handleMessage(Message msg) {
		ErrorCodeUtils.handlerErrorCode(context, msg.arg1, msg.obj);
		switch (msg.what) {
		case WalletInfoController.WALLETINFO_SUCCESS: {
			handleWalletInfo((WalletInfoResp) msg.obj);
			break;
		}
		case WalletInfoController.WALLETINFO_FAILED:
			AlertDialogUtils.showToast(context, (String) msg.obj);
			// Example: if page 3 fails, page goes back to 2, so the next load-more asks for 3
			// again.
			if (page > 1) page--;
			break;
		}
		// Ends the refresh or load spinner after any message.
		recyclerView.setLoadCompleted();
	}
	

	private void handleWalletInfo(WalletInfoResp resp) {
		// Records are read from the static walletInfoList, not from resp; an empty reply leaves
		// the list as is, though page keeps its increment.
		if (resp == null || WalletInfoResp.walletInfoList == null || WalletInfoResp.walletInfoList.size() == 0) {
			if (resp == null) {
				resp = new WalletInfoResp();
			}
			return;
		}
		
		// A first-page reply replaces the rows instead of appending to them.
		if (page == 1 && walletInfos != null && walletInfos.size() > 0) walletInfos.clear();
		if (walletInfos == null) walletInfos = new ArrayList();
		walletInfos.addAll(WalletInfoResp.walletInfoList);
		adapter.notifyDataSetChanged();
	}
	
    @Override
    public boolean onSupportNavigateUp() {
    	onBackPressed();
    	return super.onSupportNavigateUp();
    }
    class PullLoadListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {

		// 刷新数据 ，在此方法中获取数据
		@Override
		public void onRefresh() {
			page = 1 ;
			// Clears the old rows at once so they disappear before the new reply arrives.
			if (walletInfos != null && walletInfos.size() > 0) {
				walletInfos.clear();
				adapter.notifyDataSetChanged();
			}
			
			walletController.queryWalletInfoRequest(page, GuideShownPrefs.getUserId(context));
		}

		// 加载更多数据 ，在此方法中获取数据
		@Override
		public void onLoadMore() {
			// Incremented before the request; the failure branch in handleMessage undoes it.
			page++ ;
			walletController.queryWalletInfoRequest(page, GuideShownPrefs.getUserId(context));
		}

	}
}
