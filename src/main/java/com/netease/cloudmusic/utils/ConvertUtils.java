/*
 * Lenient readers of untyped values, plus byte sizes as fixed two-decimal text; the readers give
 * null or 0 where a value cannot be used, instead of throwing.
 */
package com.netease.cloudmusic.utils;

import java.util.Locale;

/**
 * Loose conversions of values read from maps and extras.
 */
public class ConvertUtils {
    public static String obj2String(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    public static int obj2int(Object o) {
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        if (o != null) {
            try {
                // Strings are trimmed first, so " 42 " gives 42, while "4.5" fails to parse and
                // falls to 0.
                return Integer.parseInt(String.valueOf(o).trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return 0;
    }

    public static String formatKb(long bytes) {
        return String.format(Locale.US, "%.2f", bytes / 1024f);
    }

    public static String formatMb(long bytes) {
        return String.format(Locale.US, "%.2f", bytes / 1024f / 1024f);
    }
}
