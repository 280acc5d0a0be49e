package com.talrera.util;

/**
 * 通讯录号码整理: drops spaces, dashes and a leading +86.
 */
public class PhoneUtil {

    public static String handlePhone(String phone) {
        if (phone == null) return "";
        String p = phone.replace(" ", "").replace("-", "");
        if (p.startsWith("+86")) p = p.substring(3);
        return p;
    }
}
