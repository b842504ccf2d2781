package com.synovo.fitter.util;

/**
 * Values of com.synovo.fitter.common.AppConfig under the names the task-detail and point-shop
 * screens read.
 */
public class AppConfig {

    public static final String IMAGE_URL = com.synovo.fitter.common.AppConfig.IMAGE_BASE_URL;
    public static final String WORKER_IMAGE_URL = com.synovo.fitter.common.AppConfig.IMAGE_BASE_URL;
    public static final String imageUrlPrefix = com.synovo.fitter.common.AppConfig.IMAGE_BASE_URL;
}
