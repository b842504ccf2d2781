/*
 * Sends the log module's GET and multipart POST requests through the shared OkHttp client from
 * RequestUtils. Both methods build a Request and pass it to execute. execute runs the request
 * synchronously and logs the request and the answer while the static debug switch is on. It hands
 * the body to the ResponseHandler only for a 2xx answer, and every failure it meets becomes a
 * Result through failure.
 */
package com.landaria.echatsdk.logs.net;

import android.util.Log;

import com.landaria.echatsdk.utils.RequestUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * IHttp over OkHttp. A non-2xx answer or a failed request gives an unsuccessful result with the
 * error text (the exception's class name included).
 */
public class HttpCase implements IHttp {

    private static final String TAG = "EChat_OLog";

    /**
     * Static, so one switch covers every instance.
     */
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    @Override
    public <T> Result<T> get(String url, Map<String, String> params, ResponseHandler<T> handler) {
        // parse returns null for a malformed url, so the method fails before any request is built.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return failure("Invalid url: " + url);
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return execute(new Request.Builder().url(builder.build()).get().build(), handler);
    }

    @Override
    public <T> Result<T> post(String url, HashMap<String, Object> params, ResponseHandler<T> handler) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Unlike get, post needs params to be non-null.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                File file = (File) value;
                body.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                // String.valueOf writes a null value as the text "null".
                body.addFormDataPart(entry.getKey(), String.valueOf(value));
            }
        }
        // Request.Builder.url throws IllegalArgumentException for a malformed url; it is caught
        // here and turned into a failure result.
        try {
            return execute(new Request.Builder().url(url).post(body.build()).build(), handler);
        } catch (IllegalArgumentException e) {
            return failure(e.toString());
        }
    }

    private <T> Result<T> execute(Request request, ResponseHandler<T> handler) {
        if (debug) {
            Log.d(TAG, "[HTTP] " + request.method() + " " + request.url());
        }
        // try-with-resources closes the response on every path.
        try (Response response = RequestUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (debug) {
                Log.d(TAG, "[HTTP] " + response.code() + " " + body);
            }
            if (!response.isSuccessful()) {
                // For example, a 500 answer gives "HTTP 500: " followed by the body.
                return failure("HTTP " + response.code() + ": " + body);
            }
            // The handler decides success for 2xx answers, and any exception it throws is caught
            // below like a network error.
            return handler.parse(body);
        } catch (Exception e) {
            return failure(e.toString());
        }
    }

    private static <T> Result<T> failure(String errorMsg) {
        Result<T> result = new Result<>();
        result.setSuccessful(false);
        result.setErrorMsg(errorMsg);
        return result;
    }
}
