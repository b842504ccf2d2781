/*
 * Wraps the app's order, task and account HTTP endpoints so that each public method turns its
 * arguments into one signed, asynchronous Retrofit request. Almost every method reads a timestamp
 * from CommonUtils.NumsTime and a nonce from CommonUtils.NumsRandom. It then computes a signature
 * with CommonUtils.getSign over a map of chosen parameters plus Config.AppKey, builds the Call
 * from one of the NetWork API clients, stores it in a field and enqueues it with the caller's
 * Callback. The signature reaches the server either as three separate arguments (sign, timestamp,
 * nonce) or packed into a second map under the keys "timestamp", "nonce" and "sign". Every method
 * returns void, so results and failures arrive only through the Callback, and getAmapRound is the
 * only request sent with no signature.
 */
package com.synovo.fitter.module.order;

import com.synovo.fitter.bean.ConfigModel;
import com.synovo.fitter.bean.OrderCompensateModel;
import com.synovo.fitter.bean.OrderCustomerModel;
import com.synovo.fitter.bean.OrderHurryModel;
import com.synovo.fitter.bean.OrderNumModel;
import com.synovo.fitter.bean.TodayDayModel;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.NetWork;
import com.synovo.fitter.http.NetWork2;
import com.synovo.fitter.http.NetWorkAmap;
import com.synovo.fitter.http.NetWorkGw;
import com.synovo.fitter.http.NetWorkH5;
import com.synovo.fitter.http.NetWorkJd;
import com.synovo.fitter.http.NetWorkLvMi;
import com.synovo.fitter.http.NetWorkYunMi;
import com.synovo.fitter.http.UrlPath;
import com.synovo.publicmodel.bean.AdviceModel;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.ExpressModel;
import com.synovo.publicmodel.bean.ExpressTmallModel;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.MeasureHandModel;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.publicmodel.bean.OrderReservationModel;
import com.synovo.publicmodel.bean.OrderReviewModel;
import com.synovo.publicmodel.bean.OrderServiceCostModel;
import com.synovo.publicmodel.bean.PayInfoModel;
import com.synovo.publicmodel.bean.ServiceHelpModel;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.bean.TakeInfoModel;
import com.synovo.publicmodel.bean.TmallStateModel;
import com.synovo.publicmodel.bean.UdeskImModel;
import com.synovo.publicmodel.bean.UpdateModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Instances hold nothing but the Call fields below and have no constructor logic. Each method
 * builds a new Call, so requests made on one shared instance still run independently of each
 * other.
 */
public class OrderMode {
    /**
     * Each field holds the Call most recently created by the methods that share its response type,
     * assigned just before enqueue; the class reads it only to enqueue it. A Retrofit Call can be
     * executed only once, which is why every method creates a new Call instead of re-enqueuing the
     * stored one.
     */
    private Call<OrderModel> orderCall;
    private Call<TmallStateModel> tmallStateModelCall;
    /**
     * Receives the goods-list, store-comment, install-method, measure-goods and Tmall goods
     * requests; every other ResponseBody request goes through requestBodyCall instead.
     */
    private Call<ResponseBody> orderGoodsCall;
    /**
     * Shared by every method whose response is CodeMsgModel. After several such calls it refers
     * only to the latest one, while the earlier requests keep running and still reach their own
     * callbacks.
     */
    private Call<CodeMsgModel> call;
    /**
     * Reassigned by both checkServiceDate and reservationList.
     */
    private Call<OrderReservationModel> timeCall;
    private Call<UpdateModel> updateCall;
    private Call<TodayDayModel> dayModelCall;
    /**
     * Reassigned by both queryIndex and exceptionalOrdersCount, so it points at whichever of the
     * two ran last.
     */
    private Call<OrderNumModel> numModelCall;
    private Call<AdviceModel> adviceModelCall;
    private Call<ExpressModel> expressModelCall;
    private Call<ExpressTmallModel> expressTmallModelCall;
    /**
     * Reassigned by both findByCode and listDefRsvReason.
     */
    private Call<TagsModel> tagCall;
    private Call<FileModel> qiniuCall;
    private Call<ServiceHelpModel> helpModelCall;
    private Call<ConfigModel> configModelCall;
    /**
     * Reassigned by both compensatePay and payInfoReq.
     */
    private Call<PayInfoModel> payInfoModelCall;
    private Call<OrderCompensateModel> orderCompensateModelCall;
    private Call<OrderCustomerModel> customerModelCall;
    private Call<OrderHurryModel> orderHurryModelCall;
    /**
     * The most widely shared slot; dozens of methods overwrite it, so it says nothing about which
     * request is in flight.
     */
    private Call<ResponseBody> requestBodyCall;
    private Call<OrderReviewModel> reviewModelCall;
    private Call<TakeInfoModel> takeInfoModelCall;
    /**
     * Reassigned by both workerQueryRequest and queryNexusMeasureOrder.
     */
    private Call<WorkerModel> workerModelCall;
    private Call<MeasureHandModel> handModelCall;
    private Call<UdeskImModel> udeskImModelCall;
    private Call<OrderServiceCostModel> costCall;

    /**
     * Builds the request with no timestamp, nonce or signature at all, and is the only method that
     * uses the NetWorkH5 client.
     */
    public void getUdeskImGroup(Callback<UdeskImModel> callBack) {
        udeskImModelCall = NetWorkH5.getAbkApi().getUdeskImGroup();
        udeskImModelCall.enqueue(callBack);
    }

    /**
     * The request carries no business parameters, so getSign receives a null map. time and random
     * are read once into locals because the same pair must go both into the signature and to the
     * endpoint; a second NumsTime call could return a different value.
     */
    public void workerQueryRequest(Callback<WorkerModel> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        workerModelCall = NetWork.getAbkApi().workerQuery(CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        workerModelCall.enqueue(callBack);
    }

    /**
     * The map exists only to compute the signature; the endpoint receives keys as its own
     * argument. The map entry and that argument must therefore carry the same value, or the server
     * would be checking a signature over different data.
     */
    public void queryByKeys(String keys, Callback<ConfigModel> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("keys", keys);
        configModelCall = NetWork.getAbkApi().queryByKeys(keys, CommonUtils.getSign(map, Config.AppKey, time, random), time, random);
        configModelCall.enqueue(callBack);
    }

    /**
     * Page values become strings for the signed map but go to the endpoint as ints. For pageNum 2
     * the map holds pageNo "2" while getAdviceList receives 2. city and industryId are put in
     * exactly as given, including empty strings.
     */
    public void getAdviceList(int pageNum, String city, String industryId, Callback<AdviceModel> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNum);
        map.put("pageSize", "" + Config.pageSize);
        map.put("city", city);
        map.put("industryId", industryId);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        adviceModelCall = NetWork.getAbkApi().getAdviceList(pageNum, Config.pageSize, city, industryId, signNew, time, random);
        adviceModelCall.enqueue(callBack);
    }

    /**
     * Signs orderDetailsId and passes the same value as the endpoint argument, so the signed entry
     * and the sent value cannot drift apart.
     */
    public void getOrderTakeInfo(String orderDetailsId, Callback<TakeInfoModel> callBack) {//接单须知
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderDetailsId);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        takeInfoModelCall = NetWork.getAbkApi().getOrderTakeInfo(orderDetailsId, signNew, time, random);
        takeInfoModelCall.enqueue(callBack);
    }

    /**
     * Signed over no parameters; only the timestamp, nonce and app key feed getSign.
     */
    public void queryIndex(Callback<OrderNumModel> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        numModelCall = NetWork.getAbkApi().queryIndex(CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        numModelCall.enqueue(callBack);
    }

    /**
     * Has the same shape as queryIndex but calls a different endpoint, and writes the same
     * numModelCall field.
     */
    public void exceptionalOrdersCount(Callback<OrderNumModel> callBack) {//工单异常数量
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        numModelCall = NetWork.getAbkApi().exceptionalOrdersCount(CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        numModelCall.enqueue(callBack);
    }

    /**
     * orderType decides both which entries are signed and which endpoint is called. yuyueType
     * matters only when orderType is APPLY_TIME. The signed map always holds pageNo and pageSize,
     * and gets a type entry only for the seven states tested below.
     */
    public void taskHallListRequest(int orderType, int yuyueType, int pageNum, Callback<OrderModel> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNum);
        map.put("pageSize", "" + Config.pageSize);
        // TASK_CENTER, APPLY, ACCPET, APPLY_CHECK, TRANSFER and any value not listed here skip
        // this block. Their requests are therefore signed over paging alone.
        if (orderType == AbkEnums.OrderTypeStateEnum.ALL.getValue() || orderType == AbkEnums.OrderTypeStateEnum.APPLY_TIME.getValue() || orderType == AbkEnums.OrderTypeStateEnum.SERVICE.getValue() || orderType == AbkEnums.OrderTypeStateEnum.FINISH.getValue() || orderType == AbkEnums.OrderTypeStateEnum.XUJIA.getValue() || orderType == AbkEnums.OrderTypeStateEnum.BIGEN.getValue() || orderType == AbkEnums.OrderTypeStateEnum.GUAQI.getValue()) {
            // XUJIA, BIGEN and GUAQI are signed with the fixed types 1, 2 and 3, the same numbers
            // passed to specialOrderPaging further down. For example, BIGEN on page 3 signs pageNo
            // "3", the configured pageSize and type "2".
            if (orderType == AbkEnums.OrderTypeStateEnum.XUJIA.getValue()) {
                map.put("type", "1");
            } else if (orderType == AbkEnums.OrderTypeStateEnum.BIGEN.getValue()) {
                map.put("type", "2");
            } else if (orderType == AbkEnums.OrderTypeStateEnum.GUAQI.getValue()) {
                map.put("type", "3");
            } else {
                // ALL, SERVICE, FINISH and APPLY_TIME sign their own enum value as type.
                // APPLY_TIME also signs reservationStatus, which is the yuyueType that
                // getTaskListYuyue receives.
                if (orderType == AbkEnums.OrderTypeStateEnum.APPLY_TIME.getValue()) {
                    map.put("reservationStatus", "" + yuyueType);
                }
                map.put("type", "" + orderType);
            }
        }
        // The signature is taken only after every conditional entry has been added; anything put
        // into the map afterwards would not be part of signNew.
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        // The endpoint is picked by a separate chain, so the type entries above and the branches
        // here have to be kept in step when a state is added. ALL and the final fallback call
        // getTaskList with orderType, and the three special states share specialOrderPaging.
        if (orderType == AbkEnums.OrderTypeStateEnum.ALL.getValue()) {
            orderCall = NetWork.getAbkApi().getTaskList(orderType, pageNum, Config.pageSize, signNew, time, random);
        } else if (orderType == AbkEnums.OrderTypeStateEnum.TASK_CENTER.getValue()) {
            orderCall = NetWork.getAbkApi().getTaskHallList(pageNum, Config.pageSize, signNew, time, random);
        } else if (orderType == AbkEnums.OrderTypeStateEnum.APPLY.getValue()) {
            orderCall = NetWork.getAbkApi().orderApplyPaging(pageNum, Config.pageSize, signNew, time, random);
        } else if (orderType == AbkEnums.OrderTypeStateEnum.ACCPET.getValue()) {
            orderCall = NetWork.getAbkApi().waitAccept(pageNum, Config.pageSize, signNew, time, random);
        } else if (orderType == AbkEnums.OrderTypeStateEnum.APPLY_CHECK.getValue()) {
            orderCall = NetWork.getAbkApi().orderUrgentPaging(pageNum, Config.pageSize, signNew, time, random);
        } else if (orderType == AbkEnums.OrderTypeStateEnum.XUJIA.getValue()) {
            orderCall = NetWork.getAbkApi().specialOrderPaging(1, pageNum, Config.pageSize, signNew, time, random);
        } else if (orderType == AbkEnums.OrderTypeStateEnum.BIGEN.getValue()) {
            orderCall = NetWork.getAbkApi().specialOrderPaging(2, pageNum, Config.pageSize, signNew, time, random);
        } else if (orderType == AbkEnums.OrderTypeStateEnum.GUAQI.getValue()) {
            orderCall = NetWork.getAbkApi().specialOrderPaging(3, pageNum, Config.pageSize, signNew, time, random);
        } else if (orderType == AbkEnums.OrderTypeStateEnum.TRANSFER.getValue()) {
            orderCall = NetWork.getAbkApi().queryList(pageNum, Config.pageSize, signNew, time, random);
        } else if (orderType == AbkEnums.OrderTypeStateEnum.APPLY_TIME.getValue()) {
            orderCall = NetWork.getAbkApi().getTaskListYuyue(orderType, yuyueType, pageNum, Config.pageSize, signNew, time, random);
        } else {
            orderCall = NetWork.getAbkApi().getTaskList(orderType, pageNum, Config.pageSize, signNew, time, random);
        }
        orderCall.enqueue(callBack);
    }


    /**
     * state is used as the page number, and the time parameter is the start of the range. The
     * signature timestamp and nonce are therefore kept in locals named timestamp and nonce so they
     * do not clash with it.
     */
    public void taskHallListRequest(int type, int state, String time, String endTime, Callback<OrderModel> callBack) {
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + state);
        map.put("pageSize", "" + Config.pageSize);
        map.put("type", "" + type);
        map.put("start", time);
        // A non-empty end bound gets " 23:59" appended, so an endTime of "D" is signed and sent as
        // "D 23:59". When isStringEmpty reports it empty, endTime passes through unchanged.
        String etime = StringUtils.isStringEmpty(endTime) ? endTime : endTime + " 23:59";
        map.put("end", etime);
        String signNew = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        // etime, not endTime, goes to the endpoint so that the sent end bound matches the signed
        // "end" entry.
        orderCall = NetWork.getAbkApi().getTaskList(type, state, Config.pageSize, time, etime, signNew, timestamp, nonce);
        orderCall.enqueue(callBack);
    }

    /**
     * The pageSize argument is signed and sent as the page number, and the real page size is
     * always Config.pageSize. content is signed under the key filter and passed as the filter
     * argument.
     */
    public void taskHallListRequest(int type, String content, int pageSize, Callback<OrderModel> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageSize);
        map.put("pageSize", "" + Config.pageSize);
        map.put("type", "" + type);
        map.put("filter", content);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        orderCall = NetWork.getAbkApi().getTaskList(type, content, pageSize, Config.pageSize, signNew, time, random);
        orderCall.enqueue(callBack);
    }

    /**
     * stateType is always signed as type. reservationStatus is added only when stateType is
     * APPLY_TIME, and page values are stringified for the map as in the other list methods.
     */
    public void taskListRequest(int roleType, int stateType, int yuyueType, int pageNum, Callback<OrderModel> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNum);
        map.put("pageSize", "" + Config.pageSize);
        map.put("type", "" + stateType);
        if (stateType == AbkEnums.OrderTypeStateEnum.APPLY_TIME.getValue()) {
            map.put("reservationStatus", "" + yuyueType);
        }
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        // Only the SERVICE role reaches the worker list endpoints. Every other roleType value goes
        // to getTaskMerchantList, which receives stateType and paging but not yuyueType.
        if (roleType == AbkEnums.OrderTypeEnum.SERVICE.getValue()) {
            if (stateType == AbkEnums.OrderTypeStateEnum.APPLY_TIME.getValue()) {
                orderCall = NetWork.getAbkApi().getTaskListYuyue(stateType, yuyueType, pageNum, Config.pageSize, signNew, time, random);
            } else {
                orderCall = NetWork.getAbkApi().getTaskList(stateType, pageNum, Config.pageSize, signNew, time, random);
            }
        } else {
            orderCall = NetWork.getAbkApi().getTaskMerchantList(stateType, pageNum, Config.pageSize, signNew, time, random);
        }
        orderCall.enqueue(callBack);
    }

    /**
     * The roleType argument is compared with the FINISH and SERVICE state values, and "type" is
     * signed only for those two, and only when a date is given.
     */
    public void queryDayOrder(int pageNum, String date, int roleType, Callback<OrderModel> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNum);
        map.put("pageSize", "" + Config.pageSize);
        if (!StringUtils.isStringEmpty(date) && (roleType == AbkEnums.OrderTypeStateEnum.FINISH.getValue() || roleType == AbkEnums.OrderTypeStateEnum.SERVICE.getValue())) {
            map.put("type", "" + roleType);
        }
        map.put("date", date);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        // An empty date requests the plain paged list, with no type or date. A non-empty date
        // sends roleType and date as well. The type key is signed only on the non-empty date path.
        orderCall = StringUtils.isStringEmpty(date) ? NetWork.getAbkApi().getTaskList(pageNum, Config.pageSize, signNew, time, random) :
                NetWork.getAbkApi().getTaskList(roleType, pageNum, Config.pageSize, date, signNew, time, random);
        orderCall.enqueue(callBack);
    }

    /**
     * The caller's time string is signed under the key month and is the only business parameter
     * sent. The signature pair is held as timestamp and nonce so it stays distinct from it.
     */
    public void getTaskData(String time, Callback<TodayDayModel> callBack) {
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("month", time);
        String signNew = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        dayModelCall = NetWork.getAbkApi().getTaskData(time, signNew, timestamp, nonce);
        dayModelCall.enqueue(callBack);
    }

    /**
     * orderId goes to the endpoint but not into getSign, which gets a null map. Compare
     * getNextOrderNeedingService just below, where the id is both signed and sent.
     */
    public void getTaskRequest(String orderId, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        requestBodyCall = NetWork.getAbkApi().getTask(orderId, CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * The map that was signed is the same object handed to the NetWorkGw endpoint, so its entries
     * are exactly the parameters the request carries.
     */
    public void getNextOrderNeedingService(String orderId, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderId);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        requestBodyCall = NetWorkGw.getAbkApi().getNextOrderNeedingService(map, signNew, time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Sends only the signature triple to NetWorkGw; the response stays a raw ResponseBody for the
     * callback to parse.
     */
    public void queryIndex2(Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        requestBodyCall = NetWorkGw.getAbkApi().queryIndex2(CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Has no business parameters, so the signature covers only the timestamp, nonce and app key.
     */
    public void isShowExamEntrance(Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        requestBodyCall = NetWorkGw.getAbkApi().isShowExamEntrance(CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Follows the same parameterless NetWorkGw pattern as queryIndex2, and shares requestBodyCall
     * with it.
     */
    public void unreadCommentCount(Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        requestBodyCall = NetWorkGw.getAbkApi().unreadCommentCount(CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Signed over a null map and sent to NetWorkGw with only time, random and the sign.
     */
    public void vieForOrderCount(Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        requestBodyCall = NetWorkGw.getAbkApi().vieForOrderCount(CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * A parameterless NetWorkGw query; the callback has to read the raw body to find out what the
     * server decided.
     */
    public void isShowAccidentInsurancePopup(Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        requestBodyCall = NetWorkGw.getAbkApi().isShowAccidentInsurancePopup(CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Carries no parameters besides the signature, like the surrounding NetWorkGw queries.
     */
    public void getAlipayRegisterInfo(Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        requestBodyCall = NetWorkGw.getAbkApi().getAlipayRegisterInfo(CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Unlike its parameterless neighbours, this NetWorkGw call signs orderDetailsId and passes the
     * same value to the endpoint.
     */
    public void checkReminder(String orderDetailsId, Callback<ResponseBody> callBack) {//是否提醒
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderDetailsId);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        requestBodyCall = NetWorkGw.getAbkApi().checkReminder(orderDetailsId, signNew, time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Sends only the signature triple. The request has no body fields of its own, so any data it
     * changes is decided by the server from the signed call alone.
     */
    public void agreeAccidentInsurance(Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        requestBodyCall = NetWorkGw.getAbkApi().agreeAccidentInsurance(CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * A parameterless NetWorkGw call whose raw response goes straight to the callback.
     */
    public void getDepositTips(Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        requestBodyCall = NetWorkGw.getAbkApi().getDepositTips(CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Goes to the NetWork client, not NetWorkGw, and signs orderDetailsId, which it also sends as
     * the endpoint argument.
     */
    public void workerGroupDetails(String orderDetailsId, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderDetailsId);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        requestBodyCall = NetWork.getAbkApi().workerGroupDetails(orderDetailsId, signNew, time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * The status value "2" is a literal in two places, the signed map and the endpoint argument.
     * Changing one without the other would make the signature cover a different status from the
     * one sent.
     */
    public void countWaitReservation(Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("status", "2");
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        requestBodyCall = NetWorkGw.getAbkApi().countWaitReservation("2", signNew, time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * The caller must fill map completely before calling; it is signed and then sent unchanged.
     * count equal to 1 selects applyForNormalAuditFree, and any other count, including 0 or 2,
     * selects applyForMeasureNormal.
     */
    public void applyForNormalAuditFree(Map<String, String> map, int count, Callback<ResponseBody> callBack) {//客户审核
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        requestBodyCall = count == 1 ?
                NetWork.getAbkApi().applyForNormalAuditFree(map, signNew, time, random) :
                NetWork.getAbkApi().applyForMeasureNormal(map, signNew, time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Both id and img are signed and sent as separate arguments. img is whatever single string the
     * caller built, and this method does not split or check it.
     */
    public void submitConfirmServiceOrder(String id, String img, Callback<ResponseBody> callBack) {//提交客服-确认预约单
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("img", img);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        requestBodyCall = NetWork.getAbkApi().submitConfirmServiceOrder(id, img, signNew, time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * A parameterless NetWork request signed over a null map.
     */
    public void listDispatchExpressOrder(Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        requestBodyCall = NetWork.getAbkApi().listDispatchExpressOrder(CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Sends no business parameters; the signature triple is the whole request.
     */
    public void createZhiHuXingAccount(Callback<ResponseBody> callBack) {//智护星保账号
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        requestBodyCall = NetWork.getAbkApi().createZhiHuXingAccount(CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * A parameterless NetWorkGw query returning a raw body.
     */
    public void checkWorkerApplyFreeHelp(Callback<ResponseBody> callBack) {//是否需要上传补充材料
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        requestBodyCall = NetWorkGw.getAbkApi().checkWorkerApplyFreeHelp(CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * orderDetailsId is sent to the endpoint, but getSign receives a null map, so the id is not
     * part of the signature.
     */
    public void showGroupTimeLine(String orderDetailsId, Callback<ResponseBody> callBack) {//时间轴
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        requestBodyCall = NetWork.getAbkApi().showGroupTimeLine(orderDetailsId, CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Same signing as showGroupTimeLine: the id travels unsigned next to a signature over no
     * parameters.
     */
    public void findSameOwnerOrders(String orderDetailsId, Callback<ResponseBody> callBack) {//分组查看
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        requestBodyCall = NetWork.getAbkApi().findSameOwnerOrders(orderDetailsId, CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Signs the argument under the key id rather than orderDetailsId, matching the single id
     * argument of the endpoint.
     */
    public void getMerchantAcceptancePictureById(String id, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        requestBodyCall = NetWork.getAbkApi().getMerchantAcceptancePictureById(id, signNew, time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Like the next few map-taking methods, it signs the caller's map and sends that same map, so
     * the caller decides every parameter and its spelling.
     */
    public void workerAllocateSalary(Map<String, String> map, Callback<ResponseBody> callBack) {//手工录入
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        requestBodyCall = NetWork.getAbkApi().workerAllocateSalary(map, signNew, time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Same shape as workerAllocateSalary: the caller's map is signed and forwarded unchanged to
     * NetWork.
     */
    public void workerProjectGroupApply(Map<String, String> map, Callback<ResponseBody> callBack) {//重新申请
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        requestBodyCall = NetWork.getAbkApi().workerProjectGroupApply(map, signNew, time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Signs and forwards the caller's map. Any entry the server needs must be in the map before
     * the call, because nothing is added here.
     */
    public void taskFinish(Map<String, String> map, Callback<ResponseBody> callBack) {//完工
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        requestBodyCall = NetWork.getAbkApi().taskFinish(map, signNew, time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * The caller's map is both the signature input and the request parameters.
     */
    public void workerDeleteTaskById(Map<String, String> map, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        requestBodyCall = NetWork.getAbkApi().workerDeleteTaskById(map, signNew, time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Signs and sends the caller-built map unchanged, with no keys added here.
     */
    public void editProjectGroupName(Map<String, String> map, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        requestBodyCall = NetWork.getAbkApi().editProjectGroupName(map, signNew, time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * A parameterless NetWork request whose raw body goes to the callback.
     */
    public void allHomeMessage(Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        requestBodyCall = NetWork.getAbkApi().allHomeMessage(CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * The only method that uses the NetWorkJd client. It signs orderParentId under its own key and
     * sends the same value.
     */
    public void getHasArrived(String orderParentId, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderParentId", orderParentId);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        requestBodyCall = NetWorkJd.getAbkApi().getHasArrived(orderParentId, signNew, time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Signed over a null map; no parameters are sent.
     */
    public void queryBannerList(Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        requestBodyCall = NetWork.getAbkApi().queryBannerList(CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Calls the endpoint named queryDayOrder but signs only paging. The method queryDayOrder above
     * is different: it can also send a date and type through getTaskList.
     */
    public void getDayOrder(int pageNum, Callback<OrderModel> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNum);
        map.put("pageSize", "" + Config.pageSize);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        orderCall = NetWork.getAbkApi().queryDayOrder(pageNum, Config.pageSize, signNew, time, random);
        orderCall.enqueue(callBack);
    }


    /**
     * The id is sent but kept out of the signature, which is computed over a null map; the result
     * lands in costCall.
     */
    public void getCostRequest(String id, Callback<OrderServiceCostModel> callback) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        costCall = NetWork.getAbkApi().orderServiceCost(id, CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        costCall.enqueue(callback);
    }

    /**
     * Signs the id under orderDetailsId. getOrderGoodsListTmallRequest signs the same single key
     * but sends it to NetWork2 instead.
     */
    public void getOrderGoodsListRequest(String id, Callback<ResponseBody> callback) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", id);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        orderGoodsCall = NetWork.getAbkApi().getOrderShopList(id, signNew, time, random);
        orderGoodsCall.enqueue(callback);
    }

    /**
     * Shares orderGoodsCall with the goods-list requests even though it fetches store comments.
     * The id is signed under orderDetailsId.
     */
    public void getStoreComment(String id, Callback<ResponseBody> callback) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", id);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        orderGoodsCall = NetWork.getAbkApi().getStoreComment(id, signNew, time, random);
        orderGoodsCall.enqueue(callback);
    }

    /**
     * The signature is computed inline from the same map that is sent, so it covers exactly the
     * caller's entries.
     */
    public void getLvmiInstallMethod(Map<String, String> map, Callback<ResponseBody> callback) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        orderGoodsCall = NetWork.getAbkApi().getLvmiInstallMethod(map, CommonUtils.getSign(map, Config.AppKey, time, random), time, random);
        orderGoodsCall.enqueue(callback);
    }

    /**
     * Signs and sends orderDetailsId to the measure goods endpoint, storing the Call in
     * orderGoodsCall.
     */
    public void getOrderMeasureShopList(String orderDetailsId, Callback<ResponseBody> callback) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderDetailsId);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        orderGoodsCall = NetWork.getAbkApi().getOrderMeasureShopList(orderDetailsId, signNew, time, random);
        orderGoodsCall.enqueue(callback);
    }

    /**
     * Signed the same way as getOrderGoodsListRequest, but routed to the NetWork2 client.
     */
    public void getOrderGoodsListTmallRequest(String id, Callback<ResponseBody> callback) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", id);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        orderGoodsCall = NetWork2.getAbkApi().getOrderShopListTmall(id, signNew, time, random);
        orderGoodsCall.enqueue(callback);
    }

    /**
     * One of the few NetWork2 requests. It signs orderDetailsId and parses the response into
     * TmallStateModel.
     */
    public void getOrderTmallState(String id, Callback<TmallStateModel> callback) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", id);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        tmallStateModelCall = NetWork2.getAbkApi().getOrderTmallState(id, signNew, time, random);
        tmallStateModelCall.enqueue(callback);
    }

    /**
     * Signs orderDetailsId, sends it as the only argument, and reports through CodeMsgModel.
     */
    public void applyOrderRequest(String id, Callback<CodeMsgModel> callback) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", id);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().applyOrder(id, signNew, time, random);
        call.enqueue(callback);
    }

    /**
     * Writes workerModelCall, the same field workerQueryRequest uses, although it queries measure
     * orders for one orderDetailsId.
     */
    public void queryNexusMeasureOrder(String id, Callback<WorkerModel> callback) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", id);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        workerModelCall = NetWork.getAbkApi().queryNexusMeasureOrder(id, signNew, time, random);
        workerModelCall.enqueue(callback);
    }

    /**
     * Signs and sends orderDetailsId; the token comes back in the CodeMsgModel callback.
     */
    public void createCardToken(String orderDetailsId, Callback<CodeMsgModel> callback) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderDetailsId);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().createCardToken(orderDetailsId, signNew, time, random);
        call.enqueue(callback);
    }

    /**
     * Signs and sends the single orderDetailsId to checkApplyOrder.
     */
    public void checkApplyOrder(String orderDetailsId, Callback<CodeMsgModel> callback) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderDetailsId);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().checkApplyOrder(orderDetailsId, signNew, time, random);
        call.enqueue(callback);
    }

    /**
     * The orderId argument is signed under the key orderDetailsId, the name the other per-order
     * methods use.
     */
    public void catchOrder(String orderId, Callback<CodeMsgModel> callback) {//抢单
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderId);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().catchOrder(orderId, signNew, time, random);
        call.enqueue(callback);
    }

    /**
     * Signs orderDetailsId and sends it as the one argument to applyOrderCancel.
     */
    public void applyOrderCancelRequest(String id, Callback<CodeMsgModel> callback) {//申请取消单子
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", id);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().applyOrderCancel(id, signNew, time, random);
        call.enqueue(callback);
    }

    /**
     * remark is signed under refuseRemark and sent as the second endpoint argument. A null or
     * empty remark is put into the map as given.
     */
    public void refuseOrderRequest(String id, String remark, Callback<CodeMsgModel> callback) {//拒绝任务单
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", id);
        map.put("refuseRemark", remark);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().refuseOrder(id, remark, signNew, time, random);
        call.enqueue(callback);
    }

    /**
     * Uses NetWorkGw and signs id under the key id and content under remark, while the endpoint
     * receives them as positional arguments.
     */
    public void cancelPending(String id, String content, Callback<CodeMsgModel> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("remark", content);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWorkGw.getAbkApi().cancelPending(id, content, signNew, time, random);
        call.enqueue(callBack);
    }

    /**
     * Signs and sends orderDetailsId to acceptOrder.
     */
    public void acceptOrderRequest(String id, Callback<CodeMsgModel> callback) {//接受任务单
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", id);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().acceptOrder(id, signNew, time, random);
        call.enqueue(callback);
    }

    /**
     * The caller's map is signed and sent unchanged to reservationSuccess.
     */
    public void reservationSuccess(Map<String, String> map, Callback<CodeMsgModel> callBack) {//预约完成
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().reservationSuccess(map, signNew, time, random);
        call.enqueue(callBack);
    }

    /**
     * Signs and forwards the caller's map; no keys are added here.
     */
    public void sendMiLockAppointTimeAuthCode(Map<String, String> map, Callback<CodeMsgModel> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().sendMiLockAppointTimeAuthCode(map, signNew, time, random);
        call.enqueue(callBack);
    }

    /**
     * The long time is signed as its decimal string under serviceDate but sent as a long, so 1234
     * is signed as "1234" and passed as 1234. id is signed under reservationId and remark under
     * message.
     */
    public void updateReservation(String id, long time, String remark, Callback<CodeMsgModel> callback) {//修改预约时间
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("reservationId", id);
        map.put("serviceDate", "" + time);
        map.put("message", remark);
        String signNew = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        call = NetWork.getAbkApi().updateReservation(id, time, remark, signNew, timestamp, nonce);
        call.enqueue(callback);
    }

    /**
     * Signs the long time as a string under serviceDate and sends it as a long to
     * checkServiceDate.
     */
    public void checkServiceDate(long time, Callback<OrderReservationModel> callback) {//修改预约时间检查时间天初始化
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("serviceDate", "" + time);
        String signNew = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        timeCall = NetWork.getAbkApi().checkServiceDate(time, signNew, timestamp, nonce);
        timeCall.enqueue(callback);
    }

    /**
     * time is signed under reservationTime as a decimal string, and reservationTagId and
     * orderDetailsId go in as given.
     */
    public void checkMinReservationDate(String orderDetailsId, long time, String reservationTagId, Callback<ResponseBody> callback) {//修改预约
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderDetailsId);
        map.put("reservationTagId", reservationTagId);
        map.put("reservationTime", "" + time);
        String signNew = CommonUtils.getSign(map, Config.AppKey, timestamp, nonce);
        // From here on many methods use this layout: business parameters travel in map, and the
        // signature triple travels in a second map under the keys timestamp, nonce and sign, with
        // both maps handed to the endpoint together.
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", timestamp);
        map2.put("nonce", nonce);
        map2.put("sign", signNew);
        requestBodyCall = NetWork.getAbkApi().checkMinReservationDate(map, map2);
        requestBodyCall.enqueue(callback);
    }

    /**
     * Signs the caller's map and sends it alongside the separate signature map.
     */
    public void contactAndIndustryIsComment(Map<String, String> map, Callback<ResponseBody> callBack) {//提交评价
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWork.getAbkApi().contactAndIndustryIsComment(map, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Same two-map layout as checkMinReservationDate, with the caller supplying the business map.
     */
    public void workerAppointmentItinerary(Map<String, String> map, Callback<ResponseBody> callBack) {//提交时间
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWork.getAbkApi().workerAppointmentItinerary(map, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * category is signed and sent under the key nexusMeasureOrderIds, so the caller passes
     * whatever id string that key expects.
     */
    public void queryNexusMeasureOrderList(String category, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("nexusMeasureOrderIds", category);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWork.getAbkApi().queryNexusMeasureOrderList(map, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * The caller's map is signed and forwarded to reservationFail.
     */
    public void reservationFail(Map<String, String> map, Callback<CodeMsgModel> callBack) {//预约未完成
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().reservationFail(map, signNew, time, random);
        call.enqueue(callBack);
    }

    /**
     * All six keys are signed even when some of them are empty, because the same map is then sent
     * as the request.
     */
    public void applyForCode(String orderDetailsId, String remark, String code, String img, int serviceChildType, String snCode, Callback<CodeMsgModel> callBack) {//正常审核
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderDetailsId);
        map.put("remark", remark);
        map.put("code", code);
        map.put("snCode", snCode);
        map.put("img", img);
        map.put("serviceChildType", "" + serviceChildType);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        // An empty code routes to applyForNormal, and any other code to applyForCode. Both are on
        // NetWorkYunMi with the same six-key map, so the code entry is present either way.
        call = StringUtils.isStringEmpty(code) ?
                NetWorkYunMi.getAbkApi().applyForNormal(map, signNew, time, random) :
                NetWorkYunMi.getAbkApi().applyForCode(map, signNew, time, random);
        call.enqueue(callBack);
    }

    /**
     * Builds the same six-key map as the seven-argument applyForCode but always calls
     * applyTaobaoForNormal on NetWorkYunMi, whatever code holds.
     */
    public void applyTaobaoForNormal(String orderDetailsId, String remark, String code, String img, int serviceChildType, String snCode, Callback<CodeMsgModel> callBack) {//淘宝上门安装审核
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderDetailsId);
        map.put("remark", remark);
        map.put("code", code);
        map.put("snCode", snCode);
        map.put("img", img);
        map.put("serviceChildType", "" + serviceChildType);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWorkYunMi.getAbkApi().applyTaobaoForNormal(map, signNew, time, random);
        call.enqueue(callBack);
    }

    /**
     * 正常审核
     *
     **/
    public void applyForNormal(String orderDetailsId, String remark, String code, String img, int serviceChildType, String snCode, Callback<CodeMsgModel> callBack) {//正常审核
        // Signs the same six keys, but sends them as separate arguments to applyForNormal2 on
        // NetWork in the order orderDetailsId, remark, img, code, serviceChildType, snCode, which
        // differs from the parameter order.
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderDetailsId);
        map.put("remark", remark);
        map.put("code", code);
        map.put("snCode", snCode);
        map.put("img", img);
        map.put("serviceChildType", "" + serviceChildType);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().applyForNormal2(orderDetailsId, remark, img, code, serviceChildType, snCode, signNew, time, random);
        call.enqueue(callBack);
    }

    /**
     * bindNum is signed under the key img and passed in that argument position to applySuccess.
     */
    public void applyForCode(String orderDetailsId, String bindNum, Callback<CodeMsgModel> callBack) {//申请审核成功
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderDetailsId);
        map.put("img", bindNum);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().applySuccess(orderDetailsId, bindNum, signNew, time, random);
        call.enqueue(callBack);
    }

    /**
     * Signs and forwards the caller's map unchanged.
     */
    public void signFail(Map<String, String> map, Callback<CodeMsgModel> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().signFail(map, signNew, time, random);
        call.enqueue(callBack);
    }

    /**
     * The caller-built map is the whole request; this method only adds the signature triple.
     */
    public void signFailSame(Map<String, String> map, Callback<CodeMsgModel> callBack) {//同维修失败
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().signFailSame(map, signNew, time, random);
        call.enqueue(callBack);
    }

    /**
     * The string s is signed under orderDetailsId, and that same one-entry map is sent as the
     * request parameters.
     */
    public void callReservationNumberMarkOrder(String s, Callback<CodeMsgModel> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", s);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().callReservationNumberMarkOrder(map, signNew, time, random);
        call.enqueue(callBack);
    }

    /**
     * Signs and forwards the caller's map; the server's verdict arrives as CodeMsgModel.
     */
    public void signSuccess(Map<String, String> map, Callback<CodeMsgModel> callBack) {//提交打卡
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().signSuccess(map, signNew, time, random);
        call.enqueue(callBack);
    }

    /**
     * Same as signSuccess but calls the signSuccessLvmi endpoint on the NetWork client.
     */
    public void signSuccessLvmi(Map<String, String> map, Callback<CodeMsgModel> callBack) {//维修完成质保卡
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().signSuccessLvmi(map, signNew, time, random);
        call.enqueue(callBack);
    }

    /**
     * The caller's map is signed and sent; the result stays a raw body.
     */
    public void checkOrderSignStatus(Map<String, String> map, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        requestBodyCall = NetWork.getAbkApi().checkOrderSignStatus(map, signNew, time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Signs and forwards the caller's map to updateOrderSignAddress.
     */
    public void updateOrderSignAddress(Map<String, String> map, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        requestBodyCall = NetWork.getAbkApi().updateOrderSignAddress(map, signNew, time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Signs orderDetailsId and sends it as the single argument.
     */
    public void checkUserWorkerApply(String orderDetailsId, Callback<ResponseBody> callBack) {//审核重叠
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderDetailsId);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        requestBodyCall = NetWork.getAbkApi().checkUserWorkerApply(orderDetailsId, signNew, time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * A NetWorkGw request that signs and sends one orderDetailsId.
     */
    public void hasImpactOnRemark(String orderDetailsId, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderDetailsId);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        requestBodyCall = NetWorkGw.getAbkApi().hasImpactOnRemark(orderDetailsId, signNew, time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Signs and forwards the caller's map.
     */
    public void signSuccessSame(Map<String, String> map, Callback<CodeMsgModel> callBack) {//同维修提交
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().signSuccessSame(map, signNew, time, random);
        call.enqueue(callBack);
    }

    /**
     * Same as signSuccessSame except for the endpoint.
     */
    public void signSuccessSameLvmi(Map<String, String> map, Callback<CodeMsgModel> callBack) {//同维修提交
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().signSuccessSameLvmi(map, signNew, time, random);
        call.enqueue(callBack);
    }

    /**
     * The caller's map is signed and sent to applyForLvmi on the NetWork client.
     */
    public void applyForLvmi(Map<String, String> map, Callback<CodeMsgModel> callBack) {//维护审核
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().applyForLvmi(map, signNew, time, random);
        call.enqueue(callBack);
    }

    /**
     * Signs and forwards the caller's map unchanged.
     */
    public void applyWanted(Map<String, String> map, Callback<CodeMsgModel> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().applyWanted(map, signNew, time, random);
        call.enqueue(callBack);
    }

    /**
     * orderDetailsId is sent unsigned; getSign receives a null map.
     */
    public void queryWantedInfo(String orderDetailsId, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        requestBodyCall = NetWork.getAbkApi().queryWantedInfo(orderDetailsId, CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Signs the caller's map and sends it to NetWorkGw, with the result left as a raw body.
     */
    public void getWxkf(Map<String, String> map, Callback<ResponseBody> callBack) {//微信客服连接获取
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        requestBodyCall = NetWorkGw.getAbkApi().getWxkf(map, signNew, time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Same NetWorkGw map-forwarding pattern as getWxkf.
     */
    public void getEnterData(Map<String, String> map, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        requestBodyCall = NetWorkGw.getAbkApi().getEnterData(map, signNew, time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Signs and forwards the caller's map to NetWorkGw; no entries are added here.
     */
    public void bindCode(Map<String, String> map, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        requestBodyCall = NetWorkGw.getAbkApi().bindCode(map, signNew, time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * The orderId argument is signed under the key industryId, so the value the caller passes is
     * treated as an industry id by the signature.
     */
    public void getFaultType(String orderId, Callback<ResponseBody> callBack) {//故障类型
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("industryId", orderId);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        requestBodyCall = NetWork.getAbkApi().getFaultType(orderId, signNew, time, random);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * orderType is signed as the string messageType and sent as an int. A type of 2 is signed as
     * "2" and passed as 2.
     */
    public void sendCode(String id, int orderType, Callback<CodeMsgModel> callback) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", id);
        map.put("messageType", "" + orderType);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().sendCode(id, orderType, signNew, time, random);
        call.enqueue(callback);
    }

    /**
     * Signs and sends only orderDetailsId.
     */
    public void sendTaobaoCode(String id, Callback<CodeMsgModel> callback) {//申请获取短信验证码
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", id);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().sendTaobaoCode(id, signNew, time, random);
        call.enqueue(callback);
    }

    /**
     * Both orderDetailsId and identifyCode are signed and sent as separate arguments.
     */
    public void verifyIdentifyCode(String orderDetailsId, String identifyCode, Callback<CodeMsgModel> callback) {//申请验证短信验证码
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderDetailsId);
        map.put("identifyCode", identifyCode);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().verifyIdentifyCode(orderDetailsId, identifyCode, signNew, time, random);
        call.enqueue(callback);
    }


    /**
     * Uses the NetWork client, not NetWorkLvMi, and signs the id under orderDetailsId.
     */
    public void sendLvMiCode(String id, Callback<CodeMsgModel> callback) {//获取验证码
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", id);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().sendLvMiCode(id, signNew, time, random);
        call.enqueue(callback);
    }

    /**
     * Signs and sends orderDetailsId through the NetWork client, despite the YunMi name.
     */
    public void applyForYunMiCode(String orderDetailsId, Callback<CodeMsgModel> callback) {//申请获取短信验证码
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderDetailsId);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().applyForYunMiCode(orderDetailsId, signNew, time, random);
        call.enqueue(callback);
    }

    /**
     * Same signing as applyForYunMiCode but calls sendYunMiCode.
     */
    public void sendYunMiCode(String orderDetailsId, Callback<CodeMsgModel> callback) {//申请获取短信验证码
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderDetailsId);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().sendYunMiCode(orderDetailsId, signNew, time, random);
        call.enqueue(callback);
    }

    /**
     * Signs orderDetailsId and code, and sends both as positional arguments.
     */
    public void applyForYunMiPass(String orderDetailsId, String code, Callback<CodeMsgModel> callback) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderDetailsId);
        map.put("code", code);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().applyForYunMiPass(orderDetailsId, code, signNew, time, random);
        call.enqueue(callback);
    }

    /**
     * Signs the caller's map and sends it to NetWorkYunMi.
     */
    public void applyForYunMiNormal(Map<String, String> map, Callback<CodeMsgModel> callBack) {//云米验证码审核
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWorkYunMi.getAbkApi().applyForYunMiNormal(map, signNew, time, random);
        call.enqueue(callBack);
    }

    /**
     * Reaches the same NetWorkYunMi applyForNormal endpoint as the empty-code branch of the
     * seven-argument applyForCode, but here the caller supplies the whole map.
     */
    public void applyForNormal(Map<String, String> map, Callback<CodeMsgModel> callBack) {//云米审核
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWorkYunMi.getAbkApi().applyForNormal(map, signNew, time, random);
        call.enqueue(callBack);
    }


    /**
     * The caller's map is signed and sent to the NetWork client.
     */
    public void yunMiCodeForMeasure(Map<String, String> map, Callback<CodeMsgModel> callBack) {//云米申请测量
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().yunMiCodeForMeasure(map, signNew, time, random);
        call.enqueue(callBack);
    }

    /**
     * Signs and forwards the caller's map unchanged.
     */
    public void applyHelp(Map<String, String> map, Callback<CodeMsgModel> callback) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().applyHelp(map, signNew, time, random);
        call.enqueue(callback);
    }

    /**
     * Same map-forwarding shape as applyHelp, aimed at signInApplyHelp.
     */
    public void signInApplyHelp(Map<String, String> map, Callback<CodeMsgModel> callback) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().signInApplyHelp(map, signNew, time, random);
        call.enqueue(callback);
    }

    /**
     * content is signed as remark, pics as imgs and picNames as photoNames, and all four values
     * are also sent positionally.
     */
    public void addComment(String orderDetailsId, String content, String pics, String picNames, Callback<CodeMsgModel> callBack) {//添加评价
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderDetailsId);
        map.put("remark", content);
        map.put("imgs", pics);
        map.put("photoNames", picNames);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().addComment(orderDetailsId, content, pics, picNames, signNew, time, random);
        call.enqueue(callBack);
    }

    /**
     * The signature is over a null map, so orderId is sent unsigned, and the triple goes in a
     * single map next to it.
     */
    public void takeOrderDetail(String orderId, Callback<ResponseBody> callback) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, time, random);
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", time);
        map.put("nonce", random);
        map.put("sign", sign);
        requestBodyCall = NetWork.getAbkApi().takeOrderDetail(orderId, map);
        requestBodyCall.enqueue(callback);
    }

    /**
     * friendUserId is added only for a non-empty userId. Because the signed map is also the
     * request, the key is absent from both when no user is given. tab is signed and sent as
     * groupStatus.
     */
    public void projectList(int tab, String userId, int page, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + page);
        map.put("pageSize", "" + Config.pageSize);
        map.put("groupStatus", "" + tab);
        if (!StringUtils.isStringEmpty(userId)) {
            map.put("friendUserId", userId);
        }
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWork.getAbkApi().projectList(map, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * The page size here is the literal "30", not Config.pageSize, and it reaches the server only
     * through this signed map.
     */
    public void workerContactList(int page, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + page);
        map.put("pageSize", "30");
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWork.getAbkApi().workerContactList(map, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Same paging as workerContactList, with a fixed size of 30 and page sent as pageNo.
     */
    public void workerContactByCityList(int page, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + page);
        map.put("pageSize", "30");
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWork.getAbkApi().workerContactByCityList(map, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Signs the caller's map and sends it with the separate signature map.
     */
    public void workerTransferAdd(Map<String, String> map, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);

        requestBodyCall = NetWork.getAbkApi().workerTransferAdd(map, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Same two-map layout as workerTransferAdd.
     */
    public void workerTransferUpdate(Map<String, String> map, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWork.getAbkApi().workerTransferUpdate(map, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Goes to NetWorkGw using the two-map layout.
     */
    public void apportionProjectWorkerAmount(Map<String, String> map, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWorkGw.getAbkApi().apportionProjectWorkerAmount(map, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * The caller's map is signed and sent; the signature triple travels in map2.
     */
    public void queryMemo(Map<String, String> map, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWork.getAbkApi().queryMemo(map, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * A two-map NetWorkGw request built from the caller's map.
     */
    public void updateAddress(Map<String, String> map, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWorkGw.getAbkApi().updateAddress(map, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Signs one orderDetailsId entry and sends that same map to NetWorkGw.
     */
    public void feedbackWorkerPaging(String id, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", id);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWorkGw.getAbkApi().feedbackWorkerPaging(map, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * type is signed and sent as the string remindType, for example 1 becomes "1".
     */
    public void checkAndMark(String id, int type, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", id);
        map.put("remindType", "" + type);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWorkGw.getAbkApi().checkAndMark(map, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Signs and sends a single orderDetailsId entry to NetWorkGw.
     */
    public void detailsInfo(String id, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", id);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWorkGw.getAbkApi().detailsInfo(map, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Same single-entry, two-map NetWorkGw layout as detailsInfo.
     */
    public void getOwnerPrivacyNumber(String orderDetailsId, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderDetailsId);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWorkGw.getAbkApi().getOwnerPrivacyNumber(map, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Signs and sends orderDetailsId using the two-map layout.
     */
    public void applyAuditHelp(String id, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", id);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWorkGw.getAbkApi().applyAuditHelp(map, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Signs the caller's map and sends it to NetWorkGw.
     */
    public void openAccount(Map<String, String> map, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWorkGw.getAbkApi().openAccount(map, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * A two-map request on the NetWork client using the caller's map.
     */
    public void removeMemo(Map<String, String> map, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWork.getAbkApi().removeMemo(map, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Same shape as removeMemo, aimed at addMemo.
     */
    public void addMemo(Map<String, String> map, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWork.getAbkApi().addMemo(map, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Signs and sends the caller's map with the signature map.
     */
    public void updateContextPhoneByOrderDetailsId(Map<String, String> map, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWork.getAbkApi().updateContextPhoneByOrderDetailsId(map, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * The caller's map is signed and sent; nothing is added here.
     */
    public void workerAppointTask(Map<String, String> map, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWork.getAbkApi().workerAppointTask(map, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Two-map request built from the caller's map.
     */
    public void workerEditTask(Map<String, String> map, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWork.getAbkApi().workerEditTask(map, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Same two-map layout as addMemo and removeMemo.
     */
    public void updateMemo(Map<String, String> map, Callback<ResponseBody> callBack) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWork.getAbkApi().updateMemo(map, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * time is sent to the endpoint but is not signed, since getSign receives a null map. The
     * signature pair is named timestamp and nonce to keep it apart from time.
     */
    public void appointmentOrAmendTreaty(String time, Callback<ResponseBody> callBack) {//预约时间提醒
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        String signNew = CommonUtils.getSign(null, Config.AppKey, timestamp, nonce);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", timestamp);
        map2.put("nonce", nonce);
        map2.put("sign", signNew);
        requestBodyCall = NetWork.getAbkApi().appointmentOrAmendTreaty(time, map2);
        requestBodyCall.enqueue(callBack);
    }


    /**
     * orderDetailsId is signed in map but sent as the separate id argument; map itself is not
     * sent.
     */
    public void readWorkerRemind(String id, Callback<ResponseBody> callBack) {//读取评论
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", id);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWork.getAbkApi().readWorkerRemind(id, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Paging and type are signed in map, but the endpoint receives them as ints next to map2, so
     * map is used only to compute the signature.
     */
    public void exceptionalOrders(int type, int pageNum, Callback<ResponseBody> callBack) {//工单异常
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNum);
        map.put("pageSize", "" + Config.pageSize);
        map.put("type", "" + type);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        Map<String, String> map2 = new HashMap<>();
        map2.put("timestamp", time);
        map2.put("nonce", random);
        map2.put("sign", signNew);
        requestBodyCall = NetWork.getAbkApi().exceptionalOrders(type, pageNum, Config.pageSize, map2);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * The only request with no signature. The caller's map goes straight to the NetWorkAmap
     * client.
     */
    public void getAmapRound(Map<String, String> map, Callback<ResponseBody> callBack) {
        requestBodyCall = NetWorkAmap.getAbkApi().getAmapRound(map);
        requestBodyCall.enqueue(callBack);
    }

    /**
     * Signs and sends orderDetailsId; the response is parsed into OrderReviewModel.
     */
    public void applyList(String orderId, Callback<OrderReviewModel> callback) {//申请列表
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderId);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        reviewModelCall = NetWork.getAbkApi().applyList(orderId, signNew, time, random);
        reviewModelCall.enqueue(callback);
    }

    /**
     * Calls the serviceList endpoint after signing orderDetailsId.
     */
    public void serviceHelpList(String orderId, Callback<ServiceHelpModel> callback) {//协助或转交单列表
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderId);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        helpModelCall = NetWork.getAbkApi().serviceList(orderId, signNew, time, random);
        helpModelCall.enqueue(callback);
    }

    /**
     * The id is sent but not signed; getSign receives a null map.
     */
    public void reservationList(String orderId, Callback<OrderReservationModel> callback) {//拉去预约时间筛选单
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        timeCall = NetWork.getAbkApi().queryNewReservation(orderId, CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        timeCall.enqueue(callback);
    }

    /**
     * orderDetailsId, img and remark are all signed and also sent positionally.
     */
    public void addMeasureHand(String orderDetailsId, String img, String remark, Callback<CodeMsgModel> callback) {//录入手稿
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderDetailsId);
        map.put("img", img);
        map.put("remark", remark);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().addMeasureHand(orderDetailsId, img, remark, signNew, time, random);
        call.enqueue(callback);
    }

    /**
     * Signs the same three keys as addMeasureHand but calls workerUpdateManuscript.
     */
    public void workerUpdateManuscript(String orderDetailsId, String img, String remark, Callback<CodeMsgModel> callback) {//修改修订手稿
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderDetailsId);
        map.put("img", img);
        map.put("remark", remark);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().workerUpdateManuscript(orderDetailsId, img, remark, signNew, time, random);
        call.enqueue(callback);
    }

    /**
     * Signs and sends orderDetailsId; the result is parsed into MeasureHandModel.
     */
    public void getMeasureHandList(String orderId, Callback<MeasureHandModel> callback) {//拉取手稿列表
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderId);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        handModelCall = NetWork.getAbkApi().getMeasureHandList(orderId, signNew, time, random);
        handModelCall.enqueue(callback);
    }

    /**
     * Signs and sends orderDetailsId to getHurryHistory.
     */
    public void getHurryHistory(String orderId, Callback<OrderHurryModel> callback) {//单子催单列表
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderId);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        orderHurryModelCall = NetWork.getAbkApi().getHurryHistory(orderId, signNew, time, random);
        orderHurryModelCall.enqueue(callback);
    }

    /**
     * orderDetailsId is sent unsigned alongside a signature over a null map.
     */
    public void getExpressList(String orderDetailsId, Callback<ExpressModel> callback) {//获取物流信息
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        expressModelCall = NetWork.getAbkApi().getExpressList(orderDetailsId, CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        expressModelCall.enqueue(callback);
    }

    /**
     * orderId is signed under tip and type under sellerNick, and the request goes to NetWork2; the
     * other getExpressList uses NetWork.
     */
    public void getExpressList(String orderId, String type, Callback<ExpressTmallModel> callback) {//天猫-物流
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("tip", orderId);
        map.put("sellerNick", type);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        expressTmallModelCall = NetWork2.getAbkApi().getExpressList(orderId, type, signNew, time, random);
        expressTmallModelCall.enqueue(callback);
    }

    /**
     * Signs and sends the single code value.
     */
    public void findByCode(String code, Callback<TagsModel> callback) {//查询标签
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        tagCall = NetWork.getAbkApi().findByCode(code, signNew, time, random);
        tagCall.enqueue(callback);
    }

    /**
     * A parameterless request signed over a null map.
     */
    public void listDefRsvReason(Callback<TagsModel> callback) {//预约时间不满意原因
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        tagCall = NetWork.getAbkApi().listDefRsvReason(CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        tagCall.enqueue(callback);
    }

    /**
     * Signs orderDetailsId and sends it to compensateList.
     */
    public void compensateList(String orderId, Callback<OrderCompensateModel> callback) {//赔偿单列表
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("orderDetailsId", orderId);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        orderCompensateModelCall = NetWork.getAbkApi().compensateList(orderId, signNew, time, random);
        orderCompensateModelCall.enqueue(callback);
    }

    /**
     * orderId is sent unsigned; getSign receives a null map.
     */
    public void customerInfo(String orderId, Callback<OrderCustomerModel> callback) {//客户信息
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        customerModelCall = NetWork.getAbkApi().customerInfo(orderId, CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        customerModelCall.enqueue(callback);
    }

    /**
     * The argument is signed under the key id and sent as the only parameter.
     */
    public void compensatePay(String orderId, Callback<PayInfoModel> callback) {//赔偿单支付
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("id", orderId);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        payInfoModelCall = NetWork.getAbkApi().compensatePay(orderId, signNew, time, random);
        payInfoModelCall.enqueue(callback);
    }

    /**
     * Signs the order id under id, the same key compensatePay uses.
     */
    public void cancelPay(String orderId, Callback<CodeMsgModel> callback) {//关闭赔偿
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("id", orderId);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        call = NetWork.getAbkApi().cancelPay(orderId, signNew, time, random);
        call.enqueue(callback);
    }

    /**
     * costValue is signed as a string under cost, and type under businessType. Only a payType
     * equal to the ALI_PAY text selects preparePayByAliPay; any other value, including null, falls
     * to preparePayByWeChat, because equals on the enum text returns false.
     */
    public void payInfoReq(String orderId, int costValue, int type, String payType, Callback<PayInfoModel> callback) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("productId", orderId);
        map.put("cost", "" + costValue);
        map.put("businessType", "" + type);
        String signNew = CommonUtils.getSign(map, Config.AppKey, time, random);
        if (AbkEnums.PayTypeEnum.ALI_PAY.getText().equals(payType)) {
            payInfoModelCall = NetWork.getAbkApi().preparePayByAliPay(orderId, costValue, type, signNew, time, random);
        } else {
            payInfoModelCall = NetWork.getAbkApi().preparePayByWeChat(orderId, costValue, type, signNew, time, random);
        }
        payInfoModelCall.enqueue(callback);
    }

    /**
     * Parameterless request signed over a null map; the result is parsed into FileModel.
     */
    public void qiNiuUpToken(Callback<FileModel> callback) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        qiniuCall = NetWork.getAbkApi().qiNiuUpToken(CommonUtils.getSign(null, Config.AppKey, time, random), time, random);
        qiniuCall.enqueue(callback);
    }

    /**
     * Sends only a map holding the signature triple, with no business parameters.
     */
    public void ossStsToken(Callback<ResponseBody> callback) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, time, random);
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", time);
        map.put("nonce", random);
        map.put("sign", sign);
        requestBodyCall = NetWork.getAbkApi().ossStsToken(map);
        requestBodyCall.enqueue(callback);
    }

    /**
     * clientType is the literal 1, signed as "1" and sent as the int 1, so the two must be changed
     * together.
     */
    public void updateApp(Callback<UpdateModel> callback) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        Map<String, String> map = new HashMap<>();
        map.put("clientType", "1");
        updateCall = NetWork.getAbkApi().requestUpdate(1, CommonUtils.getSign(map, Config.AppKey, time, random), time, random);
        updateCall.enqueue(callback);
    }

    /**
     * The request consists solely of the signature map.
     */
    public void unreadCountWorker(Callback<ResponseBody> callback) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, time, random);
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", time);
        map.put("nonce", random);
        map.put("sign", sign);
        requestBodyCall = NetWork.getAbkApi().unreadCountWorker(map);
        requestBodyCall.enqueue(callback);
    }

    /**
     * Same signature-only map as unreadCountWorker, sent to NetWorkGw.
     */
    public void getPushExamInit(Callback<ResponseBody> callback) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, time, random);
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", time);
        map.put("nonce", random);
        map.put("sign", sign);
        requestBodyCall = NetWorkGw.getAbkApi().getPushExamInit(map);
        requestBodyCall.enqueue(callback);
    }

    /**
     * Sends only the signature map to NetWorkGw.
     */
    public void getPendingCount(Callback<ResponseBody> callback) {
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, time, random);
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", time);
        map.put("nonce", random);
        map.put("sign", sign);
        requestBodyCall = NetWorkGw.getAbkApi().getPendingCount(map);
        requestBodyCall.enqueue(callback);
    }

    /**
     * The only method that uses NetWorkLvMi. The id is sent but not signed, next to a signature
     * map built over a null parameter map.
     */
    public void getLvmiDetail(String id, Callback<ResponseBody> callback) {//维护详情
        String time = CommonUtils.NumsTime();
        String random = CommonUtils.NumsRandom();
        String sign = CommonUtils.getSign(null, Config.AppKey, time, random);
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", time);
        map.put("nonce", random);
        map.put("sign", sign);
        requestBodyCall = NetWorkLvMi.getAbkApi().getLvmiDetail(id, map);
        requestBodyCall.enqueue(callback);
    }
}
