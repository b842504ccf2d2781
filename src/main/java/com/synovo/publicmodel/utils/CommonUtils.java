/*
 * Collects stateless static helpers used across the app: package and resource lookups,
 * query-string and phone-number parsing, price and number formatting, appointment time-slot
 * checks, request-signing strings, bitmap compression, small view tweaks and image upload
 * pipelines. No mutable static state is kept; the only shared value is the buffer-size constant.
 * getMeasureMap produces the kind of string map that getSign and sortMapByKey consume, and the
 * three checkServiceDate variants route every comparison through the two belongCalendar overloads.
 * The upload methods return cold RxJava Observables that compress local files with Tiny, push each
 * one to Qiniu or OSS, and emit only after a shared counter shows every callback has reported.
 */
package com.synovo.publicmodel.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.bean.UdeskImModel;
import com.synovo.publicmodel.bean.YunMiImageBean;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.GsonBuilder;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class CommonUtils {
    /**
     * Size of the 32 KB (32768-byte) buffers used by upLoadWater's buffered streams and by copy;
     * bmpToByteArray writes the same 1024 * 32 size inline as its target instead of reading this
     * constant.
     */
    public static final int DEFAULT_BUFFER_SIZE = 1024 * 32;

    /**
     * 返回  mmaster travel 包是否安装
     *
     * @param context
     * @return
     */
    static public boolean isMMasterInstalled(Context context) {
        // Stays false unless getPackageInfo returns a non-null record; getPackageInfo throws
        // NameNotFoundException for a package that is not installed, and the empty catch turns
        // that exception, or any other, into a false result.
        boolean bInstalled = false;
        try {
            PackageInfo pi = context.getPackageManager()
                    .getPackageInfo("com.tmall.mmaster2", PackageManager.GET_ACTIVITIES);
            if (null != pi) {
                bInstalled = true;
            }
        } catch (Exception e) {
        }
        return bInstalled;

    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    public static int getStatusBarHeight(Context mContext) {
        // Looks the dimension up by name in the framework's android package at runtime and returns
        // it in pixels for the current density; if no such resource exists, getIdentifier yields 0
        // and getDimensionPixelSize throws Resources.NotFoundException, which this method does not
        // catch.
        Resources resources = mContext.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * 11位手机号中间四位打码
     */
    public static String maskPhoneNumber(String phoneNumber) {
        // Masks only input of exactly 11 characters: 13812345678 becomes 138****5678, keeping the
        // first three and last four characters. Null and every other length come back unchanged,
        // so a 10-digit or formatted number is returned as given.
        return phoneNumber != null && phoneNumber.length() == 11
                ? phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7) : phoneNumber;
    }


    /**
     * Returns the raw value of the first query parameter named paramName, or an empty string when
     * urlStr is null or empty or the name is absent; no URL decoding is applied, and a parameter
     * written as a= also yields an empty string.
     */
    public static String readValueFromUrlStrByParamName(String urlStr, String paramName) {
        String retVal = "";
        if (urlStr != null && urlStr.length() > 0) {
            String params;
            int beginIndex;
            // Only the text after the first ? is scanned; with no ? the whole string is treated as
            // the query, so a bare a=1&b=2 works as well.
            beginIndex = urlStr.indexOf("?");
            if (beginIndex >= 0) {
                params = urlStr.substring(beginIndex + 1);
            } else {
                params = urlStr;
            }
            // beginIndex is reused here as the required match position, 0, meaning a segment
            // counts only if it starts with the name.
            beginIndex = 0;
            String[] paramsInfoArray = params.split("&");
            paramName = paramName + "=";
            for (String paramsInfo : paramsInfoArray) {
                if (paramsInfo.indexOf(paramName) == beginIndex) {
                    retVal = paramsInfo.substring(paramName.length());
                    break;
                }
            }
        }
        return retVal;
    }

    /**
     * Builds a pipe-separated measurement tag; the format ends in %d%d with no separator, so
     * height and x are written back to back: (1080, 1920, 5L, 300, 12) gives
     * measure|1080|1920|5|30012.
     */
    public static String getWidthTag(int screenWidth, int screenHeight, Long time, int height, int x) {
        String widthTag = String.format("measure|%d|%d|%d|%d" + "%d", screenWidth, screenHeight, time, height, x);
        return widthTag;
    }

    /**
     * 测量列表组装
     *
     * @param mBean
     * @return
     * @throws Exception
     */
    public static Map<String, String> getMeasureMap(MeasureModel.MeasureBean mBean) throws Exception {
        // Flattens a MeasureBean into string form parameters. Numbers and booleans become text by
        // concatenation with an empty string, so 0 gives 0 and false gives false. String getters
        // are stored as returned, so the map can hold null values, which HashMap accepts. bean is
        // the same object as mBean, not a copy, and a null mBean fails with NullPointerException
        // at the first getter.
        MeasureModel.MeasureBean bean = mBean;
        Map<String, String> maps = new HashMap<>();


        // Optional text fields such as id and windowCode are left out entirely when
        // StringUtils.isStringEmpty reports them empty, so the receiver sees no key rather than an
        // empty value.
        if (!StringUtils.isStringEmpty(bean.getId())) {
            maps.put("id", bean.getId());
        }
        maps.put("orderDetailsId", bean.getOrderDetailsId());
        maps.put("measureName", bean.getMeasureName());

        maps.put("measureDataWarn", "" + bean.isMeasureDataWarn());
        maps.put("checkDataIsDuplicated", "" + bean.isCheckDataIsDuplicated());
        if (!StringUtils.isStringEmpty(bean.getWindowCode())) {
            maps.put("windowCode", bean.getWindowCode());
        }
        maps.put("windowType", "" + bean.getWindowType());
        maps.put("bayWindowType", "" + bean.getBayWindowType());

        maps.put("frameInstallWidth", "" + bean.getFrameInstallWidth());
        maps.put("categoryId", "" + bean.getCategoryId());
        maps.put("categoryName", bean.getCategoryName());
        maps.put("industryId", "" + bean.getIndustryId());
        maps.put("curtainBox", "" + bean.getCurtainBox());
        maps.put("finishedLeftAdd", "" + bean.getFinishedLeftAdd());
        maps.put("finishedRightAdd", "" + bean.getFinishedRightAdd());
        maps.put("finishedUpAdd", "" + bean.getFinishedUpAdd());
        maps.put("finishedDownAdd", "" + bean.getFinishedDownAdd());
        maps.put("plasterLine", "" + bean.getPlasterLine());

        // Numeric fields inside these guards are sent only when greater than 0, so 0 or a negative
        // value drops the key; unguarded numeric fields such as frameInstallWidth or boomLength
        // are always sent, 0 included.
        if (bean.getHasInstallSurface() > 0) {
            maps.put("hasInstallSurface", "" + bean.getHasInstallSurface());
        }
        if (bean.getBoxWidth() > 0) {
            maps.put("boxWidth", "" + bean.getBoxWidth());
        }
        if (bean.getBoxWidthLeft() > 0) {
            maps.put("boxWidthLeft", "" + bean.getBoxWidthLeft());
        }
        if (bean.getBoxWidthRight() > 0) {
            maps.put("boxWidthRight", "" + bean.getBoxWidthRight());
        }
        maps.put("heightIncludeGrooveDepth", "" + bean.getHeightIncludeGrooveDepth());
        maps.put("cmWidth", "" + bean.getCmWidth());
        if (bean.getBoxHeight() > 0) {
            maps.put("boxHeight", "" + bean.getBoxHeight());
        }
        if (bean.getClimbEquipment() > 0) {
            maps.put("climbEquipment", "" + bean.getClimbEquipment());
        }
        if (bean.getPulleysOrRingsNums() > 0) {
            maps.put("pulleysOrRingsNums", "" + bean.getPulleysOrRingsNums());
        }
        // groundHeight uses a lower threshold: any value above -2 is sent, so -1 and 0 are
        // included and only -2 or lower is omitted.
        if (bean.getGroundHeight() > -2) {
            maps.put("groundHeight", "" + bean.getGroundHeight());
        }
        if (bean.getInstallationType() > 0) {
            maps.put("installationType", "" + bean.getInstallationType());
        }
        maps.put("installationSurface", bean.getInstallationSurface());
        maps.put("installationSurfaceName", bean.getInstallationSurfaceName());
        maps.put("boomLength", "" + bean.getBoomLength());
        maps.put("pullCloseType", "" + bean.getPullCloseType());
        maps.put("informOwnerFlag", "" + bean.getInformOwnerFlag());
        maps.put("isConvexTable", "" + bean.getIsConvexTable());
        maps.put("convexLength", "" + bean.getConvexLength());
        maps.put("exitsConvexKnob", "" + bean.getExitsConvexKnob());
        maps.put("convexKnobLength", "" + bean.getConvexKnobLength());
        maps.put("fieldElevation", "" + bean.getFieldElevation());
        maps.put("installationHeight", "" + bean.getInstallationHeight());
        maps.put("isInformContact", "" + bean.getIsInformContact());
        maps.put("romanRodOfCrewCutType", "" + bean.getRomanRodOfCrewCutType());
        maps.put("greaterThanFourHundredFiveCMInstallation", "" + bean.getGreaterThanFourHundredFiveCMInstallation());
        if (bean.getLayers() > 0) {
            maps.put("layers", "" + bean.getLayers());
        }
        if (bean.getDriveType() > 0) {
            maps.put("driveType", "" + bean.getDriveType());
        }

        if (bean.getWindowToXHeight() > 0) {
            maps.put("windowToXHeight", "" + bean.getWindowToXHeight());
        }
        if (bean.getWidth() > 0) {
            maps.put("width", "" + bean.getWidth());//窗宽
        }
        if (bean.getHeight() > 0) {
            maps.put("height", "" + bean.getHeight());//窗高
        }
        maps.put("widthTag", bean.getWidthTag());
        maps.put("heightTag", bean.getHeightTag());
        // windowCurtain is sent for 0 and above; only negative values are omitted.
        if (bean.getWindowCurtain() > -1) {
            maps.put("windowCurtain", "" + bean.getWindowCurtain());
        }
        if (!StringUtils.isStringEmpty(bean.getCordFabricType())) {
            maps.put("cordFabricType", bean.getCordFabricType());
        }


        maps.put("curtainRollerGap", "" + bean.getCurtainRollerGap());


        maps.put("waveWindowPad", "" + bean.getWaveWindowPad());
        maps.put("inOpenWindow", "" + bean.getInOpenWindow());
        maps.put("inwardOpenWindowsHeight", "" + bean.getInwardOpenWindowsHeight());
        maps.put("powerLine", "" + bean.getPowerLine());
        maps.put("motorPosition", "" + bean.getMotorPosition());
        maps.put("kaiHe", "" + bean.getKaiHe());
        maps.put("kaiHeOneSide", "" + bean.getKaiHeOneSide());
        maps.put("kaiHeTwoSide", "" + bean.getKaiHeTwoSide());
        //飘窗垫厚度
        maps.put("bayWindowCushionThickness", "" + bean.getBayWindowCushionThickness());
        //飘窗超宽窗纱
        maps.put("existDreamCurtainSuperWide", "" + bean.getExistDreamCurtainSuperWide());
        //飘窗长条石膏线
        maps.put("existClingGypsumLineInstall", "" + bean.getExistClingGypsumLineInstall());


        maps.put("kaiHeChild", "" + bean.getKaiHeChild());
        maps.put("kaiHeChildOneSide", "" + bean.getKaiHeChildOneSide());
        maps.put("kaiHeChildTwoSide", "" + bean.getKaiHeChildTwoSide());
        maps.put("layerChild", "" + bean.getLayerChild());
        maps.put("electricBendRailsLocation", "" + bean.getElectricBendRailsLocation());
        //天花板接房梁
        maps.put("installationTypeChild", "" + bean.getInstallationTypeChild());
        //是否准备梯子
        maps.put("prepareLadder", "" + bean.getPrepareLadder());

        if (!StringUtils.isStringEmpty(bean.getGlassAllMetope())) {
            maps.put("glassAllMetope", bean.getGlassAllMetope());
        }
        if (!StringUtils.isStringEmpty(bean.getRemark())) {
            maps.put("remark", bean.getRemark());
        }

        //measureImg
        if (!StringUtils.isStringEmpty(bean.getMeasureImg())) {
            maps.put("measureImg", bean.getMeasureImg());
        }

        //波浪窗缘口
        if (!StringUtils.isStringEmpty(bean.getBbqk())) {
            maps.put("bbqk", bean.getBbqk());
        }

        //波浪窗如果有拼窗 传拼窗原图
        if (!StringUtils.isStringEmpty(bean.getHandPaintedImg()) && bean.getWaveWindowPad() == 1) {
            // Reached only when handPaintedImg is non-empty and waveWindowPad is exactly 1; with
            // waveWindowPad 0 or 2, a non-empty image is still left out.
            maps.put("handPaintedImg", bean.getHandPaintedImg());
        }
        //检测编码
        if (!StringUtils.isStringEmpty(bean.getDetail())) {
            maps.put("detail", bean.getDetail());
        }
        //检测编码图片
        if (!StringUtils.isStringEmpty(bean.getImg())) {
            maps.put("img", bean.getImg());
        }

        // When this map is passed to getSign, entries whose values StringUtils.isStringEmpty
        // treats as empty drop out of the signature string too, so null and empty values here do
        // not change the hash.
        return maps;
    }


    /**
     * Returns the first entry of a comma-separated list: a.jpg,b.jpg gives a.jpg, a single entry
     * comes back whole, and empty input gives an empty string. A leading comma, as in ,b.jpg,
     * yields an empty first entry, because split keeps leading empty strings.
     */
    public static String getTaskImgFirst(String str) {

        if (StringUtils.isStringEmpty(str)) {
            return "";
        }
        if (!str.contains(",")) {
            return str;
        }
        String strImgFirst = str.split(",")[0];
        return strImgFirst;
    }

    /**
     * Maps an appointment to one of four slots on its own day (9–12, 12–15, 15–18, 18–24). It
     * returns that slot's label only while the current moment is still earlier than one hour
     * before the slot starts; otherwise, or when the appointment falls outside every slot, it
     * returns an empty string. Example: appointment 10:30 and now 07:59 on the same day gives
     * 9:00-12:00; from 08:00 on it gives empty. A now on any earlier day also gives the label.
     */
    public static String checkServiceDate(long appointmentTime) {
        // A new SimpleDateFormat per call avoids shared formatter state, which matters because
        // SimpleDateFormat is not thread-safe. Default lenient parsing accepts single-digit hours
        // such as 9:00 and rolls 24:00 over to midnight of the next day, so the last slot ends at
        // that midnight.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date expressedTimeDate = TimeUtils.millis2Date(appointmentTime);
        // The day string comes from TimeUtils.DATE_FORMAT and must parse under yyyy-MM-dd HH:mm
        // once a time is appended; if it does not, the ParseException is caught below and the
        // result is empty.
        String expressedTimeToYMD = TimeUtils.millis2String(appointmentTime, TimeUtils.DATE_FORMAT);
        String expressedTime = expressedTimeToYMD + " ";
        try {
            //提前1小时
            if (belongCalendar(expressedTimeDate, simpleDateFormat.parse(expressedTime + "9:00"), simpleDateFormat.parse(expressedTime + "12:00"))
                    ) {
                //当前时间超过8点的话
                if (belongCalendar(TimeUtils.millis2Date(System.currentTimeMillis()), simpleDateFormat.parse(expressedTime + "8:00"))) {
                    return "";
                } else {
                    return "9:00-12:00";
                }
            } else if (belongCalendar(expressedTimeDate, simpleDateFormat.parse(expressedTime + "12:00"), simpleDateFormat.parse(expressedTime + "15:00"))
                    ) {
                if (belongCalendar(TimeUtils.millis2Date(System.currentTimeMillis()), simpleDateFormat.parse(expressedTime + "11:00"))) {
                    return "";
                } else {
                    return "12:00-15:00";
                }

            } else if (belongCalendar(expressedTimeDate, simpleDateFormat.parse(expressedTime + "15:00"), simpleDateFormat.parse(expressedTime + "18:00"))
                    ) {
                if (belongCalendar(TimeUtils.millis2Date(System.currentTimeMillis()), simpleDateFormat.parse(expressedTime + "14:00"))) {
                    return "";
                } else {
                    return "15:00-18:00";
                }

            } else if (belongCalendar(expressedTimeDate, simpleDateFormat.parse(expressedTime + "18:00"), simpleDateFormat.parse(expressedTime + "24:00"))
                    ) {
                if (belongCalendar(TimeUtils.millis2Date(System.currentTimeMillis()), simpleDateFormat.parse(expressedTime + "17:00"))) {
                    return "";
                } else {
                    return "18:00-24:00";
                }

            }

        } catch (Exception e) {
            // A parse failure is printed and falls through to the empty-string return, so callers
            // cannot tell it apart from an appointment outside the slots or a slot already past
            // its cutoff.
            e.printStackTrace();
        }


        return "";
    }


    /**
     * Same slots and return values as checkServiceDate, but the cutoff is the slot start itself
     * rather than one hour before it: appointment 10:30 with now 08:59 gives 9:00-12:00, and from
     * 09:00 on it gives empty.
     */
    public static String checkServiceDate3(long appointmentTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date expressedTimeDate = TimeUtils.millis2Date(appointmentTime);
        String expressedTimeToYMD = TimeUtils.millis2String(appointmentTime, TimeUtils.DATE_FORMAT);
        String expressedTime = expressedTimeToYMD + " ";
        try {
            if (belongCalendar(expressedTimeDate, simpleDateFormat.parse(expressedTime + "9:00"), simpleDateFormat.parse(expressedTime + "12:00"))
                    ) {
                //当前时间已到时段开始的话
                if (belongCalendar(TimeUtils.millis2Date(System.currentTimeMillis()), simpleDateFormat.parse(expressedTime + "9:00"))) {
                    return "";
                } else {
                    return "9:00-12:00";
                }
            } else if (belongCalendar(expressedTimeDate, simpleDateFormat.parse(expressedTime + "12:00"), simpleDateFormat.parse(expressedTime + "15:00"))
                    ) {
                if (belongCalendar(TimeUtils.millis2Date(System.currentTimeMillis()), simpleDateFormat.parse(expressedTime + "12:00"))) {
                    return "";
                } else {
                    return "12:00-15:00";
                }

            } else if (belongCalendar(expressedTimeDate, simpleDateFormat.parse(expressedTime + "15:00"), simpleDateFormat.parse(expressedTime + "18:00"))
                    ) {
                if (belongCalendar(TimeUtils.millis2Date(System.currentTimeMillis()), simpleDateFormat.parse(expressedTime + "15:00"))) {
                    return "";
                } else {
                    return "15:00-18:00";
                }

            } else if (belongCalendar(expressedTimeDate, simpleDateFormat.parse(expressedTime + "18:00"), simpleDateFormat.parse(expressedTime + "24:00"))
                    ) {
                if (belongCalendar(TimeUtils.millis2Date(System.currentTimeMillis()), simpleDateFormat.parse(expressedTime + "18:00"))) {
                    return "";
                } else {
                    return "18:00-24:00";
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return "";
    }

    /**
     * Inverts the cutoff test of checkServiceDate3 and replaces the evening slot with 6:00–9:00:
     * the label is returned only once the current time has reached the slot start. Example:
     * appointment 10:30 and now 09:00 gives 9:00-12:00, while now 08:59 gives empty. Appointments
     * from 18:00 on match no branch and always give empty.
     */
    public static String checkServiceDate2(long appointmentTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date expressedTimeDate = TimeUtils.millis2Date(appointmentTime);
        String expressedTimeToYMD = TimeUtils.millis2String(appointmentTime, TimeUtils.DATE_FORMAT);
        String expressedTime = expressedTimeToYMD + " ";
        try {
            if (belongCalendar(expressedTimeDate, simpleDateFormat.parse(expressedTime + "9:00"), simpleDateFormat.parse(expressedTime + "12:00"))
                    ) {
                //当前时间已到时段开始的话
                if (belongCalendar(TimeUtils.millis2Date(System.currentTimeMillis()), simpleDateFormat.parse(expressedTime + "9:00"))) {
                    return "9:00-12:00";
                } else {
                    return "";
                }
            } else if (belongCalendar(expressedTimeDate, simpleDateFormat.parse(expressedTime + "12:00"), simpleDateFormat.parse(expressedTime + "15:00"))
                    ) {
                if (belongCalendar(TimeUtils.millis2Date(System.currentTimeMillis()), simpleDateFormat.parse(expressedTime + "12:00"))) {
                    return "12:00-15:00";
                } else {
                    return "";
                }

            } else if (belongCalendar(expressedTimeDate, simpleDateFormat.parse(expressedTime + "15:00"), simpleDateFormat.parse(expressedTime + "18:00"))
                    ) {
                if (belongCalendar(TimeUtils.millis2Date(System.currentTimeMillis()), simpleDateFormat.parse(expressedTime + "15:00"))) {
                    return "15:00-18:00";
                } else {
                    return "";
                }

            } else if (belongCalendar(expressedTimeDate, simpleDateFormat.parse(expressedTime + "6:00"), simpleDateFormat.parse(expressedTime + "9:00"))
                    ) {
                if (belongCalendar(TimeUtils.millis2Date(System.currentTimeMillis()), simpleDateFormat.parse(expressedTime + "6:00"))) {
                    return "6:00-9:00";
                } else {
                    return "";
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return "";
    }

    /**
     * 判断时间是否不早于开始时间
     *
     * @param nowTime
     * @param beginTime
     * @return
     */
    public static boolean belongCalendar(Date nowTime, Date beginTime) {
        // Returns true when nowTime is at or after beginTime: 08:00 against an 08:00 cutoff is
        // true, 07:59 is false. Calendar.equals also compares calendar settings, but both
        // instances come from Calendar.getInstance with the same defaults, so equal instants
        // compare equal.
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);
        //设置开始时间
        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);

        if (date.after(begin) || date.equals(begin)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断时间是否在时间段内
     */
    public static boolean belongCalendar(Date nowTime, Date beginTime, Date endTime) {
        // Treats the range as half-open, true for beginTime ≤ nowTime < endTime. With 9:00 and
        // 12:00, both 9:00 and 11:59 are inside, and 12:00 belongs to the next slot, so adjacent
        // slots never both match.
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);
        //设置开始时间
        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);
        //设置结束时间
        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        if ((date.after(begin) && date.before(end)) || date.equals(begin)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取数字整数非整数
     *
     * @param num
     * @return
     */

    public static String getFormatNum(int num) {
        // Divides by ten and shows a decimal only when num is not a multiple of ten: 120 gives 12,
        // 125 gives 12.5, -35 gives -3.5. String.format uses the default locale, so the decimal
        // mark can be a comma on some devices.
        String priceStr = "";
        if (num % 10 == 0) {
            priceStr = String.format("%.0f", num * 0.1);
        } else {
            priceStr = String.format("%.1f", num * 0.1);
        }
        return priceStr;
    }

    /**
     * 分转元
     *
     * @param price
     * @return
     */
    public static String countPrice(int price) {
        // Converts an amount in hundredths to a two-decimal string: 1999 gives 19.99 and 5 gives
        // 0.05. Multiplying by 0.01 can give a double slightly off the exact value, and %.2f
        // rounding hides that difference.
        return String.format("%.2f", price * 0.01);

    }

    public static String countPrice0(int price) {
        // Same scaling, rounded to a whole number by %.0f, which rounds half up: 1999 gives 20 and
        // 1949 gives 19.
        return String.format("%.0f", price * 0.01);

    }

    public static String formatNumber(double number) {
        // number % 1 is 0 only for whole values, so 3.0 prints as 3, while 3.14159 prints as 3.14
        // and 2.5 prints as 2.50.
        if (number % 1 == 0) {
            return String.format("%.0f", number);
        } else {
            return String.format("%.2f", number);
        }
    }

    /**
     * 价格向下取整到百
     */
    public static int countPriceYuan(int price) {
        // Integer division truncates toward zero before multiplying back, so 1999 gives 1900 and
        // 99 gives 0; for negatives the result moves toward zero, so -150 gives -100.
        int lastTwo = price / 100;
        int fourZero = lastTwo * 100;
        return fourZero;
    }

    public static String countRoundPrice(int price) {
        // Math.round on the double returns a long, which %d accepts: 1960 gives 20 and 1940 gives
        // 19.
        return String.format("%d", Math.round(price * 0.01));

    }

    public static String countDouble(double a) {
        // Same whole-number test as formatNumber: 4.0 gives 4 and 4.256 gives 4.26.
        if (a % 1 == 0) {
            return String.format("%.0f", a);
        } else {
            return String.format("%.2f", a);
        }
    }

    public static String countDouble3(double a) {
        // Three-decimal variant: 2.0 gives 2, 2.5 gives 2.500 and 1.23456 gives 1.235.
        if (a % 1 == 0) {
            return String.format("%.0f", a);
        } else {
            return String.format("%.3f", a);
        }
    }


    /**
     * 获取IM群组id
     *
     * @param imModelList
     * @param industry    工单行业
     * @param province
     * @param city
     * @param county
     * @param appId
     * @return
     */
    public static String getImGroupId(List<UdeskImModel.UdeskImBean> imModelList, String industry, String province, String city, String county, String appId) {
        // The first entry is the fallback and is returned when no entry matches in the loop, so
        // imModelList must be non-empty or get(0) throws IndexOutOfBoundsException.
        String imGroupId = imModelList.get(0).getGroupId();//默认取第一个
        //遍历GroupIdList
        for (int i = 0; i < imModelList.size(); i++) {
            //先确定所属行业
            if (imModelList.get(i).getIndustry().contains(industry)) {
                //再确定所属appId
                if (imModelList.get(i).getAppId().contains(appId) && appId.equals("18460926")) {
                    //第一顺位，如果GroupIdList的区等于订单的区的话，返回GroupId
                    if (imModelList.get(i).getCounty().contains(county)) {
                        // Reached when the entry's industry contains the argument (an empty
                        // industry argument matches every entry) and appId is this value. Location
                        // is then narrowed within this one entry: county first, then city, then
                        // province. The loop returns on the first entry that matches any of the
                        // three, so an earlier entry matching only by province wins over a later
                        // entry matching by county.
                        return imModelList.get(i).getGroupId();
                    }
                    //第二顺位，判断订单所属城市
                    else if (imModelList.get(i).getCity().contains(city)) {
                        return imModelList.get(i).getGroupId();
                    }
                    //第三顺位，按省匹配
                    else {
                        if (imModelList.get(i).getProvince().contains(province)) {
                            return imModelList.get(i).getGroupId();
                        }
                    }
                } else if (imModelList.get(i).getAppId().contains(appId) && appId.equals("59365060")) {
                    return imModelList.get(i).getGroupId();
                }
            }
        }
        return imGroupId;
    }


    /**
     * 返回map的sign值
     *
     * @param map MAP
     * @param app
     * @param sta
     * @param sys
     * @return
     */
    public static String getSign(Map<String, String> map, String app, String sta, String sys) {
        // Builds key=value& pairs in the key order that sortMapByKey gives, skipping values
        // StringUtils.isStringEmpty treats as empty. It then appends app, sta and sys joined by &
        // and hashes the whole string with StringUtils.stringToMD5. Example: {a=1, b=} with x, y
        // and z gives a=1&x&y&z before hashing; a null or empty map gives x&y&z.
        String str = "";
        if (map != null) {
            Map<String, String> tempMap = sortMapByKey(map);// 按key排序
            if (tempMap != null) {
                Set<Map.Entry<String, String>> set = tempMap.entrySet();
                Iterator<Map.Entry<String, String>> it = set.iterator();
                for (; it.hasNext(); ) {
                    Map.Entry<String, String> entry = it.next();
                    if (!StringUtils.isStringEmpty(entry.getValue())) {
                        str += entry.getKey() + "=" + entry.getValue() + "&";
                    }
                }
            }

        }
        str += app + "&" + sta + "&" + sys;
        LoggerUtils.i("str = " + str);
        return StringUtils.stringToMD5(str);

    }

    /**
     * Signs a JSON rendering of the map rather than sorted pairs. Gson writes entries in the map's
     * own iteration order, so two maps with equal content but different iteration orders produce
     * different strings and hashes. Example: {k=v} with x, y and z hashes {"k":"v"}&x&y&z, and a
     * null map hashes &x&y&z.
     */
    public static String getSignJson(Map<String, String> map, String app, String sta, String sys) {
        String mapStr = "";
        if (map != null) {
            mapStr = new GsonBuilder()
                    .disableHtmlEscaping()
                    .create().toJson(map);
            // unescapeJava reverses Gson's backslash escaping, so a value containing a quote or a
            // newline is signed with the raw character instead of its escaped form;
            // disableHtmlEscaping keeps characters such as < and = from being written as unicode
            // escapes in the first place.
            mapStr = StringEscapeUtils.unescapeJava(mapStr);

        }
        String str = mapStr + "&" + app + "&" + sta + "&" + sys;
        LoggerUtils.i("str = " + str);
        return StringUtils.stringToMD5(str);

    }

    /**
     * Same JSON signing as getSignJson for mixed value types, but without the unescapeJava pass,
     * so quotes and control characters inside string values stay escaped in the signed text.
     */
    public static String getSignObjJson(Map<String, Object> map, String app, String sta, String sys) {
        String mapStr = "";
        if (map != null) {
            mapStr = new GsonBuilder()
                    .disableHtmlEscaping()
                    .create().toJson(map);

        }
        String str = mapStr + "&" + app + "&" + sta + "&" + sys;
        LoggerUtils.i("str = " + str);
        return StringUtils.stringToMD5(str);

    }

    /**
     * 使用 Map按key进行排序
     *
     * @param map
     * @return
     */

    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        // Returns null, not an empty map, for null or empty input, so callers must check the
        // result, as getSign does. The TreeMap uses MapKeyComparator for both order and equality,
        // so keys that the comparator reports as equal collapse into one entry holding the value
        // put last.
        if (map == null || map.isEmpty()) {
            return null;
        }

        Map<String, String> sortMap = new TreeMap<String, String>(
                new MapKeyComparator());

        sortMap.putAll(map);

        return sortMap;
    }

    /***
     * 获取时间戳字符串
     *
     * @return
     */
    public static String NumsTime() {

        // Current epoch milliseconds as decimal text; two calls within the same millisecond return
        // the same string.
        return System.currentTimeMillis() + "";
    }

    /***
     * 获取随机数，只有数字
     *
     * @return
     */
    public static String NumsRandom() {
        // Concatenates six independent digits from 0 to 9, so leading zeros are kept and the
        // result is always six characters long, for example 042917.
        String mResult = "";

        Random random = new Random();
        for (int i = 0; i < 6; i++) {
            mResult += random.nextInt(10);
        }
        return mResult;
    }

    public static double doubleRandom() {
        Random random = new Random();
        // This first draw is only printed to standard output and has no effect on the returned
        // value.
        double randomDouble1 = random.nextDouble(); // 0.0 <= randomDouble1 < 1.0

        System.out.println("Random Double: " + randomDouble1);
        // Scales a second draw u in [0, 1) to 10 + u × 210, so the result lies in [10, 220); u =
        // 0.5 gives 115.
        double r = 10 + (random.nextDouble() * (220 - 10));
        return r;
    }

    //进度赋值动画
    public static void setAnimation(ProgressBar view, int end) {
        // Animates the bar from 0 to end over 1000 ms and sets the progress on each frame; each
        // call starts its own animator from 0.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, end).setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //设置进度条
                view.setProgress((Integer) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();

    }
    //数字赋值动画
    public static void setTvAnimation(TextView view, int end) {
        // Counts the text up from 0 to end over 1000 ms, writing the current integer on each
        // frame, so the final text is end in decimal form.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, end).setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //设置文字
                view.setText(animation.getAnimatedValue()+"");
            }
        });
        valueAnimator.start();

    }

    /**
     * Re-encodes at falling JPEG quality until the bytes fit in 32768: quality steps down by 10
     * from 100 to 10, then by 1 down to 1, which is at most 18 further encodings. If quality 1 is
     * still too large, the loop stops when quality would reach 0 and returns the last, oversized
     * result instead of failing.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        int quality = 100;

        byte[] result = bmpToByteArray(bmp, quality);
        Log.d(">>>", "zipBitmap: quality=100   size=" + result.length);
        while (result.length > (1024 * 32)) {
            if (quality > 10) {
                quality -= 10; // 每次都减少10
            } else {
                quality--; // 每次都减少1
            }
            if (quality <= 0) {
                Log.e(">>>", "zipBitmap: 失败，很无奈清晰度已经降为0，但压缩的图像依然不符合微信的要求，最后size=" + result.length);
                break;
            }
            result = bmpToByteArray(bmp, quality);
            Log.d(">>>", "zipBitmap: quality=" + quality + "   size=" + result.length);

        }

        // Recycling waits until after the last encode because every pass draws from bmp again;
        // with needRecycle true, the caller must not use bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }

        return result;

    }

    /**
     * Crops to the top-left square whose side is the shorter dimension, so an 800×600 bitmap
     * yields a 600×600 image of its left part. The crop is drawn into an RGB_565 bitmap, which has
     * no alpha channel, and then JPEG-encoded at the given quality.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, int quality) {
        int widthBmp, heightBmp;
        if (bmp.getHeight() > bmp.getWidth()) {
            widthBmp = bmp.getWidth();
            heightBmp = bmp.getWidth();
        } else {
            widthBmp = bmp.getHeight();
            heightBmp = bmp.getHeight();
        }

        Bitmap bitmapPic = Bitmap.createBitmap(widthBmp, heightBmp, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmapPic);
        canvas.drawBitmap(bmp,
                new Rect(0, 0, widthBmp, heightBmp),
                new Rect(0, 0, widthBmp, heightBmp), null);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmapPic.compress(Bitmap.CompressFormat.JPEG, quality, output);
        // The temporary square bitmap is recycled as soon as compress has written its bytes; bmp
        // itself is left for the caller to manage.
        bitmapPic.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Appends the current milliseconds to type, so a prefix such as img is followed directly by
     * the millisecond count; a null type gives the millisecond count alone.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * Accepts exactly 11 digits that begin with 1, so 13812345678 passes while +8613812345678 and
     * 138-1234-5678 fail; a null argument throws NullPointerException from the matcher.
     */
    public static boolean isMobileNum(String mobiles) {
        Pattern p = Pattern.compile("^(1)\\d{10}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 深复制
     *
     * @return
     */
    public static <E> List<E> deepCopy(List<E> mList) {
        // Copies by writing the list to an in-memory Java serialization stream and reading it
        // back, so the list and every element must be Serializable. Any failure is printed and an
        // empty ArrayList is returned instead of null, which callers cannot tell apart from
        // copying an empty list.
        List<E> data = null;

        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            ObjectOutputStream ous = new ObjectOutputStream(bout);

            ous.writeObject(mList);//将对象输出到bout中

            ByteArrayInputStream bin = new ByteArrayInputStream(bout.toByteArray());
            ObjectInputStream oin = new ObjectInputStream(bin);

            data = (List<E>) oin.readObject();
        } catch (Exception e) {
            data = new ArrayList<E>();
            e.printStackTrace();
        }


        return data;

    }

    /**
     * 按视图轮廓给 view 裁剪圆角
     *
     * @param view
     * @param cornerRadius
     */
    public static void setClipViewCornerRadius(View view, int cornerRadius) {
        // Outline clipping needs API 21 or later, so older devices, a null view and a non-positive
        // radius all leave the view unchanged.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        if (view == null) {
            return;
        }
        if (cornerRadius <= 0) {
            return;
        }
        final int radius = cornerRadius;
        // The outline is recomputed from the view's current width and height whenever the provider
        // is asked, so the rounded rectangle follows later size changes; setClipToOutline then
        // clips drawing to that shape.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);

    }

    /**
     * Reports whether the text can scroll in at least one direction: true when it is scrolled away
     * from the top or has not yet reached the bottom. Example: 500 px of content in a 300 px
     * viewport gives a difference of 200, and scrollY 0 returns true because 0 < 199. getLayout
     * returns null before the first layout pass, which makes this call throw.
     */
    public static boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Content exactly as tall as the viewport cannot scroll. When the content is shorter, the
        // difference is negative, and only a positive scrollY can still return true.
        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);


    }


    /**
     * Tests for the substring http anywhere in the text, so https URLs pass, and so does any
     * string that merely contains those letters; a null argument throws NullPointerException.
     */
    public static boolean isCompleteUrl(String url) {
        // 判断是否包含http
        if (url.contains("http")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks only the shape: 15 digits, or 17 digits followed by a digit, X or x. Because
     * matches() must consume the whole input, the first alternative also rejects longer strings
     * even without a $. The last character is not checked against the others.
     */
    public static boolean idCardNumber(String str) {
        //15位身份证号
        String regularExpression1 = "^\\d{15}";
        //18位身份证号（17位数字 + 校验位）
        String regularExpression2 = "^\\d{17}([0-9]|X|x)$";
        String regularExpression = regularExpression1 + "|" + regularExpression2;
        Pattern p = Pattern.compile(regularExpression);
        Matcher m = p.matcher(str);
        return m.matches();
    }


    /**
     * Reads a String from the application's meta-data entries and returns null when the package
     * lookup fails; Bundle.getString also returns null when the key is absent or holds a
     * non-String value.
     */
    public static String readMetaData(Context context, String metaKey) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString(metaKey);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    //给图片加水印并保存到本地
    public static Observable<String> upLoadWater(Context mContext, String dataUrl, LinearLayout mLayoutWater) {
        // Builds a cold Observable, so nothing is read until subscription. On subscribe it reads
        // the local file at dataUrl, overlays the bitmap rendered from mLayoutWater using
        // ImageWaterUtil.createWaterMaskLeftBottom, saves the result as a JPEG in the app's
        // external Pictures directory and emits the new path. On an IOException it emits the
        // original dataUrl instead and still completes, so I/O failures end with the unmarked path
        // rather than onError.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                // Work runs only while the subscriber is still subscribed; one that unsubscribed
                // before this point receives nothing.
                if (!subscriber.isUnsubscribed()) {
                    URL url = null;
                    try {
                        url = new URL("file://" + dataUrl);

                        BufferedInputStream  in;
                        in = new BufferedInputStream(url.openStream(), DEFAULT_BUFFER_SIZE);

                        ByteArrayOutputStream   out;
                        out = new ByteArrayOutputStream();
                        BufferedOutputStream bout = new BufferedOutputStream(out, DEFAULT_BUFFER_SIZE);
                        // The whole file is copied into memory and decoded from bytes. The input
                        // stream is closed in finally even if copy throws, and bout.flush pushes
                        // the buffered tail into out before toByteArray reads it.
                        try {
                            copy(in, bout);
                        } finally {
                            in.close();
                        }
                        bout.flush();
                        byte[] fileB = out.toByteArray();
                        Bitmap  mWaterMarkBlendImage;
                        mWaterMarkBlendImage = BitmapFactory.decodeByteArray(fileB, 0, fileB.length);
                        // The watermark is the LinearLayout rendered to a bitmap by
                        // BitmapUtils.createViewBitmap, so the layout should already have its
                        // content and size when this runs.
                        Bitmap mBitmap = BitmapUtils.createViewBitmap(mLayoutWater);
                        mWaterMarkBlendImage = ImageWaterUtil.createWaterMaskLeftBottom(mWaterMarkBlendImage, mBitmap, 5, 5);


                        String path = "";
                        // getExternalFilesDir with DIRECTORY_PICTURES points to app-specific
                        // storage; mkdir creates only the last directory level when it is missing.
                        File outPutPath = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        // 判断图片文件夹是否存在
                        if (!outPutPath.exists()) {
                            // 不存在就创建出来这个文件夹
                            outPutPath.mkdir();


                        }

                        //存储图片
                        //申明文件名
                        String outImageName = "abk" + System.currentTimeMillis() + ".jpg";
                        // The name is abk plus the current milliseconds plus .jpg, so each save
                        // normally writes a new file; two saves within the same millisecond share
                        // a name, and the second overwrites the first.
                        File outImage = new File(outPutPath, outImageName);
                        FileOutputStream os = null;
                        try {
                            os = new FileOutputStream(outImage);
                            // 保存图片的核心代码
                            mWaterMarkBlendImage.compress(Bitmap.CompressFormat.JPEG, 100, os);
                            os.flush();
                            os.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            // Rethrowing sends both exception types to the outer IOException
                            // handler, which emits the original dataUrl instead of a new path.
                            throw e;
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw e;
                        }

                        path = outImage.getPath();

                        subscriber.onNext(path);

                        subscriber.onCompleted();

                    } catch (IOException e) {
                        e.printStackTrace();

                        subscriber.onNext(dataUrl);

                        subscriber.onCompleted();
                    }


                }

            }
        });

    }

    /**
     * Moves data in 32 KB chunks until read returns -1; neither stream is closed here, which is
     * left to the caller.
     */
    private static void copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        int n;
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
        }

    }

    /**
     * Cold Observable for Qiniu uploads that emits one comma-separated string. If any path
     * contains http, only those entries are emitted, joined by commas, and nothing is uploaded;
     * local entries in the same list are left out of the result. Otherwise every path is
     * compressed by Tiny, each output is uploaded, and the joined addresses are emitted once all
     * uploads have reported.
     */
    public static Observable<String> upLoad(List<String> dataUrl, UploadManager uploadManager, String qiNiuToken, String url) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                if (!subscriber.isUnsubscribed()) {
                    // Sized to the list so that toArray fills this array in place and Tiny
                    // receives the paths in list order.
                    String[] fileOriginArray = new String[dataUrl.size()];
                    String picUrlCheck = "";

                    int j = 0;
                    for (int i = 0; i < dataUrl.size(); i++) {
                        if (dataUrl.get(i).contains("http")) {
                            picUrlCheck += dataUrl.get(i) + ",";
                            j++;
                        }
                    }


                    if (j > 0) {
                        // Strips the single trailing comma added after the last http entry, so
                        // a,b, becomes a,b.
                        picUrlCheck = picUrlCheck.substring(0, picUrlCheck.length() - 1);
                        subscriber.onNext(picUrlCheck);

                        subscriber.onCompleted();

                    } else {
                        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                        // Tiny compresses the whole batch asynchronously and calls back once with
                        // every output path; on failure, onError receives Tiny's Throwable and
                        // nothing is uploaded.
                        Tiny.getInstance().source(dataUrl.toArray(fileOriginArray)).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
                            @Override
                            public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                                // Single-element arrays serve as a mutable counter and accumulator
                                // shared by the per-file upload callbacks, because anonymous
                                // classes can capture only effectively final locals.
                                int[] countNum = new int[]{0};
                                String[] picUrl = new String[]{""};
                                if (!isSuccess) {
                                    subscriber.onError(t);
                                    return;
                                }
                                for (int i = 0; i < outfile.length; i++) {
                                    // Each key is the TimeUtils.DATE_FORMAT2 date, then jpeg/, a
                                    // random UUID and .png; the UUID keeps keys distinct even for
                                    // files uploaded in the same instant.
                                    String fileKey = TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.DATE_FORMAT2) + "/" + "jpeg/" + UUID.randomUUID().toString() + ".png";
                                    int finalI = i;
                                    // Uploads run concurrently, so addresses are appended in
                                    // completion order, which can differ from the order of
                                    // dataUrl.
                                    uploadManager.put(outfile[i], fileKey, qiNiuToken, new UpCompletionHandler() {
                                                @Override
                                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                                    Log.i("info = ", key + ", \n" + info + ", \n" + response);
                                                    // A non-200 upload does not fail the stream: its
                                                    // local compressed path is added in place of a URL,
                                                    // so the emitted string can mix remote addresses and
                                                    // local paths.
                                                    if (info.statusCode == 200) {
                                                        picUrl[0] += (url + key) + ",";
                                                    } else {
                                                        picUrl[0] += (outfile[finalI]) + ",";

                                                    }

                                                    countNum[0] += 1;
                                                    // Emission happens when the number of finished
                                                    // callbacks equals the number of compressed files,
                                                    // for example on the third of three callbacks,
                                                    // whether each one succeeded or fell back.
                                                    if (countNum[0] == outfile.length) {
                                                        //上传完成。
                                                        String picUrlArr = picUrl[0].substring(0, picUrl[0].length() - 1);
                                                        subscriber.onNext(picUrlArr);

                                                        subscriber.onCompleted();


                                                    }
                                                }
                                            },
                                            new UploadOptions(null, "test-type", true,
                                                    null, null));


                                }


                            }
                        });
                    }

                }
            }

        });

    }

    /**
     * OSS counterpart of upLoad with the same http short-circuit and Tiny compression. Each file
     * is then put into the alibaBaBucket bucket under worker/, the DATE_FORMAT2 date, jpeg/ and a
     * UUID with .png, and url followed by the object key becomes the emitted address.
     */
    public static Observable<String> upLoadOss(String alibaBaBucket, List<String> mList, OSSClient mOssClient, String url) {

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                if (!subscriber.isUnsubscribed()) {
                    String[] fileOriginArray = new String[mList.size()];
                    String picUrlCheck = "";

                    int j = 0;
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).contains("http")) {
                            picUrlCheck += mList.get(i) + ",";
                            j++;
                        }
                    }


                    if (j > 0) {
                        picUrlCheck = picUrlCheck.substring(0, picUrlCheck.length() - 1);
                        subscriber.onNext(picUrlCheck);

                        subscriber.onCompleted();

                    } else {
                        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                        Tiny.getInstance().source(mList.toArray(fileOriginArray)).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
                            @Override
                            public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                                int[] countNum = new int[]{0};
                                String[] picUrl = new String[]{""};
                                if (!isSuccess) {
                                    subscriber.onError(t);
                                    return;
                                }
                                for (int i = 0; i < outfile.length; i++) {
                                    String ossId = "worker" + "/" + TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.DATE_FORMAT2) + "/" + "jpeg/" + UUID.randomUUID().toString() + ".png";
                                    // 构造上传请求
                                    PutObjectRequest put = new PutObjectRequest(alibaBaBucket, ossId, outfile[i]);
                                    // 设置进度回调
                                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                        @Override
                                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                        }
                                    });
                                    // asyncPutObject returns at once, and results arrive later on
                                    // the SDK's callback threads, so the shared string and counter
                                    // are updated inside synchronized (picUrl).
                                    mOssClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                        @Override
                                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                            Log.d("PutObject", "UploadSuccess");
                                            // Holding the lock across append, increment and
                                            // comparison means that, when every upload succeeds,
                                            // exactly one callback sees the count equal
                                            // outfile.length, so onNext and onCompleted fire once.
                                            synchronized (picUrl) {
                                                picUrl[0] += url + request.getObjectKey() + ",";
                                                int countLength = countNum[0];
                                                countLength++;

                                                countNum[0] = countLength;
                                                if (countNum[0] == outfile.length) {
                                                    //上传完成。
                                                    String picUrlArr = picUrl[0].substring(0, picUrl[0].length() - 1);
                                                    subscriber.onNext(picUrlArr);

                                                    subscriber.onCompleted();


                                                }
                                            }
                                        }

                                        // A failed upload is reported through onError and never
                                        // increments the counter, so the joined string is not
                                        // emitted after any failure; if both exceptions are
                                        // present, each is passed to onError in turn.
                                        @Override
                                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                            // 请求异常
                                            if (clientExcepion != null) {
                                                // 本地异常如网络异常等
                                                clientExcepion.printStackTrace();
                                                subscriber.onError(clientExcepion);
                                            }
                                            if (serviceException != null) {
                                                // 服务异常
                                                Log.e("ErrorCode", serviceException.getErrorCode());
                                                Log.e("RequestId", serviceException.getRequestId());
                                                Log.e("HostId", serviceException.getHostId());
                                                Log.e("RawMessage", serviceException.getRawMessage());
                                                subscriber.onError(serviceException);
                                            }
                                        }
                                    });


                                }


                            }
                        });
                    }

                }
            }

        });

    }

    /**
     * Same flow as upLoadOss, with object keys under worker_xx/ and qianzhui placed in front of
     * each key to form the emitted address.
     */
    public static Observable<String> upLoadXiaoyangOss(String xiaoyangBucket, List<String> mList, OSSClient mXiaoyangOssClient, String qianzhui) {

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                if (!subscriber.isUnsubscribed()) {
                    String[] fileOriginArray = new String[mList.size()];
                    String picUrlCheck = "";

                    int j = 0;
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).contains("http")) {
                            picUrlCheck += mList.get(i) + ",";
                            j++;
                        }
                    }


                    if (j > 0) {
                        picUrlCheck = picUrlCheck.substring(0, picUrlCheck.length() - 1);
                        subscriber.onNext(picUrlCheck);

                        subscriber.onCompleted();

                    } else {
                        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                        Tiny.getInstance().source(mList.toArray(fileOriginArray)).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
                            @Override
                            public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                                int[] countNum = new int[]{0};
                                String[] picUrl = new String[]{""};
                                if (!isSuccess) {
                                    subscriber.onError(t);
                                    return;
                                }
                                for (int i = 0; i < outfile.length; i++) {
                                    // Apart from the bucket and client, only the first key segment
                                    // differs from upLoadOss: worker_xx instead of worker.
                                    String ossId = "worker_xx" + "/" + TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.DATE_FORMAT2) + "/" + "jpeg/" + UUID.randomUUID().toString() + ".png";
                                    // 构造上传请求
                                    PutObjectRequest put = new PutObjectRequest(xiaoyangBucket, ossId, outfile[i]);
                                    // 设置进度回调
                                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                        @Override
                                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                        }
                                    });
                                    mXiaoyangOssClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                        @Override
                                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                            Log.d("PutObject", "UploadSuccess");
                                            synchronized (picUrl) {
                                                picUrl[0] += qianzhui + request.getObjectKey() + ",";
                                                int countLength = countNum[0];
                                                countLength++;

                                                countNum[0] = countLength;
                                                if (countNum[0] == outfile.length) {
                                                    //上传完成。
                                                    String picUrlArr = picUrl[0].substring(0, picUrl[0].length() - 1);
                                                    subscriber.onNext(picUrlArr);

                                                    subscriber.onCompleted();


                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                            // 请求异常
                                            if (clientExcepion != null) {
                                                // 本地异常如网络异常等
                                                clientExcepion.printStackTrace();
                                                subscriber.onError(clientExcepion);
                                            }
                                            if (serviceException != null) {
                                                // 服务异常
                                                Log.e("ErrorCode", serviceException.getErrorCode());
                                                Log.e("RequestId", serviceException.getRequestId());
                                                Log.e("HostId", serviceException.getHostId());
                                                Log.e("RawMessage", serviceException.getRawMessage());
                                                subscriber.onError(serviceException);
                                            }
                                        }
                                    });


                                }


                            }
                        });
                    }

                }
            }

        });

    }

    /**
     * Same flow as upLoadOss, with keys under assets/worker/ and each address built as url
     * followed by that key.
     */
    public static Observable<String> upLoadOssAssets(String alibaBaBucket, List<String> mList, OSSClient mOssClient, String url) {

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                if (!subscriber.isUnsubscribed()) {
                    String[] fileOriginArray = new String[mList.size()];
                    String picUrlCheck = "";

                    int j = 0;
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).contains("http")) {
                            picUrlCheck += mList.get(i) + ",";
                            j++;
                        }
                    }


                    if (j > 0) {
                        picUrlCheck = picUrlCheck.substring(0, picUrlCheck.length() - 1);
                        subscriber.onNext(picUrlCheck);

                        subscriber.onCompleted();

                    } else {
                        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                        Tiny.getInstance().source(mList.toArray(fileOriginArray)).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
                            @Override
                            public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                                int[] countNum = new int[]{0};
                                String[] picUrl = new String[]{""};
                                if (!isSuccess) {
                                    subscriber.onError(t);
                                    return;
                                }
                                for (int i = 0; i < outfile.length; i++) {
                                    String ossId = "assets" + "/worker" + "/" + TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.DATE_FORMAT2) + "/" + "jpeg/" + UUID.randomUUID().toString() + ".png";
                                    // 构造上传请求
                                    PutObjectRequest put = new PutObjectRequest(alibaBaBucket, ossId, outfile[i]);
                                    // 设置进度回调
                                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                        @Override
                                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                        }
                                    });
                                    mOssClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                        @Override
                                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                            Log.d("PutObject", "UploadSuccess");
                                            synchronized (picUrl) {
                                                picUrl[0] += url + request.getObjectKey() + ",";
                                                int countLength = countNum[0];
                                                countLength++;

                                                countNum[0] = countLength;
                                                if (countNum[0] == outfile.length) {
                                                    //上传完成。
                                                    String picUrlArr = picUrl[0].substring(0, picUrl[0].length() - 1);
                                                    subscriber.onNext(picUrlArr);

                                                    subscriber.onCompleted();


                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                            // 请求异常
                                            if (clientExcepion != null) {
                                                // 本地异常如网络异常等
                                                clientExcepion.printStackTrace();
                                                subscriber.onError(clientExcepion);
                                            }
                                            if (serviceException != null) {
                                                // 服务异常
                                                Log.e("ErrorCode", serviceException.getErrorCode());
                                                Log.e("RequestId", serviceException.getRequestId());
                                                Log.e("HostId", serviceException.getHostId());
                                                Log.e("RawMessage", serviceException.getRawMessage());
                                                subscriber.onError(serviceException);
                                            }
                                        }
                                    });


                                }


                            }
                        });
                    }

                }
            }

        });

    }

    /**
     * Qiniu upload that emits a YunMiImageBean holding both the comma-joined addresses and the
     * comma-joined Base64 of each compressed file. Unlike upLoad, there is no http check: every
     * path is handed to Tiny for compression.
     */
    public static Observable<YunMiImageBean> upLoad2(List<String> dataUrl, UploadManager uploadManager, String qiNiuToken, final String url) {
        return Observable.create(new Observable.OnSubscribe<YunMiImageBean>() {
            @Override
            public void call(Subscriber<? super YunMiImageBean> subscriber) {

                if (!subscriber.isUnsubscribed()) {
                    String[] fileOriginArray = new String[dataUrl.size()];

                    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                    Tiny.getInstance().source(dataUrl.toArray(fileOriginArray)).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
                        @Override
                        public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                            int[] countNum = new int[]{0};
                            String[] picUrl = new String[]{""};
                            String[] picUrlBase64 = new String[]{""};
                            if (!isSuccess) {
                                subscriber.onError(t);
                                return;
                            }
                            for (int i = 0; i < outfile.length; i++) {
                                String fileKey = TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.DATE_FORMAT2) + "/" + "jpeg/" + UUID.randomUUID().toString() + ".png";
                                int finalI = i;
                                uploadManager.put(outfile[i], fileKey, qiNiuToken, new UpCompletionHandler() {
                                            @Override
                                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                                Log.i("info = ", key + ", \n" + info + ", \n" + response);
                                                // As in upLoad, a non-200 result puts the local
                                                // compressed path into the address list instead of
                                                // failing the stream.
                                                if (info.statusCode == 200) {
                                                    picUrl[0] += (url + key) + ",";
                                                } else {
                                                    picUrl[0] += (outfile[finalI]) + ",";

                                                }


                                                countNum[0] += 1;
                                                // The Base64 is taken from the local compressed
                                                // file, so it is produced even when the upload
                                                // failed. Both lists are appended in the same
                                                // callback, so their entries at the same position
                                                // refer to the same file.
                                                String picBase64 = BitmapUtils.imageToBase64(outfile[finalI]);
                                                if (StringUtils.isStringEmpty(picBase64)) {
                                                    // An empty Base64 ends the stream with onError,
                                                    // naming the file path in the IOException message,
                                                    // and returns before that file's Base64 is appended.
                                                    subscriber.onError(new IOException("base64 conversion failed: " + outfile[finalI]));
                                                    return;
                                                }
                                                picUrlBase64[0] += picBase64 + ",";
                                                if (countNum[0] == outfile.length) {
                                                    //上传完成。

                                                    YunMiImageBean yunMiImageBean = new YunMiImageBean();
                                                    // Each substring drops the single trailing comma, so
                                                    // u1,u2, becomes u1,u2, and likewise for the Base64
                                                    // list.
                                                    yunMiImageBean.setImg(picUrl[0].substring(0, picUrl[0].length() - 1));//图片地址

                                                    yunMiImageBean.setBaseImg(picUrlBase64[0].substring(0, picUrlBase64[0].length() - 1));//base64字符串

                                                    subscriber.onNext(yunMiImageBean);

                                                    subscriber.onCompleted();


                                                }
                                            }
                                        },
                                        new UploadOptions(null, "test-type", true,
                                                null, null));


                            }


                        }
                    });

                }
            }

        });

    }

}
