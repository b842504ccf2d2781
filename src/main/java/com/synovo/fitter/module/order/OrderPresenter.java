/*
 * Presenter for the order screens. Each public method starts one asynchronous request through the
 * shared OrderMode in mRequestMode and turns the reply into a callback on the attached MainView.
 * The steps are the same in every method: call requestLoading() if a view is attached, enqueue the
 * request with a Retrofit Callback, then read getMvpView() again in onResponse or onFailure and
 * report through resultSuccess or resultFailure, tagged with an integer request code. Most of
 * those codes match the constants below. A reply arrives either as a typed model that Retrofit
 * converts, or as a raw ResponseBody that the method decodes itself with Gson and a TypeToken for
 * the generic CommentBean payload. A business error carries the server's message and code, an HTTP
 * or decoding problem carries Config.FailMessage2 plus the HTTP status under
 * Config.FailServiceCode, and a request with no response carries Config.FailMessage and
 * Config.FailCode under the method's own code.
 */
package com.synovo.fitter.module.order;

import android.util.Log;

import com.synovo.fitter.bean.AmapBean;
import com.synovo.fitter.bean.AmapEntity;
import com.synovo.fitter.bean.ConfigModel;
import com.synovo.fitter.bean.LvmiEvnBean;
import com.synovo.fitter.bean.MessageHomeBean;
import com.synovo.fitter.bean.OrderNumModel;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.presenter.BaseMvpPresenter;
import com.synovo.publicmodel.bean.AdviceModel;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.TakeInfoModel;
import com.synovo.publicmodel.bean.UpdateModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.synovo.fitter.bean.EvaluationModel;
import com.synovo.fitter.bean.ProductBean;
import com.synovo.fitter.bean.TaskVO;
import com.synovo.fitter.bean.TodayDayModel;
import com.synovo.publicmodel.bean.LvmiFaultBean;
import com.synovo.publicmodel.bean.OrderGoodsModel;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.fitter.bean.HomeTagBean;
import com.synovo.fitter.bean.OrderNextRemindBean;
import com.synovo.publicmodel.bean.TmallStateModel;
import com.synovo.fitter.bean.OrderExpressBean;
import com.synovo.fitter.bean.OrderMemoBean;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.HomeWelcomeBean;
import com.synovo.publicmodel.bean.UdeskImModel;
import com.synovo.fitter.bean.AppointmentStateBean;
import com.synovo.fitter.bean.DriverTimeBean;
import com.synovo.fitter.bean.OrderCustomerModel;
import com.synovo.fitter.bean.OrderMeasureListBean;
import com.synovo.publicmodel.bean.OrderReservationModel;
import com.synovo.publicmodel.bean.OrderServiceCostModel;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.fitter.bean.OrderCompensateModel;
import com.synovo.publicmodel.bean.MeasureHandModel;
import com.synovo.publicmodel.bean.OrderReviewModel;
import com.synovo.publicmodel.bean.PayInfoModel;
import com.synovo.publicmodel.bean.ServiceHelpModel;
import com.synovo.fitter.bean.JfBean;
import com.synovo.fitter.bean.OrderHurryModel;
import com.synovo.fitter.bean.ReminderCheckBean;
import com.synovo.publicmodel.bean.ExpressModel;
import com.synovo.publicmodel.bean.ExpressTmallModel;
import com.synovo.fitter.bean.ChatNewBean;
import com.synovo.fitter.bean.RewardBean;
import com.synovo.fitter.bean.YunMiFaultType;
import com.synovo.publicmodel.bean.FileModel;

public class OrderPresenter extends BaseMvpPresenter<MainView>{
    /**
     * Value 1001 is passed as a literal by all five list requests, the four orderListReq overloads
     * and orderListReqYuYue, so a view that matches on this constant gets pages from every one of
     * them and has to know which list it asked for.
     */
    public static final int CODE_TASK_HALL_SUCCESS = 1001;
    /**
     * Value 1002 arrives as a literal from getTask, isShowExamEntrance, workerGroupDetails,
     * submitConfirmServiceOrder, listDispatchExpressOrder, workerAllocateSalary, allHomeMessage,
     * getDayOrder, signSuccessSame, signSuccessSameLvmi and signFailSame, whose result objects
     * differ in type, so the receiver must cast according to the call it made.
     */
    public static final int CODE_GET_TASK_SUCCESS = 1002;
    /**
     * Value 1003 is the literal in orderGoodsReq, getStoreComment, getLvmiInstallMethod,
     * exceptionalOrders, projectList, workerContactList, orderGoodsTmallReq,
     * getOrderMeasureShopList and workerContactByCityList; each delivers a CommentBean, with
     * payloads ranging from goods lists to a single TaskVO.
     */
    public static final int CODE_GET_TASK_GOODS= 1003;
    /**
     * Value 1004 is reported by both ApplyTask and workerTransferAdd, the first with a
     * CodeMsgModel and the second with a CommentBean of String.
     */
    public static final int CODE_APPLY_TASK = 1004;
    /**
     * Value 1005 is used only by ApplyTaskCancel.
     */
    public static final int CODE_APPLY_TASK_CANCEL = 1005;
    /**
     * Value 1006 is shared by refuseOrder (CodeMsgModel) and workerTransferUpdate (CommentBean of
     * String).
     */
    public static final int CODE_REFUSE_ORDER= 1006;//拒单
    /**
     * Value 1007 is used only by acceptOrder.
     */
    public static final int CODE_ACCEPT_ORDER= 1007;//接单
    /**
     * Value 1008 is used only by getOrderCosts, which delivers an OrderServiceCostModel.
     */
    public static final int CODE_ORDER_COSTS= 1008;//结算费用
    /**
     * Value 1009 is the result code of reservationTime; the next constant carries the same
     * trailing note but holds 1010, which belongs to reservationTimeList.
     */
    public static final int CODE_ORDER_TIME= 1009;//预约时间
    public static final int CODE_ORDER_RESERVATION= 1010;//预约时间
    /**
     * Value 1011 is used by both getOrderTags and listDefRsvReason, and both deliver a TagsModel.
     */
    public static final int CODE_ORDER_TAG= 1011;//预约标签
    /**
     * Value 1012 is named by applyForNormalAuditFree and used as a literal by
     * workerProjectGroupApply, taskFinish, applyForYunMiPass, applyForYunMiNormal, both
     * applyForNormal overloads, the six-argument applyForCode, applyTaobaoForNormal and applyList,
     * whose payloads range from CommentBean to CodeMsgModel and OrderReviewModel.
     */
    public static final int CODE_ORDER_APPLY= 1012;
    /**
     * Value 1013 is reported by the verification-code senders: sendCode, sendTaobaoCode,
     * sendLvMiCode, applyForYunMiCode, sendYunMiCode and yunMiCodeForMeasure. verifyIdentifyCode
     * is not one of them; it reports under 1240.
     */
    public static final int CODE_ORDER_APPLY_CODE= 1013;
    /**
     * Value 1247 comes from takeOrderDetail, openAccount, appointmentOrAmendTreaty,
     * readWorkerRemind, queryWantedInfo and getFaultType.
     */
    public static final int CODE_ORDER_TAKE= 1247;
    /**
     * Value 1248 is named by unreadCountWorker and getLvmiDetail and written as a literal in
     * cancelPending, sendMiLockAppointTimeAuthCode, checkOrderSignStatus, updateOrderSignAddress,
     * checkUserWorkerApply, queryMemo, addMemo, updateContextPhoneByOrderDetailsId,
     * workerAppointTask, workerEditTask and updateMemo, so it is the busiest code in the class.
     */
    public static final int CODE_ORDER_MEMO= 1248;
    /**
     * Value 1249 is delivered by removeMemo and also by detailsInfo.
     */
    public static final int CODE_ORDER_MEMO_DELETE= 1249;
    /**
     * Value 1240 is delivered by getTaskData, getDepositTips and verifyIdentifyCode.
     */
    public static final int CODE_ORDER_DATA= 1240;//数据详情
    /**
     * Value 1235 is named by getPendingCount and used literally by createZhiHuXingAccount,
     * serviceHelpList, applyHelp, signInApplyHelp, addComment and updateAddress.
     */
    public static final int CODE_SERVICE_HELP= 1235;
    /**
     * Value 1243 is delivered by createCardToken, getWxkf and getEnterData.
     */
    public static final int CODE_UDESK_TOKEN= 1243;//uDesk 登录
    /**
     * Value 1244 is used only by getUdeskImGroup.
     */
    public static final int CODE_UDESK_GROUP= 1244;//uDesk 客服组
    /**
     * Value 1241 is shared by addMeasureHand, workerUpdateManuscript and getMeasureHandList.
     */
    public static final int CODE_MEASURE_HAND= 1241;
    /**
     * Value 1246 is used by queryNexusMeasureOrder, which delivers a WorkerModel.
     */
    public static final int CODE_MEASURE_ORDER= 1246;//预约测量
    /**
     * Value 1236 is used only by compensateList.
     */
    public static final int CODE_COMPENTASE_LIST= 1236;
    /**
     * Value 1238 is used by payInfoReq; its cancel counterpart below has the five-digit value
     * 12381, used by cancelPay.
     */
    public static final int CODE_COMPENTASE_PAY= 1238;//赔付
    public static final int CODE_COMPENTASE_PAY_CANCEL= 12381;//赔付取消
    /**
     * Value 1239 is used by customerInfo.
     */
    public static final int CODE_CUSTOMER= 1239;
    /**
     * Value 1237 is shared by compensatePay (PayInfoModel) and checkReminder (CommentBean of
     * Boolean).
     */
    public static final int CODE_COMPENTASE= 1237;//赔付
    /**
     * Value 1234 is delivered by both ossStsToken and qiNiuUpToken.
     */
    public static final int CODE_GET_QINIU= 1234;//七牛云
    /**
     * Value 1245 is named only by queryByKey.
     */
    public static final int CODE_KEYS= 1245;//基础配置
    /**
     * Value 1242 is named by getAdviceList and used literally by showGroupTimeLine,
     * findSameOwnerOrders and getMerchantAcceptancePictureById.
     */
    public static final int CODE_ADVICE_LIST= 1242;
    /**
     * Value 12031 is used only by orderTmallStateReq.
     */
    public static final int CODE_GET_TMALL_STATE= 12031;//tmall
    /**
     * Value 10121 is used by the two-argument applyForCode(orderId, type).
     */
    public static final int CODE_ORDER_APPLY_TMALL = 10121;
    /**
     * Value 10122 is used by callReservationNumberMarkOrder.
     */
    public static final int CODE_ORDER_CALl = 10122;
    /**
     * This constant holds 10011, the same value as CODE_WORKER_DETAIL below, so a handler cannot
     * tell the two apart by value.
     */
    public static final int CODE_TASK_DATE = 10011;
    /**
     * Value 100400 is used only by checkAndMark.
     */
    public static final int REMINDCHECK = 100400;

    /**
     * Value 10041 is delivered by checkApplyTask and also by hasImpactOnRemark.
     */
    public static final int CODE_APPLY_TASK_CHECK= 10041;
    /**
     * Value 10042 is used only by catchOrder.
     */
    public static final int CODE_APPLY_TASK_CATCH= 10042;

    /**
     * Same value as CODE_TASK_DATE; results from workerDetailReq, queryDayOrder, vieForOrderCount
     * and workerDeleteTaskById all arrive under 10011.
     */
    public static final int CODE_WORKER_DETAIL = 10011;//查询师傅详情
    /**
     * Shares 10031 with CODE_GET_TASK_TAKE on the next line; getPushExamInit names this one,
     * getAmapRound and getOrderTakeInfo name the other, and getNextOrderNeedingService uses the
     * bare literal.
     */
    public static final int CODE_AMAP_ROUND = 10031;     //周边设计师傅（地图）
    public static final int CODE_GET_TASK_TAKE= 10031;//接单情况
    public static final int CODE_GET_TASK_HASARRIVED= 10021;//是否签到
    /**
     * Value 10032 is named by queryIndex and used literally by exceptionalOrdersCount and
     * unreadCommentCount.
     */
    public static final int CODE_GET_TASK_NUM= 10032;//接单情况
    /**
     * Shares 10033 with CODE_COMMENT on the next line; the literal is used by
     * agreeAccidentInsurance, contactAndIndustryIsComment, workerAppointmentItinerary,
     * queryNexusMeasureOrderList, signSuccess, signSuccessLvmi, applyForLvmi, signFail and
     * applyWanted.
     */
    public static final int CODE_GET_TASK_SIGN= 10033;//签到
    public static final int CODE_COMMENT= 10033;
    /**
     * Value 10091 is used by reservationTimeFail.
     */
    public static final int CODE_ORDER_TIME_FAIL= 10091;
    /**
     * Value 10092 is used by checkServiceDate.
     */
    public static final int CODE_ORDER_TIME_CHECK= 10092;
    /**
     * Value 10093 is shared by checkMinReservationDate and queryIndex2.
     */
    public static final int CODE_ORDER_TIME_CHECK_DATE= 10093;
    /**
     * Value 10034 is shared by queryBannerList and bindCode.
     */
    public static final int CODE_GET_BANNER= 10034;

    /**
     * Value 13214 is used by countWaitReservation.
     */
    public static final int CODE_NUM= 13214;
    /**
     * Value 13213 is named by updateApp.
     */
    public static final int CODE_UPDATE= 13213;

    /**
     * These lower-camel constants carry the names of the methods that report with them:
     * checkWorkerApplyFreeHelp, applyAuditHelp, getOwnerPrivacyNumber, feedbackWorkerPaging and
     * apportionProjectWorkerAmount each pass their own namesake.
     */
    public static final int checkWorkerApplyFreeHelp = 100355;
    public static final int applyAuditHelp = 100356;
    public static final int getOwnerPrivacyNumber = 100357;
    public static final int feedbackWorkerPaging = 100358;//信息反馈
    public static final int apportionProjectWorkerAmount = 100359;//自动分单数量
    /**
     * Log tag built from the simple class name, so every Log.d line here is tagged
     * "OrderPresenter".
     */
    private final static String TAG = OrderPresenter.class.getSimpleName();
    /**
     * The only instance field and the one route to the network; every public method hands its
     * Callback to this object. Nothing here stops two requests from running at once, and their
     * callbacks arrive independently in completion order.
     */
    private final OrderMode mRequestMode = new OrderMode();

    /**
     * 查询key
     */
    public void queryByKey(String code) {
        // Looks up a ConfigModel for the given code through OrderMode.queryByKeys and reports it
        // under CODE_KEYS (1245); the method returns at once and the outcome reaches the view only
        // through the later callback.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.queryByKeys(code, new Callback<ConfigModel>() {
            @Override
            public void onResponse(Call<ConfigModel> call, Response<ConfigModel> response) {
                // The view is read again here because the callback runs after the request
                // finishes; if getMvpView() is null by then, the response is dropped without being
                // reported.
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    // Only status 200 gets through; a 404, for example, is reported as
                    // Config.FailMessage2 followed by "404", with Config.FailServiceCode as the
                    // request code rather than CODE_KEYS.
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    // A 200 counts as success only when the model's code equals
                    // Config.SuccessCode; any other code forwards the server's own message and
                    // code with CODE_KEYS.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_KEYS);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body()
                                .getCode(), CODE_KEYS);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConfigModel> call, Throwable t) {
                // onFailure runs when no HTTP response was usable, such as a connection error or,
                // for this typed callback, a body Retrofit could not convert; the Throwable is
                // neither logged nor passed on, so the view sees only the fixed FailMessage and
                // FailCode.
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_KEYS);
                }
            }
        });
    }


    /**
     * 申请免审核
     */
    public void applyForNormalAuditFree(Map<String, String> map, final int code) {
        // Sends the map as a free-audit application. The int code is handed to OrderMode only and
        // does not change the reporting, which always uses CODE_ORDER_APPLY (1012).
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.applyForNormalAuditFree(map, code, new Callback<ResponseBody>() {
            @SuppressWarnings("rawtypes")
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // On a non-2xx status the error body is read instead, so a server error
                        // that still uses the CommentBean envelope shows the server's message;
                        // string() consumes the stream, which is why the text is kept in one
                        // variable for both logging and parsing.
                        String strJson_LeaderBoard = response.isSuccessful()?response.body().string():response.errorBody().string();
                        Logger.json(strJson_LeaderBoard);
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic argument at run time,
                        // which a plain CommentBean.class could not, so Gson decodes the data
                        // field as a String.
                        java.lang.reflect.Type type = new TypeToken<CommentBean<String>>() {
                        }.getType();
                        CommentBean<String> bean = gson.fromJson(strJson_LeaderBoard, type);
                        // Success is judged by the bean's own isSuccess(), not by comparing
                        // getCode() with Config.SuccessCode as queryByKey does.
                        if (bean.isSuccess()) {
                            getMvpView().resultSuccess(bean, CODE_ORDER_APPLY);
                        } else {
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), CODE_ORDER_APPLY);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_ORDER_APPLY);
                }
            }
        });
    }
    /**
     * 未读消息数
     */
    public void unreadCountWorker() {
        // Loads unread message counts as a list of MessageHomeBean and reports under
        // CODE_ORDER_MEMO (1248), the code that getLvmiDetail and the memo requests also use.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.unreadCountWorker(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // Only the success body is read; for a non-2xx status body() is null, and
                        // the NullPointerException is caught below and reported with the HTTP
                        // status.
                        String strJson_LeaderBoard = response.body().string();
                        Logger.json(strJson_LeaderBoard);
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<CommentBean<List<MessageHomeBean>>>() {
                        }.getType();
                        CommentBean<List<MessageHomeBean>> bean = gson.fromJson(strJson_LeaderBoard, type);
                        // The envelope's code alone decides success; the list is not inspected, so
                        // an empty list is still delivered through resultSuccess.
                        if (bean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(bean, CODE_ORDER_MEMO);
                        } else {
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), CODE_ORDER_MEMO);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_ORDER_MEMO);
                }
            }
        });
    }

    /**
     * 入职考试
     */
    public void getPushExamInit() {
        // Decodes the reply as a CommentBean holding one MessageHomeBean and reports it under
        // CODE_AMAP_ROUND, whose value 10031 it shares with CODE_GET_TASK_TAKE.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getPushExamInit(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // A non-2xx reply leaves body() null, and the resulting exception is
                        // handled by the catch below rather than by a status check.
                        String strJson_LeaderBoard = response.body().string();
                        Logger.json(strJson_LeaderBoard);
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<CommentBean<MessageHomeBean>>() {
                        }.getType();
                        CommentBean<MessageHomeBean> bean = gson.fromJson(strJson_LeaderBoard, type);
                        // Success needs getCode() to equal Config.SuccessCode; a mismatch sends
                        // the server's message and code with 10031.
                        if (bean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(bean, CODE_AMAP_ROUND);
                        } else {
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), CODE_AMAP_ROUND);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_AMAP_ROUND);
                }
            }
        });
    }

    /**
     * 待处理数量
     */
    public void getPendingCount() {
        // Decodes the data as an Integer count and reports it under CODE_SERVICE_HELP (1235). Gson
        // fills the Integer from a JSON number, and a missing data field leaves it null rather
        // than zero.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getPendingCount(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String strJson_LeaderBoard = response.body().string();
                        Logger.json(strJson_LeaderBoard);
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<CommentBean<Integer>>() {
                        }.getType();
                        CommentBean<Integer> bean = gson.fromJson(strJson_LeaderBoard, type);
                        // The count is handed to the view whole, inside the bean; this method
                        // neither unwraps nor range-checks it.
                        if (bean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(bean, CODE_SERVICE_HELP);
                        } else {
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), CODE_SERVICE_HELP);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_SERVICE_HELP);
                }
            }
        });
    }

    /**
     * 更新app
     */
    public void updateApp() {
        // Uses a typed UpdateModel callback, so Retrofit converts the body before this code runs
        // and a body it cannot convert is routed to onFailure with CODE_UPDATE (13213).
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.updateApp(new Callback<UpdateModel>() {
            @Override
            public void onResponse(Call<UpdateModel> call, Response<UpdateModel> response) {
                if (getMvpView() != null) {
                    // Tests for a missing body instead of status 200. Any 2xx with a body goes on,
                    // while a non-2xx status, whose body() is null, or an empty 204 is reported as
                    // FailMessage2 plus the status.
                    if (response.body() == null) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    // Success is taken from UpdateModel.isSuccess(); a false result forwards the
                    // model's message and code with CODE_UPDATE.
                    if (response.body().isSuccess()) {
                        getMvpView().resultSuccess(response.body(), CODE_UPDATE);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response
                                .body().getCode(), CODE_UPDATE);
                    }
                }
            }
            @Override
            public void onFailure(Call<UpdateModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_UPDATE);
                }
            }
        });
    }

    /**
     * 获取订单轨迹
     */
    public void getLvmiDetail(final String orderId) {
        // Fetches the track for orderId as a CommentBean of LvmiEvnBean and reports under
        // CODE_ORDER_MEMO (1248); orderId is final but only the request itself uses it.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getLvmiDetail(orderId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // Reads only the success body; a non-2xx reply throws on the null body and
                        // ends in the catch.
                        String strJson_LeaderBoard = response.body().string();
                        Logger.json(strJson_LeaderBoard);
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<CommentBean<LvmiEvnBean>>() {
                        }.getType();
                        CommentBean<LvmiEvnBean> bean = gson.fromJson(strJson_LeaderBoard, type);
                        // The decision uses isSuccess(), so the result depends on CommentBean's
                        // own rule rather than a direct code comparison.
                        if (bean.isSuccess()) {
                            getMvpView().resultSuccess(bean, CODE_ORDER_MEMO);
                        } else {
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), CODE_ORDER_MEMO);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_ORDER_MEMO);
                }
            }
        });
    }

    /**
     * Loads the worker detail as a typed WorkerModel and reports under CODE_WORKER_DETAIL (10011).
     * It takes no arguments, so whatever identifies the worker is left to
     * OrderMode.workerQueryRequest.
     */
    public void workerDetailReq() {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.workerQueryRequest(new Callback<WorkerModel>() {
            @Override
            public void onResponse(Call<WorkerModel> call, Response<WorkerModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    // Exactly 200 is required; a 201 or 204, although successful to Retrofit, is
                    // reported as FailMessage2 with that status.
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    // The model's code must equal Config.SuccessCode; otherwise its message and
                    // code go to resultFailure with 10011.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_WORKER_DETAIL);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body()
                                .getCode(), CODE_WORKER_DETAIL);
                    }
                }
            }
            @Override
            public void onFailure(Call<WorkerModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_WORKER_DETAIL);
                }
            }
        });
    }

    /**
     * Hands orderType, workerId and title to OrderMode without any null or empty check and reports
     * the typed AdviceModel under CODE_ADVICE_LIST (1242).
     */
    public void getAdviceList(int orderType, String workerId, String title) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getAdviceList(orderType, workerId, title, new Callback<AdviceModel>() {
            @Override
            public void onResponse(Call<AdviceModel> call, Response<AdviceModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    // A 200 with a matching code succeeds; a different code forwards the server's
                    // message with 1242, the value showGroupTimeLine and others also use.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_ADVICE_LIST);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body()
                                .getCode(), CODE_ADVICE_LIST);
                    }
                }
            }
            @Override
            public void onFailure(Call<AdviceModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_ADVICE_LIST);
                }
            }
        });
    }

    /**
     * 查询请求
     */
    public void getAmapRound(Map<String, String> map) {
        // Sends the query map and decodes an AmapBean holding a list of AmapEntity. This reply
        // uses status and info fields instead of code and message, so it is judged differently
        // from the CommentBean replies.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getAmapRound(map, new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // Like applyForNormalAuditFree, it reads the error body on a non-2xx
                        // status, so an error reply in the same status/info shape is still parsed
                        // and its info shown.
                        String strJson_LeaderBoard = response.isSuccessful()?response.body().string():response.errorBody().string();
                        Logger.json(strJson_LeaderBoard);
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<AmapBean<List<AmapEntity>>>() {}.getType();
                        AmapBean<List<AmapEntity>> bean = gson.fromJson(strJson_LeaderBoard, type);
                        // Only a status string equal to "1" counts as success; any other value
                        // sends info as the message and status as the code under
                        // CODE_GET_TASK_TAKE (10031). A missing status throws here and is reported
                        // through the catch.
                        if (bean.getStatus().equals("1")) {
                            getMvpView().resultSuccess(bean, CODE_GET_TASK_TAKE);
                        } else {
                            getMvpView().resultFailure(bean.getInfo(), bean.getStatus(), CODE_GET_TASK_TAKE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    // The transport failure also uses 10031, the same value as CODE_AMAP_ROUND, so
                    // a view cannot tell this failure from a getPushExamInit one by code alone.
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_GET_TASK_TAKE);
                }
            }
        });
    }

    /**
     * 查询请求
     */
    public void getOrderTakeInfo(final String ruleId) {
        // Fetches take-order information for ruleId as a typed TakeInfoModel and reports under
        // CODE_GET_TASK_TAKE (10031).
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getOrderTakeInfo(ruleId, new Callback<TakeInfoModel>() {

            @Override
            public void onResponse(Call<TakeInfoModel> call, Response<TakeInfoModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    // Any status other than 200 stops here with FailMessage2 plus the status; for
                    // a 500 the view receives FailMessage2 followed by "500".
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    // Success requires the model's code to equal Config.SuccessCode.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_GET_TASK_TAKE);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_GET_TASK_TAKE);
                    }
                }
            }

            @Override
            public void onFailure(Call<TakeInfoModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_GET_TASK_TAKE);
                }
            }
        });
    }


    /**
     * 首页消息提醒
     */
    public void queryIndex() {
        // Reads the counts for the home screen as a typed OrderNumModel and reports under
        // CODE_GET_TASK_NUM (10032).
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.queryIndex(new Callback<OrderNumModel>() {
            @Override
            public void onResponse(Call<OrderNumModel> call, Response<OrderNumModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    // A matching code delivers the whole OrderNumModel; a mismatch forwards its
                    // message and code with 10032.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_GET_TASK_NUM);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body()
                                .getCode(), CODE_GET_TASK_NUM);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderNumModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_GET_TASK_NUM);
                }
            }
        });
    }



    /*待处理异常订单条数*/
    public void exceptionalOrdersCount() {
        // Decodes the same OrderNumModel type as queryIndex and reports under the literal 10032,
        // the value of CODE_GET_TASK_NUM, so both results reach the view under one code.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.exceptionalOrdersCount(new Callback<OrderNumModel>() {
            @Override
            public void onResponse(Call<OrderNumModel> call, Response<OrderNumModel> response) {
                // Early return replaces the wrapping null check used in the methods above; a
                // detached view means nothing is logged or reported.
                if (getMvpView() == null) {
                    return;
                }
                Log.d(TAG, response.toString());
                // On 200 the success branch returns right after resultSuccess, so the failure call
                // below it runs only when the code differs from Config.SuccessCode.
                if (response.code() == 200) {
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 10032);
                        return;
                    }
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10032);
                } else {
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }

            }

            @Override
            public void onFailure(Call<OrderNumModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10032);
            }
        });
    }

    /**
     * 接单派单列表请求 只需要传type
     */
    public void orderListReq(int type, int pageNo) {
        // Calls taskHallListRequest with -1 in the second argument and the caller's pageNo in the
        // third. orderListReqYuYue fills those same two slots with pageNo and pageSize, so
        // orderListReq(type, 2) sends (type, -1, 2); what OrderMode does with -1 is decided there.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.taskHallListRequest(type, -1, pageNo, new Callback<OrderModel>() {
            @Override
            public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
                if (getMvpView() == null) {
                    return;
                }
                Log.d(TAG, response.toString());
                // A 200 whose model code matches goes to resultSuccess with 1001 and returns; any
                // other status takes the FailMessage2 branch below.
                if (response.code() == 200) {
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1001);
                        return;
                    }
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1001);
                } else {
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }

            }

            @Override
            public void onFailure(Call<OrderModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1001);
            }
        });
    }

    /**
     * 接单派单列表请求
     */
    public void orderListReqYuYue(int type, int pageNo, int pageSize) {
        // Sends pageNo and pageSize through the same three-int taskHallListRequest; page 2 of 20
        // becomes (type, 2, 20), while orderListReq(type, 2) sends (type, -1, 2).
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.taskHallListRequest(type, pageNo, pageSize, new Callback<OrderModel>() {
            @Override
            public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
                if (getMvpView() == null) {
                    return;
                }
                Log.d(TAG, response.toString());
                if (response.code() == 200) {
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        // Reports under 1001 like every list request in this class, so the view
                        // cannot tell from the code which list call answered.
                        getMvpView().resultSuccess(response.body(), 1001);
                        return;
                    }
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1001);
                } else {
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }

            }

            @Override
            public void onFailure(Call<OrderModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1001);
            }
        });
    }

    /**
     * 接单派单列表请求
     */
    public void orderListReq(int type, int pageNo, String startTime, String endTime) {
        // Date-range variant using a different taskHallListRequest overload; startTime and endTime
        // are passed through as strings with no format check here.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.taskHallListRequest(type, pageNo, startTime, endTime, new Callback<OrderModel>() {
            @Override
            public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
                if (getMvpView() == null) {
                    return;
                }
                Log.d(TAG, response.toString());
                if (response.code() == 200) {
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        // A successful page goes out under 1001 with the full OrderModel, exactly
                        // as the other list requests do.
                        getMvpView().resultSuccess(response.body(), 1001);
                        return;
                    }
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1001);
                } else {
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<OrderModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1001);
            }
        });
    }

    /**
     * Keyword variant; the String in the second position selects this overload over the
     * four-argument ones, and the keyword is passed unchanged, including null or empty.
     */
    public void orderListReq(int type, String keyword, int pageNo) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.taskHallListRequest(type, keyword, pageNo, new Callback<OrderModel>() {
            @Override
            public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
                if (getMvpView() == null) {
                    return;
                }
                Log.d(TAG, response.toString());
                if (response.code() == 200) {
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        // Results share code 1001 with the other list requests.
                        getMvpView().resultSuccess(response.body(), 1001);
                        return;
                    }
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1001);
                } else {
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }

            }

            @Override
            public void onFailure(Call<OrderModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1001);
            }
        });
    }


    /**
     * 我的列表请求
     */
    public void orderListReq(int type, int city, int page, int item) {
        // Calls taskListRequest, a different OrderModel request from taskHallListRequest, with
        // four ints. A call with four int arguments selects this overload, while one with two
        // strings in the last positions selects the date-range one.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.taskListRequest(type, city, page, item, new Callback<OrderModel>() {
            @Override
            public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
                if (getMvpView() == null) {
                    return;
                }
                Log.d(TAG, response.toString());
                if (response.code() == 200) {
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        // The result is still reported as 1001, the same code as the task-hall
                        // lists.
                        getMvpView().resultSuccess(response.body(), 1001);
                        return;
                    }
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1001);
                } else {
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }

            }

            @Override
            public void onFailure(Call<OrderModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1001);
            }
        });
    }


    /**
     * 日历查询
     */
    public void queryDayOrder(int productId, String appointTime, int page) {
        // Queries a day's orders for productId at appointTime, page by page, and reports the typed
        // OrderModel under 10011, the value shared by CODE_TASK_DATE and CODE_WORKER_DETAIL.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.queryDayOrder(productId, appointTime, page, new Callback<OrderModel>() {
            @Override
            public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
                if (getMvpView() == null) {
                    return;
                }
                Log.d(TAG, response.toString());
                if (response.code() == 200) {
                    // The model is written with Log.d rather than Logger.json; the difference
                    // affects only the log output.
                    Log.d(TAG, response.body().toString());
                    // A matching code delivers the page; otherwise the server's message and code
                    // go out with 10011.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 10011);
                        return;
                    }
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10011);
                } else {
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }

            }

            @Override
            public void onFailure(Call<OrderModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10011);
            }
        });
    }


    /**
     * Loads the data for one date as a typed TodayDayModel and reports under 1240, the value of
     * CODE_ORDER_DATA.
     */
    public void getTaskData(String date) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getTaskData(date, new Callback<TodayDayModel>() {

            @Override
            public void onResponse(Call<TodayDayModel> call, Response<TodayDayModel> response) {
                if (getMvpView() == null) {
                    return;
                }
                Log.d(TAG, response.toString());
                if (response.code() == 200) {
                    Log.d(TAG, response.body().toString());
                    // The date string is not checked here; a date the server rejects appears only
                    // as a non-success code forwarded with 1240.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1240);
                        return;
                    }
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1240);
                } else {
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }


            @Override
            public void onFailure(Call<TodayDayModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1240);
            }
        });
    }


    /**
     * 查询订单商品列表
     */
    public void orderGoodsReq(String orderNo) {
        // Loads the goods for orderNo and decodes a list of OrderGoodsModel.OrderGoodsBean from
        // the raw body, reporting under 1003.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getOrderGoodsListRequest(orderNo, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null) {
                    return;
                }
                Log.d(TAG, response.toString());
                try {
                    String body;
                    // Choosing errorBody() for a non-2xx status keeps the server's envelope
                    // readable, so its message reaches the view instead of a bare status.
                    if (response.isSuccessful()) {
                        body = response.body().string();
                    } else {
                        body = response.errorBody().string();
                    }
                    Logger.json(body);
                    Gson g = new Gson();
                    CommentBean<List<OrderGoodsModel.OrderGoodsBean>> model = g.fromJson(body, new TypeToken<CommentBean<List<OrderGoodsModel.OrderGoodsBean>>>() {
                    }.getType());
                    // A successful bean is delivered and the method returns, so resultFailure
                    // below runs only when isSuccess() is false.
                    if (model.isSuccess()) {
                        getMvpView().resultSuccess(model, 1003);
                        return;
                    }
                    getMvpView().resultFailure(model.getMessage(), model.getCode(), 1003);
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1003);
            }
        });
    }


    /**
     * Fetches store reviews for clientId as a CommentBean of EvaluationModel.EvaluationBean and
     * reports under 1003, the same code as the goods lists.
     */
    public void getStoreComment(String clientId){
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getStoreComment(clientId, new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null) return;
                Log.d(TAG, response.toString());
                try {
                    String body;
                    // The error body is read for non-2xx replies, so a server envelope with a
                    // message is still shown.
                    if (response.isSuccessful()) {
                        body = response.body().string();
                    } else {
                        body = response.errorBody().string();
                    }
                    Logger.json(body);
                    Gson g = new Gson();
                    CommentBean<EvaluationModel.EvaluationBean> model = g.fromJson(body, new TypeToken<CommentBean<EvaluationModel.EvaluationBean>>() {
                    }.getType());
                    // isSuccess() decides; the failure branch forwards the bean's message and code
                    // with 1003.
                    if (model.isSuccess()) {
                        getMvpView().resultSuccess(model,1003);
                        return;
                    }
                    getMvpView().resultFailure(model.getMessage(), model.getCode(),1003);
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode,  Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() == null) return;
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode,1003);
            }
        });
    }

    /**
     * Sends the parameter map and decodes a CommentBean of LvmiFaultBean, reporting under 1003.
     */
    public void getLvmiInstallMethod(Map<String, String> param) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getLvmiInstallMethod(param, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null) return;
                Log.d(TAG, response.toString());
                try {
                    String body;
                    // Reads whichever body the status provides; string() can be read only once,
                    // hence the local variable.
                    if (response.isSuccessful()) {
                        body = response.body().string();
                    } else {
                        body = response.errorBody().string();
                    }
                    Logger.json(body);
                    Gson g = new Gson();
                    CommentBean<LvmiFaultBean> model = g.fromJson(body, new TypeToken<CommentBean<LvmiFaultBean>>() {
                    }.getType());
                    // Success and failure both go out with 1003, so the receiver distinguishes
                    // them only by which result method was called.
                    if (model.isSuccess()) {
                        getMvpView().resultSuccess(model, 1003);
                        return;
                    }
                    getMvpView().resultFailure(model.getMessage(), model.getCode(), 1003);
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() == null) return;
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1003);
            }
        });


    }


    //待处理异常订单列表
    public void exceptionalOrders(int pageNo, int pageSize) {
        // Pages through the pending exceptional orders. The data is decoded as one
        // OrderModel.OrderBean, not a list, and the result is reported under 1003.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.exceptionalOrders(pageNo, pageSize, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null) return;
                Log.d(TAG, response.toString());
                try {
                    String body;
                    if (response.isSuccessful()) {
                        body = response.body().string();
                    } else {
                        body = response.errorBody().string();
                    }
                    Logger.json(body);
                    Gson g = new Gson();
                    CommentBean<OrderModel.OrderBean> model = g.fromJson(body, new TypeToken<CommentBean<OrderModel.OrderBean>>() {
                    }.getType());
                    // A false isSuccess() forwards the server's message and code; exceptions go to
                    // the generic HTTP-status failure in the catch.
                    if (model.isSuccess()) {
                        getMvpView().resultSuccess(model, 1003);
                        return;
                    }
                    getMvpView().resultFailure(model.getMessage(), model.getCode(), 1003);
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() == null) return;
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1003);
            }
        });
    }

    /*项目列表*/
    public void projectList(int pageNo, String productName, int projectType) {
        // Requests one page of projects filtered by productName and projectType and decodes a
        // CommentBean of ProductBean, reporting under 1003.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.projectList(pageNo, productName, projectType, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null) return;
                Log.d(TAG, response.toString());
                try {
                    String body;
                    if (response.isSuccessful()) {
                        body = response.body().string();
                    } else {
                        body = response.errorBody().string();
                    }
                    Logger.json(body);
                    Gson g = new Gson();
                    CommentBean<ProductBean> model = g.fromJson(body, new TypeToken<CommentBean<ProductBean>>() {
                    }.getType());
                    // Filtering happens server-side; an empty productName is sent as given and the
                    // reply is delivered as is on success.
                    if (model.isSuccess()) {
                        getMvpView().resultSuccess(model, 1003);
                        return;
                    }
                    getMvpView().resultFailure(model.getMessage(), model.getCode(), 1003);
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() == null) return;
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1003);
            }
        });
    }

    /**
     * Loads contacts for department_id as a CommentBean of TaskVO and reports under 1003;
     * workerContactByCityList decodes the same type by city.
     */
    public void workerContactList(int department_id) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.workerContactList(department_id, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null) return;
                Log.d(TAG, response.toString());
                try {
                    String body;
                    if (response.isSuccessful()) {
                        body = response.body().string();
                    } else {
                        body = response.errorBody().string();
                    }
                    Logger.json(body);
                    Gson g = new Gson();
                    CommentBean<TaskVO> model = g.fromJson(body, new TypeToken<CommentBean<TaskVO>>() {
                    }.getType());
                    // isSuccess() decides the branch; the exception path reports the HTTP status
                    // under FailServiceCode.
                    if (model.isSuccess()) {
                        getMvpView().resultSuccess(model, 1003);
                        return;
                    }
                    getMvpView().resultFailure(model.getMessage(), model.getCode(), 1003);
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() == null) return;
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1003);
            }
        });

    }

    /**
     * 获取工单
     */
    public void getTask(String storeCode) {
        // Fetches a work order for storeCode and decodes a CommentBean of OrderModel.OrderBean,
        // reported under 1002.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getTaskRequest(storeCode, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // A non-2xx reply leaves body() null; that exception and any Gson error
                        // are handled by the catch.
                        String body = response.body().string();
                        Logger.json(body);
                        // The variable is a raw CommentBean, so the payload's OrderBean type is
                        // lost at compile time and the view must cast the data when it reads it.
                        CommentBean taskCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<OrderModel.OrderBean>>() {
                        }.getType());
                        // Compares getCode() with Config.SuccessCode; a mismatch forwards the
                        // message and code with 1002.
                        if (taskCommentBean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(taskCommentBean, 1002);
                        } else {
                            getMvpView().resultFailure(taskCommentBean.getMessage(), taskCommentBean.getCode(), 1002);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1002);
                }
            }
        });
    }

    /**
     * 首页基础信息查询
     */
    public void queryIndex2() {
        // Loads the home-screen basics as a CommentBean of OrderNumModel.OrderNumBean and reports
        // under 10093, the value of CODE_ORDER_TIME_CHECK_DATE, which checkMinReservationDate also
        // uses.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.queryIndex2(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String body = response.body().string();
                        Logger.json(body);
                        CommentBean taskCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<OrderNumModel.OrderNumBean>>() {
                        }.getType());
                        // Only a matching code is success; otherwise the server's message and code
                        // go out with 10093.
                        if (taskCommentBean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(taskCommentBean, 10093);
                        } else {
                            getMvpView().resultFailure(taskCommentBean.getMessage(), taskCommentBean.getCode(), 10093);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10093);
                }
            }
        });
    }

    /**
     * 检测服务人员是否显示考试入口
     */
    public void isShowExamEntrance() {
        // Decodes a CommentBean of HomeTagBean telling whether to show the exam entry, and reports
        // it under 1002.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.isShowExamEntrance(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String body = response.body().string();
                        Logger.json(body);
                        CommentBean taskCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<HomeTagBean>>() {
                        }.getType());
                        // Judged by isSuccess(); the HomeTagBean inside is handed on for the view
                        // to read.
                        if (taskCommentBean.isSuccess()) {
                            getMvpView().resultSuccess(taskCommentBean, 1002);
                        } else {
                            getMvpView().resultFailure(taskCommentBean.getMessage(), taskCommentBean.getCode(), 1002);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1002);
                }
            }
        });
    }

    /**
     * 工人的下一个需要服务的工单信息
     */
    public void getNextOrderNeedingService(String taskId) {
        // Fetches the next order the worker must serve after taskId, decoded as
        // OrderNextRemindBean, and reports under the literal 10031.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getNextOrderNeedingService(taskId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String body = response.body().string();
                        Logger.json(body);
                        CommentBean taskCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<OrderNextRemindBean>>() {
                        }.getType());
                        // Success requires a code equal to Config.SuccessCode; the shared value
                        // 10031 means the view must know it asked for this request.
                        if (taskCommentBean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(taskCommentBean, 10031);
                        } else {
                            getMvpView().resultFailure(taskCommentBean.getMessage(), taskCommentBean.getCode(), 10031);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10031);
                }
            }
        });
    }

    /**
     * 天猫上门状态查询
     */
    public void orderTmallStateReq(String OrderId) {
        // Queries a status for OrderId through a typed TmallStateModel and reports under 12031,
        // the value of CODE_GET_TMALL_STATE.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getOrderTmallState(OrderId, new Callback<TmallStateModel>() {
            @Override
            public void onResponse(Call<TmallStateModel> call, Response<TmallStateModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    // Requires HTTP 200 before touching the body; other statuses give FailMessage2
                    // plus the status.
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    // A matching code delivers the model; a mismatch forwards its message and code
                    // with 12031.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 12031);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 12031);
                    }
                }
            }

            @Override
            public void onFailure(Call<TmallStateModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 12031);
                }
            }
        });
    }

    /**
     * 天猫工单->标品
     */
    public void orderGoodsTmallReq(String orderId) {
        // Loads standard goods for orderId and decodes the same list of OrderGoodsBean as
        // orderGoodsReq, under the same code 1003.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getOrderGoodsListTmallRequest(orderId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // The ternary reads the error body on non-2xx replies, so an error
                        // envelope is parsed just like a success one.
                        String body = response.isSuccessful() ? response.body().string() : response.errorBody().string();
                        Logger.json(body);
                        CommentBean taskCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<List<OrderGoodsModel.OrderGoodsBean>>>() {
                        }.getType());
                        // isSuccess() picks the branch; both branches report with 1003.
                        if (taskCommentBean.isSuccess()) {
                            getMvpView().resultSuccess(taskCommentBean, 1003);
                        } else {
                            getMvpView().resultFailure(taskCommentBean.getMessage(), taskCommentBean.getCode(), 1003);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1003);
                }
            }
        });
    }

    /**
     * 工单测量商品列表
     */
    public void getOrderMeasureShopList(String orderId) {
        // Loads the measuring goods for orderId, decoded as a list of OrderGoodsBean and reported
        // under 1003, so its results look the same as orderGoodsReq to the view.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.getOrderMeasureShopList(orderId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // Both success and error bodies are read, letting the server's failure
                        // message through.
                        String body = response.isSuccessful() ? response.body().string() : response.errorBody().string();
                        Logger.json(body);
                        CommentBean taskCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<List<OrderGoodsModel.OrderGoodsBean>>>() {
                        }.getType());
                        if (taskCommentBean.isSuccess()) {
                            getMvpView().resultSuccess(taskCommentBean, 1003);
                        } else {
                            getMvpView().resultFailure(taskCommentBean.getMessage(), taskCommentBean.getCode(), 1003);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1003);
                }
            }
        });
    }

    /**
     * 未读评论数量
     */
    public void unreadCommentCount() {
        // Fetches the unread comment count as a CommentBean of String, not a number, and reports
        // under 10032.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.unreadCommentCount(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String body = response.body().string();
                        Logger.json(body);
                        CommentBean taskCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        // The count stays a string inside the bean; turning it into a number is
                        // left to the view.
                        if (taskCommentBean.isSuccess()) {
                            getMvpView().resultSuccess(taskCommentBean, 10032);
                        } else {
                            getMvpView().resultFailure(taskCommentBean.getMessage(), taskCommentBean.getCode(), 10032);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10032);
                }
            }
        });
    }

    /**
     * 抢单数量
     */
    public void vieForOrderCount() {
        // Fetches a count as a CommentBean of String and reports under 10011, the value shared by
        // CODE_TASK_DATE and CODE_WORKER_DETAIL.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.vieForOrderCount(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String body = response.body().string();
                        Logger.json(body);
                        CommentBean taskCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        // isSuccess() decides; the failure branch passes the server's code through
                        // unchanged.
                        if (taskCommentBean.isSuccess()) {
                            getMvpView().resultSuccess(taskCommentBean, 10011);
                        } else {
                            getMvpView().resultFailure(taskCommentBean.getMessage(), taskCommentBean.getCode(), 10011);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10011);
                }
            }
        });
    }

    /**
     * Sends the map and decodes a CommentBean of String, reporting under the
     * apportionProjectWorkerAmount constant (100359) for both outcomes.
     */
    public void apportionProjectWorkerAmount(Map<String, String> map) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.apportionProjectWorkerAmount(map, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // Reads the error body for non-2xx statuses so the server's envelope is
                        // still parsed.
                        String body = response.isSuccessful() ? response.body().string() : response.errorBody().string();
                        Logger.json(body);
                        CommentBean loginCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        // The variable name says login, but it holds this request's result;
                        // success is decided by isSuccess().
                        if (loginCommentBean.isSuccess()) {
                            getMvpView().resultSuccess(loginCommentBean, apportionProjectWorkerAmount);
                        } else {
                            getMvpView().resultFailure(loginCommentBean.getMessage(), loginCommentBean.getCode(), apportionProjectWorkerAmount);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, apportionProjectWorkerAmount);
                }
            }
        });
    }

    /**
     * 工单转移接口添加
     */

    public void workerTransferAdd(Map<String, String> map) {
        // Sends the map to create a transfer and reports a CommentBean of String under 1004, the
        // code ApplyTask also uses.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.workerTransferAdd(map, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // Reads whichever body the status provides before parsing.
                        String body = response.isSuccessful() ? response.body().string() : response.errorBody().string();
                        Logger.json(body);
                        CommentBean loginCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        // isSuccess() decides; the code 1004 is the same for both outcomes.
                        if (loginCommentBean.isSuccess()) {
                            getMvpView().resultSuccess(loginCommentBean, 1004);
                        } else {
                            getMvpView().resultFailure(loginCommentBean.getMessage(), loginCommentBean.getCode(), 1004);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1004);
                }
            }
        });
    }

    /**
     * 工单转移接口编辑
     */

    public void workerTransferUpdate(Map<String, String> map) {
        // Sends the map to edit a transfer and reports under 1006, the code refuseOrder also uses.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.workerTransferUpdate(map, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String body = response.isSuccessful() ? response.body().string() : response.errorBody().string();
                        Logger.json(body);
                        CommentBean loginCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        // Success and failure are told apart only by whether resultSuccess or
                        // resultFailure is called.
                        if (loginCommentBean.isSuccess()) {
                            getMvpView().resultSuccess(loginCommentBean, 1006);
                        } else {
                            getMvpView().resultFailure(loginCommentBean.getMessage(), loginCommentBean.getCode(), 1006);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1006);
                }
            }
        });
    }

    /**
     * 根据城市获取客服列表接口
     */

    public void workerContactByCityList(int cityId) {
        // Loads contacts for cityId as a CommentBean of TaskVO under 1003, the same type and code
        // as workerContactList.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.workerContactByCityList(cityId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // The ternary reads errorBody() on non-2xx replies, unlike
                        // workerContactList which reads both bodies through an if/else with the
                        // same effect.
                        String body = response.isSuccessful() ? response.body().string() : response.errorBody().string();
                        Logger.json(body);
                        CommentBean loginCommentBean = new Gson().fromJson(body, new TypeToken<CommentBean<TaskVO>>() {
                        }.getType());
                        // isSuccess() decides the branch.
                        if (loginCommentBean.isSuccess()) {
                            getMvpView().resultSuccess(loginCommentBean, 1003);
                        } else {
                            getMvpView().resultFailure(loginCommentBean.getMessage(), loginCommentBean.getCode(), 1003);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1003);
                }
            }
        });
    }
   //同意意外险弹出窗口
   public void agreeAccidentInsurance() {
       // Records agreement with the accident insurance prompt; the reply is a CommentBean of
       // String reported under 10033.
       if (getMvpView() != null) {
           getMvpView().requestLoading();
       }
       mRequestMode.agreeAccidentInsurance(new Callback<ResponseBody>() {
           @Override
           public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               if (getMvpView() != null) {
                   Log.d(TAG, response.toString());
                   try {
                       // Only the success body is read; a non-2xx status throws on the null body
                       // and ends in the catch.
                       String picStr = response.body().string();
                       Logger.json(picStr);
                       Gson gson = new Gson();
                       CommentBean<String> result =
                               gson.fromJson(picStr, new TypeToken<CommentBean<String>>() {
                               }.getType());
                       // isSuccess() decides; both outcomes use the literal 10033.
                       if (result.isSuccess()) {

                           getMvpView().resultSuccess(result, 10033);
                       } else {
                           getMvpView().resultFailure(result.getMessage(), result.getCode(), 10033);
                       }
                   } catch (Exception e) {
                       e.printStackTrace();
                       getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                   }
               }
           }

           @Override
           public void onFailure(Call<ResponseBody> call, Throwable t) {
               if (getMvpView() != null) {
                   getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10033);
               }

           }
       });
   }
   //判断意外险是否显示
   public void isShowAccidentInsurancePopup() {
       // Asks whether the accident insurance prompt should appear and decodes a HomeTagBean,
       // reporting under 12411, a code with no constant in this class.
       if (getMvpView() != null) {
           getMvpView().requestLoading();
       }
       mRequestMode.isShowAccidentInsurancePopup(new Callback<ResponseBody>() {
           @Override
           public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               if (getMvpView() != null) {
                   Log.d(TAG, response.toString());
                   try {
                       String picStr = response.body().string();
                       Logger.json(picStr);
                       Gson gson = new Gson();
                       CommentBean<HomeTagBean> result =
                               gson.fromJson(picStr, new TypeToken<CommentBean<HomeTagBean>>() {
                               }.getType());
                       // The HomeTagBean is delivered whole on success; the view reads the flag
                       // from it.
                       if (result.isSuccess()) {

                           getMvpView().resultSuccess(result, 12411);
                       } else {
                           getMvpView().resultFailure(result.getMessage(), result.getCode(), 12411);
                       }
                   } catch (Exception e) {
                       e.printStackTrace();
                       getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                   }
               }
           }

           @Override
           public void onFailure(Call<ResponseBody> call, Throwable t) {
               if (getMvpView() != null) {
                   getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 12411);
               }
           }
       });
   }
   //获取支付宝注册信息
   public void getAlipayRegisterInfo() {
       // Decodes a CommentBean of HomeTagBean under 12411, the same payload type and code as
       // isShowAccidentInsurancePopup, so the view cannot tell the two replies apart by either.
       if (getMvpView() != null) {
           getMvpView().requestLoading();
       }
       mRequestMode.getAlipayRegisterInfo(new Callback<ResponseBody>() {
           @Override
           public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               if (getMvpView() != null) {
                   Log.d(TAG, response.toString());
                   try {
                       String picStr = response.body().string();
                       Logger.json(picStr);
                       Gson gson = new Gson();
                       CommentBean<HomeTagBean> result =
                               gson.fromJson(picStr, new TypeToken<CommentBean<HomeTagBean>>() {
                               }.getType());
                       // isSuccess() decides; the exception path reports the HTTP status under
                       // FailServiceCode.
                       if (result.isSuccess()) {

                           getMvpView().resultSuccess(result, 12411);
                       } else {
                           getMvpView().resultFailure(result.getMessage(), result.getCode(), 12411);
                       }
                   } catch (Exception e) {
                       e.printStackTrace();
                       getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                   }
               }
           }

           @Override
           public void onFailure(Call<ResponseBody> call, Throwable t) {
               if (getMvpView() != null) {
                   getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 12411);
               }

           }
       });
   }
   //检查订单提醒
   public void checkReminder(String orderId) {
       // Checks reminders for orderId and decodes a CommentBean of Boolean, reporting under 1237,
       // the value of CODE_COMPENTASE.
       if (getMvpView() != null) {
           getMvpView().requestLoading();
       }
       mRequestMode.checkReminder(orderId,new Callback<ResponseBody>() {
           @Override
           public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               if (getMvpView() != null) {
                   Log.d(TAG, response.toString());
                   try {
                       String picStr = response.body().string();
                       Logger.json(picStr);
                       Gson gson = new Gson();
                       CommentBean<Boolean> result =
                               gson.fromJson(picStr, new TypeToken<CommentBean<Boolean>>() {
                               }.getType());
                       // A true isSuccess() delivers the bean with its Boolean; the Boolean itself
                       // is not checked here.
                       if (result.isSuccess()) {

                           getMvpView().resultSuccess(result, 1237);
                       } else {
                           getMvpView().resultFailure(result.getMessage(), result.getCode(), 1237);
                       }
                   } catch (Exception e) {
                       e.printStackTrace();
                       getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                   }
               }
           }

           @Override
           public void onFailure(Call<ResponseBody> call, Throwable t) {
               if (getMvpView() != null) {
                   getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1237);
               }

           }
       });
   }
   //获取保证金提示
   public void getDepositTips() {
       // Fetches deposit tips as a CommentBean of String and reports under 1240.
       if (getMvpView() != null) {
           getMvpView().requestLoading();
       }
       mRequestMode.getDepositTips(new Callback<ResponseBody>() {
           @Override
           public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               if (getMvpView() != null) {
                   Log.d(TAG, response.toString());
                   try {
                       String picStr = response.body().string();
                       Logger.json(picStr);
                       Gson gson = new Gson();
                       CommentBean<String> result =
                               gson.fromJson(picStr, new TypeToken<CommentBean<String>>() {
                               }.getType());
                       // Success requires getCode() to equal Config.SuccessCode, not isSuccess().
                       if (result.getCode().equals(Config.SuccessCode)) {

                           getMvpView().resultSuccess(result, 1240);

                       } else {
                           getMvpView().resultFailure(result.getMessage(), result.getCode(), 1240);
                       }
                   } catch (Exception e) {
                       e.printStackTrace();
                       getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                   }
               }
           }

           @Override
           public void onFailure(Call<ResponseBody> call, Throwable t) {
               if (getMvpView() != null) {
                   getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1240);
               }
           }

       });
   }

   /**
    * Loads group details for orderId as a CommentBean of ProductBean and reports under 1002.
    */
   public void workerGroupDetails(String orderId) {
       if (getMvpView() != null) {
           getMvpView().requestLoading();
       }
              mRequestMode.workerGroupDetails(orderId,new Callback<ResponseBody>() {
                  @Override
                  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                      if (getMvpView() != null) {
                          Log.d(TAG, response.toString());
                          try {
                              String picStr = response.body().string();
                              Logger.json(picStr);
                              Gson gson = new Gson();
                              CommentBean<ProductBean> result =
                                      gson.fromJson(picStr, new TypeToken<CommentBean<ProductBean>>() {
                                      }.getType());
                              // A matching code delivers the bean; otherwise the server's message
                              // and code go out with 1002.
                              if (result.getCode().equals(Config.SuccessCode)) {

                                  getMvpView().resultSuccess(result, 1002);

                              } else {
                                  getMvpView().resultFailure(result.getMessage(), result.getCode(), 1002);
                              }
                          } catch (Exception e) {
                              e.printStackTrace();
                              getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                          }
                      }
                  }

                  @Override
                  public void onFailure(Call<ResponseBody> call, Throwable t) {
                      if (getMvpView() != null) {
                          getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1002);
                      }
                  }
              });
   }
   //获取等待预约数量
   public void countWaitReservation() {
       // Counts reservations still waiting and decodes an Integer, reporting under 13214, the
       // value of CODE_NUM.
       if (getMvpView() != null) {
           getMvpView().requestLoading();
       }
       mRequestMode.countWaitReservation(new Callback<ResponseBody>() {
           @Override
           public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               if (getMvpView() != null) {
                   Log.d(TAG, response.toString());
                   try {
                       String picStr = response.body().string();
                       Logger.json(picStr);
                       Gson gson = new Gson();
                       CommentBean<Integer> result =
                               gson.fromJson(picStr, new TypeToken<CommentBean<Integer>>() {
                               }.getType());
                       // Code comparison decides; the Integer may be null if the server leaves
                       // data out, and it is passed on without a check.
                       if (result.getCode().equals(Config.SuccessCode)) {

                           getMvpView().resultSuccess(result, 13214);

                       } else {
                           getMvpView().resultFailure(result.getMessage(), result.getCode(), 13214);
                       }
                   } catch (Exception e) {
                       e.printStackTrace();
                       getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                   }
               }
           }

           @Override
           public void onFailure(Call<ResponseBody> call, Throwable t) {
               if (getMvpView() != null) {
                   getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 13214);
               }

           }
       });
   }
   //提交工单服务确认
   public void submitConfirmServiceOrder(String groupId, String remark) {
          // Submits a service confirmation for groupId with a remark and reports a CommentBean of
          // String under 1002.
          if (getMvpView() != null) {
              getMvpView().requestLoading();
          }
          mRequestMode.submitConfirmServiceOrder(groupId,remark,new Callback<ResponseBody>() {
              @Override
              public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                  if (getMvpView() != null) {
                      Log.d(TAG, response.toString());
                      try {
                          String picStr = response.body().string();
                          Logger.json(picStr);
                          Gson gson = new Gson();
                          CommentBean<String> result =
                                  gson.fromJson(picStr, new TypeToken<CommentBean<String>>() {
                                  }.getType());
                          // Success needs the code to equal Config.SuccessCode; the remark is sent
                          // unchanged and not checked here.
                          if (result.getCode().equals(Config.SuccessCode)) {

                              getMvpView().resultSuccess(result, 1002);

                          } else {
                              getMvpView().resultFailure(result.getMessage(), result.getCode(), 1002);
                          }
                      } catch (Exception e) {
                          e.printStackTrace();
                          getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                      }
                  }
              }

              @Override
              public void onFailure(Call<ResponseBody> call, Throwable t) {
                  if (getMvpView() != null) {
                      getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1002);
                  }
              }
          });
      }
   //查询待转寄的快递订单
   public  void listDispatchExpressOrder() {
       // Lists express orders waiting to be forwarded, decoded as a CommentBean of
       // OrderExpressBean under 1002.
       if (getMvpView() != null) {
           getMvpView().requestLoading();
       }
       mRequestMode.listDispatchExpressOrder(new Callback<ResponseBody>() {
           @Override
           public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               if (getMvpView() != null) {
                   Log.d(TAG, response.toString());
                   try {
                       String picStr = response.body().string();
                       Logger.json(picStr);
                       Gson gson = new Gson();
                       CommentBean<OrderExpressBean> result =
                               gson.fromJson(picStr, new TypeToken<CommentBean<OrderExpressBean>>() {
                               }.getType());
                       // A matching code delivers the bean; a mismatch forwards the server's
                       // message and code.
                       if (result.getCode().equals(Config.SuccessCode)) {

                           getMvpView().resultSuccess(result, 1002);

                       } else {
                           getMvpView().resultFailure(result.getMessage(), result.getCode(), 1002);
                       }
                   } catch (Exception e) {
                       e.printStackTrace();
                       getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                   }
               }
           }

           @Override
           public void onFailure(Call<ResponseBody> call, Throwable t) {
               if (getMvpView() != null) {
                   getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1002);
               }
           }
       });
   }
  //创建智护星账户
    public void createZhiHuXingAccount() {
        // Creates an account through OrderMode.createZhiHuXingAccount and reports a CommentBean of
        // String under 1235.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.createZhiHuXingAccount(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String picStr = response.body().string();
                        Logger.json(picStr);
                        Gson gson = new Gson();
                        CommentBean<String> result =
                                gson.fromJson(picStr, new TypeToken<CommentBean<String>>() {
                                }.getType());
                        // Code comparison against Config.SuccessCode decides the branch.
                        if (result.getCode().equals(Config.SuccessCode)) {

                            getMvpView().resultSuccess(result, 1235);

                        } else {
                            getMvpView().resultFailure(result.getMessage(), result.getCode(), 1235);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1235);
                }
            }
        });
    }
    //是否申请过免费拉人
    public void checkWorkerApplyFreeHelp() {
        // Decodes a CommentBean of OrderMemoBean and reports under the checkWorkerApplyFreeHelp
        // constant (100355).
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.checkWorkerApplyFreeHelp(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String picStr = response.body().string();
                        Logger.json(picStr);
                        Gson gson = new Gson();
                        CommentBean<OrderMemoBean> result =
                                gson.fromJson(picStr, new TypeToken<CommentBean<OrderMemoBean>>() {
                                }.getType());
                        // isSuccess() decides; the request code is the same for success, business
                        // failure and transport failure.
                        if (result.isSuccess()) {

                            getMvpView().resultSuccess(result, checkWorkerApplyFreeHelp);
                        } else {
                            getMvpView().resultFailure(result.getMessage(), result.getCode(), checkWorkerApplyFreeHelp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, checkWorkerApplyFreeHelp);
                }
            }
        });
    }
    //获取拉人的进度条
    public void showGroupTimeLine(String orderId) {
        // Loads the progress timeline for orderId as a list of TaskVO and reports under 1242.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.showGroupTimeLine(orderId,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String picStr = response.body().string();
                        Logger.json(picStr);
                        Gson gson = new Gson();
                        CommentBean<List<TaskVO>> result =
                                gson.fromJson(picStr, new TypeToken<CommentBean<List<TaskVO>>>() {
                                }.getType());
                        // Success needs the code to match; an empty timeline list is still a
                        // success.
                        if (result.getCode().equals(Config.SuccessCode)) {

                            getMvpView().resultSuccess(result, 1242);

                        } else {
                            getMvpView().resultFailure(result.getMessage(), result.getCode(), 1242);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1242);
                }

            }
        });
    }
    //查询同一业主的订单
    public void findSameOwnerOrders(String groupId) {
        // Looks up orders for the same owner by groupId, decoded as a CommentBean of Boolean, and
        // reports under 1242.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.findSameOwnerOrders(groupId,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String picStr = response.body().string();
                        Logger.json(picStr);
                        Gson gson = new Gson();
                        CommentBean<Boolean> result =
                                gson.fromJson(picStr, new TypeToken<CommentBean<Boolean>>() {
                                }.getType());
                        // The Boolean is passed on inside the bean; only the envelope code is
                        // checked here.
                        if (result.getCode().equals(Config.SuccessCode)) {

                            getMvpView().resultSuccess(result, 1242);

                        } else {
                            getMvpView().resultFailure(result.getMessage(), result.getCode(), 1242);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1242);
                }

            }
        });
    }

    /**
     * 获取商家验收图片
     */
    public void getMerchantAcceptancePictureById(String orderId) {
        // Decodes a CommentBean of Boolean for orderId and reports under 1242, the same code as
        // findSameOwnerOrders and showGroupTimeLine.
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.getMerchantAcceptancePictureById(orderId, new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        CommentBean<Boolean> bean = new Gson().fromJson(result, new TypeToken<CommentBean<Boolean>>() {
                        }.getType());
                        // Code comparison decides; the view receives the bean and reads the
                        // Boolean from it.
                        if(bean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(bean,1242);
                        }else{
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 1242);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1242);
                }
            }
        });
    }

    /**
     * worker - 工长商家分配工资
     */
    public void workerAllocateSalary(Map<String, String> paramsMap) {
        // Sends the salary map and reports a CommentBean of String under 1002.
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.workerAllocateSalary(paramsMap, new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        CommentBean<String> bean = new Gson().fromJson(result, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        // Success requires the code to equal Config.SuccessCode; the map is passed
                        // through without checks.
                        if(bean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(bean,1002);
                        }else{
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 1002);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1002);
                }
            }
        });
    }

    /**
     * worker - 工长删除任务
     */
    public void workerDeleteTaskById(Map<String, String> paramsMap) {
        // Sends the map to delete a task and reports under 10011, the value shared by
        // CODE_TASK_DATE and CODE_WORKER_DETAIL.
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.workerDeleteTaskById(paramsMap, new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        CommentBean<String> bean = new Gson().fromJson(result, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        // A matching code reports success with 10011; otherwise the server's
                        // message and code.
                        if(bean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(bean,10011);
                        }else{
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 10011);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10011);
                }
            }
        });
    }

    /**
     * worker - 项目群申请
     */
    public void workerProjectGroupApply(Map<String, String> paramsMap) {
        // Sends a group application and reports a CommentBean of String under 1012, the value of
        // CODE_ORDER_APPLY.
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.workerProjectGroupApply(paramsMap, new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        CommentBean<String> bean = new Gson().fromJson(result, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        // Code comparison decides; a non-2xx status reaches the catch through the
                        // null body.
                        if(bean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(bean,1012);
                        }else{
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 1012);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1012);
                }
            }
        });
    }

    /**
     * worker - 完成任务
     */
    public void taskFinish(Map<String, String> paramsMap) {
        // Sends the map to finish a task and reports under 1012 as well.
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.taskFinish(paramsMap, new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        CommentBean<String> bean = new Gson().fromJson(result, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        // Success requires a code equal to Config.SuccessCode.
                        if(bean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(bean,1012);
                        }else{
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 1012);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1012);
                }
            }
        });
    }

    /**
     * worker - 更新修改群名称
     */
    public void editProjectGroupName(Map<String, String> paramsMap) {
        // Renames a project group with the map and reports a CommentBean of String under 12412,
        // the code getExpressList also uses.
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.editProjectGroupName(paramsMap, new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        CommentBean<String> bean = new Gson().fromJson(result, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        // Code comparison decides; the new name is sent unchanged.
                        if(bean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(bean,12412);
                        }else{
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 12412);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 12412);
                }
            }
        });
    }

    /**
     * 后台首页静态资源信息
     */
    public void allHomeMessage() {
        // Loads static home content as a list of HomeWelcomeBean and reports under 1002.
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.allHomeMessage(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        CommentBean<List<HomeWelcomeBean>> bean = new Gson().fromJson(result, new TypeToken<CommentBean<List<HomeWelcomeBean>>>() {
                        }.getType());
                        // A matching code delivers the list, even if it is empty.
                        if(bean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(bean,1002);
                        }else{
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 1002);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1002);
                }
            }
        });
    }

    /**
     * 获取该订单是否点击到场
     */
    public void getHasArrived(String orderId) {
        // Asks whether the worker has marked arrival for orderId; the reply is decoded as a full
        // OrderModel.OrderBean and reported under 10021, the value of CODE_GET_TASK_HASARRIVED.
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.getHasArrived(orderId, new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        CommentBean<OrderModel.OrderBean> bean = new Gson().fromJson(result, new TypeToken<CommentBean<OrderModel.OrderBean>>() {
                        }.getType());
                        // Code comparison decides; the arrival state is read by the view from the
                        // OrderBean.
                        if(bean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(bean,10021);
                        }else{
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 10021);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10021);
                }
            }
        });
    }

    /** 获取轮播图列表 */
    public void queryBannerList() {
        // Loads the banner list as a list of AdviceModel.AdviceBean and reports under 10034, the
        // value of CODE_GET_BANNER.
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.queryBannerList(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        CommentBean<List<AdviceModel.AdviceBean>> bean = new Gson().fromJson(result, new TypeToken<CommentBean<List<AdviceModel.AdviceBean>>>() {
                        }.getType());
                        // Success needs the code to match; the list is passed on unchanged.
                        if(bean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(bean,10034);
                        }else{
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 10034);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10034);
                }
            }
        });
    }

    /**
     * 根据传的参数，获取订单数据
     */
    public void getDayOrder(int type) {
        // Fetches orders of the given type as a typed OrderModel and reports under 1002, not 1001,
        // so its pages are kept apart from the list requests.
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.getDayOrder(type, new Callback<OrderModel>() {

            @Override
            public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    // Only status 200 proceeds to the body.
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    // A matching code delivers the OrderModel; otherwise its message and code go
                    // out with 1002.
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        getMvpView().resultSuccess(response.body(),1002);
                    }else{
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1002);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderModel> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1002);
                }
            }
        });
    }

    /**
     * 申请订单
     */
    public void ApplyTask(String orderId) {
        // Applies for orderId with a typed CodeMsgModel reply, reported under 1004, the value of
        // CODE_APPLY_TASK.
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.applyOrderRequest(orderId, new Callback<CodeMsgModel>() {

            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    // A status other than 200 is reported with FailServiceCode, so the view does
                    // not receive 1004 in that case.
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG,response.body().toString());
                    // A matching code is success.
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        getMvpView().resultSuccess(response.body(),1004);
                    }else{
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1004);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1004);
                }
            }
        });
    }

    /**
     * 查询关联的测量单
     */
    public void queryNexusMeasureOrder(String orderId) {
        // Fetches the linked measure order as a typed WorkerModel and reports under 1246, the
        // value of CODE_MEASURE_ORDER.
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.queryNexusMeasureOrder(orderId, new Callback<WorkerModel>() {

            @Override
            public void onResponse(Call<WorkerModel> call, Response<WorkerModel> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG,response.body().toString());
                    // Code comparison decides the branch.
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        getMvpView().resultSuccess(response.body(),1246);
                    }else{
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1246);
                    }
                }
            }

            @Override
            public void onFailure(Call<WorkerModel> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1246);
                }
            }
        });
    }

    /**
     * Sends cardNumber through OrderMode.createCardToken and reports the CodeMsgModel under 1243,
     * the value of CODE_UDESK_TOKEN; the number itself is not logged here.
     */
    public void createCardToken(String cardNumber) {
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.createCardToken(cardNumber, new Callback<CodeMsgModel>() {

            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG,response.body().toString());
                    // Success needs a code equal to Config.SuccessCode.
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        getMvpView().resultSuccess(response.body(),1243);
                    }else{
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1243);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1243);
                }
            }
        });
    }

    /**
     * 获取聊天账号
     */
    public void getUdeskImGroup(){
        // Fetches a typed UdeskImModel and reports it under 1244, the value of CODE_UDESK_GROUP.
        if (null != getMvpView()) {
            getMvpView().requestLoading();
        }
        mRequestMode.getUdeskImGroup(new Callback<UdeskImModel>() {

            @Override
            public void onResponse(Call<UdeskImModel> call, Response<UdeskImModel> response) {
                if (null != getMvpView()) {
                    Log.d(TAG,response.toString());
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    // Code comparison decides; the whole model is delivered on success.
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        getMvpView().resultSuccess(response.body(),1244);
                    }else{
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1244);
                    }
                }
            }

            @Override
            public void onFailure(Call<UdeskImModel> call, Throwable t) {
                if (null != getMvpView()) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1244);
                }
            }
        });
    }

    /**
     * 抢单
     */
    public void catchOrder(String orderId) {
        // The unbraced if guards only requestLoading(); the request on the next statement is sent
        // whether or not a view is attached.
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.catchOrder(orderId, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    // Status 200 is required; other statuses report FailMessage2 plus the status
                    // with FailServiceCode.
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),
                                Config.FailCode,
                                Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    // A matching code reports under 10042, the value of CODE_APPLY_TASK_CATCH.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 10042);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(),
                                response.body().getCode(),
                                10042);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10042);
            }
        });
    }

    /**
     * 检测接单资格
     */
    public void checkApplyTask(String orderId) {
        // Checks whether orderId may be taken and reports the CodeMsgModel under 10041, the value
        // of CODE_APPLY_TASK_CHECK, which hasImpactOnRemark also uses.
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.checkApplyOrder(orderId, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    // Code comparison decides; a refusal arrives as resultFailure with the
                    // server's message.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 10041);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10041);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10041);
            }
        });
    }

    /**
     * 取消申请任务请求
     */
    public void ApplyTaskCancel(String orderId) {
        // Withdraws the application for orderId; the reply is a typed CodeMsgModel reported under
        // 1005.
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.applyOrderCancelRequest(orderId, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    // A matching code is success; otherwise the server's message and code go out
                    // with 1005.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1005);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1005);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1005);
            }
        });
    }

    /**
     * 查询客户信息
     */
    public void customerInfo(String orderId) {
        // Loads customer data for orderId as a typed OrderCustomerModel and reports under 1239,
        // the value of CODE_CUSTOMER.
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.customerInfo(orderId, new Callback<OrderCustomerModel>() {
            @Override
            public void onResponse(Call<OrderCustomerModel> call, Response<OrderCustomerModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    // Success requires the code to match Config.SuccessCode.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1239);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1239);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderCustomerModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1239);
            }
        });
    }

    /**
     * 拒绝订单
     */
    public void refuseOrder(String orderId, String reason) {
        // Refuses orderId with a reason; the reason is passed unchanged, and the reply is reported
        // under 1006.
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.refuseOrderRequest(orderId, reason, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    // A matching code is success with 1006.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1006);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1006);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1006);
            }
        });
    }

    /**
     * 提交取消指派
     */
    public void cancelPending(String taskId, String reason) {
        // Cancels a pending assignment for taskId with a reason and reports under 1248.
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.cancelPending(taskId, reason, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    // Tests for a missing body instead of status 200, so any 2xx with a body goes
                    // on and non-2xx replies are reported as FailMessage2 plus the status.
                    if (response.body() == null) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    // isSuccess() decides, not a direct code comparison.
                    if (response.body().isSuccess()) {
                        getMvpView().resultSuccess(response.body(), 1248);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1248);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1248);
            }
        });
    }

    /**
     * 接单请求
     */
    public void acceptOrder(String orderId) {
        // Accepts orderId and reports the CodeMsgModel under 1007, the value of CODE_ACCEPT_ORDER.
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.acceptOrderRequest(orderId, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    // A matching code is success; the server's message and code are passed through
                    // otherwise.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1007);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1007);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1007);
            }
        });
    }

    /**
     * 设置预约时间
     */
    public void reservationTime(Map<String, String> params) {
        // Sends the params map through OrderMode.reservationSuccess and reports under 1009, the
        // value of CODE_ORDER_TIME.
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.reservationSuccess(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    // Code comparison decides the branch.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1009);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1009);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1009);
            }
        });
    }

    /**
     * 发送预约时间验证码
     */
    public void sendMiLockAppointTimeAuthCode(Map<String, String> params) {
        // Requests a verification code for an appointment time with the params and reports under
        // 1248.
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.sendMiLockAppointTimeAuthCode(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    // A matching code is success; the code value 1248 is shared with many memo
                    // requests.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1248);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1248);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1248);
            }
        });
    }

    /**
     * 查询可服务日期
     */
    public void checkServiceDate(long orderId) {
        // Checks serviceable dates for a numeric orderId, taken as a long unlike the String ids
        // elsewhere, and reports the OrderReservationModel under 10092.
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.checkServiceDate(orderId, new Callback<OrderReservationModel>() {
            @Override
            public void onResponse(Call<OrderReservationModel> call, Response<OrderReservationModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    // Success requires the code to equal Config.SuccessCode.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 10092);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10092);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderReservationModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10092);
            }
        });
    }

    /**
     * 查询最小的预约时间
     */
    public void checkMinReservationDate(String orderId, long targetDate, String serviceItemId) {
        // Asks for the earliest reservation date given orderId, a targetDate as a long and
        // serviceItemId, and decodes an AppointmentStateBean, reported under 10093.
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.checkMinReservationDate(orderId, targetDate, serviceItemId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        // The raw CommentBean drops the AppointmentStateBean type at compile time,
                        // so the view must cast the data.
                        CommentBean data = new Gson().fromJson(result, new TypeToken<CommentBean<AppointmentStateBean>>() {
                        }.getType());
                        // Code comparison decides; 10093 is the same value queryIndex2 reports.
                        if (data.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(data, 10093);
                        } else {
                            getMvpView().resultFailure(data.getMessage(), data.getCode(), 10093);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10093);
            }
        });
    }

    /**
     * 查询任务拨打情况
     */
    public void contactAndIndustryIsComment(Map<String, String> params) {
        // Sends the params and decodes a CommentBean of String under 10033.
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.contactAndIndustryIsComment(params, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        CommentBean data = new Gson().fromJson(result, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        // A matching code is success; the String data is passed on unread.
                        if (data.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(data, 10033);
                        } else {
                            getMvpView().resultFailure(data.getMessage(), data.getCode(), 10033);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10033);
            }
        });
    }

    /**
     * 查询师傅预约行程
     */
    public void workerAppointmentItinerary(Map<String, String> params) {
        // Loads a worker's appointment itinerary as a list of DriverTimeBean and reports under
        // 10033.
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.workerAppointmentItinerary(params, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        CommentBean data = new Gson().fromJson(result, new TypeToken<CommentBean<List<DriverTimeBean>>>() {
                        }.getType());
                        // Code comparison decides; an empty itinerary is still a success.
                        if (data.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(data, 10033);
                        } else {
                            getMvpView().resultFailure(data.getMessage(), data.getCode(), 10033);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10033);
            }
        });
    }

    /**
     * 查询测量订单列表
     */
    public void queryNexusMeasureOrderList(String orderId) {
        // Loads linked measure orders as a list of OrderMeasureListBean and reports under 10033,
        // unlike queryNexusMeasureOrder, which returns a WorkerModel under 1246.
        if (getMvpView() != null)
            getMvpView().requestLoading();

        mRequestMode.queryNexusMeasureOrderList(orderId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        CommentBean<List<OrderMeasureListBean>> data = new Gson().fromJson(result, new TypeToken<CommentBean<List<OrderMeasureListBean>>>() {
                        }.getType());
                        // isSuccess() decides the branch.
                        if (data.isSuccess()) {
                            getMvpView().resultSuccess(data, 10033);
                        } else {
                            getMvpView().resultFailure(data.getMessage(), data.getCode(), 10033);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10033);
            }
        });
    }

    /**
     * 预约失败
     *
     * @param params 参数
     */
    public void reservationTimeFail(Map<String, String> params) {
        // Sends the params through OrderMode.reservationFail and reports under 10091, the value of
        // CODE_ORDER_TIME_FAIL.
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.reservationFail(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    // The code is held in a local; a null code would throw at equals, and the
                    // typed callback has no catch around it.
                    String errorCode = response.body().getCode();
                    if (errorCode.equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 10091);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10091);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10091);
                }
            }
        });
    }

    /**
     * 预约时间查询
     *
     * @param orderNo 订单编号
     */
    public void reservationTimeList(String orderNo) {
        // Lists reservation times for orderNo as an OrderReservationModel, reported under 1010.
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.reservationList(orderNo, new Callback<OrderReservationModel>() {
            @Override
            public void onResponse(Call<OrderReservationModel> call, Response<OrderReservationModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    // Success requires the held code to equal Config.SuccessCode.
                    if (errorCode.equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1010);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1010);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderReservationModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1010);
                }
            }
        });
    }

    /**
     * 查询订单费用
     *
     * @param orderNo 订单编号
     */
    public void getOrderCosts(String orderNo) {
        // Fetches order costs for orderNo through getCostRequest as an OrderServiceCostModel and
        // reports under 1008.
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.getCostRequest(orderNo, new Callback<OrderServiceCostModel>() {
            @Override
            public void onResponse(Call<OrderServiceCostModel> call, Response<OrderServiceCostModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    // A matching code delivers the cost model.
                    if (errorCode.equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1008);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1008);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderServiceCostModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1008);
                }
            }
        });
    }

    /**
     * 查询标签字典
     *
     * @param code 编号
     */
    public void getOrderTags(String code) {
        // Looks up tags by code through findByCode and reports the TagsModel under 1011.
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.findByCode(code, new Callback<TagsModel>() {
            @Override
            public void onResponse(Call<TagsModel> call, Response<TagsModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    // Code comparison decides; listDefRsvReason reports the same type under the
                    // same code.
                    if (errorCode.equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1011);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1011);
                    }
                }
            }

            @Override
            public void onFailure(Call<TagsModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1011);
                }
            }
        });
    }

    /**
     * 查询默认预约原因
     */
    public void listDefRsvReason() {
        // Loads default reservation reasons as a TagsModel under 1011, the same as getOrderTags.
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.listDefRsvReason(new Callback<TagsModel>() {
            @Override
            public void onResponse(Call<TagsModel> call, Response<TagsModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    // A matching code is success.
                    if (errorCode.equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1011);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1011);
                    }
                }
            }

            @Override
            public void onFailure(Call<TagsModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1011);
                }
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param phone 手机号
     * @param type  类型
     */
    public void sendCode(String phone, int type) {
        // Requests a verification code for phone with the given type and reports under 1013; the
        // phone and type are passed unchanged.
        if (getMvpView() != null) getMvpView().requestLoading();

        mRequestMode.sendCode(phone, type, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    // Success needs the code to equal Config.SuccessCode.
                    if (errorCode.equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1013);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1013);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1013);
                }
            }
        });
    }

    /**
     * 淘宝:获取验证码
     *
     * @param phone 手机号
     */
    public void sendTaobaoCode(String phone) {
        // Sends a verification code request for phone and reports under 1013.
        if (getMvpView() != null) getMvpView().requestLoading();

        mRequestMode.sendTaobaoCode(phone, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    // Tests for a missing body rather than status 200, so non-2xx replies are
                    // reported with their status.
                    if (response.body() == null) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().isSuccess()) {   //  成功
                        getMvpView().resultSuccess(response.body(), 1013);
                    } else {    //  失败
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1013);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1013);
                }
            }
        });
    }

    /**
     * 校验验证码
     *
     * @param phone 手机号
     * @param code  验证码
     */
    public void verifyIdentifyCode(String phone, String code) {
        // Checks code against phone and reports under 1240, not the 1013 used by the code senders.
        if (getMvpView() != null) getMvpView().requestLoading();

        mRequestMode.verifyIdentifyCode(phone, code, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    // A missing body, from a non-2xx status or an empty reply, is reported as
                    // FailMessage2 plus the status.
                    if (response.body() == null) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().isSuccess()) {   //  成功
                        getMvpView().resultSuccess(response.body(), 1240);
                    } else {    //  失败
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1240);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1240);
                }
            }
        });
    }

    /**
     * (绿米)获取验证码
     *
     * @param phone 手机号
     */
    public void sendLvMiCode(String phone) {
        // Requests a code for phone through sendLvMiCode and reports under 1013.
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.sendLvMiCode(phone, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    // A matching code is success.
                    if (errorCode.equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1013);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1013);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1013);
                }
            }
        });
    }

    /**
     * (云麦)获取验证码
     *
     * @param phone 手机号
     */
    public void applyForYunMiCode(String phone) {
        // Requests a code for phone through applyForYunMiCode and reports under 1013.
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.applyForYunMiCode(phone, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    // Code comparison decides.
                    if (errorCode.equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1013);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1013);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1013);
                }
            }
        });
    }

    /**
     * (云麦)获取验证码
     *
     * @param phone 手机号
     */
    public void sendYunMiCode(String phone) {
        // Requests a code through sendYunMiCode; it reports under the same 1013 as
        // applyForYunMiCode, so the view cannot tell the two apart by code.
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.sendYunMiCode(phone, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    // A matching code is success.
                    if (errorCode.equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1013);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1013);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1013);
                }
            }
        });
    }

    /**
     * (云麦)验证码登录
     *
     * @param phone    手机号
     * @param password 验证码
     */
    public void applyForYunMiPass(String phone, String password) {
        // Sends phone and password to applyForYunMiPass and reports under 1012.
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.applyForYunMiPass(phone, password, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    // Success requires a code equal to Config.SuccessCode.
                    if (errorCode.equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1012);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1012);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1012);
                }
            }
        });
    }

    /**
     * (云麦)短信登录接口
     *
     * @param parmas      参数 All
     */
    public void applyForYunMiNormal(Map<String, String> parmas) {
        // Sends the parmas map to applyForYunMiNormal and reports under 1012.
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.applyForYunMiNormal(parmas, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    // Code comparison decides.
                    if (errorCode.equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1012);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1012);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1012);
                }
            }
        });
    }

    /**
     * (普通)短信登录接口
     *
     * @param parmas      参数 All
     */
    public void applyForNormal(Map<String, String> parmas) {
        // Map overload of applyForNormal; the six-argument overload below calls a different
        // OrderMode method, and both report under 1012.
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.applyForNormal(parmas, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    // A matching code is success.
                    if (errorCode.equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1012);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1012);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1012);
                }
            }
        });
    }



    /**
     * (云麦)量房获取验证码
     *
     * @param parmas 参数
     */
    public void yunMiCodeForMeasure(Map<String, String> parmas) {
        // Requests a code with the parmas map and reports under 1013.
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.yunMiCodeForMeasure(parmas, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    String errorCode = response.body().getCode();
                    // Code comparison decides.
                    if (errorCode.equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1013);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1013);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1013);
                }
            }
        });
    }


    /**
     * 申请爆品派单
     *
     * @param orderNo   派单编号
     * @param shopId    安装点编号
     * @param fitterId  安装定编号
     * @param explain   解释说明
     * @param flag      是否优质 0，1
     * @param workerFee 工人费用
     */
    public void applyForCode(String orderNo, String shopId, String fitterId, String explain, int flag, String workerFee) {
        // The int flag is passed on unchanged, with no check for the 0 or 1 the javadoc names, and
        // the result is reported under 1012.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // the model takes explain before fitterId
        mRequestMode.applyForCode(orderNo, shopId, explain, fitterId, flag, workerFee,
                new Callback<CodeMsgModel>() {
                    @Override
                    public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                        if (getMvpView() != null) {
                            Log.d(TAG, response.toString());
                            // Uses if/else instead of an early return; a status other than 200
                            // still ends in a single FailMessage2 report.
                            if (response.code() != 200) {
                                getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                            } else {
                                Log.d(TAG, response.body().toString());
                                // A matching code is success.
                                if (response.body().getCode().equals(Config.SuccessCode)) {
                                    getMvpView().resultSuccess(response.body(), 1012);
                                } else {
                                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1012);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                        if (getMvpView() != null) {
                            getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1012);
                        }
                    }
                });
    }

    /**
     * 申请淘宝普通派单
     *
     * @param orderNo   派单编号
     * @param shopId    安装点编号
     * @param fitterId  安装定编号
     * @param explain   解释说明
     * @param flag      是否优质 0，1
     * @param workerFee 工人费用
     */
    public void applyTaobaoForNormal(String orderNo, String shopId, String fitterId, String explain, int flag, String workerFee) {
        // Passes explain before fitterId to OrderMode, the same order as applyForCode, and reports
        // under 1012.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.applyTaobaoForNormal(orderNo, shopId, explain, fitterId, flag, workerFee,
                new Callback<CodeMsgModel>() {
                    @Override
                    public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                        if (getMvpView() != null) {
                            Log.d(TAG, response.toString());
                            // Only status 200 reaches the body.
                            if (response.code() != 200) {
                                getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                            } else {
                                Log.d(TAG, response.body().toString());
                                // Code comparison decides.
                                if (response.body().getCode().equals(Config.SuccessCode)) {
                                    getMvpView().resultSuccess(response.body(), 1012);
                                } else {
                                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1012);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                        if (getMvpView() != null) {
                            getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1012);
                        }
                    }
                });
    }

    /**
     * 抢单
     *
     * @param orderNo   派单编号
     * @param shopId    安装点编号
     * @param fitterId  安装定编号
     * @param explain   解释说明
     * @param flag      是否优质 0，1
     * @param workerFee 工人费用
     */
    public void applyForNormal(String orderNo, String shopId, String fitterId, String explain, int flag, String workerFee) {
        // Six-argument overload of applyForNormal; it also passes explain before fitterId and
        // reports under 1012.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.applyForNormal(orderNo, shopId, explain, fitterId, flag, workerFee,
                new Callback<CodeMsgModel>() {
                    @Override
                    public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                        if (getMvpView() != null) {
                            Log.d(TAG, response.toString());
                            // Status 200 is required.
                            if (response.code() != 200) {
                                getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                            } else {
                                Log.d(TAG, response.body().toString());
                                // A matching code is success.
                                if (response.body().getCode().equals(Config.SuccessCode)) {
                                    getMvpView().resultSuccess(response.body(), 1012);
                                } else {
                                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1012);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                        if (getMvpView() != null) {
                            getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1012);
                        }
                    }
                });
    }

    /**
     * 预约单标记
     *
     * @param reservationNumber 预约单号
     */
    public void callReservationNumberMarkOrder(String reservationNumber) {
        // Marks a reservation number and reports under 10122, the value of CODE_ORDER_CALl.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.callReservationNumberMarkOrder(reservationNumber, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    } else {
                        Log.d(TAG, response.body().toString());
                        // Code comparison decides.
                        if (response.body().getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(response.body(), 10122);
                        } else {
                            getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10122);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10122);
                }
            }
        });
    }


    /****
     * 订单完工
     */
    public void signSuccess(Map<String, String> params) {
        // Sends completion params and reports under 10033.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.signSuccess(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    } else {
                        Log.d(TAG, response.body().toString());
                        // A matching code is success.
                        if (response.body().getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(response.body(), 10033);
                        } else {
                            getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10033);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10033);
                }
            }
        });
    }

    /****
     * 绿米订单完工
     */
    public void signSuccessLvmi(Map<String, String> params) {
        // Sends completion params through signSuccessLvmi and reports under the same 10033 as
        // signSuccess.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.signSuccessLvmi(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    } else {
                        Log.d(TAG, response.body().toString());
                        // Code comparison decides.
                        if (response.body().getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(response.body(), 10033);
                        } else {
                            getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10033);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10033);
                }
            }
        });
    }


    /***
     * 检查订单是否完工
     */
    public void checkOrderSignStatus(Map<String, String> params) {
        // Checks completion status with the params and decodes an OrderMemoBean, reported under
        // 1248.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.checkOrderSignStatus(params, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String json = response.body().string();
                        Logger.json(json);
                        CommentBean<OrderMemoBean> bean = new Gson().fromJson(json, new TypeToken<CommentBean<OrderMemoBean>>() {
                        }.getType());
                        // A matching code is success; the OrderMemoBean is handed on unread.
                        if (bean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(bean, 1248);
                        } else {
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 1248);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1248);
                }
            }
        });
    }

    /***
     * 上报安装地址
     */
    public void updateOrderSignAddress(Map<String, String> params) {
        // Sends the install address params and decodes an OrderMemoBean under 1248.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.updateOrderSignAddress(params, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String json = response.body().string();
                        Logger.json(json);
                        CommentBean<OrderMemoBean> bean = new Gson().fromJson(json, new TypeToken<CommentBean<OrderMemoBean>>() {
                        }.getType());
                        // Code comparison decides.
                        if (bean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(bean, 1248);
                        } else {
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 1248);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1248);
                }
            }
        });
    }

    /***
     * 检查工人申请状态
     */
    public void checkUserWorkerApply(String fitterNo) {
        // Checks the application state for fitterNo and decodes an OrderMemoBean under 1248.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.checkUserWorkerApply(fitterNo, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String json = response.body().string();
                        Logger.json(json);
                        CommentBean<OrderMemoBean> bean = new Gson().fromJson(json, new TypeToken<CommentBean<OrderMemoBean>>() {
                        }.getType());
                        // A matching code is success.
                        if (bean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(bean, 1248);
                        } else {
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 1248);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1248);
                }
            }
        });
    }

    /***
     * 查询备注是否有影响
     */
    public void hasImpactOnRemark(String deliveryNo) {
        // Asks whether the remark matters for deliveryNo, decoded as a CommentBean of Boolean and
        // reported under 10041.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.hasImpactOnRemark(deliveryNo, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String json = response.body().string();
                        Logger.json(json);
                        CommentBean<Boolean> bean = new Gson().fromJson(json, new TypeToken<CommentBean<Boolean>>() {
                        }.getType());
                        // Code comparison decides; the Boolean itself is read by the view.
                        if (bean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(bean, 10041);
                        } else {
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), 10041);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10041);
                }
            }
        });
    }


    /****
     * 二次安装推送
     */
    public void signSuccessSame(Map<String, String> params) {
        // Sends the params through signSuccessSame and reports under 1002.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.signSuccessSame(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    } else {
                        Log.d(TAG, response.body().toString());
                        // A matching code is success.
                        if (response.body().getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(response.body(), 1002);
                        } else {
                            getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1002);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1002);
                }
            }
        });
    }

    /****
     * 绿米二次安装推送
     */
    public void signSuccessSameLvmi(Map<String, String> params) {
        // Sends the params through signSuccessSameLvmi and reports under 1002 like
        // signSuccessSame.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.signSuccessSameLvmi(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    } else {
                        Log.d(TAG, response.body().toString());
                        // Code comparison decides.
                        if (response.body().getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(response.body(), 1002);
                        } else {
                            getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1002);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1002);
                }
            }
        });
    }

    /****
     * 绿米申请
     */
    public void applyForLvmi(Map<String, String> params) {
        // Sends the params through applyForLvmi and reports under 10033.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.applyForLvmi(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    } else {
                        Log.d(TAG, response.body().toString());
                        // A matching code is success.
                        if (response.body().getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(response.body(), 10033);
                        } else {
                            getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10033);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10033);
                }
            }
        });
    }

    /***
     * 上传挂单信息
     */
    public void signFail(Map<String, String> params) {
        // Uploads the suspension params through signFail and reports under 10033.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.signFail(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    } else {
                        Log.d(TAG, response.body().toString());
                        // Code comparison decides.
                        if (response.body().getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(response.body(), 10033);
                        } else {
                            getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10033);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10033);
                }
            }
        });
    }


    /**
     * Sends the params through signFailSame and reports under 1002; unlike signFail it uses an
     * early return after the status failure.
     */
    public void signFailSame(Map<String, String> params) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.signFailSame(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    // A matching code is success.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1002);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1002);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1002);
                }
            }
        });
    }

    //申请临时工
    public void applyWanted(Map<String, String> params) {
        // Sends the params through applyWanted and reports under 10033.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.applyWanted(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    // Code comparison decides.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 10033);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10033);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10033);
                }
            }
        });
    }

    /**
     * Two-argument overload of applyForCode; it calls a different OrderMode method and reports
     * under 10121, the value of CODE_ORDER_APPLY_TMALL, rather than 1012.
     */
    public void applyForCode(String orderId, String type) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.applyForCode(orderId, type, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    // A matching code is success.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 10121);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 10121);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 10121);
                }
            }
        });
    }

    /**
     * Lists applications with the given status as an OrderReviewModel and reports under 1012.
     */
    public void applyList(String status) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.applyList(status, new Callback<OrderReviewModel>() {
            @Override
            public void onResponse(Call<OrderReviewModel> call, Response<OrderReviewModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    // Code comparison decides.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1012);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1012);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderReviewModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1012);
                }
            }
        });
    }

    //获取售后服务列表
    public void serviceHelpList(String orderId) {
        // Lists after-sales services for orderId as a ServiceHelpModel and reports under 1235.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.serviceHelpList(orderId, new Callback<ServiceHelpModel>() {
            @Override
            public void onResponse(Call<ServiceHelpModel> call, Response<ServiceHelpModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    // A matching code is success.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1235);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1235);
                    }
                }
            }

            @Override
            public void onFailure(Call<ServiceHelpModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1235);
                }
            }
        });
    }

    //申请售后
    public void applyHelp(Map<String, String> params) {
        // Submits an after-sales request with the params and reports under 1235.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.applyHelp(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    // Code comparison decides.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1235);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1235);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1235);
                }
            }
        });
    }


    //签到
    public void signInApplyHelp(Map<String, String> params) {
        // Sends the check-in params through signInApplyHelp and reports under 1235.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.signInApplyHelp(params, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    // A matching code is success.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1235);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1235);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1235);
                }
            }
        });
    }

    //评论服务
    public void addComment(String orderId, String content, String imgUrls, String remark) {
        // Sends orderId, content, imgUrls and remark unchanged and reports under 1235.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.addComment(orderId, content, imgUrls, remark, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    // Code comparison decides.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1235);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1235);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1235);
                }
            }
        });
    }

    //查看补偿状态接口
    public void compensateList(String id) {
        // Loads the compensation status for id as an OrderCompensateModel and reports under 1236.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.compensateList(id, new Callback<OrderCompensateModel>() {
            @Override
            public void onResponse(Call<OrderCompensateModel> call, Response<OrderCompensateModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    // A matching code is success.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1236);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1236);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderCompensateModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1236);
                }
            }
        });
    }


    //补偿付款
    public void compensatePay(String id) {
        // Requests payment data for compensation id as a PayInfoModel and reports under 1237.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.compensatePay(id, new Callback<PayInfoModel>() {
            @Override
            public void onResponse(Call<PayInfoModel> call, Response<PayInfoModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    // Code comparison decides.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1237);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1237);
                    }
                }
            }

            @Override
            public void onFailure(Call<PayInfoModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1237);
                }
            }
        });
    }


    //取消付款
    public void cancelPay(String id) {
        // Cancels the payment for id and reports under 12381, the value of
        // CODE_COMPENTASE_PAY_CANCEL.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.cancelPay(id, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    // A matching code is success.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 12381);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 12381);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 12381);
                }
            }
        });
    }

    /**
     * Sends orderId, payType, payWay and validationCode unchanged and reports the PayInfoModel
     * under 1238, the value of CODE_COMPENTASE_PAY.
     */
    public void payInfoReq(String orderId, int payType, int payWay, String validationCode) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.payInfoReq(orderId, payType, payWay, validationCode, new Callback<PayInfoModel>() {
            @Override
            public void onResponse(Call<PayInfoModel> call, Response<PayInfoModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    // Code comparison decides.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1238);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1238);
                    }
                }
            }

            @Override
            public void onFailure(Call<PayInfoModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1238);
                }
            }
        });

    }

    //测手工单新增
    public void addMeasureHand(String orderId, String description, String imgUrls) {
        // Adds a measuring entry for orderId with description and imgUrls and reports under 1241.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.addMeasureHand(orderId, description, imgUrls, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    // A matching code is success.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1241);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1241);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1241);
                }
            }
        });

    }

    /**
     * Sends orderId, type and day through workerUpdateManuscript and reports under 1241, the same
     * code as addMeasureHand.
     */
    public void workerUpdateManuscript(String orderId, String type, String day) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.workerUpdateManuscript(orderId, type, day, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    // Code comparison decides.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1241);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1241);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1241);
                }
            }
        });

    }

    //测手工单列表
    public void getMeasureHandList(String orderId) {
        // Lists measuring entries for orderId as a MeasureHandModel and reports under 1241.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.getMeasureHandList(orderId, new Callback<MeasureHandModel>() {
            @Override
            public void onResponse(Call<MeasureHandModel> call, Response<MeasureHandModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());
                    // A matching code is success.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), 1241);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 1241);
                    }
                }
            }

            @Override
            public void onFailure(Call<MeasureHandModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1241);
                }
            }
        });
    }

    /**
     * 催单查询
     */
    public void getHurryHistory(String sfcode) {
        // Queries the history for sfcode as an OrderHurryModel and reports under 12411.
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.getHurryHistory(sfcode, new Callback<OrderHurryModel>() {
            @Override
            public void onResponse(Call<OrderHurryModel> call, Response<OrderHurryModel> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                // Status 200 is required before the body is read.
                if (response.code() != 200) {
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    return;
                }
                Log.d(TAG, response.body().toString());
                // Code comparison decides.
                if (response.body().getCode().equals(Config.SuccessCode)) {
                    getMvpView().resultSuccess(response.body(), 12411);
                } else {
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 12411);
                }
            }

            @Override
            public void onFailure(Call<OrderHurryModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 12411);
            }
        });
    }

    /**
     * 物流查询
     */
    public void getExpressList(String sfcode) {
        // Queries tracking for sfcode as an ExpressModel and reports under 12412.
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.getExpressList(sfcode, new Callback<ExpressModel>() {
            @Override
            public void onResponse(Call<ExpressModel> call, Response<ExpressModel> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                if (response.code() != 200) {
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    return;
                }
                Logger.json(response.body().toString());

                // A matching code is success.
                if (response.body().getCode().equals(Config.SuccessCode)) {
                    getMvpView().resultSuccess(response.body(), 12412);
                } else {
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 12412);
                }
            }

            @Override
            public void onFailure(Call<ExpressModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 12412);
            }
        });
    }

    /**
     * Two-argument overload that adds orderCode and returns an ExpressTmallModel under the same
     * 12412.
     */
    public void getExpressList(String sfcode, String orderCode) {
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.getExpressList(sfcode, orderCode, new Callback<ExpressTmallModel>() {
            @Override
            public void onResponse(Call<ExpressTmallModel> call, Response<ExpressTmallModel> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                if (response.code() != 200) {
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    return;
                }
                Logger.json(response.body().toString());

                // Code comparison decides.
                if (response.body().getCode().equals(Config.SuccessCode)) {
                    getMvpView().resultSuccess(response.body(), 12412);
                } else {
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), 12412);
                }
            }

            @Override
            public void onFailure(Call<ExpressTmallModel> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 12412);
            }
        });
    }

    /**
     * 订单详情
     */
    public void takeOrderDetail(String id) {
        // Loads order detail for id as a CommentBean of OrderModel.OrderBean and reports under
        // 1247.
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.takeOrderDetail(id, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                try {
                    // Only the success body is read; a non-2xx status reaches the catch through
                    // the null body.
                    String json = response.body().string();
                    Logger.json(json);

                    Gson gson = new Gson();
                    CommentBean<OrderModel.OrderBean> userinfo = gson.fromJson(json, new TypeToken<CommentBean<OrderModel.OrderBean>>() {
                    }.getType());
                    // A matching code is success.
                    if (userinfo.getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(userinfo, 1247);
                    } else {
                        getMvpView().resultFailure(userinfo.getMessage(), userinfo.getCode(), 1247);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1247);
            }
        });
    }

    /**
     * 查询订单备注
     */
    public void queryMemo(Map<String, String> params) {
        // Queries memos with the params, decoded as OrderMemoBean and reported under 1248.
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.queryMemo(params, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                try {
                    String json = response.body().string();
                    Logger.json(json);
                    Gson gson = new Gson();
                    CommentBean<OrderMemoBean> userinfo = gson.fromJson(json, new TypeToken<CommentBean<OrderMemoBean>>() {
                    }.getType());
                    // isSuccess() decides the branch.
                    if (userinfo.isSuccess()) {
                        getMvpView().resultSuccess(userinfo, 1248);
                    } else {
                        getMvpView().resultFailure(userinfo.getMessage(), userinfo.getCode(), 1248);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1248);
            }
        });
    }


    /**
     * 修改客户服务地址
     */
    public void updateAddress(Map<String, String> params) {
        // Sends the new service address params and decodes a CommentBean of String, reported under
        // 1235.
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.updateAddress(params, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                try {
                    String json = response.body().string();
                    Logger.json(json);
                    Gson gson = new Gson();
                    CommentBean<String> userinfo = gson.fromJson(json, new TypeToken<CommentBean<String>>() {
                    }.getType());
                    // isSuccess() decides.
                    if (userinfo.isSuccess()) {
                        getMvpView().resultSuccess(userinfo, 1235);
                    } else {
                        getMvpView().resultFailure(userinfo.getMessage(), userinfo.getCode(), 1235);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1235);
            }
        });
    }

    /**
     * Loads feedback for orderId as a MessageHomeBean and reports under the feedbackWorkerPaging
     * constant (100358).
     */
    public void feedbackWorkerPaging(String orderId) {
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.feedbackWorkerPaging(orderId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                try {
                    String json = response.body().string();
                    Logger.json(json);
                    Gson gson = new Gson();
                    CommentBean<MessageHomeBean> userinfo = gson.fromJson(json, new TypeToken<CommentBean<MessageHomeBean>>() {
                    }.getType());
                    // isSuccess() decides.
                    if (userinfo.isSuccess()) {
                        getMvpView().resultSuccess(userinfo, feedbackWorkerPaging);
                    } else {
                        getMvpView().resultFailure(userinfo.getMessage(), userinfo.getCode(), feedbackWorkerPaging);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, feedbackWorkerPaging);
            }
        });
    }

    /**
     * 检查并标记
     */
    public void checkAndMark(String orderId, int lat) {
        // Sends orderId and the int lat through checkAndMark and decodes a ReminderCheckBean,
        // reported under 100400, the value of REMINDCHECK.
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.checkAndMark(orderId, lat, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                try {
                    String json = response.body().string();
                    Logger.json(json);
                    Gson gson = new Gson();
                    CommentBean<ReminderCheckBean> userinfo = gson.fromJson(json, new TypeToken<CommentBean<ReminderCheckBean>>() {
                    }.getType());
                    // isSuccess() decides.
                    if (userinfo.isSuccess()) {
                        getMvpView().resultSuccess(userinfo, 100400);
                    } else {
                        getMvpView().resultFailure(userinfo.getMessage(), userinfo.getCode(), 100400);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 100400);
            }
        });
    }


    /**
     * 积分详情
     */
    public void detailsInfo(String orderId) {
        // Loads details for orderId as a JfBean and reports under 1249.
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.detailsInfo(orderId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                try {
                    String json = response.body().string();
                    Logger.json(json);
                    Gson gson = new Gson();
                    CommentBean<JfBean> userinfo = gson.fromJson(json, new TypeToken<CommentBean<JfBean>>() {
                    }.getType());
                    // isSuccess() decides.
                    if (userinfo.isSuccess()) {
                        getMvpView().resultSuccess(userinfo, 1249);
                    } else {
                        getMvpView().resultFailure(userinfo.getMessage(), userinfo.getCode(), 1249);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1249);
            }
        });
    }

    /**
     * Decodes a JfBean for orderId and reports under the getOwnerPrivacyNumber constant (100357).
     */
    public void getOwnerPrivacyNumber(String orderId) {
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.getOwnerPrivacyNumber(orderId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                try {
                    String json = response.body().string();
                    Logger.json(json);
                    Gson gson = new Gson();
                    CommentBean<JfBean> userinfo = gson.fromJson(json, new TypeToken<CommentBean<JfBean>>() {
                    }.getType());
                    // isSuccess() decides.
                    if (userinfo.isSuccess()) {
                        getMvpView().resultSuccess(userinfo, getOwnerPrivacyNumber);
                    } else {
                        getMvpView().resultFailure(userinfo.getMessage(), userinfo.getCode(), getOwnerPrivacyNumber);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, getOwnerPrivacyNumber);
            }
        });
    }

    /**
     * Sends orderId through applyAuditHelp and reports a CommentBean of String under the
     * applyAuditHelp constant (100356).
     */
    public void applyAuditHelp(String orderId) {
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.applyAuditHelp(orderId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                try {
                    String json = response.body().string();
                    Logger.json(json);
                    Gson gson = new Gson();
                    CommentBean<String> userinfo = gson.fromJson(json, new TypeToken<CommentBean<String>>() {
                    }.getType());
                    // isSuccess() decides.
                    if (userinfo.isSuccess()) {
                        getMvpView().resultSuccess(userinfo, applyAuditHelp);
                    } else {
                        getMvpView().resultFailure(userinfo.getMessage(), userinfo.getCode(), applyAuditHelp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, applyAuditHelp);
            }
        });
    }

    /**
     * 开户
     */
    public void openAccount(Map<String, String> params) {
        // Opens an account with the params and decodes a JfBean, reported under 1247.
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.openAccount(params, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                try {
                    String json = response.body().string();
                    Logger.json(json);
                    Gson gson = new Gson();
                    CommentBean<JfBean> userinfo = gson.fromJson(json, new TypeToken<CommentBean<JfBean>>() {
                    }.getType());
                    // isSuccess() decides.
                    if (userinfo.isSuccess()) {
                        getMvpView().resultSuccess(userinfo, 1247);
                    } else {
                        getMvpView().resultFailure(userinfo.getMessage(), userinfo.getCode(), 1247);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1247);
            }
        });
    }

    /**
     * 保存订单备注
     */
    public void addMemo(Map<String, String> params) {
        // Saves a memo with the params and reports a CommentBean of String under 1248.
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.addMemo(params, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                try {
                    String json = response.body().string();
                    Logger.json(json);
                    Gson gson = new Gson();
                    CommentBean<String> userinfo = gson.fromJson(json, new TypeToken<CommentBean<String>>() {
                    }.getType());
                    // Success requires a code equal to Config.SuccessCode.
                    if (userinfo.getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(userinfo, 1248);
                    } else {
                        getMvpView().resultFailure(userinfo.getMessage(), userinfo.getCode(), 1248);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1248);
            }
        });
    }

    /**
     * 修改用户联系方式
     */
    public void updateContextPhoneByOrderDetailsId(Map<String, String> params) {
        // Updates the contact phone with the params and reports under 1248.
        if (getMvpView() != null) getMvpView().requestLoading();
        mRequestMode.updateContextPhoneByOrderDetailsId(params, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() == null)
                    return;
                Log.d(TAG, response.toString());
                try {
                    String json = response.body().string();
                    Logger.json(json);
                    Gson gson = new Gson();
                    CommentBean<String> userinfo = gson.fromJson(json, new TypeToken<CommentBean<String>>() {
                    }.getType());
                    // Code comparison decides.
                    if (userinfo.getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(userinfo, 1248);
                    } else {
                        getMvpView().resultFailure(userinfo.getMessage(), userinfo.getCode(), 1248);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null)
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, 1248);
            }
        });
    }

    /**
     * Sends the params through workerAppointTask and reports under 1248.
     */
    public void workerAppointTask(Map<String,String> params){
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.workerAppointTask(params,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        String responseData = response.body().string();
                        Logger.json(responseData);
                        Gson gson = new Gson();
                        // The TypeToken is created inline; the raw CommentBean variable means the
                        // String payload type is not visible to the compiler.
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<String>>(){}.getType());
                        // A matching code is success.
                        if(fitterBean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(fitterBean,1248);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),1248);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1248);
                }
            }
        });
    }

    /**
     * Sends the params through workerEditTask and reports under 1248, the same as
     * workerAppointTask.
     */
    public void workerEditTask(Map<String,String> params){
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.workerEditTask(params,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        String responseData = response.body().string();
                        Logger.json(responseData);
                        Gson gson = new Gson();
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<String>>(){}.getType());
                        // Code comparison decides.
                        if(fitterBean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(fitterBean,1248);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),1248);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1248);
                }
            }
        });
    }

    /**
     * Removes a memo with the params and reports under 1249, not the 1248 used by addMemo and
     * updateMemo.
     */
    public void removeMemo(Map<String,String> params){
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.removeMemo(params,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        String responseData = response.body().string();
                        Logger.json(responseData);
                        Gson gson = new Gson();
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<String>>(){}.getType());
                        // A matching code is success.
                        if(fitterBean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(fitterBean,1249);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),1249);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1249);
                }
            }
        });
    }

    /**
     * 修改备忘录
     */
    public void updateMemo(Map<String,String> params){
        // Updates a memo with the params and reports under 1248.
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.updateMemo(params,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        String responseData = response.body().string();
                        Logger.json(responseData);
                        Gson gson = new Gson();
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<String>>(){}.getType());
                        // Code comparison decides.
                        if(fitterBean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(fitterBean,1248);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),1248);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1248);
                }
            }
        });
    }

    /**
     * Sends treatyInfo through appointmentOrAmendTreaty and decodes an AppointmentStateBean,
     * reported under 1247.
     */
    public void appointmentOrAmendTreaty(String treatyInfo){
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.appointmentOrAmendTreaty(treatyInfo,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        String responseData = response.body().string();
                        Logger.json(responseData);
                        Gson gson = new Gson();
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<AppointmentStateBean>>(){}.getType());
                        // A matching code is success.
                        if(fitterBean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(fitterBean,1247);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),1247);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1247);
                }
            }
        });
    }

    /**
     * Marks remindId as read and reports a CommentBean of String under 1247.
     */
    public void readWorkerRemind(String remindId){
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.readWorkerRemind(remindId,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        String responseData = response.body().string();
                        Logger.json(responseData);
                        Gson gson = new Gson();
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<String>>(){}.getType());
                        // Code comparison decides.
                        if(fitterBean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(fitterBean,1247);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),1247);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1247);
                }
            }
        });
    }

    /**
     * Loads data for memoId as a RewardBean and reports under 1247.
     */
    public void queryWantedInfo(String memoId){
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.queryWantedInfo(memoId,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        String responseData = response.body().string();
                        Logger.json(responseData);
                        Gson gson = new Gson();
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<RewardBean>>(){}.getType());
                        // A matching code is success.
                        if(fitterBean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(fitterBean,1247);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),1247);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1247);
                }
            }
        });
    }
    /**
     * 找客服
     */
    public void getWxkf(Map<String,String> params) {
        // Sends the params through getWxkf and decodes a CommentBean of String, reported under
        // 1243.
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.getWxkf(params,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        String responseData = response.body().string();
                        Logger.json(responseData);
                        Gson gson = new Gson();
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<String>>(){}.getType());
                        // isSuccess() decides.
                        if(fitterBean.isSuccess()){
                            getMvpView().resultSuccess(fitterBean,1243);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),1243);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1243);
                }
            }
        });
    }

    /**
     * Sends the params through getEnterData and decodes a ChatNewBean, reported under 1243 like
     * getWxkf.
     */
    public void getEnterData(Map<String,String> params) {
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.getEnterData(params,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        String responseData = response.body().string();
                        Logger.json(responseData);
                        Gson gson = new Gson();
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<ChatNewBean>>(){}.getType());
                        // isSuccess() decides.
                        if(fitterBean.isSuccess()){
                            getMvpView().resultSuccess(fitterBean,1243);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),1243);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1243);
                }
            }
        });
    }

    /**
     * Sends the params through bindCode and reports a CommentBean of String under 10034, the value
     * of CODE_GET_BANNER.
     */
    public void bindCode(Map<String,String> params) {
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.bindCode(params,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        String responseData = response.body().string();
                        Logger.json(responseData);
                        Gson gson = new Gson();
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<String>>(){}.getType());
                        // isSuccess() decides.
                        if(fitterBean.isSuccess()){
                            getMvpView().resultSuccess(fitterBean,10034);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),10034);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,10034);
                }
            }
        });
    }


    /**
     * Loads fault types for sort as a list of YunMiFaultType and reports under 1247.
     */
    public void getFaultType(String sort){
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.getFaultType(sort,new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        String responseData = response.body().string();
                        Logger.json(responseData);
                        Gson gson = new Gson();
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<List<YunMiFaultType>>>(){}.getType());
                        // Code comparison decides; an empty list is still a success.
                        if(fitterBean.getCode().equals(Config.SuccessCode)){
                            getMvpView().resultSuccess(fitterBean,1247);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),1247);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1247);
                }
            }
        });
    }

    /**
     * Fetches storage credentials as a FileModel.FileBean and reports under 1234, the value of
     * CODE_GET_QINIU.
     */
    public void ossStsToken(){
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.ossStsToken(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    try {
                        String responseData;
		                // Reads the error body on non-2xx replies so the server's message can be
		                // shown.
		                if(response.isSuccessful()){
		                	responseData = response.body().string();
		                }else{
			                responseData = response.errorBody().string();
		                }
                        // The body holds temporary storage credentials, so it is not logged
                        Gson gson = new Gson();
                        CommentBean fitterBean = gson.fromJson(responseData,new TypeToken<CommentBean<FileModel.FileBean>>(){}.getType());
                        // isSuccess() decides the branch.
                        if(fitterBean.isSuccess()){
                            getMvpView().resultSuccess(fitterBean,1234);
                        }else {
                            getMvpView().resultFailure(fitterBean.getMessage(),fitterBean.getCode(),1234);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1234);
                }
            }
        });
    }

    /**
     * Fetches an upload token as a typed FileModel and reports under 1234, the same code as
     * ossStsToken.
     */
    public void qiNiuUpToken(){
        if(getMvpView()!=null){
            getMvpView().requestLoading();
        }
        mRequestMode.qiNiuUpToken(new Callback<FileModel>() {
            @Override
            public void onResponse(Call<FileModel> call, Response<FileModel> response) {
                if(getMvpView()!=null){
                    Log.d(TAG,response.toString());
                    // Status 200 is required before the body is used.
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(),Config.FailCode,Config.FailServiceCode);
                        return;
                    }
                    // The body holds the upload token, so it is not logged
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        getMvpView().resultSuccess(response.body(),1234);
                    }else {
                        getMvpView().resultFailure(response.body().getMessage(),response.body().getCode(),1234);
                    }
                }
            }

            @Override
            public void onFailure(Call<FileModel> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().resultFailure(Config.FailMessage,Config.FailCode,1234);
                }
            }
        });
    }

}
