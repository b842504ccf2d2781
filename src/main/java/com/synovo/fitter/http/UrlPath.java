/*
 * Declares the HTTP endpoints that the worker app calls, as a Retrofit service interface: each
 * method maps to one request. The method, path, query, form, path segment, body and header parts
 * are all built from the method's annotations. A Retrofit instance turns the interface into a
 * proxy. Every call on that proxy returns a new, unexecuted Call, which must be run once with
 * execute() or enqueue(), or cloned to send it again. Most methods take the same sign, timestamp
 * and nonce headers as three separate arguments that the caller computes per request. Others
 * receive their headers as a HeaderMap, and a few send no signing headers at all. Replies are
 * turned into the bean types by whatever converters the Retrofit instance registers, or handed
 * back unconverted as ResponseBody.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.bean.BankModel;
import com.synovo.fitter.bean.ConfigModel;
import com.synovo.fitter.bean.CopperPlateModel;
import com.synovo.fitter.bean.EvaluationModel;
import com.synovo.fitter.bean.OrderCompensateModel;
import com.synovo.fitter.bean.OrderCustomerModel;
import com.synovo.fitter.bean.OrderHurryModel;
import com.synovo.fitter.bean.OrderNumModel;
import com.synovo.fitter.bean.OrderReliableModel;
import com.synovo.fitter.bean.OtherPeopleModel;
import com.synovo.fitter.bean.SignPlaceModel;
import com.synovo.fitter.bean.SkillModel;
import com.synovo.fitter.bean.TodayDayModel;
import com.synovo.fitter.bean.WalletModel;
import com.synovo.fitter.bean.WorkerMerchantModel;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.publicmodel.bean.AdviceModel;
import com.synovo.publicmodel.bean.CityModel;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.ExpressModel;
import com.synovo.publicmodel.bean.ExpressTmallModel;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.IndustryModel;
import com.synovo.publicmodel.bean.MeasureHandModel;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.bean.NoticeMessageModel;
import com.synovo.publicmodel.bean.OpenClientModel;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.publicmodel.bean.OrderReservationModel;
import com.synovo.publicmodel.bean.OrderReviewModel;
import com.synovo.publicmodel.bean.OrderServiceCostModel;
import com.synovo.publicmodel.bean.PayInfoModel;
import com.synovo.publicmodel.bean.ProductModel;
import com.synovo.publicmodel.bean.ReplyModel;
import com.synovo.publicmodel.bean.ServiceHelpModel;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.bean.TakeInfoModel;
import com.synovo.publicmodel.bean.TmallStateModel;
import com.synovo.publicmodel.bean.TokenModel;
import com.synovo.publicmodel.bean.UdeskImModel;
import com.synovo.publicmodel.bean.UpdateModel;
import com.synovo.publicmodel.bean.WalletDetailModel;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The interface holds no state. Each method only describes a request, so calls can be built from
 * any thread. Paths without a leading slash resolve against the base URL's path. Paths with one
 * resolve from the host root: with a base path /api/, "v1/x" becomes /api/v1/x and "/v1/x" becomes
 * /v1/x. Overloaded names are allowed because Retrofit keys each parsed method by its
 * java.lang.reflect.Method.
 */
@SuppressWarnings("ALL")
public interface UrlPath {


    //    发起上传
    @Multipart
    @POST("file/upload")
    Call<FileModel> fileUpload(@Part() MultipartBody.Part part, @Part("_tk") String _tk);

    /**
     * Worker
     */
//    注册接口
    @PUT("v1/user/worker/register")
    Call<WorkerModel> register(@Query("phone") String phone, @Query("data") String data, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    //    登录接口
    @POST("abk-api/v1/user/worker/login")
    Call<WorkerModel> login(@Query("phone") String phone, @Query("data") String data, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    // 微信登录
    @POST("v1/user/worker/weChatLogin")
    Call<WorkerModel> wechatLogin(@Query("code") String code, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    // 登出
    @POST("v1/user/worker/logout")
    Call<CodeMsgModel> logout(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    // 支付宝登录准备
    @POST("v1/user/open/client/aliPayPrepareLogin")
    Call<PayInfoModel> aliPayPrepareLogin(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * All three ids are String query values. A null one is dropped from the URL rather than sent
     * empty, so the server sees the key missing. The POST carries no body parameters, so Retrofit
     * sends an empty request body. It returns WorkerModel like login and wechatLogin, so the same
     * result handling fits all three.
     */
    @POST("v1/user/worker/aliPayLogin")
    Call<WorkerModel> aliPayLogin(@Query("userId") String userId, @Query("aliPayOpenId") String aliPayOpenId, @Query("authCode") String authCode, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Only the three signing headers are sent, so the URL has no query string. The typed
     * OpenClientModel result is converted by the registered converter. A conversion failure is
     * reported through the Call's failure path, not as a thrown exception at call-building time.
     */
    @GET("v1/user/open/client/queryOpenClientAll")
    Call<OpenClientModel> queryOpenClientAll(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * openClientId is a boxed Long, so passing null omits the openClientId parameter entirely. A
     * value such as 15 is sent as openClientId=15.
     */
    @POST("v1/user/open/client/bindOpenClient")
    Call<CodeMsgModel> bindOpenClient(@Query("openClientId") Long openClientId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * openType is a primitive int, so it is always present in the URL, including 0; for example 2
     * is sent as openType=2. The POST has no body parts and is sent with an empty body.
     */
    @POST("v1/user/open/client/removeBind")
    Call<CodeMsgModel> removeBind(@Query("openType") int openType, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param phone     用户手机
     * @param sign      Header signature
     * @param timestamp Header timestamp
     * @param nonce     Header nonce
     * @return 发送验证码
     */
    @POST("v1/auth/code/sendSmsCode")
    Call<CodeMsgModel> sendSmsCode(@Query("phone") String phone, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param phone     用户手机
     * @param code      验证码
     * @param timestamp Header timestamp
     * @param nonce     Header nonce
     * @return 校验验证码接口
     */
    //Verification 验证
    @POST("v1/user/securityVerification")
    Call<CodeMsgModel> securityVerificationCode(@Query("phone") String phone, @Query("code") String code, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

//    忘记密码
    @POST("v1/user/worker/editPassword")
    Call<CodeMsgModel> forgetPwd(@Query("phone") String phone, @Query("data") String data,
                                 @Header("sign") String sign, @Header("timestamp") String timestamp,
                                 @Header("nonce") String nonce);

//    修改个人信息
    @FormUrlEncoded
    @POST("v1/user/worker/perfectInformation")
    Call<CodeMsgModel> getComplete(@FieldMap Map<String, String> fieldMap,
                                   @Header("sign") String sign, @Header("timestamp") String timestamp,
                                   @Header("nonce") String nonce);

    /**
     * Same form-encoded shape as getComplete above but a different path. Each map entry becomes
     * one form field in the body. A null map, key or value makes Retrofit throw
     * IllegalArgumentException while building the request, before anything is sent.
     */
    @FormUrlEncoded
    @POST("v1/user/worker/editForApp")
    Call<CodeMsgModel> getEditComplete(@FieldMap Map<String, String> fieldMap,
                                       @Header("sign") String sign, @Header("timestamp") String timestamp,
                                       @Header("nonce") String nonce);

    /**
     * @param sign      Header signature
     * @param timestamp Header timestamp
     * @param nonce     Header nonce
     * @return 获取用户基个人信息
     */
    @GET("v1/user/worker/query")
    Call<WorkerModel> workerQuery(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    @GET("v1/user/worker/queryMyIndex")
    Call<ResponseBody> workerQueryNum(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * The leading slash makes this resolve from the host root, ignoring any path in the base URL.
     * The similarly named queryIndex uses the relative v1/order/service/queryIndex path and
     * returns OrderNumModel instead of raw bytes.
     */
    @GET("/v5/worker/app/queryIndex")
    Call<ResponseBody> queryIndex2(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param sign      Header signature
     * @param timestamp Header timestamp
     * @param nonce     Header nonce
     * @return 获取用户首页数量
     */
    @GET("v1/order/service/queryIndex")
    Call<OrderNumModel> queryIndex(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param sign       Header signature
     * @param timestamp  Header timestamp
     * @param nonce      Header nonce
     * @return 获取行业
     */
    @GET("v1/global/industry/findByApp")
    Call<IndustryModel> getIndustry(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * 获取技能
     *
     * @param industryId 行业 ID
     * @param sign       Header signature
     * @param timestamp  Header timestamp
     * @param nonce      Header nonce
     * @return 获取技能
     */
    @GET("v1/global/industry/skill/findByParentIndustry")
    Call<SkillModel> getSkill(@Query("industryId") long industryId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param pageNo    页码
     * @param pageSize  页数
     * @param sign      Header signature
     * @param timestamp Header timestamp
     * @param nonce     Header nonce
     * @return 获取
     */
    @GET("v1/worker/appraise/queryAppraiseDetails")
    Call<EvaluationModel> queryEvaluation(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

//申请提现
    @POST("v1/user/bill/withdrawal/applyWeChatWithdrawal")
    Call<ResponseBody> applyWeChatWithdrawal(@Query("cost") int cost, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Same shape as applyWeChatWithdrawal with a different path. cost is an int query value, so it
     * is always sent; zero or negative amounts are not checked on the client side.
     */
    @POST("v1/user/bill/withdrawal/applyAliPayWithdrawal")
    Call<ResponseBody> applyAliPayWithdrawal(@Query("cost") int cost, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * First of three detailsPage overloads on one path. Java picks the overload by argument list:
     * six arguments here, nine with payStatus plus start and end, seven with payStatus only. This
     * one sends only the paging values and booksType.
     */
    @GET("v1/user/money/bill/detailsPage")
    Call<WalletDetailModel> detailsPage(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("booksType") int booksType, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * In the nine-argument overload payStatus is a primitive and is always sent. start and end are
     * Strings, so a null for either one omits only that bound. For example, start set and end null
     * yields only start in the query.
     */
    @GET("v1/user/money/bill/detailsPage")
    Call<WalletDetailModel> detailsPage(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("booksType") int booksType, @Query("payStatus") int payStatus, @Query("start") String start, @Query("end") String end, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * The seven-argument overload sends payStatus without a date range. Because payStatus is an
     * int here, this overload cannot leave it out. Callers wanting no payStatus filter must use
     * the six-argument overload.
     */
    @GET("v1/user/money/bill/detailsPage")
    Call<WalletDetailModel> detailsPage(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("booksType") int booksType, @Query("payStatus") int payStatus, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

//绑定推送的ID
    @PUT("v1/user/push/device/register")
    Call<CodeMsgModel> bindPushId(@Query("deviceType") int deviceType,
                                  @Query("pushId") String pushId, @Header("sign") String sign,
                                  @Header("timestamp") String timestamp, @Header("nonce") String nonce);

//    查询用户所有的通知
    @GET("v1/user/worker/noticeMessagePage")
    Call<NoticeMessageModel> noticeMessagePage(@Query("type")int type,
                                               @Query("pageNo") int pageNo,
                                               @Query("pageSize") int pageSize,
                                               @Header("sign") String sign,
                                               @Header("timestamp") String timestamp,
                                               @Header("nonce") String nonce);


//    获取所有银行
    @GET("v1/global/bank/list")
    Call<BankModel> getBankList(@Header("sign") String sign,
                                @Header("timestamp") String timestamp,
                                @Header("nonce") String nonce);

//    获取已绑定的银行
    @GET("v1/user/bank/queryUserBindBank")
    Call<BankModel> getBindBankList(@Header("sign") String sign,
                                @Header("timestamp") String timestamp,
                                @Header("nonce") String nonce);

//    获取城市
    @GET("v1/global/city/list")
    Call<CityModel> getCity(@Header("sign") String sign,
                            @Header("timestamp") String timestamp,
                            @Header("nonce") String nonce);

//    绑定银行卡
    @PUT("v1/user/bank/addUserBank")
    Call<CodeMsgModel> addBindBank(@QueryMap Map<String, String> fieldMapId,
                                 @Header("sign") String sign,
                                 @Header("timestamp") String timestamp,
                                 @Header("nonce") String nonce);

    //    解绑定银行卡
    @DELETE("v1/user/bank/remove/{id}")
    Call<CodeMsgModel> removeBank(@Path("id") Long id,
                                 @Header("sign") String sign,
                                 @Header("timestamp") String timestamp,
                                 @Header("nonce") String nonce);

//    商家提交签到
    @PUT("v1/order/sign/in/addSignIn")
    Call<CodeMsgModel> signSuccessLvmi(@QueryMap Map<String, String> fieldMapId,
                                  @Header("sign") String sign,
                                  @Header("timestamp") String timestamp,
                                  @Header("nonce") String nonce);

//    商家提交签到(相同地址)
    @PUT("v1/order/sign/in/addSignInSame")
    Call<CodeMsgModel> signSuccessSameLvmi(@QueryMap Map<String, String> fieldMapId,
                                       @Header("sign") String sign,
                                       @Header("timestamp") String timestamp,
                                       @Header("nonce") String nonce);

//    修改工人提醒
    @POST("/v1/user/worker/editWorkerRemindById")
    Call<ResponseBody> editWorkerRemindById(@QueryMap Map<String, String> map,
                                       @Header("sign") String sign,
                                       @Header("timestamp") String timestamp,
                                       @Header("nonce") String nonce);

//    反馈与建议
    @PUT("v1/notice/feedback/add")
    Call<CodeMsgModel> feedBackAdd(@Query("content") String content,
                                   @Query("img") String img,
                                   @Header("sign") String sign,
                                   @Header("timestamp") String timestamp,
                                   @Header("nonce") String nonce);

//    反馈与建议详情
    @GET("v1/notice/feedback/details")
    Call<ReplyModel> feedBackDetails(@Query("id") String id,
                                     @Header("sign") String sign,
                                     @Header("timestamp") String timestamp,
                                     @Header("nonce") String nonce);

//    修改服务时间
    @POST("v1/order/reservation/editServiceDate")
    Call<CodeMsgModel> updateReservation(@Query("reservationId") String reservationId,
                                     @Query("serviceDate") long serviceDate,
                                     @Query("message") String message,
                                     @Header("sign") String sign,
                                     @Header("timestamp") String timestamp,
                                     @Header("nonce") String nonce);

//    获取签到状态
    @POST("v1/order/sign/in/checkOrderSignStatus")
    Call<ResponseBody> checkOrderSignStatus(@QueryMap Map<String, String> map,
                                            @Header("sign") String sign,
                                            @Header("timestamp") String timestamp,
                                            @Header("nonce") String nonce);

//    编辑工人头像
    @POST("v1/user/worker/editWorkerPicture")
    Call<CodeMsgModel> editWorkerPicture(@Query("workerPicture") String workerPicture,
                               @Header("sign") String sign,
                               @Header("timestamp") String timestamp,
                               @Header("nonce") String nonce);

//    修改个人信息
    @POST("v1/user/worker/edit")
    Call<CodeMsgModel> editWorkerQQ(@Query("qqAccount") String qqAccount,
                                         @Header("sign") String sign,
                                         @Header("timestamp") String timestamp,
                                         @Header("nonce") String nonce);

//    修改开工状态
    @POST("v1/user/worker/editStartWorkStatus")
    Call<CodeMsgModel> editStartWorkStatus(@Query("startWorkStatus") int startWorkStatus,
                                    @Header("sign") String sign,
                                    @Header("timestamp") String timestamp,
                                    @Header("nonce") String nonce);

    //    修改开工状态
    @POST("v1/user/worker/editStartWorkStatusByApp")
    Call<CodeMsgModel> editStartWorkStatus(@QueryMap Map<String, String> map,
                                           @Header("sign") String sign,
                                           @Header("timestamp") String timestamp,
                                           @Header("nonce") String nonce);

//    修改个人简介
    @POST("v1/user/worker/editIntroduce")
    Call<CodeMsgModel> editIntroduce(@Query("introduce") String introduce,
                                           @Header("sign") String sign,
                                           @Header("timestamp") String timestamp,
                                           @Header("nonce") String nonce);

//    充值保证金
    @PUT("v1/user/money/bill/rechargeWorkerCashDeposit")
    Call<PayInfoModel> bailMoneyPay(@Query("cost") int cost, @Query("payType") int payType, @Query("recharge") int recharge,
                     @Header("sign") String sign,
                     @Header("timestamp") String timestamp,
                     @Header("nonce") String nonce);

/**
 * Task
 **/

    /**
     * @param type      状态
     * @param pageNo    页码
     * @param pageSize  页数
     * @param sign      Header signature
     * @param timestamp Header timestamp
     * @param nonce     Header nonce
     * @return 工单列表
     */
    @GET("v1/order/service/list")
    Call<OrderModel> getTaskList(@Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @return wallet detail
     */
    @GET("v1/user/money/bill/queryWorkerCashDeposit")
    Call<WalletDetailModel> bailMoneyList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("type") int type, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

//    保证金
    @GET("v1/user/bill/preview/queryWorkerCashDepositPanel")
    Call<WalletModel> bailMoney(@Header("sign") String sign,
                    @Header("timestamp") String timestamp,
                    @Header("nonce") String nonce);

//  4   查询商家订单列表
    @GET("v1/order/service/queryWorkerByMerchantOrder")
    Call<OrderModel> getTaskMerchantList(@Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);
//5   异常工单
    @GET("v1/order/service/exceptionalOrdersCount")
    Call<OrderNumModel> exceptionalOrdersCount(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

//    异常工单列表
    @GET("v1/order/service/exceptionalOrders")
    Call<ResponseBody> exceptionalOrders(@Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @HeaderMap Map<String, String> map);

//    6   待签到列表
    @GET("v1/order/service/waitSignInOrder")
    Call<ResponseBody> waitSignInOrder(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> map1);
//    客服跟进--查询上一次的跟进
    @GET("v1/order/apply/service/payment/query/{initialId}")
    Call<OrderCustomerModel> customerInfo(@Path("initialId") String initialId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param type      状态
     * @param pageNo    页码
     * @param pageSize  页数
     * @param date      逾期时间
     * @param sign      Header signature
     * @param timestamp Header timestamp
     * @param nonce     Header nonce
     * @return 工单列表
     */
    @GET("v1/order/service/list")
    Call<OrderModel> getTaskList(@Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("date") String date, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param type       状态
     * @param filter     筛选
     * @param pageNo     页码
     * @param pageSize   页数
     * @param sign       Header signature
     * @param timestamp  Header timestamp
     * @param nonce      Header nonce
     * @return 工单列表
     */
    @GET("v1/order/service/list")
    Call<OrderModel> getTaskList(@Query("type") int type, @Query("filter") String filter, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);
//    查询已完工

    /**
     * @param type       状态
     * @param pageNo     页码
     * @param pageSize   页数
     * @param start      开始时间
     * @param end        结束时间
     * @param sign       Header signature
     * @param timestamp  Header timestamp
     * @param nonce      Header nonce
     * @return 工单列表
     */
    @GET("v1/order/service/completed")
    Call<OrderModel> getTaskList(@Query("type") int type,@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("start") String start, @Query("end") String end, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * 给订单打标记
     */
    @FormUrlEncoded
    @POST("v1/order/hurry/hurryHandle")
    Call<CodeMsgModel> hurryHandle(@FieldMap Map<String, String> map, @Header("sign") String sign,
                                   @Header("timestamp") String timestamp,
                                   @Header("nonce") String nonce);

    /**
     * @param type              状态
     * @param reservationStatus 预约状态
     * @param pageNo            页码
     * @param pageSize          页数
     * @param sign              Header signature
     * @param timestamp         Header timestamp
     * @param nonce             Header nonce
     * @return 工单列表
     */
    @GET("v1/order/service/list")
    Call<OrderModel> getTaskListYuyue(@Query("type") int type, @Query("reservationStatus") int reservationStatus, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);


    /**
     * Only paging is sent, with no type filter, and both ints are forwarded unchecked. The server
     * decides how page numbers and sizes are interpreted. The typed OrderModel result is shared
     * with the other order list methods.
     */
    @GET("v1/order/service/taskHall")
    Call<OrderModel> getTaskHallList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    //    查询急单待结算状态
    @GET("v1/order/service/orderApplyPaging")
    Call<OrderModel> orderApplyPaging(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

//    查询急单结算订单
    @GET("v1/order/service/orderUrgentPaging")
    Call<OrderModel> orderUrgentPaging(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

//    特殊工单列表
    @GET("v1/order/service/specialOrderPaging")
    Call<OrderModel> specialOrderPaging(@Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    //    查询结算明细
    @GET("v1/order/service/cost/orderServicePriceDetails/{orderDetailsId}")
    Call<OrderServiceCostModel> orderServiceCost(@Path("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * orderDetailsId fills the {orderDetailsId} path segment and is percent-encoded by Retrofit. A
     * null value throws IllegalArgumentException at build time instead of producing a malformed
     * path. The other getExpressList overload is chosen instead when two Strings precede the
     * headers.
     */
    @GET("v1/order/goods/serviceViewExpress/{orderDetailsId}")
    Call<ExpressModel> getExpressList(@Path("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * The leading slash resolves this from the host root. tip and sellerNick are query values,
     * each dropped when null. It returns ExpressTmallModel, not the ExpressModel of the same-named
     * overload, so the argument count decides which reply type the caller gets.
     */
    @GET("/v1/order/tmall/searchLogistics")
    Call<ExpressTmallModel> getExpressList(@Query("tip") String tip, @Query("sellerNick") String sellerNick, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * This getTaskList overload uses a different path from the other getTaskList overloads: the
     * queryDayOrder path that queryDayOrder also uses. The two methods build identical requests,
     * so changing one declaration does not change the other.
     */
    @GET("v1/order/service/queryDayOrder")
    Call<OrderModel> getTaskList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param pageNo          页码(必传) 默认从第一页开始
     * @param pageSize        每页显示数(必传) 默认 pageSize=10
     * @param sign            Header signature
     * @param timestamp       Header timestamp
     * @param nonce           Header nonce
     * @return 被移除工单列表
     */
    @GET("v1/order/transfer/queryList")
    Call<OrderModel> queryList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Leading-slash path resolved from the host root. Only the signing headers are sent, and the
     * reply stays an unconverted ResponseBody for the caller to parse and close.
     */
    @GET("/v1/notice/message/allHomeMessage")
    Call<ResponseBody> allHomeMessage(@Header("sign") String sign,
                                      @Header("timestamp") String timestamp,
                                      @Header("nonce") String nonce);

    /**
     * @param id        工单 ID
     * @param sign      Header signature
     * @param timestamp Header timestamp
     * @param nonce     Header nonce
     * @return 工单详情
     */
    @GET("v1/order/measure/details")
    Call<MeasureModel> queryMeasureDetail(@Query("id") String id, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Builds the same request as queryMeasureDetail. The only difference is that no converter is
     * applied, so the caller gets the reply bytes unchanged and must parse and close them.
     */
    @GET("v1/order/measure/details")
    Call<ResponseBody> queryMeasureDetail2(@Query("id") String id, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

//    查询工单详情
    @GET("v1/order/details/queryOrderDetails/{orderDetailsId}")
    Call<ResponseBody> getTask(@Path("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

//    提交接单
    @PUT("v1/order/worker/apply/applyOrder")
    Call<CodeMsgModel> applyOrder(@Query("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);
    //    取消接单
    @POST("v1/order/worker/apply/cancelApply")
    Call<CodeMsgModel> applyOrderCancel(@Query("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

//    检查接单
    @GET("v1/order/worker/apply/checkApplyOrder")
    Call<CodeMsgModel> checkApplyOrder(@Query("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param orderDetailsId 工单 ID
     * @param img            照片集合,多个逗号隔开
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 标记为成功
     */
    @POST("v1/order/review/applySuccess")
    Call<CodeMsgModel> applySuccess(@Query("orderDetailsId") String orderDetailsId, @Query("img") String img, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param orderDetailsId 工单 ID
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 乐觅发送验证码
     */
    @POST("v1/order/lvmi/sendLvMiCode")
    Call<CodeMsgModel> sendLvMiCode(@Query("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param orderDetailsId 工单 ID
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 云米发送验证码
     */
    @POST("v1/order/review/sendYunMiCode")
    Call<CodeMsgModel> sendYunMiCode(@Query("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param orderDetailsId 工单 ID
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 云米验收完成
     */
    @POST("v1/order/review/applyForYunMiCode")
    Call<CodeMsgModel> applyForYunMiCode(@Query("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param orderDetailsId 工单 ID
     * @param code           验收码
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 云米验收通过
     */
    @POST("v1/order/acceptance/applyForYunMiPass")
    Call<CodeMsgModel> applyForYunMiPass(@Query("orderDetailsId") String orderDetailsId, @Query("code") String code, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param orderDetailsId 工单 ID
     * @param messageType    发送验证码类型 1：sms 2：voice
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 发送验证码
     */
    @PUT("v1/order/review/sendCode")
    Call<CodeMsgModel> sendCode(@Query("orderDetailsId") String orderDetailsId, @Query("messageType") int messageType, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param orderDetailsId 工单 ID
     * @param remark         备注
     * @param img            照片集合,多个逗号隔开
     * @param serviceChildType 子服务 ID
     * @param snCode         SN码（乐觅工单时使用）
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 标记为异常/乐觅
     */
    @PUT("v1/order/review/applyForNormal")
    Call<CodeMsgModel> applyForNormal(@Query("orderDetailsId") String orderDetailsId, @Query("remark") String remark, @Query("img") String img, @Query("serviceChildType") int serviceChildType, @Query("snCode") String snCode, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param map 申请填写异常
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 标记为异常/乐觅
     */
    @FormUrlEncoded
    @PUT("v1/order/review/applyForNormal")
    Call<CodeMsgModel> applyForNormal(@FieldMap Map<String, String> map, @Header("sign") String sign,
                                      @Header("timestamp") String timestamp,
                                      @Header("nonce") String nonce);
    /**
     * @param orderDetailsId 工单 ID
     * @param remark         备注
     * @param img            照片集合,多个逗号隔开
     * @param snCode         SN码（乐觅工单时使用）
     * @param code         验收码（量房单时使用）
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 标记为异常/乐觅
     */
    @PUT("v1/order/review/applyForNormal")
    Call<CodeMsgModel> applyForNormal2(@Query("orderDetailsId") String orderDetailsId, @Query("remark") String remark,
                                       @Query("img") String img, @Query("code") String code,
                                       @Query("serviceChildType") int serviceChildType,
                                       @Query("snCode") String snCode,
                                       @Header("sign") String sign,
                                       @Header("timestamp") String timestamp,
                                       @Header("nonce") String nonce);
    /**
     * @param map
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 标记为异常/乐觅
     */
    @FormUrlEncoded
    @PUT("v1/order/review/applyForNormal")
    Call<ResponseBody> applyForMeasureNormal(@FieldMap Map<String, String> map, @Header("sign") String sign,
                                             @Header("timestamp") String timestamp,
                                             @Header("nonce") String nonce);
    /**
     * @param map            表单参数
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 生成验收码
     */
    @FormUrlEncoded
    @PUT("v1/order/review/applyForCode")
    Call<CodeMsgModel> applyForCode(@FieldMap Map<String, String> map, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param map            表单参数
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 乐觅申请
     */
    @FormUrlEncoded
    @PUT("v1/order/review/applyForLvMiNormal")
    Call<CodeMsgModel> applyForLvmi(@FieldMap Map<String, String> map, @Header("sign") String sign,
                                    @Header("timestamp") String timestamp,
                                    @Header("nonce") String nonce);

    /**
     * @param map        查询参数
     * @param sign       Header signature
     * @param timestamp  Header timestamp
     * @param nonce      Header nonce
     * @return 乐觅密码
     */
    @GET("v1/order/lvmi/sendMiLockAppointTimeAuthCode")
    Call<CodeMsgModel> sendMiLockAppointTimeAuthCode(@QueryMap Map<String, String> map, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

//    编辑量房单
    @FormUrlEncoded
    @POST("v1/order/measure/edit")
    Call<CodeMsgModel> measureEdit(@FieldMap Map<String, String> fieldMap,
                                   @Header("sign") String sign,
                                   @Header("timestamp") String timestamp,
                                   @Header("nonce") String nonce);
//    修改项目组名称
    @FormUrlEncoded
    @POST("v1/order/project/group/editProjectGroupName")
    Call<ResponseBody> editProjectGroupName(@FieldMap Map<String, String> fieldMap,
                                            @Header("sign") String sign,
                                            @Header("timestamp") String timestamp,
                                            @Header("nonce") String nonce);

    /**
     * Both the query and the headers come in as maps, so the caller must put sign, timestamp,
     * nonce and any other headers into headerMap itself. A null map, or a null key or value in
     * either map, makes Retrofit throw IllegalArgumentException while building the request.
     */
    @GET("v1/order/project/group/paging")
    Call<ResponseBody> projectList(@QueryMap Map<String, String> queryMap, @HeaderMap Map<String, String> headerMap);

//    删掉量房单
    @DELETE("v1/order/measure/remove/{id}")
    Call<CodeMsgModel> removeMeasure(@Path("id")String id, @Header("sign") String sign,
                                   @Header("timestamp") String timestamp,
                                   @Header("nonce") String nonce);

//    入户
    @FormUrlEncoded
    @PUT("v1/order/measure/add")
    Call<CodeMsgModel> measureAdd(@FieldMap Map<String, String> fieldMap,
                                   @Header("sign") String sign,
                                   @Header("timestamp") String timestamp,
                                   @Header("nonce") String nonce);

    //    进入墙体
    @FormUrlEncoded
    @PUT("v1/order/measure/addWall")
    Call<CodeMsgModel> measureAddWall(@FieldMap Map<String, String> fieldMap,
                                  @Header("sign") String sign,
                                  @Header("timestamp") String timestamp,
                                  @Header("nonce") String nonce);

    /**
     * @param map
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 乐米量房单
     */
    @GET("v1/order/lvmi/dictionary")
    Call<ResponseBody> getLvmiInstallMethod(@QueryMap Map<String, String> map, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param orderDetailsId 工单 ID
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 乐米量房单
     */
    @GET("v1/order/lvmi/getVerifyFillDataTree")
    Call<ResponseBody> getVerifyFillDataTree(@Query("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param map
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 淘宝工单申请
     */
    @PUT("v1/order/review/taobao/order/applyNormal")
    @FormUrlEncoded
    Call<CodeMsgModel> applyTaobaoForNormal(@FieldMap Map<String, String> map, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * No query, field or body parameters, so this POST goes out with an empty body and only the
     * three signing headers identify the request.
     */
    @POST("v1/user/invite/inviteFriends")
    Call<CodeMsgModel> inviteFriends(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param map
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 申请帮助
     */
    @PUT("v1/order/customer/service/applyHelp")
    Call<CodeMsgModel> applyHelp(@QueryMap Map<String, String> map, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param orderDetailsId 工单 ID
     * @param identifyCode          验证
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 标记去工单
     */
    @POST("v1/order/taobao/verifyIdentifyCode")
    Call<CodeMsgModel> verifyIdentifyCode(@Query("orderDetailsId") String orderDetailsId, @Query("identifyCode") String identifyCode, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * orderDetailsId goes into the query. A null id drops the parameter rather than failing
     * locally, so the server receives a request with no id.
     */
    @GET("v1/order/tmall/checkIdentify")
    Call<TmallStateModel> getOrderTmallState(@Query("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param orderDetailsId 工单 ID
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 工单详情
     */
    @GET("v1/order/service/goods/list")
    Call<ResponseBody> getOrderShopList(@Query("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Differs from getOrderShopList only in its last path segment. The same orderDetailsId query
     * and signing headers are sent, and the raw reply is returned for the caller to parse.
     */
    @GET("v1/order/service/goods/measureList")
    Call<ResponseBody> getOrderMeasureShopList(@Query("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param orderDetailsId 工单 ID
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 工单详情
     */
    @GET("v1/order/tmall/queryByOrderDetails")
    Call<ResponseBody> getOrderShopListTmall(@Query("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 工单详情
     */
    @GET("v1/global/tag/listDefRsvReason")
    Call<TagsModel> listDefRsvReason(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 工单详情
     */
    @GET("v5/worker/worker/bail/getBailSetting")
    Call<ResponseBody> getBailSetting(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param month          月份
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 工单日历
     */
    @SuppressWarnings("all")
    @GET("v1/order/service/orderCalendar")
    Call<TodayDayModel> getTaskData(@Query("month") String month, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param orderDetailsId 工单 ID
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 工单详情
     */
    @GET("v1/order/carry/goods/queryByOrderDetails")
    Call<TakeInfoModel> getOrderTakeInfo(@Query("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * orderDetailsId, img and remark all travel in the query string, not the body, so long image
     * lists lengthen the URL. Each null value is dropped independently of the others.
     */
    @POST("v1/order/measure/manuscript/workerUpdateManuscript")
    Call<CodeMsgModel> workerUpdateManuscript(@Query("orderDetailsId") String orderDetailsId, @Query("img") String img, @Query("remark") String remark, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param map              查询参数
     * @param sign             Header signature
     * @param timestamp        Header timestamp
     * @param nonce            Header nonce
     * @return 签到失败
     */
    @PUT("v1/order/sign/in/signFail")
    Call<CodeMsgModel> signFail(@QueryMap Map<String, String> map, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param map              表单参数
     * @param sign             Header signature
     * @param timestamp        Header timestamp
     * @param nonce            Header nonce
     * @return 预约失败
     */
    @FormUrlEncoded
    @PUT("v1/order/reservation/reservationFail")
    Call<CodeMsgModel> reservationFail(@FieldMap Map<String, String> map, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param map              表单参数
     * @param sign             Header signature
     * @param timestamp        Header timestamp
     * @param nonce            Header nonce
     * @return 预约成功
     */
    @FormUrlEncoded
    @PUT("v1/order/reservation/reservationSuccess")
    Call<CodeMsgModel> reservationSuccess(@FieldMap Map<String, String> map, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param map              查询参数
     * @param sign             Header signature
     * @param timestamp        Header timestamp
     * @param nonce            Header nonce
     * @return 签到失败(相同地址)
     */
    @PUT("v1/order/sign/in/signFailSame")
    Call<CodeMsgModel> signFailSame(@QueryMap Map<String, String> map, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param map              表单参数
     * @param sign             Header signature
     * @param timestamp        Header timestamp
     * @param nonce            Header nonce
     * @return 签到申请帮助
     */
    @FormUrlEncoded
    @PUT("v1/order/customer/service/signInApplyHelp")
    Call<CodeMsgModel> signInApplyHelp(@FieldMap Map<String, String> map, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param map              查询参数
     * @param sign             Header signature
     * @param timestamp        Header timestamp
     * @param nonce            Header nonce
     * @return 工单签到
     */
    @POST("v1/order/sign/in/serviceOrderAddSignIn")
    Call<CodeMsgModel> signSuccess(@QueryMap Map<String, String> map, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param map              查询参数
     * @param sign             Header signature
     * @param timestamp        Header timestamp
     * @param nonce            Header nonce
     * @return 工单签到(相同地址)
     */
    @POST("v1/order/sign/in/serviceOrderAddSignInSame")
    Call<CodeMsgModel> signSuccessSame(@QueryMap Map<String, String> map, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param clientType     客户端类型
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 检查更新
     */
    @GET("v1/system/app/version/findLatestVersion")
    Call<UpdateModel> requestUpdate(@Query("clientType") int clientType, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param orderDetailsId 工单 ID
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 发送验证码
     */
    @POST("v1/order/taobao/sendCode")
    Call<CodeMsgModel> sendTaobaoCode(@Query("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Sends the same three query values as workerUpdateManuscript but with PUT to the add path.
     * The PUT has no body parts, so Retrofit sends an empty request body.
     */
    @PUT("v1/order/measure/manuscript/add")
    Call<CodeMsgModel> addMeasureHand(@Query("orderDetailsId") String orderDetailsId, @Query("img") String img, @Query("remark") String remark, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Reads back entries for one orderDetailsId and converts them to MeasureHandModel. A null id
     * removes the query parameter instead of throwing.
     */
    @GET("v1/order/measure/manuscript/querySelf")
    Call<MeasureHandModel> getMeasureHandList(@Query("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param orderDetailsId 工单 ID
     * @param sign           Header signature
     * @param timestamp      Header timestamp
     * @param nonce          Header nonce
     * @return 工单历史催单
     */
    @GET("v1/order/hurry/reminderHistory")
    Call<OrderHurryModel> getHurryHistory(@Query("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param map            查询参数
     * @param headerMap      请求头
     * @return 更新转单
     */
    @POST("v1/order/transfer/update")
    Call<ResponseBody> workerTransferUpdate(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * First of four memo endpoints, all on leading-slash paths resolved from the host root and all
     * taking query and header maps. queryMemo is a GET; addMemo, updateMemo and removeMemo below
     * are POSTs with empty bodies.
     */
    @GET("/v1/order/memo/queryMemo")
    Call<ResponseBody> queryMemo(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * Every memo field travels in the query string, and the POST body stays empty. A null map, key
     * or value in either map throws IllegalArgumentException during request building.
     */
    @POST("/v1/order/memo/addMemo")
    Call<ResponseBody> addMemo(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * Same argument shape as addMemo. Which memo is changed is decided only by what the caller
     * puts into the query map.
     */
    @POST("/v1/order/memo/updateMemo")
    Call<ResponseBody> updateMemo(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * Also a POST with an empty body, not a DELETE, so removal is driven by the query map contents
     * like the other memo calls.
     */
    @POST("/v1/order/memo/removeMemo")
    Call<ResponseBody> removeMemo(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * Leading-slash path. The order id and the new phone value must both be supplied through the
     * query map, because the method declares no individual parameters.
     */
    @POST("/v1/order/service/updateContextPhoneByOrderDetailsId")
    Call<ResponseBody> updateContextPhoneByOrderDetailsId(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * @param map              查询参数
     * @param sign             Header signature
     * @param timestamp        Header timestamp
     * @param nonce            Header nonce
     * @return 更新地址
     */
    @POST("v1/order/service/updateOrderSignAddress")
    Call<ResponseBody> updateOrderSignAddress(@QueryMap Map<String, String> map, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param map          查询参数
     * @param sign         Header signature
     * @param timestamp    Header timestamp
     * @param nonce        Header nonce
     * @return 预约 不顺路/顺路
     */
    @POST("v1/order/reservation/callReservationNumberMarkOrder")
    Call<CodeMsgModel> callReservationNumberMarkOrder(@QueryMap Map<String, String> map, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);


    /**
     * Config
     */

    /**
     * @param keys      多个服务
     * @param sign      Header signature
     * @param timestamp Header timestamp
     * @param nonce     Header nonce
     * @return 前端服务配置初始化
     */
    @GET("v1/global/configuration/queryByKeys")
    Call<ConfigModel> queryByKeys(@Query("keys") String keys, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * oss
     */

    /**
     * @return 阿里云获取token
     */
    @POST("v1/plugin/ossStsToken")
    Call<ResponseBody> ossStsToken(@HeaderMap Map<String, String> map);

    /**
     * @param sign      Header signature
     * @param timestamp Header timestamp
     * @param nonce     Header nonce
     * @return 七牛获取token
     */
    @POST("v1/plugin/qiNiuUpToken")
    Call<FileModel> qiNiuUpToken(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * The relative path has no v1 prefix. This method mixes a query map with the three separate
     * signing headers, so a null header value is simply omitted while a null map entry throws.
     */
    @GET("wxkf/contact")
    Call<ResponseBody> getWxkf(@QueryMap Map<String, String> map, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * @param map          查询参数
     * @param sign         Header signature
     * @param timestamp    Header timestamp
     * @param nonce        Header nonce
     * @return 云米量房码
     */
    @POST("v1/order/review/yunMiCodeForMeasure")
    Call<CodeMsgModel> yunMiCodeForMeasure(@QueryMap Map<String, String> map, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Sends phone and code as query values with PUT. securityVerificationCode sends the same two
     * values with POST to a different path, so the two are not interchangeable.
     */
    @PUT("v1/user/prepareAddWorkerByApp")
    Call<CodeMsgModel> verificationSmsCodeCode(@Query("phone") String phone, @Query("code") String code, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * A single query value plus a header map. If orderDetailsId is null only that parameter is
     * dropped, while a null headerMap throws IllegalArgumentException.
     */
    @POST("v1/order/remind/readWorkerRemind")
    Call<ResponseBody> readWorkerRemind(@Query("orderDetailsId") String orderDetailsId, @HeaderMap Map<String, String> map);

    //    查询量房单
    @GET("v1/order/measure/selfList")
    Call<MeasureModel> queryMeasureList(@Query("orderDetailsId") String orderDetailsId,
                                        @Header("sign") String sign,
                                        @Header("timestamp") String timestamp,
                                        @Header("nonce") String nonce);

    //    查询量房单自己的已完成的
    @GET("v1/order/measure/listByHireWorker")
    Call<MeasureModel> queryMeasureList2(@Query(("orderDetailsId")) String orderDetailsId,
                                         @Header("sign") String sign,
                                         @Header("timestamp") String timestamp,
                                         @Header("nonce") String nonce);

    //    GET查询量房商品类型
    @GET("v1/global/industry/skill/queryMeasureProduct")
    Call<ProductModel> queryMeasureProduct(@Header("sign") String sign,
                                           @Header("timestamp") String timestamp,
                                           @Header("nonce") String nonce);

    /**
     * encoded = true inserts code into the URL as given, without percent-encoding. The caller must
     * pre-encode reserved characters: a raw '&' in code would split it into two query parameters.
     * findByCode, by contrast, lets Retrofit encode its code value.
     */
    @GET("v1/global/tag/queryMeasureWidthAndHeightRemark")
    Call<TagsModel> queryMeasureWidthAndHeightRemark(@Query(encoded = true, value = "code") String code,
                                                     @Header("sign") String sign,
                                                     @Header("timestamp") String timestamp,
                                                     @Header("nonce") String nonce);

    //    查询备用联系人
    @GET("v1/user/standby/contact/queryList")
    Call<OtherPeopleModel> getOtherPeopleList(@Header("sign") String sign,
                                              @Header("timestamp") String timestamp,
                                              @Header("nonce") String nonce);

    //    编辑备用联系人
    @POST("v1/user/standby/contact/edit")
    Call<CodeMsgModel> editOtherPeopleList(@Query("id") Long id,
                                           @Query("name") String name,
                                           @Query("phone") String phone,
                                           @Header("sign") String sign,
                                           @Header("timestamp") String timestamp,
                                           @Header("nonce") String nonce);

    /**
     * Looks up by orderDetailsId and returns raw bytes. addComment below writes under the same
     * store/comment path prefix.
     */
    @GET("v1/order/store/comment/findByOrderDetailsId")
    Call<ResponseBody> getStoreComment(@Query("orderDetailsId") String orderDetailsId,
                                 @Header("sign") String sign,
                                 @Header("timestamp") String timestamp,
                                 @Header("nonce") String nonce);

    /**
     * Paging and filters come entirely from the query map, and headers come from the header map.
     * Nothing is checked here beyond Retrofit's rejection of null keys and values.
     */
    @GET("v1/user/worker/contact/paging")
    Call<ResponseBody> workerContactList(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * Same map-based shape as workerContactList; only the pagingByCity path differs. Any city
     * filter must therefore be one of the query map entries.
     */
    @GET("v1/user/worker/contact/pagingByCity")
    Call<ResponseBody> workerContactByCityList(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * type is a primitive int, so it is always sent; 0 is transmitted rather than omitted. The
     * reply is converted to SignPlaceModel.
     */
    @GET("v1/user/serviceCity/queryServiceCityForApp")
    Call<SignPlaceModel> queryServiceCityForApp(@Query("type") int type,
                                                @Header("sign") String sign,
                                                @Header("timestamp") String timestamp,
                                                @Header("nonce") String nonce);

//    查询当前工人所有的历史数据

    @GET("v1/worker/reliable/queryReliableDetails")
    Call<OrderReliableModel> queryReliableDetails(@Query("pageNo") int pageNo,
                                                  @Query("pageSize") int pageSize,
                                                  @Header("sign") String sign,
                                                  @Header("timestamp") String timestamp,
                                                  @Header("nonce") String nonce);


    /**
     * Paging only, with both ints always sent. The typed OrderModel reply matches the other order
     * list endpoints, so list handling can be shared.
     */
    @GET("v1/order/service/waitAccept")
    Call<OrderModel> waitAccept(@Query("pageNo") int pageNo,
                                @Query("pageSize") int pageSize,
                                @Header("sign") String sign,
                                @Header("timestamp") String timestamp,
                                @Header("nonce") String nonce);

    /**
     * A POST with only an orderDetailsId query and an empty body. acceptOrder, refuseOrder and
     * catchOrder share this path prefix and differ only in the last segment.
     */
    @POST("v1/order/hire/service/acceptOrder")
    Call<CodeMsgModel> acceptOrder(@Query("orderDetailsId") String orderDetailsId,
                                   @Header("sign") String sign,
                                   @Header("timestamp") String timestamp,
                                   @Header("nonce") String nonce);

    /**
     * The Java parameter msg is sent under the query name refuseRemark. A null msg omits the
     * remark while still sending orderDetailsId.
     */
    @POST("v1/order/hire/service/refuseOrder")
    Call<CodeMsgModel> refuseOrder(@Query("orderDetailsId") String orderDetailsId,
                                   @Query("refuseRemark") String msg,
                                   @Header("sign") String sign,
                                   @Header("timestamp") String timestamp,
                                   @Header("nonce") String nonce);

    /**
     * Same shape as acceptOrder, with only the last path segment changed.
     */
    @POST("v1/order/hire/service/catchOrder")
    Call<CodeMsgModel> catchOrder(@Query("orderDetailsId") String orderDetailsId,
                                   @Header("sign") String sign,
                                   @Header("timestamp") String timestamp,
                                   @Header("nonce") String nonce);

//    查询量房单状态

    @GET("v1/order/measure/checkMeasureData")
    Call<ResponseBody> checkMeasureData(@QueryMap Map<String, String> map,
                                        @Header("sign") String sign,
                                        @Header("timestamp") String timestamp,
                                        @Header("nonce") String nonce);

//    接受商家绑定
    @POST("v1/user/worker/bind/merchant/acceptBind")
    Call<CodeMsgModel> acceptBind(@Query("id") long id, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * id is a primitive long, so it is always sent, as with acceptBind just above. For example 7
     * is sent as id=7.
     */
    @POST("v1/user/worker/bind/merchant/refuseBind")
    Call<CodeMsgModel> refuseBind(@Query("id") long id, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Only signing headers are sent. The list is converted to WorkerMerchantModel.
     */
    @GET("v1/user/worker/bind/merchant/list")
    Call<WorkerMerchantModel> merchantList(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * DELETE with the id in the path. A Long of 42 yields .../unBind/42, and a null id throws
     * IllegalArgumentException before the request exists.
     */
    @DELETE("v1/user/worker/bind/merchant/unBind/{id}")
    Call<CodeMsgModel> merchantUnbind(@Path("id") Long id, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

//   查询奖励的信息
    @GET("v1/worker/copper/plate/queryCopperBill")
    Call<CopperPlateModel> queryCopperBill(@Query("pageNo") int pageNo,
                                       @Query("pageSize") int pageSize,
                                           @Query("consumeType") int type,
                                       @Header("sign") String sign,
                                       @Header("timestamp") String timestamp,
                                       @Header("nonce") String nonce);

    //    查询补偿金的问题
    @GET("v1/order/worker/compensate/list")
    Call<OrderCompensateModel> compensateList(@Query("orderDetailsId") String orderDetailsId,
                                              @Header("sign") String sign,
                                              @Header("timestamp") String timestamp,
                                              @Header("nonce") String nonce);
    //    支付补偿金
    @POST("v1/order/worker/compensate/pay")
    Call<PayInfoModel> compensatePay(@Query("id") String id,
                                        @Header("sign") String sign,
                                        @Header("timestamp") String timestamp,
                                        @Header("nonce") String nonce);

    /**
     * Only signing headers, with a raw body returned. The caller parses the list and closes the
     * body.
     */
    @GET("v1/order/service/listDispatchExpressOrder")
    Call<ResponseBody> listDispatchExpressOrder(@Header("sign") String sign,
                                                @Header("timestamp") String timestamp,
                                                @Header("nonce") String nonce);

//    查询所有的标签
    @GET("v1/global/tag/findByCode")
    Call<TagsModel> findByCode(@Query("code") String code,
                               @Header("sign") String sign,
                               @Header("timestamp") String timestamp,
                               @Header("nonce") String nonce);

    /**
     * The Java parameter industry_id is sent under the query name industryId. city and industryId
     * are Strings and are omitted when null, while pageNo and pageSize are ints and are always
     * present.
     */
    @GET("v1/notice/broadcast/queryNoticePage")
    Call<AdviceModel> getAdviceList(@Query("pageNo") int pageNo,
                                    @Query("pageSize") int pageSize,
                                    @Query("city") String city,
                                    @Query("industryId") String industry_id,
                                    @Header("sign") String sign,
                                    @Header("timestamp") String timestamp,
                                    @Header("nonce") String nonce);

    /**
     * Only signing headers are sent, and the raw reply is left for the caller to decode.
     */
    @GET("v1/banner/queryBannerList")
    Call<ResponseBody> queryBannerList(@Header("sign") String sign,
                                       @Header("timestamp") String timestamp,
                                       @Header("nonce") String nonce);

    /**
     * Queries by orderDetailsId but converts the reply to WorkerModel. The list-shaped
     * queryNexusMeasureOrderList further down returns raw bytes and takes maps instead.
     */
    @GET("v1/order/service/queryNexusMeasureOrder")
    Call<WorkerModel> queryNexusMeasureOrder(@Query("orderDetailsId") String orderDetailsId,
                                             @Header("sign") String sign,
                                             @Header("timestamp") String timestamp,
                                             @Header("nonce") String nonce);

    /**
     * The relative path has no version prefix, so it resolves directly under the base URL.
     * serviceNo is dropped when null, and headers come only from the map.
     */
    @GET("lvmi/details")
    Call<ResponseBody> getLvmiDetail(@Query("serviceNo") String serviceNo, @HeaderMap Map<String, String> map);

    /**
     * Same shape as getLvmiDetail: a single userId query value plus a header map, on a relative
     * path without a version prefix.
     */
    @GET("chengquan/getLoginUrl")
    Call<ResponseBody> getLoginUrl(@Query("userId") String userId, @HeaderMap Map<String, String> map);

//    获取上门时间
    @GET("v1/order/reservation/checkServiceDate")
    Call<OrderReservationModel> checkServiceDate(@Query("serviceDate")long data,
                                       @Header("sign") String sign,
                                       @Header("timestamp") String timestamp,
                                       @Header("nonce") String nonce);

    /**
     * orderDetailsId fills a path segment, so it is percent-encoded and must not be null. The
     * reply converts to OrderReservationModel like checkServiceDate's.
     */
    @GET("v1/order/reservation/listHire/{orderDetailsId}")
    Call<OrderReservationModel> queryNewReservation(@Path("orderDetailsId") String orderDetailsId,
                                                    @Header("sign") String sign,
                                                    @Header("timestamp") String timestamp,
                                                    @Header("nonce") String nonce);

    /**
     * Every parameter comes through the two maps. The payment id must be placed in the query map
     * under whatever key the server expects.
     */
    @GET("v1/pay/channel/queryPaymentStatusByPayId")
    Call<ResponseBody> queryPaymentStatusByPayId(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

//更新本地地址
@POST("v5/worker/order/service/updateAddress")
Call<ResponseBody> updateAddress(@Body Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * cost is an int and is always sent. userBankId is a boxed Long, so null omits it and the
     * request goes out with cost alone.
     */
    @POST("v1/user/bill/withdrawal/applyBankWithdrawal")
    Call<ResponseBody> applyBankWithdrawal(@Query("cost") int cost,
                                  @Query("userBankId") Long userBankId,
                                  @Header("sign") String sign,
                                  @Header("timestamp") String timestamp,
                                  @Header("nonce") String nonce);

    /**
     * A GET has no body, so id and img both go into the URL. A long img value lengthens the query
     * string rather than a request body.
     */
    @GET("v1/order/service/submitConfirmServiceOrder")
    Call<ResponseBody> submitConfirmServiceOrder(@Query("id") String id,
                                                 @Query("img") String img,
                                                 @Header("sign") String sign,
                                                 @Header("timestamp") String timestamp,
                                                 @Header("nonce") String nonce);

    /**
     * Paging only. The reply uses NoticeMessageModel, the same type as noticeMessagePage and
     * noticeMessagePage2.
     */
    @GET("v1/notice/message/groupPage")
    Call<NoticeMessageModel> getMessageList(@Query("pageNo") int pageNo,
                                             @Query("pageSize") int pageSize,
                                             @Header("sign") String sign,
                                             @Header("timestamp") String timestamp,
                                             @Header("nonce") String nonce);

    /**
     * mobile is the only query value. A null mobile removes it, and the POST body is empty.
     */
    @POST("v1/user/worker/accountOffByWorker")
    Call<CodeMsgModel> accountOffByWorker(@Query("mobile") String mobile, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Four independent String query values. Each null one is omitted on its own, so the server may
     * receive imgs without photoNames or the reverse.
     */
    @PUT("v1/order/store/comment/addComment")
    Call<CodeMsgModel> addComment(@Query("orderDetailsId") String orderDetailsId, @Query("remark") String remark, @Query("imgs") String imgs, @Query("photoNames") String photoNames, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Only signing headers, on a POST with an empty body. isShowAccidentInsurancePopup further
     * down reads from the same v5/worker prefix.
     */
    @POST("v5/worker/agreeAccidentInsurance")
    Call<ResponseBody> agreeAccidentInsurance(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Unlike applyAliPayWithdrawal, no cost is sent. The request carries only the signing headers,
     * so the server alone decides the amount.
     */
    @POST("v1/user/bill/withdrawal/applyAliPayWithdrawalForCashDeposit")
    Call<CodeMsgModel> applyAliPayWithdrawalForCashDeposit(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    @POST("v5/worker/order/complete/audit/help/applyAuditHelp")
    Call<ResponseBody> applyAuditHelp(@Body Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * Takes the bank id and no amount. A null userBankId omits the parameter instead of failing on
     * the client side.
     */
    @POST("v1/user/bill/withdrawal/applyBankWithdrawalForCashDeposit")
    Call<CodeMsgModel> applyBankWithdrawalForCashDeposit(@Query("userBankId") Long userBankId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * A POST whose values all travel in the query string. The three signing headers are separate
     * arguments, and a null one is simply not sent.
     */
    @POST("v1/order/review/applyForNormalAuditFree")
    Call<ResponseBody> applyForNormalAuditFree(@QueryMap Map<String, String> map, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Form-encoded PUT to a different path from the applyForNormal variants. Each map entry
     * becomes a body field, and a null key or value throws during building.
     */
    @FormUrlEncoded
    @PUT("v1/order/review/applyForYunMiNormal")
    Call<CodeMsgModel> applyForYunMiNormal(@FieldMap Map<String, String> map, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * A single orderDetailsId query value. The reply is converted to OrderReviewModel.
     */
    @GET("v1/order/review/list")
    Call<OrderReviewModel> applyList(@Query("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * cost is an int and always sent, in the same shape as the other withdrawal calls that take an
     * amount.
     */
    @POST("v1/user/bill/withdrawal/applyPingAnPayWithdrawal")
    Call<CodeMsgModel> applyPingAnPayWithdrawal(@Query("cost") int cost, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * All values come from the query map. queryWantedInfo further down reads under the same
     * acceptance path prefix, with the id in the path.
     */
    @POST("v1/order/acceptance/applyWanted")
    Call<CodeMsgModel> applyWanted(@QueryMap Map<String, String> map, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Like the other cash-deposit withdrawals, this sends no amount or account id, only the
     * signing headers.
     */
    @POST("v1/user/bill/withdrawal/applyWeChatWithdrawalForCashDeposit")
    Call<CodeMsgModel> applyWeChatWithdrawalForCashDeposit(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * orderDetailsId is a path segment and must be non-null. The headers come from a map rather
     * than separate arguments.
     */
    @GET("v1/order/reservation/appointmentOrAmendTreaty/{orderDetailsId}")
    Call<ResponseBody> appointmentOrAmendTreaty(@Path("orderDetailsId") String orderDetailsId, @HeaderMap Map<String, String> headerMap);

    /**
     * Despite the Java name, the request goes to the createProjectGroup path. The map is
     * serialized as the body by the registered converter.
     */
    @POST("v5/worker/order/project/group/createProjectGroup")
    Call<ResponseBody> apportionProjectWorkerAmount(@Body Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * The relative path starts with core/, so it lands under the base URL's path plus core/ rather
     * than directly under v1.
     */
    @GET("core/v1/order/service/guarantee/bindCode")
    Call<ResponseBody> bindCode(@QueryMap Map<String, String> map, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Leading-slash path resolved from the host root. id is the only query value, and the POST
     * body is empty.
     */
    @POST("/v1/pay/cancelPay")
    Call<CodeMsgModel> cancelPay(@Query("id") String id, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * The relative path carries the abk-api/ prefix also used by login and
     * checkWorkerApplyFreeHelp. id and remark are each dropped when null.
     */
    @POST("abk-api/v1/order/pending/cancelPending")
    Call<CodeMsgModel> cancelPending(@Query("id") String id, @Query("remark") String remark, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * The map is sent as a serialized body, not as query values, so the server reads it from the
     * body.
     */
    @POST("v5/worker/service/order/reminder/config/checkAndMark")
    Call<ResponseBody> checkAndMark(@Body Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * Despite the Java name, the path is checkReservationTime. Both query values and headers come
     * from maps.
     */
    @GET("v1/order/service/checkReservationTime")
    Call<ResponseBody> checkMinReservationDate(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * A single orderDetailsId query value plus the signing headers, with a raw reply.
     */
    @GET("v5/worker/api/yideili/checkReminder")
    Call<ResponseBody> checkReminder(@Query("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Same argument shape as checkReminder on a review path. The reply is left for the caller to
     * parse.
     */
    @GET("v1/order/review/checkUserWorkerApply")
    Call<ResponseBody> checkUserWorkerApply(@Query("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * The abk-api/ prefix is relative and has no parameters besides the signing headers.
     */
    @GET("abk-api/v1/order/review/checkWorkerApplyFreeHelp")
    Call<ResponseBody> checkWorkerApplyFreeHelp(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * noticeId is a primitive long, so it is always sent. This is a PUT with an empty body.
     */
    @PUT("v1/user/notice/closeNotice")
    Call<CodeMsgModel> closeNotice(@Query("noticeId") long noticeId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * A GET driven entirely by the query map. Retrofit rejects null keys or values in it.
     */
    @GET("v1/order/store/comment/contactAndIndustryIsComment")
    Call<ResponseBody> contactAndIndustryIsComment(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * status is a String, so passing null omits the filter entirely rather than sending an empty
     * value.
     */
    @GET("v5/worker/order/reservation/countWaitReservation")
    Call<ResponseBody> countWaitReservation(@Query("status") String status, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Leading-slash POST whose inputs are all in the query string. The body is sent empty.
     */
    @POST("/v1/course/collect")
    Call<ResponseBody> courseCollect(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * A PUT with only orderDetailsId as a query value and an empty body. The reply is a
     * CodeMsgModel.
     */
    @PUT("v1/udesk/createCardToken")
    Call<CodeMsgModel> createCardToken(@Query("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * No inputs beyond the signing headers. The POST body is empty.
     */
    @POST("v1/user/worker/createZhiHuXingAccount")
    Call<ResponseBody> createZhiHuXingAccount(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Everything comes through the two maps, so the caller decides which identifiers and headers
     * are present.
     */
    @GET("v5/worker/order/service/get/details/info")
    Call<ResponseBody> detailsInfo(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * A POST whose contract parameters all travel in the query string. The body stays empty.
     */
    @POST("v1/user/worker/duliday/contract/sign")
    Call<ResponseBody> dulidaySign(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * Paging values travel inside the serialized body map, not the query string, unlike the GET
     * paging calls in this interface.
     */
    @POST("v5/worker/order/problem/feedback/workerPaging")
    Call<ResponseBody> feedbackWorkerPaging(@Body Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * orderDetailsId is a path segment, so it is percent-encoded and must not be null.
     */
    @GET("v1/order/reservation/findSameOwnerOrders/{orderDetailsId}")
    Call<ResponseBody> findSameOwnerOrders(@Path("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Only the three signing headers are sent, with a raw reply.
     */
    @GET("v5/worker/real/name/authentication/getAlipayRegisterInfo")
    Call<ResponseBody> getAlipayRegisterInfo(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * The only method with no headers of any kind. Every parameter, including any key the endpoint
     * needs, must be in the map. Its relative path resolves against whichever base URL the
     * Retrofit instance that creates this proxy was built with.
     */
    @GET("v3/place/text")
    Call<ResponseBody> getAmapRound(@QueryMap Map<String, String> map);

    /**
     * Only signing headers; the raw reply is for the caller to decode.
     */
    @GET("v5/worker/getDepositTips")
    Call<ResponseBody> getDepositTips(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Mixes a serialized body map with the three separate signing headers, so a null header is
     * skipped while a null map throws.
     */
    @POST("v5/worker/online/service/app/getEnterData")
    Call<ResponseBody> getEnterData(@Body Map<String, String> map, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Leading-slash path. industryId is a String query value, omitted when null.
     */
    @GET("/v1/order/review/getFaultType")
    Call<ResponseBody> getFaultType(@Query("industryId") String industryId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Takes orderParentId, not orderDetailsId, as its single query value.
     */
    @GET("v1/order/jd/hasArrived")
    Call<ResponseBody> getHasArrived(@Query("orderParentId") String orderParentId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Query values come from the map, while the headers are the individual signing arguments.
     */
    @GET("v5/worker/real/name/authentication/getHumanFaceAuth")
    Call<ResponseBody> getHumanFaceAuthentication(@QueryMap Map<String, String> map, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * A single id query value and a raw reply. A null id drops the parameter.
     */
    @GET("v1/order/acceptance/getMerchantAcceptancePictureById")
    Call<ResponseBody> getMerchantAcceptancePictureById(@Query("id") String id, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * id is a primitive long in the path, so it can never be null; for example 9 becomes
     * .../read/9. The POST body is empty.
     */
    @POST("v1/notice/message/read/{id}")
    Call<CodeMsgModel> getMessageRead(@Path("id") long id, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * A query map plus the three signing headers, returning unconverted bytes.
     */
    @GET("v5/worker/order/reservation/getNextOrderNeedingService")
    Call<ResponseBody> getNextOrderNeedingService(@QueryMap Map<String, String> map, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * The map is sent as a serialized body, and the headers come from a separate map.
     */
    @POST("v5/worker/order/service/getOwnerPrivacyNumber")
    Call<ResponseBody> getOwnerPrivacyNumber(@Body Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * Both maps are required and must be non-null. Which payment fields go in the query is the
     * caller's choice.
     */
    @GET("v1/pay/channel/getWorkerPaymentVersion")
    Call<ResponseBody> getPaymentVersion(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * No query parameters; only the header map is sent.
     */
    @GET("v5/worker/course/pending/count")
    Call<ResponseBody> getPendingCount(@HeaderMap Map<String, String> headerMap);

    /**
     * Same header-map-only shape as getPendingCount.
     */
    @GET("v5/worker/order/data/doubt/getPushExamInit")
    Call<ResponseBody> getPushExamInit(@HeaderMap Map<String, String> headerMap);

    /**
     * Takes no parameters at all, not even headers, so the request depends only on the relative
     * path and the base URL. The reply is converted to UdeskImModel.
     */
    @GET("json/udeskOwnerGroup")
    Call<UdeskImModel> getUdeskImGroup();

    /**
     * type is a primitive int, so it is always sent.
     */
    @GET("v1/user/worker/getUserWorkOperationPermission")
    Call<ResponseBody> getUserWorkOperationPermission(@Query("type") int type, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * A single orderDetailsId query value and a raw reply.
     */
    @GET("v5/worker/order/service/hasImpactOnRemark")
    Call<ResponseBody> hasImpactOnRemark(@Query("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Only signing headers are sent.
     */
    @GET("v5/worker/isShowAccidentInsurancePopup")
    Call<ResponseBody> isShowAccidentInsurancePopup(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Only signing headers are sent.
     */
    @GET("v5/worker/exam/isShowExamEntrance")
    Call<ResponseBody> isShowExamEntrance(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * A single orderDetailsId query value. The raw reply must be parsed by the caller.
     */
    @GET("v1/order/measure/listOrderMeasureOpenInfo")
    Call<ResponseBody> listOrderMeasureOpenInfo(@Query("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Takes the same arguments as noticeMessagePage but targets the homePaging path. type, pageNo
     * and pageSize are always sent.
     */
    @GET("v1/notice/message/homePaging")
    Call<NoticeMessageModel> noticeMessagePage2(@Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * The relative path has no version prefix. The map is sent as a serialized body.
     */
    @POST("pay/pingan/openAccount")
    Call<ResponseBody> openAccount(@Body Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * Leading-slash path. The query map carries the paging or filter values.
     */
    @GET("/v1/course/pageForApp")
    Call<ResponseBody> pageForApp(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * Same shape as pageForApp on the details path; the item id must be in the query map.
     */
    @GET("/v1/course/details")
    Call<ResponseBody> pageForAppDetails(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * Driven entirely by the two maps, with a raw reply.
     */
    @GET("v1/user/money/bill/paymentPage")
    Call<ResponseBody> paymentPage(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * productId is omitted when null, but cost and businessType are ints and are always sent. The
     * reply converts to PayInfoModel.
     */
    @POST("v1/pay/preparePayByAliPay")
    Call<PayInfoModel> preparePayByAliPay(@Query("productId") String productId, @Query("cost") int cost, @Query("businessType") int businessType, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Same three values as preparePayByAliPay on a different path. This overload sends no version
     * parameter.
     */
    @POST("v1/pay/preparePayByWeChat")
    Call<PayInfoModel> preparePayByWeChat(@Query("productId") String productId, @Query("cost") int cost, @Query("businessType") int businessType, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Adds a String version. Passing null omits it, which makes the request identical to the
     * six-argument overload above.
     */
    @POST("v1/pay/preparePayByWeChat")
    Call<PayInfoModel> preparePayByWeChat(@Query("productId") String productId, @Query("cost") int cost, @Query("businessType") int businessType, @Query("version") String version, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Sends the same request as the five-argument getTaskList overload, which uses this path too.
     */
    @GET("v1/order/service/queryDayOrder")
    Call<OrderModel> queryDayOrder(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Leading-slash path with only the header map, so no query string is sent.
     */
    @GET("/v1/course/keywords/queryHotWords")
    Call<ResponseBody> queryHotWords(@HeaderMap Map<String, String> headerMap);

    /**
     * Leading-slash path, map-driven, with a raw reply; compare the typed queryNexusMeasureOrder
     * above.
     */
    @GET("/v1/order/measure/queryNexusMeasureOrderList")
    Call<ResponseBody> queryNexusMeasureOrderList(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * The primitive long id fills the path and cannot be null. Headers come from the map.
     */
    @GET("/v1/notice/broadcast/queryNoticeDetails/{id}")
    Call<ResponseBody> queryNoticeDetails(@Path("id") long id, @HeaderMap Map<String, String> headerMap);

    /**
     * orderDetailsId is a non-null path segment. applyWanted above posts under the same acceptance
     * prefix.
     */
    @GET("v1/order/acceptance/queryWantedInfo/{orderDetailsId}")
    Call<ResponseBody> queryWantedInfo(@Path("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * A POST whose parameters are all in the query string. The body is empty.
     */
    @POST("pay/pingan/redirect")
    Call<ResponseBody> redirect(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * type is a primitive int and always sent. The reply is a CodeMsgModel.
     */
    @POST("v1/user/worker/removeUnreadMessage")
    Call<CodeMsgModel> removeUnreadMessage(@Query("type") int type, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * A single orderDetailsId query value. The reply converts to ServiceHelpModel.
     */
    @GET("v1/order/customer/service/list")
    Call<ServiceHelpModel> serviceList(@Query("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * orderDetailsId fills the path and must be non-null.
     */
    @GET("v1/order/project/group/showGroupTimeLine/{orderDetailsId}")
    Call<ResponseBody> showGroupTimeLine(@Path("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * A path segment plus a header map. A null id throws IllegalArgumentException during building.
     */
    @GET("v1/order/details/queryTakeOrder/{orderDetailsId}")
    Call<ResponseBody> takeOrderDetail(@Path("orderDetailsId") String orderDetailsId, @HeaderMap Map<String, String> headerMap);

    /**
     * Form-encoded POST. Each map entry becomes a body field, and null keys or values throw.
     */
    @FormUrlEncoded
    @POST("v1/order/project/group/taskFinish")
    Call<ResponseBody> taskFinish(@FieldMap Map<String, String> fieldMap, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Only signing headers are sent, with a raw reply.
     */
    @GET("v5/worker/order/support/comment/unreadCommentCount")
    Call<ResponseBody> unreadCommentCount(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Header map only, with no query string.
     */
    @GET("v1/user/worker/unreadCountWorker")
    Call<ResponseBody> unreadCountWorker(@HeaderMap Map<String, String> headerMap);

    /**
     * code is sent with PUT and the reply converts to TokenModel, unlike login's WorkerModel. A
     * null code omits the parameter.
     */
    @PUT("v1/user/universal/login/useCode")
    Call<TokenModel> useCodeLogin(@Query("code") String code, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * A POST with only signing headers and an empty body.
     */
    @POST("v5/worker/vie/for/order/salle/vieForOrderCount")
    Call<ResponseBody> vieForOrderCount(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Leading-slash path resolved from the host root. It takes the same arguments as the
     * six-argument detailsPage, but the path and reply content differ.
     */
    @GET("/v1/user/bill/withdrawal/billPaging")
    Call<WalletDetailModel> withdrawPage(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("booksType") int booksType, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Form-encoded POST. Allocation values must be in the field map.
     */
    @FormUrlEncoded
    @POST("v1/order/project/group/workerAllocateSalary")
    Call<ResponseBody> workerAllocateSalary(@FieldMap Map<String, String> fieldMap, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * A POST whose values travel as query parameters, with an empty body.
     */
    @POST("v1/order/project/group/workerAppointTask")
    Call<ResponseBody> workerAppointTask(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * Leading-slash GET driven by the two maps.
     */
    @GET("/v1/order/service/workerAppointmentItinerary")
    Call<ResponseBody> workerAppointmentItinerary(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * Only signing headers. The reply uses WalletModel, the same type as bailMoney.
     */
    @GET("v1/user/bill/preview/queryWorkerBillPanel")
    Call<WalletModel> workerBillPanel(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Form-encoded POST. The task id must be among the map fields.
     */
    @FormUrlEncoded
    @POST("v1/order/project/group/workerDeleteTaskById")
    Call<ResponseBody> workerDeleteTaskById(@FieldMap Map<String, String> fieldMap, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Values go in the query string, and headers come from the map.
     */
    @POST("v1/order/project/group/workerEditTask")
    Call<ResponseBody> workerEditTask(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * A single orderDetailsId query value, omitted when null.
     */
    @GET("v1/order/project/group/workerGroupDetails")
    Call<ResponseBody> workerGroupDetails(@Query("orderDetailsId") String orderDetailsId, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Form-encoded POST. Each entry becomes a body field.
     */
    @FormUrlEncoded
    @POST("v1/order/project/group/workerProjectGroupApply")
    Call<ResponseBody> workerProjectGroupApply(@FieldMap Map<String, String> fieldMap, @Header("sign") String sign, @Header("timestamp") String timestamp, @Header("nonce") String nonce);

    /**
     * Same map shape as workerTransferUpdate above, but targets the add path.
     */
    @POST("v1/order/transfer/add")
    Call<ResponseBody> workerTransferAdd(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * workerUserId is a String query value, omitted when null. The path segment is used exactly as
     * written.
     */
    @GET("v1/user/workerisConformSign")
    Call<ResponseBody> workerisConformSign(@Query("workerUserId") String workerUserId, @HeaderMap Map<String, String> headerMap);
}
