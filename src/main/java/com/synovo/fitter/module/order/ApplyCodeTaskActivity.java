/*
 * Lets the user have a completion code sent for the order named by the "id" extra, and then submit
 * that code for acceptance. The two send actions, a pushed code and a phone call confirmed through
 * a dialog, share a 60-second limit kept as a timestamp in AppPreference. Result type 1013 stamps
 * that time and starts CountdownTask, which ticks on a worker thread and posts label and
 * enable-state updates to the main thread through handler. Submitting calls applyForYunMiPass when
 * taobaoType is 3 and applyForCode otherwise, and result 1012 closes the screen.
 */
package com.synovo.fitter.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.reward.ApplySuccessActivity;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.checkClick;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

/**
 * 申请完工码
 */
@CreatePresenter(OrderPresenter.class)
public class ApplyCodeTaskActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {
	@FieldView(R.id.edit_code)
	private EditText mEditTextCode;
	@FieldView(R.id.tv_get_code)
	private TextView mTextOrderCode;
	@FieldView(R.id.tv_get_tel_code)
	private TextView mTextTelCode;
	@FieldView(R.id.btn_confirm)
	private Button mBtn;
	@FieldView(R.id.text_state2)
	private TextView mTextState2;

	private String mOrderId = "";
	/**
	 * Seconds left in the countdown; the CountdownTask thread writes it, runnables posted to the
	 * main thread read it, and it goes back to 60 once a countdown completes.
	 */
	private int mTimerCount = 60;
	private boolean isInTiming = false; // 是否正在计时
	private Handler handler = new Handler();
	private Thread mCutThread;

	private ChangeListener mChangeListener;
	private int autoCode=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_task_code);
		ViewFind.bind(this);

		mTvTitle.setText("完工码验收");
		mOrderId = getIntent().getStringExtra("id");
		// The extras data to data6 set the flow: taobaoType 3 picks the alternate send and pass
		// calls, wantedFlag 1 leads to ApplySuccessActivity with wantedMoney and specification,
		// and autoCode 1 starts a countdown at once.
		taobaoType=getIntent().getIntExtra("data", 0);
        applyForYunMiCode=getIntent().getBooleanExtra("data2", false);
        wantedFlag=getIntent().getIntExtra("data3", 0);
        wantedMoney=getIntent().getFloatExtra("data4", 0);
		specification=getIntent().getStringExtra("data5");
		autoCode=getIntent().getIntExtra("data6", 0);

		if(taobaoType==3){
			mTextState2.setVisibility(View.GONE);
		}

		mTextOrderCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rejects the tap when the last recorded send is under 60000 ms old; a send
				// stamped 45000 ms ago gives 45000 < 60000, so only the toast is shown.
				long time = AppPreference.getCodeTime(mContext);
				long now = System.currentTimeMillis();
				if(now - time < 60 * 1000) {
					ToastUtils.toast(mContext, "完工码发送过于频繁,请60秒后重试!");
					return;
				}

				telCodeCount=1;
				if(taobaoType==3) {
					mTextState2.setVisibility(View.GONE);

					getMvpPresenter().sendYunMiCode(mOrderId);

				}else{
					getMvpPresenter().sendCode(mOrderId,1);
				}
			}
		});

		mTextTelCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!checkClick.isClickEvent())
					return;

				long time = AppPreference.getCodeTime(mContext);
				long now = System.currentTimeMillis();
				if(now - time < 60 * 1000) {
					ToastUtils.toast(mContext, "完工码获取过于频繁,请60秒后重试!");
					return;
				}

				// Only a non-empty string from the dialog callback requests the phone code, which
				// is sent as type 2; the push button uses type 1.
				mChangeListener = new ChangeListener() {
					@Override
					public void refreshString(String content) {
						if(!StringUtils.isStringEmpty(content)) {
							getMvpPresenter().sendCode(mOrderId,2);
						}
					}
				};

				// 弹出提示框
				new CustomDialog(ApplyCodeTaskActivity.this.mContext, "友情提示", "我们将以电话的方式告诉业主，订单完工码，请注意让业主接听！！！", "取消", "确定", mChangeListener).show();


			}
		});

		// This path shows the sent toast and starts the countdown without writing the
		// AppPreference send time, so only the disabled buttons hold off a resend.
		if(autoCode==1){
			ToastUtils.toast(mContext, "完工码发送成功");
			mCutThread = new Thread(new CountdownTask());
			mCutThread.start();
		}

		mBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(!checkClick.isClickEvent())
					return;

				String code = mEditTextCode.getText().toString();
				if (StringUtils.isStringEmpty(code)) {
					ToastUtils.toast(mContext, R.string.is_null);
					return;
				}

				if (taobaoType==3) {
                    getMvpPresenter().applyForYunMiPass(mOrderId, code);
				}else{
					getMvpPresenter().applyForCode(mOrderId, "", "", code, 0, "");
				}
			}
		});
	}

	/**
	 * A count of 0 restores the push label; any other count fills the vefity_code_timer format
	 * with the remaining seconds, for example 42.
	 */
	private void setVerifyCodeTime(int timerCount) {
		String code = "";
		if(timerCount == 0) {
			code = "推送完工码给业主";
		} else {
			code = String.format(getString(R.string.vefity_code_timer), timerCount);
		}
		mTextOrderCode.setText(code);
	}

	@Override
	public void requestLoading() {
		showLoadingDialog("");
	}

	@Override
	public void resultSuccess(Object data,int type) {
		hideLoadingDialog();

		switch (type) {

			case 1012:
				if(wantedFlag==1){
					Intent intent=new Intent(mContext, ApplySuccessActivity.class);
					intent.putExtra("id",mOrderId);
					intent.putExtra("data",wantedMoney);
					intent.putExtra("data2",specification);
					startActivity(intent);
					finish();
				}else {
					ToastUtils.toast(mContext, "验收成功!");
					finish();
				}
				break;
			case 1013:
				applyForYunMiCode=false;
				// This timestamp is what the 60-second checks in both click handlers compare
				// against.
				AppPreference.setCodeTime(mContext, System.currentTimeMillis());
				mCutThread = new Thread(new CountdownTask());
				mCutThread.start();
				break;
		}

	}

	@Override
	public void resultFailure(String error, String errorCode,int type) {
		hideLoadingDialog();
		ToastUtils.toast(mContext, error);
		ErrorUtils.errorCode(this, errorCode);
	}

	@Override
	protected void onDestroy() {
		// Interrupting wakes CountdownTask from its sleep so that it returns, and clearing the
		// handler drops label updates that are still pending.
		if (mCutThread != null) {
			mCutThread.interrupt();
		}
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();

		return super.onSupportNavigateUp();
	}

	class CountdownTask implements Runnable {
		@Override
		public void run() {
			// Each pass decrements the count, posts a UI update and sleeps one second, so starting
			// from 60 the label runs from 59 down to 0 over about 60 seconds; the posted runnable
			// reads mTimerCount when it runs, not when it was posted.
			while (mTimerCount > 0) {
				--mTimerCount;
				handler.post(new Runnable() {
					@Override
					public void run() {
						isInTiming = true;
						mTextOrderCode.setEnabled(!isInTiming);
						mTextTelCode.setEnabled(!isInTiming);
						setVerifyCodeTime(mTimerCount);
					}
				});
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
					// An interrupt ends the task here, which skips both the re-enable post and the
					// reset of mTimerCount to 60.
					return;
				}
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					isInTiming = false;
					mTextOrderCode.setEnabled(!isInTiming);
					mTextTelCode.setEnabled(!isInTiming);

				}
			});
			mTimerCount = 60;
		}
	}

	/**
	 * 3 selects sendYunMiCode and applyForYunMiPass and keeps mTextState2 hidden.
	 */
	private int taobaoType;
	int telCodeCount = 0;
	boolean applyForYunMiCode=false;
	private int wantedFlag;
	private float wantedMoney;
	private String specification;
}
