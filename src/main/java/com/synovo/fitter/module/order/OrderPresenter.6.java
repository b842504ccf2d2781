package com.synovo.fitter.module.order;

import android.util.Log;
import com.synovo.fitter.bean.AppointmentStateBean;
import com.synovo.fitter.bean.DriverTimeBean;
import com.synovo.fitter.bean.OrderCustomerModel;
import com.synovo.fitter.bean.OrderMeasureListBean;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.presenter.BaseMvpPresenter;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.OrderReservationModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends order requests through the request mode and forwards each result, or failure,
 * to the attached view.
 */
public class OrderPresenter extends BaseMvpPresenter<MainView> {

    private static final String TAG;
    private final OrderMode mRequestMode = new OrderMode();

    /**
     * 抢单
     */
    public void catchOrder(String orderId) {
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.catchOrder(orderId, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),
                                Config.FailCode,
                                Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 10042);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(),
                                response.body().getCode(),
                                10042);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10042);
            }
        });
    }

    /**
     * 检测接单资格
     */
    public void checkApplyTask(String orderId) {
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.checkApplyOrder(orderId, new Callback<CodeMsgModel>() {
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
                        getMvpView().resultSuccess(response.body(), 10041);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10041);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10041);
            }
        });
    }

    /**
     * 取消申请任务请求
     */
    public void ApplyTaskCancel(String orderId) {
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.applyOrderCancelRequest(orderId, new Callback<CodeMsgModel>() {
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
                        getMvpView().resultSuccess(response.body(), 1005);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1005);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1005);
            }
        });
    }

    /**
     * 查询客户信息
     */
    public void customerInfo(String orderId) {
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.customerInfo(orderId, new Callback<OrderCustomerModel>() {
            @Override
            public void onResponse(Call<OrderCustomerModel> call, Response<OrderCustomerModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1239);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1239);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderCustomerModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1239);
            }
        });
    }

    /**
     * 拒绝订单
     */
    public void refuseOrder(String orderId, String reason) {
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.refuseOrderRequest(orderId, reason, new Callback<CodeMsgModel>() {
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
                        getMvpView().resultSuccess(response.body(), 1006);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1006);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1006);
            }
        });
    }

    /**
     * 提交取消指派
     */
    public void cancelPending(String taskId, String reason) {
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.cancelPending(taskId, reason, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    if (response.body() == null) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().isSuccess()) {
                        getMvpView().resultSuccess(response.body(), 1248);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1248);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1248);
            }
        });
    }

    /**
     * 接单请求
     */
    public void acceptOrder(String orderId) {
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.acceptOrderRequest(orderId, new Callback<CodeMsgModel>() {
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
                        getMvpView().resultSuccess(response.body(), 1007);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1007);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1007);
            }
        });
    }

    /**
     * 设置预约时间
     */
    public void reservationTime(Map<String, String> params) {
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.reservationSuccess(params, new Callback<CodeMsgModel>() {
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
                        getMvpView().resultSuccess(response.body(), 1009);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1009);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1009);
            }
        });
    }

    /**
     * 发送预约时间验证码
     */
    public void sendMiLockAppointTimeAuthCode(Map<String, String> params) {
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.sendMiLockAppointTimeAuthCode(params, new Callback<CodeMsgModel>() {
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
                        getMvpView().resultSuccess(response.body(), 1248);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1248);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1248);
            }
        });
    }

    /**
     * 查询可服务日期
     */
    public void checkServiceDate(long orderId) {
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.checkServiceDate(orderId, new Callback<OrderReservationModel>() {
            @Override
            public void onResponse(Call<OrderReservationModel> call, Response<OrderReservationModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 10092);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10092);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderReservationModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10092);
            }
        });
    }

    /**
     * 查询最小的预约时间
     */
    public void checkMinReservationDate(String orderId, long targetDate, String serviceItemId) {
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.checkMinReservationDate(orderId, targetDate, serviceItemId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        CommentBean data = new Gson().fromJson(result, new TypeToken<CommentBean<AppointmentStateBean>>() {
                        }.getType());
                        if (data.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(data, 10093);
                        } else {
                            getMvpView().resultFailure(data.getMessage(), data.getCode(), 10093);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10093);
            }
        });
    }

    /**
     * 查询任务拨打情况
     */
    public void contactAndIndustryIsComment(Map<String, String> params) {
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.contactAndIndustryIsComment(params, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        CommentBean data = new Gson().fromJson(result, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        if (data.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(data, 10033);
                        } else {
                            getMvpView().resultFailure(data.getMessage(), data.getCode(), 10033);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10033);
            }
        });
    }

    /**
     * 查询师傅预约行程
     */
    public void workerAppointmentItinerary(Map<String, String> params) {
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.workerAppointmentItinerary(params, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        CommentBean data = new Gson().fromJson(result, new TypeToken<CommentBean<List<DriverTimeBean>>>() {
                        }.getType());
                        if (data.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(data, 10033);
                        } else {
                            getMvpView().resultFailure(data.getMessage(), data.getCode(), 10033);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10033);
            }
        });
    }

    /**
     * 查询测量订单列表
     */
    public void queryNexusMeasureOrderList(String orderId) {
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.queryNexusMeasureOrderList(orderId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        CommentBean<List<OrderMeasureListBean>> data = new Gson().fromJson(result, new TypeToken<CommentBean<List<OrderMeasureListBean>>>() {
                        }.getType());
                        if (data.isSuccess()) {
                            getMvpView().resultSuccess(data, 10033);
                        } else {
                            getMvpView().resultFailure(data.getMessage(), data.getCode(), 10033);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10033);
            }
        });
    }

}
