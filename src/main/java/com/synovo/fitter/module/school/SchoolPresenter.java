/*
 * Loads course data for the school screens through SchoolModel and reports each result to the
 * attached MainView. Every public request method follows the same steps: call requestLoading,
 * start the model call, read the response body as a string, and parse it with Gson into a
 * CommentBean of the needed type. It then calls resultSuccess when the bean's code equals
 * Config.SuccessCode and resultFailure otherwise. The int passed back tells the view which request
 * answered, and pageForApp and pageForAppDetails both use CODE_SUCCESS. Each callback first checks
 * getMvpView, so nothing is reported once the view has gone.
 */
package com.synovo.fitter.module.school;

import android.util.Log;

import com.synovo.fitter.bean.HotWordsBean;
import com.synovo.fitter.bean.SchoolBean;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.presenter.BaseMvpPresenter;
import com.synovo.publicmodel.bean.AdviceModel;
import com.synovo.publicmodel.bean.CommentBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolPresenter extends BaseMvpPresenter<MainView> {
    private static final String TAG = "SchoolPresenter";
    /**
     * A single model instance serves every request made by this presenter.
     */
    private final SchoolModel mRequestMode = new SchoolModel();

    /**
     * The map is passed to the model unchanged; SchoolMoreListActivity puts pageNo, pageSize,
     * industry and menu in it.
     */
    public void pageForApp(Map<String, String> map) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.pageForApp(map, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // If the view detached while the call was in flight, the response is dropped
                // without its body being read.
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        // Retrofit gives a null body for a non-2xx response, so this line throws
                        // and the catch reports the HTTP status instead. The body can be read as a
                        // string only once.
                        String data = response.body().string();
                        Logger.json(data);
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds SchoolBean objects and not plain maps.
                        CommentBean<SchoolBean> commentBean = new Gson().fromJson(data, new TypeToken<CommentBean<SchoolBean>>() {
                        }.getType());
                        // A response with no code makes this comparison throw, which also ends in
                        // the catch below.
                        if (commentBean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(commentBean, CODE_SUCCESS);
                        } else {
                            // A server-side failure passes the server's message and code, but
                            // keeps the request's own service code.
                            getMvpView().resultFailure(commentBean.getMessage(), commentBean.getCode(), CODE_SUCCESS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parse errors and null bodies report Config.FailServiceCode instead of
                        // the request's code. For example, a response with status 500 gives
                        // Config.FailMessage2 followed by 500, with Config.FailCode.
                        getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getMvpView() != null) {
                    // A transport failure such as a timeout or no connection reports the fixed
                    // Config.FailMessage with the request's own service code.
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_SUCCESS);
                }
            }
        });
    }

    /**
     * Identical to pageForApp except for the model call. Success is also reported as CODE_SUCCESS,
     * so a view that runs both requests cannot tell them apart by service code.
     */
    public void pageForAppDetails(Map<String, String> map) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.pageForAppDetails(map, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String data = response.body().string();
                        Logger.json(data);
                        CommentBean<SchoolBean> commentBean = new Gson().fromJson(data, new TypeToken<CommentBean<SchoolBean>>() {
                        }.getType());
                        if (commentBean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(commentBean, CODE_SUCCESS);
                        } else {
                            getMvpView().resultFailure(commentBean.getMessage(), commentBean.getCode(), CODE_SUCCESS);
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
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_SUCCESS);
                }
            }
        });
    }

    /**
     * Both the success and the server-failure results of this request carry CODE_COLLECT_SUCCESS,
     * and the body is still parsed as CommentBean<SchoolBean>.
     */
    public void courseCollect(Map<String, String> map) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.courseCollect(map, new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String data = response.body().string();
                        Logger.json(data);
                        CommentBean<SchoolBean> commentBean = new Gson().fromJson(data, new TypeToken<CommentBean<SchoolBean>>() {
                        }.getType());
                        if (commentBean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(commentBean, CODE_COLLECT_SUCCESS);
                        } else {
                            getMvpView().resultFailure(commentBean.getMessage(), commentBean.getCode(), CODE_COLLECT_SUCCESS);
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
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_COLLECT_SUCCESS);
                }
            }
        });
    }


    /**
     * Takes no parameters; the body is parsed as a list of HotWordsBean and reported with
     * CODE_HOT_SUCCESS.
     */
    public void queryHotWords() {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.queryHotWords(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String data = response.body().string();
                        Logger.json(data);
                        CommentBean<List<HotWordsBean>> commentBean = new Gson().fromJson(data, new TypeToken<CommentBean<List<HotWordsBean>>>() {
                        }.getType());
                        if (commentBean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(commentBean, CODE_HOT_SUCCESS);
                        } else {
                            getMvpView().resultFailure(commentBean.getMessage(), commentBean.getCode(), CODE_HOT_SUCCESS);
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
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_HOT_SUCCESS);
                }
            }
        });
    }

    /**
     * Takes no parameters; the body is parsed as a list of AdviceModel.AdviceBean and reported
     * with CODE_GET_BANNER.
     */
    public void queryBannerList() {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.queryBannerList(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getMvpView() != null) {
                    Log.d(TAG, response.toString());
                    try {
                        String data = response.body().string();
                        Logger.json(data);
                        CommentBean<List<AdviceModel.AdviceBean>> commentBean = new Gson().fromJson(data, new TypeToken<CommentBean<List<AdviceModel.AdviceBean>>>() {
                        }.getType());
                        if (commentBean.getCode().equals(Config.SuccessCode)) {
                            getMvpView().resultSuccess(commentBean, CODE_GET_BANNER);
                        } else {
                            getMvpView().resultFailure(commentBean.getMessage(), commentBean.getCode(), CODE_GET_BANNER);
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
                    getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_GET_BANNER);
                }
            }
        });
    }


    /**
     * These codes name the request, not its outcome. Success and server failure pass the same
     * code, and only parse errors use Config.FailServiceCode instead.
     */
    public static final int CODE_SUCCESS = 1001;
    public static final int CODE_COLLECT_SUCCESS = 1002;
    public static final int CODE_HOT_SUCCESS = 1003;
    public static final int CODE_GET_BANNER = 1004;

}
