/*
 * Presenter for the profile-completion screens: each public method shows loading on the attached
 * MainView, starts one request through DataCompleteMode, and reports the outcome through
 * resultSuccess or resultFailure with a request-type code. Industry, skill and submit results all
 * use CODE_SUCCESS, so a view issuing more than one of them must tell them apart by the result
 * object's type; the token request uses CODE_GET_QINIU. Every callback returns early when no view
 * is attached, so late responses are dropped. A non-200 status or a transport failure becomes
 * resultFailure with Config's fixed messages and codes.
 */
package com.synovo.fitter.module.login;

import android.util.Log;

import com.synovo.fitter.bean.SkillModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.presenter.BaseMvpPresenter;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.IndustryModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataCompletePresenter extends BaseMvpPresenter<MainView> {

    private final DataCompleteMode mRequestMode;
    public static final int CODE_SUCCESS=1001;
    public static final int CODE_CITY_SUCCESS=1002;
    public static final int CODE_GET_QINIU=1003;

    private static String TAG= DataCompletePresenter.class.getSimpleName();

    public DataCompletePresenter() {
        // One mode object serves all requests of this presenter.
        mRequestMode = new DataCompleteMode();
    }

    /**
     * 获取行业分类列表
     */
    public void getIndustryReq() {
        // Loading is shown only when a view is attached, but the request is sent either way.
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.getIndustryRequest(new Callback<IndustryModel>() {
            @Override
            public void onResponse(Call<IndustryModel> call, Response<IndustryModel> response) {
                if(getMvpView()==null){
                    return;
                }
                // A non-200 status is reported with Config.FailServiceCode instead of
                // CODE_SUCCESS, and the body is not read; for example, a 500 reply yields
                // FailMessage2 followed by 500.
                if(response.code()!=200){
                    getMvpView().resultFailure(Config.FailMessage2+response.code(),Config.FailCode,Config.FailServiceCode);
                    return;
                }
                Log.d(TAG,response.toString()+"\n"+response.body().toString());
                // Status 200 alone is not success: the body's own code must equal
                // Config.SuccessCode, otherwise the server's message and code are passed to the
                // view.
                if(response.body().getCode().equals(Config.SuccessCode)){
                    //获取数据字段成功
                    getMvpView().resultSuccess(response.body(),CODE_SUCCESS);
                }else{
                    getMvpView().resultFailure(response.body().getMessage(),response.body().getCode(),CODE_SUCCESS);
                }
            }

            @Override
            public void onFailure(Call<IndustryModel> call, Throwable t) {
                if(getMvpView()==null){
                    return;
                }
                // Network errors and response conversion errors from Retrofit end here with the
                // generic FailMessage.
                getMvpView().resultFailure(Config.FailMessage,Config.FailCode,CODE_SUCCESS);
            }
        });
    }

    /**
     * 数据完善提交操作
     */
    public void getCompleteReq(String realName, String idNumber, String industryId, String industryName,
                               String skillId, String skillName, String showSkillName, long addressProvince,
                               long addressCity, long addressCounty, String address, String serviceProvince,
                               String serviceCity, String serviceTown, String serviceTownName,
                               String standbyContactName, String standbyContactPhone, String cardPortrait,
                               String userCertificate, String finishedPhoto) {
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.getCompleteRequest(realName, idNumber, industryId, industryName, skillId, skillName,
                showSkillName, addressProvince, addressCity, addressCounty, address, serviceProvince, serviceCity,
                serviceTown, serviceTownName, standbyContactName, standbyContactPhone, cardPortrait,
                userCertificate, finishedPhoto, new Callback<CodeMsgModel>() {
                    @Override
                    public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                        if(getMvpView()==null){
                            return;
                        }
                        // Unlike the industry request, the raw response is logged before the
                        // status check.
                        Log.d(TAG,response.toString());
                        if(response.code()!=200){
                            getMvpView().resultFailure(Config.FailMessage2+response.code(),Config.FailCode,Config.FailServiceCode);
                            return;
                        }
                        Log.d(TAG,response.body().toString());
                        if(response.body().getCode().equals(Config.SuccessCode)){
                            //获取数据字段成功
                            getMvpView().resultSuccess(response.body(),CODE_SUCCESS);
                        }else{
                            getMvpView().resultFailure(response.body().getMessage(),response.body().getCode(),CODE_SUCCESS);
                        }
                    }

                    @Override
                    public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                        if(getMvpView()==null){
                            return;
                        }
                        getMvpView().resultFailure(Config.FailMessage,Config.FailCode,CODE_SUCCESS);
                    }
                });
    }
    /**
     * 获取OSS STS token
     */
    public void ossStsToken() {
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.ossStsToken(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()==null){
                    return;
                }
                Log.d(TAG,response.toString());
                //获取响应结果
                try {
                    String responseData;
                    // The success body and the error body are read as text and parsed the same
                    // way, so the server's own message can reach the view in both cases.
                    if(response.isSuccessful()){
                        //服务器成功返回
                        responseData= response.body().string();
                    }else{
                        responseData= response.errorBody().string();
                    }
                    Logger.json(responseData);
                    //自定义解析json数据
                    Gson gson=new Gson();
                    // The anonymous TypeToken subclass keeps the generic FileBean type for Gson,
                    // which a plain class literal would lose to erasure.
                    CommentBean<FileModel.FileBean> responsBean=gson.fromJson(responseData,new TypeToken<CommentBean<FileModel.FileBean>>(){}.getType());
                    // Success is decided by the parsed envelope's isSuccess, not by the HTTP
                    // status.
                    if(responsBean.isSuccess()){
                        //获取token成功
                        getMvpView().resultSuccess(responsBean,CODE_GET_QINIU);
                    }else{
                        getMvpView().resultFailure(responsBean.getMessage(),responsBean.getCode(),CODE_GET_QINIU);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while reading or parsing, including a missing body, is reported
                    // with the HTTP status, for example FailMessage2 followed by 502.
                    getMvpView().resultFailure(Config.FailMessage2+response.code(),Config.FailCode,Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()==null){
                    return;
                }
                // A transport failure of the token request is still tagged CODE_GET_QINIU, unlike
                // the non-200 path in the other methods.
                getMvpView().resultFailure(Config.FailMessage,Config.FailCode,CODE_GET_QINIU);
            }
        });
    }


    /**
     * 获取技能标签列表
     */
    public void getSkillReq(long industryId) {
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.getSkillRequest(industryId, new Callback<SkillModel>() {
            @Override
            public void onResponse(Call<SkillModel> call, Response<SkillModel> response) {
                if(getMvpView()==null){
                    return;
                }
                Log.d(TAG,response.toString());
                if(response.code()!=200){
                    getMvpView().resultFailure(Config.FailMessage2+response.code(),Config.FailCode,Config.FailServiceCode);
                    return;
                }
                // The body is logged with Logger.json, and then success is judged by the same code
                // comparison as the industry request.
                Logger.json(response.body().toString());
                if(response.body().getCode().equals(Config.SuccessCode)){
                    //获取技能分类级标签成功
                    getMvpView().resultSuccess(response.body(),CODE_SUCCESS);
                }else{
                    getMvpView().resultFailure(response.body().getMessage(),response.body().getCode(),CODE_SUCCESS);
                }
            }

            @Override
            public void onFailure(Call<SkillModel> call, Throwable t) {
                if(getMvpView()==null){
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage,Config.FailCode,CODE_SUCCESS);
            }
        });
    }
}
