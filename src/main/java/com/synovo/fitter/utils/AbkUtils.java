/*
 * Groups unrelated static helpers: request signing and the Alipay prepare-login call, a course
 * access check that remaps the worker type and compares grades with toast feedback, and
 * OPPO-family detection with a chain of app-store links to this app's page. The only shared state
 * is the static call field, replaced on each login request.
 */
package com.synovo.fitter.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.NetWork;
import com.synovo.fitter.http.UrlPath;
import com.synovo.publicmodel.bean.PayInfoModel;
import com.synovo.publicmodel.utils.AesUtils;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class AbkUtils {

    //生成数据签名
    public static String DataSign(String requestString, String timestamp, String nonce) {
        String result;
        // Drops the last three characters of timestamp, so "1234567890123" becomes "1234567890"; a
        // timestamp shorter than three characters makes substring throw. The trimmed timestamp
        // joined with nonce is the third argument to AesUtils.encrypt, keyed by Config.AppKey.
        timestamp = timestamp.substring(0, timestamp.length() - 3);
        result = AesUtils.encrypt(requestString, Config.AppKey, timestamp + nonce);
        return result;
    }

    /**
     * Holds only the latest login call; each request overwrites it.
     */
    private static Call<PayInfoModel> call;

    public static void alipayLoginRequest(Callback<PayInfoModel> retrofitCallBack) {
        UrlPath urlPath = NetWork.getAbkApi();
        String timestamp = CommonUtils.NumsTime();
        String nonce = CommonUtils.NumsRandom();
        String sign;
        Map<String, String> data = null;
        // The sign is built from a null data map with the key, timestamp and nonce, and that same
        // timestamp and nonce are sent along with it.
        sign = CommonUtils.getSign(data, Config.AppKey, timestamp, nonce);

        call = urlPath.aliPayPrepareLogin(sign, timestamp, nonce);
        call.enqueue(retrofitCallBack);
    }

    public static void setEvent(Context c, String eventId, String key, String value){
        HashMap<String,String> ubMap=new HashMap<>();
        ubMap.put(key,value);
    }
    public static void setEvent(Context c, String eventId, String key){
        HashMap<String,String> ubMap=new HashMap<>();
        ubMap.put(key,key);
    }
    /**
     * 校验课程的权限
     * @param context 上下文
     * @param studentTypes 允许查看课程的角色
     * @param nickName 权限不满足的提示
     * @param role 课程要求的工程师等级
     * @return 权限是否满足
     */
    public static boolean schoolClick(Context context, String studentTypes, String nickName, int role) {
        boolean isVipJounery = true;
        // Remaps the worker type before matching: 1 becomes 3, 2 and 3 become 1, 4 becomes 2, and
        // any other value is kept.
        int type = Config.getWorkerType(); //当前工人的类型
        String anotherRole = "初级工程师";
        switch (type) {
            case 1:
                type = 3;
                break;
            case 2:
            case 3:
                type = 1;
                break;
            case 4:
                type = 2;
                break;
        }
        //权限的判断
        if (!studentTypes.contains(type + "")) {
            // studentTypes is matched by substring, so type 3 passes for "1,3" and also for "13";
            // on a miss one toast names nickName and the grade check is skipped.
            isVipJounery = false;
            ToastUtils.toast(context, String.format("当前课程仅%s可以查看，联系客服加入%s。", nickName, nickName));
        } else {
            //如果权限满足，但是等级判断不满足
            switch (role) {
                case 1:
                    //初级
                    anotherRole = "初级工程师";
                    break;
                case 2:
                    //中级
                    anotherRole = "中级工程师";
                    break;
                case 3:
                    //高级
                    anotherRole = "高级工程师";
                    break;
                case 4:
                    //技术专家
                    anotherRole = "技术专家";
                    break;
            }
            // Role 0 means no grade limit; otherwise a role above the worker grade fails, e.g.
            // role 3 with grade 2 toasts "高级工程师", and a role outside 1 to 4 keeps the "初级工程师"
            // default.
            if (role != 0) {
                if (role > Config.getWorkerGrade()) {
                    ToastUtils.toast(context, String.format("当前课程仅%s可查看，请在【我的】页面查看升级秘籍", anotherRole));
                    isVipJounery = false;
                }
            }
        }
        return isVipJounery;
    }

    private static final String[] OPPO_MARKET_PACKAGES = new String[]{"com.heytap.market", "com.oppo.market"};

    public static boolean isOppoFamily() {
        // True when MANUFACTURER or BRAND matches OPPO, OnePlus or realme, ignoring case and
        // surrounding spaces.
        return isBrand(Build.MANUFACTURER, "OPPO")
                || isBrand(Build.BRAND, "OPPO")
                || isBrand(Build.MANUFACTURER, "OnePlus")
                || isBrand(Build.BRAND, "OnePlus")
                || isBrand(Build.MANUFACTURER, "realme")
                || isBrand(Build.BRAND, "realme");
    }

    private static boolean isBrand(String value, String brand) {
        return value != null && value.trim().equalsIgnoreCase(brand);
    }

    public static boolean goOppoMarket(Context context) {
        if (!isOppoFamily()) {
            return false;
        }
        String pkg = context.getPackageName();
        // Tries up to four targets and stops at the first that starts: the oaps link with no
        // package, the market link pinned to each entry of OPPO_MARKET_PACKAGES in order, then the
        // market link for any handler; false means none resolved.
        if (startMarket(context, "oaps://mkappstore?pkgname=" + pkg, null)) {
            return true;
        }
        for (String marketPackage : OPPO_MARKET_PACKAGES) {
            if (startMarket(context, "market://details?id=" + pkg, marketPackage)) {
                return true;
            }
        }
        return startMarket(context, "market://details?id=" + pkg, null);
    }

    private static boolean startMarket(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // NEW_TASK lets this start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ignored) {
            return false;
        }
    }
}
