/*
 * Builds a multi-line text summary of the device: creation time, manufacturer, model, CPU ABI, OS
 * release, device ID, network type, ISP and a fixed SDK version. Each line reads key = value. A
 * JSONObject is filled alongside with overlapping fields, but only the text is returned.
 */
package unnamed;

import android.os.Build;

import com.netease.nepreload.device.DeviceInfoManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class DeviceInfoReporter {
    public static String buildDeviceInfo() {
        JSONObject infoObj = new JSONObject();
        StringBuilder infoStr = new StringBuilder();
        try {
            infoObj.put("url", "no_pull_url");
            infoObj.put("type", 1);
            infoObj.put("platform", 0);
            // add create time
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss:SSS", Locale.CHINA);
            infoStr.append("create_time = " + sdf.format(new Date()) + "\n");
            infoObj.put("create_time", System.currentTimeMillis());
            // add vendor info
            infoStr.append("vendor = " + Build.MANUFACTURER + "\n");
            String model = android.os.Build.MODEL;
            infoObj.put("manufacturer", model);
            infoStr.append("model = " + model + "\n");
            infoStr.append("cpuABI = " + Build.CPU_ABI + "\n");
            infoStr.append("osVersion = " + Build.VERSION.RELEASE + "\n");
            String deviceId = DeviceInfoManager.getInstance().getDeviceId();
            infoStr.append("device_id = " + deviceId + "\n");
            infoObj.put("device_id", deviceId);
            String network = DeviceInfoManager.getInstance().getNetworkType();
            infoStr.append("network = " + network + "\n");
            infoObj.put("network", network);
            String isp = DeviceInfoManager.getInstance().getIsp();
            infoStr.append("isp = " + isp + "\n");
            // The ISP goes into JSON only when it is neither null nor the literal string "null";
            // the text line prints it either way.
            if (isp != null && !"null".equals(isp)) {
                infoObj.put("isp", isp);
            }
            infoStr.append("sdk_version = v2.2.0_preload-and\n");
            infoObj.put("sdk_version", "v2.2.0_preload-and");
            // A closing CRLF ends the block.
            infoStr.append("\r\n");
        } catch (Exception e) {
        }
        // If any step throws, the lines appended so far are returned.
        return infoStr.toString();
    }
}
