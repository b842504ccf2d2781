/*
 * Sends the list, detail, collect, hot-word and banner requests through the API from
 * NetWork.getAbkApi(), each one asynchronously with the caller's Retrofit callback. Every method
 * takes a fresh timestamp and nonce from CommonUtils and signs them with Config.AppKey and the
 * business parameters, or null where there are none. The timestamp, nonce and sign then go with
 * the request. Each call overwrites requestBodyCall, so it holds only the latest request.
 */
package com.synovo.fitter.module.school;

import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.NetWork;
import com.synovo.fitter.http.UrlPath;
import com.synovo.publicmodel.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public class SchoolModel {
    private Call<ResponseBody> requestBodyCall;

    /**
     * 分页查询首页列表
     */
    public void pageForApp(Map<String, String> paraMap, Callback<ResponseBody> callback) {
        UrlPath urlPath = NetWork.getAbkApi();
        String time = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        // The sign is computed over paraMap as it is at this moment, and urlPath.pageForApp
        // receives the same map. The three signature values go in their own map so paraMap is not
        // altered.
        String sign = CommonUtils.getSign(paraMap, Config.AppKey, time, nonce);

        Map<String, String> map = new HashMap<>();
        map.put("timestamp", time);
        map.put("nonce", nonce);
        map.put("sign", sign);

        requestBodyCall = urlPath.pageForApp(paraMap, map);
        // Returns at once; Retrofit delivers the response or the failure to callback later.
        requestBodyCall.enqueue(callback);
    }
    /**
     * 查询详情
     */
    public void pageForAppDetails(Map<String, String> paraMap, Callback<ResponseBody> callback) {
        UrlPath urlPath = NetWork.getAbkApi();
        String time = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(paraMap, Config.AppKey, time, nonce);

        Map<String, String> map = new HashMap<>();
        map.put("timestamp", time);
        map.put("nonce", nonce);
        map.put("sign", sign);

        requestBodyCall = urlPath.pageForAppDetails(paraMap, map);
        requestBodyCall.enqueue(callback);
    }

    /**
     * 收藏课程
     */
    public void courseCollect(Map<String, String> paraMap, Callback<ResponseBody> callback) {
        UrlPath urlPath = NetWork.getAbkApi();
        String time = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(paraMap, Config.AppKey, time, nonce);

        Map<String, String> map = new HashMap<>();
        map.put("timestamp", time);
        map.put("nonce", nonce);
        map.put("sign", sign);

        requestBodyCall = urlPath.courseCollect(paraMap, map);
        requestBodyCall.enqueue(callback);
    }

    /**
     * 查询热词
     */
    public void queryHotWords(Callback<ResponseBody> callback) {
        UrlPath urlPath = NetWork.getAbkApi();
        String time = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        // There are no business parameters here, so null is signed.
        String sign = CommonUtils.getSign(null, Config.AppKey, time, nonce);

        Map<String, String> map = new HashMap<>();
        map.put("timestamp", time);
        map.put("nonce", nonce);
        map.put("sign", sign);

        requestBodyCall = urlPath.queryHotWords(map);
        requestBodyCall.enqueue(callback);
    }

    /**
     * 查询轮播列表
     */
    public void queryBannerList( Callback<ResponseBody> callback) {
        UrlPath urlPath = NetWork.getAbkApi();
        String time = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, time, nonce);
        // Unlike the other methods, this call passes sign, time and nonce as separate arguments
        // instead of a map.
        requestBodyCall = urlPath.queryBannerList(sign, time, nonce);
        requestBodyCall.enqueue(callback);
    }
}
