/*
 * Encrypts UTF-8 text and decrypts bytes with AES in ECB mode with PKCS5 padding, the key being
 * the UTF-8 bytes of the key string, and turns hex text into bytes. Null input and any exception
 * give null.
 */
package com.netease.cloudmusic.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with a 16-character key, and hex text to bytes. A failure gives null.
 */
public class AESEncoder {

    public static byte[] encrypt(String content, String key) {
        if (content == null || key == null) {
            return null;
        }
        // The key's UTF-8 bytes must be 16, 24 or 32 long for AES; other lengths make init throw,
        // giving null.
        return doFinal(Cipher.ENCRYPT_MODE, content.getBytes(StandardCharsets.UTF_8), key);
    }

    public static byte[] decrypt(byte[] content, String key) {
        if (content == null || key == null) {
            return null;
        }
        return doFinal(Cipher.DECRYPT_MODE, content, key);
    }

    private static byte[] doFinal(int mode, byte[] content, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            // Encrypted output fills whole 16-byte blocks: 5 bytes give 16, 16 bytes give 32.
            return cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * "0aff" gives {0x0a, 0xff}. Empty or odd-length text gives null.
     */
    public static byte[] parseHexStr2Byte(String hexStr) {
        if (hexStr == null || hexStr.length() < 1 || hexStr.length() % 2 != 0) {
            return null;
        }
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < result.length; i++) {
            // Upper and lower case digits both parse; any other character gives -1 and so null.
            int high = Character.digit(hexStr.charAt(i * 2), 16);
            int low = Character.digit(hexStr.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            // "ff" gives 15 * 16 + 15 = 255, stored as byte -1.
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }
}
