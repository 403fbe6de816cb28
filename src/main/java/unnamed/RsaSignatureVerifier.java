/*
 * Static helpers that check a Base64 signature against data with the MD5withRSA algorithm, using
 * an RSA public key given as Base64 X.509 bytes. verify returns false for empty input and for keys
 * that do not parse. parsePublicKey prints any failure and returns null.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class RsaSignatureVerifier {
    private RsaSignatureVerifier() {
    }

    public static byte[] decodeBase64(String input) throws Exception {
        return Base64.decode(input, Base64.DEFAULT);
    }

    public static byte[] decodeBase64Bytes(byte[] input) throws Exception {
        return Base64.decode(input, Base64.DEFAULT);
    }

    public static PublicKey parsePublicKey(String key) {
        PublicKey result = null;
        try {
            byte[] buffer = decodeBase64(key);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            result = keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 校验数字签名（base64）
     */
    public static boolean verify(String publicKey, String data, String sign)
        throws Exception {
        if (TextUtils.isEmpty(publicKey)
            || TextUtils.isEmpty(data) || TextUtils.isEmpty(sign)) {
            return false;
        }
        PublicKey rsaPublicKey = parsePublicKey(publicKey);
        if (rsaPublicKey == null) {
            return false;
        }
        // Errors after this point, such as a signature that is not valid Base64, propagate instead
        // of returning false.
        Signature signature = Signature.getInstance("MD5withRSA");
        signature.initVerify(rsaPublicKey);
        // The data is encoded with the platform default charset, so the signer must have used the
        // same encoding.
        signature.update(data.getBytes());
        // 验证签名是否正常
        return signature.verify(decodeBase64Bytes(sign.getBytes()));
    }
}
