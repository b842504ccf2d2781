/*
 * Reads the birth date out of an 18- or 15-digit number and compares it with today's date on the
 * device; any missing, unparsable or out-of-range date gives false.
 */
package com.synovo.fitter.utils;

import java.util.Calendar;

/**
 * 身份证号工具
 */
public class IDCardUtils {

    /**
     * 是否已满十八周岁（按身份证号中的出生日期，18位和15位号码）
     *
     * @param idCard 身份证号
     * @return 满18岁返回true；号码中读不出出生日期时返回false
     */
    public static boolean checkAdult(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Spaces around the number are dropped, so only the trimmed length picks the format.
        String num = idCard.trim();
        String birth;
        if (num.length() == 18) {
            // Positions 6 to 13 hold the birth date as yyyyMMdd.
            birth = num.substring(6, 14);
        } else if (num.length() == 15) {
            // A 15-digit number holds only yyMMdd at positions 6 to 11, so the century is always
            // taken as 19.
            birth = "19" + num.substring(6, 12);
        } else {
            return false;
        }
        int year, month, day;
        try {
            year = Integer.parseInt(birth.substring(0, 4));
            month = Integer.parseInt(birth.substring(4, 6));
            day = Integer.parseInt(birth.substring(6, 8));
        } catch (NumberFormatException e) {
            return false;
        }
        // The day is checked against 31 only, not against the length of that month.
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        // Calendar months count from 0, so one is added to compare with the 1-based month of the
        // number.
        int nowMonth = now.get(Calendar.MONTH) + 1;
        // A birthday not yet reached this year takes one off: born in month 3 on day 15 and
        // checked in month 3 on day 14 eighteen years later gives 18 - 1 = 17, so false.
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return age >= 18;
    }
}
