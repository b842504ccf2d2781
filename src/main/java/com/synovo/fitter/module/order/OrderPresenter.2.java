package com.synovo.fitter.module.order;

import android.util.Log;
import com.synovo.fitter.bean.EvaluationModel;
import com.synovo.fitter.bean.OrderNumModel;
import com.synovo.fitter.bean.ProductBean;
import com.synovo.fitter.bean.TaskVO;
import com.synovo.fitter.bean.TodayDayModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.presenter.BaseMvpPresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.LvmiFaultBean;
import com.synovo.publicmodel.bean.OrderGoodsModel;
import com.synovo.publicmodel.bean.OrderModel;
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
 * Presenter for order screens. Each method shows loading, sends one request through mRequestMode
 * and reports the result to the attached MainView with a numeric request code. Several methods
 * share the same code, so the view tells them apart only by the payload type.
 */
public class OrderPresenter extends BaseMvpPresenter<MainView> {


    private static final String TAG;

    /**
     * A single request object per presenter; every request in this class goes through it.
     */
    private final OrderMode mRequestMode = new OrderMode();


    /*待处理异常订单条数*/
    public void exceptionalOrdersCount() {
        // Loading is shown only while a view is attached. The callbacks check again because the
        // view can detach while the request is in flight.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.exceptionalOrdersCount(new Callback<OrderNumModel>() {
            @Override
            public void onResponse(Call<OrderNumModel> call, Response<OrderNumModel> response) {
                // The callback arrives after the request completes, so the view may be gone by
                // then. Returning here drops the result instead of calling a detached view.
                if (getMvpView() == null) {
                    return;
                }
                Log.d(TAG, response.toString());
                // In the typed-callback methods only HTTP 200 is unpacked. Any other status is
                // reported with Config.FailServiceCode rather than this request's code, so a
                // handler keyed on 10032 does not see it.
                if (response.code() == 200) {
                    Logger.json(response.body().toString());
                    // Success means the body's code equals Config.SuccessCode. A 200 carrying any
                    // other code passes the server's own message and code through, still tagged
                    // 10032.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 10032);
                        return;
                    }
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10032);
                } else {
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }

            }

            @Override
            public void onFailure(Call<OrderNumModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                // This path covers a request with no response at all. Unlike a non-200 reply, it
                // keeps the request's own code.
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10032);
            }
        });
    }

    /**
     * 接单派单列表请求 只需要传type
     */
    public void orderListReq(int type, int pageNo) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.taskHallListRequest(type, -1, pageNo, new Callback<OrderModel>() {
            @Override
            public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
                if (getMvpView() == null) {
                    return;
                }
                Log.d(TAG, response.toString());
                if (response.code() == 200) {
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        // Every order-list overload reports under 1001, so the code alone never
                        // tells the view which list query answered.
                        getMvpView().resultSuccess(response.body(), 1001);
                        return;
                    }
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1001);
                } else {
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }

            }

            @Override
            public void onFailure(Call<OrderModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1001);
            }
        });
    }

    /**
     * 接单派单列表请求
     */
    public void orderListReqYuYue(int type, int pageNo, int pageSize) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.taskHallListRequest(type, pageNo, pageSize, new Callback<OrderModel>() {
            @Override
            public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
                if (getMvpView() == null) {
                    return;
                }
                Log.d(TAG, response.toString());
                if (response.code() == 200) {
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1001);
                        return;
                    }
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1001);
                } else {
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }

            }

            @Override
            public void onFailure(Call<OrderModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1001);
            }
        });
    }

    /**
     * 接单派单列表请求
     */
    public void orderListReq(int type, int pageNo, String startTime, String endTime) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // Same handling as the other list requests, but filtered by a start and end time passed
        // through as given.
        mRequestMode.taskHallListRequest(type, pageNo, startTime, endTime, new Callback<OrderModel>() {
            @Override
            public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
                if (getMvpView() == null) {
                    return;
                }
                Log.d(TAG, response.toString());
                if (response.code() == 200) {
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1001);
                        return;
                    }
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1001);
                } else {
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<OrderModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1001);
            }
        });
    }

    /**
     * Keyword variant of the order-list request; its results also arrive under 1001.
     */
    public void orderListReq(int type, String keyword, int pageNo) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.taskHallListRequest(type, keyword, pageNo, new Callback<OrderModel>() {
            @Override
            public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
                if (getMvpView() == null) {
                    return;
                }
                Log.d(TAG, response.toString());
                if (response.code() == 200) {
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1001);
                        return;
                    }
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1001);
                } else {
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }

            }

            @Override
            public void onFailure(Call<OrderModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1001);
            }
        });
    }


    /**
     * 我的列表请求
     */
    public void orderListReq(int type, int city, int page, int item) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // Uses taskListRequest rather than taskHallListRequest, yet reports under the same 1001 as
        // the hall lists.
        mRequestMode.taskListRequest(type, city, page, item, new Callback<OrderModel>() {
            @Override
            public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
                if (getMvpView() == null) {
                    return;
                }
                Log.d(TAG, response.toString());
                if (response.code() == 200) {
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1001);
                        return;
                    }
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1001);
                } else {
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }

            }

            @Override
            public void onFailure(Call<OrderModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1001);
            }
        });
    }


    /**
     * 日历查询
     */
    public void queryDayOrder(int productId, String appointTime, int page) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // The calendar query reports under its own code 10011, separate from the list requests.
        mRequestMode.queryDayOrder(productId, appointTime, page, new Callback<OrderModel>() {
            @Override
            public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
                if (getMvpView() == null) {
                    return;
                }
                Log.d(TAG, response.toString());
                if (response.code() == 200) {
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 10011);
                        return;
                    }
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10011);
                } else {
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }

            }

            @Override
            public void onFailure(Call<OrderModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10011);
            }
        });
    }


    /**
     * The date string is forwarded unchanged. The result arrives as a TodayDayModel under 1240.
     */
    public void getTaskData(String date) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getTaskData(date, new Callback<TodayDayModel>() {

            @Override
            public void onResponse(Call<TodayDayModel> call, Response<TodayDayModel> response) {
                if (getMvpView() == null) {
                    return;
                }
                Log.d(TAG, response.toString());
                if (response.code() == 200) {
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1240);
                        return;
                    }
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1240);
                } else {
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }


            @Override
            public void onFailure(Call<TodayDayModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1240);
            }
        });
    }


    /**
     * 查询订单商品列表
     */
    public void orderGoodsReq(String orderNo) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // From here on, requests take a raw ResponseBody and parse it by hand. This lets an error
        // reply be read as well as a successful one.
        mRequestMode.getOrderGoodsListRequest(orderNo, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null) {
                    return;
                }
                Log.d(TAG, response.toString());
                try {
                    String body;
                    // For a non-2xx status the error body is read instead, so a JSON error payload
                    // from the server still delivers its message and code to the view.
                    if (response.isSuccessful()) {
                        // An OkHttp body can be consumed only once. It is kept in a string so the
                        // same text can be both logged and parsed.
                        body = response.body().string();
                    } else {
                        body = response.errorBody().string();
                    }
                    Logger.json(body);
                    Gson g = new Gson();
                    // The anonymous TypeToken subclass keeps the full generic type at runtime.
                    // Without it, erasure would lose the List element type and Gson could not
                    // build OrderGoodsBean items.
                    CommentBean<List<OrderGoodsModel.OrderGoodsBean>> model = g.fromJson(body, new TypeToken<CommentBean<List<OrderGoodsModel.OrderGoodsBean>>>() {
                    }.getType());
                    // Success is judged by the parsed envelope's isSuccess(), not by the HTTP
                    // status. A 4xx body that parses is still reported with the server's message
                    // and code.
                    if (model.isSuccess()) {
                        // Code 1003 is shared with the store-comment, install-method,
                        // exceptional-order, project and contact requests below.
                        getMvpView().resultSuccess(model, 1003);
                        return;
                    }
                    getMvpView().resultFailure(model.getMessage(), model.getCode(), 1003);
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1003);
            }
        });
    }


    public void getStoreComment(String clientId){
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // Parsed as a single EvaluationBean, not a list, and reported under the shared 1003.
        mRequestMode.getStoreComment(clientId, new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null) return;
                Log.d(TAG, response.toString());
                try {
                    String body;
                    if (response.isSuccessful()) {
                        body = response.body().string();
                    } else {
                        body = response.errorBody().string();
                    }
                    Logger.json(body);
                    Gson g = new Gson();
                    CommentBean<EvaluationModel.EvaluationBean> model = g.fromJson(body, new TypeToken<CommentBean<EvaluationModel.EvaluationBean>>() {
                    }.getType());
                    if (model.isSuccess()) {
                        getMvpView().resultSuccess(model,1003);
                        return;
                    }
                    getMvpView().resultFailure(model.getMessage(), model.getCode(),1003);
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode,  Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() == null) return;
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode,1003);
            }
        });
    }

    public void getLvmiInstallMethod(Map<String, String> param) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // The parameter map is handed to the request unchanged; this method adds or checks no
        // keys.
        mRequestMode.getLvmiInstallMethod(param, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null) return;
                Log.d(TAG, response.toString());
                try {
                    String body;
                    if (response.isSuccessful()) {
                        body = response.body().string();
                    } else {
                        body = response.errorBody().string();
                    }
                    Logger.json(body);
                    Gson g = new Gson();
                    // Parsed as one LvmiFaultBean inside the common CommentBean envelope.
                    CommentBean<LvmiFaultBean> model = g.fromJson(body, new TypeToken<CommentBean<LvmiFaultBean>>() {
                    }.getType());
                    if (model.isSuccess()) {
                        getMvpView().resultSuccess(model, 1003);
                        return;
                    }
                    getMvpView().resultFailure(model.getMessage(), model.getCode(), 1003);
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() == null) return;
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1003);
            }
        });


    }


    //待处理异常订单列表
    public void exceptionalOrders(int pageNo, int pageSize) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // The exceptional-order list reports under 1003, unlike exceptionalOrdersCount, which uses
        // 10032.
        mRequestMode.exceptionalOrders(pageNo, pageSize, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null) return;
                Log.d(TAG, response.toString());
                try {
                    String body;
                    if (response.isSuccessful()) {
                        body = response.body().string();
                    } else {
                        body = response.errorBody().string();
                    }
                    Logger.json(body);
                    Gson g = new Gson();
                    // The payload type is a single OrderModel.OrderBean rather than a list. The
                    // paging arguments only shape the request.
                    CommentBean<OrderModel.OrderBean> model = g.fromJson(body, new TypeToken<CommentBean<OrderModel.OrderBean>>() {
                    }.getType());
                    if (model.isSuccess()) {
                        getMvpView().resultSuccess(model, 1003);
                        return;
                    }
                    getMvpView().resultFailure(model.getMessage(), model.getCode(), 1003);
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() == null) return;
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1003);
            }
        });
    }

    /*项目列表*/
    public void projectList(int pageNo, String productName, int projectType) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // The page number, product name and project type are sent as given. The result is a
        // ProductBean under the shared 1003.
        mRequestMode.projectList(pageNo, productName, projectType, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null) return;
                Log.d(TAG, response.toString());
                try {
                    String body;
                    if (response.isSuccessful()) {
                        body = response.body().string();
                    } else {
                        body = response.errorBody().string();
                    }
                    Logger.json(body);
                    Gson g = new Gson();
                    CommentBean<ProductBean> model = g.fromJson(body, new TypeToken<CommentBean<ProductBean>>() {
                    }.getType());
                    if (model.isSuccess()) {
                        getMvpView().resultSuccess(model, 1003);
                        return;
                    }
                    getMvpView().resultFailure(model.getMessage(), model.getCode(), 1003);
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() == null) return;
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1003);
            }
        });
    }

    public void workerContactList(int department_id) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // The department id is forwarded as is. The reply is parsed as a TaskVO and reported under
        // the shared 1003.
        mRequestMode.workerContactList(department_id, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null) return;
                Log.d(TAG, response.toString());
                try {
                    String body;
                    if (response.isSuccessful()) {
                        body = response.body().string();
                    } else {
                        body = response.errorBody().string();
                    }
                    Logger.json(body);
                    Gson g = new Gson();
                    CommentBean<TaskVO> model = g.fromJson(body, new TypeToken<CommentBean<TaskVO>>() {
                    }.getType());
                    if (model.isSuccess()) {
                        getMvpView().resultSuccess(model, 1003);
                        return;
                    }
                    getMvpView().resultFailure(model.getMessage(), model.getCode(), 1003);
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() == null) return;
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1003);
            }
        });

    }


}
