/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or null if hashing throws.
 */
package unnamed;

import java.security.MessageDigest;

public class Md5Utils {

    public static String md5(String string) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bs = md5.digest(string.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (byte b : bs) {
                int hex = b & 0xFF;
                String hexStr = Integer.toHexString(hex);
                // Bytes below 0x10 give one hex digit. For example 0x0f gives "f", which becomes
                // "0f", keeping the result at two characters per byte.
                if (hexStr.length() == 1) {
                    hexString.append(0);
                }
                hexString.append(hexStr);
            }
            return hexString.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
