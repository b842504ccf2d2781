package com.synovo.fitter.module.order;

import android.util.Log;
import com.synovo.fitter.bean.HomeTagBean;
import com.synovo.fitter.bean.OrderNextRemindBean;
import com.synovo.fitter.bean.OrderNumModel;
import com.synovo.fitter.bean.TaskVO;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.presenter.BaseMvpPresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.OrderGoodsModel;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.publicmodel.bean.TmallStateModel;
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
 * Presenter for order screens. Each public method shows the loading state, sends one request
 * through OrderMode and reports the outcome to the attached MainView, tagged with an integer
 * request code. Several methods share a code: 1002 comes from getTask and isShowExamEntrance, and
 * 1003 from orderGoodsTmallReq, getOrderMeasureShopList and workerContactByCityList. A view that
 * starts more than one of these at once cannot tell their results apart by code alone.
 */
public class OrderPresenter extends BaseMvpPresenter<MainView> {
    private final OrderMode mRequestMode = new OrderMode();

    private static final String TAG = OrderPresenter.class.getSimpleName();

    /**
     * 获取工单
     */
    public void getTask(String storeCode) {
        // The view can detach while a request is in flight. Every callback checks again for null
        // and drops the result silently if the view is gone, so requestLoading may never be
        // matched by a success or failure call.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getTaskRequest(storeCode, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // Retrofit leaves body() null for any non-2xx status. That throws here and
                        // ends in the catch below, which reports the HTTP status in the message.
                        // The body can be read only once, so the string is kept and reused for
                        // logging and parsing.
                        String body = response.body().string();
                        Logger.json(body);
                        // The anonymous TypeToken subclass keeps the generic argument that erasure
                        // would drop. Without it, Gson would not build OrderModel.OrderBean as the
                        // payload. The resulting CommentBean is used raw, so the view has to cast
                        // the payload itself.
                        CommentBean taskCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<OrderModel.OrderBean>>() {
                        }.getType());
                        // Success here means the envelope code equals Config.SuccessCode. Other
                        // methods use isSuccess() instead, so a change to either rule only affects
                        // the methods that use it.
                        if (taskCommentBean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(taskCommentBean, 1002);
                        } else {
                            getMvpView().resultFailure(taskCommentBean.getMessage(), taskCommentBean.getCode(), 1002);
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
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1002);
                }
            }
        });
    }

    /**
     * 首页基础信息查询
     */
    public void queryIndex2() {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.queryIndex2(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String body = response.body().string();
                        Logger.json(body);
                        // The home index payload is OrderNumModel.OrderNumBean, reported under
                        // 10093. Success again requires the code to equal Config.SuccessCode.
                        CommentBean taskCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<OrderNumModel.OrderNumBean>>() {
                        }.getType());
                        if (taskCommentBean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(taskCommentBean, 10093);
                        } else {
                            getMvpView().resultFailure(taskCommentBean.getMessage(), taskCommentBean.getCode(), 10093);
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
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10093);
                }
            }
        });
    }

    /**
     * 检测服务人员是否显示考试入口
     */
    public void isShowExamEntrance() {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.isShowExamEntrance(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String body = response.body().string();
                        Logger.json(body);
                        CommentBean taskCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<HomeTagBean>>() {
                        }.getType());
                        // Success here is judged by isSuccess(), not by comparing the code with
                        // Config.SuccessCode as getTask does.
                        if (taskCommentBean.isSuccess()) {
                            getMvpView().resultSuccess(taskCommentBean, 1002);
                        } else {
                            getMvpView().resultFailure(taskCommentBean.getMessage(), taskCommentBean.getCode(), 1002);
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
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1002);
                }
            }
        });
    }

    /**
     * 工人的下一个需要服务的工单信息
     */
    public void getNextOrderNeedingService(String taskId) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getNextOrderNeedingService(taskId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String body = response.body().string();
                        Logger.json(body);
                        CommentBean taskCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<OrderNextRemindBean>>() {
                        }.getType());
                        // The next-order result goes out as 10031 on both success and server
                        // failure.
                        if (taskCommentBean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(taskCommentBean, 10031);
                        } else {
                            getMvpView().resultFailure(taskCommentBean.getMessage(), taskCommentBean.getCode(), 10031);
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
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10031);
                }
            }
        });
    }

    /**
     * 天猫上门状态查询
     */
    public void orderTmallStateReq(String OrderId) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // Unlike the other requests, this one is typed, so Retrofit converts the body into
        // TmallStateModel. There is no try block and no manual Gson parse here.
        mRequestMode.getOrderTmallState(OrderId, new Callback<TmallStateModel>() {
            @Override
            public void onResponse(Call<TmallStateModel> call, Response<TmallStateModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    // Only exactly 200 passes. Any other status, including other 2xx codes, is
                    // reported as a failure with Config.FailServiceCode, before the body is
                    // touched.
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 12031);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 12031);
                    }
                }
            }

            @Override
            public void onFailure(Call<TmallStateModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 12031);
                }
            }
        });
    }

    /**
     * 天猫工单->标品
     */
    public void orderGoodsTmallReq(String orderId) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getOrderGoodsListTmallRequest(orderId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // Error bodies are read as well, so a non-2xx reply that still uses the
                        // CommentBean envelope shows the server's own message. Only a reply Gson
                        // cannot parse ends in the catch.
                        String body = response.isSuccessful() ? response.body().string() : response.errorBody().string();
                        Logger.json(body);
                        CommentBean taskCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<List<OrderGoodsModel.OrderGoodsBean>>>() {
                        }.getType());
                        // The goods list payload is a List of OrderGoodsModel.OrderGoodsBean.
                        // Success and failure both use code 1003, which three methods in this
                        // class share.
                        if (taskCommentBean.isSuccess()) {
                            getMvpView().resultSuccess(taskCommentBean, 1003);
                        } else {
                            getMvpView().resultFailure(taskCommentBean.getMessage(), taskCommentBean.getCode(), 1003);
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
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1003);
                }
            }
        });
    }

    /**
     * 工单测量商品列表
     */
    public void getOrderMeasureShopList(String orderId) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getOrderMeasureShopList(orderId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // This method reads the error body too, so it is parsed exactly like
                        // orderGoodsTmallReq and reported under the same code 1003.
                        String body = response.isSuccessful() ? response.body().string() : response.errorBody().string();
                        Logger.json(body);
                        CommentBean taskCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<List<OrderGoodsModel.OrderGoodsBean>>>() {
                        }.getType());
                        if (taskCommentBean.isSuccess()) {
                            getMvpView().resultSuccess(taskCommentBean, 1003);
                        } else {
                            getMvpView().resultFailure(taskCommentBean.getMessage(), taskCommentBean.getCode(), 1003);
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
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1003);
                }
            }
        });
    }

    /**
     * 未读评论数量
     */
    public void unreadCommentCount() {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.unreadCommentCount(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String body = response.body().string();
                        Logger.json(body);
                        // The count arrives as a String payload, not a number. The view has to
                        // convert it.
                        CommentBean taskCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        if (taskCommentBean.isSuccess()) {
                            getMvpView().resultSuccess(taskCommentBean, 10032);
                        } else {
                            getMvpView().resultFailure(taskCommentBean.getMessage(), taskCommentBean.getCode(), 10032);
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
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10032);
                }
            }
        });
    }

    /**
     * 抢单数量
     */
    public void vieForOrderCount() {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.vieForOrderCount(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String body = response.body().string();
                        Logger.json(body);
                        // This count is also a String payload and is reported under 10011.
                        CommentBean taskCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        if (taskCommentBean.isSuccess()) {
                            getMvpView().resultSuccess(taskCommentBean, 10011);
                        } else {
                            getMvpView().resultFailure(taskCommentBean.getMessage(), taskCommentBean.getCode(), 10011);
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
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10011);
                }
            }
        });
    }

    /**
     * 分摊项目工人金额
     */

    public static final int apportionProjectWorkerAmount = 100359;

    /**
     * The map is forwarded to OrderMode as it is. The non-2xx error body is parsed like the
     * success body.
     */
    public void apportionProjectWorkerAmount(Map<String, String> map) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.apportionProjectWorkerAmount(map, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    // A failed body read or parse is reported with Config.FailServiceCode, not
                    // apportionProjectWorkerAmount.
                    try {
                        String body = response.isSuccessful() ? response.body().string() : response.errorBody().string();
                        Logger.json(body);
                        CommentBean loginCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        if (loginCommentBean.isSuccess()) {
                            getMvpView().resultSuccess(loginCommentBean, apportionProjectWorkerAmount);
                        } else {
                            getMvpView().resultFailure(loginCommentBean.getMessage(), loginCommentBean.getCode(), apportionProjectWorkerAmount);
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
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, apportionProjectWorkerAmount);
                }
            }
        });
    }

    /**
     * 工单转移接口添加
     */

    public void workerTransferAdd(Map<String, String> map) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.workerTransferAdd(map, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // A non-2xx reply with an envelope passes its message to the view under
                        // 1004. Only parse failures change the code to Config.FailServiceCode.
                        String body = response.isSuccessful() ? response.body().string() : response.errorBody().string();
                        Logger.json(body);
                        CommentBean loginCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        if (loginCommentBean.isSuccess()) {
                            getMvpView().resultSuccess(loginCommentBean, 1004);
                        } else {
                            getMvpView().resultFailure(loginCommentBean.getMessage(), loginCommentBean.getCode(), 1004);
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
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1004);
                }
            }
        });
    }

    /**
     * 工单转移接口编辑
     */

    public void workerTransferUpdate(Map<String, String> map) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.workerTransferUpdate(map, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // The update result uses 1006, so it stays apart from the add request's
                        // 1004.
                        String body = response.isSuccessful() ? response.body().string() : response.errorBody().string();
                        Logger.json(body);
                        CommentBean loginCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        if (loginCommentBean.isSuccess()) {
                            getMvpView().resultSuccess(loginCommentBean, 1006);
                        } else {
                            getMvpView().resultFailure(loginCommentBean.getMessage(), loginCommentBean.getCode(), 1006);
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
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1006);
                }
            }
        });
    }

    /**
     * 根据城市获取客服列表接口
     */

    public void workerContactByCityList(int cityId) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.workerContactByCityList(cityId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // The payload type is TaskVO, yet the result reuses 1003, which the
                        // goods-list requests also use.
                        String body = response.isSuccessful() ? response.body().string() : response.errorBody().string();
                        Logger.json(body);
                        CommentBean loginCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<TaskVO>>() {
                        }.getType());
                        if (loginCommentBean.isSuccess()) {
                            getMvpView().resultSuccess(loginCommentBean, 1003);
                        } else {
                            getMvpView().resultFailure(loginCommentBean.getMessage(), loginCommentBean.getCode(), 1003);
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
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1003);
                }
            }
        });
    }

}
