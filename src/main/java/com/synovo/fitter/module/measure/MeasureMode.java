/*
 * Sends the measurement module's server requests asynchronously and hands each reply to the
 * caller's Retrofit callback. Every method takes the API from NetWork.getAbkApi(), draws a fresh
 * timestamp and nonce from CommonUtils, and computes a sign with CommonUtils.getSign and
 * Config.AppKey. The sign covers the business parameters, or null when a request has none, and the
 * same timestamp, nonce and sign are sent with the request. Each Call field keeps the latest
 * request of its response type. Several methods share a field, so a later request replaces the
 * reference to an earlier one.
 */
package com.synovo.fitter.module.measure;

import com.synovo.fitter.bean.ConfigModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.NetWork;
import com.synovo.fitter.http.UrlPath;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.bean.ProductModel;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.utils.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

/*
 *页面数据管理类
 */
public class MeasureMode {
    /**
     * Shared by queryMeasureList and queryMeasureDetail.
     */
    private Call<MeasureModel> modelCall;
    /**
     * Shared by findByCode and queryMeasureWidthAndHeightRemark.
     */
    private Call<TagsModel> tagCall;
    /**
     * Shared by hurryHandle, measureAdd, measureAddWall, measureEdit and removeMeasure.
     */
    private Call<CodeMsgModel> call;
    private Call<FileModel> qiniuCall;
    private Call<ProductModel> productModelCall;
    /**
     * Shared by ossStsToken, queryMeasureDetail2, listOrderMeasureOpenInfo, getVerifyFillDataTree,
     * checkMeasureData and applyForNormalAuditFree.
     */
    private Call<ResponseBody> responseBodyCall;
    private Call<ConfigModel> configModelCall;

    /**
     * The request has no business parameters, so the sign is computed over null. Unlike the other
     * methods, timestamp, nonce and sign are packed into one field map rather than passed as
     * separate arguments.
     */
    public void ossStsToken(Callback<ResponseBody> callback) {
        UrlPath urlPath = NetWork.getAbkApi();

        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, timestamp, nonce);

        Map<String, String> fields = new HashMap<>();
        fields.put("timestamp", timestamp);
        fields.put("nonce", nonce);
        fields.put("sign", sign);

        responseBodyCall = urlPath.ossStsToken(fields);
        responseBodyCall.enqueue(callback);
    }

    /**
     * Only the "code" entry is signed, and the same unencoded code is passed to the request.
     */
    public void findByCode(String code,Callback<TagsModel> callback){
        UrlPath urlPath = NetWork.getAbkApi();

        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();

        Map<String, String> map = new HashMap<>();
        map.put("code", code);

        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        tagCall = urlPath.findByCode(code, sign, timestamp, nonce);
        tagCall.enqueue(callback);
    }

    /**
     * The signed entry is named "keys" and holds the given string, which is also passed unchanged
     * to the request.
     */
    public void queryByKeys(String key,Callback<ConfigModel> callback){
        UrlPath urlPath = NetWork.getAbkApi();

        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();

        Map<String, String> map = new HashMap<>();
        map.put("keys", key);

        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        configModelCall = urlPath.queryByKeys(key, sign, timestamp, nonce);
        configModelCall.enqueue(callback);
    }

    //查询宽高备注
    public void queryMeasureWidthAndHeightRemark(String code,Callback<TagsModel> callback){
        UrlPath urlPath = NetWork.getAbkApi();

        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        // The empty default means that if encoding throws, the request still goes out, but with an
        // empty code. UTF-8 is a standard charset on every Java platform, so the catch is not
        // expected to run.
        String codeEncode = "";
        try {
            codeEncode = URLEncoder.encode(code, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The sign covers the raw code, while the request carries the URL-encoded form. For
        // example, "A B" is signed as "A B" but sent as "A+B".
        Map<String, String> map = new HashMap<>();
        map.put("code", code);

        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        tagCall = urlPath.queryMeasureWidthAndHeightRemark(codeEncode, sign, timestamp, nonce);
        tagCall.enqueue(callback);
    }


    /**
     * A measureType of 1 selects queryMeasureList2. Any other value, including 0 or a negative
     * number, selects queryMeasureList. Both are signed the same way over the "orderDetailsId"
     * entry.
     */
    public void queryMeasureList(String orderdetailsId,int measureType,Callback<MeasureModel> callback){
        UrlPath urlPath = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();


        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderdetailsId);

        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);

        if(measureType==1){
            modelCall = urlPath.queryMeasureList2(orderdetailsId, sign, timestamp, nonce);
        }else{
            modelCall = urlPath.queryMeasureList(orderdetailsId, sign, timestamp, nonce);
        }
        modelCall.enqueue(callback);
    }

    /**
     * The reply is parsed into MeasureModel, and the result is stored in the same field as
     * queryMeasureList.
     */
    public void queryMeasureDetail(String id,Callback<MeasureModel> callback){
        UrlPath urlPath = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        modelCall = urlPath.queryMeasureDetail(id, sign, timestamp, nonce);
        modelCall.enqueue(callback);
    }

    /**
     * Signed exactly like queryMeasureDetail, but the reply stays a raw ResponseBody that the
     * callback must parse itself.
     */
    public void queryMeasureDetail2(String id,Callback<ResponseBody> callback){
        UrlPath urlPath = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        responseBodyCall = urlPath.queryMeasureDetail2(id, sign, timestamp, nonce);
        responseBodyCall.enqueue(callback);
    }

    /**
     * Signs and sends orderDetailsId alone, with the same camel-case key as queryMeasureList.
     */
    public void listOrderMeasureOpenInfo(String orderDetailsId,Callback<ResponseBody> callback){
        UrlPath urlPath = NetWork.getAbkApi();

        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();

        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderDetailsId);
        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        responseBodyCall = urlPath.listOrderMeasureOpenInfo(orderDetailsId, sign, timestamp, nonce);
        responseBodyCall.enqueue(callback);
    }

    /**
     * Signs and sends orderDetailsId alone and returns the unparsed body.
     */
    public void getVerifyFillDataTree(String orderdetailsId,Callback<ResponseBody> callback){
        UrlPath urlPath = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();


        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderdetailsId);
        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        responseBodyCall = urlPath.getVerifyFillDataTree(orderdetailsId, sign, timestamp, nonce);
        responseBodyCall.enqueue(callback);
    }

    /**
     * The caller's map is signed and then passed to the request, so it must already hold every
     * business parameter; the sign covers exactly the entries present at this point.
     */
    public void checkMeasureData(Map<String, String> map,Callback<ResponseBody> callback){
        UrlPath urlPath = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();

        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        responseBodyCall = urlPath.checkMeasureData(map, sign, timestamp, nonce);
        responseBodyCall.enqueue(callback);
    }


    /**
     * Same signing as checkMeasureData: the caller's whole map is both signed and sent.
     */
    public void applyForNormalAuditFree(Map<String, String> map,Callback<ResponseBody> callback){
        UrlPath urlPath = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();

        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        responseBodyCall = urlPath.applyForNormalAuditFree(map, sign, timestamp, nonce);
        responseBodyCall.enqueue(callback);
    }


    /**
     * The reply is parsed as CodeMsgModel, and the request replaces whatever the shared call field
     * held.
     */
    public void hurryHandle(Map<String, String> map,Callback<CodeMsgModel> callback){
        UrlPath urlPath = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();

        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        call = urlPath.hurryHandle(map, sign, timestamp, nonce);
        call.enqueue(callback);
    }


    /**
     * The caller's map is signed and sent as is; the reply is a CodeMsgModel.
     */
    public void measureAdd(Map<String, String> map,Callback<CodeMsgModel> callback){
        UrlPath urlPath = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();

        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        call = urlPath.measureAdd(map, sign, timestamp, nonce);
        call.enqueue(callback);
    }


    /**
     * Uses the same signing and field as measureAdd but calls the measureAddWall endpoint.
     */
    public void measureAddWall(Map<String, String> map,Callback<CodeMsgModel> callback){
        UrlPath urlPath = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();

        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        call = urlPath.measureAddWall(map, sign, timestamp, nonce);
        call.enqueue(callback);
    }

    /**
     * The caller's map is signed and sent unchanged; the reply is a CodeMsgModel.
     */
    public void measureEdit(Map<String, String> map,Callback<CodeMsgModel> callback){
        UrlPath urlPath = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();

        String sign = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        call = urlPath.measureEdit(map, sign, timestamp, nonce);
        call.enqueue(callback);
    }


    /**
     * taskId is sent but not signed: the sign is computed over null, just as for requests without
     * parameters.
     */
    public void removeMeasure(String taskId,Callback<CodeMsgModel> callback){
        UrlPath urlPath = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();

        String sign = CommonUtils.getSign(null, Config.AppKey, timestamp, nonce);
        call = urlPath.removeMeasure(taskId, sign, timestamp, nonce);
        call.enqueue(callback);
    }

    /**
     * The request has no business parameters, so the sign covers only the key, timestamp and
     * nonce.
     */
    public void queryMeasureProduct(Callback<ProductModel> callback){
        UrlPath urlPath = NetWork.getAbkApi();

        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, timestamp, nonce);
        productModelCall = urlPath.queryMeasureProduct(sign, timestamp, nonce);
        productModelCall.enqueue(callback);
    }
}
