package com.talrera.util;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 敏感词: a text contains a sensitive word when any word of the list occurs in it.
 */
public class SensitiveWordsUtils {

    private static volatile Set<String> words = Collections.emptySet();

    public static void init(HashSet<String> wordSet) {
        Set<String> set = new HashSet<>();
        if (wordSet != null) {
            for (String w : wordSet) {
                if (w != null && w.trim().length() > 0) set.add(w.trim());
            }
        }
        words = set;
    }

    public static boolean contains(String text) {
        if (TextUtils.isEmpty(text)) return false;
        for (String w : words) {
            if (text.contains(w)) return true;
        }
        return false;
    }
}
