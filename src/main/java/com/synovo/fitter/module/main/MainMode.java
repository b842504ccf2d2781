/*
 * Builds Retrofit calls from NetWork.getAbkApi() and enqueues them, so each method returns at once
 * and the caller's callback runs when the request finishes. The latest call of each kind is kept
 * in a field.
 */
package com.synovo.fitter.module.main;

import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.NetWork;
import com.synovo.fitter.http.UrlPath;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.UpdateModel;
import com.synovo.publicmodel.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;

public class MainMode {

    private Call<UpdateModel> updateCall;
    private Call<FileModel> uploadCall;

    // 检查版本更新
    public void updateApp(Callback<UpdateModel> callback) {
        UrlPath urlPath = NetWork.getAbkApi();

        String timestamp = CommonUtils.NumsTime();//时间戳
        String nonce = CommonUtils.NumsRandom();//随机字符串
        Map<String, String> params = new HashMap<>();
        params.put("clientType", "1");
        // The sign covers clientType "1" together with the app key, timestamp and nonce, so the
        // value 1 sent below must stay in step with this map.
        String sign = CommonUtils.getSign(params, Config.AppKey, timestamp, nonce);

        updateCall = urlPath.requestUpdate(1, sign,timestamp,nonce);
        updateCall.enqueue(callback);
    }

    //上传文件
    public void uploadRequest(MultipartBody.Part file, String token, Callback<FileModel> callback) {
        UrlPath urlPath = NetWork.getAbkApi();
        uploadCall = urlPath.fileUpload(file,token);
        uploadCall.enqueue(callback);
    }

    public void interruptHttp() {
    }
}
