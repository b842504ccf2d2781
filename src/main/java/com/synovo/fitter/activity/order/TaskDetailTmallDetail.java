package com.synovo.fitter.activity.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.synovo.fitter.R;
import com.synovo.fitter.adapter.ImageGridAdapter;
import com.synovo.fitter.activity.ApplyDetailActivity;
import com.synovo.fitter.module.order.ApplyTaskActivity;
import com.synovo.fitter.activity.BaseActivity2;
import com.synovo.fitter.activity.measure.MeasureRecordListActivity;
import com.synovo.fitter.activity.measure.WindowTypeSelectActivity;
import com.synovo.fitter.dialog.InputDialog;
import com.synovo.fitter.common.AppConfig;
import com.synovo.fitter.common.InputListener;
import com.synovo.fitter.common.NumberFormatUtils;
import com.synovo.fitter.common.WebUrlBuilder;
import com.synovo.fitter.entity.TaskEntity;
import com.synovo.fitter.entity.TaskEntityListList;
import com.synovo.fitter.http.controller.OrderController;
import com.synovo.fitter.http.controller.TaskQueryController;
import com.synovo.fitter.http.controller.TaskTradeController;
import com.synovo.fitter.http.response.TaskQueryByIdResp;
import com.synovo.fitter.http.utils.ErrorCodeUtils;
import com.synovo.fitter.view.RippleView;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.DateUtils;
import com.briretor.ui.util.GuideShownPrefs;
import com.briretor.ui.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import com.synovo.fitter.activity.DepositActivity;

/**
 * Detail screen for one task id. It loads the task on each resume, shows its state, progress and
 * pictures, and embeds a web page for the task. It drives apply, accept, refuse, cancel and
 * acceptance through the controllers, whose results arrive in handleMessage.
 */
public class TaskDetailTmallDetail extends BaseActivity2 implements
		View.OnClickListener {
	static final String TAG = TaskDetailTmallDetail.class.getSimpleName();

	public static Intent newIntent(Context context, String taskId) {
		Intent intent = new Intent(context, TaskDetailTmallDetail.class);
		intent.putExtra("task_id", taskId);
		return intent;
	}

	private ImageView applyingImage;
	private ImageView acceptImage;
	private ImageView progressImage;
	private ImageView acceptedImage;
	private ImageView finishImage;
	private TextView applyingText;
	private TextView acceptText;
	private TextView progressText;
	private TextView acceptedText;
	private TextView finishText;
	private ScrollView scrollView;
	private LinearLayout stateLayout;
	private LinearLayout webViewLayout;
	private LinearLayout applyNumLayout;
	private LinearLayout applyLayout;
	private LinearLayout timeRemarkLayout;
	private LinearLayout companyLayout;
	private LinearLayout takeOrderLayout;
	private LinearLayout peopleLayout;
	private LinearLayout telLayout;
	private LinearLayout finishLayout;
	private LinearLayout remarkLayout;
	private LinearLayout measureLayout;
	private TextView measureNumText;
	private TextView timeTitleText;
	private TextView timeText;
	private TextView timeRemarkText;
	private TextView addressTitleText;
	private TextView addressText;
	private TextView feeTitleText;
	private TextView companyText;
	private TextView remarkText;
	private TextView orderStateText;
	private TextView stateText;
	TextView feeText;
	private TextView numText;
	private TextView peopleText;
	private TextView telText;
	private TextView takePeopleText;
	private TextView takeTelText;
	private TextView takeAddressText;
	private TextView applyNumText;
	private TextView lookMoreText;
	private TextView applyContentText;
	private TextView resultStateText;
	private TextView applyContent2Text;
	private Button changeTimeButton;
	private Button callButton;
	private Button primaryButton;
	private Button secondaryButton;
	private RippleView primaryRipple;
	private RippleView secondaryRipple;
	private RippleView measureRipple;
	private GridView imageGrid;
	private GridView applyGrid;
	private GridView applyGrid2;

	private LinearLayout measureRecordLayout;
	private TextView measureRecordNumText;
	private TextView measureRecordMoreText;
	private Button measureRecordAddButton;
	private WebView webView;

	private ImageGridAdapter imageAdapter;

	String taskId = "";
	TaskEntity taskEntity = null;
	private TaskQueryController queryController;
	TaskTradeController tradeController;
	OrderController orderController;

	private ArrayList picList = new ArrayList();
	private ArrayList refuseImgList = new ArrayList();
	private ArrayList workerImgList = new ArrayList();

	/**
	 * Starts in the other-fitter state until bindTask chooses an action, one of the
	 * ORDER_COUNT_* constants.
	 */
	private int taskAction = ORDER_COUNT_OTHER_FITTER;//1申请，2接受/拒绝，3取消，4查看，5无，6更换其他安装师傅
	public String priceText = "";
	public String bailAmount = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tmall_detail);
		toolbar.setTitle(R.string.title_task_detail);

		taskId = getIntent().getStringExtra("task_id");
		queryController = new TaskQueryController(this, handler);
		tradeController = new TaskTradeController(this, handler);
		orderController = new OrderController(this, handler);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Queries on every resume, so coming back from another screen shows fresh state. With no
		// task id nothing loads and taskEntity stays null.
		if (!StringUtils.isEmpty(taskId)) {
			showLoading("");
			queryController.taskQueryByIdRequest(taskId);
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return super.onSupportNavigateUp();
	}

	@Override
	public void initViews() {
		super.initViews();

		applyingImage = (ImageView) findViewById(R.id.img_applying);
		acceptImage = (ImageView) findViewById(R.id.img_acpet);
		progressImage = (ImageView) findViewById(R.id.img_progress);
		acceptedImage = (ImageView) findViewById(R.id.img_accpet);
		finishImage = (ImageView) findViewById(R.id.img_finish);

		applyingText = (TextView) findViewById(R.id.text_applying);
		acceptText = (TextView) findViewById(R.id.text_acpet);
		progressText = (TextView) findViewById(R.id.text_progress);
		acceptedText = (TextView) findViewById(R.id.text_accpet);
		finishText = (TextView) findViewById(R.id.text_finish);

		scrollView = (ScrollView) findViewById(R.id.scrollView);
		stateLayout = (LinearLayout) findViewById(R.id.layout_state);
		webViewLayout = (LinearLayout) findViewById(R.id.layout_webview);
		applyNumLayout = (LinearLayout) findViewById(R.id.layout_apply_num);
		applyLayout = (LinearLayout) findViewById(R.id.layout_apply);
		timeRemarkLayout = (LinearLayout) findViewById(R.id.layout_time_remark);
		companyLayout = (LinearLayout) findViewById(R.id.layout_company);
		takeOrderLayout = (LinearLayout) findViewById(R.id.layout_take_order);
		peopleLayout = (LinearLayout) findViewById(R.id.layout_people);
		telLayout = (LinearLayout) findViewById(R.id.layout_tel);
		finishLayout = (LinearLayout) findViewById(R.id.layout_finish);
		remarkLayout = (LinearLayout) findViewById(R.id.layout_remark2);
		webView = (WebView) findViewById(R.id.webView);
		measureLayout = (LinearLayout) findViewById(R.id.layout_measure);
		measureNumText = (TextView) findViewById(R.id.order_measure_num);
		timeTitleText = (TextView) findViewById(R.id.order_time_title);
		timeText = (TextView) findViewById(R.id.order_time);
		addressTitleText = (TextView) findViewById(R.id.text_addr_title);
		feeTitleText = (TextView) findViewById(R.id.text_fee_title);


		measureRecordLayout = ((LinearLayout) findViewById(R.id.ll_measure_record));
		measureRecordNumText = ((TextView) findViewById(R.id.tv_measure_record_num));
		measureRecordAddButton = ((Button) findViewById(R.id.btn_measure_record_add));
		measureRipple = ((RippleView) findViewById(R.id.ripple1));
		measureRecordAddButton.setOnClickListener(this);
		measureRecordMoreText = ((TextView) findViewById(R.id.tv_measure_record_more));
		measureRecordMoreText.setOnClickListener(this);

		orderStateText = (TextView) findViewById(R.id.text_order_state);
		stateText = (TextView) findViewById(R.id.order_text_state);
		feeText = (TextView) findViewById(R.id.text_fee);
		webView = (WebView) findViewById(R.id.webView);
		timeRemarkText = (TextView) findViewById(R.id.order_time_remark);
		addressText = (TextView) findViewById(R.id.text_addr);
		companyText = (TextView) findViewById(R.id.order_company_nick);
		remarkText = (TextView) findViewById(R.id.text_remark);
		numText = (TextView) findViewById(R.id.text_num);
		peopleText = (TextView) findViewById(R.id.text_people);
		telText = (TextView) findViewById(R.id.text_tel);
		takePeopleText = (TextView) findViewById(R.id.text_take_people);
		takeTelText = (TextView) findViewById(R.id.text_take_tel);
		takeAddressText = (TextView) findViewById(R.id.text_take_address);
		applyNumText = (TextView) findViewById(R.id.text_apply_num);

		lookMoreText = (TextView) findViewById(R.id.text_look_more);

		applyContentText = (TextView) findViewById(R.id.text_apply_content);
		resultStateText = (TextView) findViewById(R.id.apply_state2);
		applyContent2Text = (TextView) findViewById(R.id.text_apply_content2);
		callButton = (Button) findViewById(R.id.btn_call);
		changeTimeButton = (Button) findViewById(R.id.btn_change_time);
		primaryButton = (Button) findViewById(R.id.btn1);
		secondaryButton = (Button) findViewById(R.id.btn2);

		primaryRipple = (RippleView) findViewById(R.id.ripple);
		secondaryRipple = (RippleView) findViewById(R.id.ripple2);

		lookMoreText.setOnClickListener(this);
		callButton.setOnClickListener(this);
		primaryButton.setOnClickListener(this);
		secondaryButton.setOnClickListener(this);

		imageGrid = (GridView) findViewById(R.id.grid_view_img);
		applyGrid = (GridView) findViewById(R.id.grid_view_apply);
		applyGrid2 = (GridView) findViewById(R.id.grid_view_apply2);

		// Read here as well, so the web URL gets the id whether or not onCreate has assigned
		// taskId before initViews runs.
		taskId = getIntent().getStringExtra("task_id");

		initWebView();
		String url = WebUrlBuilder.build(
				AppConfig.webHost,
				"/app/app_give_order.php",
				taskId,
				GuideShownPrefs.getToken(context));

		Log.d(TAG, url);
		webView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		// The call case, the measure-record cases and the look action read taskEntity, which stays
		// null until the first task response is bound.
		switch (v.getId()) {
			case R.id.btn_call:
				if (taskEntity != null) {
					startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + taskEntity.contactPhone)));
				}
				break;
			case R.id.btn1:
				handlePrimaryAction();
				break;
			case R.id.tv_measure_record_more:

				openActivity((MeasureRecordListActivity.newIntent(
						this,
						taskId,
						taskEntity.status,
						taskEntity.measureType,
						taskEntity.status)));
				break;
			case R.id.text_look_more:
				Intent intent = new Intent(context, ApplyDetailActivity.class);
				intent.putExtra("goods_id", taskId);
				startActivity(intent);
				break;
			case R.id.btn_measure_record_add:
				openActivity((WindowTypeSelectActivity.newIntent(this, taskId, taskEntity.measureType)));
				break;
			case R.id.btn2:
				dialogListener = new RefuseDialogListener(this);
				new InputDialog(context, "请输入拒绝任务的原因", "", dialogListener).show();
				break;
		}
	}

	/**
	 * Runs the action that the last bindTask chose. Apply, accept and cancel ask for confirmation
	 * first. taskAction 5 and 6 have no case here and do nothing.
	 */
	private void handlePrimaryAction() {
		switch (taskAction) {
			case ORDER_COUNT_0_APPLY: {
				new AlertDialog.Builder(context)
						.setMessage("确定申请该任务?")
						.setNegativeButton(R.string.cancel, new ApplyCancelListener(this))
						.setPositiveButton(R.string.affirm, new ApplyConfirmListener(this))
						.show();
			}
			break;
			case ORDER_COUNT_1_ACCEPT: {
				new AlertDialog.Builder(context)
						.setMessage("确定接受该任务?")
						.setNegativeButton(R.string.cancel, new AcceptCancelListener(this))
						.setPositiveButton(R.string.affirm, new AcceptConfirmListener(this))
						.show();
			}
			break;
			case ORDER_COUNT_2_CANCEL: {
				new AlertDialog.Builder(context)
						.setMessage(R.string.task_dialog_title_cancel)
						.setNegativeButton(R.string.cancel, new CancelTaskCancelListener(this))
						.setPositiveButton(R.string.affirm, new CancelTaskConfirmListener(this))
						.show();
			}
			break;
			case ORDER_COUNT_3_LOOK:
				// Status 80 asks for the verification code in place. Any other status opens
				// ApplyTaskActivity with the task type.
				if (taskEntity.status == 80) {
					dialogListener = new VerifyCodeListener(this);
					new InputDialog(context, "请输入验收码", "", dialogListener).show();
				} else {
					Intent intent = new Intent(context, ApplyTaskActivity.class);
					intent.putExtra("id", taskId);
					if(taskEntity.isTask == 1){
						intent.putExtra("task_type", "measure");
						// A measure task with no measure records shows a prompt and opens nothing.
						// This break leaves the outer switch.
						if(taskEntity.measureProjectCount == 0){
							AlertDialogUtils.show(context,R.string.toast_order_measure_need_record);
							break;
						}
					}else{
						intent.putExtra("task_type", "tb");
					}
					openActivity((intent));
				}
				break;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// Runs for every message, success or failure, before the dispatch on msg.what. It also
		// closes the loading view opened in onResume. All result broadcasts below share one action
		// string and differ only in the order_status extra (1, 2 or 3).
		hideLoading();
		ErrorCodeUtils.handlerErrorCode(context, msg.arg1, msg.obj);
		Intent intent;
		switch (msg.what) {
			case TaskQueryController.MSG_TASK_QUERY_BY_ID_SUCCESS: {
				bindTask((TaskQueryByIdResp) msg.obj);
			}
			break;
			// Shows the returned message and hides every action and status area, leaving no button
			// to act on.
			case TaskQueryController.MSG_TASK_QUERY_BY_ID_FAILED: {
				AlertDialogUtils.show(context, (String) msg.obj);

				primaryButton.setVisibility(View.GONE);
				secondaryButton.setVisibility(View.GONE);
				stateLayout.setVisibility(View.GONE);
				webViewLayout.setVisibility(View.GONE);
				finishLayout.setVisibility(View.GONE);
				applyLayout.setVisibility(View.GONE);
				applyNumLayout.setVisibility(View.GONE);
				peopleLayout.setVisibility(View.GONE);
				telLayout.setVisibility(View.GONE);
			}
			break;
			case OrderController.MSG_TASK_CANCEL_SUCCESS: {
				intent = new Intent();
				intent.putExtra("order_status", 3);
				intent.setAction("com.broadcast.aplly.sucess");
				sendBroadcast(intent);
				// The confirmation is a toast, so it stays visible after this activity finishes.
				Toast.makeText(getApplicationContext(), R.string.toast_task_trade_cancel_success, Toast.LENGTH_SHORT).show();
				finish();
			}
			break;
			case OrderController.MSG_TASK_CANCEL_FAILED: {
				AlertDialogUtils.show(context, (String) msg.obj);
			}
			break;
			case OrderController.MSG_TASK_REFUSE_SUCCESS: {
				intent = new Intent();
				intent.putExtra("order_status", 2);
				intent.setAction("com.broadcast.aplly.sucess");
				sendBroadcast(intent);
				finish();
			}
			break;
			case OrderController.MSG_TASK_REFUSE_FAILED: {
				AlertDialogUtils.show(context, (String) msg.obj);
			}
			break;
			case TaskTradeController.MSG_TASK_TRADE_APPLY_SUCCESS: {
				// Queries again so the page rebinds into its post-apply state. The deposit prompt
				// then appears only when the bound task has no bail amount.
				queryController.taskQueryByIdRequest(taskId);

				intent = new Intent();
				intent.putExtra("order_status", 1);
				intent.setAction("com.broadcast.aplly.sucess");
				sendBroadcast(intent);

				AlertDialogUtils.show(context, "任务申请成功!");
				showDepositDialog(true);
			}
			break;
			case TaskTradeController.MSG_TASK_TRADE_APPLY_FAILED: {
				AlertDialogUtils.show(context, (String) msg.obj);
			}
			break;
			case TaskTradeController.MSG_TASK_TRADE_CONFIRM_SUCCESS: {
				intent = new Intent();
				intent.putExtra("order_status", 2);
				intent.setAction("com.broadcast.aplly.sucess");
				sendBroadcast(intent);
				// bindTask recomputes taskAction from the reloaded task, so this value holds only
				// until that response arrives.
				taskAction = ORDER_COUNT_3_LOOK;
				queryController.taskQueryByIdRequest(taskId);
			}
			break;
			case TaskTradeController.MSG_TASK_TRADE_CONFIRM_FAILED: {
				AlertDialogUtils.show(context, (String) msg.obj);
			}
			break;
			case TaskTradeController.MSG_TASK_CODE_APPLY_CHECK_SUCCESS: {
				intent = new Intent();
				intent.putExtra("order_status", 3);
				intent.setAction("com.broadcast.aplly.sucess");
				sendBroadcast(intent);
				queryController.taskQueryByIdRequest(taskId);
			}
			break;
			case TaskTradeController.MSG_TASK_CODE_APPLY_CHECK_FAILED: {
				AlertDialogUtils.show(context, (String) msg.obj);
			}
			break;
			default:
				break;
		}
	}

	private static final int ORDER_COUNT_0_APPLY = 1;
	private static final int ORDER_COUNT_1_ACCEPT = 2;
	private static final int ORDER_COUNT_2_CANCEL = 3;
	private static final int ORDER_COUNT_3_LOOK = 4;
	private static final int ORDER_COUNT_4_NO_ACTION = 5;
	private static final int ORDER_COUNT_OTHER_FITTER = 6;

	/**
	 * Fills the page from a query response and picks taskAction. A null response or null task
	 * returns early, leaving the page and taskAction unchanged.
	 */
	private void bindTask(TaskQueryByIdResp taskDetailEntity) {
		if (taskDetailEntity == null
				|| taskDetailEntity.taskEntity == null) {
			return;
		}

		taskEntity = taskDetailEntity.taskEntity;
		priceText = taskEntity.tmWorkerPrice + "元";
		bailAmount = taskEntity.bail;

		feeText.setText(priceText);

		// Masks the last four characters, so "Long Road 1234" shows as "Long Road ****". An
		// address of four characters or fewer is shown unmasked. For taskExplain 30 with status
		// 70, 80 or 90 the switch below writes the full address again, replacing the masked one.
		if (taskEntity.address.length() > 4) {
			addressText.setText(taskEntity.address.substring(0,
					taskEntity.address.length() - 4) + "****");
		} else {
			addressText.setText(taskEntity.address);
		}
		remarkText.setText(StringUtils.nullToEmpty(taskEntity.memo));

		numText.setText(taskId);
		peopleText.setText(StringUtils.nullToEmpty(taskEntity.contactName));
		telText.setText(StringUtils.nullToEmpty(taskEntity.contactPhone));
		if (!StringUtils.isEmpty(taskEntity.taskContackName)) {
			takeOrderLayout.setVisibility(View.VISIBLE);
			takePeopleText.setText(taskEntity.taskContackName);
			takeTelText.setText(taskEntity.taskContackPhone);
			takeAddressText.setText(taskEntity.taskAddress);
		}
		// isCorrectly 4 hides the company name. The same value also shows startDate as the time
		// and keeps the change-time button hidden.
		if (StringUtils.isEmpty(taskEntity.companyNameShort) || taskEntity.isCorrectly == 4) {
			companyLayout.setVisibility(View.GONE);
		} else {
			companyLayout.setVisibility(View.VISIBLE);
			companyText.setText(taskEntity.companyNameShort);
		}

		if (taskEntity.isTask == 1) {//测量任务
			measureLayout.setVisibility(View.VISIBLE);
			feeTitleText.setText("测量费:");
			timeTitleText.setText("测量时间:");
			addressTitleText.setText("测量地址:");

			measureNumText.setText(taskEntity.number + "套");
			// The record count and its layout appear only for a measure task with at least one
			// record.
			if (taskDetailEntity.taskEntity.measureProjectCount > 0) {
				measureRecordLayout.setVisibility(View.VISIBLE);
				measureRecordNumText
						.setText(taskDetailEntity.taskEntity
								.measureProjectCount + "");
			} else {
				measureRecordLayout.setVisibility(View.GONE);
			}
		}


		if (!StringUtils.isEmpty(taskEntity.orderedDate)) {
			timeText.setText(taskEntity.orderedDate);
			changeTimeButton.setText("修改时间");
		}
		// Overrides any orderedDate set just above.
		if (taskEntity.isCorrectly == 4) {
			timeText.setText(DateUtils.format(taskEntity.startDate,
					"yyyy-MM-dd"));
		}
		if (!StringUtils.isEmpty(taskEntity.reservationRemark)) {
			timeRemarkLayout.setVisibility(View.VISIBLE);
			timeRemarkText.setText(taskEntity.reservationRemark);
		}

		stateText.setText("【已付款】");

		//根据任务状态确定主按钮的动作
		switch (taskEntity.taskExplain) {
			// A taskExplain not listed here, or a status under 30 that is not listed, leaves
			// taskAction at its previous value: ORDER_COUNT_OTHER_FITTER on the first load, or
			// whatever the last bind chose.
			case 20:
				taskAction = ORDER_COUNT_0_APPLY;
				break;
			case 10:
				taskAction = ORDER_COUNT_2_CANCEL;
				break;
			case 40:
				taskAction = ORDER_COUNT_OTHER_FITTER;
				break;
			case 30:
				remarkLayout.setVisibility(View.VISIBLE);
				switch (taskEntity.status) {
					case 50:
					case 40:
						taskAction = ORDER_COUNT_2_CANCEL;
						break;
					case 70:
					case 80:
						addressText.setText(taskEntity.address);
						taskAction = ORDER_COUNT_3_LOOK;
						break;
					case 60:
						taskAction = ORDER_COUNT_1_ACCEPT;
						break;
					case 90:
						addressText.setText(taskEntity.address);
						taskAction = ORDER_COUNT_4_NO_ACTION;
						break;
				}
				break;
			case 70:
				taskAction = ORDER_COUNT_OTHER_FITTER;
				break;
		}

		//任务是否被冻结
		if (taskEntity.frozen != 0) {
			// A frozen task always ends in the other-fitter state, whatever the switch above
			// chose. The state banner then reads frozen instead of changed fitter.
			taskAction = ORDER_COUNT_OTHER_FITTER;
		}

		changeTimeButton.setOnClickListener(new ChangeTimeListener(this));

		// The areas below are hidden before the action switch shows the ones that apply. This way
		// a refresh after apply, accept or cancel does not leave controls from the previous state
		// visible.
		primaryButton.setVisibility(View.GONE);
		secondaryButton.setVisibility(View.GONE);
		secondaryRipple.setVisibility(View.GONE);

		measureRipple.setVisibility(View.GONE);

		stateLayout.setVisibility(View.GONE);
		webViewLayout.setVisibility(View.GONE);
		applyLayout.setVisibility(View.GONE);
		finishLayout.setVisibility(View.GONE);
		applyNumLayout.setVisibility(View.GONE);
		peopleLayout.setVisibility(View.GONE);
		telLayout.setVisibility(View.GONE);
		changeTimeButton.setVisibility(View.GONE);

		// An unparsable listString leaves the list null. The web area then stays hidden and focus
		// goes to the fee text instead.
		TaskEntityListList taskEntityListList = null;
		try {
			taskEntityListList = new TaskEntityListList(new JSONArray(
					taskEntity.listString));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (taskEntityListList != null && taskEntityListList.getDatas() != null) {
			webViewLayout.setVisibility(View.VISIBLE);
			DisplayMetrics dm = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenheight = dm.heightPixels;
			int screenWidth = dm.widthPixels;

			Log.d("11111", "screenheight =" + screenheight + "screenWidth = " + screenWidth);
			int num = 0;
			// Heights are scaled from a 720-pixel-wide layout by the real screen width. The base
			// is 220 units, every list entry adds 50, and video entries 1, 4, 7 and so on add
			// another 60. Example on a 1080-pixel screen with three entries, two of them with
			// video: 330 + 3 × 75 + 90 = 645 pixels.
			int startHeight = 220 * screenWidth / 720;
			int withHeight = 50 * screenWidth / 720;
			int height = 60 * screenWidth / 720;
			for (int i = 0; i < taskEntityListList.getDatas().size(); i++) {
				if (StringUtils.isEmpty(((TaskEntityListList) taskEntityListList.getDatas().get(i)).getVideoUrl())) {
					startHeight += withHeight;
				} else {
					startHeight += withHeight;
					num++;
					if (num % 3 == 1) {
						startHeight += height;
					}
				}
			}
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webViewLayout.getLayoutParams();
			layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
			layoutParams.height = startHeight;

			webViewLayout.setLayoutParams(layoutParams);
		} else {
			feeText.setFocusable(true);
			feeText.setFocusableInTouchMode(true);
			feeText.requestFocus();
		}

		//有师傅图片或说明时显示申请内容
		if (!StringUtils.isEmpty(taskDetailEntity.taskEntity.workerImgs) || !StringUtils.isEmpty(taskDetailEntity.taskEntity.workerCenter)) {
			applyLayout.setVisibility(View.VISIBLE);
			applyContentText.setText(taskDetailEntity.taskEntity.workerCenter);

			// Empty segments, such as those from a leading or doubled "|", are skipped.
			String[] workerImgs = taskEntity.workerImgs.split("\\|");
			workerImgList.clear();
			for (int i = 0; i < workerImgs.length; i++) {
				if (!StringUtils.isEmpty(workerImgs[i])) {
					workerImgList.add(AppConfig.imageHost
							+ workerImgs[i]);
				}
			}

			imageAdapter = new ImageGridAdapter(context,
					workerImgList);
			applyGrid.setAdapter(imageAdapter);
		}
		String[] imgUrls = taskEntity.picUrls.split("\\|");
		picList.clear();
		for (int i = 0; i < imgUrls.length; i++) {
			if (!StringUtils.isEmpty(imgUrls[i])) {
				if (imgUrls[i].contains("http://") || imgUrls[i].contains("https://")) {
					picList.add(imgUrls[i]);
				} else {
					picList.add(AppConfig.imageHost
							+ imgUrls[i]);
				}
			}
		}
		// With no pictures the grid keeps whatever adapter it already had.
		if (picList.size() > 0) {
			imageAdapter = new ImageGridAdapter(context, picList);
			imageGrid.setAdapter(imageAdapter);
		}


		switch (taskAction) {
			case ORDER_COUNT_0_APPLY: {//可申请状态
				primaryButton.setVisibility(View.VISIBLE);
				primaryButton.setText(R.string.btn_task_apply);
				// The applicant count is shown only when at least one fitter has applied.
				if (taskEntity.workerCount > 0) {
					applyNumText.setText(NumberFormatUtils.format(context,
							taskEntity.workerCount));
					applyNumLayout.setVisibility(View.VISIBLE);
				}
				stateText.setText("【商家还未雇佣师傅】");
			}
			break;
			case ORDER_COUNT_1_ACCEPT: {//可接受或拒绝状态
				applyingImage.setImageResource(R.drawable.ic_current);
				applyingText.setTextColor(ContextCompat.getColor(context,
						R.color.cl_blue));
				acceptImage.setImageResource(R.drawable.ic_current);
				acceptText.setTextColor(ContextCompat.getColor(context,
						R.color.cl_blue));

				primaryButton.setVisibility(View.VISIBLE);
				secondaryButton.setVisibility(View.VISIBLE);
				secondaryRipple.setVisibility(View.VISIBLE);
				primaryButton.setText(R.string.btn_task_accept);
				secondaryButton.setText(R.string.btn_task_refuse);
			}
			break;
			case ORDER_COUNT_2_CANCEL: {//可取消申请状态
				applyingImage.setImageResource(R.drawable.ic_current);
				applyingText.setTextColor(ContextCompat.getColor(context,
						R.color.cl_blue));

				applyNumText.setText(NumberFormatUtils.format(context,
						taskEntity.workerCount));
				applyNumLayout.setVisibility(View.VISIBLE);

				primaryButton.setVisibility(View.VISIBLE);
				primaryButton
						.setText(R.string.btn_task_cancel_apply);

				stateText.setText("【商家还未雇佣师傅】");
			}
			break;
			case ORDER_COUNT_3_LOOK: {//可查看或进入状态
				peopleLayout.setVisibility(View.VISIBLE);
				telLayout.setVisibility(View.VISIBLE);

				applyingImage.setImageResource(R.drawable.ic_current);
				applyingText.setTextColor(ContextCompat.getColor(context,
						R.color.cl_blue));

				acceptImage.setImageResource(R.drawable.ic_current);
				acceptText.setTextColor(ContextCompat.getColor(context,
						R.color.cl_blue));

				progressImage.setImageResource(R.drawable.ic_current);
				progressText.setTextColor(ContextCompat.getColor(context,
						R.color.cl_blue));

				if(taskDetailEntity.taskEntity.status == 70){
					// The time can be changed only while fewer than three reservations have been
					// made (0, 1 or 2) and isCorrectly is not 4.
					if(taskEntity.reservationCount <3 && taskEntity.isCorrectly != 4){
						changeTimeButton.setVisibility(View.VISIBLE);
					}else{
						changeTimeButton.setVisibility(View.GONE);
					}

					if(taskEntity.isTask == 1){
						measureRipple.setVisibility(View.VISIBLE);
					}

					primaryButton.setVisibility(View.VISIBLE);
					primaryButton.setText(R.string.btn_task_apply_check);
					if (!StringUtils.isEmpty(taskDetailEntity.taskEntity.userCenter)) {
						applyLayout.setVisibility(View.VISIBLE);
						applyContent2Text.setText(taskDetailEntity.taskEntity.userCenter + "");
						finishLayout.setVisibility(View.VISIBLE);
						resultStateText.setText("【验收未通过】");

						String[] refuseImgUrls = taskEntity.refuseImgs.split("\\|");
						refuseImgList.clear();
						for (int i = 0; i < refuseImgUrls.length; i++) {
							if (!TextUtils.isEmpty(refuseImgUrls[i])) {
								if (refuseImgUrls[i].contains("http://") || refuseImgUrls[i].contains("https://")) {
									refuseImgList.add(refuseImgUrls[i]);
								} else {
									// Refusal pictures use refuseImageHost, not imageHost, for
									// relative paths.
									refuseImgList.add(AppConfig.refuseImageHost + refuseImgUrls[i]);
								}
							}
						}
						if (refuseImgList.size() > 0) {
							imageAdapter = new ImageGridAdapter(context, refuseImgList);
							applyGrid2.setAdapter(imageAdapter);
						}
					}
				}else if(taskDetailEntity.taskEntity.status == 80){

					// The code check is offered only for non-measure tasks. A measure task at
					// status 80 shows the progress but no primary button.
					if(taskDetailEntity.taskEntity.isTask != 1){
						primaryButton.setVisibility(View.VISIBLE);
						primaryButton
								.setText("验收码验收");
					}

					applyingImage.setImageResource(R.drawable.ic_current);
					applyingText.setTextColor(ContextCompat.getColor(context,
							R.color.cl_blue));

					acceptImage.setImageResource(R.drawable.ic_current);
					acceptText.setTextColor(ContextCompat.getColor(context,
							R.color.cl_blue));

					progressImage.setImageResource(R.drawable.ic_current);
					progressText.setTextColor(ContextCompat.getColor(context,
							R.color.cl_blue));

					acceptedImage.setImageResource(R.drawable.ic_current);
					acceptedText.setTextColor(ContextCompat.getColor(context,
							R.color.cl_blue));
				}
			}
			break;
			case ORDER_COUNT_4_NO_ACTION: {//无动作
				peopleLayout.setVisibility(View.VISIBLE);
				telLayout.setVisibility(View.VISIBLE);
				applyingImage.setImageResource(R.drawable.ic_current);
				applyingText.setTextColor(ContextCompat.getColor(context,
						R.color.cl_blue));

				acceptImage.setImageResource(R.drawable.ic_current);
				acceptText.setTextColor(ContextCompat.getColor(context,
						R.color.cl_blue));

				progressImage.setImageResource(R.drawable.ic_current);
				progressText.setTextColor(ContextCompat.getColor(context,
						R.color.cl_blue));

				acceptedImage.setImageResource(R.drawable.ic_current);
				acceptedText.setTextColor(ContextCompat.getColor(context,
						R.color.cl_blue));

				finishImage.setImageResource(R.drawable.ic_current2);
				finishText.setTextColor(ContextCompat.getColor(context,
						R.color.text_orange));
				resultStateText.setText("【验收通过】");
				finishLayout.setVisibility(View.VISIBLE);
			}
			break;
			case ORDER_COUNT_OTHER_FITTER:
				orderStateText.setText("【任务已更换其他安装师傅】");
				stateLayout.setVisibility(View.VISIBLE);
				// Frozen takes precedence over the changed-fitter text set above.
				if(taskEntity.frozen != 0){
					orderStateText.setText("【任务已冻结】");
				}
				break;
		}
	}

	private InputListener dialogListener;

	/**
	 * Prompts for the deposit only when show is true and bailAmount is empty. bailAmount is set
	 * from the task on every bind.
	 */
	public void showDepositDialog(final boolean show) {
		//保证金为空时提示缴纳
		if (StringUtils.isEmpty(bailAmount) && show) {
			new AlertDialog.Builder(context)
					.setTitle(R.string.deposit_title)
					.setMessage(R.string.deposit_content)
					.setNegativeButton(R.string.deposit_cancel, new DepositCancelListener(this))
					.setPositiveButton(R.string.deposit_ok, new DepositOkListener(this))
					.show();
		}
	}

	private void initWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBlockNetworkImage(false);
		//支持本地存储
		webSettings.setDomStorageEnabled(true);
		// setMixedContentMode exists only from API 21, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webView.setWebViewClient(new TaskWebViewClient(this));
		webView.setWebChromeClient(new TaskWebChromeClient(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("webview", "onDestroy");
		// Destroys the WebView after super.onDestroy; webView must not be used after this.
		webView.destroy();
	}

	/**
	 * The typed reason refuses the task (20159).
	 */
	static class RefuseDialogListener implements InputListener {
		private final TaskDetailTmallDetail activity;

		RefuseDialogListener(TaskDetailTmallDetail activity) {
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
		private final TaskDetailTmallDetail activity;

		ApplyConfirmListener(TaskDetailTmallDetail activity) {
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
		ApplyCancelListener(TaskDetailTmallDetail activity) {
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
		private final TaskDetailTmallDetail activity;

		AcceptConfirmListener(TaskDetailTmallDetail activity) {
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
		AcceptCancelListener(TaskDetailTmallDetail activity) {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	/**
	 * Confirms cancelling the application (20155).
	 */
	static class CancelTaskConfirmListener implements DialogInterface.OnClickListener {
		private final TaskDetailTmallDetail activity;

		CancelTaskConfirmListener(TaskDetailTmallDetail activity) {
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
		CancelTaskCancelListener(TaskDetailTmallDetail activity) {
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
		private final TaskDetailTmallDetail activity;

		VerifyCodeListener(TaskDetailTmallDetail activity) {
			this.activity = activity;
		}

		@Override
		public void onInput(String code) {
			activity.showLoading("");
			activity.tradeController.taskTradeApplyCheck(code, activity.taskId, "");
		}
	}

	/**
	 * Opens the change of the installation time, starting from the task's current time.
	 */
	static class ChangeTimeListener implements View.OnClickListener {
		private final TaskDetailTmallDetail activity;

		ChangeTimeListener(TaskDetailTmallDetail activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity.context, ChageOrderTimeActivity.class);
			intent.putExtra("goods_id", activity.taskId);
			intent.putExtra("goods_name", String.valueOf(activity.taskEntity.startDate));
			activity.startActivity(intent);
		}
	}

	/**
	 * Opens the deposit payment; it comes back to this task when paid.
	 */
	static class DepositOkListener implements DialogInterface.OnClickListener {
		private final TaskDetailTmallDetail activity;

		DepositOkListener(TaskDetailTmallDetail activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			Intent intent = new Intent(activity.context, DepositActivity.class);
			intent.putExtra("task_type", "tb");
			activity.startActivity(intent);
		}
	}

	/**
	 * Pays no deposit now.
	 */
	static class DepositCancelListener implements DialogInterface.OnClickListener {
		DepositCancelListener(TaskDetailTmallDetail activity) {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	/**
	 * Links of the task page open inside the page's web view.
	 */
	static class TaskWebViewClient extends WebViewClient {
		TaskWebViewClient(TaskDetailTmallDetail activity) {
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	/**
	 * The task page's JavaScript alerts are shown as notices.
	 */
	static class TaskWebChromeClient extends WebChromeClient {
		private final TaskDetailTmallDetail activity;

		TaskWebChromeClient(TaskDetailTmallDetail activity) {
			this.activity = activity;
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			AlertDialogUtils.showMessage(activity.context, message);
			result.confirm();
			return true;
		}
	}
}
