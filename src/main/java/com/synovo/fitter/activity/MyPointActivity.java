/*
 * Shows the worker's point count and a paged list of point entries, filtered by the radio group
 * into three kinds. Each request goes through WorkerController with the page number, the kind and
 * the stored token. The answer comes back as a Message to handleMessage, which fills the list
 * through showPoints and ends the pull and loading indicators. The page and pointType fields are
 * shared by the first load, the radio group and the pull listener, so each of them sets these
 * before it sends the query.
 */
package com.synovo.fitter.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.adapter.PointListAdapter;
import com.synovo.fitter.http.controller.WorkerController;
import com.synovo.fitter.http.response.MyPointResp;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.GuideShownPrefs;

import java.util.ArrayList;
import java.util.List;

public class MyPointActivity extends BaseActivity2 implements RadioGroup
		.OnCheckedChangeListener {

	private static final String TAG = MyPointActivity.class.getSimpleName();
	private TextView pointCountView;
	private RadioGroup typeGroup;
	private RadioButton allButton;
	private RadioButton inputButton;
	private RadioButton outButton;
	private PullLoadMoreRecyclerView recyclerView;
	private PointListAdapter adapter;

	private WorkerController controller;

	/**
	 * Entries the adapter is built on in initViews; showPoints and onRefresh change this list and
	 * then call notifyDataSetChanged.
	 */
	private List points = new ArrayList();

	/**
	 * Page of the last request, starting at 1; load-more raises it first and a failed answer
	 * lowers it again, so it never falls below 1.
	 */
	private int page = 1;

	/**
	 * Kind sent with each query: 0 for rb_all, 1 for rb_input, 2 for rb_out.
	 */
	private int pointType = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_point);
		titleBar.setTitle(R.string.my_point);
	}

	@Override
	public void initViews() {
		super.initViews();
		recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.list);
		pointCountView = (TextView) findViewById(R.id.num);
		typeGroup = (RadioGroup) findViewById(R.id.rg_type);
		allButton = (RadioButton) findViewById(R.id.rb_all);
		inputButton = (RadioButton) findViewById(R.id.rb_input);
		outButton = (RadioButton) findViewById(R.id.rb_out);
		typeGroup.setOnCheckedChangeListener(this);

		adapter = new PointListAdapter(context, points);
		recyclerView.setAdapter(adapter);

		controller = new WorkerController(context, loadingDialog);

		showLoading(getResources().getString(R.string.loading_msg));
		controller.queryPointInfoRequest(page, pointType, GuideShownPrefs.getToken
				(context));
		recyclerView.setRefreshing(true);
		recyclerView.setLinearLayout();
		recyclerView.setOnPullLoadMoreListener(new PointPullLoadListener());
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return super.onSupportNavigateUp();
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case WorkerController.MSG_POINT_SUCCESS:
				showPoints((MyPointResp) msg.obj);
				break;
			case WorkerController.MSG_POINT_FAILED:
				// A failed load-more takes its page back, so the next pull asks for the same page;
				// page 1 has nothing to take back.
				if (page > 1) {
					page--;
				}
				AlertDialogUtils.showToast(context, R.string.toast_task_load_failed);
				break;
		}
		recyclerView.setPullLoadMoreCompleted();
		dismissLoading();
	}

	private void showPoints(MyPointResp resp) {
		if (resp == null || resp.myPointEntityList == null || resp.myPointEntityList.size() == 0) {
			// An empty answer clears the list only on page 1, e.g. after switching to a kind with
			// no entries; on a later page the entries already shown stay and page keeps its raised
			// value.
			if (page == 1) {
				if (points != null && points.size() > 0) {
					points.clear();
					adapter.notifyDataSetChanged();
				}
			}
		} else {
			if (page == 1) {
				if (points != null && points.size() > 0) {
					points.clear();
				}
			}

			if (points == null) {
				points = new ArrayList();
			}

			points.addAll(MyPointResp.myPointEntityList);
			adapter.notifyDataSetChanged();
		}

		// The count is updated from any non-null answer, even one with no entries.
		if (resp != null) {
			pointCountView.setText("" + resp.myCount);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A new kind starts at page 1; the old entries stay until the answer arrives, when
		// showPoints clears them before adding.
		page = 1;
		showLoading(getResources().getString(R.string.loading_msg));
		if (checkedId == R.id.rb_all) {
			pointType = 0;
			controller.queryPointInfoRequest(page, pointType, GuideShownPrefs
					.getToken(context));
		} else if (checkedId == R.id.rb_input) {
			pointType = 1;
			controller.queryPointInfoRequest(page, pointType, GuideShownPrefs
					.getToken(context));
		} else if (checkedId == R.id.rb_out) {
			pointType = 2;
			controller.queryPointInfoRequest(page, pointType, GuideShownPrefs
					.getToken(context));
		}
	}

	class PointPullLoadListener implements PullLoadMoreRecyclerView
			.OnPullLoadMoreListener {

		@Override
		public void onRefresh() {
			// Unlike a change of kind, a refresh empties the list at once, before the answer
			// arrives.
			page = 1;
			if (points != null && points.size() > 0) {
				points.clear();
				adapter.notifyDataSetChanged();
			}
			controller.queryPointInfoRequest(page, pointType, GuideShownPrefs
					.getToken(context));
		}

		@Override
		public void onLoadMore() {
			page++;
			controller.queryPointInfoRequest(page, pointType, GuideShownPrefs
					.getToken(context));
		}
	}
}
