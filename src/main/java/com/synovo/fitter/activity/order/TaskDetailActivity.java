/*
 * Shows one task's details and lets the worker act on it. onCreate reads the task id and asks
 * TaskQueryController for the detail. handleMessage receives every controller result: the detail
 * goes to fillTaskDetail, which fills the views and works out actionType from taskExplain and
 * status. The accept and refuse buttons go through onPrimaryAction and onSecondaryAction, which
 * branch on that actionType and the loaded taskEntity, so both must come from a finished load.
 * Dialog listeners call the order and trade controllers; their successes send the
 * "com.broadcast.aplly.sucess" broadcast with an order_status and usually reload the detail.
 */
package com.synovo.fitter.activity.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.synovo.fitter.R;
import com.synovo.fitter.activity.ApplyDetailActivity;
import com.synovo.fitter.module.order.ApplyTaskActivity;
import com.synovo.fitter.activity.BaseActivity2;
import com.synovo.fitter.activity.CommentActivity;
import com.synovo.fitter.activity.SupportActivity;
import com.synovo.fitter.adapter.ImageGridAdapter;
import com.synovo.fitter.dialog.ConfirmPayDialog;
import com.synovo.fitter.dialog.InputDialog;
import com.synovo.fitter.entity.TaskEntity;
import com.synovo.fitter.entity.TaskEntityListList;
import com.synovo.fitter.http.controller.OrderController;
import com.synovo.fitter.http.controller.TaskQueryController;
import com.synovo.fitter.http.controller.TaskTradeController;
import com.synovo.fitter.http.response.MessageCountResp;
import com.synovo.fitter.http.response.TaskQueryByIdResp;
import com.synovo.fitter.http.utils.ErrorCodeUtils;
import com.synovo.fitter.util.AppConfig;
import com.synovo.fitter.util.InputListener;
import com.synovo.fitter.util.NumberFormatUtils;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.DateUtils;
import com.briretor.ui.util.StringUtils;
import com.briretor.ui.views.ActionDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import android.content.DialogInterface;
import android.net.Uri;
import com.synovo.fitter.activity.ComplainActivity;
import com.synovo.fitter.activity.DepositActivity;

/**
 * 任务详情页面
 */
public class TaskDetailActivity extends BaseActivity2 implements View.OnClickListener{

	private static final String TAG = TaskDetailActivity.class
			.getSimpleName();
	private TextView tvTaskTelCall;
	private LinearLayout layoutShopName;
	private TextView tvTaskShopName;
	private TextView tvTaskShop;
	private LinearLayout lvEndTime;
	private TextView tvStartTime;
	private LinearLayout lvTaskLableSkills;
	private LinearLayout lvTaskLableInstallShop;
	private LinearLayout llTaskImg;
	private GridView gridView;
	private GridView gridViewResufe;
	private LinearLayout lvApplyDetail;
	private TextView tvLookDetail;
	private TextView tvApplyContent;
	private TextView tvApplyNotpass;
	private GridView gridApply;
	private GridView gridApplyNotpass;
	private LinearLayout layoutFitterList;
	private LinearLayout layoutRemark2;
	private Button btnTaskAccept;
	private Button btnTaskRefuse;
	private Button btnTaskComplain;
	/**
	 * Each controller is built in onCreate with the shared loadingDialog, and its results come
	 * back as messages to handleMessage.
	 */
	private TaskQueryController taskQueryController;
	TaskTradeController taskTradeController;
	OrderController orderController;

	/**
	 * Read from the "task_id" extra. It is the key for every request and is passed to the screens
	 * this one opens.
	 */
	String taskId;// 任务编号

	/**
	 * Copied from taskEntity.userId on each load and sent as "goods_id" to the comment screen.
	 */
	private long userId;

	/**
	 * The task id goes under "task_id", the key onCreate reads back.
	 */
	public static Intent newIntent(Context context, String taskid ,int tasktype) {
		Intent intent = new Intent(context, TaskDetailActivity.class);
		intent.putExtra("task_id", taskid);
		intent.putExtra("task_type", tasktype);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_detail);
		titleBar.setTitle(R.string.title_task_detail);
		taskId = getIntent().getStringExtra("task_id");

		taskQueryController = new TaskQueryController(this, loadingDialog);
		taskTradeController = new TaskTradeController(this, loadingDialog);
		orderController = new OrderController(this, loadingDialog);
		// With no id no request is sent, so the layout keeps its default content and actionType
		// stays 5.
		if (!StringUtils.isEmpty(taskId)) {
			showLoading("");
			taskQueryController.taskQueryByIdRequest(taskId);
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Leaves through onBackPressed first, then returns the base class's answer.
		onBackPressed();
		return super.onSupportNavigateUp();
	}

	@Override
	public void initViews() {

		// Binds the views. Only the look-detail text, accept and refuse get this activity as click
		// listener here; the complain button gets its listener later, in fillTaskDetail.
		lvApplyDetail = (LinearLayout)findViewById(R.id.lv_apply_detail);

		tvLookDetail = (TextView)findViewById(R.id.tv_look_detail);
		tvLookDetail.setOnClickListener(this);
		tvApplyContent = (TextView)findViewById(R.id.tv_apply_content);
		tvApplyNotpass = (TextView)findViewById(R.id.tv_apply_notpass);
		gridApply = (GridView)findViewById(R.id.grid_apply);
		gridApplyNotpass = (GridView)findViewById(R.id.grid_apply_notpass);

		scrollRecordEdit = (ScrollView)findViewById(R.id.sv_record_edit);
		lvTaskTitle = (LinearLayout)findViewById(R.id.lv_task_title);
		tvProjectName = (TextView)findViewById(R.id.tv_project_name);
		tvTaskId = (TextView)findViewById(R.id.tv_task_id);
		tvTaskSkill = (TextView)findViewById(R.id.tv_task_skill);
		tvTaskStartTime = (TextView)findViewById(R.id.tv_task_start_time);
		tvTaskEndTime = (TextView)findViewById(R.id.tv_task_end_time);
		tvTaskInstallAddress = (TextView)findViewById(R.id.tv_task_install_address);
		tvTaskRelationDescription = (TextView)findViewById(R.id.tv_task_relation_description);
		tvTaskReferenceFee = (TextView)findViewById(R.id.tv_task_reference_fee);
		tvTaskReferenceTitle = (TextView)findViewById(R.id.tv_task_reference_title);
		tvTaskApplyNum = (TextView)findViewById(R.id.tv_task_apply_num);
		tvTaskApplyRate = (TextView)findViewById(R.id.tv_task_apply_rate);
		tvTaskIsBargin = (TextView)findViewById(R.id.tv_task_is_bargin);
		textDownRemind = (TextView)findViewById(R.id.text_down_remind);
		tvTaskContent = (TextView)findViewById(R.id.tv_task_content);
		layoutTel = (LinearLayout)findViewById(R.id.layout_tel);
		tvTaskTel = (TextView)findViewById(R.id.tv_task_tel);
		tvTaskTelCall = (TextView)findViewById(R.id.tv_task_tel_call);
		layoutShopName = (LinearLayout)findViewById(R.id.layout_shop_name);
		tvTaskShopName = (TextView)findViewById(R.id.tv_task_shop_name);
		lvTaskLableSkills = (LinearLayout)findViewById(R.id.lv_task_lable_skills);
		lvTaskLableInstallShop = (LinearLayout)findViewById(R.id.lv_task_lable_install_shop);
		lvEndTime = (LinearLayout)findViewById(R.id.lv_end_time);
		tvStartTime = (TextView)findViewById(R.id.tv_start_time);
		tvTaskShop = (TextView)findViewById(R.id.tv_task_shop);
		llTaskImg = (LinearLayout)findViewById(R.id.ll_task_img);
		gridView = (GridView)findViewById(R.id.grid_view);
		gridViewResufe = (GridView)findViewById(R.id.grid_view_resufe);

		btnTaskAccept = (Button)findViewById(R.id.btn_task_accept);
		btnTaskAccept.setOnClickListener(this);
		btnTaskRefuse = (Button)findViewById(R.id.btn_task_refuse);
		btnTaskRefuse.setOnClickListener(this);
		btnTaskComplain = (Button)findViewById(R.id.btn_task_complain);
		layoutFitterList =(LinearLayout)findViewById(R.id.ll_fitter_list);
		layoutRemark2 = (LinearLayout)findViewById(R.id.layout_remark2);

		// Hidden until fillTaskDetail finds applicants and actionType 1 or 3.
		layoutFitterList.setVisibility(View.GONE);
		scrollRecordEdit.smoothScrollTo(0, 20);
	}


	@Override
	public void onClick(View v) {
		// Accept and refuse share one handler each, and what they do depends on actionType, not on
		// the button label.
		switch (v.getId()) {
		case R.id.btn_task_accept:
			onPrimaryAction();
			break;
		case R.id.btn_task_refuse:
			onSecondaryAction();
			break;
			case R.id.tv_look_detail:{
				// The task id is sent under "goods_id", the key ApplyDetailActivity is given here.
				Intent intent = new Intent(context,ApplyDetailActivity.class);
				intent.putExtra("goods_id",taskId);
				openActivity(intent);
				break;
			}
		}
	}

	@Override
	public void handleMessage(Message msg) {

		// Loading is dismissed before any branch, so a failed call never leaves the spinner up.
		// ErrorCodeUtils sees arg1 and obj for every message first; each failure branch then shows
		// obj as a String.
		dismissLoading();
		ErrorCodeUtils.handlerErrorCode(context, msg.arg1, msg.obj);
		switch (msg.what) {

		/********* 任务详情 ***********/
		case TaskQueryController.MSG_TASK_QUERY_BY_ID_SUCCESS:{// 任务详情查询
			fillTaskDetail((TaskQueryByIdResp) msg.obj);
			break;
		}
		case TaskQueryController.MSG_TASK_QUERY_BY_ID_FAILED:{
			AlertDialogUtils.show(this, (String) msg.obj);
			break;
		}

		/********* 任务交易详情 ***********/
		case OrderController.MSG_TASK_CANCEL_SUCCESS: {// 取消申请
			// 返回一个广播，跟新数据
			Intent intent = new Intent();
			// order_status tells listeners of the broadcast which state to refresh: 3 after
			// cancel, offer or code check, 2 after refuse or confirm, 4 after apply-check or
			// progress, 5 after update and 1 after apply.
			intent.putExtra("order_status", 3);
			intent.setAction("com.broadcast.aplly.sucess");
			sendBroadcast(intent);//要比finish靠前
			// The confirmation is a toast, so it stays visible after this activity finishes.
			Toast.makeText(getApplicationContext(), R.string.toast_task_trade_cancel_success, Toast.LENGTH_SHORT).show();
			// Cancelling ends this screen instead of reloading, because the application no longer
			// exists for this worker.
			finish();
			break;
		}
		case OrderController.MSG_TASK_CANCEL_FAILED:{
			AlertDialogUtils.show(this, (String) msg.obj);
			break;
		}

		case OrderController.MSG_TASK_OFFER_PRICE_SUCCESS:{// 报价成功
			//返回一个广播，更新数据
			Intent intent = new Intent();
			intent.putExtra("order_status", 3);
			intent.setAction("com.broadcast.aplly.sucess");
			sendBroadcast(intent);

			// 报价成功重新请求数据
			taskQueryController.taskQueryByIdRequest(taskId);
			break;
		}
		case OrderController.MSG_TASK_OFFER_PRICE_FAILED:
			AlertDialogUtils.show(this, (String) msg.obj);
			break;

		case OrderController.MSG_TASK_REFUSE_FAILED:{
			AlertDialogUtils.show(this, (String) msg.obj);
			break;
		}
		case OrderController.MSG_TASK_REFUSE_SUCCESS:{// 申请成功
			// 返回一个广播，更新数据
			Intent intent = new Intent();
			intent.putExtra("order_status", 2);
			intent.setAction("com.broadcast.aplly.sucess");
			sendBroadcast(intent);

			// 申请成功请求最新数据
			taskQueryController.taskQueryByIdRequest(taskId);
			break;
		}
			// The update result only hides the refuse button and broadcasts status 5; the detail
			// is not reloaded.
			case OrderController.MSG_TASK_UPDATE_SUCCESS: {
				AlertDialogUtils.show(context, R.string.go_support_success);
				btnTaskRefuse.setVisibility(View.GONE);

				// 返回一个广播，更新数据
				Intent intent = new Intent();
				intent.putExtra("order_status", 5);
				intent.setAction("com.broadcast.aplly.sucess");
				sendBroadcast(intent);
				break;
			}
			case OrderController.MSG_TASK_UPDATE_FAILED: {
				AlertDialogUtils.show(context, (String) msg.obj);
				break;
			}

		case TaskTradeController.MSG_TASK_TRADE_APPLY_CHECK_SUCCESS:{// 接受任务成功
			// 返回一个广播，更新数据
			Intent intent = new Intent();
			intent.putExtra("order_status", 4);
			intent.setAction("com.broadcast.aplly.sucess");
			sendBroadcast(intent);

			// Hides the second action at once, before any reload, so it cannot be pressed twice.
			btnTaskRefuse.setVisibility(View.GONE);
			AlertDialogUtils.show(this, R.string.toast_task_trade_apply_check, false);
			break;
		}
		case TaskTradeController.MSG_TASK_TRADE_APPLY_CHECK_FAILED:{
			AlertDialogUtils.show(this, (String) msg.obj);
			break;
		}

		case TaskTradeController.MSG_TASK_TRADE_CONFIRM_SUCCESS:{// 拒绝任务 ，返回待申请
			// 返回一个广播，更新数据
			Intent intent = new Intent();
			intent.putExtra("order_status", 2);
			intent.setAction("com.broadcast.aplly.sucess");
			sendBroadcast(intent);
			btnTaskRefuse.setVisibility(View.GONE);

			// Set before the reload so the buttons act for the acceptance stage until the new
			// detail arrives. fillTaskDetail keeps this value when taskExplain or status match
			// none of its cases.
			actionType = 4;
			taskQueryController.taskQueryByIdRequest(taskId);
			break;
		}
		case TaskTradeController.MSG_TASK_TRADE_CONFIRM_FAILED:{
			AlertDialogUtils.show(this, (String) msg.obj);
			break;
		}

		case TaskTradeController.MSG_TASK_TRADE_PROGRESS_SET_SUCCESS:{// 设置进度成功
			// 返回一个广播，更新数据
			Intent intent = new Intent();
			intent.putExtra("order_status", 4);
			intent.setAction("com.broadcast.aplly.sucess");
			sendBroadcast(intent);

			// Reloads so the new rate decides whether the progress button stays: at 100 it is
			// hidden.
			taskQueryController.taskQueryByIdRequest(taskId);
			AlertDialogUtils.show(this, R.string.toast_task_trade_progress_set_success, false);
			break;
		}
		case TaskTradeController.MSG_TASK_TRADE_PROGRESS_SET_FAILED:{
			AlertDialogUtils.show(this, (String) msg.obj);
			break;
		}

		case TaskTradeController.MSG_TASK_CODE_APPLY_CHECK_SUCCESS: {// 验收成功
         // 返回一个广播，更新数据
         Intent intent = new Intent();
         intent.putExtra("order_status", 3);
         intent.setAction("com.broadcast.aplly.sucess");
         sendBroadcast(intent);
			taskQueryController.taskQueryByIdRequest(taskId);
			break;
		}

		case TaskTradeController.MSG_TASK_CODE_APPLY_CHECK_FAILED:{// 验收码错误或者验收不成功
			AlertDialogUtils.show(this, (String) msg.obj);
			break;
		}

			case TaskTradeController.MSG_TASK_TRADE_APPLY_SUCCESS: {// 接单成功，返回已申请
				// 刷新数据
				taskQueryController.taskQueryByIdRequest(taskId);

				// 返回一个广播，更新数据
				Intent intent = new Intent();
				intent.putExtra("order_status", 1);
				intent.setAction("com.broadcast.aplly.sucess");
				sendBroadcast(intent);

				// A bail flag of 1 offers the deposit dialog after applying, which still only
				// appears while deposit is empty.
				if (MessageCountResp.bail == 1) {
					showDepositDialog(true);
				}
				break;
			}
			case TaskTradeController.MSG_TASK_TRADE_APPLY_FAILED: {
				AlertDialogUtils.show(this, (String) msg.obj);
				break;
			}

		default:
			break;
		}
		dismissLoading();
	}

	private LinearLayout layoutTel;
	private LinearLayout lvTaskTitle;
	private TextView tvProjectName;
	private TextView tvTaskId;
	private TextView tvTaskSkill;
	private TextView tvTaskStartTime;
	private TextView tvTaskEndTime;
	private TextView tvTaskInstallAddress;
	private TextView tvTaskRelationDescription;
	private TextView tvTaskReferenceFee;
	private TextView tvTaskReferenceTitle;
	private TextView tvTaskApplyNum;
	private TextView tvTaskApplyRate;
	private TextView tvTaskIsBargin;
	private TextView textDownRemind;
	private TextView tvTaskContent;

	/**
	 * 1 apply, 2 accept or refuse, 3 offer price or cancel, 4 progress and acceptance, 5 finished,
	 * 6 nothing to do. The value survives reloads, so cases fillTaskDetail does not match keep the
	 * last one.
	 */
	private int actionType = 5; // Action类型： 1 申请
	private TaskEntity taskEntity = null;
	/**
	 * totalFee as text, shown in the pay-confirm dialog when applying.
	 */
	public String priceText = "";// 工价
	/**
	 * From taskEntity.bail. Only an empty value lets showDepositDialog open.
	 */
	public String deposit = "";// 保证金金额

	/**
	 * A null response or entity leaves every view and field as it was.
	 */
	private void fillTaskDetail(TaskQueryByIdResp resp) {
		if (resp != null && resp.taskEntity != null) {
			taskEntity = resp.taskEntity;
			tvProjectName.setText(StringUtils.valueOf(taskEntity.name));
			tvTaskId.setText(StringUtils.valueOf(taskEntity.id));// 设置编号
			tvTaskSkill.setText(StringUtils.valueOf(taskEntity.decoration));// 安装技能
			tvTaskStartTime.setText(DateUtils.format(taskEntity.startDate, "yyyy-MM-dd"));// 任务开始时间
			// 任务地址，末尾四位隐藏
			if (taskEntity.address.length() > 4) {
				tvTaskInstallAddress.setText(taskEntity.address.substring(0, taskEntity.address.length() - 4) + "****");
			} else {
				tvTaskInstallAddress.setText(taskEntity.address);
			}

			tvTaskEndTime.setText(DateUtils.format(taskEntity.endDate, "yyyy-MM-dd"));// 任务结束时间
			tvTaskRelationDescription.setText(taskEntity.memo);// 描述
			tvTaskTel.setText(StringUtils.valueOf(taskEntity.contactPhone));// 电话
			tvTaskShopName.setText(StringUtils.valueOf(taskEntity.contactName));// 联系人

			tvTaskTelCall.setOnClickListener(new TelCallClickListener(TaskDetailActivity.this));

			// The fee is shown after "¥ " and kept as text in priceText for the pay-confirm
			// dialog.
			tvTaskReferenceFee.setText("¥ " + taskEntity.totalFee);// 参考价
			priceText = taskEntity.totalFee + "";


			deposit = taskEntity.bail;
			// Stored on each load; supportId and isModifyPrice are not read elsewhere in this
			// class, and the offer-button check reads taskEntity.isModifyPrice directly.
			supportId = taskEntity.supportId;
			userId = taskEntity.userId;

			if (taskEntity.isModifyPrice == 1) {
				isModifyPrice = true;
			} else {
				isModifyPrice = false;
			}


			// listString must be a JSON array. On a parse error the list stays null and the else
			// branch shows the title block instead of the item list.
			TaskEntityListList taskEntityListList  = null;
			try {
				taskEntityListList = new TaskEntityListList(new JSONArray(taskEntity.listString));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (taskEntityListList != null && taskEntityListList.getDatas() != null){
				lvTaskLableInstallShop.setVisibility(View.VISIBLE);
				lvEndTime.setVisibility(View.GONE);
				tvStartTime.setText("预约时间:");
				tvTaskTel.setText(StringUtils.valueOf(taskEntity.contactPhone));
				tvTaskShopName.setText(StringUtils.valueOf(taskEntity.contactName));

				String  tvTaskShops = "";

				// One line per item as name, two spaces, price with 元, " × ", number and unit; an
				// item "Sofa" at 200 with 2 of "套" gives "Sofa  200元 × 2套".
				for (int i = 0; i < taskEntityListList.getDatas().size(); i++) {
					tvTaskShops += ((TaskEntityListList) taskEntityListList.getDatas().get(i)).getShoppName() + "  " + ((TaskEntityListList) taskEntityListList.getDatas().get(i)).getMaxPrice() + "元" +" × " +((TaskEntityListList) taskEntityListList.getDatas().get(i)).getNumber() +((TaskEntityListList) taskEntityListList.getDatas().get(i)).getUnit()+ "\n";

				}
				// Drops the final newline so the text has no blank last line.
				tvTaskShop.setText(tvTaskShops.substring(0,tvTaskShops.length()-1));

				// An item list replaces the project title block; without one the title block is
				// shown.
				lvTaskTitle.setVisibility(View.GONE);
			}else {
				lvTaskTitle.setVisibility(View.VISIBLE);
			}

			// 任务图片
			if(picUrls.size() > 0){
				picUrls.clear();
			}

			String[] picArray = taskEntity.picUrls.split("\\|");
			picUrls.clear();
			for (int i = 0; i < picArray.length; i++) {
				if (!StringUtils.isEmpty(picArray[i])) {
					if (picArray[i].contains("http://") || picArray[i].contains("https://")) {
						picUrls.add(picArray[i]);
					} else {
						picUrls.add(AppConfig.IMAGE_URL + picArray[i]);
					}
				}
			}
			// With no pictures the grid keeps whatever adapter it had before.
			if (picUrls.size() > 0) {
				imageAdapter = new ImageGridAdapter(context, picUrls);
				gridView.setAdapter(imageAdapter);
			}

			// 安装工提交的验收图片
			if (!StringUtils.isEmpty(resp.taskEntity.workerImgs)){
				lvApplyDetail.setVisibility(View.VISIBLE);
				tvApplyContent.setText(resp.taskEntity.workerCenter);
				String[] refuseArray = taskEntity.workerImgs.split("\\|");
				workerImgUrls.clear();
				for (int i = 0; i < refuseArray.length; i++) {
					if (!StringUtils.isEmpty(refuseArray[i])) {
						workerImgUrls.add(AppConfig.WORKER_IMAGE_URL + refuseArray[i]);
					}
				}
				imageAdapter = new ImageGridAdapter(context, workerImgUrls);
				gridApply.setAdapter(imageAdapter);
			}

			// 1.设置actionType字段，通过taskExplain字段判断
			switch (taskEntity.taskExplain) {
			case 10:// 接单 可以报价
				actionType = 3;
				break;
			case 20:// 可以申请
				actionType = 1;
				break;
			case 30:// 按订单状态判断
				layoutRemark2.setVisibility(View.VISIBLE);
				switch (taskEntity.status) {
				case 40:// 待付款
				case 50:// 撤销
					actionType = 3;
					break;
				case 60:// 等待接单
					actionType = 2;
					break;
				case 70:// 等待验收
				case 80:
					actionType = 4;
					break;
				case 90:// 完成
					actionType = 5;
					break;
				default:
					break;
				}
				break;
			case 40:// 已撤销
			case 50:// 取消
			case 60:// 别人申请的
			case 70: //没中
				actionType = 6;
				break;
			default:
				break;
			}


			//申请人数，报价人数
			if(taskEntity.workerCount > 0 && (actionType == 1 || actionType == 3)){
				layoutFitterList.setVisibility(View.VISIBLE);
				tvTaskApplyNum.setText(NumberFormatUtils.formatCount(context, taskEntity.workerCount));
			} else {
				layoutFitterList.setVisibility(View.GONE);
			}

			// 任务通过率
			if(actionType == 4) { // 安装中不显示通过率
				tvTaskApplyRate.setVisibility(View.GONE);
			} else if(!StringUtils.isEmpty(taskEntity.refuseCenter)) {
				tvTaskApplyRate.setText(R.string.task_lable_refused);
				tvTaskApplyRate.setTextColor(getResources().getColor(R.color.color_red));
				tvTaskApplyNum.setVisibility(View.GONE);
				tvTaskApplyRate.setVisibility(View.VISIBLE);
				textDownRemind.setVisibility(View.VISIBLE);
				textDownRemind.setText(taskEntity.refuseCenter);
			}
			else if(taskEntity.workerPrice != 0 && actionType == 3){
				tvTaskApplyRate.setVisibility(View.GONE);
				textDownRemind.setVisibility(View.VISIBLE);
				textDownRemind.setText("已报价: "+taskEntity.workerPrice);
			} else {
				tvTaskApplyRate.setVisibility(View.GONE);
				textDownRemind.setVisibility(View.GONE);
			}

           //没中下提醒
			if(taskEntity.taskExplain == 40 || taskEntity.taskExplain == 70){
				textDownRemind.setVisibility(View.VISIBLE);
				textDownRemind.setText("商家已经雇佣了其他安装工");
				tvTaskApplyNum.setVisibility(View.GONE);
				tvTaskApplyRate.setVisibility(View.GONE);
			}

			// 撤销&取消Title提醒
			if(taskEntity.taskExplain == 50 || taskEntity.taskExplain == 80){
				textDownRemind.setVisibility(View.VISIBLE);
				textDownRemind.setText("商家已撤销该订单");
			}

			// 2.设置action按钮显示文案
			switch (actionType) {
			case 1:// 申请报名
				btnTaskAccept.setVisibility(View.VISIBLE);
				btnTaskAccept.setText(R.string.btn_task_apply);
				btnTaskRefuse.setVisibility(View.GONE);
				break;
			case 2:// 接受任务
				btnTaskRefuse.setVisibility(View.VISIBLE);
				btnTaskAccept.setVisibility(View.VISIBLE);
				btnTaskAccept.setText(R.string.btn_task_accept);
				btnTaskRefuse.setVisibility(View.VISIBLE);
				btnTaskRefuse.setText(R.string.btn_task_refuse);// 拒绝
				break;
			case 3:// 待成交
				btnTaskAccept.setVisibility(View.VISIBLE);
				btnTaskAccept.setText(R.string.btn_task_offer_price);
				btnTaskRefuse.setVisibility(View.VISIBLE);
				btnTaskRefuse.setText(R.string.btn_task_cancel_apply);

				// The offer button stays only when the price may be changed and nothing has been
				// offered yet. isModifyPrice 1 with workerPrice 0 keeps it; workerPrice 120 hides
				// it.
				if(taskEntity.isModifyPrice != 1 || taskEntity.workerPrice != 0){
					btnTaskAccept.setVisibility(View.GONE);
				}

				// Statuses 40 and 50 mean waiting for payment: both buttons go and the reminder
				// says so, whatever the checks above decided.
				if(taskEntity.status == 40 || taskEntity.status == 50){// 待付款
					textDownRemind.setVisibility(View.VISIBLE);
					textDownRemind.setText(R.string.task_wait_pay);
					btnTaskAccept.setVisibility(View.GONE);
					btnTaskRefuse.setVisibility(View.GONE);
				}
				break;
			case 4:// 待验收
				layoutTel.setVisibility(View.VISIBLE);
				layoutShopName.setVisibility(View.VISIBLE);
				tvTaskInstallAddress.setText(taskEntity.address);
				tvTaskIsBargin.setVisibility(View.VISIBLE);
				btnTaskComplain.setVisibility(View.VISIBLE);
				// Progress can be set only below 100. isCorrectly 2 then hides it and shows the
				// second button.
				if (resp.taskEntity.rate < 100) {
					btnTaskAccept.setVisibility(View.VISIBLE);
					btnTaskAccept.setText(R.string.btn_task_set_progress);
				} else {
					btnTaskAccept.setVisibility(View.GONE);
				}
				if (taskEntity.isCorrectly == 2){
					btnTaskAccept.setVisibility(View.GONE);
					btnTaskRefuse.setVisibility(View.VISIBLE);
				}
				// 验收不通过
				if (resp.taskEntity.status == 70) {
					btnTaskRefuse.setVisibility(View.VISIBLE);
					btnTaskRefuse.setText(R.string.btn_task_apply_check);
					if(StringUtils.isEmpty(resp.taskEntity.refuseContent))
					{
						textDownRemind.setVisibility(View.GONE);
					}
					else{
						lvApplyDetail.setVisibility(View.VISIBLE);
						tvApplyNotpass.setText("验收不通过原因:" + resp.taskEntity.refuseContent);
						// Same prefixing as the task pictures: full URLs are kept, and bare names
						// get AppConfig.IMAGE_URL.
						String[] refuseArray = taskEntity.refuseImgs.split("\\|");
						refusedUrls.clear();
						for (int i = 0; i < refuseArray.length; i++) {
							if (!StringUtils.isEmpty(refuseArray[i])) {
								if (refuseArray[i].contains("http://") || refuseArray[i].contains("https://")) {
									refusedUrls.add(refuseArray[i]);
								} else {
									refusedUrls.add(AppConfig.IMAGE_URL + refuseArray[i]);
								}
							}
						}

						if (refusedUrls.size() > 0) {
							imageAdapter = new ImageGridAdapter(context, refusedUrls);
							gridApplyNotpass.setAdapter(imageAdapter);
						}
					}
				} else {
					// Any other status gets the acceptance-code button and no complaint button.
					// onSecondaryAction still opens the code dialog only at status 80.
					btnTaskRefuse.setVisibility(View.VISIBLE);
					btnTaskRefuse.setText("验收码验收");
					btnTaskComplain.setVisibility(View.GONE);
				}
				// Attached on each stage-4 load, so the complaint always uses the current
				// activity's taskId.
				btnTaskComplain.setOnClickListener(new ComplainClickListener(TaskDetailActivity.this));
				break;

			case 5:// 已完成,评价
				btnTaskComplain.setVisibility(View.GONE);
				btnTaskRefuse.setVisibility(View.VISIBLE);
				tvApplyNotpass.setText("商家已经通过验收。");
				// The comment button shows only while isWorkerComment is not 1.
				if(resp.taskEntity.isWorkerComment == 1){
					btnTaskAccept.setVisibility(View.GONE);
				} else {
					btnTaskAccept.setVisibility(View.VISIBLE);
					btnTaskAccept.setText(R.string.go_comment);// 去评价
				}
			// feature must parse as an integer; above zero, the second button opens the support
			// reply.
			if(!StringUtils.isEmpty(resp.taskEntity.feature) && Integer.parseInt(resp.taskEntity.feature) > 0){
						btnTaskRefuse.setVisibility(View.VISIBLE);
						btnTaskRefuse.setText(R.string.look_support);//查看客服回复
					}else{
				btnTaskRefuse.setVisibility(View.GONE);
					}

				tvTaskInstallAddress.setText(taskEntity.address);
				layoutTel.setVisibility(View.VISIBLE);
				layoutShopName.setVisibility(View.VISIBLE);
				break;
			case 6:
				// Stage 6 offers no action: both buttons are hidden.
				btnTaskAccept.setVisibility(View.GONE);
				btnTaskRefuse.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}

	}


	// 提交任务申请
	final void applyTrade(String remark) {
		// The remark goes to the server unchanged; the result comes back as
		// MSG_TASK_TRADE_APPLY_SUCCESS or FAILED.
		showLoading("");
		taskTradeController.taskTradeApply(taskId, remark);
	}

	/**
	 * 主按钮点击，按actionType处理
	 */
	private void onPrimaryAction() {
		// Reads taskEntity and actionType from the last loaded detail.
		switch (actionType) {
		case 1:// 申请
			// 申请按钮功能
			if(MessageCountResp.bail == 2){
				showDepositDialog(true);
			}

			// isCorrectly 1 applies through the pay-confirm dialog showing priceText; any other
			// value uses a plain yes/no dialog. Both apply with an empty remark.
			if(taskEntity.isCorrectly == 1){
				inputCallback = new PayInputListener(TaskDetailActivity.this);
				new ConfirmPayDialog(context, priceText, inputCallback).show();
			}else{
				new AlertDialog.Builder(context).setMessage("您确定申请这个任务吗？")
						.setNegativeButton(R.string.cancel, new ApplyNegativeListener(TaskDetailActivity.this))
						.setPositiveButton(R.string.affirm, new ApplyPositiveListener(TaskDetailActivity.this)).show();
			}
			break;
		case 2:// 接受任务
				// Confirming calls taskTradeConfirm, whose success sets actionType to 4 and
				// reloads.
				new AlertDialog.Builder(context).setMessage(R.string.task_dialog_title_confirm)
						.setNegativeButton(R.string.cancel, new TradeCancelListener(TaskDetailActivity.this))
						.setPositiveButton(R.string.affirm, new TradeConfirmListener(TaskDetailActivity.this)).show();
			break;
		case 3:// 报价
			// The listener is kept in inputCallback while the dialog is open.
			inputCallback = new PriceInputListener(TaskDetailActivity.this);
			new InputDialog(context, "看完现场才能报出合理价格", "", inputCallback).show();
			break;
		case 4:// 设置进度
			// Guards against opening the dialog once progress has reached 100.
			if (taskEntity.rate < 100) {
				showProgressDialog(context, taskEntity.rate);
			}
			break;
		case 5:// 评价
			// Re-checks the flag from the loaded entity, even though the button is hidden when it
			// is 1.
			if(taskEntity.isWorkerComment == 1){
				AlertDialogUtils.show(context, R.string.toast_task_isWorkerComment);
			} else {
				openComment();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 副按钮点击，按actionType处理
	 */
	private void onSecondaryAction() {
		// Stage 1 and stage 6 have no second action, so they fall to default.
		switch (actionType) {
		case 2:// 拒绝订单
			inputCallback = new RefuseInputListener(TaskDetailActivity.this);
			new InputDialog(context, "请输入拒绝任务的原因", "", inputCallback).show();
			break;
		case 3:// 取消申请
				new AlertDialog.Builder(context).setMessage(R.string.task_dialog_title_cancel)
						.setNegativeButton(R.string.cancel, new CancelApplyNegativeListener(TaskDetailActivity.this))
						.setPositiveButton(R.string.affirm, new CancelApplyPositiveListener(TaskDetailActivity.this)).show();
			break;
		case 4:// 验收码验收
			// Status 80 asks for the acceptance code. Otherwise, failed-acceptance state
			// (isCorrectly 2) or full progress opens ApplyTaskActivity for result 1, which reloads
			// on return. Below 100 a message asks for progress first.
			if (taskEntity.status == 80){
				inputCallback = new VerifyCodeInputListener(TaskDetailActivity.this);
				new InputDialog(context, "请输入验收码", "", inputCallback).show();
			}
			else if (taskEntity.isCorrectly == 2 || taskEntity.rate >= 100) {
				Intent intent = new Intent(context,ApplyTaskActivity.class);
				intent.putExtra("id", taskId);
				intent.putExtra("goods_name","detail");
				openActivityForResult(intent,1);
			} else {
				AlertDialogUtils.show(context, R.string.toast_task_verify_need_progress_percent);
			}
			break;

			case 5:// 查看客服回复
				// The support screen gets the task id under "is_task".
				Intent intent = new Intent(context, SupportActivity.class);
				intent.putExtra("is_task", taskId);
				startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is used by both ApplyTaskActivity and DepositActivity. Any result code
		// reloads the detail.
		if(requestCode == 1){
			showLoading("");
			taskQueryController.taskQueryByIdRequest(taskId);
		}
	}

	/**
	 * Filled in by the instance initializer below, before onCreate runs, and used when the
	 * progress dialog's content is added.
	 */
	private LinearLayout.LayoutParams itemLayoutParams;
	private ImageGridAdapter imageAdapter;
	/**
	 * Reused across reloads and cleared before each refill; the current grid adapter holds the
	 * list it was given.
	 */
	private ArrayList picUrls = new ArrayList();
	private ArrayList refusedUrls = new ArrayList();
	private ArrayList workerImgUrls = new ArrayList();
	private ScrollView scrollRecordEdit;
	TextView tvTaskTel;
	/************************ 弹出框 *****************************/
	private InputListener inputCallback;
	/**
	 * Shows only when deposit is empty and isAction is true. The positive button opens
	 * DepositActivity for result 1.
	 */
	public void showDepositDialog(boolean isAction) {
		if (StringUtils.isEmpty(deposit) && isAction) {
			new AlertDialog.Builder(context).setTitle(R.string.deposit_title)
					.setMessage(R.string.deposit_content)
					.setNegativeButton(R.string.deposit_cancel, new DepositNegativeListener(TaskDetailActivity.this))
					.setPositiveButton(R.string.deposit_ok, new DepositPositiveListener(TaskDetailActivity.this)).show();
		}
	}

	/**
	 * The dialog cannot be cancelled by back or outside touch, so only its two buttons close it.
	 */
	private void showProgressDialog(Context context, int rate) {
		progressDialog = new ActionDialog(context);
		progressDialog.setCancelable(false);


		// The inflated layout is wrapped in this LinearLayout with the fill-parent params before
		// it becomes the dialog body.
		LinearLayout dlgView = new LinearLayout(context);

		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.dlg_task_set_progress,null);
		TextView tvProgress = (TextView) contentView.findViewById(R.id.tv_task_progress);

		SeekBar sbProgressSet = (SeekBar) contentView.findViewById(R.id.sb_progress_set);
		tvProgress.setText(rate+"%");
		// The bar starts at the current rate, and the label shows e.g. "40%" before any drag.
		sbProgressSet.setProgress(rate);
		sbProgressSet.setOnSeekBarChangeListener(new ProgressChangeListener(TaskDetailActivity.this,tvProgress));
		dlgView.addView(contentView,itemLayoutParams);


		progressDialog.setTitleAndIcon(R.string.dlg_task_progress_set, R.drawable.ic_icon);
		progressDialog.setBody(dlgView);
		progressDialog.setNegativeButton(R.string.btn_cancel, new ProgressCancelListener(TaskDetailActivity.this));
		progressDialog.setPositiveButton(R.string.btn_commit, R.color.dlg_btn_complete,
				new ProgressCommitListener(TaskDetailActivity.this,sbProgressSet));
		progressDialog.showDialog();
	}

	/**
	 * Replaced on each showProgressDialog call.
	 */
	ActionDialog progressDialog = null;

	/**
	 * Sends task_type 5 and the publisher's userId under "goods_id".
	 */
	private void openComment() {
		Intent intent = new Intent(context, CommentActivity.class);
		intent.putExtra("task_id", taskId);
		intent.putExtra("goods_id", userId);
		intent.putExtra("task_type", 5);
		startActivity(intent);
	}
	private int supportId;
	private boolean isModifyPrice;

	{
		// An instance initializer runs during construction, so these params exist before any
		// dialog is built.
		itemLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
	}

	/**
	 * Opens the dialer with the task's contact phone.
	 */
	static class TelCallClickListener implements View.OnClickListener {
		/**
		 * Each listener below holds the activity passed in and reaches its fields directly.
		 */
		private final TaskDetailActivity activity;

		TelCallClickListener(TaskDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Reads contactPhone at click time, so it dials the number from the latest load.
			activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.taskEntity.contactPhone)));
		}
	}

	/**
	 * Opens a complaint about the task.
	 */
	static class ComplainClickListener implements View.OnClickListener {
		private final TaskDetailActivity activity;

		ComplainClickListener(TaskDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity.context, ComplainActivity.class);
			// Only the task id is passed under "task_id".
			intent.putExtra("task_id", activity.taskId);
			activity.startActivity(intent);
		}
	}

	/**
	 * Confirming the fixed price applies for the task.
	 */
	static class PayInputListener implements InputListener {
		private final TaskDetailActivity activity;

		PayInputListener(TaskDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onInput(String price) {
			// The typed price is ignored; the fixed price was only shown, and the application goes
			// out with an empty remark.
			activity.applyTrade("");
		}
	}

	/**
	 * Confirms applying for the task.
	 */
	static class ApplyPositiveListener implements DialogInterface.OnClickListener {
		private final TaskDetailActivity activity;

		ApplyPositiveListener(TaskDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.applyTrade("");
		}
	}

	/**
	 * Does not apply.
	 */
	static class ApplyNegativeListener implements DialogInterface.OnClickListener {
		ApplyNegativeListener(TaskDetailActivity activity) {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Dismisses only; nothing is sent.
			dialog.dismiss();
		}
	}

	/**
	 * Confirms accepting the task.
	 */
	static class TradeConfirmListener implements DialogInterface.OnClickListener {
		private final TaskDetailActivity activity;

		TradeConfirmListener(TaskDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.showLoading("");
			// The result arrives as MSG_TASK_TRADE_CONFIRM_SUCCESS or FAILED in handleMessage.
			activity.taskTradeController.taskTradeConfirm(activity.taskId, "");
		}
	}

	/**
	 * Does not accept.
	 */
	static class TradeCancelListener implements DialogInterface.OnClickListener {
		TradeCancelListener(TaskDetailActivity activity) {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	/**
	 * The typed whole-yuan price is offered for the task (20157); other text is refused.
	 */
	static class PriceInputListener implements InputListener {
		private final TaskDetailActivity activity;

		PriceInputListener(TaskDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onInput(String value) {
			int price;
			try {
				// Only a whole number parses: "150" offers 150, while "150.5" or empty text shows
				// the error and sends nothing.
				price = Integer.parseInt(value);
			} catch (NumberFormatException e) {
				AlertDialogUtils.show(activity.context, "请输入正确的价格");
				return;
			}
			activity.showLoading("");
			// Success broadcasts status 3 and reloads the detail.
			activity.orderController.taskOfferPrice(activity.taskId, price, "");
		}
	}

	/**
	 * The typed reason refuses the task.
	 */
	static class RefuseInputListener implements InputListener {
		private final TaskDetailActivity activity;

		RefuseInputListener(TaskDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onInput(String reason) {
			activity.showLoading("");
			// The reason is sent as typed, even when empty; the result comes back as
			// MSG_TASK_REFUSE_SUCCESS or FAILED.
			activity.orderController.taskRefuse(activity.taskId, reason, "");
		}
	}

	/**
	 * Confirms cancelling the application (20155).
	 */
	static class CancelApplyPositiveListener implements DialogInterface.OnClickListener {
		private final TaskDetailActivity activity;

		CancelApplyPositiveListener(TaskDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.showLoading("");
			// Success broadcasts status 3, shows a toast and finishes the screen.
			activity.orderController.taskCancel(activity.taskId, "");
		}
	}

	/**
	 * Does not cancel.
	 */
	static class CancelApplyNegativeListener implements DialogInterface.OnClickListener {
		CancelApplyNegativeListener(TaskDetailActivity activity) {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	/**
	 * The typed acceptance code is checked (202112).
	 */
	static class VerifyCodeInputListener implements InputListener {
		private final TaskDetailActivity activity;

		VerifyCodeInputListener(TaskDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onInput(String code) {
			activity.showLoading("");
			// The code goes first, then the task id; success broadcasts status 3 and reloads.
			activity.taskTradeController.taskTradeApplyCheck(code, activity.taskId, "");
		}
	}

	/**
	 * Opens the deposit payment; it returns to this task with result 1, which reloads it.
	 */
	static class DepositPositiveListener implements DialogInterface.OnClickListener {
		private final TaskDetailActivity activity;

		DepositPositiveListener(TaskDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			Intent intent = new Intent(activity.context, DepositActivity.class);
			// Passes "detail" as a String under "task_type".
			intent.putExtra("task_type", "detail");
			activity.openActivityForResult(intent, 1);
		}
	}

	/**
	 * Pays no deposit now.
	 */
	static class DepositNegativeListener implements DialogInterface.OnClickListener {
		DepositNegativeListener(TaskDetailActivity activity) {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	/**
	 * Shows the progress being set as "N%".
	 */
	static class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {
		private final TextView progressText;

		ProgressChangeListener(TaskDetailActivity activity, TextView progressText) {
			this.progressText = progressText;
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Mirrors the bar on every change, e.g. 35 becomes "35%".
			progressText.setText(progress + "%");
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}

	/**
	 * Leaves the progress as it was.
	 */
	static class ProgressCancelListener implements DialogInterface.OnClickListener {
		ProgressCancelListener(TaskDetailActivity activity) {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	/**
	 * Sets the task's progress to the seek bar's value (20231).
	 */
	static class ProgressCommitListener implements DialogInterface.OnClickListener {
		private final TaskDetailActivity activity;
		private final SeekBar seekBar;

		ProgressCommitListener(TaskDetailActivity activity, SeekBar seekBar) {
			this.activity = activity;
			this.seekBar = seekBar;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.showLoading("");
			// Sends the bar's value, 0 to its maximum, then the task id; success reloads and shows
			// a confirmation.
			activity.taskTradeController.taskTradeProgressSet(seekBar.getProgress(), activity.taskId, "");
		}
	}
}
