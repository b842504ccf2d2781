/*
 * Fixed Umeng app key, channel name and secrets, plus per-vendor id and key pairs, held as static
 * strings that PushHelper reads when it initializes Umeng and registers the vendor push channels.
 */
package com.synovo.fitter.push;

public class PushConstants {

    // -------------------------------友盟后台设置-开始-----------------------------

    public static final String CHANNEL = "Umeng";

    //-------------------------------友盟后台设置-结束-----------------------------

    //-------------------------------Android配置-开始---------------------------;

    public static final String APP_KEY = "YOUR_UMENG_APP_KEY";

    /**
     * Passed as the last argument of UMConfigure.init in PushHelper.init, after the app key,
     * channel and device type.
     */
    public static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    public static final String APP_MASTER_SECRET = "YOUR_UMENG_MASTER_SECRET";

    //-------------------------------Android配置-结束--------------------------


    //-------------------------------小米配置-开始-----------------------------

    public static final String MI_ID = "YOUR_MI_APP_ID";

    /**
     * MI_ID and MI_KEY go together into MiPushRegistar.register, which PushHelper calls only in
     * the main process.
     */
    public static final String MI_KEY = "YOUR_MI_APP_KEY";


    //------------------------------小米配置-结束----------------------------------------------;

    //-------------------------------Push Oppo-开始----------------------------------------------;

    public static final String OPPO_KEY = "YOUR_OPPO_APP_KEY";

    /**
     * Paired with OPPO_KEY in OppoRegister.register, in the same main-process step as the other
     * vendor channels.
     */
    public static final String OPPO_SECRET = "YOUR_OPPO_APP_SECRET";

    //-------------------------------Push Oppo-结束----------------------------------------------;


    //-------------------------------Meizu 魅族Push配置 -----------------------------------------
    public static final String MEI_ZU_ID = "YOUR_MEIZU_APP_ID";

    public static final String MEI_ZU_KEY = "YOUR_MEIZU_APP_KEY";
}
