package com.synovo.fitter.module.order;

import android.util.Log;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.presenter.BaseMvpPresenter;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.OrderReservationModel;
import com.synovo.publicmodel.bean.OrderServiceCostModel;
import com.synovo.publicmodel.bean.TagsModel;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单界面中p层
 */
public class OrderPresenter extends BaseMvpPresenter<MainView> {

    private static final String TAG;
    /**
     * Each public method below follows one pattern. It shows loading, sends one request through
     * this model, then reports resultSuccess or resultFailure to the view along with a number that
     * identifies the request. The view is fetched again inside every callback because it may have
     * been detached while the call was in flight. When it is gone, the result is dropped silently.
     */
    private final OrderMode mRequestMode = new OrderMode();

    /**
     * 预约失败
     *
     * @param params 参数
     */
    public void reservationTimeFail(Map<String, String> params) {
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.reservationFail(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    // A non-200 status is reported with Config.FailServiceCode instead of this
                    // request's number, so the view cannot tell which request failed from the
                    // number alone. The status is appended to the message, for example
                    // FailMessage2 followed by "500".
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    // Success is decided by the business code inside the body, not by the HTTP
                    // status. A 200 carrying any other code becomes a failure that passes on the
                    // server's own message and code.
                    if (errorCode.equals(Config.SuccessCode)) {
                        // 10091 marks this request in the success path and in both failure paths
                        // below. Change all three together and keep them in step with the number
                        // the view checks.
                        getMvpView().resultSuccess(response.body(), 10091);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10091);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    // Reached when no usable response arrives, such as a network error or a body
                    // that cannot be converted. The throwable is neither logged nor passed on; the
                    // view only gets the generic message.
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10091);
                }
            }
        });
    }

    /**
     * 预约时间查询
     *
     * @param orderNo 订单编号
     */
    public void reservationTimeList(String orderNo) {
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.reservationList(orderNo, new Callback<OrderReservationModel>() {
            @Override
            public void onResponse(Call<OrderReservationModel> call, Response<OrderReservationModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    if (errorCode.equals(Config.SuccessCode)) {
                        // 1010 marks the reservation time list in every path of this method.
                        getMvpView().resultSuccess(response.body(), 1010);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1010);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderReservationModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1010);
                }
            }
        });
    }

    /**
     * 查询订单费用
     *
     * @param orderNo 订单编号
     */
    public void getOrderCosts(String orderNo) {
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.getCostRequest(orderNo, new Callback<OrderServiceCostModel>() {
            @Override
            public void onResponse(Call<OrderServiceCostModel> call, Response<OrderServiceCostModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    if (errorCode.equals(Config.SuccessCode)) {
                        // 1008 marks the order cost query in every path of this method.
                        getMvpView().resultSuccess(response.body(), 1008);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1008);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderServiceCostModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1008);
                }
            }
        });
    }

    /**
     * 查询标签字典
     *
     * @param code 编号
     */
    public void getOrderTags(String code) {
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.findByCode(code, new Callback<TagsModel>() {
            @Override
            public void onResponse(Call<TagsModel> call, Response<TagsModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    if (errorCode.equals(Config.SuccessCode)) {
                        // 1011 is shared with listDefRsvReason, and both results arrive as
                        // TagsModel. The view therefore cannot tell the tag dictionary from the
                        // default reasons by number or by type.
                        getMvpView().resultSuccess(response.body(), 1011);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1011);
                    }
                }
            }

            @Override
            public void onFailure(Call<TagsModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1011);
                }
            }
        });
    }

    /**
     * 查询默认预约原因
     */
    public void listDefRsvReason() {
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.listDefRsvReason(new Callback<TagsModel>() {
            @Override
            public void onResponse(Call<TagsModel> call, Response<TagsModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    if (errorCode.equals(Config.SuccessCode)) {
                        // Same number and body type as getOrderTags.
                        getMvpView().resultSuccess(response.body(), 1011);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1011);
                    }
                }
            }

            @Override
            public void onFailure(Call<TagsModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1011);
                }
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param phone 手机号
     * @param type  类型
     */
    public void sendCode(String phone, int type) {
        if (getMvpView() != null) getMvpView().requestLoading();

        mRequestMode.sendCode(phone, type, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    if (errorCode.equals(Config.SuccessCode)) {
                        // 1013 is shared by every code-sending method in this class, so the view
                        // treats all of their results alike.
                        getMvpView().resultSuccess(response.body(), 1013);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1013);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1013);
                }
            }
        });
    }

    /**
     * 淘宝:获取验证码
     *
     * @param phone 手机号
     */
    public void sendTaobaoCode(String phone) {
        if (getMvpView() != null) getMvpView().requestLoading();

        mRequestMode.sendTaobaoCode(phone, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    // Unlike most methods here, this checks the body instead of the status.
                    // Retrofit leaves the body null for non-2xx responses, so a failed status
                    // still ends here with its code in the message, while any 2xx with a body goes
                    // on.
                    if (response.body() == null) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    // Success is read from isSuccess() on the body rather than by comparing
                    // getCode() with Config.SuccessCode.
                    if (response.body().isSuccess()) {   //  成功
                        getMvpView().resultSuccess(response.body(), 1013);
                    } else {    //  失败
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1013);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1013);
                }
            }
        });
    }

    /**
     * 校验验证码
     *
     * @param phone 手机号
     * @param code  验证码
     */
    public void verifyIdentifyCode(String phone, String code) {
        if (getMvpView() != null) getMvpView().requestLoading();

        mRequestMode.verifyIdentifyCode(phone, code, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    // Same body check as sendTaobaoCode, but the raw response is not logged before
                    // it.
                    if (response.body() == null) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().isSuccess()) {   //  成功
                        // 1240 is used only by this method, so a verification result can be told
                        // apart from the code-sending results under 1013.
                        getMvpView().resultSuccess(response.body(), 1240);
                    } else {    //  失败
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1240);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1240);
                }
            }
        });
    }

    /**
     * (绿米)获取验证码
     *
     * @param phone 手机号
     */
    public void sendLvMiCode(String phone) {
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.sendLvMiCode(phone, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    if (errorCode.equals(Config.SuccessCode)) {
                        // Reported under the shared 1013, like the other code-sending methods.
                        getMvpView().resultSuccess(response.body(), 1013);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1013);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1013);
                }
            }
        });
    }

    /**
     * (云麦)获取验证码
     *
     * @param phone 手机号
     */
    public void applyForYunMiCode(String phone) {
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.applyForYunMiCode(phone, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    if (errorCode.equals(Config.SuccessCode)) {
                        // Reported under the shared 1013, like the other code-sending methods.
                        getMvpView().resultSuccess(response.body(), 1013);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1013);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1013);
                }
            }
        });
    }

    /**
     * (云麦)获取验证码
     *
     * @param phone 手机号
     */
    public void sendYunMiCode(String phone) {
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.sendYunMiCode(phone, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    if (errorCode.equals(Config.SuccessCode)) {
                        // Reported under the shared 1013, like the other code-sending methods.
                        getMvpView().resultSuccess(response.body(), 1013);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1013);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1013);
                }
            }
        });
    }

    /**
     * (云麦)验证码登录
     *
     * @param phone    手机号
     * @param password 验证码
     */
    public void applyForYunMiPass(String phone, String password) {
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.applyForYunMiPass(phone, password, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    if (errorCode.equals(Config.SuccessCode)) {
                        // 1012 is shared by the three login methods, so the view handles all login
                        // results the same way.
                        getMvpView().resultSuccess(response.body(), 1012);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1012);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1012);
                }
            }
        });
    }

    /**
     * (云麦)短信登录接口
     *
     * @param parmas      参数 All
     */
    public void applyForYunMiNormal(Map<String, String> parmas) {
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.applyForYunMiNormal(parmas, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    if (errorCode.equals(Config.SuccessCode)) {
                        // Shared 1012, the same number as applyForYunMiPass and applyForNormal.
                        getMvpView().resultSuccess(response.body(), 1012);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1012);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1012);
                }
            }
        });
    }

    /**
     * (普通)短信登录接口
     *
     * @param parmas      参数 All
     */
    public void applyForNormal(Map<String, String> parmas) {
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.applyForNormal(parmas, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    if (errorCode.equals(Config.SuccessCode)) {
                        // Shared 1012, the same number as the other login methods.
                        getMvpView().resultSuccess(response.body(), 1012);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1012);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1012);
                }
            }
        });
    }



    /**
     * (云麦)量房获取验证码
     *
     * @param parmas 参数
     */
    public void yunMiCodeForMeasure(Map<String, String> parmas) {
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.yunMiCodeForMeasure(parmas, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    if (errorCode.equals(Config.SuccessCode)) {
                        // The measuring code also reports under 1013, so the view handles it like
                        // any other sent code.
                        getMvpView().resultSuccess(response.body(), 1013);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1013);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1013);
                }
            }
        });
    }


}
