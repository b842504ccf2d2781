/*
 * Static helpers used across the chat SDK. File checks compare a size and a file name against the
 * maximum size and allowed suffixes in GlobalConfig and return one of the FileCheckResult codes,
 * which can be turned into a localized message. Other helpers strip HTML, quote text, probe for a
 * class, build language and country tags, make compact UUIDs and pick the cache directory.
 * openWebPage uses the class probe to choose between a Chrome custom tab and the in-app
 * BrowserActivity.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.support.customtabs.CustomTabsIntent;
import android.text.TextUtils;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.blankj.utilcode.util.FileUtils;
import com.landaria.echatsdk.core.utils.ImageUtils;
import com.landaria.echatsdk.core.utils.LanguageUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;
import com.landaria.echatsdk.ui.browser.normal.BrowserActivity;
import com.landaria.echatsdk.utils.pub.helper.CustomTabActivityHelper;
import com.landaria.echatsdk.utils.pub.helper.chrome.shared.WebviewFallback;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;
import java.util.UUID;

public class ChatUtils {
    public static final String LOG_TAG = "EChat_Utils";

    /**
     * Result codes returned by checkFileType. Only LEGAL passes isLegal, and getMessage maps each
     * code to a localized string from the app resources, or to "ERROR" for any other int.
     */
    public static final class FileCheckResult {
        public static final int NOT_EXIST = -1;
        public static final int OUT_OF_SIZE = 0;
        public static final int LEGAL = 1;
        public static final int FORMAT_MISMATCH = 2;

        public static boolean isLegal(@FileCheckResultDef int result) {
            return result == LEGAL;
        }

        public static String getMessage(@FileCheckResultDef int result) {
            switch (result) {
                case OUT_OF_SIZE:
                    return Utils.getApp().getApplicationContext().getString(R.string.echat_out_of_file_size);
                case LEGAL:
                    return Utils.getApp().getApplicationContext().getString(R.string.echat_file_is_legal);
                case FORMAT_MISMATCH:
                    return Utils.getApp().getApplicationContext().getString(R.string.echat_file_format_is_not_match);
                case NOT_EXIST:
                    return Utils.getApp().getApplicationContext().getString(R.string.echat_file_not_exist);
                default:
                    return "ERROR";
            }
        }

        /**
         * Marker with source retention for int parameters that carry these codes. It is dropped at
         * compile time and does nothing at run time.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface FileCheckResultDef {
        }
    }

    /**
     * Checks run in a fixed order. A size of -1 gives NOT_EXIST before the size limit is looked
     * at, a size above the maximum gives OUT_OF_SIZE (a size equal to it passes), and then the
     * suffix is tested. Only the file name is lowercased. Each comma-separated entry is used
     * exactly as split, with a dot put in front. For example, with "jpg,png", "Photo.JPG" becomes
     * "photo.jpg", which ends with ".jpg", so the result is LEGAL, while "a.gif" falls through to
     * FORMAT_MISMATCH.
     */
    public static int checkFileType(long fileSizeInBytes, String fileName) {
        if (fileSizeInBytes == -1) {
            return FileCheckResult.NOT_EXIST;
        }

        if (GlobalConfig.Companion.getInstance().getMaxFileSize() < fileSizeInBytes) {
            return FileCheckResult.OUT_OF_SIZE;
        }

        String[] allowSuffix = GlobalConfig.Companion.getInstance().getAllowedFileSuffixes().split(",");

        for (String suffix : allowSuffix) {
            if (fileName.toLowerCase().endsWith("." + suffix)) {
                return FileCheckResult.LEGAL;
            }
        }

        return FileCheckResult.FORMAT_MISMATCH;
    }

    /**
     * Script and style blocks are removed with their bodies before any other tags, because
     * stripping tags first would leave script and style text behind. Tabs and line breaks are then
     * removed and the ends trimmed. Entities such as &amp; are left as they are. html must not be
     * null.
     */
    public static String stripHtml(String html) {
        return html.replaceAll("<script[^>]*?>[\\s\\S]*?<\\/script>", "")
                .replaceAll("<style[^>]*?>[\\s\\S]*?<\\/style>", "")
                .replaceAll("<[^>]+>", "")
                .replaceAll("\t|\r|\n", "").trim();
    }


    /**
     * Wraps text in double quotes and puts a backslash before each inner quote that does not
     * already follow a backslash. For example, a"b becomes "a\"b", while a\"b keeps its single
     * backslash and becomes "a\"b". Other characters, backslashes included, are copied as they
     * are, and a null text throws when the StringBuffer is built.
     */
    public static String toQuotedString(String text) {
        StringBuffer sb = new StringBuffer(text);
        char[] charArray = sb.toString().toCharArray();
        sb.setLength(0);
        sb.append("\"");
        for (int i = 0; i < charArray.length; i++) {
            if (i - 1 >= 0 && '"' == charArray[i] && '\\' == charArray[i - 1]) {
                sb.append(charArray[i]);
            } else {
                if ('"' == charArray[i]) {
                    sb.append("\\");
                }
                sb.append(charArray[i]);
            }
        }
        sb.append("\"");
        return sb.toString();
    }

    /**
     * Only ClassNotFoundException is caught and turned into false. Any other error from loading or
     * initializing the class propagates to the caller.
     */
    public static final boolean isClassExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            if (DebugConfig.isDebugLogEnabled()) {
                LogUtils.dTag(LOG_TAG, "EChatUtils isClassExists " + className + " : is Null");
            }
            return false;
        }
    }

    public static int checkFilePathType(String path) {
        // The whole path serves as the file name for the suffix test, and FileUtils.getFileLength
        // supplies the size that checkFileType compares against -1 and the maximum.
        return checkFileType(FileUtils.getFileLength(path), path);
    }

    public static int checkUriFileType(Context context, Uri uri) {
        // Both the name and the size come from queries on the Uri through EChatCoreUtils, and the
        // size is checked first inside checkFileType.
        String fileName = EChatCoreUtils.queryUriFileName(context, uri);
        return checkFileType(EChatCoreUtils.queryUriFileSize(context, uri), fileName);
    }

    /**
     * Joins the language and the country with a hyphen, leaving out the country when it is empty.
     * For example, zh with CN gives "zh-CN", and en with no country gives "en".
     */
    public static String getLanguageTag(Context context) {
        final Locale local = LanguageUtils.getContextLanguage(context);
        StringBuilder sb = new StringBuilder();
        sb.append(local.getLanguage());
        if (!TextUtils.isEmpty(local.getCountry())) {
            sb.append("-");
            sb.append(local.getCountry());
        }
        return sb.toString();
    }

    public static String getCountryCode(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // From API 24 (N) the first locale in the configuration's list is used. Older releases
        // read the single locale field instead.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                config.getLocales().get(0).getCountry()
                :
                config.locale.getCountry();
    }

    public static String generateUuid() {
        // A random UUID with its hyphens removed leaves 32 lowercase hex characters.
        return UUID.randomUUID().toString().replace("-", "").toLowerCase();
    }

    /**
     * 获取 EChat 缓存路径
     *
     * @return {path}/EChat
     */
    public static String getEChatCachePath() {
        String rootPath;
        // The external app cache is preferred, and external storage is used when that path is
        // empty. If the EChat folder cannot be made there, or any step throws, the internal app
        // cache is used instead. The folder is created only under an external root, so the
        // internal path that is returned may not exist yet.
        try {
            if (TextUtils.isEmpty(PathUtils.getExternalAppCachePath())) {
                rootPath = PathUtils.getExternalStoragePath();
            } else {
                rootPath = PathUtils.getExternalAppCachePath();
            }

            File eRootPath = new File(rootPath,
                    "EChat");
            if (!FileUtils.createOrExistsDir(eRootPath)) {
                rootPath = PathUtils.getInternalAppCachePath();
            }
        } catch (Exception e) {
            rootPath = PathUtils.getInternalAppCachePath();
        }

        return StringBuilderUtils.concat(
                new StringBuilder().append(rootPath),
                File.separator,
                "EChat"
        );
    }

    /**
     * The title argument is parsed as the page URI. A custom tab is used only when the
     * support-library class is present and useBrowser is false, and WebviewFallback handles the
     * case where no custom-tab browser is found. Any exception is logged and the same arguments go
     * to BrowserActivity, so the page still opens.
     */
    public static void openWebPage(Activity activity, String title, int color, int register_color, int navColor, long state, boolean useBrowser) {
        try {
            if (isClassExists("android.support.customtabs.CustomTabsIntent") && !useBrowser) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(color);
                builder.setSecondaryToolbarColor(register_color);
                builder.setCloseButtonIcon(ImageUtils.getBitmap(R.drawable.echat_ic_back));
                builder.setStartAnimations(activity, R.anim.slide_in_right, R.anim.slide_out_left);
                builder.setExitAnimations(activity, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                CustomTabActivityHelper.openCustomTab(activity, builder.build(), Uri.parse(title), new WebviewFallback());
            } else {
                BrowserActivity.start(activity, title, navColor, state);
            }
        } catch (Exception e) {
            LogUtils.eTag(LOG_TAG, e);
            BrowserActivity.start(activity, title, navColor, state);
        }
    }

}
