/*
 * Turns the message screen's actions into asynchronous Retrofit calls through MessageMode and
 * reports each outcome to the attached MainView. Every public method follows the same order:
 * requestLoading on the view, the MessageMode call, then a resultSuccess or resultFailure carrying
 * an int tag that names the request. Calls with typed models first require HTTP 200 and then
 * compare the body's code with Config.SuccessCode. Calls with a raw ResponseBody are read and
 * parsed by Gson into a CommentBean of the expected type inside a try block, so read and parse
 * errors become failures. The single MessageMode instance is the only state shared between calls.
 */
package com.synovo.fitter.module.message;

import android.util.Log;

import com.synovo.fitter.bean.ConfigModel;
import com.synovo.fitter.bean.JfBean;
import com.synovo.fitter.bean.MessageHomeBean;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.presenter.BaseMvpPresenter;
import com.synovo.publicmodel.bean.AdviceModel;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.NoticeMessageModel;
import com.synovo.publicmodel.bean.OrderModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * desc   : 消息
 */
public class MessagePresenter extends BaseMvpPresenter<MainView> {
    private static final String TAG = "MessagePresenter";
    //获取数据请求标记
    public static final int CODE_MESSAGE_SUCCESS = 1001;
    /**
     * Tag shared by messageRead, closeNotice and acceptBind. The view receives the same value for
     * all three and cannot tell them apart by tag alone.
     */
    public static final int CODE_MESSAGE_ACCPET = 1002;
    /**
     * Tag used only by refuseBind.
     */
    public static final int CODE_MESSAGE_RESULT = 1003;
    /**
     * Tag used only by getAdviceList.
     */
    public static final int CODE_ADVICE_LIST = 1004;
    //key查询
    public static final int CODE_KEYS = 1014;
    /**
     * Tag used only by waitSignInOrder.
     */
    public static final int CODE_SIGN = 1015;
    /**
     * Tag used only by removeUnreadMessage.
     */
    public static final int CODE_MESSAGE_READ = 10011;

    /**
     * Created once in the constructor and used by every request method. The presenter keeps no
     * per-request fields, so overlapping calls do not overwrite each other here.
     */
    private final MessageMode mRequestMode;

    public MessagePresenter() {
        mRequestMode = new MessageMode();
    }

    //消息列表
    public void messageReq(int pageNum) {
        // The loading state is raised before the request is queued. The view must clear it in both
        // resultSuccess and resultFailure, because nothing in this class hides it separately.
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // pageNum is forwarded unchanged to MessageMode.
        mRequestMode.messageListRequest(pageNum, new Callback<NoticeMessageModel>() {
            @Override
            public void onResponse(Call<NoticeMessageModel> call, Response<NoticeMessageModel> response) {
                // Checked again on arrival, because the callback runs after the request completes
                // and the view reference may be null by then.
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    // Any status other than 200 is a failure here, including other 2xx codes. The
                    // view then gets Config.FailServiceCode as the tag instead of
                    // CODE_MESSAGE_SUCCESS. For example, a 500 yields Config.FailMessage2 followed
                    // by 500.
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    // HTTP 200 alone is not success: the body's own code must equal
                    // Config.SuccessCode. Otherwise the server's message and code are passed to
                    // the view under CODE_MESSAGE_SUCCESS.
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_MESSAGE_SUCCESS);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_MESSAGE_SUCCESS);
                    }
                }
            }

            @Override
            public void onFailure(Call<NoticeMessageModel> call, Throwable throwable) {
                if (getMvpView() != null) {
                    // onFailure covers transport errors such as no connection or a timeout, where
                    // no HTTP status exists, so the generic Config.FailMessage is used.
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_MESSAGE_SUCCESS);
                }
            }
        });
    }

    //获取key
    public void queryByKeys(String keys) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // Both success and failure are reported with CODE_KEYS, the same tag getLoginUrl uses. A
        // view that issues both must track which one it is waiting for.
        mRequestMode.queryByKeys(keys, new Callback<ConfigModel>() {
            @Override
            public void onResponse(Call<ConfigModel> call, Response<ConfigModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    // Uses Log.d, so the body's toString is logged as plain text rather than
                    // pretty-printed through Logger.json.
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_KEYS);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_KEYS);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConfigModel> call, Throwable throwable) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_KEYS);
                }
            }
        });
    }


    //获取登录地址，失败时也解析错误响应体
    public void getLoginUrl(String key) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // Takes the raw body so that both success and error payloads can be parsed into the same
        // CommentBean<JfBean> shape.
        mRequestMode.getLoginUrl(key, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String result;
                        // For non-2xx responses Retrofit leaves body() null and puts the payload
                        // in errorBody(), so the branch chooses one. Either stream can only be
                        // read once, which is why the text is kept in result and reused.
                        if (response.isSuccessful()) {
                            result = response.body().string();
                        } else {
                            result = response.errorBody().string();
                        }
                        Logger.json(result);
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps JfBean as the type argument at
                        // runtime. Without it Gson would fill the generic part with plain maps.
                        CommentBean<JfBean> bean = gson.fromJson(result, new TypeToken<CommentBean<JfBean>>() {
                        }.getType());
                        // Unlike the other methods, success is taken from bean.isSuccess() rather
                        // than from comparing getCode with Config.SuccessCode.
                        if (bean.isSuccess()) {
                            getMvpView().resultSuccess(bean, CODE_KEYS);
                        } else {
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), CODE_KEYS);
                        }
                    } catch (Exception e) {
                        // Reached on an I/O error while reading, on malformed JSON, or when Gson
                        // returns null. The failure carries the HTTP code with the
                        // Config.FailServiceCode tag.
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_KEYS);
                }
            }
        });
    }

    //分页获取通知消息
    public void noticeMessagePage(int page, int size) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // Handled like messageReq and reported with the same CODE_MESSAGE_SUCCESS tag. The only
        // difference is that the caller supplies both page and size, e.g. page 2 with size 20.
        mRequestMode.noticeMessagePage(page, size, new Callback<NoticeMessageModel>() {
            @Override
            public void onResponse(Call<NoticeMessageModel> call, Response<NoticeMessageModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_MESSAGE_SUCCESS);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_MESSAGE_SUCCESS);
                    }
                }
            }

            @Override
            public void onFailure(Call<NoticeMessageModel> call, Throwable throwable) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_MESSAGE_SUCCESS);
                }
            }
        });
    }

    //获取消息总数
    public void unreadCountWorker() {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // The result is parsed as CommentBean<List<MessageHomeBean>> but tagged
        // CODE_MESSAGE_SUCCESS, the tag also used for NoticeMessageModel and AdviceBean results.
        // The view must check the result's type or know what it asked for.
        mRequestMode.unreadCountWorker(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());

                    try {
                        // Only body() is read. On a non-2xx response it is null, so the
                        // dereference throws and the catch below reports Config.FailMessage2 with
                        // the HTTP code.
                        String result = response.body().string();
                        Logger.json(result);
                        Gson gson = new Gson();
                        CommentBean<List<MessageHomeBean>> bean = gson.fromJson(result, new TypeToken<CommentBean<List<MessageHomeBean>>>() {
                        }.getType());
                        // The outcome depends only on the parsed code field, not on the HTTP
                        // status, once the body has been read.
                        if (bean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(bean, CODE_MESSAGE_SUCCESS);
                        } else {
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), CODE_MESSAGE_SUCCESS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_MESSAGE_SUCCESS);
                }
            }
        });
    }

    //获取待签到订单
    public void waitSignInOrder(Map<String, String> params) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // params is passed to MessageMode as given; its keys and values are not checked here.
        mRequestMode.waitSignInOrder(params, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String result = response.body().string();
                        Logger.json(result);
                        Gson gson = new Gson();
                        // Expects one OrderModel.OrderBean inside CommentBean, not a list. A list
                        // payload makes Gson throw, which lands in the catch below.
                        CommentBean<OrderModel.OrderBean> bean = gson.fromJson(result, new TypeToken<CommentBean<OrderModel.OrderBean>>() {
                        }.getType());
                        if (bean.getCode().equals(Config.SuccessCode)) {
                            // CODE_SIGN is used for success, server-side failure and transport
                            // failure. Read or parse errors use Config.FailServiceCode instead.
                            getMvpView().resultSuccess(bean, CODE_SIGN);
                        } else {
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), CODE_SIGN);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_SIGN);
                }
            }
        });
    }


    //查看通告消息详情
    public void queryNoticeDetails(long id) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        // Fetches the detail of one notice, parsed as CommentBean<AdviceModel.AdviceBean> and
        // tagged CODE_MESSAGE_SUCCESS. The paged list from getAdviceList is tagged
        // CODE_ADVICE_LIST instead.
        mRequestMode.queryNoticeDetails(id, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // As in unreadCountWorker, a non-2xx response has a null body, so the
                        // catch reports the HTTP code.
                        String result = response.body().string();
                        Logger.json(result);
                        Gson gson = new Gson();
                        CommentBean<AdviceModel.AdviceBean> bean = gson.fromJson(result, new TypeToken<CommentBean<AdviceModel.AdviceBean>>() {
                        }.getType());
                        if (bean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(bean, CODE_MESSAGE_SUCCESS);
                        } else {
                            getMvpView().resultFailure(bean.getMessage(), bean.getCode(), CODE_MESSAGE_SUCCESS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_MESSAGE_SUCCESS);
                }
            }
        });
    }

    //通告列表
    public void getAdviceList(int pageNum, String batchId, String userId) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // pageNum, batchId and userId are forwarded unchanged; null strings are not rejected here.
        mRequestMode.getAdviceList(pageNum, batchId, userId, new Callback<AdviceModel>() {
            @Override
            public void onResponse(Call<AdviceModel> call, Response<AdviceModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        // The whole AdviceModel body is handed to the view, not just its entries.
                        getMvpView().resultSuccess(response.body(), CODE_ADVICE_LIST);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_ADVICE_LIST);
                    }
                }
            }

            @Override
            public void onFailure(Call<AdviceModel> call, Throwable throwable) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_ADVICE_LIST);
                }
            }
        });
    }


    /**
     * message标记消息已读
     * Id：消息Id
     */
    public void messageRead(long id) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // Marks one message as read by id. On success the CodeMsgModel body itself is passed as
        // the result, since it carries only the status fields.
        mRequestMode.messageRead(id, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        // Uses CODE_MESSAGE_ACCPET, shared with closeNotice and acceptBind.
                        getMvpView().resultSuccess(response.body(), CODE_MESSAGE_ACCPET);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_MESSAGE_ACCPET);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable throwable) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_MESSAGE_ACCPET);
                }
            }
        });
    }

    /**
     * 关闭通告
     * id：通告ID
     */
    public void closeNotice(long id) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // Closes one notice by id with the same handling as messageRead. Because the tag is shared
        // too, a view that fires both at once cannot match results by tag.
        mRequestMode.closeNotice(id, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_MESSAGE_ACCPET);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_MESSAGE_ACCPET);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable throwable) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_MESSAGE_ACCPET);
                }
            }
        });
    }



    //按类型清除未读消息
    public void removeUnreadMessage(int type) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // type is sent unchanged; this class does not interpret its values.
        mRequestMode.removeUnreadMessage(type, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        // CODE_MESSAGE_READ is the only tag this request reports, apart from
                        // Config.FailServiceCode on non-200 statuses.
                        getMvpView().resultSuccess(response.body(), CODE_MESSAGE_READ);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_MESSAGE_READ);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable throwable) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_MESSAGE_READ);
                }
            }
        });
    }


    //同意绑定
    public void acceptBind(long id) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // acceptBind and refuseBind differ only in the MessageMode call and the tag. acceptBind
        // reports CODE_MESSAGE_ACCPET and refuseBind reports CODE_MESSAGE_RESULT, so the view can
        // tell the two decisions apart.
        mRequestMode.acceptBind(id, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_MESSAGE_ACCPET);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_MESSAGE_ACCPET);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable throwable) {
                if (getMvpView() != null) {
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_MESSAGE_ACCPET);
                }
            }
        });
    }


    //拒绝绑定
    public void refuseBind(long id) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }

        // Takes the same kind of id as acceptBind and follows the same status-then-code checks.
        mRequestMode.refuseBind(id, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    if (response.code() != 200) {
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if (response.body().getCode().equals(Config.SuccessCode)) {
                        getMvpView().resultSuccess(response.body(), CODE_MESSAGE_RESULT);
                    } else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_MESSAGE_RESULT);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable throwable) {
                if (getMvpView() != null) {
                    // Transport failures keep the CODE_MESSAGE_RESULT tag, whereas non-200
                    // statuses above are reported under Config.FailServiceCode.
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_MESSAGE_RESULT);
                }
            }
        });
    }


}
