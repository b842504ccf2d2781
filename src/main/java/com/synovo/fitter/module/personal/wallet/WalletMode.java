/*
 * Builds and sends signed asynchronous HTTP requests for a worker's wallet and deposit screens:
 * bills, deposit settings and tips, detail pages, payment preparation and status, config lookup,
 * Alipay binding and face authentication. Every method follows one pattern: take a UrlPath from
 * NetWork or NetWorkGw, make a fresh timestamp and nonce, compute a sign with CommonUtils.getSign
 * over that request's parameter map (null when there are none) and Config.AppKey, then build a
 * Call and enqueue it with the caller's callback. Results reach the caller only through that
 * callback, never as a return value. The fields keep the latest Call of each response type, and
 * each new request overwrites the previous one.
 */
package com.synovo.fitter.module.personal.wallet;

import com.synovo.fitter.bean.ConfigModel;
import com.synovo.fitter.bean.WalletModel;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.NetWork;
import com.synovo.fitter.http.NetWorkGw;
import com.synovo.fitter.http.UrlPath;
import com.synovo.publicmodel.bean.PayInfoModel;
import com.synovo.publicmodel.bean.WalletDetailModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public class WalletMode {
    /**
     * Holds the latest Call with a WalletModel response; walletRequest and bailMoney both assign
     * it, so whichever ran last is the one referenced.
     */
    private Call<WalletModel> walletModelCall;
    private Call<WalletDetailModel> detailModelCall;
    private Call<ConfigModel> configModelCall;
    private Call<PayInfoModel> payInfoModelCall;
    private Call<WorkerModel> workerModelCall;
    /**
     * Shared by every method whose callback takes a raw ResponseBody, so it only ever points at
     * the most recently started one of those requests.
     */
    private Call<ResponseBody> requestBodyCall;

    public WalletMode() {
    }

    /**
     * 钱包账单
     *
     * @param callback
     */
    public void walletRequest(Callback<WalletModel> callback) {
        // The sign is computed over a null map because this request carries no business
        // parameters; only sign, timestamp and nonce reach the UrlPath method.
        UrlPath urlPath = NetWork.getAbkApi();
        String timeStamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, timeStamp, nonce);
        walletModelCall = urlPath.workerBillPanel(sign, timeStamp, nonce);
        walletModelCall.enqueue(callback);
    }

    /**
     * 获取支付宝账户绑定信息
     *
     * @param callback
     */
    public void getAlipayRegisterInfo(Callback<ResponseBody> callback) {
        // Takes its UrlPath from NetWorkGw instead of NetWork, and like walletRequest signs with a
        // null parameter map.
        UrlPath urlPath = NetWorkGw.getAbkApi();
        String timeStamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, timeStamp, nonce);
        requestBodyCall = urlPath.getAlipayRegisterInfo(sign, timeStamp, nonce);
        requestBodyCall.enqueue(callback);
    }


    /**
     * 缴纳/充值 保证金
     *
     * @param callback
     */

    public void bailMoney(Callback<WalletModel> callback) {
        UrlPath urlPath = NetWork.getAbkApi();
        String timeStamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, timeStamp, nonce);
        walletModelCall = urlPath.bailMoney(sign, timeStamp, nonce);
        walletModelCall.enqueue(callback);
    }

    /**
     * 师傅信息获取
     *
     * @param callback
     */
    public void workerQueryRequest(Callback<WorkerModel> callback) {
        UrlPath urlPath = NetWork.getAbkApi();
        String timeStamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, timeStamp, nonce);
        workerModelCall = urlPath.workerQuery(sign, timeStamp, nonce);
        workerModelCall.enqueue(callback);
    }

    /**
     * desc:缴纳保证金
     */
    public void paymentPage(Map<String, String> keyMap, Callback<ResponseBody> callback) {
        // The caller's keyMap is both signed and sent unchanged, so every entry placed in it
        // becomes part of the signature and of the request.
        UrlPath urlPath = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(keyMap, Config.AppKey, timestamp, nonce);
        // Here timestamp, nonce and sign travel in one map under these exact keys, not as separate
        // arguments; getPaymentVersion and queryPaymentStatusByPayId build the same three entries.
        Map<String, String> heads = new HashMap<>();
        heads.put("timestamp", timestamp);
        heads.put("nonce", nonce);
        heads.put("sign", sign);
        requestBodyCall = urlPath.paymentPage(keyMap, heads);
        requestBodyCall.enqueue(callback);
    }

    /**
     * desc:缴纳保证金提示
     */
    public void getDepositTips(Callback<ResponseBody> callback) {
        UrlPath urlPath = NetWorkGw.getAbkApi();
        String timeStamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, timeStamp, nonce);
        requestBodyCall = urlPath.getDepositTips(sign, timeStamp, nonce);
        requestBodyCall.enqueue(callback);
    }

    /**
     * desc:互动活体检测
     */
    public void getHumanFaceAuthentication(String metaInfo, Callback<ResponseBody> callback) {
        UrlPath urlPath = NetWorkGw.getAbkApi();
        String timeStamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        // metaInfo goes into one map that is both signed and passed to the request, so the signed
        // and sent parameters cannot drift apart.
        Map<String, String> keyMap = new HashMap<>();
        keyMap.put("metaInfo", metaInfo);
        String sign = CommonUtils.getSign(keyMap, Config.AppKey, timeStamp, nonce);
        requestBodyCall = urlPath.getHumanFaceAuthentication(keyMap, sign, timeStamp, nonce);
        requestBodyCall.enqueue(callback);
    }

    /**
     * 获取配置信息
     *
     * @param keys
     * @param callback
     */
    public void queryByKeys(String keys, Callback<ConfigModel> callback) {
        UrlPath urlPath = NetWork.getAbkApi();
        String timeStamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map<String, String> keyMap = new HashMap<>();
        // keys is signed through the map but sent to queryByKeys as a plain string argument.
        keyMap.put("keys", keys);
        String sign = CommonUtils.getSign(keyMap, Config.AppKey, timeStamp, nonce);
        configModelCall = urlPath.queryByKeys(keys, sign, timeStamp, nonce);
        configModelCall.enqueue(callback);
    }

    /**
     * 保证金设置
     *
     * @param callback
     */
    public void getBailSetting(Callback<ResponseBody> callback) {
        UrlPath urlPath = NetWorkGw.getAbkApi();
        String timeStamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, timeStamp, nonce);
        requestBodyCall = urlPath.getBailSetting(sign, timeStamp, nonce);
        requestBodyCall.enqueue(callback);
    }

    /**
     * 保证金明细
     *
     * @param pageNo   页码
     * @param payStatus
     * @param callback
     */
    public void detailsPage(int pageNo, int payStatus, Callback<WalletDetailModel> callback) {
        UrlPath urlPath = NetWork.getAbkApi();
        String timeStamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        // booksType is fixed at "3" in the signed map and matches the literal 3 passed to both
        // endpoints below.
        Map keyMap = new HashMap<String, String>();
        keyMap.put("pageNo", pageNo + "");
        keyMap.put("booksType", "3");
        keyMap.put("pageSize", Config.pageSize + "");
        // When payStatus equals ALREADY_FEE it is left out of the signed map, since withdrawPage
        // takes no payStatus; any other value, for example 1, gives a map of pageNo, booksType,
        // pageSize and payStatus "1".
        if (payStatus == AbkEnums.WalletStatusEnum.ALREADY_FEE.getValue()) {

        } else {
            keyMap.put("payStatus", payStatus + "");
        }
        String sign = CommonUtils.getSign(keyMap, Config.AppKey, timeStamp, nonce);
        // This repeats the test above to pick the endpoint; the two checks must agree or the
        // signature would cover a different set of parameters than the one sent.
        if (payStatus == AbkEnums.WalletStatusEnum.ALREADY_FEE.getValue()) {
            //已提交需要单独实现
            detailModelCall = urlPath.withdrawPage(pageNo, Config.pageSize, 3, sign, timeStamp, nonce);
        } else {
            detailModelCall = urlPath.detailsPage(pageNo, Config.pageSize, 3, payStatus, sign, timeStamp, nonce);
        }
        detailModelCall.enqueue(callback);
    }

    /**
     * @param pageNo
     * @param payStatus
     * @param start
     * @param end
     * @param callback
     */
    public void detailsPage(int pageNo, int payStatus, String start, String end, Callback<WalletDetailModel> callback) {
        UrlPath urlPath = NetWork.getAbkApi();
        String timeStamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map keyMap = new HashMap<>();
        keyMap.put("pageNo", pageNo + "");
        keyMap.put("booksType", "3");
        keyMap.put("pageSize", Config.pageSize + "");
        // Unlike the three-argument overload, payStatus is always signed and sent here, with no
        // ALREADY_FEE branch.
        keyMap.put("payStatus", payStatus + "");
      // A non-empty end gets " 23:59" appended, so an end of "d" is signed and sent as "d 23:59";
      // a null or empty end is left as it is and still put in the map, while start is never
      // changed.
      if(!StringUtils.isStringEmpty(end)){
          end = end+" 23:59";
      }
        keyMap.put("start", start);
        keyMap.put("end", end);
        // The sign is taken after the suffix is added, so it covers the same end value that
        // detailsPage sends.
        String sign = CommonUtils.getSign(keyMap, Config.AppKey, timeStamp, nonce);
        detailModelCall = urlPath.detailsPage(pageNo, Config.pageSize, 3, payStatus, start, end, sign, timeStamp, nonce);
        detailModelCall.enqueue(callback);
    }


    /**
     * desc:保证金获取明细账单
     */
    public void bailMoneyList(int pageNo, int type, Callback<WalletDetailModel> callback) {
        UrlPath urlPath = NetWork.getAbkApi();
        String timeStamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map keyMap = new HashMap<String, String>();
        keyMap.put("pageNo", pageNo + "");
        // type is signed and sent exactly as given, with no default or range check.
        keyMap.put("type", type + "");
        keyMap.put("pageSize", Config.pageSize + "");
        String sign = CommonUtils.getSign(keyMap, Config.AppKey, timeStamp, nonce);
        detailModelCall = urlPath.bailMoneyList(pageNo, Config.pageSize, type, sign, timeStamp, nonce);
        detailModelCall.enqueue(callback);
    }

    /**
     * 获取支付版 本
     *
     * @param callback
     */
    public void getPaymentVersion(Callback<ResponseBody> callback) {
        UrlPath urlPath = NetWork.getAbkApi();
        String timeStamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map<String, String> keyMap = new HashMap<>();
        // type is fixed at "1" and the same map is both signed and sent.
        keyMap.put("type", "1");
        String sign = CommonUtils.getSign(keyMap, Config.AppKey, timeStamp, nonce);
        Map<String, String> heads = new HashMap<>();
        heads.put("timestamp", timeStamp);
        heads.put("nonce", nonce);
        heads.put("sign", sign);
        requestBodyCall = urlPath.getPaymentVersion(keyMap, heads);
        requestBodyCall.enqueue(callback);
    }

    /**
     * 查询支付结果
     *
     * @param payId    流水ID
     * @param callback
     */
    public void queryPaymentStatusByPayId(String payId, Callback<ResponseBody> callback) {
        UrlPath urlPath = NetWork.getAbkApi();
        String timeStamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map<String, String> keyMap = new HashMap<>();
        // payId is put in unchecked, so a null payId is signed and sent as whatever the map and
        // getSign make of it.
        keyMap.put("payId", payId);
        String sign = CommonUtils.getSign(keyMap, Config.AppKey, timeStamp, nonce);
        Map<String, String> heads = new HashMap<>();
        heads.put("timestamp", timeStamp);
        heads.put("nonce", nonce);
        heads.put("sign", sign);
        requestBodyCall = urlPath.queryPaymentStatusByPayId(keyMap, heads);
        requestBodyCall.enqueue(callback);
    }


    /**
     * 支付保证金
     * 支付信息请求
     *
     * @param cost         缴纳金额
     * @param payType      支付方式
     * @param busType      业务类型
     * @param callback
     */
    public void bailMoneyPay(int cost, int payType, int busType, Callback<PayInfoModel> callback) {
        UrlPath urlPath = NetWork.getAbkApi();
        String timeStamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map keyMap = new HashMap<String, String>();
        keyMap.put("cost", cost + "");
        keyMap.put("payType", payType + "");
        // busType is signed under the key "recharge" but passed by position to bailMoneyPay, so
        // the map key, not the parameter name, is what the signature sees.
        keyMap.put("recharge", busType + "");
        String sign = CommonUtils.getSign(keyMap, Config.AppKey, timeStamp, nonce);
        payInfoModelCall = urlPath.bailMoneyPay(cost, payType, busType, sign, timeStamp, nonce);
        payInfoModelCall.enqueue(callback);
    }

    /**
     * 新的支付接口
     *
     * @param alliancePayId 缴费记录id
     * @param totalFee      缴纳金额
     * @param businessType  业务类型
     * @param payType       支付方式
     * @param version
     * @param callback
     */
    public void payInfoReq(String alliancePayId, int totalFee, int businessType, int payType, String version, Callback<PayInfoModel> callback) {
        UrlPath urlPath = NetWork.getAbkApi();
        String timeStamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map keyMap = new HashMap<String, String>();
        // alliancePayId is signed under the key "productId" and sent by position to either prepare
        // endpoint.
        keyMap.put("productId", alliancePayId);
        keyMap.put("cost", totalFee + "");
        keyMap.put("businessType", businessType + "");
        // 版本相关
        if (AbkEnums.PayTypeEnum.ALI_PAY.getValue() != payType) {
            keyMap.put("version", version);
        }
        String sign = CommonUtils.getSign(keyMap, Config.AppKey, timeStamp, nonce);
        // Only ALI_PAY goes to the Alipay endpoint; every other payType value, not just WeChat's,
        // is sent to preparePayByWeChat.
        if (AbkEnums.PayTypeEnum.ALI_PAY.getValue() == payType) {
            payInfoModelCall = urlPath.preparePayByAliPay(alliancePayId, totalFee, businessType, sign, timeStamp, nonce);
        } else {
            payInfoModelCall = urlPath.preparePayByWeChat(alliancePayId, totalFee, businessType, version, sign, timeStamp, nonce);
        }
        payInfoModelCall.enqueue(callback);
    }
}
