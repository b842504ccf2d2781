package com.synovo.fitter.common;

import com.synovo.fitter.config.Config;

/**
 * Addresses and run-time values of the older network layer. The server is the app's api server
 * (Config's base URL, which FitterApplication sets from the environment saved on the login
 * screen), read when this class is first used; NetHelper.setEnvUrl points the requests elsewhere.
 */
public class AppConfig {

    /** The server the requests of HttpManager go to (ApiEndpoint paths are under it). */
    public static String SERVER_URL = Config.getsBaseUrl();
    /** The server the files are uploaded to. */
    public static String baseUrl = SERVER_URL;
    /** The H5 pages of the server (deposit page, task pages). */
    public static String webHost = SERVER_URL;
    /** The deposit page shown on the deposit screen. */
    public static final String webUrl = webHost + "app/app_deposit.php";

    /** Prefix of the image names the server returns (avatars, logos, site and refusal photos). */
    public static final String IMAGE_BASE_URL = "http://img-server.example/images/";
    public static final String imageHost = IMAGE_BASE_URL;
    public static final String refuseImageHost = IMAGE_BASE_URL;
    public static final String refuseImagePrefix = IMAGE_BASE_URL;
    public static final String workerImagePrefix = IMAGE_BASE_URL;

    /** The Getui client id of this device, set by PushDemoReceiver; null before it arrives. */
    public static String clientId;
    /** The Google push token of this device; null when the device has none. */
    public static String googlePushToken;
}
