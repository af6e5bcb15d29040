/*
 * Validates phone numbers against two precompiled patterns: isMobileNO for mobile numbers and
 * checkPhone for landlines.
 */
package com.lorberex.express.other.toolclass.utils;

import java.util.regex.Pattern;

/**
 * 电话号码校验
 */
public class RegexUtils {

    /** 手机号：11位，1开头，第二位3-9 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 固话：区号0xx或0xxx，可带“-”，号码7或8位 */
    private static final Pattern LANDLINE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");

    private RegexUtils() {
    }

    public static boolean isMobileNO(String mobile) {
        // matches() needs the whole string to fit, so surrounding spaces fail; null returns false.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean checkPhone(String phone) {
        // For example, "010-12345678" and "07712345678" pass, while "12345678" fails for lack of
        // the leading 0.
        return phone != null && LANDLINE.matcher(phone).matches();
    }
}
