package com.synovo.fitter.util;

import com.synovo.publicmodel.utils.CommonUtils;

/**
 * Checks on the identity card number and mobile number a worker types.
 */
public class IdCardValidator {

    /** A 15-digit number, or 17 digits and a digit or X. */
    public static boolean isValid(String idCard) {
        return CommonUtils.idCardNumber(idCard);
    }

    public static boolean isValidMobile(String mobile) {
        return CommonUtils.isMobileNum(mobile);
    }
}
