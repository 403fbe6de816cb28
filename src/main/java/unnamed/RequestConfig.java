/*
 * Mutable settings for one request (headers, byte payload, value, enabled flag, ten-second
 * timeout), plus two static helpers that build strings from AppInfo.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class RequestConfig {
    public Map<String, String> headers = new HashMap<>();
    public byte[] payload;
    public String value;

    boolean enabled = true;
    public int timeoutMs = 10 * 1000;

    public static String newSessionId() {
        return "lc_" + (int) AppInfo.getOsType();
    }
    public static String deviceResolution() {
        return AppInfo.getDeviceId() + "*" + AppInfo.getMacAddress();
    }
}
