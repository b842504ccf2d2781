/*
 * Builds and caches the Retrofit UrlPath service for the main base URL. Every call goes through
 * one shared OkHttpClient, with 15 s connect, read and write timeouts. Its interceptor adds
 * device, version, channel, model, token, device id, app id, location and sysCode headers, reading
 * each value from Config as the request is sent. The service is created on the first getAbkApi
 * call and reused afterwards, so the base URL read from Config at that moment stays fixed.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.config.Config;
import com.synovo.publicmodel.utils.StringUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 主接口的请求，统一添加公共请求头
 */
public class NetWork {

    /**
     * Stays null until the first getAbkApi call. After that it holds the one service that every
     * caller shares.
     */
    private static UrlPath urlPath;
    //通过okhttp进行网络请求
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            //连接时间
            .connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
            //读取时间
            .readTimeout(15 * 1000, TimeUnit.MILLISECONDS)
            //写的时间
            .writeTimeout(15 * 1000, TimeUnit.MILLISECONDS)
            //设置拦截器
            .addInterceptor(new Interceptor() {

                // Runs for each request. Because Config is read here rather than at build time, a
                // token stored after login goes out on the very next call. A null token or an
                // empty device id becomes an empty header. The channel, model, latitude and
                // longitude values must not be null, since OkHttp rejects a null header value.
                @Override
                public Response intercept(Chain chain) throws IOException {
                    //获取请求并给请求添加头
                    Request request = chain.request().newBuilder()
                            .addHeader("device", "Android" + Config.getsOsVersion())//设备
                            .addHeader("version", "" + Config.getsVersionCode()) //版本号
                            .addHeader("channel", Config.getsChannel())//渠道
                            .addHeader("user-agent", Config.getsOsModel()) //型号
                            .addHeader("token", Config.getsToken() == null ? "" : Config.getsToken()) //用户认证信息
                            .addHeader("deviceId", !StringUtils.isStringEmpty(Config.getsDeviceId()) ? Config.getsDeviceId() : "")  //设备id
                            .addHeader("appid", Config.AppId)
                            .addHeader("latitude", Config.getsLatitude())  //纬度
                            .addHeader("longitude", Config.getsLongitude())  //经度
                            .addHeader("sysCode", "app")
                            .build();
                    // proceed sends the rebuilt copy. addHeader appends rather than replaces, so a
                    // header that the interface method already sets is sent twice.
                    return chain.proceed(request);
                }
            })
            .build();
    /**
     * 获取retrofit接口
     */
    public static UrlPath getAbkApi() {
        // The first call fixes the base URL. A later change to Config.getsBaseUrl() has no effect
        // here until the process restarts.
        if (urlPath == null) {
            // Retrofit asks converter factories in the order they are added. Scalars therefore
            // handles String and primitive bodies first, and Gson takes every other type.
            urlPath = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(Config.getsBaseUrl())  // 设置网络请求的Url地址
                    .addConverterFactory(ScalarsConverterFactory.create())  // 设置数据解析器
                    .addConverterFactory(GsonConverterFactory.create())  // 设置数据解析器
                    .build()
                    .create(UrlPath.class);
            return urlPath;
        }
        return urlPath;
    }
}
