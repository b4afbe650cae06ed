/*
 * Validates phone numbers by length alone, per country calling code, and holds an email pattern.
 * getPhoneLength gives the maximum input length for a code, while isValidPhoneNumber rejects empty
 * input and then delegates to isValidPhoneLength.
 */
package app.common;

import com.mirinor.util.StringUtils;

/**
 * 联系方式验证工具类（手机号、邮箱）
 */
public class ContactValidator {
    /**
     * The pattern has only lowercase letter ranges, so uppercase addresses fail unless lowercased
     * first. The domain part needs at least one dot.
     */
    public static final String EMAIL_REGEX = "^([a-z0-9\\-_.+]+)@([a-z0-9\\-]+[.][a-z0-9\\-.]+)$";
    public static String CHINA_CODE = "86";
    public static String KOREA_CODE = "82";

    /**
     * 获取指定区号的手机号最大长度
     *
     * @param countryCode 国家区号（如 "86"）
     * @return 手机号最大长度
     */
    public static int getPhoneLength(String countryCode) {
        if (StringUtils.isEmpty(countryCode)) {
            return 20;
        }
        // Every "+" is removed, so "+86" and "86" compare equal.
        countryCode = countryCode.replace("+", "");
        if (countryCode.equals(CHINA_CODE)) {
            return 11;
        } else if (countryCode.equals(KOREA_CODE)) {
            return 11;
        } else {
            return 20;
        }
    }

    /**
     * 验证手机号是否有效
     */
    public static boolean isValidPhoneNumber(String countryCode, String phone) {
        // An empty or null phone is rejected before its length is read.
        if (StringUtils.isEmpty(phone)) {
            return false;
        }
        return isValidPhoneLength(countryCode, phone.length());
    }

    /**
     * 验证手机号长度是否合法
     */
    public static boolean isValidPhoneLength(String countryCode, int length) {
        // countryCode is dereferenced directly here, so callers must pass non-null. Codes other
        // than the two listed accept any length; for example, code "1" with length 3 returns true.
        countryCode = countryCode.replace("+", "");
        if (countryCode.equals(CHINA_CODE)) {
            return length == 11;
        } else if (countryCode.equals(KOREA_CODE)) {
            return length == 11;
        } else {
            return true;
        }
    }
}
