/*
 * Builds and sends signed HTTP requests for the worker's personal area: profile edits, bank cards
 * and withdrawals, contacts, feedback, configuration, merchant and client bindings, and
 * login-related calls. Each public method follows one pattern: take a timestamp string and a
 * random string from CommonUtils, compute a sign with CommonUtils.getSign over the request
 * parameters and Config.AppKey, create a Retrofit Call from a UrlPath service, and enqueue it so
 * the caller's Callback receives the result asynchronously. The service comes from NetWork,
 * NetWorkGw or NetWorkShop, depending on the endpoint. Calls are stored in fields grouped by
 * response type, so each field holds only the latest call of that type.
 */
package com.synovo.fitter.module.personal;

import com.synovo.fitter.bean.BankModel;
import com.synovo.fitter.bean.ConfigModel;
import com.synovo.fitter.bean.CopperPlateModel;
import com.synovo.fitter.bean.EvaluationModel;
import com.synovo.fitter.bean.OrderReliableModel;
import com.synovo.fitter.bean.OtherPeopleModel;
import com.synovo.fitter.bean.SignPlaceModel;
import com.synovo.fitter.bean.WorkerMerchantModel;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.NetWork;
import com.synovo.fitter.http.NetWorkGw;
import com.synovo.fitter.http.NetWorkShop;
import com.synovo.fitter.http.UrlPath;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.OpenClientModel;
import com.synovo.publicmodel.bean.ReplyModel;
import com.synovo.publicmodel.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public class PersonalMode {
    /**
     * Latest request whose reply is a CodeMsgModel. It is shared by every method that answers with
     * that type, so each new request replaces the reference to the previous one.
     */
    private Call<CodeMsgModel> call;
    /**
     * Written by both getBankList and getBindBankList.
     */
    private Call<BankModel> bankListCall;
    private Call<FileModel> qiniuCall;
    private Call<OtherPeopleModel> otherCall;
    private Call<SignPlaceModel> placeModelCall;
    private Call<ReplyModel> replyModelCall;
    private Call<OpenClientModel> openCall;
    private Call<ConfigModel> configModelCall;
    /**
     * Raw-body call shared by every method whose callback takes a ResponseBody, including
     * openAccount, redirect and withdrawal; only the most recent of them stays referenced here.
     */
    private Call<ResponseBody> requestBodyCall;
    private Call<WorkerMerchantModel> merchantModelCall;
    private Call<OrderReliableModel> reliableModelCall;
    private Call<EvaluationModel> evaluationModelCall;
    private Call<CopperPlateModel> plateModelCall;
    /**
     * Set by both workerQueryRequest and alipayLoginRequest, since both answer with a WorkerModel.
     */
    private Call<WorkerModel> workerModelCall;


    /**
     * Fetches the worker record with no request parameters. The sign, ctime and rtime are passed
     * as separate arguments to the service method, unlike the header-map style used by
     * openAccount.
     */
    public void workerQueryRequest(Callback<WorkerModel> callback) {
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        // The same ctime and rtime strings feed both getSign and the service call, so the sign is
        // bound to exactly the values sent with it.
        String sign = CommonUtils.getSign(null, Config.AppKey, ctime, rtime);
        workerModelCall = server.workerQuery(sign, ctime, rtime);
        workerModelCall.enqueue(callback);
    }

    /**
     * Requests one page of the copper bill list filtered by consumeType. The page size is fixed by
     * Config.pageSize rather than chosen by the caller.
     */
    public void queryCopperBill(int pageNo, int consumeType, Callback<CopperPlateModel> callback) {
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        Map<String, String> data = new HashMap<>();
        // Numbers are turned into their decimal text with + "" before signing; for pageNo 3 the
        // map holds "3" under pageNo.
        data.put("pageNo", pageNo + "");
        data.put("consumeType", consumeType + "");
        data.put("pageSize", Config.pageSize + "");
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        // The argument order here is pageNo, pageSize, consumeType, which differs from the order
        // of the puts above. That is harmless for the map, because a HashMap keeps no insertion
        // order.
        plateModelCall = server.queryCopperBill(pageNo, Config.pageSize, consumeType, sign, ctime, rtime);
        plateModelCall.enqueue(callback);
    }

    /**
     * Pages through evaluations in the same way as queryReliableDetails, with pageNo and the fixed
     * Config.pageSize both signed.
     */
    public void queryEvaluation(int pageNo, Callback<EvaluationModel> callback) {
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        Map<String, String> data = new HashMap<>();
        data.put("pageNo", pageNo + "");
        data.put("pageSize", Config.pageSize + "");
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        evaluationModelCall = server.queryEvaluation(pageNo, Config.pageSize, sign, ctime, rtime);
        evaluationModelCall.enqueue(callback);
    }

    /**
     * pageNo is signed and sent as given, with no check for zero or negative values.
     */
    public void queryReliableDetails(int pageNo, Callback<OrderReliableModel> callback) {
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        Map<String, String> data = new HashMap<>();
        data.put("pageNo", pageNo + "");
        data.put("pageSize", Config.pageSize + "");
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        reliableModelCall = server.queryReliableDetails(pageNo, Config.pageSize, sign, ctime, rtime);
        reliableModelCall.enqueue(callback);
    }


    /**
     * Uses the NetWorkGw service and passes the caller's map through unchanged. The caller must
     * put every parameter into data before calling, because the same map is both signed and sent.
     * ctime, rtime and sign travel in a separate headers map.
     */
    public void openAccount(Map<String, String> data, Callback<ResponseBody> callback) {
        UrlPath server = NetWorkGw.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        // ctime goes under timestamp and rtime under nonce. redirect, getLoginUrl,
        // workerisConformSign, ossStsToken and dulidaySign build the same three entries.
        Map<String, String> headers = new HashMap<>();
        headers.put("timestamp", ctime);
        headers.put("nonce", rtime);
        headers.put("sign", sign);
        requestBodyCall = server.openAccount(data, headers);
        requestBodyCall.enqueue(callback);
    }

    /**
     * Same signing and header layout as openAccount, aimed at the redirect endpoint; the only
     * difference is the service method called.
     */
    public void redirect(Map<String, String> data, Callback<ResponseBody> callback) {
        UrlPath server = NetWorkGw.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        Map<String, String> headers = new HashMap<>();
        headers.put("timestamp", ctime);
        headers.put("nonce", rtime);
        headers.put("sign", sign);
        requestBodyCall = server.redirect(data, headers);
        requestBodyCall.enqueue(callback);
    }

    /**
     * NetWorkGw endpoint that takes the caller's map and passes sign, ctime and rtime as separate
     * arguments instead of headers.
     */
    public void getWxkf(Map<String, String> data,Callback<ResponseBody> callback) {
        UrlPath server = NetWorkGw.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        requestBodyCall = server.getWxkf(data,sign, ctime, rtime);
        requestBodyCall.enqueue(callback);
    }

    /**
     * Identical in shape to getWxkf, differing only in the service method it calls.
     */
    public void getEnterData(Map<String, String> data,Callback<ResponseBody> callback) {
        UrlPath server = NetWorkGw.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        requestBodyCall = server.getEnterData(data,sign, ctime, rtime);
        requestBodyCall.enqueue(callback);
    }


    /**
     * Sends the three Alipay login values both as call arguments and in the signed map. A null
     * value is stored in the map as null, not as the text "null", because no string concatenation
     * is applied here.
     */
    public void alipayLoginRequest(String userId, String aliPayOpenId, String authCode, Callback<WorkerModel> callback) {
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        Map<String, String> data = new HashMap<>();
        data.put("userId", userId);
        data.put("aliPayOpenId", aliPayOpenId);
        data.put("authCode", authCode);
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        // Reuses workerModelCall, so after this runs the field no longer points at an earlier
        // workerQueryRequest call.
        workerModelCall = server.aliPayLogin(userId, aliPayOpenId, authCode, sign, ctime, rtime);
        workerModelCall.enqueue(callback);
    }

    /**
     * The only method here that uses the NetWorkShop service. userId is signed in the map and also
     * passed directly, with the sign carried in headers.
     */
    public void getLoginUrl(String userId, Callback<ResponseBody> callback) {
        UrlPath server = NetWorkShop.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();

        Map<String, String> data = new HashMap<>();
        data.put("userId", userId);
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        Map<String, String> headers = new HashMap<>();
        headers.put("timestamp", ctime);
        headers.put("nonce", rtime);
        headers.put("sign", sign);
        requestBodyCall = server.getLoginUrl(userId, headers);
        requestBodyCall.enqueue(callback);
    }

    //人脸实名验证
    public void getHumanFaceAuthentication(String metaInfo, Callback<ResponseBody> callback) {
        // Signs the single metaInfo entry, then passes the whole map to the service together with
        // sign, ctime and rtime as separate arguments.
        UrlPath server = NetWorkGw.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        Map<String, String> data = new HashMap<>();
        data.put("metaInfo", metaInfo);
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        requestBodyCall = server.getHumanFaceAuthentication(data, sign, ctime, rtime);
        requestBodyCall.enqueue(callback);
    }

    /**
     * Uses the header style of signing against the NetWork service. workerUserId appears both in
     * the signed map and as the direct argument.
     */
    public void workerisConformSign(String workerUserId, Callback<ResponseBody> callback) {
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        Map<String, String> data = new HashMap<>();
        data.put("workerUserId", workerUserId);
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        Map<String, String> headers = new HashMap<>();
        headers.put("timestamp", ctime);
        headers.put("nonce", rtime);
        headers.put("sign", sign);
        requestBodyCall = server.workerisConformSign(workerUserId, headers);
        requestBodyCall.enqueue(callback);
    }

    /**
     * Takes no parameters, so getSign receives a null map; only the header map carries ctime,
     * rtime and sign.
     */
    public void ossStsToken(Callback<ResponseBody> callback) {
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, ctime, rtime);
        Map<String, String> headers = new HashMap<>();
        headers.put("timestamp", ctime);
        headers.put("nonce", rtime);
        headers.put("sign", sign);
        requestBodyCall = server.ossStsToken(headers);
        requestBodyCall.enqueue(callback);
    }

    /**
     * Signs and forwards the caller's map unchanged in the header style, like openAccount but
     * against the NetWork service.
     */
    public void dulidaySign(Map<String, String> data, Callback<ResponseBody> callback) {
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        Map<String, String> headers = new HashMap<>();
        headers.put("timestamp", ctime);
        headers.put("nonce", rtime);
        headers.put("sign", sign);
        requestBodyCall = server.dulidaySign(data, headers);
        requestBodyCall.enqueue(callback);
    }

    /**
     * No-parameter query whose raw body goes to the callback; the sign arguments are passed
     * separately.
     */
    public void workerQueryNum(Callback<ResponseBody> callback) {
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, ctime, rtime);
        requestBodyCall = server.workerQueryNum(sign, ctime, rtime);
        requestBodyCall.enqueue(callback);
    }

    // 操作权限开关状态获取
    public void getUserWorkOperationPermission(int type, Callback<ResponseBody> callback) {
        // type is signed as its decimal text, so 1 becomes "1", and it is sent as the int itself.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        Map<String, String> mapJson = new HashMap<>();
        mapJson.put("type", type + "");
        String sign = CommonUtils.getSign(mapJson, Config.AppKey, ctime, rtime);
        requestBodyCall = server.getUserWorkOperationPermission(type, sign, ctime, rtime);
        requestBodyCall.enqueue(callback);
    }


    /**
     * The caller's map is the only parameter source. It is signed and forwarded, so every field to
     * be edited must be added before calling.
     */
    public void editWorkerRemindById(Map<String, String> data, Callback<ResponseBody> callback) {
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        requestBodyCall = server.editWorkerRemindById(data, sign, ctime, rtime);
        requestBodyCall.enqueue(callback);
    }

    //银行卡列表
    public void getBankList(Callback<BankModel> callback) {
        // The full bank list and the bound bank list both take no parameters and both write
        // bankListCall.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, ctime, rtime);
        bankListCall = server.getBankList(sign, ctime, rtime);
        bankListCall.enqueue(callback);
    }

    //已绑定银行卡列表
    public void getBindBankList(Callback<BankModel> callback) {
        // Differs from getBankList only in the service method it calls.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, ctime, rtime);
        bankListCall = server.getBindBankList(sign, ctime, rtime);
        bankListCall.enqueue(callback);
    }

    //其他联系人
    public void getOtherPeopleList(Callback<OtherPeopleModel> callback) {
        // Fetches contacts with a null sign map; the result goes to otherCall.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, ctime, rtime);
        otherCall = server.getOtherPeopleList(sign, ctime, rtime);
        otherCall.enqueue(callback);
    }

    //其他联系人
    public void editOtherPeopleList(Long id, String name, String phone, Callback<CodeMsgModel> callback) {
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        Map<String, String> data = new HashMap<>();
        // id + "" turns a null Long into the text "null", so the signed map never holds a null id
        // even when the argument is null. name and phone are put in as given.
        data.put("id", id + "");
        data.put("name", name);
        data.put("phone", phone);
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        call = server.editOtherPeopleList(id, name, phone, sign, ctime, rtime);
        call.enqueue(callback);
    }

    //编辑简介
    public void editIntroduce(String introduce, Callback<CodeMsgModel> callback) {
        // Signs introduce and sends the same string; a null introduce puts null into the map.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        Map<String, String> data = new HashMap<>();
        data.put("introduce", introduce);
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        call = server.editIntroduce(introduce, sign, ctime, rtime);
        call.enqueue(callback);
    }

    /**
     * Forwards the caller's map as both the signed data and the request parameters.
     */
    public void getEditComplete(Map<String, String> data, Callback<CodeMsgModel> callback) {
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        call = server.getEditComplete(data, sign, ctime, rtime);
        call.enqueue(callback);
    }

    //七牛上传token
    public void qiNiuUpToken(Callback<FileModel> callback) {
        // Asks for an upload token with no parameters; the FileModel reply goes to qiniuCall.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, ctime, rtime);
        qiniuCall = server.qiNiuUpToken(sign, ctime, rtime);
        qiniuCall.enqueue(callback);
    }

    //编辑图片
    public void editWorkerPicture(String workerPicture, Callback<CodeMsgModel> callback) {
        // Signs the workerPicture string and sends it as given.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        Map<String, String> data = new HashMap<>();
        data.put("workerPicture", workerPicture);
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        call = server.editWorkerPicture(workerPicture, sign, ctime, rtime);
        call.enqueue(callback);
    }

    //编辑QQ
    public void editWorkerQQ(String qqAccount, Callback<CodeMsgModel> callback) {
        // Follows the same single-field edit pattern as editIntroduce, for qqAccount.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        Map<String, String> data = new HashMap<>();
        data.put("qqAccount", qqAccount);
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        call = server.editWorkerQQ(qqAccount, sign, ctime, rtime);
        call.enqueue(callback);
    }

    //编辑状态
    public void editStartWorkStatus(int startWorkStatus, Callback<CodeMsgModel> callback) {
        // Int overload. The status is signed as decimal text and sent as an int.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        Map<String, String> data = new HashMap<>();
        data.put("startWorkStatus", startWorkStatus + "");
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        call = server.editStartWorkStatus(startWorkStatus, sign, ctime, rtime);
        call.enqueue(callback);
    }
    //编辑状态
    public void editStartWorkStatus( Map<String, String> data,Callback<CodeMsgModel> callback) {
        // Map overload that calls a service method of the same name. The caller's map is signed
        // and forwarded whole, so fields other than startWorkStatus can go with it.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        call = server.editStartWorkStatus(data, sign, ctime, rtime);
        call.enqueue(callback);
    }

    //邀请好友
    public void inviteFriends(Callback<CodeMsgModel> callback) {
        // No parameters, so the sign is computed over a null map.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, ctime, rtime);
        call = server.inviteFriends(sign, ctime, rtime);
        call.enqueue(callback);
    }

    //反馈
    public void feedBackAdd(String content, String img, Callback<CodeMsgModel> callback) {
        // content and img are signed and sent as given; null values go into the map as null.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        Map<String, String> data = new HashMap<>();
        data.put("content", content);
        data.put("img", img);
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        call = server.feedBackAdd(content, img, sign, ctime, rtime);
        call.enqueue(callback);
    }

    //反馈详情
    public void feedBackDetails(String id, Callback<ReplyModel> callback) {
        // id already arrives as a String, so it is signed as is with no conversion.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        Map<String, String> data = new HashMap<>();
        data.put("id", id);
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        replyModelCall = server.feedBackDetails(id, sign, ctime, rtime);
        replyModelCall.enqueue(callback);
    }

    //服务城市
    public void signPlace(Callback<SignPlaceModel> callback) {
        // Always asks for type 2. The signed map holds "2" and the call gets the int 2, so
        // changing one needs the same change in the other.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        Map<String, String> data = new HashMap<>();
        data.put("type", "2");
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        placeModelCall = server.queryServiceCityForApp(2, sign, ctime, rtime);
        placeModelCall.enqueue(callback);
    }

    //添加银行卡
    public void addBindBank(Map<String, String> data, Callback<CodeMsgModel> callback) {
        // Bank card fields come entirely from the caller's map, which is signed and forwarded.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        call = server.addBindBank(data, sign, ctime, rtime);
        call.enqueue(callback);
    }

    //删除银行卡
    public void removeBank(Long bankId, Callback<CodeMsgModel> callback) {
        // Unlike removeBind, the id is not put into a signed map: getSign receives null, and
        // bankId goes only to the service call.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, ctime, rtime);
        call = server.removeBank(bankId, sign, ctime, rtime);
        call.enqueue(callback);
    }

    //删除绑定
    public void removeBind(int openType, Callback<CodeMsgModel> callback) {
        // openType is signed as decimal text and sent as the int.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        Map<String, String> data = new HashMap<>();
        data.put("openType", openType + "");
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        call = server.removeBind(openType, sign, ctime, rtime);
        call.enqueue(callback);
    }

    //查询全部客户
    public void queryOpenClientAll(Callback<OpenClientModel> callback) {
        // No-parameter query for all open clients; the result is stored in openCall.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, ctime, rtime);
        openCall = server.queryOpenClientAll(sign, ctime, rtime);
        openCall.enqueue(callback);
    }

    //绑定客户
    public void bindOpenClient(Long openClientId, Callback<CodeMsgModel> callback) {
        // openClientId is converted with + "", so a null id is signed as the text "null".
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        Map<String, String> data = new HashMap<>();
        data.put("openClientId", openClientId + "");
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        call = server.bindOpenClient(openClientId, sign, ctime, rtime);
        call.enqueue(callback);
    }

    //退出登录
    public void logout(Callback<CodeMsgModel> callback) {
        // Needs no parameters, so the sign is computed over a null map.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, ctime, rtime);
        call = server.logout(sign, ctime, rtime);
        call.enqueue(callback);
    }

    //按key查询配置
    public void queryByKeys(String keys, Callback<ConfigModel> callback) {
        // keys is a single string, signed and sent as given; joining several keys into it is up to
        // the caller.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        Map<String, String> data = new HashMap<>();
        data.put("keys", keys);
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        configModelCall = server.queryByKeys(keys, sign, ctime, rtime);
        configModelCall.enqueue(callback);
    }

    //提现
    public void withdrawal(int cost, Long userBankId, Callback<ResponseBody> callback) {
        // Picks a withdrawal channel from userBankId: 1 and 2 select the two non-bank endpoints,
        // and any other value is treated as a bank card id. cost is always signed, while
        // userBankId is signed only when it is above 3. A null userBankId throws
        // NullPointerException when it is unboxed for the comparison.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        Map<String, String> data = new HashMap<>();
        data.put("cost", cost + "");
        // For userBankId 7 the map holds cost and userBankId "7"; for 1, 2 or 3 it holds cost
        // alone.
        if (userBankId > 3) {
            data.put("userBankId", userBankId + "");
        }
        // The sign is computed before the channel is chosen, from whichever map the step above
        // produced.
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        // 1 微信, 2 支付宝, 其它按银行卡提现
        if (userBankId.equals(1L)) {
            requestBodyCall = server.applyWeChatWithdrawal(cost, sign, ctime, rtime);
        } else if (userBankId.equals(2L)) {
            requestBodyCall = server.applyAliPayWithdrawal(cost, sign, ctime, rtime);
        } else {
            // Any id other than 1 or 2 reaches the bank endpoint with the id passed directly,
            // including 3, which was not added to the signed map.
            requestBodyCall = server.applyBankWithdrawal(cost, userBankId, sign, ctime, rtime);
        }
        requestBodyCall.enqueue(callback);
    }

    //平安提现
    public void applyPingAnPayWithdrawal(int cost, Callback<CodeMsgModel> callback) {
        // Signs cost only and sends it to the applyPingAnPayWithdrawal endpoint; the result
        // replaces the shared call field.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        Map<String, String> data = new HashMap<>();
        data.put("cost", cost + "");
        String sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        call = server.applyPingAnPayWithdrawal(cost, sign, ctime, rtime);
        call.enqueue(callback);
    }

    //提现保证金
    public void withdrawalBail(Long userBankId, Callback<CodeMsgModel> callback) {
        // Same channel choice as withdrawal, but with no amount: 1 and 2 select the two non-bank
        // deposit endpoints and other values go to the bank endpoint. When userBankId is 3 or less
        // the sign is built over a null map; above 3 it is built over a map holding only
        // userBankId.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        String sign;
        Map<String, String> data = new HashMap<>();
        // For userBankId 10 the signed map holds userBankId "10". A null userBankId throws
        // NullPointerException at this comparison.
        if (userBankId > 3) {
            data.put("userBankId", userBankId + "");
            sign = CommonUtils.getSign(data, Config.AppKey, ctime, rtime);
        } else {
            sign = CommonUtils.getSign(null, Config.AppKey, ctime, rtime);
        }

        // The channel is chosen by Long equality with 1L and 2L, independently of the > 3 test
        // above, which only decided what was signed.
        if (userBankId.equals(1L)) {
            call = server.applyWeChatWithdrawalForCashDeposit(sign, ctime, rtime);
        } else if (userBankId.equals(2L)) {
            call = server.applyAliPayWithdrawalForCashDeposit(sign, ctime, rtime);
        } else {
            // The bank deposit endpoint receives the id directly, whatever its value.
            call = server.applyBankWithdrawalForCashDeposit(userBankId, sign, ctime, rtime);
        }
        call.enqueue(callback);
    }

    //商家列表
    public void merchantList(Callback<WorkerMerchantModel> callback) {
        // No-parameter merchant list; the result is stored in merchantModelCall.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, ctime, rtime);
        merchantModelCall = server.merchantList(sign, ctime, rtime);
        merchantModelCall.enqueue(callback);
    }

    //商家解绑
    public void merchantUnbind(Long merchantId, Callback<CodeMsgModel> callback) {
        // merchantId goes only to the service call, and getSign receives a null map.
        UrlPath server = NetWork.getAbkApi();
        String ctime = CommonUtils.NumsTime();
        String rtime = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, ctime, rtime);
        call = server.merchantUnbind(merchantId, sign, ctime, rtime);
        call.enqueue(callback);
    }
}
