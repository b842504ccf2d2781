package com.synovo.fitter.module.order;

import android.util.Log;
import com.synovo.fitter.bean.OrderCompensateModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.presenter.BaseMvpPresenter;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.MeasureHandModel;
import com.synovo.publicmodel.bean.OrderReviewModel;
import com.synovo.publicmodel.bean.PayInfoModel;
import com.synovo.publicmodel.bean.ServiceHelpModel;
import com.orhanobut.logger.Logger;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for order actions. Each public method asks the view to show loading, sends one request
 * through OrderMode and answers with exactly one resultSuccess or resultFailure. The numeric
 * request code in that answer is what the view uses to route the result.
 */
public class OrderPresenter extends BaseMvpPresenter<MainView> {

    private static final String TAG;
    private final OrderMode mRequestMode;

    {
        // One OrderMode per presenter, assigned in the instance initializer before any constructor
        // body runs, so it is never null when a public method is called.
        mRequestMode = new OrderMode();
    }


    /**
     * Forwards params unchanged and reports under request code 1002.
     */
    public void signFailSame(Map<String, String> params) {
        // Loading is shown only if a view is attached. The request is sent either way.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.signFailSame(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                // The view may be detached before the response arrives. So each callback checks
                // getMvpView() first and drops the result without notice if it is null.
                if (getMvpView() != null) {
                    // The raw response is logged before the status check, so non-200 replies are
                    // logged as well.
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        // A non-200 HTTP status is reported with Config.FailServiceCode in the
                        // request-code slot rather than 1002. The view therefore cannot tell from
                        // that argument which request failed. Every method in this class behaves
                        // the same way.
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    // Success is decided by the code inside the body matching Config.SuccessCode.
                    // A 200 status alone only means a body arrived. Any other body code is passed
                    // to the view along with the server's own message.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1002);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1002);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    // Retrofit calls onFailure when no HTTP response arrived or the body could not
                    // be converted. Here the request's own code, 1002, is kept, unlike in the
                    // non-200 branch.
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1002);
                }
            }
        });
    }

    //申请临时工
    public void applyWanted(Map<String, String> params) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // Reports under request code 10033.
        mRequestMode.applyWanted(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 10033);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10033);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10033);
                }
            }
        });
    }

    /**
     * Reports under request code 10121; orderId and type are passed through as given.
     */
    public void applyForCode(String orderId, String type) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.applyForCode(orderId, type, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 10121);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10121);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10121);
                }
            }
        });
    }

    /**
     * Reports an OrderReviewModel under request code 1012.
     */
    public void applyList(String status) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.applyList(status, new Callback<OrderReviewModel>() {
            @Override
            public void onResponse(Call<OrderReviewModel> call, Response<OrderReviewModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    // This is the only method that logs the body through Logger instead of Log.
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1012);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1012);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderReviewModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1012);
                }
            }
        });
    }

    //获取售后服务列表
    public void serviceHelpList(String orderId) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // Reports a ServiceHelpModel under request code 1235.
        mRequestMode.serviceHelpList(orderId, new Callback<ServiceHelpModel>() {
            @Override
            public void onResponse(Call<ServiceHelpModel> call, Response<ServiceHelpModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1235);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1235);
                    }
                }
            }

            @Override
            public void onFailure(Call<ServiceHelpModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1235);
                }
            }
        });
    }

    //申请售后
    public void applyHelp(Map<String, String> params) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.applyHelp(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        // Code 1235 is shared with serviceHelpList, signInApplyHelp and
                        // addComment. A view handling 1235 receives the results of all four and
                        // must tell them apart by body type or by its own state.
                        getMvpView().resultSuccess(response.body(), 1235);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1235);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1235);
                }
            }
        });
    }


    //签到
    public void signInApplyHelp(Map<String, String> params) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.signInApplyHelp(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        // Same request code 1235 as applyHelp and addComment. The body is a
                        // CodeMsgModel in all three, so the type alone does not separate them.
                        getMvpView().resultSuccess(response.body(), 1235);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1235);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1235);
                }
            }
        });
    }

    //评论服务
    public void addComment(String orderId, String content, String imgUrls, String remark) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.addComment(orderId, content, imgUrls, remark, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        // Again 1235. Only serviceHelpList, which returns a ServiceHelpModel,
                        // differs in body type among the users of this code.
                        getMvpView().resultSuccess(response.body(), 1235);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1235);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1235);
                }
            }
        });
    }

    //查看补偿状态接口
    public void compensateList(String id) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.compensateList(id, new Callback<OrderCompensateModel>() {
            @Override
            public void onResponse(Call<OrderCompensateModel> call, Response<OrderCompensateModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        // Reports an OrderCompensateModel under request code 1236.
                        getMvpView().resultSuccess(response.body(), 1236);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1236);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderCompensateModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1236);
                }
            }
        });
    }


    //补偿付款
    public void compensatePay(String id) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // Returns a PayInfoModel, the same type payInfoReq returns. The view separates the two
        // payment flows only by code: 1237 here, 1238 there.
        mRequestMode.compensatePay(id, new Callback<PayInfoModel>() {
            @Override
            public void onResponse(Call<PayInfoModel> call, Response<PayInfoModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    // As in every method here, a non-200 status loses the 1237 code and arrives
                    // with Config.FailServiceCode instead.
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1237);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1237);
                    }
                }
            }

            @Override
            public void onFailure(Call<PayInfoModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1237);
                }
            }
        });
    }


    //取消付款
    public void cancelPay(String id) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.cancelPay(id, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        // 12381 is distinct from payInfoReq's 1238, so a cancel result is not
                        // routed as payment info.
                        getMvpView().resultSuccess(response.body(), 12381);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 12381);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 12381);
                }
            }
        });
    }

    /**
     * Sends orderId, both int selectors and validationCode unchanged. The result, a PayInfoModel,
     * is reported under 1238.
     */
    public void payInfoReq(String orderId, int payType, int payWay, String validationCode) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.payInfoReq(orderId, payType, payWay, validationCode, new Callback<PayInfoModel>() {
            @Override
            public void onResponse(Call<PayInfoModel> call, Response<PayInfoModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1238);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1238);
                    }
                }
            }

            @Override
            public void onFailure(Call<PayInfoModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1238);
                }
            }
        });

    }

    //测手工单新增
    public void addMeasureHand(String orderId, String description, String imgUrls) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.addMeasureHand(orderId, description, imgUrls, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        // Code 1241 is shared with workerUpdateManuscript and getMeasureHandList.
                        // A handler keyed on 1241 receives all three.
                        getMvpView().resultSuccess(response.body(), 1241);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1241);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1241);
                }
            }
        });

    }

    /**
     * Reports under 1241, the same code as addMeasureHand, with the same CodeMsgModel body. The
     * view cannot tell these two apart from the callback alone.
     */
    public void workerUpdateManuscript(String orderId, String type, String day) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.workerUpdateManuscript(orderId, type, day, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1241);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1241);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1241);
                }
            }
        });

    }

    //测手工单列表
    public void getMeasureHandList(String orderId) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.getMeasureHandList(orderId, new Callback<MeasureHandModel>() {
            @Override
            public void onResponse(Call<MeasureHandModel> call, Response<MeasureHandModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        // Also 1241, but the body is a MeasureHandModel. The body type is the only
                        // thing separating this result from the other two 1241 requests.
                        getMvpView().resultSuccess(response.body(), 1241);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1241);
                    }
                }
            }

            @Override
            public void onFailure(Call<MeasureHandModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1241);
                }
            }
        });
    }
}
