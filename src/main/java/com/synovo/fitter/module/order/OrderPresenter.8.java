package com.synovo.fitter.module.order;

import android.util.Log;
import com.synovo.fitter.bean.OrderMemoBean;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.presenter.BaseMvpPresenter;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.CommentBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for order actions: each method forwards to OrderMode and reports the outcome to
 * MainView under a numeric request code. Several methods share a code, so the view cannot tell
 * them apart by code alone and must remember which request it sent.
 */
public class OrderPresenter extends BaseMvpPresenter<MainView> {

    private static final String TAG;

    /**
     * One model serves every request. Calls are never cancelled here, so a response can arrive
     * after the view has detached, which is why every callback checks getMvpView() again.
     */
    private final OrderMode mRequestMode = new OrderMode();


    /**
     * 申请爆品派单
     *
     * @param orderNo   派单编号
     * @param shopId    安装点编号
     * @param fitterId  安装定编号
     * @param explain   解释说明
     * @param flag      是否优质 0，1
     * @param workerFee 工人费用
     */
    public void applyForCode(String orderNo, String shopId, String fitterId, String explain, int flag, String workerFee) {
        // The request is sent even when no view is attached; only the loading indicator is
        // skipped.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // the model takes explain before fitterId
        mRequestMode.applyForCode(orderNo, shopId, explain, fitterId, flag, workerFee,
                new Callback<CodeMsgModel>() {
                    @Override
                    public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                        // The view may have detached while the call was in flight; in that case
                        // the result is dropped and nothing else is notified.
                        if (getMvpView() != null) {
                            Log.d(TAG, response.toString());
                            // A non-200 status is reported under Config.FailServiceCode, not 1012,
                            // with the status appended to the message, e.g. a 500 gives
                            // FailMessage2 + "500".
                            if (response.code() != 200) {
                                getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                            } else {
                                Log.d(TAG, response.body().toString());
                                // Success is decided by the business code in the body matching
                                // Config.SuccessCode; an HTTP 200 alone is not enough.
                                if (response.body().getCode().equals(Config.SuccessCode)) {
                                    // 1012 is shared by applyForCode, applyTaobaoForNormal and
                                    // applyForNormal.
                                    getMvpView().resultSuccess(response.body(), 1012);
                                } else {
                                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1012);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                        if (getMvpView() != null) {
                            // Transport failures (no connection, timeout) are reported under the
                            // request's own code, unlike non-200 replies above.
                            getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1012);
                        }
                    }
                });
    }

    /**
     * 申请淘宝普通派单
     *
     * @param orderNo   派单编号
     * @param shopId    安装点编号
     * @param fitterId  安装定编号
     * @param explain   解释说明
     * @param flag      是否优质 0，1
     * @param workerFee 工人费用
     */
    public void applyTaobaoForNormal(String orderNo, String shopId, String fitterId, String explain, int flag, String workerFee) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // As in applyForCode, the model takes explain before fitterId.
        mRequestMode.applyTaobaoForNormal(orderNo, shopId, explain, fitterId, flag, workerFee,
                new Callback<CodeMsgModel>() {
                    @Override
                    public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                        if (getMvpView() != null) {
                            Log.d(TAG, response.toString());
                            if (response.code() != 200) {
                                getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                            } else {
                                Log.d(TAG, response.body().toString());
                                if (response.body().getCode().equals(Config.SuccessCode)) {
                                    getMvpView().resultSuccess(response.body(), 1012);
                                } else {
                                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1012);
                                }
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
     * 抢单
     *
     * @param orderNo   派单编号
     * @param shopId    安装点编号
     * @param fitterId  安装定编号
     * @param explain   解释说明
     * @param flag      是否优质 0，1
     * @param workerFee 工人费用
     */
    public void applyForNormal(String orderNo, String shopId, String fitterId, String explain, int flag, String workerFee) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // Same argument order as the other apply methods: explain before fitterId.
        mRequestMode.applyForNormal(orderNo, shopId, explain, fitterId, flag, workerFee,
                new Callback<CodeMsgModel>() {
                    @Override
                    public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                        if (getMvpView() != null) {
                            Log.d(TAG, response.toString());
                            if (response.code() != 200) {
                                getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                            } else {
                                Log.d(TAG, response.body().toString());
                                if (response.body().getCode().equals(Config.SuccessCode)) {
                                    // Grabbing an order reports under 1012, the same code as both
                                    // dispatch applications.
                                    getMvpView().resultSuccess(response.body(), 1012);
                                } else {
                                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1012);
                                }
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
     * 预约单标记
     *
     * @param reservationNumber 预约单号
     */
    public void callReservationNumberMarkOrder(String reservationNumber) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.callReservationNumberMarkOrder(reservationNumber, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    } else {
                        Log.d(TAG, response.body().toString());
                        if (response.body().getCode().equals(Config.SuccessCode)) {
                            // 10122 is used only by this request.
                            getMvpView().resultSuccess(response.body(), 10122);
                        } else {
                            getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10122);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    // Transport failures keep 10122 so the view can match them to the marking
                    // request.
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10122);
                }
            }
        });
    }


    /****
     * 订单完工
     */
    public void signSuccess(Map<String, String> params) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.signSuccess(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    } else {
                        Log.d(TAG, response.body().toString());
                        if (response.body().getCode().equals(Config.SuccessCode)) {
                            // 10033 is shared by signSuccess, signSuccessLvmi, applyForLvmi and
                            // signFail.
                            getMvpView().resultSuccess(response.body(), 10033);
                        } else {
                            getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10033);
                        }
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

    /****
     * 绿米订单完工
     */
    public void signSuccessLvmi(Map<String, String> params) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.signSuccessLvmi(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    } else {
                        Log.d(TAG, response.body().toString());
                        if (response.body().getCode().equals(Config.SuccessCode)) {
                            // The Lvmi variant reports under the same 10033 as signSuccess.
                            getMvpView().resultSuccess(response.body(), 10033);
                        } else {
                            getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10033);
                        }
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


    /***
     * 检查订单是否完工
     */
    public void checkOrderSignStatus(Map<String, String> params) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // The body is taken raw and parsed here so that its data part can be typed as
        // OrderMemoBean.
        mRequestMode.checkOrderSignStatus(params, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    // There is no status check on this path. Retrofit leaves body() null for
                    // non-2xx replies, so those fall into the catch below.
                    Log.d(TAG, response.toString());
                    try {
                        // An OkHttp body can be read only once, so it is kept in json and both
                        // logged and parsed from that string.
                        String json = response.body().string();
                        // The raw JSON is logged before parsing, so it is still visible when
                        // parsing fails.
                        Logger.json(json);
                        // The anonymous TypeToken subclass keeps the generic argument at runtime.
                        // Without it Gson would not know the data type and would fill data with
                        // generic maps instead of OrderMemoBean.
                        CommentBean<OrderMemoBean> bean = new Gson().fromJson(json, new TypeToken<CommentBean<OrderMemoBean>>() {
                        }.getType());
                        if (bean.getCode().equals(Config.SuccessCode)) {
                            // 1248 is shared by checkOrderSignStatus, updateOrderSignAddress and
                            // checkUserWorkerApply.
                            getMvpView().resultSuccess(bean, 1248);
                        } else {
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 1248);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while reading or parsing ends here: a null body, an I/O
                        // error, malformed JSON or a missing code. It is reported under
                        // FailServiceCode, matching the non-200 path of the other methods.
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    // Transport failures use 1248, unlike read and parse failures above.
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1248);
                }
            }
        });
    }

    /***
     * 上报安装地址
     */
    public void updateOrderSignAddress(Map<String, String> params) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // Same raw-body flow and the same 1248 code as checkOrderSignStatus. The reply is parsed
        // with OrderMemoBean data as well.
        mRequestMode.updateOrderSignAddress(params, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String json = response.body().string();
                        Logger.json(json);
                        CommentBean<OrderMemoBean> bean = new Gson().fromJson(json, new TypeToken<CommentBean<OrderMemoBean>>() {
                        }.getType());
                        if (bean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(bean, 1248);
                        } else {
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 1248);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1248);
                }
            }
        });
    }

    /***
     * 检查工人申请状态
     */
    public void checkUserWorkerApply(String fitterNo) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // The reply shares 1248 with the two sign-address requests, so the view cannot tell them
        // apart by code.
        mRequestMode.checkUserWorkerApply(fitterNo, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String json = response.body().string();
                        Logger.json(json);
                        CommentBean<OrderMemoBean> bean = new Gson().fromJson(json, new TypeToken<CommentBean<OrderMemoBean>>() {
                        }.getType());
                        if (bean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(bean, 1248);
                        } else {
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 1248);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1248);
                }
            }
        });
    }

    /***
     * 查询备注是否有影响
     */
    public void hasImpactOnRemark(String deliveryNo) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.hasImpactOnRemark(deliveryNo, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String json = response.body().string();
                        Logger.json(json);
                        // The data here is a single Boolean, so the TypeToken uses
                        // CommentBean<Boolean>.
                        CommentBean<Boolean> bean = new Gson().fromJson(json, new TypeToken<CommentBean<Boolean>>() {
                        }.getType());
                        if (bean.getCode().equals(Config.SuccessCode)) {
                            // 10041 is used only by this request.
                            getMvpView().resultSuccess(bean, 10041);
                        } else {
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 10041);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10041);
                }
            }
        });
    }


    /****
     * 二次安装推送
     */
    public void signSuccessSame(Map<String, String> params) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.signSuccessSame(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    } else {
                        Log.d(TAG, response.body().toString());
                        if (response.body().getCode().equals(Config.SuccessCode)) {
                            // 1002 is shared by signSuccessSame and signSuccessSameLvmi.
                            getMvpView().resultSuccess(response.body(), 1002);
                        } else {
                            getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1002);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1002);
                }
            }
        });
    }

    /****
     * 绿米二次安装推送
     */
    public void signSuccessSameLvmi(Map<String, String> params) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.signSuccessSameLvmi(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    } else {
                        Log.d(TAG, response.body().toString());
                        if (response.body().getCode().equals(Config.SuccessCode)) {
                            // Same 1002 code as signSuccessSame.
                            getMvpView().resultSuccess(response.body(), 1002);
                        } else {
                            getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1002);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1002);
                }
            }
        });
    }

    /****
     * 绿米申请
     */
    public void applyForLvmi(Map<String, String> params) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.applyForLvmi(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    } else {
                        Log.d(TAG, response.body().toString());
                        if (response.body().getCode().equals(Config.SuccessCode)) {
                            // The Lvmi application reports under 10033, the same code as the
                            // completion requests, not under the 1012 used by the other apply
                            // methods.
                            getMvpView().resultSuccess(response.body(), 10033);
                        } else {
                            getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10033);
                        }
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

    /***
     * 上传挂单信息
     */
    public void signFail(Map<String, String> params) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.signFail(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    } else {
                        Log.d(TAG, response.body().toString());
                        if (response.body().getCode().equals(Config.SuccessCode)) {
                            // Uploading the pending-order information also reports under 10033, so
                            // the view must track whether it sent a completion or this request.
                            getMvpView().resultSuccess(response.body(), 10033);
                        } else {
                            getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10033);
                        }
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

}
