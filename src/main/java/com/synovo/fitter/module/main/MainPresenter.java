/*
 * Runs two network requests for the main screen through a MainMode instance and reports each
 * outcome to the attached MainView: an app update check and a multipart file upload. Each request
 * first asks the view to show loading. The callback then checks that a view is still attached and
 * turns HTTP errors, network failures and non-success body codes into resultFailure. Success
 * bodies go to resultSuccess, tagged with a request code. The presenter also writes a test string
 * on save, reads it back on re-creation, and forwards interruptHttp to the request mode.
 */
package com.synovo.fitter.module.main;

import android.os.Bundle;
import android.util.Log;

import com.synovo.fitter.config.Config;
import com.synovo.publicmodel.basemvp.presenter.BaseMvpPresenter;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.UpdateModel;
import com.orhanobut.logger.Logger;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPresenter extends BaseMvpPresenter<MainView> {
    private static final String TAG = MainPresenter.class.getSimpleName();

    /**
     * One MainMode serves updateApp, uploadFile and interruptHttp for the whole life of this
     * presenter.
     */
    private final MainMode mRequestMode = new MainMode();

    /**
     * Request codes are handed to the view so it can tell which call a result belongs to.
     * updateApp tags its results with CODE_UPDATE, and uploadFile tags both its successes and its
     * failures with CODE_UPLOAD_SUCCESS.
     */
    public static final int CODE_UPDATE = 1001;
    public static final int CODE_LOGIN_SUCCESS = 1;
    public static final int CODE_LOGIN_FAIL = 2;
    public static final int CODE_UPDATE_SUCCESS = 3;
    public static final int CODE_UPDATE_FAIL = 4;
    public static final int CODE_UPLOAD_SUCCESS = 5;
    public static final int CODE_UPLOAD_FAIL = 6;

    public void updateApp() {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        mRequestMode.updateApp(new Callback<UpdateModel>() {
            @Override
            public void onResponse(Call<UpdateModel> call, Response<UpdateModel> response) {
                // The view may have detached while the request was running; in that case the
                // result is simply dropped.
                if (getMvpView() == null) return;

                Log.d(TAG, response.toString());

                // Any status other than 200 appends the status to FailMessage2, so a 500 gives
                // FailMessage2 followed by 500, and the view gets FailServiceCode as its int code.
                if (response.code() != 200) {
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, Config.FailServiceCode);
                    return;
                }
                Logger.json(response.body().toString());
                // The HTTP call itself succeeded, so the server's own code in the body decides the
                // outcome. A mismatch passes the body's message and code on to the view.
                if (response.body().getCode().equals(Config.SuccessCode)) {
                    getMvpView().resultSuccess(response.body(), CODE_UPDATE);
                } else {
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_UPDATE);
                }
            }

            @Override
            public void onFailure(Call<UpdateModel> call, Throwable t) {
                if (getMvpView() == null) return;
                // A network or parsing failure carries no server code, so the generic FailMessage
                // and FailCode are used.
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_UPDATE);
            }
        });
    }

    public void uploadFile(String path, String url) {
        if (getMvpView() != null) {
            getMvpView().requestLoading();
        }
        File file = new File(path);
        // The whole file is sent as a form field named file, with its own file name and a generic
        // binary content type.
        RequestBody fbody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), fbody);
        mRequestMode.uploadRequest(body, url, new Callback<FileModel>() {
            @Override
            public void onResponse(Call<FileModel> call, Response<FileModel> response) {
                if (getMvpView() == null) return;
                // Unlike updateApp, this check treats any non-2xx status or a missing body as a
                // failure.
                if (!response.isSuccessful() || response.body() == null) {
                    getMvpView().resultFailure(Config.FailMessage2 + response.code(), Config.FailCode, CODE_UPLOAD_SUCCESS);
                    return;
                }
                Log.e("APP", response.body().toString());
                if (response.body().getCode().equals(Config.SuccessCode)) {
                    getMvpView().resultSuccess(response.body(), CODE_UPLOAD_SUCCESS);
                } else {
                    getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_UPLOAD_SUCCESS);
                }
            }

            @Override
            public void onFailure(Call<FileModel> call, Throwable t) {
                if (getMvpView() == null) return;
                getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_UPLOAD_SUCCESS);
            }
        });
    }

    @Override
    public void onCreatePersenter(Bundle savedInstanceState) {
        // The bundle is null on a first start and only holds the value written by
        // onSaveInstanceState after a re-creation.
        super.onCreatePersenter(savedInstanceState);

        if (savedInstanceState != null) {
            Log.e(TAG, "onCreatePersenter 测试  = " + savedInstanceState.getString("test2"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(TAG, "  onSaveInstanceState 测试 ");
        outState.putString("test2", "test_save2");
    }

    @Override
    public void onDestroyPersenter() {
        super.onDestroyPersenter();
    }

    public void interruptHttp() {
        mRequestMode.interruptHttp();
    }

}
