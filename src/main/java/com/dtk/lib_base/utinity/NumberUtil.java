package com.dtk.lib_base.utinity;

import java.math.BigDecimal;

/**
 * 数字格式化
 */
public class NumberUtil {

    /** 去掉末尾多余的 0："12.50" → "12.5"，"3.00" → "3"；不是数字时原样返回 */
    public static String formatNumber(String number) {
        if (number == null || number.trim().length() == 0) {
            return "";
        }
        try {
            // toPlainString avoids exponent form: "100" strips to 1E+2 but prints as "100".
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            // Returns the original untrimmed input.
            return number;
        }
    }

    public static String formatNumber(double number) {
        // Goes through String.valueOf, so 2.0 becomes "2.0" and then "2".
        return formatNumber(String.valueOf(number));
    }

    /** 安全解析，失败为 0 */
    public static double toDouble(String number) {
        if (number == null) {
            return 0;
        }
        try {
            return Double.parseDouble(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
