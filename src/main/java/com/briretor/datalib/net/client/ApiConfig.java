/*
 * Static client settings: the API endpoint built from baseUrl, timeouts in milliseconds, gzip and
 * server switches, and the user-agent string.
 */
package com.briretor.datalib.net.client;

/**
 * api客户端配置
 */
public class ApiConfig {
    /**
     * Not final, so code can switch debug mode at runtime.
     */
    public static boolean isDebug = true;

    public static final String baseUrl = "http://192.168.100.35";
    public static final String apiUrl = baseUrl + "/m.api";

    /**
     * 连接池中保有的连接对象的保活时间。
     */
    public static final int keepaliveTime = 5 * 1000;

    /**
     * 超时时间。单位：毫秒。
     */
    public static final int connectionTimeout = 5 * 1000;

    /**
     * 超时时间。单位：毫秒。
     */
    public static final int requestTimeout = 30 * 1000;

    public static final boolean useHttpGzip = false;

    public static final boolean isTestServer = false;

    public static final String webAgent = "JKX Android App";
}
