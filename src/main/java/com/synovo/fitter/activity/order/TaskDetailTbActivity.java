package com.synovo.fitter.activity.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.adapter.ImageGridAdapter;
import com.synovo.fitter.adapter.TaskEntityAdapter;
import com.synovo.fitter.activity.ApplyDetailActivity;
import com.synovo.fitter.module.order.ApplyTaskActivity;
import com.synovo.fitter.activity.BaseActivity2;
import com.synovo.fitter.dialog.InputDialog;
import com.synovo.fitter.common.AppConfig;
import com.synovo.fitter.common.InputListener;
import com.synovo.fitter.common.NumberFormatUtils;
import com.synovo.fitter.entity.TaskEntity;
import com.synovo.fitter.entity.TaskEntityListList;
import com.synovo.fitter.http.controller.OrderController;
import com.synovo.fitter.http.controller.TaskQueryController;
import com.synovo.fitter.http.controller.TaskTradeController;
import com.synovo.fitter.http.response.TaskQueryByIdResp;
import com.synovo.fitter.http.utils.ErrorCodeUtils;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.DateUtils;
import com.briretor.ui.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import android.content.DialogInterface;
import com.synovo.fitter.activity.DepositActivity;

/**
 * Shows one task, found by the task_id extra. The field state decides which buttons are visible
 * and what the accept button does.
 */
public class TaskDetailTbActivity extends BaseActivity2 implements View.OnClickListener {
	private TextView shopNameText;
	private TextView telText;
	private TextView callText;
	private TextView peopleText;

	private ListView listView;
	private Button acceptButton;
	private Button refuseButton;
	private LinearLayout applyDetailLayout;
	private TextView lookDetailText;
	private TextView applyContentText;
	private TextView notPassText;
	private GridView applyGrid;
	private GridView notPassGrid;

	private TaskEntityAdapter taskAdapter;
	private ImageGridAdapter imageAdapter;
	private TaskQueryController queryController;

	private InputListener inputListener;

	private TextView referenceTitleText, detailText, timeTitleText, addressTitleText, orderNumText;

	private LinearLayout orderNumLayout, addFreeLayout;

	private TextView addFreeText;
	private TextView feeText, timeText, addressText, remindText, taskIdText, errorText;
	OrderController orderController;
	TaskTradeController tradeController;
	String taskId = "";
	private TaskEntity taskEntity = null;
	List taskList = new ArrayList();
	private ArrayList refuseImages = new ArrayList();
	private ArrayList applyImages = new ArrayList();
	/**
	 * bindTask sets state to a value from 1 to 6. It starts at 5, for which performAction does
	 * nothing, so the accept button is inert until a load changes it.
	 */
	private int state = 5;

	public String price = "";
	public String bail = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_tb);
		toolbar.setTitle(R.string.title_task_detail);
		taskId = getIntent().getStringExtra("task_id");
		queryController = new TaskQueryController(this, handler);
		tradeController = new TaskTradeController(this, handler);
		orderController = new OrderController(this, handler);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The task is reloaded on every resume, so returning from another screen shows fresh data.
		// Without a task_id nothing is requested and the views keep their layout defaults.
		if (!StringUtils.isEmpty(taskId)) {
			showLoading("");
			queryController.taskQueryByIdRequest(taskId);
		}
	}
	
	@Override
	public boolean onSupportNavigateUp(){
        onBackPressed();
        return super.onSupportNavigateUp();
    }

	@Override
	public void initViews() {
		super.initViews();
		referenceTitleText = (TextView) findViewById(R.id.tv_task_reference_title);
		detailText = (TextView) findViewById(R.id.order_detail);
		timeTitleText = (TextView) findViewById(R.id.title_time);
		addressTitleText = (TextView) findViewById(R.id.title_address);
		orderNumText = (TextView) findViewById(R.id.order_num);
		orderNumLayout = (LinearLayout) findViewById(R.id.layout_order_num);
		addFreeLayout = (LinearLayout) findViewById(R.id.addFreeLayout);
		addFreeText = (TextView) findViewById(R.id.addFree);
		feeText = (TextView) findViewById(R.id.tv_task_reference_fee);
		timeText = (TextView) findViewById(R.id.time);
		addressText = (TextView) findViewById(R.id.address);
		remindText = (TextView) findViewById(R.id.order_remind);
		taskIdText = (TextView) findViewById(R.id.tv_task_id);
		shopNameText = (TextView) findViewById(R.id.tv_task_shop_name);
		telText = (TextView) findViewById(R.id.tv_task_tel);
		callText = (TextView) findViewById(R.id.tv_task_tel_call);
		peopleText = (TextView) findViewById(R.id.order_people);
		errorText = (TextView) findViewById(R.id.tv_error);
		callText.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.list);
		acceptButton = (Button) findViewById(R.id.btn_task_accept);
		refuseButton = (Button) findViewById(R.id.btn_task_refuse);
		acceptButton.setOnClickListener(this);
		refuseButton.setOnClickListener(this);

		taskAdapter = new TaskEntityAdapter(context, taskList);
		listView.setAdapter(taskAdapter);

		applyDetailLayout = (LinearLayout) findViewById(R.id.lv_apply_detail);
		lookDetailText = (TextView) findViewById(R.id.tv_look_detail);
		lookDetailText.setOnClickListener(this);
		applyContentText = (TextView) findViewById(R.id.tv_apply_content);
		notPassText = (TextView) findViewById(R.id.tv_apply_notpass);

		applyGrid = (GridView) findViewById(R.id.grid_apply);
		notPassGrid = (GridView) findViewById(R.id.grid_apply_notpass);
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading indicator is dismissed and ErrorCodeUtils runs on every message before the
		// switch. Failure cases may therefore also show msg.obj again.
		dismissLoading();
		ErrorCodeUtils.handlerErrorCode(context, msg.arg1, msg.obj);
		Intent intent;
		switch (msg.what) {
		case TaskQueryController.MSG_TASK_QUERY_BY_ID_SUCCESS:
			TaskQueryByIdResp queryByIdResp = (TaskQueryByIdResp) msg.obj;
			bindTask(queryByIdResp);
			break;
		case TaskQueryController.MSG_TASK_QUERY_BY_ID_FAILED:
			AlertDialogUtils.showMessage(context, (String) msg.obj);
			break;
		case TaskTradeController.MSG_TASK_TRADE_APPLY_SUCCESS:
			queryController.taskQueryByIdRequest(taskId);
			// Each success case broadcasts com.broadcast.aplly.sucess with an order_status of 1, 2
			// or 3 so other screens can react.
			intent = new Intent();
			intent.putExtra("order_status", 1);
			intent.setAction("com.broadcast.aplly.sucess");
			sendBroadcast(intent);
			AlertDialogUtils.showMessage(context, "任务申请成功!");
			// The deposit dialog appears only if the last loaded bail is empty.
			showDepositDialog(true);
			break;
		case TaskTradeController.MSG_TASK_TRADE_APPLY_FAILED:
			AlertDialogUtils.showMessage(context, (String) msg.obj);
			break;
		case TaskTradeController.MSG_TASK_TRADE_CONFIRM_SUCCESS:
			intent = new Intent();
			intent.putExtra("order_status", 2);
			intent.setAction("com.broadcast.aplly.sucess");
			sendBroadcast(intent);
			// This state lasts only until the refresh arrives, when bindTask may set it again from
			// the reloaded task.
			state = 4;
			queryController.taskQueryByIdRequest(taskId);
			break;
		case TaskTradeController.MSG_TASK_TRADE_CONFIRM_FAILED:
			AlertDialogUtils.showMessage(context, (String) msg.obj);
			break;
		case TaskTradeController.MSG_TASK_CODE_APPLY_CHECK_SUCCESS:
			intent = new Intent();
			intent.putExtra("order_status", 3);
			intent.setAction("com.broadcast.aplly.sucess");
			sendBroadcast(intent);

			queryController.taskQueryByIdRequest(taskId);
			break;
		case TaskTradeController.MSG_TASK_CODE_APPLY_CHECK_FAILED:
			AlertDialogUtils.showMessage(context, (String) msg.obj);
			break;
		case OrderController.MSG_TASK_CANCEL_SUCCESS:
			intent = new Intent();
			intent.putExtra("order_status", 3);
			intent.setAction("com.broadcast.aplly.sucess");
			sendBroadcast(intent);
			finish();
			AlertDialogUtils.showResMessage(context, R.string.toast_task_trade_cancel_success, false);
			break;
		case OrderController.MSG_TASK_CANCEL_FAILED:
			AlertDialogUtils.showMessage(context, (String) msg.obj);
			break;
		case OrderController.MSG_TASK_REFUSE_SUCCESS:
			intent = new Intent();
			intent.putExtra("order_status", 2);
			intent.setAction("com.broadcast.aplly.sucess");
			sendBroadcast(intent);
			finish();
			break;
		case OrderController.MSG_TASK_REFUSE_FAILED:
			AlertDialogUtils.showMessage(context, (String) msg.obj);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_task_tel_call:
			// Dials the phone of the last loaded task. ACTION_CALL places the call directly and
			// needs the CALL_PHONE permission.
			if (taskEntity == null) break;
			Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + taskEntity.contactPhone));
			startActivity(callIntent);
			break;
		case R.id.btn_task_accept:
			performAction();
			break;
		case R.id.btn_task_refuse:
			inputListener = new RefuseDialogListener(this);
			new InputDialog(context, "请输入拒绝任务的原因","", inputListener).show();
			break;
		case R.id.tv_look_detail:
			Intent intent = new Intent(context, ApplyDetailActivity.class);
			intent.putExtra("goods_id", taskId);
			startActivity(intent);
		default:
			break;
		}
	}

	/**
	 * State 1 confirms applying, 2 confirms accepting and 3 confirms cancelling. State 4 asks for
	 * the acceptance code when status is 80, otherwise it opens ApplyTaskActivity with task_type
	 * "Tb". States 5 and 6 do nothing.
	 */
	private void performAction() {
		switch (state) {
		case 1:
			new AlertDialog.Builder(context).setMessage("确定申请该任务?").setNegativeButton(R.string.cancel, new ApplyCancelListener(this)).setPositiveButton(R.string.affirm, new ApplyConfirmListener(this)).show();
			break;
		case 2:
			new AlertDialog.Builder(context).setMessage("确定接受该任务?").setNegativeButton(R.string.cancel, new AcceptCancelListener(this)).setPositiveButton(R.string.affirm, new AcceptConfirmListener(this)).show();
			break;
		case 3:
			new AlertDialog.Builder(context).setMessage(R.string.task_dialog_title_cancel).setNegativeButton(R.string.cancel, new CancelTaskCancelListener(this)).setPositiveButton(R.string.affirm, new CancelTaskConfirmListener(this)).show();
			break;
		case 4:
			if (taskEntity.status == 80) {
				inputListener = new VerifyCodeListener(this);
				new InputDialog(context, "请输入验收码","", inputListener).show();
			} else {
				Intent intent = new Intent(context, ApplyTaskActivity.class);
				intent.putExtra("id", taskId);
				intent.putExtra("task_type", "Tb");
				launch(intent);
			}
			break;
		default:
			break;
		}
	}

	private void bindTask(TaskQueryByIdResp queryByIdResp) {
		// A missing response or entity leaves everything from the previous load on screen.
		if (queryByIdResp == null || queryByIdResp.taskEntity == null) {
			return;
		}
		taskEntity = queryByIdResp.taskEntity;
		TaskEntityListList taskEntityList = null;
		try {
			taskEntityList = new TaskEntityListList(new JSONArray(taskEntity.listString));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The list is replaced only when listString parses. On a JSON error the previous rows
		// stay.
		if (taskEntityList != null && taskEntityList.getDatas() != null) {
			taskList.clear();
			taskList.addAll(taskEntityList.getDatas());
			taskAdapter.notifyDataSetChanged();
		}

		price = taskEntity.tmWorkerPrice + "";
		bail =taskEntity.bail;
		feeText.setText("¥ " + price);
		timeText.setText(DateUtils.format(taskEntity.startDate, "yyyy-MM-dd"));
		addressText.setText(taskEntity.address);
		remindText.setText(taskEntity.memo);
		taskIdText.setText(taskId);
		shopNameText.setText(StringUtils.nullToEmpty(taskEntity.contactName));
		telText.setText(StringUtils.nullToEmpty(taskEntity.contactPhone));

		// Labels and visibility changed here are not set back if a later load has a different
		// isTask.
		if (taskEntity.isTask == 1) {
			referenceTitleText.setText("测量费用:");
			detailText.setText("测量详情");
			timeTitleText.setText("测量时间:");
			addressTitleText.setText("测量地址:");
			orderNumLayout.setVisibility(View.VISIBLE);
			orderNumText.setText("" + taskEntity.number);

			if (!TextUtils.isEmpty(taskEntity.priceRemark)) {
				addFreeLayout.setVisibility(View.VISIBLE);
				addFreeText.setText(taskEntity.priceRemark + "    " + taskEntity.price + "元");
			}

		}

		if (!StringUtils.isEmpty(queryByIdResp.taskEntity.workerImgs)) {
			applyDetailLayout.setVisibility(View.VISIBLE);
			applyContentText.setText(queryByIdResp.taskEntity.workerCenter);
			// split takes a regex, so the pipe is escaped. Empty pieces are skipped:
			// "a.jpg||b.jpg" gives two images, each prefixed with workerImagePrefix.
			String[] imgs = taskEntity.workerImgs.split("\\|");
			applyImages.clear();
			for (int i = 0; i < imgs.length; i++) {
				if (!TextUtils.isEmpty(imgs[i])) {
					applyImages.add(AppConfig.workerImagePrefix + imgs[i]);
				}
			}
			imageAdapter = new ImageGridAdapter(context, applyImages);
			applyGrid.setAdapter(imageAdapter);
		}

		// taskExplain 10 gives state 3 and 20 gives 1, while 40 or 70 give 6. For taskExplain 30
		// the status decides: 40 or 50 give 3, 60 gives 2, 70 or 80 give 4, and 90 gives 5. Any
		// other value keeps the previous state.
		switch (taskEntity.taskExplain) {
		case 10:
			state = 3;
			break;
		case 20:
			state = 1;
			break;
		case 30:
			switch (taskEntity.status) {
			case 40:
			case 50:
				state = 3;
				break;
			case 60:
				state = 2;
				break;
			case 70:
			case 80:
				state = 4;
				break;
			case 90:
				state = 5;
				break;
			default:
				break;
			}
			break;
		case 40:
		case 70:
			state = 6;
			break;
		default:
			break;
		}

		// Everything is hidden first so a reload never leaves buttons from an earlier state
		// visible.
		acceptButton.setVisibility(View.GONE);
		refuseButton.setVisibility(View.GONE);
		peopleText.setVisibility(View.GONE);
		errorText.setVisibility(View.GONE);
		switch (state) {
		case 1:
			acceptButton.setVisibility(View.VISIBLE);
			acceptButton.setText(R.string.btn_task_apply);
			break;
		case 2:
			acceptButton.setVisibility(View.VISIBLE);
			refuseButton.setVisibility(View.VISIBLE);
			acceptButton.setText(R.string.btn_task_accept);
			refuseButton.setText(R.string.btn_task_refuse);
			break;
		case 3:
			peopleText.setText(NumberFormatUtils.format(context, taskEntity.workerCount));
			peopleText.setVisibility(View.VISIBLE);
			acceptButton.setVisibility(View.VISIBLE);
			acceptButton.setText(R.string.btn_task_cancel_apply);
			break;
		case 4:
			// Refusal details and images are shown only in state 4 with status 70.
			if (queryByIdResp.taskEntity.status == 70) {
				acceptButton.setVisibility(View.VISIBLE);
				acceptButton.setText(R.string.btn_task_apply_check);

				errorText.setVisibility(View.GONE);

				if (!StringUtils.isEmpty(queryByIdResp.taskEntity.refuseContent)) {
					applyDetailLayout.setVisibility(View.VISIBLE);
					notPassText.setText(queryByIdResp.taskEntity.refuseContent + "");
					String[] imgs = taskEntity.refuseImgs.split("\\|");
					refuseImages.clear();
					for (int i = 0; i < imgs.length; i++) {
						if (!TextUtils.isEmpty(imgs[i])) {
							if(imgs[i].contains("http://") || imgs[i].contains("https://")){
								refuseImages.add(imgs[i]);
							}else{
								refuseImages.add(AppConfig.refuseImagePrefix + imgs[i]);
							}
						}
					}
					// The grid's adapter is replaced only when there is at least one image, so an
					// all-empty list keeps the old grid.
					if (refuseImages.size() > 0) {
						imageAdapter = new ImageGridAdapter(context, refuseImages);
						notPassGrid.setAdapter(imageAdapter);
					}
				} else if (queryByIdResp.taskEntity.status == 80) {
					acceptButton.setVisibility(View.VISIBLE);
					acceptButton.setText("验收码验收");
				}
			}
			break;
		case 5:
			// Only the text changes here. Visibility of applyDetailLayout stays as earlier steps
			// left it.
			notPassText.setText("验收已通过!");
			break;
		case 6:
			errorText.setText("任务已更换其他安装师傅");
			errorText.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

	}

	
	public void showDepositDialog(boolean paySucess){
		// The dialog appears only when bail is empty and paySucess is true.
		if(StringUtils.isEmpty(bail) && paySucess){
			new AlertDialog.Builder(context)
					.setTitle(R.string.deposit_title)
					.setMessage(R.string.deposit_content)
					.setNegativeButton(R.string.deposit_cancel, new DepositCancelListener(this))
					.setPositiveButton(R.string.deposit_ok, new DepositListener(this)).show();
		}
	}

	/**
	 * The typed reason refuses the task (20159 closes the screen).
	 */
	static class RefuseDialogListener implements InputListener {
		private final TaskDetailTbActivity activity;

		RefuseDialogListener(TaskDetailTbActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onInput(String reason) {
			activity.showLoading("");
			activity.orderController.taskRefuse(activity.taskId, reason, "");
		}
	}

	/**
	 * Confirms applying for the task (20201).
	 */
	static class ApplyConfirmListener implements DialogInterface.OnClickListener {
		private final TaskDetailTbActivity activity;

		ApplyConfirmListener(TaskDetailTbActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.showLoading("");
			activity.tradeController.taskTradeApply(activity.taskId, "");
		}
	}

	/**
	 * Does not apply.
	 */
	static class ApplyCancelListener implements DialogInterface.OnClickListener {
		ApplyCancelListener(TaskDetailTbActivity activity) {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	/**
	 * Confirms cancelling the application (20155 closes the screen).
	 */
	static class CancelTaskConfirmListener implements DialogInterface.OnClickListener {
		private final TaskDetailTbActivity activity;

		CancelTaskConfirmListener(TaskDetailTbActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.showLoading("");
			activity.orderController.taskCancel(activity.taskId, "");
		}
	}

	/**
	 * Does not cancel.
	 */
	static class CancelTaskCancelListener implements DialogInterface.OnClickListener {
		CancelTaskCancelListener(TaskDetailTbActivity activity) {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	/**
	 * Confirms accepting the task (20221).
	 */
	static class AcceptConfirmListener implements DialogInterface.OnClickListener {
		private final TaskDetailTbActivity activity;

		AcceptConfirmListener(TaskDetailTbActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.showLoading("");
			activity.tradeController.taskTradeConfirm(activity.taskId, "");
		}
	}

	/**
	 * Does not accept.
	 */
	static class AcceptCancelListener implements DialogInterface.OnClickListener {
		AcceptCancelListener(TaskDetailTbActivity activity) {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	/**
	 * The typed acceptance code is checked (202112).
	 */
	static class VerifyCodeListener implements InputListener {
		private final TaskDetailTbActivity activity;

		VerifyCodeListener(TaskDetailTbActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onInput(String code) {
			activity.showLoading("");
			activity.tradeController.taskTradeApplyCheck(code, activity.taskId, "");
		}
	}

	/**
	 * Opens the deposit payment; it comes back to this task when paid.
	 */
	static class DepositListener implements DialogInterface.OnClickListener {
		private final TaskDetailTbActivity activity;

		DepositListener(TaskDetailTbActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			Intent intent = new Intent(activity.context, DepositActivity.class);
			intent.putExtra("task_type", "Tb");
			activity.startActivity(intent);
		}
	}

	/**
	 * Pays no deposit now.
	 */
	static class DepositCancelListener implements DialogInterface.OnClickListener {
		DepositCancelListener(TaskDetailTbActivity activity) {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
}
