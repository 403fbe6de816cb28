/*
 * Null-tolerant checks for empty and whitespace-only text, and a joiner for collections.
 */
package com.netease.cloudmusic.utils;

import java.util.Collection;

/**
 * Blank and empty checks for strings, and joining.
 */
public class StringUtils {
    /**
     * null, "" and whitespace-only text (as judged by Character.isWhitespace) all count as blank.
     */
    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static String join(Collection<?> items, String separator) {
        // A null collection gives null, while an empty one gives "".
        if (items == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            // The separator goes only between items: ["a","b"] with "," gives "a,b". A null item
            // is appended as "null".
            if (!first) {
                sb.append(separator);
            }
            first = false;
            sb.append(item);
        }
        return sb.toString();
    }
}
