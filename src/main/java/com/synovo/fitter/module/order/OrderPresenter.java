package com.synovo.fitter.module.order;

import android.util.Log;

import com.synovo.fitter.bean.AmapBean;
import com.synovo.fitter.bean.AmapEntity;
import com.synovo.fitter.bean.ConfigModel;
import com.synovo.fitter.bean.LvmiEvnBean;
import com.synovo.fitter.bean.MessageHomeBean;
import com.synovo.fitter.bean.OrderNumModel;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.presenter.BaseMvpPresenter;
import com.synovo.publicmodel.bean.AdviceModel;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.TakeInfoModel;
import com.synovo.publicmodel.bean.UpdateModel;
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
 * Issues each OrderMode request and forwards the result to MainView along with an int code naming
 * the request. Network failures use Config.FailMessage and Config.FailCode with that request's
 * code.
 */
public class OrderPresenter extends BaseMvpPresenter<MainView>{
    public static final int CODE_TASK_HALL_SUCCESS = 1001;
    public static final int CODE_GET_TASK_SUCCESS = 1002;
    public static final int CODE_GET_TASK_GOODS= 1003;
    public static final int CODE_APPLY_TASK = 1004;
    public static final int CODE_APPLY_TASK_CANCEL = 1005;
    public static final int CODE_REFUSE_ORDER= 1006;//拒单
    public static final int CODE_ACCEPT_ORDER= 1007;//接单
    public static final int CODE_ORDER_COSTS= 1008;//结算费用
    public static final int CODE_ORDER_TIME= 1009;//预约时间
    public static final int CODE_ORDER_RESERVATION= 1010;//预约时间
    public static final int CODE_ORDER_TAG= 1011;//预约标签
    public static final int CODE_ORDER_APPLY= 1012;
    public static final int CODE_ORDER_APPLY_CODE= 1013;
    public static final int CODE_ORDER_TAKE= 1247;
    public static final int CODE_ORDER_MEMO= 1248;
    public static final int CODE_ORDER_MEMO_DELETE= 1249;
    public static final int CODE_ORDER_DATA= 1240;//数据详情
    public static final int CODE_SERVICE_HELP= 1235;
    public static final int CODE_UDESK_TOKEN= 1243;//uDesk 登录
    public static final int CODE_UDESK_GROUP= 1244;//uDesk 客服组
    public static final int CODE_MEASURE_HAND= 1241;
    public static final int CODE_MEASURE_ORDER= 1246;//预约测量
    public static final int CODE_COMPENTASE_LIST= 1236;
    public static final int CODE_COMPENTASE_PAY= 1238;//赔付
    /**
     * Five digits, so it does not collide with CODE_COMPENTASE_PAY (1238).
     */
    public static final int CODE_COMPENTASE_PAY_CANCEL= 12381;//赔付取消
    public static final int CODE_CUSTOMER= 1239;
    public static final int CODE_COMPENTASE= 1237;//赔付
    public static final int CODE_GET_QINIU= 1234;//七牛云
    public static final int CODE_KEYS= 1245;//基础配置
    public static final int CODE_ADVICE_LIST= 1242;
    public static final int CODE_GET_TMALL_STATE= 12031;//tmall
    public static final int CODE_ORDER_APPLY_TMALL = 10121;
    public static final int CODE_ORDER_CALl = 10122;
    public static final int CODE_TASK_DATE = 10011;
    public static final int REMINDCHECK = 100400;

    public static final int CODE_APPLY_TASK_CHECK= 10041;
    public static final int CODE_APPLY_TASK_CATCH= 10042;

    /**
     * Same value as CODE_TASK_DATE (10011), so a view that switches on the result code gets one
     * branch for both and must tell them apart some other way.
     */
    public static final int CODE_WORKER_DETAIL = 10011;//查询师傅详情
    public static final int CODE_AMAP_ROUND = 10031;     //周边设计师傅（地图）
    /**
     * Same value as CODE_AMAP_ROUND (10031). getAmapRound, getOrderTakeInfo and getPushExamInit
     * all report under 10031, each with a different bean type, so a handler for this code has to
     * check the payload's class before casting it.
     */
    public static final int CODE_GET_TASK_TAKE= 10031;//接单情况
    public static final int CODE_GET_TASK_HASARRIVED= 10021;//是否签到
    public static final int CODE_GET_TASK_NUM= 10032;//接单情况
    public static final int CODE_GET_TASK_SIGN= 10033;//签到
    /**
     * Same value as CODE_GET_TASK_SIGN (10033), so these two cannot be told apart by code alone.
     */
    public static final int CODE_COMMENT= 10033;
    public static final int CODE_ORDER_TIME_FAIL= 10091;
    public static final int CODE_ORDER_TIME_CHECK= 10092;
    public static final int CODE_ORDER_TIME_CHECK_DATE= 10093;
    public static final int CODE_GET_BANNER= 10034;

    public static final int CODE_NUM= 13214;
    public static final int CODE_UPDATE= 13213;

    public static final int checkWorkerApplyFreeHelp = 100355;
    public static final int applyAuditHelp = 100356;
    public static final int getOwnerPrivacyNumber = 100357;
    public static final int feedbackWorkerPaging = 100358;//信息反馈
    /**
     * These request codes are lower-camel-case names, unlike the CODE_ constants, and are still
     * plain ints compared by value.
     */
    public static final int apportionProjectWorkerAmount = 100359;//自动分单数量
    private final static String TAG = OrderPresenter.class.getSimpleName();
    private final OrderMode mRequestMode = new OrderMode();

    /**
     * 查询key
     */
    public void queryByKey(String code) {
        // The view may have been detached, so the loading state is shown only when one is
        // attached. The request is sent either way.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.queryByKeys(code, new Callback<ConfigModel>() {
            @Override
            public void onResponse(Call<ConfigModel> call, Response<ConfigModel> response) {
                // The callback can run after the view is gone. In that case the response is
                // dropped and nothing is reported.
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    // Any status other than 200 is reported with the generic service code before
                    // body() is touched. Other 2xx statuses fall through to the body checks.
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    // Success means the body code equals Config.SuccessCode. Any other code is
                    // passed through with the server's message.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_KEYS);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body()
                                .getCode(), CODE_KEYS);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConfigModel> call, Throwable t) {
                // Transport errors such as timeouts or no connection carry the generic message
                // under this request's own code.
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_KEYS);
                }
            }
        });
    }


    /**
     * 申请免审核
     */
    public void applyForNormalAuditFree(Map<String, String> map, final int code) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.applyForNormalAuditFree(map, code, new Callback<ResponseBody>() {
            @SuppressWarnings("rawtypes")
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // For non-2xx replies the error body is parsed instead, so the server's
                        // own JSON message still reaches the view. OkHttp's string() consumes the
                        // body, so it is read only once and then reused.
                        String strJson_LeaderBoard = response.isSuccessful()?response.body().string():response.errorBody().string();
                        Logger.json(strJson_LeaderBoard);
                        Gson gson = new Gson();
                        // The anonymous subclass keeps the generic argument at runtime, so Gson
                        // fills the data field as String and not as a raw map.
                        java.lang.reflect.Type type = new TypeToken<CommentBean<String>>() {
                        }.getType();
                        CommentBean<String> bean = gson.fromJson(strJson_LeaderBoard, type);
                        // isSuccess() decides here, while the sibling methods compare getCode()
                        // with Config.SuccessCode.
                        if (bean.isSuccess()) {
                            getMvpView().resultSuccess(bean, CODE_ORDER_APPLY);
                        } else {
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), CODE_ORDER_APPLY);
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
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_ORDER_APPLY);
                }
            }
        });
    }
    /**
     * 未读消息数
     */
    public void unreadCountWorker() {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.unreadCountWorker(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // Only the success body is read. On a non-2xx reply body() is null, and
                        // the resulting exception lands in the catch below, which reports the HTTP
                        // code.
                        String strJson_LeaderBoard = response.body().string();
                        Logger.json(strJson_LeaderBoard);
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<CommentBean<List<MessageHomeBean>>>() {
                        }.getType();
                        CommentBean<List<MessageHomeBean>> bean = gson.fromJson(strJson_LeaderBoard, type);
                        if (bean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(bean, CODE_ORDER_MEMO);
                        } else {
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), CODE_ORDER_MEMO);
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
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_ORDER_MEMO);
                }
            }
        });
    }

    /**
     * 入职考试
     */
    public void getPushExamInit() {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getPushExamInit(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String strJson_LeaderBoard = response.body().string();
                        Logger.json(strJson_LeaderBoard);
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<CommentBean<MessageHomeBean>>() {
                        }.getType();
                        CommentBean<MessageHomeBean> bean = gson.fromJson(strJson_LeaderBoard, type);
                        // Success is judged by comparing the code field, and any other code
                        // returns the server's message.
                        if (bean.getCode().equals(Config.SuccessCode)) {
                            // The exam result is delivered under CODE_AMAP_ROUND (10031, equal to
                            // CODE_GET_TASK_TAKE), and the payload is a
                            // CommentBean<MessageHomeBean>.
                            getMvpView().resultSuccess(bean, CODE_AMAP_ROUND);
                        } else {
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), CODE_AMAP_ROUND);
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
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_AMAP_ROUND);
                }
            }
        });
    }

    /**
     * 待处理数量
     */
    public void getPendingCount() {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getPendingCount(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String strJson_LeaderBoard = response.body().string();
                        Logger.json(strJson_LeaderBoard);
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<CommentBean<Integer>>() {
                        }.getType();
                        CommentBean<Integer> bean = gson.fromJson(strJson_LeaderBoard, type);
                        if (bean.getCode().equals(Config.SuccessCode)) {
                            // The pending count arrives under CODE_SERVICE_HELP as a
                            // CommentBean<Integer>.
                            getMvpView().resultSuccess(bean, CODE_SERVICE_HELP);
                        } else {
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), CODE_SERVICE_HELP);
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
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_SERVICE_HELP);
                }
            }
        });
    }

    /**
     * 更新app
     */
    public void updateApp() {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.updateApp(new Callback<UpdateModel>() {
            @Override
            public void onResponse(Call<UpdateModel> call, Response<UpdateModel> response) {
                if (getMvpView() != null) {
                    Logger.json(response.body().toString());
                    // Success depends only on isSuccess(). The HTTP status is not checked first,
                    // unlike queryByKey.
                    if (response.body().isSuccess()) {
                        getMvpView().resultSuccess(response.body(), CODE_UPDATE);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response
                                .body().getCode(), CODE_UPDATE);
                    }
                }
            }
            @Override
            public void onFailure(Call<UpdateModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_UPDATE);
                }
            }
        });
    }

    /**
     * 获取订单轨迹
     */
    public void getLvmiDetail(final String orderId) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getLvmiDetail(orderId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String strJson_LeaderBoard = response.body().string();
                        Logger.json(strJson_LeaderBoard);
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<CommentBean<LvmiEvnBean>>() {
                        }.getType();
                        CommentBean<LvmiEvnBean> bean = gson.fromJson(strJson_LeaderBoard, type);
                        if (bean.isSuccess()) {
                            // The trace is reported under CODE_ORDER_MEMO, the same code
                            // unreadCountWorker uses, but here the payload is a
                            // CommentBean<LvmiEvnBean> instead of a list.
                            getMvpView().resultSuccess(bean, CODE_ORDER_MEMO);
                        } else {
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), CODE_ORDER_MEMO);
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
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_ORDER_MEMO);
                }
            }
        });
    }

    /**
     * Loads the worker's details and reports them under CODE_WORKER_DETAIL.
     */
    public void workerDetailReq() {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.workerQueryRequest(new Callback<WorkerModel>() {
            @Override
            public void onResponse(Call<WorkerModel> call, Response<WorkerModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    // Non-200 replies are reported with the generic service code, and the body is
                    // left unread.
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_WORKER_DETAIL);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body()
                                .getCode(), CODE_WORKER_DETAIL);
                    }
                }
            }
            @Override
            public void onFailure(Call<WorkerModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_WORKER_DETAIL);
                }
            }
        });
    }

    /**
     * Fetches the advice list filtered by order type, worker and title, and reports under
     * CODE_ADVICE_LIST.
     */
    public void getAdviceList(int orderType, String workerId, String title) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getAdviceList(orderType, workerId, title, new Callback<AdviceModel>() {
            @Override
            public void onResponse(Call<AdviceModel> call, Response<AdviceModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_ADVICE_LIST);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body()
                                .getCode(), CODE_ADVICE_LIST);
                    }
                }
            }
            @Override
            public void onFailure(Call<AdviceModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_ADVICE_LIST);
                }
            }
        });
    }

    /**
     * 查询请求
     */
    public void getAmapRound(Map<String, String> map) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getAmapRound(map, new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String strJson_LeaderBoard = response.isSuccessful()?response.body().string():response.errorBody().string();
                        Logger.json(strJson_LeaderBoard);
                        Gson gson = new Gson();
                        // The anonymous TypeToken keeps List<AmapEntity> so that Gson builds real
                        // AmapEntity elements.
                        java.lang.reflect.Type type = new TypeToken<AmapBean<List<AmapEntity>>>() {}.getType();
                        AmapBean<List<AmapEntity>> bean = gson.fromJson(strJson_LeaderBoard, type);
                        if (bean.getStatus().equals("1")) {
                            // The AMap web service marks success with status "1". Any other status
                            // becomes a failure that carries its info text and status string. This
                            // shares CODE_GET_TASK_TAKE with getOrderTakeInfo.
                            getMvpView().resultSuccess(bean, CODE_GET_TASK_TAKE);
                        } else {
                            getMvpView().resultFailure(bean.getInfo(), bean.getStatus(), CODE_GET_TASK_TAKE);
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
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_GET_TASK_TAKE);
                }
            }
        });
    }

    /**
     * 查询请求
     */
    public void getOrderTakeInfo(final String ruleId) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getOrderTakeInfo(ruleId, new Callback<TakeInfoModel>() {

            @Override
            public void onResponse(Call<TakeInfoModel> call, Response<TakeInfoModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    // Non-200 replies short-circuit before the body is dereferenced.
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        // Successful take info shares CODE_GET_TASK_TAKE with the map query, but
                        // the payload here is a TakeInfoModel.
                        getMvpView().resultSuccess(response.body(), CODE_GET_TASK_TAKE);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_GET_TASK_TAKE);
                    }
                }
            }

            @Override
            public void onFailure(Call<TakeInfoModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_GET_TASK_TAKE);
                }
            }
        });
    }


    /**
     * 首页消息提醒
     */
    public void queryIndex() {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.queryIndex(new Callback<OrderNumModel>() {
            @Override
            public void onResponse(Call<OrderNumModel> call, Response<OrderNumModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        // The index counts arrive under CODE_GET_TASK_NUM as an OrderNumModel.
                        getMvpView().resultSuccess(response.body(), CODE_GET_TASK_NUM);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body()
                                .getCode(), CODE_GET_TASK_NUM);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderNumModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_GET_TASK_NUM);
                }
            }
        });
    }

}
