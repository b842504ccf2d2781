/*
 * Holds two OkHttp clients built once when the class loads and shared through getInstance: an API
 * client with short timeouts, and an upload client derived from it.
 */
package com.landaria.echatsdk.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The SDK's HTTP clients: one for API requests, one with long timeouts for file uploads.
 */
public final class RequestUtils {

    private static final RequestUtils INSTANCE = new RequestUtils();

    private final OkHttpClient okHttpClient;
    private final OkHttpClient okHttpUploadClient;

    private RequestUtils() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Built with newBuilder, so it keeps the 15-second connect timeout and shares the first
        // client's connection pool and dispatcher, replacing only the write and read limits.
        okHttpUploadClient = okHttpClient.newBuilder()
                .writeTimeout(10, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .build();
    }

    public static RequestUtils getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public OkHttpClient getOkHttpUploadClient() {
        return okHttpUploadClient;
    }
}
