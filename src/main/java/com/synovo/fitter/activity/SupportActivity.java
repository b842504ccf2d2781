/*
 * Lists support requests for the task type given in the "is_task" extra. A query for that type and
 * the stored user id starts when data is initialised, and results are appended to the list shown
 * by the adapter. Tapping a row sends an update for that request's id. A successful update closes
 * the screen, and failures show the message text.
 */
package com.synovo.fitter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.synovo.fitter.R;
import com.synovo.fitter.adapter.SupportAdapter;
import com.synovo.fitter.http.controller.OrderController;
import com.synovo.fitter.http.response.TaskSupportResp;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.GuideShownPrefs;

import java.util.ArrayList;
import java.util.List;
import android.widget.AdapterView;
import com.synovo.fitter.entity.UpdateTaskSupportEntity;

public class SupportActivity extends BaseActivity {

	private ListView listView;
	private SupportAdapter supportAdapter;
	/**
	 * The same list instance is handed to the adapter, so appending to it and notifying refreshes
	 * the rows.
	 */
	List supportList = new ArrayList();

	OrderController orderController;
	private String taskType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_support);
	}

	@Override
	public void initViews() {
		super.initViews();
		getTitleBar().setTitle(R.string.my_support_support);
		getTitleBar().setLeftButton(R.drawable.arrow_back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initData() {
		super.initData();
		listView = (ListView) findViewById(R.id.list);
		supportAdapter = new SupportAdapter(context, supportList);
		listView.setAdapter(supportAdapter);
		listView.setOnItemClickListener(new SupportItemClickListener(this));

		// The controller posts to messageHandler, which delivers its results to handleMessage.
		orderController = new OrderController(context, messageHandler);
		// Loading is shown before the query and dismissed at the end of handleMessage for every
		// message code.
		showLoading(getResources().getString(R.string.loading_msg));
		Intent intent = getIntent();
		// Passed to the query as is; null when the extra is missing.
		taskType = intent.getStringExtra("is_task");

		orderController.queryTaskSupportRequest(taskType, GuideShownPrefs.getUserId(context));
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case OrderController.MSG_TASK_SUPPORT_SUCCESS:
			appendSupports((TaskSupportResp) msg.obj);
			break;
		case OrderController.MSG_TASK_SUPPORT_FAILED:
			AlertDialogUtils.show(context, (String) msg.obj);
			break;
		case OrderController.MSG_TASK_UPDATE_SUCCESS:
			AlertDialogUtils.show(context, "接受售后成功");
			finish();
			break;
		case OrderController.MSG_TASK_UPDATE_FAILED:
			String content = (String) msg.obj;
			AlertDialogUtils.show(context, content);
			break;
		default:
			break;
		}
		dismissLoading();
	}

	/**
	 * A null response or an empty list leaves the rows unchanged; otherwise entries are appended,
	 * not replacing earlier ones.
	 */
	private void appendSupports(TaskSupportResp ordersResp) {
		if (ordersResp == null || ordersResp.mTaskSupportEntityList == null || ordersResp.mTaskSupportEntityList.size() == 0)
			return;
		if (supportList == null) {
			supportList = new ArrayList();
		}
		supportList.addAll(ordersResp.mTaskSupportEntityList);
		supportAdapter.notifyDataSetChanged();
	}

	/**
	 * A tap on a support request accepts it (201533 then closes the screen).
	 */
	static class SupportItemClickListener implements AdapterView.OnItemClickListener {
		private final SupportActivity activity;

		SupportItemClickListener(SupportActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position is used directly as an index into supportList, and each entry must be an
			// UpdateTaskSupportEntity.
			UpdateTaskSupportEntity support = (UpdateTaskSupportEntity) activity.supportList.get(position);
			// The loading indicator stays until handleMessage receives the update result.
			activity.showLoading("");
			activity.orderController.taskUpdateTradeCheck(support.id, GuideShownPrefs.getUserId(activity.context));
		}
	}
}
