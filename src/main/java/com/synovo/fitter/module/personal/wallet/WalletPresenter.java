/*
 * Sends each wallet, deposit, payment and configuration request through a WalletMode and hands the
 * outcome to the attached MainView. Every public method follows the same path: it calls
 * requestLoading on the view if one is attached, starts one request with an anonymous Retrofit
 * callback, and then reports through resultSuccess or resultFailure with a request code. Some
 * callbacks receive an already-typed model and check the HTTP status first. Others receive a raw
 * ResponseBody, parse it with Gson into a CommentBean, and turn any thrown exception into a
 * failure. The only state shared between calls is the single WalletMode created in the
 * constructor, so several requests can be in flight at once.
 */
package com.synovo.fitter.module.personal.wallet;

import android.util.Log;

import com.synovo.fitter.bean.ConfigModel;
import com.synovo.fitter.bean.HomeTagBean;
import com.synovo.fitter.bean.RewardBean;
import com.synovo.fitter.bean.WalletModel;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.presenter.BaseMvpPresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.PayInfoModel;
import com.synovo.publicmodel.bean.WalletDetailModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bound to MainView, so every result comes back through the same two view methods. Callers must
 * use the request code to tell the results apart. getMvpView() is checked against null before
 * every use because it can return null when no view is attached.
 */
public class WalletPresenter extends BaseMvpPresenter<MainView> {


    /**
     * Tag for the android.util.Log lines that print each Response and, for payment calls, the
     * parsed body.
     */
    private static final String TAG = WalletPresenter.class.getSimpleName();
    /**
     * Performs the actual requests. It is created once per presenter and every method passes its
     * callback to it. The presenter never reads a result directly; it only reacts inside the
     * callbacks.
     */
    private final WalletMode mRequestMode;
    /**
     * Request codes passed as the third argument of resultSuccess and resultFailure. A MainView
     * that starts several requests uses them to route each result. Not every code is unique to one
     * method: CODE_BAIL, CODE_KEYS, CODE_WALLET_DETAIL and CODE_ORDER_DATA are each sent by more
     * than one method.
     */
    public final static int CODE_WALLET = 1001;
    public static final int CODE_WALLET_DETAIL = 1002;
    public static final int CODE_BAIL = 1003;
    public static final int CODE_BAIL_LIST = 1004;
    public static final int CODE_BAIL_PAY = 1005;
    public static final int CODE_BAIL_PAY_INFO = 1006;
    public static final int CODE_KEYS = 1007;
    public static final int CODE_WORKER_DETAIL = 1008;
    public static final int CODE_PAY_VERSION = 1009;
    /**
     * Sent by getAlipayRegisterInfo, getDepositTips and getHumanFaceAuthentication alike. A view
     * running two of these at once can only tell their results apart by the type of data inside
     * the CommentBean.
     */
    public static final int CODE_ORDER_DATA = 10091;


    /**
     * Builds the WalletMode that every request method uses. A view is not attached here, which is
     * why each callback checks getMvpView() again when it runs.
     */
    public WalletPresenter() {
        super();
        mRequestMode = new WalletMode();
    }

    /**
     * Fetches the wallet summary as a typed WalletModel and reports it under CODE_WALLET. This
     * method is the template for the other typed-model requests below.
     */
    public void walletRequest() {
        // The loading call is skipped when no view is attached, but the request is still sent.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.walletRequest(new Callback<WalletModel>() {
            @Override
            public void onResponse(Call<WalletModel> call, Response<WalletModel> response) {
                // The view is looked up again when the response arrives, because it may have been
                // detached while the request was in flight. In that case the result is dropped
                // silently.
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    // A status other than 200 is reported with Config.FailServiceCode as the third
                    // argument instead of CODE_WALLET. For example, a 500 response produces the
                    // message Config.FailMessage2 followed by "500", with codes FailCode and
                    // FailServiceCode.
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);

                        return;
                    }

                    // Logs the model's toString, not the raw JSON, because Retrofit has already
                    // converted the body into a WalletModel.
                    Logger.json(response.body().toString());

                    // The HTTP status alone is not enough: the server's own code inside the body
                    // must equal Config.SuccessCode. Otherwise the server's message and code are
                    // passed on, with CODE_WALLET so the view still knows which request failed.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_WALLET);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_WALLET);
                    }
                }
            }

            @Override
            public void onFailure(Call<WalletModel> call, Throwable t) {
                // Reached on network errors or when the request or its conversion throws. Unlike
                // the non-200 path, this reports the request's own code.
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_WALLET);
            }
        });
    }

    /**
     * Fetches registration information for Alipay as raw text. It is parsed here into
     * CommentBean<HomeTagBean> and reported under CODE_ORDER_DATA.
     */
    public void getAlipayRegisterInfo() {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.getAlipayRegisterInfo(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // Retrofit leaves body() null for unsuccessful HTTP statuses. The
                        // resulting NullPointerException lands in the catch below, so non-2xx
                        // responses end up as FailMessage2 plus the status code. string() consumes
                        // the OkHttp body, so it is read exactly once and the string is reused
                        // afterwards.
                        String string = response.body().string();
                        Logger.json(string);
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds the data field as a HomeTagBean instead of a generic map.
                        Type type = new TypeToken<CommentBean<HomeTagBean>>() {
                        }.getType();
                        CommentBean commentBean = gson.fromJson(string, type);
                        // Success here is decided by CommentBean.isSuccess(). Several sibling
                        // methods compare getCode() with Config.SuccessCode instead, so keep each
                        // method's existing check when editing it.
                        if (commentBean.isSuccess()) {
                            getMvpView().resultSuccess(commentBean, CODE_ORDER_DATA);
                        } else {
                            getMvpView().resultFailure(commentBean.getMessage(), commentBean.getCode(), CODE_ORDER_DATA);
                        }
                    } catch (Exception e) {
                        // Catches stream, parse and null-body errors together. All of them are
                        // reported as FailMessage2 plus the HTTP status, with
                        // Config.FailServiceCode rather than CODE_ORDER_DATA.
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_ORDER_DATA);
            }
        });
    }

    /**
     * Fetches deposit tip text. The body is parsed as CommentBean<String>, so the data is a plain
     * string, and it is reported under the shared CODE_ORDER_DATA.
     */
    public void getDepositTips() {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.getDepositTips(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String string = response.body().string();
                        Logger.json(string);
                        Gson gson = new Gson();
                        Type type = new TypeToken<CommentBean<String>>() {
                        }.getType();
                        CommentBean commentBean = gson.fromJson(string, type);
                        // Unlike getAlipayRegisterInfo, success here means the body's code equals
                        // Config.SuccessCode.
                        if (commentBean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(commentBean, CODE_ORDER_DATA);
                        } else {
                            getMvpView().resultFailure(commentBean.getMessage(), commentBean.getCode(), CODE_ORDER_DATA);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_ORDER_DATA);
            }
        });
    }

    /**
     * Sends positive to WalletMode for a face-authentication request. The reply is parsed as
     * CommentBean<RewardBean> and reported under CODE_ORDER_DATA, using isSuccess() as the success
     * test.
     */
    public void getHumanFaceAuthentication(String positive) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.getHumanFaceAuthentication(positive, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String string = response.body().string();
                        Logger.json(string);
                        Gson gson = new Gson();
                        // RewardBean is the element type Gson uses for the data field. The view
                        // must cast the CommentBean's data to this type.
                        Type type = new TypeToken<CommentBean<RewardBean>>() {
                        }.getType();
                        CommentBean commentBean = gson.fromJson(string, type);
                        if (commentBean.isSuccess()) {
                            getMvpView().resultSuccess(commentBean, CODE_ORDER_DATA);
                        } else {
                            getMvpView().resultFailure(commentBean.getMessage(), commentBean.getCode(), CODE_ORDER_DATA);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_ORDER_DATA);

            }
        });
    }

    /**
     * Fetches the worker's details as a typed WorkerModel and reports them under
     * CODE_WORKER_DETAIL. Its flow is the same as walletRequest.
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
                    // Non-200 statuses are reported with Config.FailServiceCode, not
                    // CODE_WORKER_DETAIL, so a view matching on CODE_WORKER_DETAIL will not see
                    // them.
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Logger.json(response.body().toString());

                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_WORKER_DETAIL);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_WORKER_DETAIL);
                    }
                }
            }

            @Override
            public void onFailure(Call<WorkerModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_WORKER_DETAIL);
            }
        });
    }

    /**
     * Fetches the deposit amount. It reuses WalletModel as the response type and reports under
     * CODE_BAIL, which paymentPage and queryPaymentStatusByPayId also use.
     */
    public void bailMoney() {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.bailMoney(new Callback<WalletModel>() {
            @Override
            public void onResponse(Call<WalletModel> call, Response<WalletModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Logger.json(response.body().toString());

                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_BAIL);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_BAIL);
                    }
                }
            }

            @Override
            public void onFailure(Call<WalletModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_BAIL);
            }

        });
    }

    /**
     * Sends the caller's map of parameters to WalletMode unchanged and parses the reply into a
     * CommentBean of WalletDetailModel.WalletDetailBean. The result is reported under CODE_BAIL.
     */
    public void paymentPage(Map<String, String> map) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.paymentPage(map, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String string = response.body().string();
                        Logger.json(string);
                        Gson gson = new Gson();
                        // The nested WalletDetailBean, not the whole WalletDetailModel, is the
                        // type Gson builds for the data field.
                        Type type = new TypeToken<CommentBean<WalletDetailModel.WalletDetailBean>>() {
                        }.getType();
                        CommentBean commentBean = gson.fromJson(string, type);
                        if (commentBean.getCode().equals(Config.SuccessCode)) {
                            // Shares CODE_BAIL with bailMoney and queryPaymentStatusByPayId. A
                            // view with more than one of these pending has to check the data type
                            // to know which result arrived.
                            getMvpView().resultSuccess(commentBean, CODE_BAIL);
                        } else {
                            getMvpView().resultFailure(commentBean.getMessage(), commentBean.getCode(), CODE_BAIL);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_BAIL);
            }
        });
    }

    /**
     * Requests one page of wallet detail records. pageNum and pageSize are passed straight to
     * WalletMode without any range check, and the result is reported under CODE_WALLET_DETAIL.
     */
    public void walletListRequest(int pageNum, int pageSize) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.detailsPage(pageNum, pageSize, new Callback<WalletDetailModel>() {
            @Override
            public void onResponse(Call<WalletDetailModel> call, Response<WalletDetailModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Logger.json(response.body().toString());

                    // An empty page still counts as success as long as the server code matches.
                    // This method does not inspect the list itself.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_WALLET_DETAIL);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_WALLET_DETAIL);
                    }
                }
            }

            @Override
            public void onFailure(Call<WalletDetailModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_WALLET_DETAIL);
            }

        });
    }

    /**
     * Same as the two-argument overload but also passes startDate and endDate unchanged. Both
     * overloads report under CODE_WALLET_DETAIL, so the view gets no signal about which one
     * produced a result.
     */
    public void walletListRequest(int pageNum, int pageSize, String startDate, String endDate) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.detailsPage(pageNum, pageSize, startDate, endDate, new Callback<WalletDetailModel>() {
            @Override
            public void onResponse(Call<WalletDetailModel> call, Response<WalletDetailModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Logger.json(response.body().toString());

                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_WALLET_DETAIL);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_WALLET_DETAIL);
                    }
                }
            }

            @Override
            public void onFailure(Call<WalletDetailModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_WALLET_DETAIL);
            }

        });
    }


    /**
     * Fetches the payment version as CommentBean<String> and reports it under CODE_PAY_VERSION.
     * The value can feed the version argument of bailMoneyPay or payInfoReq, which the caller has
     * to supply.
     */
    public void getPaymentVersion() {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.getPaymentVersion(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String string = response.body().string();
                        Logger.json(string);
                        Gson gson = new Gson();
                        Type type = new TypeToken<CommentBean<String>>() {
                        }.getType();
                        CommentBean commentBean = gson.fromJson(string, type);
                        if (commentBean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(commentBean, CODE_PAY_VERSION);
                        } else {
                            getMvpView().resultFailure(commentBean.getMessage(), commentBean.getCode(), CODE_PAY_VERSION);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_PAY_VERSION);
            }
        });
    }


    /**
     * Asks WalletMode for the status of the payment identified by payNo. The data is parsed as a
     * Boolean, and both the success and failure paths use CODE_BAIL.
     */
    public void queryPaymentStatusByPayId(String payNo) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.queryPaymentStatusByPayId(payNo, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String string = response.body().string();
                        Logger.json(string);
                        Gson gson = new Gson();
                        // With Boolean as the type argument, Gson reads the data field as a
                        // Boolean. A missing data field would leave it null.
                        Type type = new TypeToken<CommentBean<Boolean>>() {
                        }.getType();
                        CommentBean commentBean = gson.fromJson(string, type);
                        // A matching code only means the query worked. Whether the payment
                        // actually went through is carried by the Boolean in the data field, which
                        // the view must read.
                        if (commentBean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(commentBean, CODE_BAIL);
                        } else {
                            getMvpView().resultFailure(commentBean.getMessage(), commentBean.getCode(), CODE_BAIL);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_BAIL);
            }

        });
    }

    /**
     * Requests one page of deposit records, reusing WalletDetailModel as the response type. The
     * result is reported under CODE_BAIL_LIST.
     */
    public void bailMoneyList(int pageNum, int pageSize) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.bailMoneyList(pageNum, pageSize, new Callback<WalletDetailModel>() {
            @Override
            public void onResponse(Call<WalletDetailModel> call, Response<WalletDetailModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Logger.json(response.body().toString());

                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_BAIL_LIST);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_BAIL_LIST);
                    }
                }
            }

            @Override
            public void onFailure(Call<WalletDetailModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_BAIL_LIST);
            }
        });
    }

    /**
     * Asks for payment information for the deposit record bailRecord using payType and version,
     * all passed to WalletMode unchanged. The returned PayInfoModel is reported under
     * CODE_BAIL_PAY.
     */
    public void bailMoneyPay(int bailRecord, int payType, int version) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.bailMoneyPay(bailRecord, payType, version, new Callback<PayInfoModel>() {
            @Override
            public void onResponse(Call<PayInfoModel> call, Response<PayInfoModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    // Payment responses are printed with Log.d rather than Logger.json, so they
                    // appear under TAG.
                    Log.d(TAG, response.body().toString());

                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_BAIL_PAY);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_BAIL_PAY);
                    }
                }
            }

            @Override
            public void onFailure(Call<PayInfoModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_BAIL_PAY);
            }

        });
    }

    /**
     * Requests payment information from the five caller values, which are passed to WalletMode
     * unchanged and in order. The returned PayInfoModel is reported under CODE_BAIL_PAY_INFO.
     */
    public void payInfoReq(String dataCode, int navigationPosition, int version, int walletPayType, String mUuid) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.payInfoReq(dataCode, navigationPosition, version, walletPayType, mUuid, new Callback<PayInfoModel>() {
            @Override
            public void onResponse(Call<PayInfoModel> call, Response<PayInfoModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());

                    // Any server code other than Config.SuccessCode is sent back with the server's
                    // message, so the view gets the server's own reason for the refusal.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_BAIL_PAY_INFO);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_BAIL_PAY_INFO);
                    }
                }
            }

            @Override
            public void onFailure(Call<PayInfoModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_BAIL_PAY_INFO);
            }

        });
    }

    /**
     * Fetches deposit settings as CommentBean<HomeTagBean>, using isSuccess() as the success test.
     * The result is reported under CODE_KEYS, the same code queryByKeys uses, even though the data
     * types differ.
     */
    public void getBailSetting() {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.getBailSetting(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String string = response.body().string();
                        Logger.json(string);
                        Gson gson = new Gson();
                        Type type = new TypeToken<CommentBean<HomeTagBean>>() {
                        }.getType();
                        CommentBean commentBean = gson.fromJson(string, type);
                        // On success the view receives CODE_KEYS, so it must check for a
                        // CommentBean to avoid treating this result as a ConfigModel.
                        if (commentBean.isSuccess()) {
                            getMvpView().resultSuccess(commentBean, CODE_KEYS);
                        } else {
                            getMvpView().resultFailure(commentBean.getMessage(), commentBean.getCode(), CODE_KEYS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_KEYS);
            }
        });
    }

    /**
     * Looks up configuration entries for the keys string, which is passed unchanged. The typed
     * ConfigModel is reported under CODE_KEYS.
     */
    public void queryByKeys(String keys) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        mRequestMode.queryByKeys(keys, new Callback<ConfigModel>() {
            @Override
            public void onResponse(Call<ConfigModel> call, Response<ConfigModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    // The non-200 check runs before any use of body(), because Retrofit leaves
                    // body() null for unsuccessful statuses and the next lines would otherwise
                    // throw.
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }

                    Log.d(TAG, response.body().toString());

                    // A matching server code delivers the whole ConfigModel. Reading individual
                    // keys out of it is left to the view.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_KEYS);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_KEYS);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConfigModel> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_KEYS);
            }

        });
    }

}
