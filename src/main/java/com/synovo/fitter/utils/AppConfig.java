package com.synovo.fitter.utils;

/**
 * Values of com.synovo.fitter.common.AppConfig under the names the profile and address screens
 * read, with the parts of the worker's current address ("" until set).
 */
public class AppConfig {

    public static final String imageUrlPrefix = com.synovo.fitter.common.AppConfig.IMAGE_BASE_URL;

    public static String province = "";
    public static String city = "";
    public static String area = "";
    public static String address = "";
}
