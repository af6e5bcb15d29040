/*
 * Checks that a push tag or alias contains only the allowed characters.
 */
package com.lorberex.express.other.common.jpush;

import java.util.regex.Pattern;

/**
 * 极光推送工具
 */
public class ExampleUtil {

    /** 别名/标签允许：字母、数字、汉字和 _!@#$&*+=.| */
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    private ExampleUtil() {
    }

    // 校验Tag Alias 只能是数字,英文字母和中文
    public static boolean isValidTagAndAlias(String s) {
        // null fails the check. An empty string also fails, because + needs at least one
        // character.
        return s != null && TAG_ALIAS.matcher(s).matches();
    }
}
