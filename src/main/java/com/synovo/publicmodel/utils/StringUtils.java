/*
 * Static string helpers covering several jobs: null and "null"-text normalisation, lookups in
 * string arrays, MD5 hex digests, character filtering and pattern checks, and length counting in
 * which a CJK character weighs two. getStringByType relies on isChineseWord and getStringByteCount
 * to trim inserted text to a weighted limit. hideAddressDetailByNumber relies on isStringEmpty and
 * formatString. The methods share no state beyond the log tag.
 */
package com.synovo.publicmodel.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    private static final String TAG = "StringUtils";

    public static HashMap<String, String> beanToStringMap(Object bean) {
        HashMap<String, String> map = new HashMap<>();
        if (bean == null) return map;
        // getDeclaredFields returns only fields declared on the bean's own class, not inherited
        // ones; a field that cannot be read is logged and left out of the map.
        Field[] fields = bean.getClass().getDeclaredFields();//获取所有字段
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                Object value = field.get(bean);

                // Null field values map to an empty string, so the map never holds null values.
                String valueStr = value == null ? "" : String.valueOf(value);
                String key = field.getName();

                map.put(key, valueStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return map;
    }

    /**
     * 处理字符串
     */
    public static String formatString(String value) {
        // Only the exact lowercase text "null" is blanked here, unlike formatString2 and
        // formatString0, which ignore case and surrounding spaces.
        return value == null || "null".equals(value) ? "" : value;
    }

    public static String formatString2(String value) {
        return value == null || "null".equalsIgnoreCase(value.trim()) || "".equals(value) ? "/" : value;
    }

    public static String formatString0(String value) {
        return value == null || "null".equalsIgnoreCase(value.trim()) ? "0" : value;
    }

    public static String getFormatNum(double value) {
        // Values are in tenths: 120 gives "12", while 125 gives "12.5".
        if (value % 10 == 0) {
            return String.format("%.0f", value / 10);
        } else {
            return String.format("%.1f", value / 10);
        }
    }

    /**
     * 检测字符串
     */
    public static boolean isStringEmpty(String str) {
        if (str == null || str.trim().length() == 0) {
            return true;
        }
        // Here "null" must match without surrounding spaces, although the blank check above trims.
        if ("null".equalsIgnoreCase(str)) {
            return true;
        }
        return false;
    }

    /**
     * 检测字符串
     */
    public static boolean isStringNull(String str) {
        if ("null".equalsIgnoreCase(str)) {
            return true;
        }
        return false;
    }

    /**
     * 查找字符串是否在字符串数组中
     */
    public static boolean contains(String[] stringArray, String source) {
        if (source != null) {
            // Only the source is trimmed, so array elements must already be trimmed to match; a
            // null source is searched for as null.
            source = source.trim();
        }
        return Arrays.asList(stringArray).contains(source);
    }

    public static int indexOf(String[] stringArray, String source) {
        if (source != null) {
            source = source.trim();
        }
        return Arrays.asList(stringArray).indexOf(source);
    }

    public static String stringToMD5(String plainText) {
        if (TextUtils.isEmpty(plainText)) {
            return "";
        }
        byte[] secretBytes = null;
        try {
            secretBytes = MessageDigest.getInstance("MD5").digest(plainText.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        // Each digest byte becomes two lowercase hex digits, giving a 32-character result; a byte
        // of 0x0a prints as "a" from toHexString, so a leading "0" is added to make "0a".
        StringBuilder md5code = new StringBuilder(2 * secretBytes.length);
        for (byte secretByte : secretBytes) {
            int tmp = secretByte & 0xff;
            if (tmp < 16) {
                md5code.append("0");
            }
            md5code.append(Integer.toHexString(tmp));
        }
        return md5code.toString();
    }

    /**
     * 获取字符串字节长度
     */
    public static int getByteLength(String usernameeditText) {
        if ("".equals(usernameeditText) || usernameeditText == null) {
            return 0;
        }
        // Every char outside 0x00–0xff becomes two chars, so "ab中" measures 4.
        String temp = usernameeditText.replaceAll("[^\\x00-\\xff]", "**");
        int length = temp.length();
        return length;
    }

    /**
     * 过滤特殊字符串
     */
    public static String formatValidWord(String value) {
        Pattern p = Pattern.compile("[0-9a-zA-Z \u4e00-\u9fa5]*");
        Matcher m = p.matcher(value);

        // Characters outside digits, ASCII letters, space and the CJK range are removed; for
        // example, "a-b!" becomes "ab".
        if (!m.matches()) {
            String str = "[^0-9a-zA-Z \u4e00-\u9fa5]";
            value = value.replaceAll(str, "");
        }

        return value;
    }

    /**
     * 判断是否全为数字
     */
    public static boolean isNumeric(String str) {
        // The star lets an empty string count as numeric.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    public static boolean checkName(String name) {
        String regEx = "^[\u4e00-\u9fa5_a-zA-Z0-9]+$";
        // 匹配含有汉字、数字、字母、下划线
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(name);
        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否为单个中文字符
     */
    public static boolean isChineseWord(String firstWord) {
        Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");
        if (pattern.matcher(firstWord).matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取字符串中正则匹配中文个数
     */
    public static int isChineseWordCount(String str) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            Character c = str.charAt(i);
            String s = Character.toString(c);
            if (s.matches("^[\u4e00-\u9fa5]{1}$")) {
                count++;
            }
        }

        return count;
    }

    /**
     * 计算文本字数，一个中文为两个字数，返回字数
     */
    public static int getStringByteCount(String value) {
        int countWord = 0;
        if (null != value && value.length() != 0) {
            int vlength = value.length();
            for (int x = 0; x < vlength; x++) {
                String temp = value.substring(x, x + 1);
                // Unlike getByteLength, only chars in the CJK range weigh two; other chars above
                // 0xff count as one.
                if (isChineseWord(temp)) {
                    countWord = countWord + 2;
                } else {
                    countWord = countWord + 1;
                }
            }

            return countWord;
        }
        return countWord;
    }

    /**
     * 计算文本字数，一个中文为两个字数，返回字符串
     *
     * @param value    字符串
     * @param maxCount 需要保留的字数
     * @param newIndex 需要替换的开始index
     * @param newCount 需要替换的长度
     */
    public static String getStringByType(String value, int maxCount, int newIndex, int newCount) {
        // Requires 0 <= newIndex and newIndex + newCount <= value.length(), with the inserted text
        // being value[newIndex, newIndex + newCount).
        if (value == null || value.length() == 0) {
            return "";
        }
        Log.d(TAG, "newIndex = " + newIndex);
        Log.d(TAG, "newCount = " + newCount);

        Log.d(TAG, "value.length() = " + value.length());
        //替换部分位于末尾时直接截掉
        if (newIndex + newCount == value.length()) {
            // When the inserted part ends the text, all of it is dropped rather than trimmed.
            return value.substring(0, newIndex);
        }

        String newValue = value.substring(newIndex, newIndex + newCount);
        Log.d(TAG, "newValue = " + newValue);

        StringBuffer sbFinalSuffix = new StringBuffer();
        sbFinalSuffix.append(value.substring(0, newIndex)).append(value.substring(newIndex + newCount));
        // oldLen is the weighted length of the text without the inserted part, which is the budget
        // already used before any new char is kept.
        int oldLen = getStringByteCount(sbFinalSuffix.toString());

        if (newValue == null || newValue.length() == 0) {
            // This is reached when newCount is 0, and it cuts by char count, not by weighted
            // count.
            return value.substring(0, Math.min(maxCount, value.length()));
        }
        int vlength = newValue.length();
        int tempCount = 0;
        String tempSingleWord = "";

        StringBuffer sbTemp = new StringBuffer();

        if (newIndex > 0) {
            sbTemp.append(value.substring(0, newIndex));
            Log.d(TAG, "value.substring(0, newIndex) = " + value.substring(0, newIndex));
        }

        for (int x = 0; x < vlength; x++) {
            tempSingleWord = newValue.substring(x, x + 1);
            Log.d(TAG, "tempSingleWord = " + tempSingleWord);
            if (isChineseWord(tempSingleWord)) {
                tempCount = tempCount + 2;
            } else {
                tempCount = tempCount + 1;
            }
            Log.d(TAG, "tempCount = " + tempCount);
            Log.d(TAG, "oldLen = " + oldLen);
            Log.d(TAG, "maxCount = " + maxCount);

            // Because tempCount only grows, once a char overflows every later char is dropped too;
            // for example, in "a中文b" with newIndex 1, newCount 2 and maxCount 4, oldLen is 2, so
            // "中" fits at 4 and "文" at 6 does not, giving "a中b".
            if ((tempCount + oldLen) <= maxCount) {
                sbTemp.append(tempSingleWord);
            }
        }

        sbTemp.append(value.substring(newIndex + newCount));
        Log.d(TAG, "sbTemp = " + sbTemp.toString());

        return sbTemp.toString();
    }

    /**
     * 时间格式化
     */
    public static String formatTimeType(int value) {
        // Pads a single digit for clock display: 7 gives "07", while 12 stays "12".
        if (value < 10) {
            return "0" + value;
        } else {
            return "" + value;
        }
    }

    public static List<String> stringsToList(String[] strings) {
        if (strings == null) {
            return null;
        }
        // Builds a new list, so later changes to the list do not touch the array.
        List<String> arrayList = new ArrayList<>();
        String[] nums = strings;
        for (String string : nums) {
            arrayList.add(string);
        }
        return arrayList;
    }

    /**
     * 根据地址长度隐藏末尾字数
     *
     * @param start   从后往前开始隐藏的字数
     */
    public static String hideAddressDetailByNumber(String address, int start) {
        StringBuilder builder = new StringBuilder();
        // Blank or "null" addresses are fully masked.
        if (isStringEmpty(address)) {
            return "***";
        } else if (start == 0) {
            return formatString(address);
        } else if (address.length() <= start) {
            // An address no longer than the hidden count is fully masked so that no part leaks;
            // otherwise, "abcdef" with start 2 gives "abcd***".
            return "***";
        } else {
            return builder.append(address.substring(0, address.length() - start)).append("***").toString();
        }
    }
}
