/*
 * Computes a file's MD5 digest as a lowercase hex string by streaming the file through
 * MessageDigest in 8192-byte chunks and hex-encoding the 16-byte result with toHex. Returns null
 * for a null or missing file, or when reading the file or creating the digest fails.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileMd5Util {


    /**
     * 字节数字转成16进制字符串
     *
     * @param bytes 待处理的字节数据
     * @return s 16进制字符串
     */
    private static String toHex(byte[] bytes) {
        final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        char[] ret = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each byte gives two chars, high nibble first. The mask is needed because the byte is
            // sign-extended: 0xA3 becomes 0xFFFFFFA3, and >>> 4 & 0x0f gives 10, which is 'a', and
            // then '3'.
            ret[i * 2] = HEX_DIGITS[(bytes[i] >>> 4) & 0x0f];
            ret[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(ret);
    }

    /**
     * 获取指定文件的md5值
     *
     * @param file 文件对象
     * @return md5值
     */
    public static String computeFileMd5(File file) {
        if (file == null || !file.exists()) return null;
        FileInputStream inputStream = null;
        try {
            // 获取MessageDigest对象
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int length;
            inputStream = new FileInputStream(file);
            // Only the count actually read is fed to the digest, so a short final chunk adds no
            // stale bytes from the buffer.
            while ((length = inputStream.read(buffer)) != -1) {
                md5.update(buffer, 0, length);
            }
            return toHex(md5.digest());
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and failure; if the FileInputStream constructor threw,
            // inputStream is still null here.
            IoUtils2.closeQuietly(inputStream);
        }
        return null;
    }
}
