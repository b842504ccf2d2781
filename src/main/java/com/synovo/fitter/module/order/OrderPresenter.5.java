package com.synovo.fitter.module.order;

import android.util.Log;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.presenter.BaseMvpPresenter;
import com.synovo.publicmodel.bean.AdviceModel;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.HomeWelcomeBean;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.publicmodel.bean.UdeskImModel;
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
 * Presenter for the order screens. Each public method sends one request through OrderMode and
 * reports back to MainView through resultSuccess or resultFailure, tagged with a fixed number.
 */
public class OrderPresenter extends BaseMvpPresenter<MainView> {
    private static final String TAG;
    /**
     * Every request in this presenter goes through this one OrderMode instance.
     */
    private final OrderMode mRequestMode = new OrderMode();

    /**
     * 获取商家验收图片
     */
    public void getMerchantAcceptancePictureById(String orderId) {
        // The loading call is made only while a view is attached. The callbacks check again
        // because the view can detach while the request is still in flight.
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.getMerchantAcceptancePictureById(orderId, new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // If the view has detached by the time the reply arrives, the result is dropped
                // and nothing is retried.
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    try {
                        // For a non-2xx reply Retrofit leaves body() null, so the exception lands
                        // in the catch below. A 404, for example, surfaces as FailMessage2 +
                        // "404". string() consumes the one-shot body, so it is read once here and
                        // then reused through result.
                        String result = response.body().string();
                        Logger.json(result);
                        // The anonymous TypeToken subclass keeps the CommentBean<Boolean> type
                        // argument that erasure would drop. Without it Gson would fill data with
                        // raw JSON types.
                        CommentBean<Boolean> bean = new Gson().fromJson(result, new TypeToken<CommentBean<Boolean>>() {
                        }.getType());
                        // Success is decided by the business code in the body, not by the HTTP
                        // status. A 200 reply carrying another code goes to resultFailure with the
                        // server's own message and code.
                        if(bean.getCode().equals(Config.SuccessCode)){
                            // 1242 is passed to both resultSuccess and resultFailure, so the view
                            // can match either outcome to this call.
                            getMvpView().resultSuccess(bean,1242);
                        }else{
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 1242);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parse errors and null bodies are reported under Config.FailServiceCode,
                        // not 1242, so the view sees them under a separate key.
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != getMvpView()) {
                    // A transport failure, such as no connection, a timeout, or an exception while
                    // building or handling the call, uses FailMessage but keeps the 1242 tag.
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1242);
                }
            }
        });
    }

    /**
     * worker - 工长商家分配工资
     */
    public void workerAllocateSalary(Map<String, String> paramsMap) {
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.workerAllocateSalary(paramsMap, new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        // The data type here is String; only the code and message decide the
                        // outcome.
                        CommentBean<String> bean = new Gson().fromJson(result, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        if(bean.getCode().equals(Config.SuccessCode)){
                            // The tag 1002 is also used by allHomeMessage and getDayOrder. A view
                            // that fires more than one of these receives them all under one
                            // number.
                            getMvpView().resultSuccess(bean,1002);
                        }else{
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 1002);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Same fallback as the other raw-body calls: FailServiceCode with the HTTP
                        // status appended.
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1002);
                }
            }
        });
    }

    /**
     * worker - 工长删除任务
     */
    public void workerDeleteTaskById(Map<String, String> paramsMap) {
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.workerDeleteTaskById(paramsMap, new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        CommentBean<String> bean = new Gson().fromJson(result, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        if(bean.getCode().equals(Config.SuccessCode)){
                            // The tag 10011 identifies this delete call in the view's result
                            // handling.
                            getMvpView().resultSuccess(bean,10011);
                        }else{
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 10011);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10011);
                }
            }
        });
    }

    /**
     * worker - 项目群申请
     */
    public void workerProjectGroupApply(Map<String, String> paramsMap) {
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.workerProjectGroupApply(paramsMap, new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        CommentBean<String> bean = new Gson().fromJson(result, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        if(bean.getCode().equals(Config.SuccessCode)){
                            // The tag 1012 is also used by taskFinish, so the view sees both calls
                            // under the same number.
                            getMvpView().resultSuccess(bean,1012);
                        }else{
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 1012);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1012);
                }
            }
        });
    }

    /**
     * worker - 完成任务
     */
    public void taskFinish(Map<String, String> paramsMap) {
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.taskFinish(paramsMap, new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        CommentBean<String> bean = new Gson().fromJson(result, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        if(bean.getCode().equals(Config.SuccessCode)){
                            // The same 1012 as workerProjectGroupApply. Changing one tag means
                            // checking the view's handling of the other.
                            getMvpView().resultSuccess(bean,1012);
                        }else{
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 1012);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1012);
                }
            }
        });
    }

    /**
     * worker - 更新修改群名称
     */
    public void editProjectGroupName(Map<String, String> paramsMap) {
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.editProjectGroupName(paramsMap, new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        CommentBean<String> bean = new Gson().fromJson(result, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        if(bean.getCode().equals(Config.SuccessCode)){
                            // The tag 12412 identifies the rename call for both outcomes.
                            getMvpView().resultSuccess(bean,12412);
                        }else{
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 12412);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 12412);
                }
            }
        });
    }

    /**
     * 后台首页静态资源信息
     */
    public void allHomeMessage() {
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.allHomeMessage(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        // The data is parsed as a list of HomeWelcomeBean. The TypeToken must name
                        // the full nested generic type, or the list elements would not be
                        // HomeWelcomeBean.
                        CommentBean<List<HomeWelcomeBean>> bean = new Gson().fromJson(result, new TypeToken<CommentBean<List<HomeWelcomeBean>>>() {
                        }.getType());
                        if(bean.getCode().equals(Config.SuccessCode)){
                            // This shares 1002 with workerAllocateSalary and getDayOrder.
                            getMvpView().resultSuccess(bean,1002);
                        }else{
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 1002);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1002);
                }
            }
        });
    }

    /**
     * 获取该订单是否点击到场
     */
    public void getHasArrived(String orderId) {
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.getHasArrived(orderId, new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        // The reply carries a single OrderModel.OrderBean, not a list.
                        CommentBean<OrderModel.OrderBean> bean = new Gson().fromJson(result, new TypeToken<CommentBean<OrderModel.OrderBean>>() {
                        }.getType());
                        if(bean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(bean,10021);
                        }else{
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 10021);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10021);
                }
            }
        });
    }

    /** 获取轮播图列表 */
    public void queryBannerList() {
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.queryBannerList(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        // The banner list is parsed as AdviceModel.AdviceBean entries and reported
                        // under 10034.
                        CommentBean<List<AdviceModel.AdviceBean>> bean = new Gson().fromJson(result, new TypeToken<CommentBean<List<AdviceModel.AdviceBean>>>() {
                        }.getType());
                        if(bean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(bean,10034);
                        }else{
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 10034);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10034);
                }
            }
        });
    }

    /**
     * 根据传的参数，获取订单数据
     */
    public void getDayOrder(int type) {
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        // The callback is typed, so Retrofit's converter builds the OrderModel and there is no
        // manual Gson step. A body that cannot be converted arrives in onFailure, not in
        // onResponse.
        mRequestMode.getDayOrder(type, new Callback<OrderModel>() {

            @Override
            public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    // Only an exact 200 goes on to read the body. Any other status, e.g. 201 or
                    // 500, reports FailServiceCode with that status appended.
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    // The business code is checked after the HTTP status, so a 200 reply can still
                    // end in resultFailure with the server's message.
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        getMvpView().resultSuccess(response.body(),1002);
                    }else{
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1002);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderModel> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1002);
                }
            }
        });
    }

    /**
     * 申请订单
     */
    public void ApplyTask(String orderId) {
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        // Sends orderId through applyOrderRequest and reports both outcomes under 1004.
        mRequestMode.applyOrderRequest(orderId, new Callback<CodeMsgModel>() {

            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    // The same exact-200 rule as getDayOrder applies to every typed callback
                    // below.
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG,response.body().toString());
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        getMvpView().resultSuccess(response.body(),1004);
                    }else{
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1004);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1004);
                }
            }
        });
    }

    /**
     * 查询关联的测量单
     */
    public void queryNexusMeasureOrder(String orderId) {
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        // The reply is parsed straight into WorkerModel. Both outcomes carry the tag 1246.
        mRequestMode.queryNexusMeasureOrder(orderId, new Callback<WorkerModel>() {

            @Override
            public void onResponse(Call<WorkerModel> call, Response<WorkerModel> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG,response.body().toString());
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        getMvpView().resultSuccess(response.body(),1246);
                    }else{
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1246);
                    }
                }
            }

            @Override
            public void onFailure(Call<WorkerModel> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1246);
                }
            }
        });
    }

    /**
     * Sends cardNumber through OrderMode.createCardToken and reports the CodeMsgModel reply under
     * 1243. A status other than 200 goes to FailServiceCode, like the other typed calls.
     */
    public void createCardToken(String cardNumber) {
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.createCardToken(cardNumber, new Callback<CodeMsgModel>() {

            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG,response.body().toString());
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        getMvpView().resultSuccess(response.body(),1243);
                    }else{
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1243);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1243);
                }
            }
        });
    }

    /**
     * 获取聊天账号
     */
    public void getUdeskImGroup(){
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        // The reply is parsed straight into UdeskImModel. Both outcomes carry the tag 1244.
        mRequestMode.getUdeskImGroup(new Callback<UdeskImModel>() {

            @Override
            public void onResponse(Call<UdeskImModel> call, Response<UdeskImModel> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    // As elsewhere, a 200 reply whose code is not SuccessCode is passed on as a
                    // failure with the server's message and code.
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        getMvpView().resultSuccess(response.body(),1244);
                    }else{
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1244);
                    }
                }
            }

            @Override
            public void onFailure(Call<UdeskImModel> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1244);
                }
            }
        });
    }

}
