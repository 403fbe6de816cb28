package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Keeps a stored value from being plain text: its UTF-8 bytes XOR a fixed key, in Base64.
 * xorDecode(xorEncode(s)) gives s back; empty or unreadable input decodes to "".
 */
public final class XOREncoder {
    private static final byte[] KEY = "cloudmusic_device".getBytes(StandardCharsets.UTF_8);

    private XOREncoder() {
    }

    private static byte[] xor(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
        }
        return out;
    }

    public static String xorEncode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return Base64.encodeToString(xor(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String xorDecode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return new String(xor(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
