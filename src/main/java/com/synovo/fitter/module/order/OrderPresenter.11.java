package com.synovo.fitter.module.order;

import android.util.Log;
import com.synovo.fitter.bean.AppointmentStateBean;
import com.synovo.fitter.bean.ChatNewBean;
import com.synovo.fitter.bean.RewardBean;
import com.synovo.fitter.bean.YunMiFaultType;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.presenter.BaseMvpPresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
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
 * Presenter for order-screen requests. Every method follows the same shape: show loading, send the
 * request, then report back through resultSuccess or resultFailure with an integer tag. Several
 * methods share a tag, so a view cannot tell those calls apart by the tag alone.
 */
public class OrderPresenter extends BaseMvpPresenter<MainView> {

    private static final String TAG = OrderPresenter.class.getSimpleName();

    /**
     * One request model per presenter; every call below goes through it.
     */
    private final OrderMode mRequestMode = new OrderMode();

    /**
     * Sends the appointment request and reports the result under tag 1248. workerEditTask and
     * updateMemo use the same tag.
     */
    public void workerAppointTask(Map<String,String> params){
        // The view may already be detached when a request starts. In that case the request is
        // still sent, but no loading state is shown.
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.workerAppointTask(params,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Callbacks can arrive after the view has detached, so every result path checks
                // again and drops the result if there is no view.
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        // The body can be read only once, so the string is kept here for both the
                        // log and the parse. On a non-2xx reply body() is null, and the resulting
                        // exception goes to the catch below.
                        String responseData = response.body().string();
                        Logger.json(responseData);
                        Gson gson = new Gson();
                        // The TypeToken carries the generic data type to Gson. The variable is a
                        // raw CommentBean, so the view has to cast the data it receives.
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<String>>(){}.getType());
                        // A missing code makes equals throw, and that case ends in the catch as a
                        // parse failure.
                        if(fitterBean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(fitterBean,1248);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),1248);
                        }
                    } catch (Exception e) {
                        // Parse and HTTP errors are reported with Config.FailServiceCode instead
                        // of the request's tag. For example, a 500 reply yields FailMessage2
                        // followed by "500".
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures, such as no connection or a timeout, arrive here with no HTTP
                // code. They are reported under the request's own tag.
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1248);
                }
            }
        });
    }

    /**
     * Reports under tag 1248, the same tag as workerAppointTask and updateMemo.
     */
    public void workerEditTask(Map<String,String> params){
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.workerEditTask(params,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        String responseData = response.body().string();
                        Logger.json(responseData);
                        Gson gson = new Gson();
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<String>>(){}.getType());
                        if(fitterBean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(fitterBean,1248);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),1248);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1248);
                }
            }
        });
    }

    /**
     * Deleting a memo is the only call that reports under tag 1249.
     */
    public void removeMemo(Map<String,String> params){
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.removeMemo(params,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        String responseData = response.body().string();
                        Logger.json(responseData);
                        Gson gson = new Gson();
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<String>>(){}.getType());
                        if(fitterBean.getCode().equals(Config.SuccessCode)){
                            // Tag 1249 here, not 1248, so the view can tell a delete apart from an
                            // appointment, edit or memo update.
                            getMvpView().resultSuccess(fitterBean,1249);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),1249);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1249);
                }
            }
        });
    }

    /**
     * 修改备忘录
     */
    public void updateMemo(Map<String,String> params){
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.updateMemo(params,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        String responseData = response.body().string();
                        Logger.json(responseData);
                        Gson gson = new Gson();
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<String>>(){}.getType());
                        if(fitterBean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(fitterBean,1248);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),1248);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1248);
                }
            }
        });
    }

    /**
     * Reports under tag 1247, which it shares with readWorkerRemind, queryWantedInfo and
     * getFaultType. The data is parsed as AppointmentStateBean.
     */
    public void appointmentOrAmendTreaty(String treatyInfo){
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.appointmentOrAmendTreaty(treatyInfo,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        String responseData = response.body().string();
                        Logger.json(responseData);
                        Gson gson = new Gson();
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<AppointmentStateBean>>(){}.getType());
                        if(fitterBean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(fitterBean,1247);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),1247);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1247);
                }
            }
        });
    }

    /**
     * Reports under tag 1247 with String data, so a view that also handles the 1247 tag from
     * appointmentOrAmendTreaty must check the data type.
     */
    public void readWorkerRemind(String remindId){
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.readWorkerRemind(remindId,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        String responseData = response.body().string();
                        Logger.json(responseData);
                        Gson gson = new Gson();
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<String>>(){}.getType());
                        if(fitterBean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(fitterBean,1247);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),1247);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1247);
                }
            }
        });
    }

    /**
     * Reports under tag 1247 with RewardBean data.
     */
    public void queryWantedInfo(String memoId){
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.queryWantedInfo(memoId,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        String responseData = response.body().string();
                        Logger.json(responseData);
                        Gson gson = new Gson();
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<RewardBean>>(){}.getType());
                        if(fitterBean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(fitterBean,1247);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),1247);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1247);
                }
            }
        });
    }
    /**
     * 找客服
     */
    public void getWxkf(Map<String,String> params) {
        // Reports under tag 1243, which it shares with getEnterData.
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.getWxkf(params,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        String responseData = response.body().string();
                        Logger.json(responseData);
                        Gson gson = new Gson();
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<String>>(){}.getType());
                        // Success here is decided by isSuccess(), not by comparing the code with
                        // Config.SuccessCode as the earlier methods do.
                        if(fitterBean.isSuccess()){
                            getMvpView().resultSuccess(fitterBean,1243);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),1243);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1243);
                }
            }
        });
    }

    /**
     * Reports under tag 1243 with ChatNewBean data, and uses isSuccess() as the success test.
     */
    public void getEnterData(Map<String,String> params) {
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.getEnterData(params,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        String responseData = response.body().string();
                        Logger.json(responseData);
                        Gson gson = new Gson();
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<ChatNewBean>>(){}.getType());
                        if(fitterBean.isSuccess()){
                            getMvpView().resultSuccess(fitterBean,1243);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),1243);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1243);
                }
            }
        });
    }

    /**
     * The only call that reports under tag 10034.
     */
    public void bindCode(Map<String,String> params) {
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.bindCode(params,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        String responseData = response.body().string();
                        Logger.json(responseData);
                        Gson gson = new Gson();
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<String>>(){}.getType());
                        if(fitterBean.isSuccess()){
                            getMvpView().resultSuccess(fitterBean,10034);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),10034);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,10034);
                }
            }
        });
    }


    /**
     * Reports under tag 1247 with a List of YunMiFaultType as data.
     */
    public void getFaultType(String sort){
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.getFaultType(sort,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        String responseData = response.body().string();
                        Logger.json(responseData);
                        Gson gson = new Gson();
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<List<YunMiFaultType>>>(){}.getType());
                        if(fitterBean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(fitterBean,1247);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),1247);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1247);
                }
            }
        });
    }

    /**
     * Fetches storage credentials and reports under tag 1234, the same tag as qiNiuUpToken. The
     * view receives a CommentBean here but a FileModel from qiNiuUpToken.
     */
    public void ossStsToken(){
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.ossStsToken(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        String responseData;
		                // Unlike the other calls, a non-2xx reply is still parsed, from errorBody,
		                // so the server's own message and code reach the view.
		                if(response.isSuccessful()){
		                	responseData = response.body().string();
		                }else{
			                // If the error body is not JSON in the CommentBean shape, the parse
			                // throws and the catch reports the HTTP code instead. An empty body
			                // makes Gson return null, and the isSuccess call that follows then
			                // throws into the same catch.
			                responseData = response.errorBody().string();
		                }
                        // The body holds temporary storage credentials, so it is not logged
                        Gson gson = new Gson();
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<FileModel.FileBean>>(){}.getType());
                        if(fitterBean.isSuccess()){
                            getMvpView().resultSuccess(fitterBean,1234);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),1234);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1234);
                }
            }
        });
    }

    public void qiNiuUpToken(){
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.qiNiuUpToken(new Callback<FileModel>() {
            @Override
            public void onResponse(Call<FileModel> call, Response<FileModel> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    // The response is typed, so Retrofit has already converted it. Only status 200
                    // is accepted, and any other code, including another 2xx, is reported as a
                    // failure with the status appended.
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                        return;
                    }
                    // The body holds the upload token, so it is not logged
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        // The whole FileModel is passed on rather than a CommentBean, and it
                        // shares tag 1234 with ossStsToken.
                        getMvpView().resultSuccess(response.body(),1234);
                    }else {
                        getMvpView().resultFailure(response.body().getMessage(),response.body().getCode(),1234);
                    }
                }
            }

            @Override
            public void onFailure(Call<FileModel> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1234);
                }
            }
        });
    }

}
