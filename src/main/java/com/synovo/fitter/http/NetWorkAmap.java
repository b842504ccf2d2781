/*
 * Builds and caches a UrlPath service for a fixed map web-service host written into the code, so
 * Config has no say in the address. The client sets a 15 s connect timeout. The interceptor adds
 * only device, version, channel, model and app id. The service is built on the first getAbkApi
 * call and reused for every later one.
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
 * 高德
 */
public class NetWorkAmap {

    /**
     * Holds the service once it is built. Because the base URL is a literal, the first call and
     * every later call return a service bound to the same host.
     */
    private static UrlPath urlPath;
    //通过okhttp进行网络请求
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            //连接时间
            .connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
            //设置拦截器
            .addInterceptor(new Interceptor() {

                // Sends the common headers without token, deviceId, location or sysCode: the map
                // service is no server of the app and takes its key in the query.
                @Override
                public Response intercept(Chain chain) throws IOException {
                    //获取请求并给请求添加头
                    Request request = chain.request().newBuilder()
                            .addHeader("device", "Android" + Config.getsOsVersion())//设备
                            .addHeader("version", "" + Config.getsVersionCode()) //版本号
                            .addHeader("channel", Config.getsChannel())//渠道
                            .addHeader("user-agent", Config.getsOsModel()) //型号
                            .addHeader("appid", Config.AppId)
                            .build();
                    return chain.proceed(request);
                }
            })
            .build();
    /**
     * 获取retrofit接口
     */
    public static UrlPath getAbkApi() {
        // The lazy check runs without a lock, so two threads arriving together may each build a
        // service. The second assignment is the one kept.
        if (urlPath == null) {
            // Read and write timeouts are not set on this client, so they keep OkHttp's defaults.
            // Only connect is raised, to 15 * 1000 ms = 15 s.
            urlPath = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://restapi.amap.com/")  // 设置网络请求的Url地址
                    .addConverterFactory(ScalarsConverterFactory.create())  // 设置数据解析器
                    .addConverterFactory(GsonConverterFactory.create())  // 设置数据解析器
                    .build()
                    .create(UrlPath.class);
            // Later calls go straight to the return below and reuse this instance.
            return urlPath;
        }
        return urlPath;
    }
}
