/*
 * Turns worker-related HttpManager calls into messages for the Handler given at construction. Each
 * public method forwards its arguments to the HttpManager instance obtained from mContext and
 * registers an anonymous OnResponseListener. On success, sendMessage posts the matching *_SUCCESS
 * code with the response object. A reported failure or an onInernError both post the matching
 * *_FAILED code with error_code, a 0 and the message. The Context and Handler go to
 * BaseNetController, so the receiver tells requests apart only by these codes, and the calls share
 * no state beyond TAG and need no set order.
 */
package com.synovo.fitter.http.controller;

import android.content.Context;
import android.os.Handler;

import com.synovo.fitter.http.HttpManager;
import com.synovo.fitter.http.OnResponseListener;

public class WorkerController extends BaseNetController {

    private static final int PAGE_SIZE = 10;

    /**
     * Static, so every construction overwrites it for all instances with the simple class name of
     * that instance's context; the last controller built decides its value.
     */
    private static String TAG;

    // 提交师傅基本信息
    public static final int MSG_WORKER_INFO_SUBMIT_SUCCESS = 30001;
    public static final int MSG_WORKER_INFO_SUBMIT_FAILED = 30002;

    // 师傅基本信息查询
    public static final int MSG_WORKER_INFO_QUERY_SUCCESS = 30011;
    public static final int MSG_WORKER_INFO_QUERY_FAILED = 30012;

    // 修改师傅基本头像/昵称(基本信息)
    public static final int MSG_WORKER_INFO_MODIFY_AVATAR_OR_NICK_SUCCESS = 30021;
    public static final int MSG_WORKER_INFO_MODIFY_AVATAR_OR_NICK_FAILED = 30022;
    // 请求修改密码的验证码
    public static final int MSG_WORKER_REQUEST_CODE_FOR_PASSWORD_SUCCESS = 30031;
    public static final int MSG_WORKER_REQUEST_CODE_FOR_PASSWORD_FAILED = 30032;

    // 请求注册的验证码
    public static final int MSG_WORKER_REQUEST_CODE_FOR_REGISTE_SUCCESS = 30041;
    public static final int MSG_WORKER_REQUEST_CODE_FOR_REGISTE_FAILED = 30042;


    // 提交个推接受推送的token
    public static final int MSG_WORKER_BIND_PUSH_TOKEN_SUCCESS = 30051;
    public static final int MSG_WORKER_BIND_PUSH_TOKEN_FAILED = 30052;

    // 获取公司信息
    public static final int MSG_GETCORPSINFO_SUCCESS = 30061;
    public static final int MSG_GETCORPSINFO_FAILED = 30062;

    /**
     * Pair used by queryPointInfoRequest, following the same 3007x pattern as the groups above.
     */
    public static final int MSG_POINT_SUCCESS = 30071;
    public static final int MSG_POINT_FAILED = 30072;


    /**
     * 构造方法
     *
     * @param context  Context对象
     * @param receiver 用于接收请求后的回调信息
     */
    public WorkerController(Context context, Handler receiver) {
        super(context, receiver);
        // mContext is inherited from BaseNetController and read here only after the super call has
        // received the context.
        TAG = mContext.getClass().getSimpleName();
    }

    /**
     * Fetches one page of point records: type, pageNo and token go to HttpManager unchanged, and
     * the outcome arrives as MSG_POINT_SUCCESS or MSG_POINT_FAILED; type is not read inside the
     * listener.
     */
    public void queryPointInfoRequest(final int type, int pageNo, String token) {
        HttpManager.getInstance(mContext).queryPointInfo(type, pageNo, token, new OnResponseListener() {
            @Override
            public void onComplete(boolean success, Object resp, int error_code, String message) {
                if (success) {
                    sendMessage(MSG_POINT_SUCCESS, resp);
                } else {
                    // The failure path puts error_code in the first integer slot and a fixed 0 in
                    // the second, with the server message as payload, the same layout every
                    // failure branch below uses.
                    sendMessage(MSG_POINT_FAILED, error_code, 0, message);
                }
            }

            @Override
            public void onInernError(int error_code, String message) {
                // Internal errors reuse the FAILED code, so a receiver cannot tell a local failure
                // from a server rejection by the code alone; only error_code and message differ.
                sendMessage(MSG_POINT_FAILED, error_code, 0, message);

            }

        });
    }



    /**
     * Looks up company info for Corpsid with token tk; results map to MSG_GETCORPSINFO_SUCCESS or
     * MSG_GETCORPSINFO_FAILED.
     */
    public void getCorpsInfo(int Corpsid, String tk) {
        HttpManager.getInstance(mContext).queryGetCorpsInfo(Corpsid, tk, new OnResponseListener() {
            @Override
            public void onComplete(boolean success, Object resp, int error_code, String message) {
                if (success) {
                    sendMessage(MSG_GETCORPSINFO_SUCCESS, resp);
                } else {
                    sendMessage(MSG_GETCORPSINFO_FAILED, error_code, 0, message);
                }
            }

            @Override
            public void onInernError(int error_code, String message) {
                sendMessage(MSG_GETCORPSINFO_FAILED, error_code, 0, message);

            }

        });
    }

    /**
     * 请求注册的验证码
     *
     */
    public void requestSmsCodeForRegiste(String tel, String tk) {
        // tel and tk pass straight through; both listener paths end in the 3004x pair.
        HttpManager.getInstance(mContext).workerRequestSmsCodeForRegiste(tel, tk, new OnResponseListener() {
            @Override
            public void onComplete(boolean success, Object resp, int error_code, String message) {
                if (success) {
                    sendMessage(MSG_WORKER_REQUEST_CODE_FOR_REGISTE_SUCCESS, resp);
                } else {
                    sendMessage(MSG_WORKER_REQUEST_CODE_FOR_REGISTE_FAILED, error_code, 0, message);
                }
            }

            @Override
            public void onInernError(int error_code, String message) {
                sendMessage(MSG_WORKER_REQUEST_CODE_FOR_REGISTE_FAILED, error_code, 0, message);

            }

        });
    }

    /**
     * 请求修改密码的验证码
     *
     */
    public void requestSmsCodeForModifyPawword(String tel, String tk) {
        // Same shape as the registration request, but routed to the password-change call and the
        // 3003x pair.
        HttpManager.getInstance(mContext).workerRequestSmsCodeForModifyPassword(tel, tk, new OnResponseListener() {
            @Override
            public void onComplete(boolean success, Object resp, int error_code, String message) {
                if (success) {
                    sendMessage(MSG_WORKER_REQUEST_CODE_FOR_PASSWORD_SUCCESS, resp);
                } else {
                    sendMessage(MSG_WORKER_REQUEST_CODE_FOR_PASSWORD_FAILED, error_code, 0, message);
                }
            }

            @Override
            public void onInernError(int error_code, String message) {
                sendMessage(MSG_WORKER_REQUEST_CODE_FOR_PASSWORD_FAILED, error_code, 0, message);

            }

        });
    }

    /**
     * 提交师傅基本信息
     */
    public void submitWorkerBaseInfo(String token, String skillType, double lng, double lat, String province, String city, String area, String serviceArea, String introduce) {
        // All nine values, including the lng/lat doubles and the region strings, are forwarded in
        // the order given; nothing is checked here, so empty or null values reach HttpManager as
        // they are.
        HttpManager.getInstance(mContext).submitWorkerBaseInfo(token, skillType, lng, lat, province, city, area, serviceArea, introduce, new OnResponseListener() {
            @Override
            public void onComplete(boolean success, Object resp, int error_code, String message) {
                if (success) {
                    sendMessage(MSG_WORKER_INFO_SUBMIT_SUCCESS, resp);
                } else {
                    sendMessage(MSG_WORKER_INFO_SUBMIT_FAILED, error_code, 0, message);
                }
            }

            @Override
            public void onInernError(int error_code, String message) {
                sendMessage(MSG_WORKER_INFO_SUBMIT_FAILED, error_code, 0, message);

            }

        });
    }

    /**
     * 师傅基本信息查询
     */
    public void queryWorkerBaseInfo(long id, String token) {
        // id is a long user id queried with token; success delivers resp for the receiver to cast,
        // failure the 30012 code.
        HttpManager.getInstance(mContext).queryWorkerBaseInfo(id, token, new OnResponseListener() {
            @Override
            public void onComplete(boolean success, Object resp, int error_code, String message) {

                if (success) {
                    sendMessage(MSG_WORKER_INFO_QUERY_SUCCESS, resp);
                } else {
                    sendMessage(MSG_WORKER_INFO_QUERY_FAILED, error_code, 0, message);
                }

            }

            @Override
            public void onInernError(int error_code, String message) {
                sendMessage(MSG_WORKER_INFO_QUERY_FAILED, error_code, 0, message);

            }

        });
    }

    /**
     * 修改师傅基本头像/昵称(基本信息)
     *
     * @param id     用户ID
     * @param first  姓
     * @param second 名字
     */
    public void modifyAvatarOrNick(String id, String first, String second) {
        // HttpManager receives first, then id, then second, an order that differs from this
        // method's parameter order, so keep both sides in step when changing either.
        HttpManager.getInstance(mContext).modifyAvatarOrNick(first, id, second, new OnResponseListener() {
            @Override
            public void onComplete(boolean success, Object resp, int error_code, String message) {
                if (success) {
                    sendMessage(MSG_WORKER_INFO_MODIFY_AVATAR_OR_NICK_SUCCESS, resp);
                } else {
                    sendMessage(MSG_WORKER_INFO_MODIFY_AVATAR_OR_NICK_FAILED, error_code, 0, message);
                }
            }

            @Override
            public void onInernError(int error_code, String message) {
                sendMessage(MSG_WORKER_INFO_MODIFY_AVATAR_OR_NICK_FAILED, error_code, 0, message);

            }

        });
    }

    /**
     * 提交个推接受推送的token
     *
     * @param clientId        个推接收推送的标识
     */
    public void bindPushToken(String clientId) {
        // Takes only the push client id, with no token argument; results map to the 3005x pair.
        HttpManager.getInstance(mContext).pushTokenBind(clientId, new OnResponseListener() {
            @Override
            public void onComplete(boolean success, Object resp, int error_code, String message) {
                if (success) {
                    sendMessage(MSG_WORKER_BIND_PUSH_TOKEN_SUCCESS, resp);
                } else {
                    sendMessage(MSG_WORKER_BIND_PUSH_TOKEN_FAILED, error_code, 0, message);
                }
            }

            @Override
            public void onInernError(int error_code, String message) {
                sendMessage(MSG_WORKER_BIND_PUSH_TOKEN_FAILED, error_code, 0, message);

            }

        });
    }
}
