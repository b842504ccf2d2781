/*
 * Shows and edits the worker's account details: name, QQ, bank cards, other contact, certificates,
 * avatar, and WeChat and Alipay bindings. Each onResume starts a chain of presenter requests:
 * worker detail (1001) triggers the other-people list (1003), which triggers the open-client query
 * (1006). That query fills the WeChat and Alipay state that onClick uses to choose between binding
 * and unbinding. Binding arrives by three routes: WeChat OAuth finishes through an in-app
 * broadcast, Alipay auth runs on a worker thread and returns through the Handler, and the
 * presenter reports result 1009. All three end in bindOpenClient, and resultSuccess codes 1007 and
 * 1008 refresh the bindings afterwards.
 */
package com.synovo.fitter.module.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.OtherPeopleModel;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.ShowPictureListActivity;
import com.synovo.fitter.module.personal.bank.BankEditActivity;
import com.synovo.fitter.module.personal.bank.BankListActivity;
import com.synovo.fitter.utils.AbkUtils;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.adapter.GridPictureAdapter;
import com.synovo.publicmodel.alipay.AuthResult;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.OpenClientModel;
import com.synovo.publicmodel.bean.PayInfoModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.checkClick;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.alipay.sdk.app.AuthTask;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@CreatePresenter(PersonalPresenter.class)
public class AccountActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView, View.OnClickListener {
    private static String TAG = "AccountActivity";
    @FieldView(R.id.tv_name)
    private TextView mTvName;
    @FieldView(R.id.tv_qq)
    private TextView mTvQQ;
    @FieldView(R.id.tv_wechat)
    private TextView mTvWechat;
    @FieldView(R.id.tv_alipay)
    private TextView mTvAlipay;
    @FieldView(R.id.tv_other)
    private TextView mTvOther;
    @FieldView(R.id.tv_bank)
    private TextView mTvBank;
    @FieldView(R.id.grid_view)
    private GridView mGridView;
    @FieldView(R.id.layout_home)
    private LinearLayout mLayoutHome;
    @FieldView(R.id.layout_picture)
    private LinearLayout mLayoutPicture;
    @FieldView(R.id.layout_wechat)
    private LinearLayout mLayoutWeChat;
    @FieldView(R.id.layout_qq)
    private LinearLayout mLayoutQQ;
    @FieldView(R.id.layout_alipay)
    private LinearLayout mLayoutAlipay;
    @FieldView(R.id.layout_other)
    private LinearLayout mLayoutOther;
    @FieldView(R.id.layout_bank)
    private LinearLayout mLayoutBank;
    @FieldView(R.id.img_head)
    private SimpleDraweeView mImgHead;
    @FieldView(R.id.ic_mine_real)
    private ImageView mImgTag;
    /**
     * Shared by every navigation branch in onClick. Each branch assigns a fresh Intent before
     * starting it.
     */
    private Intent mIntent;
    private ChangeListener mChangeListener;
    private IWXAPI mIwxapi;
    /**
     * Both fields hold the bound open id, not the display nick. Empty or null means unbound, and
     * that sends onClick into the bind flow instead of the unbind dialog.
     */
    private String alipayNick;
    private String wechatNick;
    /**
     * Filled from the first entry of the 1003 result. They stay null when that list is empty and
     * are passed as extras anyway.
     */
    private Long mOtherId;
    private String mOtherName, mOtherPhone;
    private GridPictureAdapter pictureAdapter;
    private MyBroadcastReciver mBroadcastReciver;
    /**
     * Null until the first 1001 result arrives. The QQ and bank clicks do nothing until then.
     */
    private WorkerModel.WorkerBean mWorkerBean;
    /**
     * Receives the Alipay authV2 result map from the auth thread as message what == 1 and handles
     * it on this Handler's thread. Other message codes are ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                // resultStatus 为“9000”且 result_code 为“200”代表授权成功
                if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    ToastUtils.toast(mContext, "授权成功");
                    // The presenter's reply to this login request comes back through
                    // resultSuccess.
                    getMvpPresenter().alipayLoginReq(authResult.getUserId(), authResult.getAlipayOpenId(), authResult.getAuthCode());

                } else {
                    // 授权失败
                    ToastUtils.toast(mContext, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ViewFind.bind(this);
        mTvTitle.setText("个人信息");
        // Registered here so isWXAppInstalled and sendReq in onClick can use it.
        mIwxapi = WXAPIFactory.createWXAPI(this, Config.weChatId, true);
        mIwxapi.registerApp(Config.weChatId);
        mLayoutHome.setOnClickListener(this);
        mLayoutWeChat.setOnClickListener(this);
        mLayoutAlipay.setOnClickListener(this);
        mLayoutQQ.setOnClickListener(this);
        mLayoutBank.setOnClickListener(this);
        mLayoutOther.setOnClickListener(this);
        // Listens on the in-app action that delivers the WeChat bind result. It is unregistered in
        // onDestroy.
        mBroadcastReciver = new MyBroadcastReciver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.broadcast.action");
        // The receiver is not exported (before TIRAMISU, through the app's signature permission),
        // so only broadcasts from inside this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReciver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReciver, filter, getPackageName() + ".permission.RECEIVER_NOT_EXPORTED", null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so changes made in the QQ, bank or other-contact
        // screens show up after navigating back.
        getMvpPresenter().workerDetailReq();
    }

    @Override
    public void onClick(View v) {
        // The click is dropped whenever checkClick.isClickEvent() returns false.
        if (!checkClick.isClickEvent()) {
            return;
        }
        switch (v.getId()) {
            case R.id.layout_home:
                mIntent = new Intent(mContext, AccountHomeActivity.class);
                startActivity(mIntent);
                break;
            case R.id.layout_wechat:
                // No WeChat open id means unbound, so a tap starts OAuth. Otherwise it asks for
                // confirmation to unbind.
                if (StringUtils.isStringEmpty(wechatNick)) {
                    boolean isWXAppItstalled = mIwxapi.isWXAppInstalled();
                    if (!isWXAppItstalled) {
                        ToastUtils.toast(mContext, R.string.wechat_not_install);
                        return;
                    }
                    // Requests user-info scope from the WeChat app. The outcome returns outside
                    // this class and reaches MyBroadcastReciver as a broadcast.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    mIwxapi.sendReq(req);
                } else {
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String string) {
                            // The dialog's listener gets a non-empty string only for the
                            // confirming choice. Then the WeChat binding is removed, and the 1007
                            // result refreshes the screen.
                            if (!StringUtils.isStringEmpty(string)) {
                                getMvpPresenter().removeBind(AbkEnums.PayTypeEnum.WECHAT_PAY.getValue());
                            }
                        }
                    };
                    new CustomDialog(mContext, "你确定对微信进行解绑？", "解绑后可重新绑定", "取消", "确定", mChangeListener).show();
                }
                break;
            case R.id.layout_alipay:
                if (StringUtils.isStringEmpty(alipayNick)) {
                    // Fetches the signed auth string from the server first, and the loading dialog
                    // covers that request. Both onResponse and onFailure hide it.
                    showLoadingDialog("");
                    AbkUtils.alipayLoginRequest(new Callback<PayInfoModel>() {
                        @Override
                        public void onResponse(Call<PayInfoModel> call, Response<PayInfoModel> response) {
                            hideLoadingDialog();
                            // A missing body or context counts as a network error.
                            if (response.body() != null && response.body().getContext() != null) {
                                Log.d(TAG, response.toString() + "\n" + response.body());
                                // A response that is not a success code ends silently; no auth is
                                // started and no message is shown.
                                if (response.body().getCode().equals(Config.SuccessCode)) {
                                    final String orderInfo = response.body().getContext().data;
                                    Runnable authRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // AuthTask.authV2 blocks until the Alipay flow
                                            // finishes, so it runs on a new thread and hands its
                                            // result map to the Handler as what == 1.
                                            AuthTask authTask = new AuthTask(AccountActivity.this);
                                            Map<String, String> result = authTask.authV2(orderInfo, true);
                                            //发送sdk的结果
                                            Message msg = new Message();
                                            msg.what = 1;
                                            msg.obj = result;
                                            handler.sendMessage(msg);

                                        }
                                    };
                                    Thread authThread = new Thread(authRunnable);
                                    authThread.start();
                                }
                            } else {
                                ToastUtils.toast(mContext, R.string.network_disable);
                            }
                        }

                        @Override
                        public void onFailure(Call<PayInfoModel> call, Throwable t) {
                            hideLoadingDialog();
                            ToastUtils.toast(mContext, R.string.network_disable);
                        }
                    });
                } else {
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String string) {
                            if (!StringUtils.isStringEmpty(string)) {
                                getMvpPresenter().removeBind(AbkEnums.PayTypeEnum.ALI_PAY.getValue());
                            }
                        }
                    };
                    new CustomDialog(mContext, "你确定对支付宝进行解绑？", "解绑后可重新绑定", "取消", "确定", mChangeListener).show();
                }
                break;
            case R.id.layout_qq:
                // Ignored until worker details have loaded, because the current QQ account comes
                // from mWorkerBean.
                if (mWorkerBean == null) {
                    break;
                }
                mIntent = new Intent(mContext, BindQQActivity.class);
                mIntent.putExtra("data", mWorkerBean.getQqAccount());
                startActivity(mIntent);
                break;
            case R.id.layout_bank:
                if (mWorkerBean == null) {
                    break;
                }
                // A worker with at least one bank card goes to the list, and one with none goes
                // straight to the add-card editor. Both receive the real name as "data".
                if (mWorkerBean.getBankCount() > 0) {
                    mIntent = new Intent(mContext, BankListActivity.class);
                } else {
                    mIntent = new Intent(mContext, BankEditActivity.class);
                }
                mIntent.putExtra("data", mWorkerBean.getRealName());
                startActivity(mIntent);
                break;
            case R.id.layout_other:
                // Passes the first other contact from the 1003 result. The extras are null if that
                // list was empty.
                mIntent = new Intent(mContext, OtherPeopleActivity.class);
                mIntent.putExtra("id", mOtherId);
                mIntent.putExtra("data", mOtherName);
                mIntent.putExtra("data2", mOtherPhone);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object result, int i) {
        hideLoadingDialog();
        switch (i) {
            case 1001:
                // Queued before the null check, so the rest of the chain runs even when this
                // screen is about to finish.
                getMvpPresenter().getOtherPeopleList();
                WorkerModel workerModel = (WorkerModel) result;
                if (workerModel.getContext() == null) {
                    ToastUtils.toast(mContext, "信息获取失败");
                    finish();
                    return;
                }
                mWorkerBean = workerModel.getContext();
                mTvName.setText(mWorkerBean.getRealName());
                if (!StringUtils.isStringEmpty(mWorkerBean.getQqAccount())) {
                    mTvQQ.setText(mWorkerBean.getQqAccount());
                }
                if (mWorkerBean.isRealNameAuthentication()) {
                    mImgTag.setImageResource(R.mipmap.ic_mine_real);
                } else {
                    mImgTag.setImageResource(R.mipmap.ic_mine_real_gray);
                }
                if (mWorkerBean.getBankCount() > 0) {
                    mTvBank.setText("已绑定");
                } else {
                    mTvBank.setText("未绑定");
                }
                if (!StringUtils.isStringEmpty(mWorkerBean.getUserCertificate())) {
                    // Splitting on commas and skipping empty parts cleans the list. "a.jpg,,b.jpg"
                    // becomes [a.jpg, b.jpg].
                    String[] strings = mWorkerBean.getUserCertificate().split(",");
                    final ArrayList<String> mInfoList = new ArrayList<>();
                    for (int j = 0; j < strings.length; j++) {
                        if (!TextUtils.isEmpty(strings[j])) {
                            mInfoList.add(strings[j]);
                        }
                    }
                    // The grid is only set when certificates exist. Tapping any item opens the
                    // whole list, not just the tapped picture.
                    pictureAdapter = new GridPictureAdapter(mContext, mInfoList, true);
                    pictureAdapter.setOnItemButtonClickLitener(new GridPictureAdapter.OnItemButtonClickListener() {
                        @Override
                        public void onClick(String uri) {
                            Intent intent = new Intent(mContext, ShowPictureListActivity.class);
                            intent.putExtra("data", mInfoList);
                            mContext.startActivity(intent);
                        }
                    });
                    mGridView.setAdapter(pictureAdapter);
                }
                // The avatar row is hidden when there is no worker picture.
                if (StringUtils.isStringEmpty(mWorkerBean.getWorkerPicture())) {
                    mLayoutPicture.setVisibility(View.GONE);
                } else {
                    ImageRequest imageRequest;
                    // Decodes the avatar at most 300×300 to limit memory.
                    imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mWorkerBean.getWorkerPicture()))
                            .setResizeOptions(new ResizeOptions(300, 300))
                            .build();
                    // Passing the old controller lets Fresco reuse it when the avatar is set again
                    // on a later onResume.
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setOldController(mImgHead.getController())
                            .setImageRequest(imageRequest)
                            .build();
                    mImgHead.setController(controller);
                }
                break;
            case 1006:
                OpenClientModel openClientModel = (OpenClientModel) result;
                if (openClientModel.getContext() == null || openClientModel.getContext().size() == 0) {
                    return;
                }
                // Every entry is scanned. Its open type picks WeChat or Alipay; the open id is
                // stored for the bind check and the nick is shown. Other types are ignored.
                for (int j = 0; j < openClientModel.getContext().size(); j++) {
                    if (openClientModel.getContext().get(j).getOpenType() == AbkEnums.PayTypeEnum.WECHAT_PAY.getValue()) {
                        wechatNick = openClientModel.getContext().get(j).getOpenId();
                        mTvWechat.setText(openClientModel.getContext().get(j).getNick());
                    } else if (openClientModel.getContext().get(j).getOpenType() == AbkEnums.PayTypeEnum.ALI_PAY.getValue()) {
                        alipayNick = openClientModel.getContext().get(j).getOpenId();
                        mTvAlipay.setText(openClientModel.getContext().get(j).getNick());
                    }
                }
                break;
            case 1007:
                ToastUtils.toast(mContext, R.string.success);
                // Both bindings are cleared locally, whichever one was removed, and the follow-up
                // query restores the one still bound.
                wechatNick = "";
                alipayNick = "";
                mTvWechat.setText("未绑定");
                mTvAlipay.setText("未绑定");
                getMvpPresenter().queryOpenClientAll();
                break;
            case 1008:
                // A bind succeeded, so the bindings are queried again to show the new nick.
                ToastUtils.toast(mContext, R.string.success);
                getMvpPresenter().queryOpenClientAll();
                break;
            case 1003:
                // Queued before the empty-list check, so the binding query runs even when there is
                // no other contact.
                getMvpPresenter().queryOpenClientAll();
                OtherPeopleModel otherPeopleModel = (OtherPeopleModel) result;
                if (otherPeopleModel == null || otherPeopleModel.getContext() == null || otherPeopleModel.getContext().size() == 0) {
                    return;
                }
                mOtherId = otherPeopleModel.getContext().get(0).getId();
                mOtherName = otherPeopleModel.getContext().get(0).getName();
                mOtherPhone = otherPeopleModel.getContext().get(0).getPhone();
                mTvOther.setText(mOtherName + " " + mOtherPhone);
                break;
            case 1009:
                // Produced by the Alipay login request. A missing openClientId closes the screen;
                // otherwise the binding is created, and code 1008 confirms it.
                WorkerModel workerModel1 = (WorkerModel) result;
                if (workerModel1.getContext() == null || workerModel1.getContext().getOpenClientId() == null) {
                    ToastUtils.toast(mContext, "绑定失败!");
                    finish();
                    return;
                }
                getMvpPresenter().bindOpenClient(workerModel1.getContext().getOpenClientId());
                break;
            default:
                break;
        }
    }

    @Override
    public void resultFailure(String s, String s1, int i) {
        // Every failure shows the presenter's first message, whatever the request code.
        hideLoadingDialog();
        ToastUtils.toast(mContext, s);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(mBroadcastReciver);
    }

    /**
     * Handles the WeChat OAuth result broadcast. The "data" extra must be a serialized WorkerBean
     * carrying an openClientId, which is then bound through the presenter.
     */
    private class MyBroadcastReciver extends BroadcastReceiver {
        public MyBroadcastReciver() {
        }

        @Override
        public void onReceive(Context context, Intent intent1) {
            WorkerModel.WorkerBean bean = (WorkerModel.WorkerBean) intent1.getSerializableExtra("data");
            // Unlike code 1009, a failed bind here only shows a toast and keeps the screen open.
            if (bean == null || bean.getOpenClientId() == null) {
                ToastUtils.toast(mContext, "绑定失败!");
                return;
            }
            getMvpPresenter().bindOpenClient(bean.getOpenClientId());
        }
    }
}
