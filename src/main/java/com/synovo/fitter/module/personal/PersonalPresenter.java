/*
 * Sends the personal-centre requests to the server and reports each result to the attached
 * MainView. Each request method flags loading on the view, hands the request to the PersonalMode
 * held in mRequestMode, and turns the asynchronous Retrofit reply into either
 * resultSuccess(payload, requestCode) or resultFailure(message, code, requestCode). Two reply
 * styles are handled. Raw ResponseBody replies are read as text and parsed by Gson into
 * CommentBean<T>, whose isSuccess() picks the branch. Typed model replies must first have HTTP
 * status 200, and then their getCode() must equal SuccessCode. Read, parse and status errors are
 * reported under FailServiceCode, not under the method's request code, and several methods share
 * one request code, so the view often has to tell results apart by payload type.
 */
package com.synovo.fitter.module.personal;

import android.util.Log;

import androidx.annotation.NonNull;

import com.synovo.fitter.bean.BankModel;
import com.synovo.fitter.bean.BankModel.BankBean;
import com.synovo.fitter.bean.ChatNewBean;
import com.synovo.fitter.bean.ConfigModel;
import com.synovo.fitter.bean.CopperPlateModel;
import com.synovo.fitter.bean.EvaluationModel;
import com.synovo.fitter.bean.JfBean;
import com.synovo.fitter.bean.OrderReliableModel;
import com.synovo.fitter.bean.OtherPeopleModel;
import com.synovo.fitter.bean.RewardBean;
import com.synovo.fitter.bean.SignPlaceModel;
import com.synovo.fitter.bean.WorkerMerchantModel;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.bean.WorkerModel.WorkerBean;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.presenter.BaseMvpPresenter;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.FileModel.FileBean;
import com.synovo.publicmodel.bean.OpenClientModel;
import com.synovo.publicmodel.bean.ReplyModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.synovo.fitter.config.Config.FailCode;
import static com.synovo.fitter.config.Config.FailMessage;
import static com.synovo.fitter.config.Config.FailMessage2;
import static com.synovo.fitter.config.Config.FailServiceCode;
import static com.synovo.fitter.config.Config.SuccessCode;

/**
 * The view is never cached. Every step calls getMvpView() again, so a view that has gone by the
 * time a reply arrives gets neither the success nor the failure call.
 */
public class PersonalPresenter extends BaseMvpPresenter<MainView> {
    /**
     * getSimpleName gives the bare class name, so renaming the class also changes the tag shown in
     * the android.util.Log lines written by the callbacks.
     */
    private static final String TAG = PersonalPresenter.class.getSimpleName();
    /**
     * A single request layer serves every method. It is created once per presenter and never
     * replaced, so all calls made through one presenter go through the same PersonalMode instance.
     */
    private final PersonalMode mRequestMode;

    //网络请求Code
    //工人管理
    public static final int CODE_WORKER_DETAIL = 1001;
    //工人账号余额等信息
    public static final int CODE_WORKER_DETAIL_NUM = 10011;
    //银行卡管理
    public static final int CODE_BANK_LIST = 1002;
    //其他联系人
    public static final int CODE_OTHER_PEOPLE_LIST = 1003;
    //退出登陆
    public static final int CODE_LOGOUT = 1004;
    //qiniu token
    public static final int CODE_GET_QINIU = 1005;
    //开通支付宝 && 银行卡
    public static final int CODE_WIDTH = 1010;
    //商户列表
    public static final int CODE_MERCHANT_LIST = 1011;
    //获取客服微信号
    public static final int CODE_MERCHANT = 1012;
    //获取指定字段
    public static final int CODE_KEYS = 1014;
    //完善工人资料修改项
    public static final int CODE_EDIT_WORKER = 1015;
    //修改工人工作状态
    public static final int CODE_WORKER_STATE = 1013;
    //人脸认证
    public static final int CODE_ORDER_DATA = 1017;
    /*
     * 绑定管理
     * */
    public static final int CODE_BIND_LIST = 1006;
    /**
     * Request code sent with removeBind results, on success, on a business failure and on a
     * transport failure. No other method here uses it.
     */
    public static final int CODE_BIND_REMOVE = 1007;
    /**
     * Request code sent with bindOpenClient results. No other method in this class uses it, so the
     * view can match it to that call alone.
     */
    public static final int CODE_BIND_OPEN_CLIENT = 1008;
    //登录支付宝
    public static final int CODE_LOGIN_ALIPAY = 1009;
    /*
    * 银行卡及权限相关请求
    * */
    public static final int CODE_BANK_ADD = 10021;

    /**
     * The presenter builds its own PersonalMode instead of receiving one, and needs no view at
     * construction. A request made while no view is attached is still sent, but it skips the
     * loading flag and its reply is dropped.
     */
    public PersonalPresenter() {
        mRequestMode = new PersonalMode();
    }

    //获取jiaofu地址
    public void getLoginUrl(String bankOrderNo) {
        // The loading flag is set only if a view is attached at this moment. The network call
        // below runs either way, so a presenter with no view still contacts the server.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // bankOrderNo is passed through unchanged. The reply comes back as an untyped
        // ResponseBody, so the JSON envelope is parsed here rather than by Retrofit.
        mRequestMode.getLoginUrl(bankOrderNo, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // The view is checked again when the reply arrives because it is looked up fresh.
                // If none is attached, the body is never read and nothing reaches any view.
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String jsonStr;
                        // Non-2xx replies are still parsed, from errorBody. A server error that
                        // carries a JSON envelope therefore reaches the view as a business failure
                        // with the server's own message and code. For example, a 500 whose
                        // envelope says isSuccess() false becomes resultFailure(message, code,
                        // CODE_KEYS).
                        if (response.isSuccessful()) {
                            // string() consumes the one-shot OkHttp body in full, so jsonStr is
                            // the only copy of the text used afterwards. A second read would not
                            // return it again.
                            jsonStr = response.body().string();
                        } else {
                            jsonStr = response.errorBody().string();
                        }
                        Logger.json(jsonStr);
                        // The anonymous TypeToken subclass keeps the generic argument JfBean past
                        // type erasure. That lets Gson build a CommentBean<JfBean> with a typed
                        // payload rather than a raw envelope.
                        CommentBean<JfBean> comment = new Gson().fromJson(jsonStr, new TypeToken<CommentBean<JfBean>>() {
                        }.getType());
                        if (comment.isSuccess()) {
                            // Reported under CODE_KEYS, the same request code used by dulidaySign
                            // and queryByKeys. A view that handles more than one of them must tell
                            // the results apart by payload type.
                            getMvpView().resultSuccess(comment, CODE_KEYS);
                        } else {
                            getMvpView().resultFailure(comment.getMessage(), comment.getCode(), CODE_KEYS);
                        }
                    } catch (Exception e) {
                        // Any exception thrown while reading or parsing lands here. That includes
                        // an IOException from string() and a Gson syntax error on malformed text.
                        e.printStackTrace();
                        // Read and parse errors go out with FailServiceCode instead of CODE_KEYS,
                        // with the HTTP status appended to FailMessage2. For example, status 502
                        // sends FailMessage2 + 502, so the request code does not reveal that
                        // getLoginUrl produced it.
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    // onFailure covers transport errors such as no connection or a timeout, where
                    // there is no HTTP status. The fixed FailMessage and FailCode are sent under
                    // this method's own request code.
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_KEYS);
                }
            }
        });
    }

    //人脸认证
    public void getHumanFaceAuthentication(String bizToken) {
        // Same loading-then-request order as the other methods. bizToken is forwarded to
        // PersonalMode without any check here.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.getHumanFaceAuthentication(bizToken, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // Only body() is read here, never errorBody. For a non-2xx reply Retrofit
                        // leaves body() null, so this line throws and the catch reports
                        // FailMessage2 plus the status under FailServiceCode. The server's error
                        // envelope is never parsed.
                        String jsonStr = response.body().string();
                        Logger.json(jsonStr);
                        // The payload is parsed as RewardBean inside the CommentBean envelope. The
                        // envelope's isSuccess(), not the HTTP status, decides the branch below.
                        CommentBean<RewardBean> comment = new Gson().fromJson(jsonStr, new TypeToken<CommentBean<RewardBean>>() {
                        }.getType());
                        if (comment.isSuccess()) {
                            // CODE_ORDER_DATA is used by this method alone, so a view can tie this
                            // result directly to the face check.
                            getMvpView().resultSuccess(comment, CODE_ORDER_DATA);
                        } else {
                            getMvpView().resultFailure(comment.getMessage(), comment.getCode(), CODE_ORDER_DATA);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    // Transport failures for the face check carry FailMessage under
                    // CODE_ORDER_DATA, unlike read and parse errors, which carry FailServiceCode.
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_ORDER_DATA);
                }
            }
        });
    }

    //获取客服微信号
    public void getWxkf(Map<String, String> map) {
        // The map is forwarded as the request parameters with no inspection here. Keys and values
        // reach PersonalMode.getWxkf exactly as the caller built them.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.getWxkf(map, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // Only body() is read, so a non-2xx reply throws on the null body and ends
                        // in the catch, reported with FailServiceCode and the status.
                        String jsonStr = response.body().string();
                        Logger.json(jsonStr);
                        // The payload is a plain String inside the envelope. The view gets the
                        // whole CommentBean, not just the string.
                        CommentBean<String> comment = new Gson().fromJson(jsonStr, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        if (comment.isSuccess()) {
                            // CODE_MERCHANT is shared with getEnterData, applyPingAnPayWithdrawal
                            // and merchatDelete. Their payloads are CommentBean<String> here,
                            // CommentBean<ChatNewBean> and CodeMsgModel, so a view switching on
                            // this code must check the object it receives.
                            getMvpView().resultSuccess(comment, CODE_MERCHANT);
                        } else {
                            getMvpView().resultFailure(comment.getMessage(), comment.getCode(), CODE_MERCHANT);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_MERCHANT);
                }
            }
        });
    }

    //获取聊天页ID
    public void getEnterData(Map<String, String> map) {
        // The map goes to PersonalMode.getEnterData unchanged. As with the other map-based calls,
        // nothing here checks which keys are present.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.getEnterData(map, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // Only body() is read, so non-2xx statuses end in the catch block rather
                        // than being parsed as an envelope.
                        String jsonStr = response.body().string();
                        Logger.json(jsonStr);
                        // The payload type is ChatNewBean. Gson fills only the fields whose JSON
                        // names match that class.
                        CommentBean<ChatNewBean> comment = new Gson().fromJson(jsonStr, new TypeToken<CommentBean<ChatNewBean>>() {
                        }.getType());
                        if (comment.isSuccess()) {
                            // Sent under CODE_MERCHANT, the code getWxkf also uses. If both are in
                            // flight, their results reach the view in the order the replies
                            // complete, not the order the calls were made.
                            getMvpView().resultSuccess(comment, CODE_MERCHANT);
                        } else {
                            getMvpView().resultFailure(comment.getMessage(), comment.getCode(), CODE_MERCHANT);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_MERCHANT);
                }
            }
        });
    }

    //判断工人对该商家在签约日期段是否有冲突
    public void workerisConformSign(String worker_id) {
        // Loading is flagged before the conflict check is sent. The check needs only the worker id
        // passed in.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // worker_id is forwarded as given. A null or empty id is not caught here and goes to
        // PersonalMode.
        mRequestMode.workerisConformSign(worker_id, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String jsonStr;
                        // Like getLoginUrl, a non-2xx reply is read from errorBody and parsed. A
                        // server-side rejection with a JSON envelope surfaces as a business
                        // failure carrying the server's message.
                        if (response.isSuccessful()) {
                            jsonStr = response.body().string();
                        } else {
                            jsonStr = response.errorBody().string();
                        }
                        Logger.json(jsonStr);
                        // The payload is a Boolean inside the envelope. The envelope's success
                        // flag and this Boolean are separate values, so a successful reply can
                        // still carry false.
                        CommentBean<Boolean> comment = new Gson().fromJson(jsonStr, new TypeToken<CommentBean<Boolean>>() {
                        }.getType());
                        if (comment.isSuccess()) {
                            // CODE_WORKER_STATE is shared with both editStartWorkStatus overloads,
                            // whose payloads are CodeMsgModel rather than CommentBean<Boolean>.
                            getMvpView().resultSuccess(comment, CODE_WORKER_STATE);
                        } else {
                            getMvpView().resultFailure(comment.getMessage(), comment.getCode(), CODE_WORKER_STATE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_WORKER_STATE);
                }
            }
        });
    }

    //获取OSS STS Token
    public void ossStsToken() {
        // No parameters are passed from here. The call relies on whatever PersonalMode attaches to
        // the request.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.ossStsToken(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String jsonStr;
                        // Non-2xx replies are parsed from errorBody, so a JSON error envelope
                        // reaches the view through resultFailure with its own code.
                        if (response.isSuccessful()) {
                            jsonStr = response.body().string();
                        } else {
                            jsonStr = response.errorBody().string();
                        }
                        Logger.json(jsonStr);
                        // The payload is parsed as the nested FileModel.FileBean, not the outer
                        // FileModel, so the view receives CommentBean<FileBean>.
                        CommentBean<FileBean> comment = new Gson().fromJson(jsonStr, new TypeToken<CommentBean<FileBean>>() {
                        }.getType());
                        if (comment.isSuccess()) {
                            // Sent under CODE_GET_QINIU, the same code qiNiuUpToken uses. This
                            // method sends CommentBean<FileBean> while qiNiuUpToken sends a whole
                            // FileModel, so one code carries two shapes.
                            getMvpView().resultSuccess(comment, CODE_GET_QINIU);
                        } else {
                            getMvpView().resultFailure(comment.getMessage(), comment.getCode(), CODE_GET_QINIU);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_GET_QINIU);
                }
            }
        });
    }

    //开通支付宝 ||银行卡
    public void openAccount(Map<String, String> map) {
        // The map of account details is handed on unchanged. Loading is flagged first so the view
        // can block input while the request runs.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.openAccount(map, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // Only body() is read, so a non-2xx reply throws here and is reported with
                        // FailServiceCode and the status instead of the server's message.
                        String jsonStr = response.body().string();
                        Logger.json(jsonStr);
                        // The payload type JfBean is the same one getLoginUrl and redirect parse.
                        CommentBean<JfBean> comment = new Gson().fromJson(jsonStr, new TypeToken<CommentBean<JfBean>>() {
                        }.getType());
                        if (comment.isSuccess()) {
                            // CODE_WIDTH is shared with withdrawal, which sends
                            // CommentBean<BankBean>, and with withdrawalBail, which sends
                            // CodeMsgModel.
                            getMvpView().resultSuccess(comment, CODE_WIDTH);
                        } else {
                            getMvpView().resultFailure(comment.getMessage(), comment.getCode(), CODE_WIDTH);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_WIDTH);
                }
            }
        });
    }


    //发送请求
    public void redirect(Map<String, String> map) {
        // The request parameters come entirely from the caller's map. Nothing in this method adds
        // or checks any entry.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.redirect(map, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // Only body() is read, so non-2xx statuses go to the catch branch with
                        // FailServiceCode.
                        String jsonStr = response.body().string();
                        Logger.json(jsonStr);
                        CommentBean<JfBean> comment = new Gson().fromJson(jsonStr, new TypeToken<CommentBean<JfBean>>() {
                        }.getType());
                        if (comment.isSuccess()) {
                            // CODE_MERCHANT_LIST is shared with merchatList, whose payload is a
                            // WorkerMerchantModel rather than this CommentBean<JfBean>.
                            getMvpView().resultSuccess(comment, CODE_MERCHANT_LIST);
                        } else {
                            getMvpView().resultFailure(comment.getMessage(), comment.getCode(), CODE_MERCHANT_LIST);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_MERCHANT_LIST);
                }
            }
        });
    }

    //提交签约请求
    public void dulidaySign(Map<String, String> map) {
        // The map is forwarded as the sign request. Loading is flagged before the network call,
        // never after.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.dulidaySign(map, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String jsonStr;
                        // A non-2xx reply is still parsed, from errorBody, so the server's refusal
                        // message reaches resultFailure.
                        if (response.isSuccessful()) {
                            jsonStr = response.body().string();
                        } else {
                            jsonStr = response.errorBody().string();
                        }
                        Logger.json(jsonStr);
                        // The payload is a String. The same envelope type is used by getWxkf,
                        // getUserWorkOperationPermission and editWorkerRemindById.
                        CommentBean<String> comment = new Gson().fromJson(jsonStr, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        if (comment.isSuccess()) {
                            // Sent under CODE_KEYS, alongside getLoginUrl and queryByKeys.
                            getMvpView().resultSuccess(comment, CODE_KEYS);
                        } else {
                            getMvpView().resultFailure(comment.getMessage(), comment.getCode(), CODE_KEYS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_KEYS);
                }
            }
        });
    }

    //退出登陆
    public void logoutReq() {
        // This is the first of the typed-reply methods. Its Callback is parameterised with
        // CodeMsgModel, so Retrofit delivers the body already converted and no Gson call is made
        // here.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.logout(new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(@NonNull Call<CodeMsgModel> call, @NonNull Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    // Only status 200 counts. Any other status, including other 2xx values such as
                    // 201, is reported with FailServiceCode and the status appended to
                    // FailMessage2. The return happens before body() is touched, and body() is
                    // null for non-2xx replies.
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    // Business success depends solely on getCode() equalling SuccessCode via
                    // equals. Any other code goes to resultFailure with the server's message, and
                    // that code goes out under CODE_LOGOUT.
                    if (response.body().getCode().equals(SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_LOGOUT);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_LOGOUT);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CodeMsgModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    // Transport failures on logout report FailMessage under CODE_LOGOUT, so the
                    // view can still link the failure to this call.
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_LOGOUT);
                }
            }
        });
    }

    //查询指定字段配置信息
    public void queryByKeys(String key) {
        // Loading is flagged, then the single key is sent. The reply type is the typed
        // ConfigModel, not a raw body.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // The key string is forwarded unchanged, and the reply is delivered already converted to
        // ConfigModel.
        mRequestMode.queryByKeys(key, new Callback<ConfigModel>() {
            @Override
            public void onResponse(@NonNull Call<ConfigModel> call, @NonNull Response<ConfigModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    // A non-200 status stops here with FailServiceCode, before the body is read.
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // CODE_KEYS is used by three methods here with three payload types:
                        // ConfigModel, CommentBean<JfBean> and CommentBean<String>.
                        getMvpView().resultSuccess(response.body(), CODE_KEYS);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_KEYS);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ConfigModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_KEYS);
                }
            }
        });
    }


    //提现
    public void withdrawal(int bankId, Long id) {
        // bankId is a primitive int and id a boxed Long. Both go to PersonalMode as given, so a
        // null id is not checked here.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.withdrawal(bankId, id, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String jsonStr;
                        // A non-2xx reply is read from errorBody so a failed withdrawal can report
                        // the server's own message and code.
                        if (response.isSuccessful()) {
                            jsonStr = response.body().string();
                        } else {
                            jsonStr = response.errorBody().string();
                        }
                        Logger.json(jsonStr);
                        // The payload is parsed as the nested BankModel.BankBean, so a successful
                        // withdrawal hands the view one bank entry rather than a list.
                        CommentBean<BankBean> comment = new Gson().fromJson(jsonStr, new TypeToken<CommentBean<BankBean>>() {
                        }.getType());
                        if (comment.isSuccess()) {
                            // Sent under CODE_WIDTH, which openAccount and withdrawalBail share.
                            getMvpView().resultSuccess(comment, CODE_WIDTH);
                        } else {
                            getMvpView().resultFailure(comment.getMessage(), comment.getCode(), CODE_WIDTH);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    // Transport failures report FailMessage under CODE_WIDTH, not under
                    // FailServiceCode as the read and parse errors do.
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_WIDTH);
                }
            }
        });
    }

    //申请平安付打款
    public void applyPingAnPayWithdrawal(int bankId) {
        // Only the bank id is sent. Loading is flagged before the request starts.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.applyPingAnPayWithdrawal(bankId, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(@NonNull Call<CodeMsgModel> call, @NonNull Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    // Any status other than 200 ends the callback here with FailServiceCode and
                    // FailMessage2 plus the status.
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // Reported under CODE_MERCHANT, a code shared with three other methods
                        // that send different payload types.
                        getMvpView().resultSuccess(response.body(), CODE_MERCHANT);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_MERCHANT);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CodeMsgModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_MERCHANT);
                }
            }
        });
    }


    //提现保证金
    public void withdrawalBail(Long id) {
        // The boxed Long id is passed through. A null value is not checked at this level.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.withdrawalBail(id, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(@NonNull Call<CodeMsgModel> call, @NonNull Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    // A non-200 status reports FailServiceCode and returns before the null body
                    // would be read.
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // Shares CODE_WIDTH with openAccount and withdrawal. This one sends the
                        // whole CodeMsgModel.
                        getMvpView().resultSuccess(response.body(), CODE_WIDTH);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_WIDTH);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CodeMsgModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_WIDTH);
                }
            }
        });
    }


    //获取七牛Token
    public void qiNiuUpToken() {
        // No arguments are sent from here. The upload token request is flagged as loading first.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // The reply is typed as FileModel, so no Gson parsing happens in this presenter for it.
        mRequestMode.qiNiuUpToken(new Callback<FileModel>() {
            @Override
            public void onResponse(@NonNull Call<FileModel> call, @NonNull Response<FileModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // CODE_GET_QINIU is also used by ossStsToken, which sends
                        // CommentBean<FileBean> instead of FileModel.
                        getMvpView().resultSuccess(response.body(), CODE_GET_QINIU);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_GET_QINIU);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<FileModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_GET_QINIU);
                }
            }
        });
    }


    //获取工人详细详细
    public void workerDetailReq() {
        // No parameters are passed to workerQueryRequest from here. The whole WorkerModel is the
        // result.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.workerQueryRequest(new Callback<WorkerModel>() {
            @Override
            public void onResponse(@NonNull Call<WorkerModel> call, @NonNull Response<WorkerModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    // Only status 200 continues. Anything else is reported with FailServiceCode
                    // before the body is touched.
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    // Logger.json is fed the model's toString, not the raw reply text, so what
                    // gets logged depends on WorkerModel.toString.
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // CODE_WORKER_DETAIL is also used by queryCopperBill, queryEvaluation and
                        // queryReliableDetails, each sending its own model type.
                        getMvpView().resultSuccess(response.body(), CODE_WORKER_DETAIL);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_WORKER_DETAIL);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<WorkerModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_WORKER_DETAIL);
                }
            }
        });
    }

    //查询奖励报酬流水明细
    public void queryCopperBill(int page, int row) {
        // page and row are the paging inputs. Loading is flagged on every page request, including
        // follow-up pages.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // Both numbers are forwarded with no range check, so zero or negative values reach
        // PersonalMode unchanged.
        mRequestMode.queryCopperBill(page, row, new Callback<CopperPlateModel>() {
            @Override
            public void onResponse(@NonNull Call<CopperPlateModel> call, @NonNull Response<CopperPlateModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // The CopperPlateModel is sent under CODE_WORKER_DETAIL, the code the
                        // worker detail request uses, so the view must check the object's type.
                        getMvpView().resultSuccess(response.body(), CODE_WORKER_DETAIL);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_WORKER_DETAIL);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CopperPlateModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_WORKER_DETAIL);
                }
            }
        });
    }

    //查询评价低分原因
    public void queryEvaluation(int type) {
        // Loading is flagged before the type is sent.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // The int type is forwarded as given, and the reply arrives already converted to
        // EvaluationModel.
        mRequestMode.queryEvaluation(type, new Callback<EvaluationModel>() {
            @Override
            public void onResponse(@NonNull Call<EvaluationModel> call, @NonNull Response<EvaluationModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // Another CODE_WORKER_DETAIL result. Here the payload is an
                        // EvaluationModel.
                        getMvpView().resultSuccess(response.body(), CODE_WORKER_DETAIL);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_WORKER_DETAIL);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<EvaluationModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_WORKER_DETAIL);
                }
            }
        });
    }

    //查询履约详情
    public void queryReliableDetails(int id) {
        // The int id goes straight to PersonalMode.queryReliableDetails with no check here.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.queryReliableDetails(id, new Callback<OrderReliableModel>() {
            @Override
            public void onResponse(@NonNull Call<OrderReliableModel> call, @NonNull Response<OrderReliableModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // Sent under CODE_WORKER_DETAIL as an OrderReliableModel.
                        getMvpView().resultSuccess(response.body(), CODE_WORKER_DETAIL);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_WORKER_DETAIL);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<OrderReliableModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_WORKER_DETAIL);
                }
            }
        });
    }

    //查询工人账号余额等信息
    public void workerDetailNum() {
        // Unlike workerDetailReq, this call uses the raw-body style and reports under its own
        // code.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.workerQueryNum(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String jsonStr;
                        // Non-2xx replies are parsed from errorBody, so an error envelope yields
                        // resultFailure with the server's message under CODE_WORKER_DETAIL_NUM.
                        if (response.isSuccessful()) {
                            jsonStr = response.body().string();
                        } else {
                            jsonStr = response.errorBody().string();
                        }
                        Logger.json(jsonStr);
                        // The payload is the nested WorkerModel.WorkerBean wrapped in CommentBean,
                        // whereas workerDetailReq delivers the whole WorkerModel.
                        CommentBean<WorkerBean> comment = new Gson().fromJson(jsonStr, new TypeToken<CommentBean<WorkerBean>>() {
                        }.getType());
                        if (comment.isSuccess()) {
                            // CODE_WORKER_DETAIL_NUM is used only by this method.
                            getMvpView().resultSuccess(comment, CODE_WORKER_DETAIL_NUM);
                        } else {
                            getMvpView().resultFailure(comment.getMessage(), comment.getCode(), CODE_WORKER_DETAIL_NUM);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_WORKER_DETAIL_NUM);
                }
            }
        });
    }

    //查询工人操作权限
    public void getUserWorkOperationPermission(int type) {
        // The int type selects which permission is asked about and is forwarded unchanged.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.getUserWorkOperationPermission(type, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String jsonStr;
                        // A non-2xx reply is parsed from errorBody so a refusal with an envelope
                        // reports the server's reason.
                        if (response.isSuccessful()) {
                            jsonStr = response.body().string();
                        } else {
                            jsonStr = response.errorBody().string();
                        }
                        Logger.json(jsonStr);
                        // The payload is a String inside the envelope.
                        CommentBean<String> comment = new Gson().fromJson(jsonStr, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        if (comment.isSuccess()) {
                            // Sent under CODE_BANK_ADD, shared with editWorkerRemindById,
                            // addBindBank and removeBank.
                            getMvpView().resultSuccess(comment, CODE_BANK_ADD);
                        } else {
                            getMvpView().resultFailure(comment.getMessage(), comment.getCode(), CODE_BANK_ADD);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_BANK_ADD);
                }
            }
        });
    }

    //修改工人提醒设置
    public void editWorkerRemindById(Map<String, String> map) {
        // The settings map is forwarded as built by the caller. No key is added or checked here.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.editWorkerRemindById(map, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String jsonStr;
                        // Non-2xx replies are parsed from errorBody like the other raw-body
                        // methods that read both bodies.
                        if (response.isSuccessful()) {
                            jsonStr = response.body().string();
                        } else {
                            jsonStr = response.errorBody().string();
                        }
                        Logger.json(jsonStr);
                        CommentBean<String> comment = new Gson().fromJson(jsonStr, new TypeToken<CommentBean<String>>() {
                        }.getType());
                        if (comment.isSuccess()) {
                            // Reported under CODE_BANK_ADD as CommentBean<String>, the same code
                            // and type getUserWorkOperationPermission sends.
                            getMvpView().resultSuccess(comment, CODE_BANK_ADD);
                        } else {
                            getMvpView().resultFailure(comment.getMessage(), comment.getCode(), CODE_BANK_ADD);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_BANK_ADD);
                }
            }
        });
    }


    //查询银行卡列表
    public void getBankList() {
        // No parameters are sent from here. The list arrives already converted to BankModel.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.getBankList(new Callback<BankModel>() {
            @Override
            public void onResponse(@NonNull Call<BankModel> call, @NonNull Response<BankModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    // A status other than 200 reports FailServiceCode and returns before the body
                    // is read.
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // CODE_BANK_LIST is shared with getBindBankList, and both send a
                        // BankModel. The view cannot tell these two results apart by code or by
                        // type.
                        getMvpView().resultSuccess(response.body(), CODE_BANK_LIST);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_BANK_LIST);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BankModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_BANK_LIST);
                }
            }
        });
    }

    //查询绑定列表
    public void getBindBankList() {
        // Same typed-reply pattern as getBankList, against PersonalMode.getBindBankList.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.getBindBankList(new Callback<BankModel>() {
            @Override
            public void onResponse(@NonNull Call<BankModel> call, @NonNull Response<BankModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    // Logged through Log.d rather than Logger.json, unlike getBankList.
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // Sent under CODE_BANK_LIST with a BankModel, the same code and type
                        // getBankList sends.
                        getMvpView().resultSuccess(response.body(), CODE_BANK_LIST);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_BANK_LIST);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BankModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_BANK_LIST);
                }
            }
        });
    }


    //添加银行卡
    public void addBindBank(Map<String, String> map) {
        // The card details map is forwarded unchanged, and the reply is a typed CodeMsgModel.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.addBindBank(map, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(@NonNull Call<CodeMsgModel> call, @NonNull Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // Sent under CODE_BANK_ADD. Three other methods report under that code
                        // too.
                        getMvpView().resultSuccess(response.body(), CODE_BANK_ADD);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_BANK_ADD);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CodeMsgModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_BANK_ADD);
                }
            }
        });
    }

    //解绑
    public void removeBank(Long bandId) {
        // bandId is a boxed Long forwarded as is. A null value is not checked here.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.removeBank(bandId, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(@NonNull Call<CodeMsgModel> call, @NonNull Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // Shares CODE_BANK_ADD with addBindBank, so add and remove results reach
                        // the view under one code and the same CodeMsgModel type.
                        getMvpView().resultSuccess(response.body(), CODE_BANK_ADD);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_BANK_ADD);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CodeMsgModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_BANK_ADD);
                }
            }
        });
    }

    //解绑bind
    public void removeBind(int id) {
        // Uses an int id, unlike removeBank, which takes a Long.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.removeBind(id, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(@NonNull Call<CodeMsgModel> call, @NonNull Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // CODE_BIND_REMOVE is used only by this method.
                        getMvpView().resultSuccess(response.body(), CODE_BIND_REMOVE);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_BIND_REMOVE);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CodeMsgModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_BIND_REMOVE);
                }
            }
        });
    }


    /**
     * 支付宝授权登陆
     *
     * @param token  授权Token
     * @param userId 用户ID
     * @param state  绑定渠道
     */
    public void alipayLoginReq(String token, String userId, String state) {
        // The token, user id and state from the caller are the only inputs, and all three are sent
        // as given.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // The reply is converted to WorkerModel, the same type workerDetailReq receives, but it is
        // reported under a different code.
        mRequestMode.alipayLoginRequest(token, userId, state, new Callback<WorkerModel>() {
            @Override
            public void onResponse(@NonNull Call<WorkerModel> call, @NonNull Response<WorkerModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // CODE_LOGIN_ALIPAY is used only by this method.
                        getMvpView().resultSuccess(response.body(), CODE_LOGIN_ALIPAY);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_LOGIN_ALIPAY);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<WorkerModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_LOGIN_ALIPAY);
                }
            }
        });
    }

    /**
     * 绑定微信、支付宝【取消绑定】
     *
     * @param id 绑定id
     */
    public void bindOpenClient(Long id) {
        // The boxed Long binding id is forwarded unchanged.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.bindOpenClient(id, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(@NonNull Call<CodeMsgModel> call, @NonNull Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // Reported under CODE_BIND_OPEN_CLIENT, which no other method uses.
                        getMvpView().resultSuccess(response.body(), CODE_BIND_OPEN_CLIENT);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_BIND_OPEN_CLIENT);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CodeMsgModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_BIND_OPEN_CLIENT);
                }
            }
        });
    }

    //查询绑定列表
    public void queryOpenClientAll() {
        // No parameters are sent from here. The reply is typed as OpenClientModel.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.queryOpenClientAll(new Callback<OpenClientModel>() {
            @Override
            public void onResponse(@NonNull Call<OpenClientModel> call, @NonNull Response<OpenClientModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // CODE_BIND_LIST is used only by this method.
                        getMvpView().resultSuccess(response.body(), CODE_BIND_LIST);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_BIND_LIST);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<OpenClientModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_BIND_LIST);
                }
            }
        });
    }

    //查询紧急联系人列表
    public void getOtherPeopleList() {
        // No parameters are sent. The list arrives already converted to OtherPeopleModel.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.getOtherPeopleList(new Callback<OtherPeopleModel>() {
            @Override
            public void onResponse(@NonNull Call<OtherPeopleModel> call, @NonNull Response<OtherPeopleModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // CODE_OTHER_PEOPLE_LIST is used by nine methods in this class, from this
                        // list query through the edit, invite, feedback and sign-place requests.
                        // The view has to rely on payload type and its own state to tell them
                        // apart.
                        getMvpView().resultSuccess(response.body(), CODE_OTHER_PEOPLE_LIST);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_OTHER_PEOPLE_LIST);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<OtherPeopleModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_OTHER_PEOPLE_LIST);
                }
            }
        });
    }

    //修改紧急联系人列表
    public void editOtherPeopleList(Long id, String name, String contact) {
        // The id, name and contact values are passed in parameter order. None of them is checked
        // here.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.editOtherPeopleList(id, name, contact, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(@NonNull Call<CodeMsgModel> call, @NonNull Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // An edit result is sent under the same code as the list query, so a view
                        // reloading the list on this code also does so after an edit.
                        getMvpView().resultSuccess(response.body(), CODE_OTHER_PEOPLE_LIST);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_OTHER_PEOPLE_LIST);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CodeMsgModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_OTHER_PEOPLE_LIST);
                }
            }
        });
    }

    //修改自我介绍
    public void editIntroduce(String intro) {
        // The intro text is forwarded without length or content checks at this level.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.editIntroduce(intro, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(@NonNull Call<CodeMsgModel> call, @NonNull Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // Reported under CODE_OTHER_PEOPLE_LIST as a CodeMsgModel.
                        getMvpView().resultSuccess(response.body(), CODE_OTHER_PEOPLE_LIST);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_OTHER_PEOPLE_LIST);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CodeMsgModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_OTHER_PEOPLE_LIST);
                }
            }
        });
    }

    //完善信息修改
    public void getEditComplete(Map<String, String> map) {
        // The map of edited fields is passed on as built by the caller.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.getEditComplete(map, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(@NonNull Call<CodeMsgModel> call, @NonNull Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // CODE_EDIT_WORKER is used only by this method.
                        getMvpView().resultSuccess(response.body(), CODE_EDIT_WORKER);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_EDIT_WORKER);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CodeMsgModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_EDIT_WORKER);
                }
            }
        });
    }

    //更新头像信息
    public void editWorkerPicture(String picture) {
        // picture is forwarded as a String. Uploading the image itself is not part of this call.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.editWorkerPicture(picture, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(@NonNull Call<CodeMsgModel> call, @NonNull Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // Sent under CODE_OTHER_PEOPLE_LIST, the code the contact list uses.
                        getMvpView().resultSuccess(response.body(), CODE_OTHER_PEOPLE_LIST);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_OTHER_PEOPLE_LIST);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CodeMsgModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_OTHER_PEOPLE_LIST);
                }
            }
        });
    }

    //更新QQ
    public void editWorkerQQ(String qq) {
        // The qq string is sent unchanged.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.editWorkerQQ(qq, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(@NonNull Call<CodeMsgModel> call, @NonNull Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // Another CodeMsgModel result under CODE_OTHER_PEOPLE_LIST.
                        getMvpView().resultSuccess(response.body(), CODE_OTHER_PEOPLE_LIST);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_OTHER_PEOPLE_LIST);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CodeMsgModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_OTHER_PEOPLE_LIST);
                }
            }
        });
    }

    //修改服务状态
    public void editStartWorkStatus(int status) {
        // This overload takes a bare int status. The Map overload below sends a parameter map
        // instead.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // The int argument makes Java resolve mRequestMode.editStartWorkStatus to its int version.
        mRequestMode.editStartWorkStatus(status, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(@NonNull Call<CodeMsgModel> call, @NonNull Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // Reported under CODE_WORKER_STATE, shared with the Map overload and with
                        // workerisConformSign.
                        getMvpView().resultSuccess(response.body(), CODE_WORKER_STATE);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_WORKER_STATE);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CodeMsgModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_WORKER_STATE);
                }
            }
        });
    }

    //修改工作状态 & 位置信息
    public void editStartWorkStatus(Map<String, String> map) {
        // This overload is chosen when the caller passes a Map, and it forwards that map as the
        // request parameters.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // The Map argument selects PersonalMode's map-taking editStartWorkStatus, so both
        // overloads here reach different request methods.
        mRequestMode.editStartWorkStatus(map, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(@NonNull Call<CodeMsgModel> call, @NonNull Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // Uses the same CODE_WORKER_STATE and CodeMsgModel type as the int
                        // overload, so the view cannot tell which overload replied.
                        getMvpView().resultSuccess(response.body(), CODE_WORKER_STATE);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_WORKER_STATE);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CodeMsgModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_WORKER_STATE);
                }
            }
        });
    }

    //邀请朋友
    public void inviteFriends() {
        // No parameters are sent from here. The reply is a typed CodeMsgModel.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.inviteFriends(new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(@NonNull Call<CodeMsgModel> call, @NonNull Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // Sent under CODE_OTHER_PEOPLE_LIST.
                        getMvpView().resultSuccess(response.body(), CODE_OTHER_PEOPLE_LIST);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_OTHER_PEOPLE_LIST);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CodeMsgModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_OTHER_PEOPLE_LIST);
                }
            }
        });
    }

    //意见反馈
    public void feedBackAdd(String content, String title) {
        // The parameters are content then title, and they are forwarded in that same order.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.feedBackAdd(content, title, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(@NonNull Call<CodeMsgModel> call, @NonNull Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // The feedback submission result is sent under CODE_OTHER_PEOPLE_LIST as a
                        // CodeMsgModel.
                        getMvpView().resultSuccess(response.body(), CODE_OTHER_PEOPLE_LIST);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_OTHER_PEOPLE_LIST);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CodeMsgModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_OTHER_PEOPLE_LIST);
                }
            }
        });
    }

    //获取反馈详情
    public void feedBackDetails(String id) {
        // The id here is a String, unlike the Long and int ids other methods take.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.feedBackDetails(id, new Callback<ReplyModel>() {
            @Override
            public void onResponse(@NonNull Call<ReplyModel> call, @NonNull Response<ReplyModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // The ReplyModel is sent under CODE_OTHER_PEOPLE_LIST, so a view must
                        // check the object type to recognise feedback details.
                        getMvpView().resultSuccess(response.body(), CODE_OTHER_PEOPLE_LIST);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_OTHER_PEOPLE_LIST);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ReplyModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_OTHER_PEOPLE_LIST);
                }
            }
        });
    }

    //获取签约列表
    public void signPlace() {
        // No parameters are sent. The list arrives already converted to SignPlaceModel.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.signPlace(new Callback<SignPlaceModel>() {
            @Override
            public void onResponse(@NonNull Call<SignPlaceModel> call, @NonNull Response<SignPlaceModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // Sent under CODE_OTHER_PEOPLE_LIST as a SignPlaceModel.
                        getMvpView().resultSuccess(response.body(), CODE_OTHER_PEOPLE_LIST);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_OTHER_PEOPLE_LIST);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SignPlaceModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_OTHER_PEOPLE_LIST);
                }
            }
        });
    }

    //商户列表
    public void merchatList() {
        // Delegates to mRequestMode.merchantList with no parameters.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.merchantList(new Callback<WorkerMerchantModel>() {
            @Override
            public void onResponse(@NonNull Call<WorkerMerchantModel> call, @NonNull Response<WorkerMerchantModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // Sent under CODE_MERCHANT_LIST, which redirect also uses with a
                        // CommentBean<JfBean> payload.
                        getMvpView().resultSuccess(response.body(), CODE_MERCHANT_LIST);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_MERCHANT_LIST);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<WorkerMerchantModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_MERCHANT_LIST);
                }
            }
        });
    }

    //商户删除接口
    public void merchatDelete(Long id) {
        // The boxed Long id is passed to mRequestMode.merchantUnbind unchanged.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.merchantUnbind(id, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(@NonNull Call<CodeMsgModel> call, @NonNull Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(FailMessage2 + response.code(), FailCode, FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(SuccessCode)) {
                        // Reported under CODE_MERCHANT, together with getWxkf, getEnterData and
                        // applyPingAnPayWithdrawal.
                        getMvpView().resultSuccess(response.body(), CODE_MERCHANT);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_MERCHANT);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CodeMsgModel> call, @NonNull Throwable t) {
                if (getMvpView() != null) {
                    // A transport failure on unbinding reports FailMessage under CODE_MERCHANT,
                    // matching the code used on success.
                    getMvpView().resultFailure(FailMessage, FailCode, CODE_MERCHANT);
                }
            }
        });
    }
}
