/*
 * Tests strings for null or empty and converts bytes to and from Base64 through Android's Base64
 * class.
 */
package unnamed;

import android.util.Base64;

public final class EncodingUtils {

    private EncodingUtils() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String encodeBase64(byte[] data) {
        // NO_WRAP gives a single line with no line breaks.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
