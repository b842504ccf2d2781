package com.synovo.fitter.config;

/**
 * Values of com.synovo.fitter.common.AppConfig under the names the measure-record and withdraw
 * screens read.
 */
public class AppConfig {

    public static final String IMAGE_URL_PREFIX = com.synovo.fitter.common.AppConfig.IMAGE_BASE_URL;

    /** The page that explains withdrawing, shown once before the first withdrawal. */
    public static final String WITHDRAW_GUIDE_PAGE = com.synovo.fitter.common.AppConfig.webHost + "app/app_withdraw_guide.php";
}
