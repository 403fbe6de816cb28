/*
 * Packs a text body into a JSON object. The body is AES-encrypted under a fresh random 16-byte
 * key, that key is RSA-encrypted with the embedded public key, and both ciphertexts are
 * Base64-encoded into fields next to two fixed label fields. Any exception is printed and yields
 * null rather than being thrown.
 */
package unnamed;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class EncryptedPayloads {
    private static String PUBLIC_KEY_BASE64 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDVcstMCifdJnF7Wc0fsG+4Ubjeq1XgB2MmArKbqHkMHHbcq/9CVaOlYYH06dXw4uu81/w0WzxmnrkFjrwGMih5lvyjtSkTcI0OJTu4+N65f4+LaZwgWIH2Z9wp+grlgRZTb6VQogHny99qYmkr39hWalMdd/XdKD7IELHevtEiUQIDAQAB";
    static Random random = new SecureRandom();

    // Encrypts the body with a fresh AES key; the AES key itself goes along RSA-encrypted as "rk".
    public static JSONObject buildEncryptedPayload(String body) {
        // Returns null before any key is made when EncodingUtils.isEmpty reports the body empty.
        if (EncodingUtils.isEmpty(body)) return null;

        try {
            JSONObject params = new JSONObject();
            params.put("id_ver", "Android_1.0.1");
            params.put("datatype", "aimt_datas");

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Sixteen random bytes give an AES-128 key, and a new key is drawn on every call.
            byte[] randomAesKey = new byte[16];
            random.nextBytes(randomAesKey);
            params.put("rk",EncodingUtils.encodeBase64(encryptRsa(randomAesKey)));
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(randomAesKey, "AES"));
            // The body is encoded as UTF-8 first, and the key bytes sent in rk are the same ones
            // used here.
            params.put("rdata",EncodingUtils.encodeBase64(cipher.doFinal(body.getBytes("utf-8"))));
            return params;
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Expects Base64 of an X.509-encoded RSA public key; bad input throws to the caller.
     */
    public static PublicKey parsePublicKey(String publicKey) throws Exception {
        byte[] b1 = EncodingUtils.decodeBase64(publicKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(b1);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }

    public static byte[] encryptRsa(byte[] symmKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // The key is parsed again on every call; on any failure the stack trace is printed and
            // null is returned.
            cipher.init(Cipher.ENCRYPT_MODE, parsePublicKey(PUBLIC_KEY_BASE64));
           return cipher.doFinal(symmKey);

        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


}
