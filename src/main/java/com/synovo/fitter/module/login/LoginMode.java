/*
 * Builds and sends the signed HTTP requests for login, registration, SMS codes, account and device
 * binding, update checks, banners and config keys. Each method gets a UrlPath from NetWork, or
 * from NetWorkGw for login. It then obtains a new nums and nonce_str and puts the request's values
 * into a map. Next it computes sign from that map with Config.AppKey, passes the values, sign,
 * nums and nonce_str to the matching UrlPath method, and enqueues the call with the caller's
 * Callback. Results arrive only through that Callback, and the only state kept is the last Call of
 * each type.
 */
package com.synovo.fitter.module.login;

import com.synovo.fitter.bean.ConfigModel;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.NetWork;
import com.synovo.fitter.http.NetWorkGw;
import com.synovo.fitter.http.UrlPath;
import com.synovo.fitter.utils.AbkUtils;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.UpdateModel;
import com.synovo.publicmodel.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Keeps no request data between calls: each method builds its own map and signature, so the
 * methods can be called in any order and more than once.
 */
public class LoginMode {

    /**
     * Each Call field holds the most recently enqueued call of its response type and is
     * overwritten by the next request that uses it. This one is shared by forgetRequest,
     * bindOpenClient and bindPushIdRequest.
     */
    private Call<CodeMsgModel> call;
    /**
     * Shared by registerRequest, loginRequest and alipayLoginRequest, which all return a
     * WorkerModel.
     */
    private Call<WorkerModel> loginCall;
    private Call<UpdateModel> updateCall;
    /**
     * Shared by sendSmsCodeRequest and accountOffByWorker.
     */
    private Call<CodeMsgModel> sendSmsCodeCall;
    private Call<CodeMsgModel> verificationSmsCodeCall;
    /**
     * Used by queryBannerList, whose raw body is parsed by the caller.
     */
    private Call<ResponseBody> requestBodyCall;
    private Call<ConfigModel> configModelCall;


    /**
     * 验证码验证接口
     *
     * @param phone              手机号码
     * @param code               短信验证码
     * @param onCompletedLoading 加载完成
     */
    public void verificationSmsCodeRequest(int type, String phone, String code, Callback<CodeMsgModel> onCompletedLoading) {
        UrlPath mRequestMode = NetWork.getAbkApi();
        // nums and nonce_str are obtained anew for each request and passed both to getSign and to
        // the request, so the signature and the values sent stay in step.
        String nums = CommonUtils.NumsTime();
        String nonce_str = CommonUtils.NumsRandom();
        // The map entries mirror the values passed to securityVerificationCode, and only map
        // entries are covered by sign. A parameter added to the request must also be added here.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        String sign = CommonUtils.getSign(map, Config.AppKey, nums, nonce_str);
        verificationSmsCodeCall = mRequestMode.securityVerificationCode(phone, code, sign, nums, nonce_str);
        // enqueue returns at once; onCompletedLoading later gets either onResponse or onFailure.
        verificationSmsCodeCall.enqueue(onCompletedLoading);
    }


    /**
     * 发送短信验证接口
     *
     * @param phone              手机号码
     * @param onCompletedLoading 加载完成
     */
    public void sendSmsCodeRequest(String phone, Callback<CodeMsgModel> onCompletedLoading) {
        UrlPath mRequestMode = NetWork.getAbkApi();
        String nums = CommonUtils.NumsTime();
        String nonce_str = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // Only the phone number is signed, together with the same nums and nonce_str that go into
        // the request.
        String sign = CommonUtils.getSign(map, Config.AppKey, nums, nonce_str);
        sendSmsCodeCall = mRequestMode.sendSmsCode(phone, sign, nums, nonce_str);
        sendSmsCodeCall.enqueue(onCompletedLoading);
    }

    /**
     * 注销账号接口
     *
     * @param phone              手机号码
     * @param onCompletedLoading 加载完成
     */
    public void accountOffByWorker(String phone, Callback<CodeMsgModel> onCompletedLoading) {
        UrlPath mRequestMode = NetWork.getAbkApi();
        String nums = CommonUtils.NumsTime();
        String nonce_str = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        // The number is signed under the key mobile, while accountOffByWorker receives the same
        // string as its phone argument.
        map.put("mobile", phone);
        String sign = CommonUtils.getSign(map, Config.AppKey, nums, nonce_str);
        // Reuses the sendSmsCodeCall field, replacing any SMS call stored there.
        sendSmsCodeCall = mRequestMode.accountOffByWorker(phone, sign, nums, nonce_str);
        sendSmsCodeCall.enqueue(onCompletedLoading);
    }

    /**
     * 注册接口
     *
     * @param phone              手机号码
     * @param pwd                密码
     * @param onCompletedLoading 加载完成
     */
    public void registerRequest(String phone, String pwd, Callback<WorkerModel> onCompletedLoading) {

        UrlPath mRequestMode = NetWork.getAbkApi();
        String nums = CommonUtils.NumsTime();
        String nonce_str = CommonUtils.NumsRandom();
        // The password is wrapped as a key=value string before AbkUtils.DataSign is applied with
        // the same nums and nonce_str; for example, abc123 becomes password=abc123.
        String password = "password=" + pwd;
        String data = AbkUtils.DataSign(password, nums, nonce_str);
        Map<String, String> map = new HashMap<>();
        // The plain password goes neither into the map nor into the request: only data, the
        // DataSign result, and the phone are signed and sent.
        map.put("data", data);
        map.put("phone", phone);
        String sign = CommonUtils.getSign(map, Config.AppKey, nums, nonce_str);
        loginCall = mRequestMode.register(phone, data, sign, nums, nonce_str);
        loginCall.enqueue(onCompletedLoading);
    }

    /**
     * 忘记密码接口
     *
     * @param phone              手机号码
     * @param pwd                密码
     * @param onCompletedLoading 加载完成
     */
    public void forgetRequest(String phone, String pwd, Callback<CodeMsgModel> onCompletedLoading) {

        UrlPath mRequestMode = NetWork.getAbkApi();
        String nums = CommonUtils.NumsTime();
        String nonce_str = CommonUtils.NumsRandom();
        // Encoded the same way as in registerRequest; only the endpoint and the CodeMsgModel
        // result type differ.
        String password = "password=" + pwd;
        String data = AbkUtils.DataSign(password, nums, nonce_str);
        Map<String, String> map = new HashMap<>();
        map.put("data", data);
        map.put("phone", phone);
        String sign = CommonUtils.getSign(map, Config.AppKey, nums, nonce_str);
        call = mRequestMode.forgetPwd(phone, data, sign, nums, nonce_str);
        call.enqueue(onCompletedLoading);
    }

    /**
     * 登录接口
     *
     * @param phone              手机号码
     * @param pwd                密码
     * @param onCompletedLoading 加载完成
     */
    public void loginRequest(String phone, String pwd, Callback<WorkerModel> onCompletedLoading) {
        // Unlike every other method here, login goes through NetWorkGw rather than NetWork.
        UrlPath mRequestMode = NetWorkGw.getAbkApi();
        String nums = CommonUtils.NumsTime();
        String nonce_str = CommonUtils.NumsRandom();
        String password = "password=" + pwd;
        String data = AbkUtils.DataSign(password, nums, nonce_str);
        Map<String, String> map = new HashMap<>();
        map.put("data", data);
        map.put("phone", phone);
        String sign = CommonUtils.getSign(map, Config.AppKey, nums, nonce_str);
        loginCall = mRequestMode.login(phone, data, sign, nums, nonce_str);
        loginCall.enqueue(onCompletedLoading);
    }


    /**
     * 支付宝登录接口
     *
     * @param userId             userId
     * @param aliPayOpenId       用户openId
     * @param authCode           用户授权码
     * @param onCompletedLoading 加载完成
     */
    public void alipayLoginRequest(String userId, String aliPayOpenId, String authCode, Callback<WorkerModel> onCompletedLoading) {

        UrlPath mRequestMode = NetWork.getAbkApi();
        String nums = CommonUtils.NumsTime();
        String nonce_str = CommonUtils.NumsRandom();
        // All three Alipay values are signed and sent; no password data is built for this login.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("aliPayOpenId", aliPayOpenId);
        map.put("authCode", authCode);
        String sign = CommonUtils.getSign(map, Config.AppKey, nums, nonce_str);
        loginCall = mRequestMode.aliPayLogin(userId, aliPayOpenId, authCode, sign, nums, nonce_str);
        loginCall.enqueue(onCompletedLoading);
    }

    /**
     * 绑定openClientId接口
     *
     * @param openClientId       openClientId
     * @param onCompletedLoading 加载完成
     */
    public void bindOpenClient(Long openClientId, Callback<CodeMsgModel> onCompletedLoading) {
        UrlPath mRequestMode = NetWork.getAbkApi();
        String nums = CommonUtils.NumsTime();
        String nonce_str = CommonUtils.NumsRandom();
        // With a raw Map the Long is turned into text by concatenation. A null openClientId
        // therefore becomes the text null in the signed map, while the request receives the null
        // Long.
        Map map = new HashMap();
        map.put("openClientId", openClientId + "");
        String sign = CommonUtils.getSign(map, Config.AppKey, nums, nonce_str);
        call = mRequestMode.bindOpenClient(openClientId, sign, nums, nonce_str);
        call.enqueue(onCompletedLoading);

    }


    /**
     * 绑定安卓推送接口
     *
     * @param pushId             推送pushId
     * @param onCompletedLoading 加载完成
     */
    public void bindPushIdRequest(String pushId, Callback<CodeMsgModel> onCompletedLoading) {

        UrlPath mRequestMode = NetWork.getAbkApi();
        String nums = CommonUtils.NumsTime();
        String nonce_str = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        // deviceType is fixed: the map holds the string 1 and the request the int 1, and the two
        // must stay equal for the signed value to match what is sent.
        map.put("deviceType", "1");
        map.put("pushId", pushId);
        String sign = CommonUtils.getSign(map, Config.AppKey, nums, nonce_str);
        call = mRequestMode.bindPushId(1, pushId, sign, nums, nonce_str);
        call.enqueue(onCompletedLoading);

    }

    /**
     * 检测更新接口
     *
     * @param onCompletedLoading 加载完成
     */
    public void updateApp(Callback<UpdateModel> onCompletedLoading) {
        UrlPath mRequestMode = NetWork.getAbkApi();
        String nums = CommonUtils.NumsTime();
        String nonce_str = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        // clientType is fixed the same way: the string 1 in the map and the int 1 in the request.
        map.put("clientType", "1");
        String sign = CommonUtils.getSign(map, Config.AppKey, nums, nonce_str);
        updateCall = mRequestMode.requestUpdate(1, sign, nums, nonce_str);
        updateCall.enqueue(onCompletedLoading);

    }


    /**
     * 获取轮播图
     *
     * @param onCompletedLoading 加载得到结果
     */
    public void queryBannerList(Callback<ResponseBody> onCompletedLoading) {

        UrlPath mRequestMode = NetWork.getAbkApi();
        String nums = CommonUtils.NumsTime();
        String nonce_str = CommonUtils.NumsRandom();
        // The banner request has no business parameters, so getSign receives null instead of a
        // map, and only sign, nums and nonce_str are sent.
        String sign = CommonUtils.getSign(null, Config.AppKey, nums, nonce_str);
        requestBodyCall = mRequestMode.queryBannerList(sign, nums, nonce_str);
        // The response type is ResponseBody, leaving JSON parsing to the callback.
        requestBodyCall.enqueue(onCompletedLoading);

    }

    /**
     * @param keys               查询的健值 xxx,xxx,用逗号分割
     * @param onCompletedLoading 加载完成
     */
    public void queryByKeys(String keys, Callback<ConfigModel> onCompletedLoading) {
        UrlPath mRequestMode = NetWork.getAbkApi();
        String nums = CommonUtils.NumsTime();
        String nonce_str = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        // keys is signed and sent as one comma-separated string, for example a,b, not as separate
        // entries.
        map.put("keys", keys);
        String sign = CommonUtils.getSign(map, Config.AppKey, nums, nonce_str);
        configModelCall = mRequestMode.queryByKeys(keys, sign, nums, nonce_str);
        configModelCall.enqueue(onCompletedLoading);

    }

}
