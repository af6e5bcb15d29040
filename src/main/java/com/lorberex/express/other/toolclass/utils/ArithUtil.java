/*
 * Static helpers that do double arithmetic through BigDecimal.valueOf, which starts from each
 * double's shortest decimal string. For example, sub(0.3, 0.1) yields 0.2 instead of the plain
 * double result 0.19999999999999998. String inputs go through convertToDouble, so blank or bad
 * text counts as 0.
 */
package com.lorberex.express.other.toolclass.utils;

import org.zyq.core.lang.Str;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额、重量的精确计算（BigDecimal）
 */
public class ArithUtil {
    /**
     * 体积重量换算系数：长×宽×高（厘米）÷ 6000 = 千克
     */
    private static final double VOLUME_WEIGHT_RATIO = 6000;

    /**
     * 字符串转数字，空或非数字按 0 处理
     */
    public static Double convertToDouble(String value) {
        try {
            return Str.isBlank(value) ? 0.0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * 除法，保留 scale 位小数（四舍五入）
     */
    public static double div(double v1, double v2, int scale) {
        // If v2 is 0, BigDecimal.divide throws ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 减法 v1 - v2，v2 为空按 0 处理
     */
    public static double sub(double v1, Double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2 == null ? 0 : v2)).doubleValue();
    }

    /**
     * 体积重量（千克，两位小数）
     */
    public static double volumeWeight(String length, String width, String height) {
        BigDecimal volume = BigDecimal.valueOf(convertToDouble(length))
                .multiply(BigDecimal.valueOf(convertToDouble(width)))
                .multiply(BigDecimal.valueOf(convertToDouble(height)));
        // Example: 30 × 20 × 10 = 6000 cm³ gives 1.00 kg, and 10 × 10 × 10 = 1000 cm³ gives
        // 0.1666…, rounded to 0.17.
        return volume.divide(BigDecimal.valueOf(VOLUME_WEIGHT_RATIO), 2, RoundingMode.HALF_UP).doubleValue();
    }
}
