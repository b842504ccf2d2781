/*
 * Settings screen that shows and toggles the worker's start/stop-work status and the push-voice
 * preference, and opens help, about, rules, privacy, push, account-closing and agreement pages. On
 * every resume it asks the presenter for the worker detail, and the response with request code
 * 1001 redraws the status switch, the labels and which rows are visible. Turning the switch on
 * sends the start-work request at once, while turning it off opens SetingWorkerStateActivity,
 * whose result is picked up by the next resume. Logout goes through a confirm dialog and clears
 * the customer-service chat SDK before the logout request. The logout response then clears the
 * stored token and opens the login screen.
 */
package com.synovo.fitter.module.personal;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.udesk.voice.AudioRecordButton;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.login.LoginActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.ICore;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import udesk.core.utils.UdeskUtils;

@CreatePresenter(PersonalPresenter.class)
public class SettingActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView, View.OnClickListener {
    private static final String TAG = "SettingActivity";
    ChangeListener mChangeListener ;
    @FieldView(R.id.btn_commit)
    private Button mBtn;
    @FieldView(R.id.tv_about)
    private TextView mTvAbout;
    @FieldView(R.id.layout_worker_state)
    private LinearLayout mLayoutState;
    @FieldView(R.id.switch_worker)
    private Switch mSwitch;
    @FieldView(R.id.tv_worker_state)
    private TextView mTvWorkerState;
    @FieldView(R.id.tv_worker_remark)
    private TextView mTvWorkerRemark;
    @FieldView(R.id.tv_worker_time)
    private TextView mTvWorkerTime;
    @FieldView(R.id.tv_push)
    private TextView mTvPush;
    @FieldView(R.id.switch_push)
    private Switch mSwitchPush;
    @FieldView(R.id.tv_account_off)
    private TextView mTvAccountOff;
    @FieldView(R.id.udesk_audio_btn)
    private AudioRecordButton mBtnAudio;
    @FieldView(R.id.tv_bao)
    private TextView mTvBao;
    @FieldView(R.id.tv_low)
    private TextView mTvLow;
    @FieldView(R.id.tv_private)
    private TextView tvPrivate;
    @FieldView(R.id.tv_suggest)
    private TextView mTvSuggest;
    private Intent mIntent;
    int workerState;
    IWXAPI api;
    /**
     * Half the status bar height reported by CommonUtils. It is passed as navHeight to the
     * protection page.
     */
    int mBarHeight;
    /**
     * Filled from the worker detail response. The agreement row is visible only while this is
     * non-empty, and its click appends this value to the viewer address.
     */
    private String jumpOrderAgreementUrl;
    @FieldView(R.id.tv_signProtocol)
    private TextView mTvSignProtocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ViewFind.bind(this);
        mBtn.setOnClickListener(this);
        mTvSuggest.setOnClickListener(this);
        mTvLow.setOnClickListener(this);
        tvPrivate.setOnClickListener(this);
        mTvAbout.setOnClickListener(this);
        mTvPush.setOnClickListener(this);
        mTvBao.setOnClickListener(this);

        mTvAccountOff.setOnClickListener(this);
        mTvSignProtocol.setOnClickListener(this);
        mTvTitle.setText("设置");
        workerState = AppPreference.getWorkerState(mContext);
        mBarHeight = CommonUtils.getStatusBarHeight(mContext) / 2;
        // This is a click listener, not a checked-change listener, so the setChecked calls in
        // resultSuccess redraw the switch without sending a request.
        mSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already holds the new state when the click arrives. Turning on updates
                // the labels at once, without waiting for the response. Turning off leaves the
                // switch unchecked while the stop screen is open, and the detail request in
                // onResume then sets it from the server value.
                if (mSwitch.isChecked()) {
                    getMvpPresenter().editStartWorkStatus(AbkEnums.WorkerStateTypeEnum.WORKER.getValue());
                    mTvWorkerState.setText("开工中");
                    mTvWorkerRemark.setText("您当前处于开工中状态，可正常接单");
                } else {
                    mIntent = new Intent(mContext, SetingWorkerStateActivity.class);
                    startActivity(mIntent);
                }
            }
        });

        // The saved value is set before the listener is attached, so restoring it does not write
        // it back.
        mSwitchPush.setChecked(AppPreference.isPushVoice(mContext));
        mSwitchPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreference.setPushVoice(mContext, isChecked);
            }
        });
        api = WXAPIFactory.createWXAPI(mContext, Config.weChatId);

        // The recorder writes into a directory that UdeskUtils resolves for the given name. The
        // callbacks only log the file path, the duration and errors.
        mBtnAudio.init(UdeskUtils.getDirectoryPath(getApplicationContext(), "aduio"));
        mBtnAudio.setRecordingListener(new AudioRecordButton.OnRecordingListener() {
            @Override
            public void recordStart() {

            }

            @Override
            public void recordFinish(String filePath, long time) {
                Log.d("111111", filePath);
                Log.d("222", time + "");
            }

            @Override
            public void recordError(String error) {
                Log.d("111111", error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again after returning from any child screen, such as the
        // stop-work screen. That way the switch and status text follow the server after a change
        // made there.
        getMvpPresenter().workerDetailReq();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // A new listener is built on each logout click. The callback ignores an empty
                // string; any non-empty one ends all customer-service chats, clears that SDK's
                // user info, and only then sends the logout request.
                mChangeListener=new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        if (StringUtils.isStringEmpty(string)) {
                        } else {

                            ICore iCore = EChatSDK.getInstance();
                            //清除客服SDK所有数据
                            iCore.closeAllChats(new ICore.StatusCallback() {
                                @Override
                                public void onStatus(boolean statusCheck, String s) {
                                    Log.i(TAG, "onStatus: " + s);
                                }
                            });
                            iCore.clearUserInfo();

                            // The response arrives in resultSuccess under request code 1004, which
                            // clears the token and opens login.
                            getMvpPresenter().logoutReq();
                        }
                    }
                };
                new CustomDialog(mContext, "是否确定退出登录？",
                        "", getResources().getString(R.string.cancel), getResources().getString(R.string.affirm), mChangeListener).show();

                break;
            case R.id.tv_suggest://帮助
                mIntent = new Intent(mContext, SuggestActivity.class);
                startActivity(mIntent);
                break;


            case R.id.tv_about:
                mIntent = new Intent(mContext, AboutActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_bao:
                mIntent = new Intent(mContext, WebViewActivity.class);
                try {
                    // The token is URL-encoded as UTF-8 so that characters such as & or = in it
                    // cannot break the query, and navHeight follows it. If encoding throws, the
                    // stack trace is printed and the page opens without a data extra.
                    mIntent.putExtra("data", Config.protectionPage + URLEncoder.encode(Config.getsToken(), "utf-8") + "&navHeight=" + mBarHeight);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                startActivity(mIntent);
                break;
            case R.id.tv_low:
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("data", Config.abkRuleH5);
                startActivity(mIntent);
                break;
            case R.id.tv_private:
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("data", "https://h5.vendor.example/html/newPrivacyPolicy");
                startActivity(mIntent);

                break;
            case R.id.tv_push:
                mIntent = new Intent(mContext, PushSetActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_account_off:
                mIntent = new Intent(mContext, AccountOffRemindActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_signProtocol://签订协议
                mIntent = new Intent(mContext, WebViewActivity.class);
                // jumpOrderAgreementUrl comes from the last worker detail response. The row is
                // hidden while that value is empty.
                mIntent.putExtra("data", "https://pdf.vendor.example/?file=" + jumpOrderAgreementUrl);
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object t, int requestCode) {
        hideLoadingDialog();
        switch (requestCode) {

            case 1013:
                // The stored state follows the switch as it stands after the click: checked stores
                // WORKER, unchecked stores WORKER_STOP. The period label is hidden in both cases.
                mTvWorkerTime.setVisibility(View.GONE);
                if (mSwitch.isChecked()) {

                    AppPreference.setWorkState(mContext, AbkEnums.WorkerStateTypeEnum.WORKER.getValue());
                } else {
                    AppPreference.setWorkState(mContext, AbkEnums.WorkerStateTypeEnum.WORKER_STOP.getValue());
                }

                break;
            case 1004:
                // Clearing the token and finishing leaves the login screen as the visible one.
                AppPreference.setToken(mContext, "");
                mIntent = new Intent(mContext, LoginActivity.class);
                startActivity(mIntent);
                finish();
                break;
            case 1001:
                // The cast relies on the presenter delivering a WorkerModel for this request code.
                WorkerModel workerModel = (WorkerModel) t;
                // Workers of the HQ_FULL_TIME, SERVER_FULL_TIME and QUANYOU types don't get the
                // status row; every other type sees it.
                if (workerModel.getContext().getWorkerType() == AbkEnums.WorkerTypeEnum.HQ_FULL_TIME.getValue() ||
                        workerModel.getContext().getWorkerType() == AbkEnums.WorkerTypeEnum.SERVER_FULL_TIME.getValue() ||
                        workerModel.getContext().getWorkerType() == AbkEnums.WorkerTypeEnum.QUANYOU.getValue()
                ) {
                    mLayoutState.setVisibility(View.GONE);
                }else {
                    mLayoutState.setVisibility(View.VISIBLE);
                }
                if (workerModel.getContext().isShowAccidentInsurancePopup()) {
                    mTvBao.setVisibility(View.VISIBLE);
                } else {
                    mTvBao.setVisibility(View.VISIBLE);
                }
                jumpOrderAgreementUrl = workerModel.getContext().getJumpOrderAgreementUrl();
                if (StringUtils.isStringEmpty(jumpOrderAgreementUrl)){
                    mTvSignProtocol.setVisibility(View.GONE);
                }else {
                    mTvSignProtocol.setVisibility(View.VISIBLE);
                }
                // Any status other than WORKER is drawn as stopped, with the period shown as
                // "start ~ end" from the two response dates.
                if (workerModel.getContext().getStartWorkStatus() == AbkEnums.WorkerStateTypeEnum.WORKER.getValue()) {
                    mSwitch.setChecked(true);
                    mTvWorkerState.setText("开工中");
                    mTvWorkerRemark.setText("您当前处于开工中状态，可正常接单");
                    mTvWorkerTime.setVisibility(View.GONE);
                } else {//worker_stop
                    mSwitch.setChecked(false);
                    mTvWorkerState.setText("已停工");
                    mTvWorkerRemark.setText("您当前处于停工状态，不能接单");
                    mTvWorkerTime.setVisibility(View.VISIBLE);
                    mTvWorkerTime.setText(String.format("停工时间:%s ~ %s",
                            workerModel.getContext().getStartStopWorkDate(), workerModel.getContext().getEndStopWorkDate()

                    ));
                }
                break;

        }
    }

    @Override
    public void resultFailure(String errorMsg, String code, int requestCode) {
        // Any failure shows the server message, hands the code to ErrorUtils and closes the
        // settings screen.
        hideLoadingDialog();
        ToastUtils.toast(mContext, errorMsg);
        ErrorUtils.errorCode(this, code);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    private boolean isMMasterInstalled() {
        try {
            mContext.getPackageManager().getPackageInfo(
                    "com.tmall.mmaster", PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 9999) {
            Log.d("ResultToPartner:", data.getStringExtra("ResultToPartner"));
        }
    }

}
