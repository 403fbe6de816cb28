/*
 * Static string helpers: null-or-blank and null-or-empty checks, plus a random UUID with hyphens
 * removed.
 */
package unnamed;

import java.util.UUID;

public final class StringUtils2 {

    public static boolean isBlank(String str) {
        // Trimming first makes whitespace-only strings such as " \t" count as blank.
        return str == null || str.trim().length() <= 0;
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() <= 0;
    }

    /**
     * 返回一个去掉连字符的随机uuid字符串
     *
     * @return the string
     */
    public static String randomUuid() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }
}
