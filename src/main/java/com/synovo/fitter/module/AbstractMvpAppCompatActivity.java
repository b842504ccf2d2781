/*
 * Base activity that wires a screen to its MVP presenter through a proxy, sets up a shared toolbar
 * and keeps the API token filled in. The proxy is created per instance from the runtime subclass
 * and follows the activity lifecycle: its state is restored in onCreate and saved in
 * onSaveInstanceState, it is resumed with this activity as the view, and it is destroyed in
 * onDestroy. A broadcast receiver registered in onCreate and unregistered in onDestroy opens
 * coupon, red-packet or reward dialogs. Those dialogs share their fields with the resume and hide
 * helpers, which close them again.
 */
package com.synovo.fitter.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.NetWork;
import com.synovo.fitter.http.UrlPath;
import com.synovo.fitter.module.dialog.CouponAnimDialog;
import com.synovo.fitter.module.dialog.RedPackageDialog;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.basemvp.factory.PresenterMvpFactory;
import com.synovo.publicmodel.basemvp.factory.PresenterMvpFactoryImpl;
import com.synovo.publicmodel.basemvp.presenter.BaseMvpPresenter;
import com.synovo.publicmodel.basemvp.proxy.BaseMvpProxy;
import com.synovo.publicmodel.basemvp.proxy.PresenterProxyInterface;
import com.synovo.publicmodel.basemvp.view.BaseMvpView;
import com.synovo.publicmodel.bean.TokenModel;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.CustomProgressDialog;
import com.synovo.publicmodel.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class AbstractMvpAppCompatActivity<V extends BaseMvpView, P extends BaseMvpPresenter<V>> extends AppCompatActivity implements
        PresenterProxyInterface<V, P> {
    private static final String TAG = AbstractMvpAppCompatActivity.class.getSimpleName();
    private static final String PRESENTER_SAVE_KEY = "presenter_save_key";
    /**
     * All presenter-related calls below delegate to this proxy, so it must exist before onCreate
     * runs.
     */
    private BaseMvpProxy<V, P> mProxy;
    public Context mContext;
    protected Toolbar mToolbar;
    /**
     * Holds only the most recent login request; each loginRequest call overwrites it.
     */
    private Call<TokenModel> call;
    protected ImageView mImgRight1, mImgRight2;
    protected TextView mTvRight, mTvTitle;
    private MyBroadcastReciver mBroadcastReciver;


    /**
     * The factory is built from getClass(), so the concrete subclass, not this base class, decides
     * which presenter is produced.
     */
    public AbstractMvpAppCompatActivity() {
        mProxy = new BaseMvpProxy(PresenterMvpFactoryImpl.createFactory(getClass()));//创建代理
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter state comes back from the nested bundle written in onSaveInstanceState; on a
        // first launch there is nothing to restore.
        if (savedInstanceState != null) {
            mProxy.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_SAVE_KEY));
        }
        mContext = this;
        mBroadcastReciver = new MyBroadcastReciver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.broadcast.coupon");
        // From API 33 the receiver is registered as not exported, so on those versions only
        // broadcasts sent from inside the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReciver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReciver, filter);
        }
    }

    /**
     * Only this int overload sets up the toolbar, and the layout must contain R.id.app_toolbar or
     * the lookups in onToolBarCreated throw a NullPointerException.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onToolBarCreated();
    }

    private void onToolBarCreated() {
        mToolbar = findViewById(R.id.app_toolbar);
        mTvTitle = mToolbar.findViewById(R.id.tv_title);
        mTvRight = mToolbar.findViewById(R.id.tv_right);
        mImgRight1 = mToolbar.findViewById(R.id.img_right);
        mImgRight2 = mToolbar.findViewById(R.id.img_right2);
        setSupportActionBar(mToolbar);
        // The title and logo slots of the action bar are turned off, so screens show their title
        // through mTvTitle instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
    }

    private CustomProgressDialog mDialog;

    /**
     * The message is applied only when the dialog is first created: a second call with a different
     * text still shows the first text. An empty or null msg falls back to the loading string
     * resource.
     */
    public void showLoadingDialog(String msg) {
        if (mDialog == null) {
            if (TextUtils.isEmpty(msg)) {
                msg = this.getResources().getString(R.string.loading);
            }
            mDialog = new CustomProgressDialog(this, R.style.CustomDialog);
            mDialog.setMsg(msg);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private CouponAnimDialog mCouponAnimDialog;

    public void hideAnimDialog() {
        if (mCouponAnimDialog != null && mCouponAnimDialog.isShowing()) {
            mCouponAnimDialog.dismiss();
        }
    }

    private CustomDialog mCustomDialog;

    public void hideCustomDialog() {
        if (mCustomDialog != null && mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
    }

    @Override

    public Resources getResources() { // 禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        // A fresh default Configuration resets values such as the font scale on every call, so
        // text keeps its default size whatever the system font setting is.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The in-memory token can be empty after the process is recreated; it is reloaded from
        // preferences before the presenter resumes.
        if (StringUtils.isStringEmpty(Config.getsToken())) {
            Config.setsToken(AppPreference.getToken(mContext));
        }
        // Any coupon or reward dialog still open from an earlier broadcast is closed when the
        // screen returns to the foreground.
        hideAnimDialog();
        hideCustomDialog();
        // Unchecked cast: each subclass is expected to implement V itself.
        mProxy.onResume((V) this);
    }


    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed first, while the activity window still exists. The
        // receiver is removed here to pair with its registration in onCreate.
        hideLoadingDialog();
        super.onDestroy();
        unregisterReceiver(mBroadcastReciver);
        mProxy.onDestroy();
    }


    /**
     * The signature covers only the code parameter, together with the app key, a timestamp and a
     * nonce that are also sent with the request. The call is enqueued asynchronously, and its
     * result arrives in the caller's callback.
     */
    public void loginRequest(String code, Callback<TokenModel> callback) {
        UrlPath service = NetWork.getAbkApi();
        String nowTime = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        String signs = CommonUtils.getSign(params, Config.AppKey, nowTime, nonce);
        call = service.useCodeLogin(code, signs, nowTime, nonce);
        call.enqueue(callback);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter state is nested under its own key so that it does not collide with the
        // activity's own saved entries.
        outState.putBundle(PRESENTER_SAVE_KEY, mProxy.onSaveInstanceState());
    }

    @Override
    public void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory) {
        mProxy.setPresenterFactory(presenterFactory);
    }

    @Override
    public PresenterMvpFactory<V, P> getPresenterFactory() {
        return mProxy.getPresenterFactory();
    }

    @Override
    public P getMvpPresenter() {
        return mProxy.getMvpPresenter();
    }

    /**
     * Inner class, so it reaches the activity's dialog fields and mContext directly; each type
     * opens at most one dialog of its kind at a time.
     */
    private class MyBroadcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing type extra reads as 0, which matches no branch and is ignored.
            int type = intent.getIntExtra("type", 0);

            if (type == 1) {
                if (mCouponAnimDialog != null && mCouponAnimDialog.isShowing())
                    return;
                mCouponAnimDialog = new CouponAnimDialog(mContext);
                mCouponAnimDialog.show();
            } else if (type == 2) {
                String data = intent.getStringExtra("data");
                try {
                    // The data extra must be JSON with a numeric cost and a string remark. A parse
                    // failure or a missing key is caught and logged, and no dialog is shown.
                    JSONObject mJSONObject = new JSONObject(data);

                    if (mRedPackageDialog != null && mRedPackageDialog.isShowing())
                        return;
                    mRedPackageDialog = new RedPackageDialog(mContext, mJSONObject.getDouble("cost"), mJSONObject.getString("remark"));
                    mRedPackageDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type == 3) {
                final String id = intent.getStringExtra("data");
                if (mCustomDialog != null && mCustomDialog.isShowing())
                    return;
                // The order detail screen opens only when the dialog reports a non-empty result;
                // the order id is taken from the broadcast's data extra.
                ChangeListener listener = new ChangeListener() {
                    @Override
                    public void refreshString(String content) {
                        if (!StringUtils.isStringEmpty(content)) {
                            Intent intent = new Intent(mContext, OrderDetailActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);

                        }
                    }
                };
                mCustomDialog = new CustomDialog(mContext, "悬赏提醒\n有订单可以申请赏金啦", "上传商家悬赏标准照片提交审核，审核通过即可获得赏金", "", "我要赏金", listener);
                mCustomDialog.show();
            }
        }
    }

    /**
     * Used by the receiver's type 2 branch; unlike the other dialogs, no hide helper closes it on
     * resume.
     */
    private RedPackageDialog mRedPackageDialog;
}
