package com.synovo.fitter.module.order;

import android.util.Log;
import com.synovo.fitter.bean.JfBean;
import com.synovo.fitter.bean.MessageHomeBean;
import com.synovo.fitter.bean.OrderHurryModel;
import com.synovo.fitter.bean.OrderMemoBean;
import com.synovo.fitter.bean.ReminderCheckBean;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.presenter.BaseMvpPresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.ExpressModel;
import com.synovo.publicmodel.bean.ExpressTmallModel;
import com.synovo.publicmodel.bean.OrderModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for order screens. Each public method shows the loading state, then reports back to
 * the attached view through resultSuccess or resultFailure, tagged with a request code that the
 * view uses to tell the replies apart.
 */
public class OrderPresenter extends BaseMvpPresenter<MainView> {
    /**
     * Used as the log tag for every response logged below.
     */
    private static final String TAG;
    /**
     * Holds the request calls. Every callback below runs after the request returns, when the view
     * may already be detached.
     */
    private final OrderMode mRequestMode = new OrderMode();

    /**
     * 催单查询
     */
    public void getHurryHistory(String sfcode) {
        // Typed-body request: Retrofit gives a null body for non-2xx replies, so the status is
        // checked before the body is touched.
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.getHurryHistory(sfcode, new Callback<OrderHurryModel>() {
            @Override
            public void onResponse(Call<OrderHurryModel> call, Response<OrderHurryModel> response) {
                // The view can detach while the request is in flight. Every callback re-checks
                // this before reporting, and then drops the reply without a trace.
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                if (response.code() != 200) {
                    // Non-200 replies carry Config.FailServiceCode instead of 12411, with the
                    // status appended to the message, so a 404 arrives as FailMessage2 followed by
                    // "404".
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    return;
                }
                Log.d(TAG, response.body().toString());
                // There is no try block here, unlike the ResponseBody handlers, so an exception
                // from the body or its code is not turned into resultFailure.
                if (response.body().getCode().equals(Config.SuccessCode)) {
                    getMvpView().resultSuccess(response.body(), 12411);
                } else {
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 12411);
                }
            }

            @Override
            public void onFailure(Call<OrderHurryModel> call, Throwable t) {
                // Reached on transport errors or cancellation. Unlike the non-200 branch, this
                // reports the request's own code.
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 12411);
            }
        });
    }

    /**
     * 物流查询
     */
    public void getExpressList(String sfcode) {
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.getExpressList(sfcode, new Callback<ExpressModel>() {
            @Override
            public void onResponse(Call<ExpressModel> call, Response<ExpressModel> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                if (response.code() != 200) {
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    return;
                }
                // Same flow as getHurryHistory, with request code 12412.
                Logger.json(response.body().toString());

                if (response.body().getCode().equals(Config.SuccessCode)) {
                    getMvpView().resultSuccess(response.body(), 12412);
                } else {
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 12412);
                }
            }

            @Override
            public void onFailure(Call<ExpressModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 12412);
            }
        });
    }

    /**
     * Takes the extra order code and parses into ExpressTmallModel, yet reports the same code
     * 12412 as the one-argument overload. A view that calls both gets the same code for both reply
     * types.
     */
    public void getExpressList(String sfcode, String orderCode) {
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.getExpressList(sfcode, orderCode, new Callback<ExpressTmallModel>() {
            @Override
            public void onResponse(Call<ExpressTmallModel> call, Response<ExpressTmallModel> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                if (response.code() != 200) {
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    return;
                }
                Logger.json(response.body().toString());

                if (response.body().getCode().equals(Config.SuccessCode)) {
                    getMvpView().resultSuccess(response.body(), 12412);
                } else {
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 12412);
                }
            }

            @Override
            public void onFailure(Call<ExpressTmallModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 12412);
            }
        });
    }

    /**
     * 订单详情
     */
    public void takeOrderDetail(String id) {
        if (getMvpView() != null) getMvpView().requestLoading();
        // Raw ResponseBody handlers do not check the HTTP status. A non-2xx reply has a null body,
        // so the NullPointerException falls into the catch below and is reported like a non-200
        // status.
        mRequestMode.takeOrderDetail(id, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                try {
                    // OkHttp's ResponseBody can be read only once, so it is read into a string
                    // first and that string is both logged and parsed.
                    String json = response.body().string();
                    Logger.json(json);

                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic argument, which erasure
                    // would otherwise lose, so the data field parses as OrderBean.
                    CommentBean<OrderModel.OrderBean> userinfo = gson.fromJson(json, new TypeToken<CommentBean<OrderModel.OrderBean>>() {
                    }.getType());
                    // Success here means the server's code equals Config.SuccessCode, not the HTTP
                    // status.
                    if (userinfo.getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(userinfo, 1247);
                    } else {
                        getMvpView().resultFailure(userinfo.getMessage(), userinfo.getCode(), 1247);
                    }
                } catch (Exception e) {
                    // Catches unreadable bodies, malformed JSON and an empty body, for which Gson
                    // returns null. All are reported as a service failure with the HTTP status.
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1247);
            }
        });
    }

    /**
     * 查询订单备注
     */
    public void queryMemo(Map<String, String> params) {
        if (getMvpView() != null) getMvpView().requestLoading();
        // Success is judged by isSuccess() rather than by comparing the code with
        // Config.SuccessCode. Request code 1248 is shared with addMemo and
        // updateContextPhoneByOrderDetailsId.
        mRequestMode.queryMemo(params, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                try {
                    String json = response.body().string();
                    Logger.json(json);
                    Gson gson = new Gson();
                    CommentBean<OrderMemoBean> userinfo = gson.fromJson(json, new TypeToken<CommentBean<OrderMemoBean>>() {
                    }.getType());
                    if (userinfo.isSuccess()) {
                        getMvpView().resultSuccess(userinfo, 1248);
                    } else {
                        getMvpView().resultFailure(userinfo.getMessage(), userinfo.getCode(), 1248);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1248);
            }
        });
    }


    /**
     * 修改客户服务地址
     */
    public void updateAddress(Map<String, String> params) {
        if (getMvpView() != null) getMvpView().requestLoading();
        // Parses the data field as a plain String. Request code 1235.
        mRequestMode.updateAddress(params, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                try {
                    String json = response.body().string();
                    Logger.json(json);
                    Gson gson = new Gson();
                    CommentBean<String> userinfo = gson.fromJson(json, new TypeToken<CommentBean<String>>() {
                    }.getType());
                    if (userinfo.isSuccess()) {
                        getMvpView().resultSuccess(userinfo, 1235);
                    } else {
                        getMvpView().resultFailure(userinfo.getMessage(), userinfo.getCode(), 1235);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1235);
            }
        });
    }

    /**
     * 反馈分页查询
     */
    public static final int feedbackWorkerPaging = 100358;

    /**
     * Request code 100358, exposed as the feedbackWorkerPaging constant so views can match it.
     */
    public void feedbackWorkerPaging(String orderId) {
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.feedbackWorkerPaging(orderId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                try {
                    String json = response.body().string();
                    Logger.json(json);
                    Gson gson = new Gson();
                    CommentBean<MessageHomeBean> userinfo = gson.fromJson(json, new TypeToken<CommentBean<MessageHomeBean>>() {
                    }.getType());
                    if (userinfo.isSuccess()) {
                        getMvpView().resultSuccess(userinfo, feedbackWorkerPaging);
                    } else {
                        getMvpView().resultFailure(userinfo.getMessage(), userinfo.getCode(), feedbackWorkerPaging);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, feedbackWorkerPaging);
            }
        });
    }

    /**
     * 检查并标记
     */
    public void checkAndMark(String orderId, int lat) {
        if (getMvpView() != null) getMvpView().requestLoading();
        // lat is passed through as an int unchanged. Replies come back as ReminderCheckBean under
        // request code 100400.
        mRequestMode.checkAndMark(orderId, lat, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                try {
                    String json = response.body().string();
                    Logger.json(json);
                    Gson gson = new Gson();
                    CommentBean<ReminderCheckBean> userinfo = gson.fromJson(json, new TypeToken<CommentBean<ReminderCheckBean>>() {
                    }.getType());
                    if (userinfo.isSuccess()) {
                        getMvpView().resultSuccess(userinfo, 100400);
                    } else {
                        getMvpView().resultFailure(userinfo.getMessage(), userinfo.getCode(), 100400);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 100400);
            }
        });
    }


    /**
     * 积分详情
     */
    public void detailsInfo(String orderId) {
        if (getMvpView() != null) getMvpView().requestLoading();
        // Request code 1249, with the data parsed as JfBean.
        mRequestMode.detailsInfo(orderId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                try {
                    String json = response.body().string();
                    Logger.json(json);
                    Gson gson = new Gson();
                    CommentBean<JfBean> userinfo = gson.fromJson(json, new TypeToken<CommentBean<JfBean>>() {
                    }.getType());
                    if (userinfo.isSuccess()) {
                        getMvpView().resultSuccess(userinfo, 1249);
                    } else {
                        getMvpView().resultFailure(userinfo.getMessage(), userinfo.getCode(), 1249);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1249);
            }
        });
    }

    /**
     * 获取车主隐私号
     */
    public static final int getOwnerPrivacyNumber = 100357;

    /**
     * Request code 100357, exposed as a constant. The reply is parsed with the same JfBean shape
     * as detailsInfo.
     */
    public void getOwnerPrivacyNumber(String orderId) {
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.getOwnerPrivacyNumber(orderId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                try {
                    String json = response.body().string();
                    Logger.json(json);
                    Gson gson = new Gson();
                    CommentBean<JfBean> userinfo = gson.fromJson(json, new TypeToken<CommentBean<JfBean>>() {
                    }.getType());
                    if (userinfo.isSuccess()) {
                        getMvpView().resultSuccess(userinfo, getOwnerPrivacyNumber);
                    } else {
                        getMvpView().resultFailure(userinfo.getMessage(), userinfo.getCode(), getOwnerPrivacyNumber);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, getOwnerPrivacyNumber);
            }
        });
    }

    /**
     * 申请审核协助
     */
    public static final int applyAuditHelp = 100356;

    /**
     * Request code 100356, exposed as a constant. The data field is parsed as a String.
     */
    public void applyAuditHelp(String orderId) {
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.applyAuditHelp(orderId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                try {
                    String json = response.body().string();
                    Logger.json(json);
                    Gson gson = new Gson();
                    CommentBean<String> userinfo = gson.fromJson(json, new TypeToken<CommentBean<String>>() {
                    }.getType());
                    if (userinfo.isSuccess()) {
                        getMvpView().resultSuccess(userinfo, applyAuditHelp);
                    } else {
                        getMvpView().resultFailure(userinfo.getMessage(), userinfo.getCode(), applyAuditHelp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, applyAuditHelp);
            }
        });
    }

    /**
     * 开户
     */
    public void openAccount(Map<String, String> params) {
        if (getMvpView() != null) getMvpView().requestLoading();
        // Reports under 1247, the same code as takeOrderDetail, but with a JfBean payload. A view
        // must not assume the type from the code alone.
        mRequestMode.openAccount(params, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                try {
                    String json = response.body().string();
                    Logger.json(json);
                    Gson gson = new Gson();
                    CommentBean<JfBean> userinfo = gson.fromJson(json, new TypeToken<CommentBean<JfBean>>() {
                    }.getType());
                    if (userinfo.isSuccess()) {
                        getMvpView().resultSuccess(userinfo, 1247);
                    } else {
                        getMvpView().resultFailure(userinfo.getMessage(), userinfo.getCode(), 1247);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1247);
            }
        });
    }

    /**
     * 保存订单备注
     */
    public void addMemo(Map<String, String> params) {
        if (getMvpView() != null) getMvpView().requestLoading();
        // Judges success by the code equal to Config.SuccessCode, unlike queryMemo, which uses
        // isSuccess() under the same request code 1248.
        mRequestMode.addMemo(params, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                try {
                    String json = response.body().string();
                    Logger.json(json);
                    Gson gson = new Gson();
                    CommentBean<String> userinfo = gson.fromJson(json, new TypeToken<CommentBean<String>>() {
                    }.getType());
                    // A missing code in the reply throws here and is reported through the catch as
                    // a service failure.
                    if (userinfo.getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(userinfo, 1248);
                    } else {
                        getMvpView().resultFailure(userinfo.getMessage(), userinfo.getCode(), 1248);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1248);
            }
        });
    }

    /**
     * 修改用户联系方式
     */
    public void updateContextPhoneByOrderDetailsId(Map<String, String> params) {
        if (getMvpView() != null) getMvpView().requestLoading();
        // Shares request code 1248 with the memo calls, so the view receives identical codes for a
        // saved memo and a changed contact phone.
        mRequestMode.updateContextPhoneByOrderDetailsId(params, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                try {
                    String json = response.body().string();
                    Logger.json(json);
                    Gson gson = new Gson();
                    CommentBean<String> userinfo = gson.fromJson(json, new TypeToken<CommentBean<String>>() {
                    }.getType());
                    if (userinfo.getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(userinfo, 1248);
                    } else {
                        getMvpView().resultFailure(userinfo.getMessage(), userinfo.getCode(), 1248);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1248);
            }
        });
    }
}
