/*
 * Builds and sends the signed network requests behind the message screens. Each method takes a
 * Retrofit API from NetWork, or from NetWorkShop in getLoginUrl, makes a timestamp and a nonce,
 * computes a sign over the request parameters with Config.AppKey, and enqueues the call so that
 * the caller's callback receives the result asynchronously. No method returns anything. The fields
 * keep only the last call of each response type, and the next request of that type overwrites it.
 */
package com.synovo.fitter.module.message;

import com.synovo.fitter.bean.ConfigModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.NetWork;
import com.synovo.fitter.http.NetWorkShop;
import com.synovo.fitter.http.UrlPath;
import com.synovo.publicmodel.bean.AdviceModel;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.NoticeMessageModel;
import com.synovo.publicmodel.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public class MessageMode {


    /**
     * Overwritten by each new request of this response type; messageListRequest and
     * noticeMessagePage, for example, both write messageCall, so it refers only to whichever ran
     * last.
     */
    private Call<CodeMsgModel> call;
    private Call<NoticeMessageModel> messageCall;
    private Call<ConfigModel> configModelCall;
    private Call<ResponseBody> requestBodyCall;
    private Call<AdviceModel> adviceModelCall;

    public void messageListRequest(int pageNo, Callback<NoticeMessageModel> callback) {
        UrlPath getApi = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "" + Config.pageSize);
        // The sign map holds the same values that the call sends, here pageNo and pageSize, so the
        // sign matches the request.
        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        messageCall = getApi.getMessageList(pageNo, Config.pageSize, sign, timestamp, nonce);
        messageCall.enqueue(callback);
    }

    public void noticeMessagePage(int type, int pageNo, Callback<NoticeMessageModel> callback) {
        UrlPath getApi = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNo);
        map.put("type", "" + type);
        map.put("pageSize", "" + Config.pageSize);
        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        // Category 4 uses a separate endpoint with the same arguments and the same sign.
        if (type == 4) {
            messageCall = getApi.noticeMessagePage2(type, pageNo, Config.pageSize, sign, timestamp, nonce);
        } else {
            messageCall = getApi.noticeMessagePage(type, pageNo, Config.pageSize, sign, timestamp, nonce);
        }
        messageCall.enqueue(callback);
    }

    public void queryByKeys(String keys, Callback<ConfigModel> callback) {
        UrlPath getApi = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("keys", keys);
        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        configModelCall = getApi.queryByKeys(keys, sign, timestamp, nonce);
        configModelCall.enqueue(callback);
    }

    public void unreadCountWorker(Callback<ResponseBody> callback) {
        UrlPath getApi = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        // With no business parameters, the sign is computed from a null map; timestamp, nonce and
        // sign travel together in hashMap rather than as separate arguments.
        String sign = CommonUtils.getSign(null, Config.AppKey, timestamp, nonce);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("timestamp", timestamp);
        hashMap.put("nonce", nonce);
        hashMap.put("sign", sign);
        requestBodyCall = getApi.unreadCountWorker(hashMap);
        requestBodyCall.enqueue(callback);
    }

    public void waitSignInOrder(Map<String, String> map, Callback<ResponseBody> callback) {
        UrlPath getApi = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        // The caller's map is both signed and sent as the request parameters, and the signing
        // fields go in a separate map.
        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("timestamp", timestamp);
        hashMap.put("nonce", nonce);
        hashMap.put("sign", sign);
        requestBodyCall = getApi.waitSignInOrder(map, hashMap);
        requestBodyCall.enqueue(callback);
    }

    public void getLoginUrl(String userId, Callback<ResponseBody> callback) {
        // Uses NetWorkShop, a different API source from the one the other methods use.
        UrlPath getApi = NetWorkShop.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("timestamp", timestamp);
        hashMap.put("nonce", nonce);
        hashMap.put("sign", sign);
        requestBodyCall = getApi.getLoginUrl(userId, hashMap);
        requestBodyCall.enqueue(callback);
    }

    public void queryNoticeDetails(long id, Callback<ResponseBody> callback) {
        UrlPath getApi = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        // The sign covers no parameters; id is passed only to the call.
        String sign = CommonUtils.getSign(null, Config.AppKey, timestamp, nonce);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("timestamp", timestamp);
        hashMap.put("nonce", nonce);
        hashMap.put("sign", sign);
        requestBodyCall = getApi.queryNoticeDetails(id, hashMap);
        requestBodyCall.enqueue(callback);
    }

    public void getAdviceList(int pageNo, String cityId , String adviceTypeId, Callback<AdviceModel> callback) {
        UrlPath getApi = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "" + Config.pageSize);
        // The signed keys are city and industryId, carrying the cityId and adviceTypeId values
        // that the call also sends.
        map.put("city", cityId);
        map.put("industryId", adviceTypeId);
        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        adviceModelCall = getApi.getAdviceList(pageNo, Config.pageSize, cityId, adviceTypeId, sign, timestamp, nonce);
        adviceModelCall.enqueue(callback);
    }

    public void messageRead(long id, Callback<CodeMsgModel> callback) {
        UrlPath getApi = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        // Signed from a null map like queryNoticeDetails; id goes only to the call.
        String sign = CommonUtils.getSign(null, Config.AppKey, timestamp, nonce);
        call = getApi.getMessageRead(id, sign, timestamp, nonce);
        call.enqueue(callback);
    }

    public void closeNotice(long id, Callback<CodeMsgModel> callback) {
        UrlPath getApi = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        // The id is signed under the key noticeId.
        map.put("noticeId", "" + id);
        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        call = getApi.closeNotice(id, sign, timestamp, nonce);
        call.enqueue(callback);
    }

    public void removeUnreadMessage(int type, Callback<CodeMsgModel> callback) {
        UrlPath getApi = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        // type is converted to a string for signing, while the call sends the int.
        map.put("type", "" + type);
        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        call = getApi.removeUnreadMessage(type, sign, timestamp, nonce);
        call.enqueue(callback);
    }

    public void acceptBind(long id, Callback<CodeMsgModel> callback) {
        UrlPath getApi = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        // acceptBind and refuseBind sign the same single id key and differ only in the endpoint
        // they call.
        map.put("id", "" + id);
        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        call = getApi.acceptBind(id, sign, timestamp, nonce);
        call.enqueue(callback);
    }

    public void refuseBind(long id, Callback<CodeMsgModel> callback) {
        UrlPath getApi = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        call = getApi.refuseBind(id, sign, timestamp, nonce);
        call.enqueue(callback);
    }

}
