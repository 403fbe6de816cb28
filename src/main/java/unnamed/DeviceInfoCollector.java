/*
 * Builds a JSON object from the configured channel, device identifiers, hardware and network
 * details, and root and emulator flags, then returns it wrapped by
 * EncryptedPayloads.buildEncryptedPayload as a string. setChannel stores the channel values in
 * static fields that every later buildDeviceInfo call reads, so it has to run first for them to
 * appear. The JSON keys all come from DeviceInfoProvider.decode.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {

    private static String channelId = "";
    private static String channelName = "";

    /**
     * Values that StringUtils2.isEmpty rejects are skipped, so absent fields are left out of the
     * JSON rather than written blank.
     */
    private static void putIfNotEmpty(JSONObject json, String key, String value) throws JSONException {
        if (!StringUtils2.isEmpty(value)) {
            json.put(key, value);
        }
    }

    public static String buildDeviceInfo(Context context) {
        // A null context fails at once with an unchecked exception instead of returning null like
        // the other failures.
        if (context == null) throw new RuntimeException("");
        // 获取字符串
        String a = DeviceInfoProvider.decode("");
        String b = DeviceInfoProvider.decode("");
        String c = DeviceInfoProvider.decode("");
        String d = DeviceInfoProvider.decode("");
        String e = DeviceInfoProvider.decode("");
        String f = DeviceInfoProvider.decode("");
        String g = DeviceInfoProvider.decode("");
        String h = DeviceInfoProvider.decode("");
        String i = DeviceInfoProvider.decode("");
        String j = DeviceInfoProvider.decode("");
        String k = DeviceInfoProvider.decode("");
        String l = DeviceInfoProvider.decode("");
        String m = DeviceInfoProvider.decode("");
        String n = DeviceInfoProvider.decode("");

        try {
            JSONObject obj = new JSONObject();

            DeviceInfoProvider deviceInfo = DeviceInfoProvider.getInstance(context);

            putIfNotEmpty(obj, a, channelId);
            putIfNotEmpty(obj, b, channelName);
            putIfNotEmpty(obj, c, deviceInfo.getDeviceId());
            putIfNotEmpty(obj, d, deviceInfo.getSubscriberId());
            putIfNotEmpty(obj, e, deviceInfo.getSimSerialNumber());
            putIfNotEmpty(obj, f, DeviceInfoProvider.getAndroidId(context));
            putIfNotEmpty(obj, g, deviceInfo.getManufacturer());
            putIfNotEmpty(obj, h, deviceInfo.getModel());

            // The Wi-Fi info may be null, and then the MAC address key is simply omitted.
            WifiInfo wifiInfo = deviceInfo.getWifiInfo();
            if (wifiInfo != null) {
                putIfNotEmpty(obj, i, wifiInfo.getMacAddress());
            }

            putIfNotEmpty(obj, k, deviceInfo.getNetworkOperator());
            putIfNotEmpty(obj, j, deviceInfo.getNetworkType());

            // Root and emulator flags are always written, as 1 or 0, unlike the optional string
            // fields.
            obj.put(l, DeviceInfoProvider.isRooted(context) ? 1 : 0);
            putIfNotEmpty(obj, m, deviceInfo.getBuildFingerprint());
            obj.put(n, DeviceInfoProvider.isEmulator(context) ? 1 : 0);
            String content = obj.toString();

            return EncryptedPayloads.buildEncryptedPayload(content).toString();

        } catch (Exception e1) {
            // Any failure while reading, building or wrapping prints the trace and yields null, so
            // callers must handle a null result.
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces the static channel values used by every later buildDeviceInfo call in the process.
     */
    public static void setChannel(String channelId, String channelName) {
        DeviceInfoCollector.channelId = channelId;
        DeviceInfoCollector.channelName = channelName;
    }
}
