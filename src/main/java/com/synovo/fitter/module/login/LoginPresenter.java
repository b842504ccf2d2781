/*
 * Connects login-screen actions to LoginMode and turns each asynchronous reply into a call on the
 * attached MainView. Every public method first calls requestLoading, then starts one LoginMode
 * request with an anonymous Callback. That callback reports through resultSuccess or
 * resultFailure, passing a request code as the last argument so one view can tell which request
 * finished. The view is looked up again with getMvpView on each use and skipped when null, so a
 * reply that arrives while no view is attached is dropped.
 */
package com.synovo.fitter.module.login;

import android.util.Log;

import com.synovo.fitter.bean.ConfigModel;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.presenter.BaseMvpPresenter;
import com.synovo.publicmodel.bean.AdviceModel;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.UpdateModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter extends BaseMvpPresenter<MainView> {

    private static String TAG = "LoginPresenter";
    /**
     * Request codes passed as the last argument of resultSuccess and resultFailure. forgetPwdReq
     * reports under CODE_REGISTER_SUCCESS and accountOffByWorker under CODE_UPDATE, so those codes
     * are shared.
     */
    public static final int CODE_LOGIN_SUCCESS = 1001;
    public static final int CODE_REGISTER_SUCCESS = 1002;
    public static final int CODE_CODE_SUCCESS = 1003;
    public static final int CODE_VERY_CODE_SUCCESS = 1004;
    public static final int CODE_BIND_PUSH_SUCCESS = 1005;
    public static final int CODE_LOGIN_ALIPAY = 1006;
    public static final int CODE_BIND_OPEN_CLIENT = 1007;
    public static final int CODE_UPDATE = 1008;
    public static final int CODE_KEYS = 1009;
    public static final int CODE_GET_BANNER = 1011;
    /**
     * Every request method delegates to this single instance, which keeps only the last Call of
     * each type.
     */
    private final LoginMode mRequestMode = new LoginMode();

    /**
     * 登录
     */
    public void loginReq(String phone, String pwd) {

        // With no attached view the request is still sent; only the requestLoading call is
        // skipped.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.loginRequest(phone, pwd, new Callback<WorkerModel>() {
            @Override
            public void onResponse(Call<WorkerModel> call, Response<WorkerModel> response) {
                // The view is fetched again here because the reply comes later and getMvpView may
                // return null by then, in which case the result is discarded.
                if (getMvpView() != null) {
                    // Retrofit leaves body null for non-2xx replies. An HTTP 500, for example, is
                    // reported as Config.FailMessage2 followed by 500, with Config.FailCode.
                    if (response.body() == null) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, CODE_LOGIN_SUCCESS);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    // A parsed body can still carry a server-side failure, so isSuccess decides
                    // between resultSuccess and resultFailure with the server's own message and
                    // code.
                    if (response.body().isSuccess()) {
                        getMvpView().resultSuccess(response.body(), CODE_LOGIN_SUCCESS);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_LOGIN_SUCCESS);
                    }
                }
            }

            @Override
            public void onFailure(Call<WorkerModel> call, Throwable t) {
                if (getMvpView() != null) {
                    // onFailure covers network errors and other exceptions that leave no HTTP
                    // reply; they are reported with the generic Config.FailMessage.
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_LOGIN_SUCCESS);
                }
            }
        });
    }

    /**
     * 获取轮播图
     */
    public void queryBannerList() {

        // Loading is shown before the request starts, as in every other method of this presenter.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // This callback receives the raw body and parses it itself, so a missing or malformed body
        // surfaces as an exception inside the try block instead of through a null check.
        mRequestMode.queryBannerList(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // ResponseBody.string consumes the stream, so the text is kept in a
                        // variable for both logging and parsing. A null body throws a
                        // NullPointerException here and lands in the catch.
                        String string = response.body().string();
                        Logger.json(string);
                        // The anonymous TypeToken subclass keeps the full generic type, so Gson
                        // builds AdviceBean elements inside the list instead of untyped maps.
                        Type listType = new TypeToken<CommentBean<List<AdviceModel.AdviceBean>>>() {
                        }.getType();
                        // Gson returns null for an empty body; bean.isSuccess then throws and the
                        // catch reports the failure.
                        CommentBean bean = new Gson().fromJson(string, listType);
                        if (bean.isSuccess()) {
                            getMvpView().resultSuccess(bean, CODE_GET_BANNER);
                        } else {
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), CODE_GET_BANNER);
                        }
                    } catch (Exception e) {
                        // Any read, parse or null error ends here. It is reported with the HTTP
                        // status appended to Config.FailMessage2 and with Config.FailServiceCode
                        // as the request code.
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure is tagged CODE_GET_BANNER, unlike the parse failures above.
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_GET_BANNER);
                }
            }
        });
    }

    /**
     * @param keys 查询的健值 xxx,xxx,用逗号分割
     */
    public void queryByKeys(String keys) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // keys is passed through unchanged, for example a,b. The ConfigModel reply is handled like
        // the login reply but tagged CODE_KEYS.
        mRequestMode.queryByKeys(keys, new Callback<ConfigModel>() {
            @Override
            public void onResponse(Call<ConfigModel> call, Response<ConfigModel> response) {
                if (getMvpView() != null) {
                    if (response.body() == null) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, CODE_KEYS);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().isSuccess()) {
                        getMvpView().resultSuccess(response.body(), CODE_KEYS);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_KEYS);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConfigModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_KEYS);
                }
            }
        });

    }


    /**
     * 支付宝登录
     */
    public void alipayLoginReq(String userId, String aliPayOpenId, String authCode) {

        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // The userId, aliPayOpenId and authCode go to LoginMode exactly as received, and all three
        // are signed there.
        mRequestMode.alipayLoginRequest(userId, aliPayOpenId, authCode, new Callback<WorkerModel>() {
            @Override
            public void onResponse(Call<WorkerModel> call, Response<WorkerModel> response) {
                if (getMvpView() != null) {
                    if (response.body() == null) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, CODE_LOGIN_ALIPAY);
                        return;
                    }
                    // Logged through Logger.json with the body's toString text rather than through
                    // Log.d.
                    Logger.json(response.body().toString());
                    if (response.body().isSuccess()) {
                        getMvpView().resultSuccess(response.body(), CODE_LOGIN_ALIPAY);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_LOGIN_ALIPAY);
                    }
                }
            }

            @Override
            public void onFailure(Call<WorkerModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_LOGIN_ALIPAY);
                }
            }
        });
    }

    /**
     * Registers with phone and password. Replies are tagged CODE_REGISTER_SUCCESS and get the same
     * null-body, isSuccess and onFailure handling as loginReq.
     */
    public void registerReq(String phone, String pwd) {

        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.registerRequest(phone, pwd, new Callback<WorkerModel>() {
            @Override
            public void onResponse(Call<WorkerModel> call, Response<WorkerModel> response) {
                if (getMvpView() != null) {
                    if (response.body() == null) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, CODE_REGISTER_SUCCESS);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().isSuccess()) {
                        getMvpView().resultSuccess(response.body(), CODE_REGISTER_SUCCESS);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_REGISTER_SUCCESS);
                    }
                }
            }

            @Override
            public void onFailure(Call<WorkerModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_REGISTER_SUCCESS);
                }
            }
        });
    }

    /**
     * Sets a new password through LoginMode.forgetRequest. Success and failure are both reported
     * under CODE_REGISTER_SUCCESS, the same code a registration uses.
     */
    public void forgetPwdReq(String phone, String pwd) {

        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.forgetRequest(phone, pwd, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    if (response.body() == null) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, CODE_REGISTER_SUCCESS);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().isSuccess()) {
                        getMvpView().resultSuccess(response.body(), CODE_REGISTER_SUCCESS);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_REGISTER_SUCCESS);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_REGISTER_SUCCESS);
                }
            }
        });
    }

    /**
     * Sends the account-off request for mobile. Its results are tagged CODE_UPDATE, the same code
     * updateApp uses.
     */
    public void accountOffByWorker(String mobile) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.accountOffByWorker(mobile, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    if (response.body() == null) {
                        // An empty body, as with a non-2xx reply, is reported with the HTTP status
                        // appended to Config.FailMessage2.
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, CODE_UPDATE);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().isSuccess()) {
                        getMvpView().resultSuccess(response.body(), CODE_UPDATE);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_UPDATE);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_UPDATE);
                }
            }
        });
    }


    /**
     * 绑定openClientId
     *
     * @param openClientId openClientId
     */
    public void bindOpenClient(Long openClientId) {

        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // openClientId is passed as given; LoginMode turns it into text only for signing.
        mRequestMode.bindOpenClient(openClientId, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    if (response.body() == null) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, CODE_BIND_OPEN_CLIENT);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().isSuccess()) {
                        getMvpView().resultSuccess(response.body(), CODE_BIND_OPEN_CLIENT);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_BIND_OPEN_CLIENT);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_BIND_OPEN_CLIENT);
                }
            }
        });


    }

    /**
     * 绑定PushId
     *
     * @param pushId pushId
     */
    public void bindPushReq(String pushId) {

        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // The device type is fixed inside LoginMode, so only pushId is needed; results are tagged
        // CODE_BIND_PUSH_SUCCESS.
        mRequestMode.bindPushIdRequest(pushId, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    if (response.body() == null) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, CODE_BIND_PUSH_SUCCESS);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().isSuccess()) {
                        getMvpView().resultSuccess(response.body(), CODE_BIND_PUSH_SUCCESS);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_BIND_PUSH_SUCCESS);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_BIND_PUSH_SUCCESS);
                }

            }
        });


    }


    /**
     * 发送短信验证码
     *
     * @param phone phone
     */
    public void sendSmsCodeReq(String phone) {

        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // Success is judged only by the body's isSuccess flag, and the CodeMsgModel body is handed
        // to the view unchanged under CODE_CODE_SUCCESS.
        mRequestMode.sendSmsCodeRequest(phone, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    if (response.body() == null) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, CODE_CODE_SUCCESS);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().isSuccess()) {
                        getMvpView().resultSuccess(response.body(), CODE_CODE_SUCCESS);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_CODE_SUCCESS);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_CODE_SUCCESS);
                }
            }
        });

    }

    /**
     * 校验短信验证码
     *
     * @param phone    phone
     * @param very_key very_key
     */
    public void verificationSmsCodeReq(int type, String phone, String very_key) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // type is forwarded to LoginMode along with the phone and the entered code, very_key;
        // results are tagged CODE_VERY_CODE_SUCCESS.
        mRequestMode.verificationSmsCodeRequest(type, phone, very_key, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    if (response.body() == null) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, CODE_VERY_CODE_SUCCESS);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().isSuccess()) {
                        getMvpView().resultSuccess(response.body(), CODE_VERY_CODE_SUCCESS);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_VERY_CODE_SUCCESS);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_VERY_CODE_SUCCESS);
                }
            }
        });
    }


    /**
     * 检测更新
     */
    public void updateApp() {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // The client type is fixed in LoginMode; the UpdateModel body goes to the view under
        // CODE_UPDATE when isSuccess holds.
        mRequestMode.updateApp(new Callback<UpdateModel>() {
            @Override
            public void onResponse(Call<UpdateModel> call, Response<UpdateModel> response) {
                if (getMvpView() != null) {
                    if (response.body() == null) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, CODE_UPDATE);
                        return;
                    }
                    // Logged through Logger.json with the body's toString text, as in
                    // alipayLoginReq.
                    Logger.json(response.body().toString());
                    if (response.body().isSuccess()) {
                        getMvpView().resultSuccess(response.body(), CODE_UPDATE);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_UPDATE);
                    }
                }

            }

            @Override
            public void onFailure(Call<UpdateModel> call, Throwable t) {
                if (getMvpView() != null) {
                    // Transport failures also use CODE_UPDATE, so the view receives every outcome
                    // of the update check under that one code.
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_UPDATE);
                }
            }
        });


    }


}
