/*
 * Wraps each measurement-related server request in an MVP presenter that drives a MainView: every
 * public method asks the attached view to show loading, then passes its arguments and a Retrofit
 * Callback to the shared MeasureMode field. When the callback fires, the outcome goes back through
 * resultSuccess(body, requestCode) or resultFailure(message, code, requestCode), where requestCode
 * is one of the constants below, except that HTTP status and parse errors are reported under
 * Config.FailServiceCode. Two parsing styles are used: typed callbacks let Retrofit convert the
 * body, then check the status and the body's code against Config.SuccessCode, while ResponseBody
 * callbacks read the raw text and parse it with Gson into a CommentBean of the needed generic
 * type. The presenter keeps no Call handles and imposes no order, so several requests may be in
 * flight at once and their results reach the view in whatever order the callbacks fire.
 */
package com.synovo.fitter.module.measure;

import android.util.Log;

import com.synovo.fitter.bean.ConfigModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.presenter.BaseMvpPresenter;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.bean.MeasureWallBean;
import com.synovo.publicmodel.bean.ProductModel;
import com.synovo.publicmodel.bean.TagsModel;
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
 * Bound to MainView, so every result, whatever its payload type, arrives through the same two view
 * methods, and the view must use the request code to know how to cast the payload it receives.
 */
public class MeasurePresenter extends BaseMvpPresenter<MainView>{

    /**
     * Request codes passed as the last argument of resultSuccess and resultFailure so the view can
     * branch on which request finished; the eleven values are all distinct, but several methods
     * reuse the same code, as noted on each method.
     */
    public static final int CODE_GET_QINIU=1234;
    public static final int CODE_ORDER_TAG=1235;
    public static final int CODE_SUBFACE=1236;
    public static final int CODE_PRODUCT=1237;
    public static final int CODE_ADD_MEASURE=1238;
    public static final int CODE_GET_MEASURE=1239;
    public static final int CODE_DELETE_MEASURE=1240;
    public static final int CODE_HURRY_ORDER=1241;
    /**
     * These three sit outside the 1234 to 1241 run yet still differ from every other code, so a
     * switch on the request code keeps them apart from the sequential ones.
     */
    public static final int CODE_EDIT_MEASURE=12381;
    public static final int CODE_KEYS=12431;
    public static final int CODE_WIRTH_TAG=12351;

    /**
     * Tag for android.util.Log output; it follows the class name, so renaming the class renames
     * the tag.
     */
    private static final String TAG = MeasurePresenter.class.getSimpleName();
    /**
     * One request object per presenter, created with the presenter and never replaced, so every
     * method here sends its call through the same instance.
     */
    private final MeasureMode mRequestMode=new MeasureMode();

    /**
     * Fetches temporary storage credentials; the payload is parsed as CommentBean wrapping
     * FileModel.FileBean and delivered under CODE_GET_QINIU, and the view must cast the data back
     * to that type itself.
     */
    public void ossStsToken(){
        if(getMvpView()!=null)getMvpView().requestLoading();
        mRequestMode.ossStsToken(new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                // The response arrives asynchronously, so the view is looked up again here; if
                // getMvpView() now returns null the result is dropped silently and nothing else
                // happens.
                if(getMvpView()!=null){
                    Log.d(TAG, response.toString());
                    // Reading the body and parsing it both sit inside one try, so an unreadable
                    // stream, non-JSON text or a missing body all end in the catch below rather
                    // than escaping the callback.
                    try {
                        // the body carries temporary storage credentials, so it is not logged
                        String data=response.isSuccessful()?response.body().string():response.errorBody().string();
                        // The TypeToken keeps the generic argument at runtime so Gson builds the
                        // inner data as FileModel.FileBean rather than a generic map; the variable
                        // itself is the raw CommentBean type.
                        CommentBean commentBean=new Gson().fromJson(data,new TypeToken<CommentBean<FileModel.FileBean>>(){}.getType());
                        // Success is decided by the parsed envelope, not the HTTP status, so an
                        // error status whose error body still parses reaches resultFailure with
                        // the server's own message and code under CODE_GET_QINIU.
                        if(commentBean.isSuccess()){
                            getMvpView().resultSuccess(commentBean, CODE_GET_QINIU);
                        }else {
                            getMvpView().resultFailure(commentBean.getMessage(),commentBean.getCode(),CODE_GET_QINIU);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        // A failed read or parse is reported with Config.FailServiceCode instead
                        // of CODE_GET_QINIU, and the message carries the HTTP status; for example
                        // a 502 with an HTML body gives FailMessage2 followed by 502.
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }
            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                // Reached when no HTTP response exists at all (no network, timeout, cancellation);
                // unlike the parse error path it keeps the request's own code.
                if(getMvpView()!=null)getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_GET_QINIU);
            }
        });
    }

    /**
     * Looks up configuration by the given keys string, which is forwarded unchanged, and reports
     * the ConfigModel under CODE_KEYS.
     */
    public void queryByKeys(String keys){
        if(getMvpView()!=null)getMvpView().requestLoading();
        mRequestMode.queryByKeys(keys, new Callback<ConfigModel>() {
            @Override
            public void onResponse(retrofit2.Call<ConfigModel> call, Response<ConfigModel> response) {
                if(getMvpView()!=null){
                    Log.d(TAG, response.toString());
                    // Only an exact 200 goes on to the body; any other status, such as 201, 404 or
                    // 500, is reported as FailMessage2 plus that number under
                    // Config.FailServiceCode, and the error body is never read in this typed
                    // style.
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    // A 200 is not enough on its own: the body's code must equal
                    // Config.SuccessCode, otherwise the server's message and code are passed on
                    // under CODE_KEYS.
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        getMvpView().resultSuccess(response.body(), CODE_KEYS);
                    }else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_KEYS);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ConfigModel> call, Throwable t) {
                if(getMvpView()!=null)getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_KEYS);
            }
        });
    }

    /**
     * Sends the order id to findByCode, the same endpoint getSubface uses; only the request code
     * CODE_ORDER_TAG lets the view tell this answer apart from a getSubface answer.
     */
    public void getOrderTags(String orderId){
        if(getMvpView()!=null)getMvpView().requestLoading();
        mRequestMode.findByCode(orderId, new Callback<TagsModel>() {
            @Override
            public void onResponse(retrofit2.Call<TagsModel> call, Response<TagsModel> response) {
                if(getMvpView()!=null){
                    Log.d(TAG, response.toString());
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    // The whole converted TagsModel goes to the view; no filtering or reshaping of
                    // the tags happens here.
                    Log.d(TAG, response.body().toString());
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        getMvpView().resultSuccess(response.body(), CODE_ORDER_TAG);
                    }else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_ORDER_TAG);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<TagsModel> call, Throwable t) {
                if(getMvpView()!=null)getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_ORDER_TAG);
            }
        });
    }

    /**
     * Fetches the remark tags for an order's measurements and reports them under CODE_WIRTH_TAG;
     * apart from the endpoint, code and logger call it follows the same typed flow as
     * getOrderTags.
     */
    public void queryMeasureWidthAndHeightRemark(String orderId){
        if(getMvpView()!=null)getMvpView().requestLoading();
        mRequestMode.queryMeasureWidthAndHeightRemark(orderId, new Callback<TagsModel>() {
            @Override
            public void onResponse(retrofit2.Call<TagsModel> call, Response<TagsModel> response) {
                if(getMvpView()!=null){
                    Log.d(TAG, response.toString());
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    // Prints through Logger's JSON formatter rather than android.util.Log, and it
                    // is given the model's toString output, not the raw response text.
                    Logger.json(response.body().toString());
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        getMvpView().resultSuccess(response.body(), CODE_WIRTH_TAG);
                    }else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_WIRTH_TAG);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<TagsModel> call, Throwable t) {
                if(getMvpView()!=null)getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_WIRTH_TAG);
            }
        });
    }

    /**
     * Same findByCode endpoint as getOrderTags but with a key instead of an order id, and reported
     * under CODE_SUBFACE so the view can route the tags to a different place.
     */
    public void getSubface(String key){
        if(getMvpView()!=null)getMvpView().requestLoading();
        mRequestMode.findByCode(key, new Callback<TagsModel>() {
            @Override
            public void onResponse(retrofit2.Call<TagsModel> call, Response<TagsModel> response) {
                if(getMvpView()!=null){
                    Log.d(TAG, response.toString());
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        getMvpView().resultSuccess(response.body(), CODE_SUBFACE);
                    }else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_SUBFACE);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<TagsModel> call, Throwable t) {
                if(getMvpView()!=null)getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_SUBFACE);
            }
        });
    }

    /**
     * Takes no argument and reports the product list as a ProductModel under CODE_PRODUCT;
     * applyForNormalAuditFree reports under the same code, so the view must know which of the two
     * it issued.
     */
    public void queryMeasureProduct(){
        if(getMvpView()!=null)getMvpView().requestLoading();
        mRequestMode.queryMeasureProduct(new Callback<ProductModel>() {
            @Override
            public void onResponse(retrofit2.Call<ProductModel> call, Response<ProductModel> response) {
                if(getMvpView()!=null){
                    Log.d(TAG, response.toString());
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        getMvpView().resultSuccess(response.body(), CODE_PRODUCT);
                    }else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_PRODUCT);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ProductModel> call, Throwable t) {
                if(getMvpView()!=null)getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_PRODUCT);
            }
        });
    }

    /**
     * The form map goes to measureAdd unchanged, so field names and value formats are the caller's
     * responsibility; the reply is a CodeMsgModel that carries only a code and message.
     */
    public void addMeasure(Map<String, String> body){
        if(getMvpView()!=null)getMvpView().requestLoading();
        mRequestMode.measureAdd(body, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if(getMvpView()!=null){
                    Log.d(TAG, response.toString());
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        // CODE_ADD_MEASURE is shared with measureAddWall and
                        // getVerifyFillDataTree, so a success here looks identical, by code, to a
                        // success from either of those.
                        getMvpView().resultSuccess(response.body(), CODE_ADD_MEASURE);
                    }else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_ADD_MEASURE);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if(getMvpView()!=null)getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_ADD_MEASURE);
            }
        });
    }

    /**
     * Submits wall measurement fields through measureAddWall and answers under CODE_ADD_MEASURE,
     * the same code as addMeasure, so the view treats both saves alike.
     */
    public void measureAddWall(Map<String, String> body){
        if(getMvpView()!=null)getMvpView().requestLoading();
        mRequestMode.measureAddWall(body, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if(getMvpView()!=null){
                    Log.d(TAG, response.toString());
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        getMvpView().resultSuccess(response.body(), CODE_ADD_MEASURE);
                    }else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_ADD_MEASURE);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if(getMvpView()!=null)getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_ADD_MEASURE);
            }
        });
    }

    /**
     * Forwards the map to hurryHandle and reports under CODE_HURRY_ORDER, which
     * listOrderMeasureOpenInfo also uses for a list of tags, so the payload type differs between
     * the two under one code.
     */
    public void hurryHandle(Map<String, String> body){
        if(getMvpView()!=null)getMvpView().requestLoading();
        mRequestMode.hurryHandle(body, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if(getMvpView()!=null){
                    Log.d(TAG, response.toString());
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        getMvpView().resultSuccess(response.body(), CODE_HURRY_ORDER);
                    }else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_HURRY_ORDER);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if(getMvpView()!=null)getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_HURRY_ORDER);
            }
        });
    }

    /**
     * Sends edited measurement fields to measureEdit; the result comes back under
     * CODE_EDIT_MEASURE, distinct from the add code, so the view can react to an edit on its own.
     */
    public void editMeasure(Map<String, String> body){
        if(getMvpView()!=null)getMvpView().requestLoading();
        mRequestMode.measureEdit(body, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if(getMvpView()!=null){
                    Log.d(TAG, response.toString());
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        getMvpView().resultSuccess(response.body(), CODE_EDIT_MEASURE);
                    }else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_EDIT_MEASURE);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if(getMvpView()!=null)getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_EDIT_MEASURE);
            }
        });

    }

    /**
     * Removes one measurement by id; the reply carries no data beyond code and message, and
     * CODE_DELETE_MEASURE is used by this method alone.
     */
    public void deleteMeasure(String measureId){
        if(getMvpView()!=null)getMvpView().requestLoading();
        mRequestMode.removeMeasure(measureId, new Callback<CodeMsgModel>() {
            @Override
            public void onResponse(Call<CodeMsgModel> call, Response<CodeMsgModel> response) {
                if(getMvpView()!=null){
                    Log.d(TAG, response.toString());
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Log.d(TAG, response.body().toString());
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        getMvpView().resultSuccess(response.body(), CODE_DELETE_MEASURE);
                    }else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_DELETE_MEASURE);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMsgModel> call, Throwable t) {
                if(getMvpView()!=null)getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_DELETE_MEASURE);
            }
        });
    }

    /**
     * Both the order id and count are passed straight to queryMeasureList; any limits on count are
     * left to the request layer and the server.
     */
    public void queryMeasureList(String orderId,int count){
        if(getMvpView()!=null)getMvpView().requestLoading();
        mRequestMode.queryMeasureList(orderId, count, new Callback<MeasureModel>() {
            @Override
            public void onResponse(Call<MeasureModel> call, Response<MeasureModel> response) {
                if(getMvpView()!=null){
                    Log.d(TAG, response.toString());
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    // Like the remark query, the typed MeasureModel's toString output is sent to
                    // Logger.json here.
                    Logger.json(response.body().toString());
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        // CODE_GET_MEASURE is shared by the list, both detail queries and
                        // checkMeasureData, which deliver MeasureModel, CommentBean of
                        // MeasureWallBean list and CommentBean of String payloads respectively.
                        getMvpView().resultSuccess(response.body(), CODE_GET_MEASURE);
                    }else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_GET_MEASURE);
                    }
                }
            }

            @Override
            public void onFailure(Call<MeasureModel> call, Throwable t) {
                if(getMvpView()!=null)getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_GET_MEASURE);
            }
        });
    }

    /**
     * Same flow and same CODE_GET_MEASURE as queryMeasureList, but keyed by a single measurement
     * id; the view gets a MeasureModel either way.
     */
    public void queryMeasureDetail(String measureId){
        if(getMvpView()!=null)getMvpView().requestLoading();
        mRequestMode.queryMeasureDetail(measureId, new Callback<MeasureModel>() {
            @Override
            public void onResponse(Call<MeasureModel> call, Response<MeasureModel> response) {
                if(getMvpView()!=null){
                    Log.d(TAG, response.toString());
                    if(response.code()!=200){
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                        return;
                    }
                    Logger.json(response.body().toString());
                    if(response.body().getCode().equals(Config.SuccessCode)){
                        getMvpView().resultSuccess(response.body(), CODE_GET_MEASURE);
                    }else {
                        getMvpView().resultFailure(response.body().getMessage(), response.body().getCode(), CODE_GET_MEASURE);
                    }
                }
            }

            @Override
            public void onFailure(Call<MeasureModel> call, Throwable t) {
                if(getMvpView()!=null)getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_GET_MEASURE);
            }
        });
    }

    /**
     * Raw-body variant of the detail query: the text is parsed into a CommentBean holding a list
     * of MeasureWallBean and reported under CODE_GET_MEASURE, so a view that also calls
     * queryMeasureDetail must expect either payload type.
     */
    public void queryMeasureDetail2(String measureId){
        if(getMvpView()!=null)getMvpView().requestLoading();
        mRequestMode.queryMeasureDetail2(measureId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG, response.toString());
                    try {
                        // The body text is read once into data and every later step uses that
                        // string, since an OkHttp ResponseBody can be consumed only once.
                        String data=response.isSuccessful()?response.body().string():response.errorBody().string();
                        Logger.json(data);
                        // If the envelope's data is absent or null in the JSON, Gson leaves the
                        // list null rather than empty, so the view must handle both.
                        CommentBean commentBean=new Gson().fromJson(data,new TypeToken<CommentBean<List<MeasureWallBean>>>(){}.getType());
                        if(commentBean.isSuccess()){
                            getMvpView().resultSuccess(commentBean, CODE_GET_MEASURE);
                        }else {
                            getMvpView().resultFailure(commentBean.getMessage(),commentBean.getCode(),CODE_GET_MEASURE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null)getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_GET_MEASURE);
            }
        });
    }

    /**
     * Loads open information for an order's measurements as a list of TagsModel.TagsBean and
     * reports it under CODE_HURRY_ORDER, the code hurryHandle uses for a plain CodeMsgModel.
     */
    public void listOrderMeasureOpenInfo(String orderId){
        if(getMvpView()!=null)getMvpView().requestLoading();
        mRequestMode.listOrderMeasureOpenInfo(orderId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG, response.toString());
                    try {
                        String data=response.isSuccessful()?response.body().string():response.errorBody().string();
                        Logger.json(data);
                        CommentBean commentBean=new Gson().fromJson(data,new TypeToken<CommentBean<List<TagsModel.TagsBean>>>(){}.getType());
                        if(commentBean.isSuccess()){
                            // Success is decided by the envelope's isSuccess, not by comparing a
                            // code with Config.SuccessCode as the typed methods do.
                            getMvpView().resultSuccess(commentBean, CODE_HURRY_ORDER);
                        }else {
                            getMvpView().resultFailure(commentBean.getMessage(),commentBean.getCode(),CODE_HURRY_ORDER);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null)getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_HURRY_ORDER);
            }
        });
    }

    /**
     * Fetches a tree of fill data for the order, parsed as a flat list of TagsModel.TagsBean at
     * the top level, and reports it under CODE_ADD_MEASURE, the code the two save methods use.
     */
    public void getVerifyFillDataTree(String orderId){
        if(getMvpView()!=null)getMvpView().requestLoading();
        mRequestMode.getVerifyFillDataTree(orderId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG, response.toString());
                    try {
                        String data=response.isSuccessful()?response.body().string():response.errorBody().string();
                        Logger.json(data);
                        CommentBean commentBean=new Gson().fromJson(data,new TypeToken<CommentBean<List<TagsModel.TagsBean>>>(){}.getType());
                        if(commentBean.isSuccess()){
                            // A success from this method carries a CommentBean list, while the
                            // save methods under the same code carry a CodeMsgModel, so the view
                            // must cast by the request it last made.
                            getMvpView().resultSuccess(commentBean, CODE_ADD_MEASURE);
                        }else {
                            getMvpView().resultFailure(commentBean.getMessage(),commentBean.getCode(),CODE_ADD_MEASURE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null)getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_ADD_MEASURE);
            }
        });
    }

    /**
     * Sends the map to checkMeasureData and expects the envelope's data to be a plain string; the
     * result shares CODE_GET_MEASURE with the measurement queries.
     */
    public void checkMeasureData(Map<String, String> body){
        if(getMvpView()!=null)getMvpView().requestLoading();
        mRequestMode.checkMeasureData(body, new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG, response.toString());
                    try {
                        String data=response.isSuccessful()?response.body().string():response.errorBody().string();
                        Logger.json(data);
                        // Parsing as CommentBean of String means a data field holding an object or
                        // array makes Gson throw, which the catch turns into a FailServiceCode
                        // failure.
                        CommentBean commentBean=new Gson().fromJson(data,new TypeToken<CommentBean<String>>(){}.getType());
                        if(commentBean.isSuccess()){
                            getMvpView().resultSuccess(commentBean, CODE_GET_MEASURE);
                        }else {
                            getMvpView().resultFailure(commentBean.getMessage(),commentBean.getCode(),CODE_GET_MEASURE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        // As in every raw-body method, any read or parse exception is reported
                        // with FailMessage2 plus the HTTP status and Config.FailServiceCode; the
                        // stack trace is printed before the view is told.
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                if(getMvpView()!=null)getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_GET_MEASURE);
            }
        });
    }

    /**
     * Submits the map to applyForNormalAuditFree, expects a string in the envelope's data, and
     * reports under CODE_PRODUCT, the code queryMeasureProduct uses for a ProductModel.
     */
    public void applyForNormalAuditFree(Map<String, String> body){
        if(getMvpView()!=null)getMvpView().requestLoading();
        mRequestMode.applyForNormalAuditFree(body, new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                if(getMvpView()!=null){
                    Log.d(TAG, response.toString());
                    try {
                        String data=response.isSuccessful()?response.body().string():response.errorBody().string();
                        Logger.json(data);
                        CommentBean commentBean=new Gson().fromJson(data,new TypeToken<CommentBean<String>>(){}.getType());
                        if(commentBean.isSuccess()){
                            // Even an HTTP error status can end here as success if its error body
                            // parses and the envelope reports success, since only isSuccess is
                            // checked.
                            getMvpView().resultSuccess(commentBean, CODE_PRODUCT);
                        }else {
                            getMvpView().resultFailure(commentBean.getMessage(),commentBean.getCode(),CODE_PRODUCT);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        getMvpView().resultFailure(Config.FailMessage2+response.code(), Config.FailCode, Config.FailServiceCode);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                // A transport failure keeps CODE_PRODUCT, so the view sees it under the same code
                // as a product-list failure and must rely on its own state to tell which request
                // failed.
                if(getMvpView()!=null)getMvpView().resultFailure(Config.FailMessage, Config.FailCode, CODE_PRODUCT);
            }
        });
    }
}
