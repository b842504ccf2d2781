/*
 * Builds and enqueues the signed HTTP requests of the profile-completion flow: industry list, city
 * list, skills for an industry, an upload token, and submitting the completed profile. Each method
 * gets the API interface from NetWork.getAbkApi, takes a fresh time and nonce from CommonUtils,
 * and computes a sign from the request's parameter map (or null) with Config.AppKey. The Call is
 * then enqueued with the caller's Callback, so Retrofit delivers the result asynchronously. Each
 * Call is stored in a field, replacing the previous one of that kind.
 */
package com.synovo.fitter.module.login;

import com.synovo.fitter.bean.SkillModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.NetWork;
import com.synovo.fitter.http.UrlPath;
import com.synovo.publicmodel.bean.CityModel;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.IndustryModel;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 存放接口请求逻辑
 */
public class DataCompleteMode {

    /**
     * Most recent Call of each kind of request; a new request overwrites the reference without
     * cancelling the earlier call.
     */
    private Call<IndustryModel> industryCall;
    private Call<CodeMsgModel> completeCall;
    private Call<FileModel> qiniuCall;
    private Call<CityModel> cityCall;
    private Call<SkillModel> skillCall;
    private Call<ResponseBody> requestBodyCall;

    public DataCompleteMode() {

    }

    /**
     * 获取行业分类列表
     */
    public void getIndustryRequest(Callback<IndustryModel> callback) {
        UrlPath urlPath = NetWork.getAbkApi();
        String time = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        // Signs with no parameter map, since this request sends only sign, time and nonce.
        String sign = CommonUtils.getSign(null, Config.AppKey, time, nonce);
        industryCall = urlPath.getIndustry(sign, time, nonce);
        industryCall.enqueue(callback);
    }

    /**
     * 获取城市区域分类列表
     */
    public void getCityRequest(Callback<CityModel> callback) {
        UrlPath urlPath = NetWork.getAbkApi();
        String time = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, time, nonce);
        cityCall = urlPath.getCity(sign, time, nonce);
        cityCall.enqueue(callback);
    }

    public void getSkillRequest(long industryId, Callback<SkillModel> callback){
        UrlPath urlPath = NetWork.getAbkApi();
        String time = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        // The id goes into the signed map as a decimal string, for example 12 becomes "12", and
        // the same id is also passed to getSkill.
        map.put("industryId", industryId + "");
        String sign = CommonUtils.getSign(map, Config.AppKey, time, nonce);
        skillCall = urlPath.getSkill(industryId,sign, time, nonce);
        skillCall.enqueue(callback);
    }

    /**
     * 获取OSS STS token
     */
    public void ossStsToken(Callback<ResponseBody> callback){
        UrlPath urlPath = NetWork.getAbkApi();
        String time = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, time, nonce);
        // Here sign, time and nonce travel inside one map instead of as separate arguments; the
        // sign itself is computed with no parameter map.
        Map<String, String> upload = new HashMap<>();
        upload.put("timestamp", time);
        upload.put("nonce", nonce);
        upload.put("sign", sign);
        requestBodyCall = urlPath.ossStsToken(upload);
        requestBodyCall.enqueue(callback);
    }

    /**
     * 提交数据完善信息
     */
    public void getCompleteRequest(String realName, String idNumber, String industryId, String industryName,
                                   String skillId, String skillName, String showSkillName, long addressProvince,
                                   long addressCity, long addressCounty, String address, String serviceProvince,
                                   String serviceCity, String serviceTown, String serviceTownName,
                                   String standbyContactName, String standbyContactPhone, String cardPortrait,
                                   String userCertificate, String finishedPhoto, Callback<CodeMsgModel> callback) {
        UrlPath urlPath = NetWork.getAbkApi();
        String time = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("realName", realName);
        map.put("idNumber", idNumber);
        // industryId is already a String, so appending "" leaves it unchanged, except that null
        // becomes "null".
        map.put("industryId", industryId + "");
        map.put("industryName", industryName);
        map.put("skillId", skillId);
        map.put("skillName", skillName);
        map.put("showSkillName", showSkillName);
        // Province and city ids are longs written as decimal strings, for example 5 becomes "5".
        map.put("addressProvince", addressProvince + "");
        map.put("addressCity", addressCity + "");
        // A county id of 0 is sent as an empty string rather than "0"; any other value is sent as
        // its decimal form.
        if(addressCounty == 0){
            map.put("addressCounty", "");
        }else{
            map.put("addressCounty", addressCounty + "");
        }
        map.put("address", address);
        map.put("serviceProvince", serviceProvince);
        map.put("serviceCity", serviceCity);
        map.put("serviceTown", serviceTown);
        map.put("serviceTownName", serviceTownName);
        map.put("standbyContactName", standbyContactName);
        map.put("standbyContactPhone", standbyContactPhone);
        map.put("cardPortrait", cardPortrait);
        // Optional photos are left out of the map, and so out of the signed parameters, when
        // StringUtils considers them empty.
        if(!StringUtils.isStringEmpty(userCertificate)){
            map.put("userCertificate", userCertificate);
        }

        if(!StringUtils.isStringEmpty(finishedPhoto)){
            map.put("finishedPhoto", finishedPhoto);
        }
        // Always submits realNameAuthentication as the string "false".
        map.put("realNameAuthentication", String.valueOf(false));
        // The sign is computed only after every entry is in the map, so getSign sees each field
        // that is sent, including the optional ones; a field added after this line would be sent
        // but not passed to getSign.
        String sign = CommonUtils.getSign(map, Config.AppKey, time, nonce);
        completeCall = urlPath.getComplete(map, sign, time, nonce);
        completeCall.enqueue(callback);
    }





}
