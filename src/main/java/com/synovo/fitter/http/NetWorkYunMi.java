/*
 * Builds and caches a UrlPath service for the same base URL as NetWork, Config.getsBaseUrl(), but
 * with 40 s connect, read and write timeouts. It sends a reduced header set: device, version,
 * channel, model, token, app id and sysCode, with no device id or location. The service is built
 * on the first getAbkApi call and reused afterwards.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.config.Config;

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
 * 主接口地址的请求，超时时间较长
 */
public class NetWorkYunMi {

    /**
     * Separate from NetWork's field. The two services share a base URL but not a client, timeouts
     * or headers.
     */
    private static UrlPath urlPath;
    //通过okhttp进行网络请求
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            //连接时间
            .connectTimeout(40 * 1000, TimeUnit.MILLISECONDS)
            //读取时间
            .readTimeout(40 * 1000, TimeUnit.MILLISECONDS)
            //写的时间
            .writeTimeout(40 * 1000, TimeUnit.MILLISECONDS)
            //设置拦截器
            .addInterceptor(new Interceptor() {

                // Runs for every request. The token is read fresh from Config, and null becomes an
                // empty header. The channel and model must be non-null, or OkHttp rejects them.
                @Override
                public Response intercept(Chain chain) throws IOException {
                    //获取请求并给请求添加头
                    Request request = chain.request().newBuilder()
                            .addHeader("device", "Android" + Config.getsOsVersion())//设备
                            .addHeader("version", "" + Config.getsVersionCode()) //版本号
                            .addHeader("channel", Config.getsChannel())//渠道
                            .addHeader("user-agent", Config.getsOsModel()) //型号
                            .addHeader("token", Config.getsToken() != null ? Config.getsToken() : "") //用户认证信息
                            .addHeader("appid", Config.AppId)
                            .addHeader("sysCode", "app")
                            .build();
                    // The request sent is the copy that carries the added headers.
                    return chain.proceed(request);
                }
            })
            .build();
    /**
     * 获取retrofit接口
     */
    public static UrlPath getAbkApi() {
        // The base URL is taken from Config only on this first call. If it changes later, the
        // cached service keeps the old one.
        if (urlPath == null) {
            // Scalars comes before Gson, so plain String and primitive responses are not parsed as
            // JSON.
            urlPath = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(Config.getsBaseUrl())  // 设置网络请求的Url地址
                    .addConverterFactory(ScalarsConverterFactory.create())  // 设置数据解析器
                    .addConverterFactory(GsonConverterFactory.create())  // 设置数据解析器
                    .build()
                    .create(UrlPath.class);
            // All later calls return this same service.
            return urlPath;
        }
        return urlPath;
    }
}
