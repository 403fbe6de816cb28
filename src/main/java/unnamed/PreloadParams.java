/*
 * Builds the JSON parameters that describe the SDK and the device for a preload request, and
 * parses a server response into PreloadRules. buildSdkParams combines fixed SDK values with a
 * network code, the API level and the device model. parseRules unwraps the code and ret fields,
 * then reads a rules value that is itself a JSON string.
 */
package unnamed;

import android.os.Build;

import com.netease.nepreload.device.DeviceInfoManager;
import com.netease.nepreload.util.log.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PreloadParams {

    public static JSONObject buildSdkParams(String url){

        JSONObject params = new JSONObject();
        // A JSONException is only printed, so the caller can receive a partly filled object.
        try {
            params.put("domainUrl", url);

            params.put("sdk_type", 1);
            params.put("sdk_version", "v2.2.0_preload-and");
            params.put("network", getNetwork());
            params.put("platform", 2);
            params.put("sys_version", getSystemVersion());
            // device_id carries Build.MODEL as returned by getDeviceID.
            params.put("device_id", getDeviceID());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    private static int getNetwork(){
        int net = 0;
        String networkType = DeviceInfoManager.getInstance().getNetworkType();
        LogHelper.info("SDKParam", "networkType = " + networkType);
        // The match is exact and case-sensitive: "WIFI" gives 1 and "4G" gives 4, while "wifi",
        // "5G" or any other value gives 0.
        if (networkType.contentEquals("WIFI")) {
            net = 1;
        }else if (networkType.contentEquals("2G")) {
            net = 2;
        }else if (networkType.contentEquals("3G")) {
            net = 3;
        }else if (networkType.contentEquals("4G")) {
            net = 4;
        }
        return net;
    }
    private static int getSystemVersion() {

        return Build.VERSION.SDK_INT;
    }
    private static String getDeviceID() {
        return Build.MODEL;
    }

    public static PreloadRules parseRules(JSONObject obj) throws JSONException {
        // Returns null when there is no object, when code is missing or not 200, when ret is
        // absent, or when rules is empty or the literal "null".
        if (obj == null) return null;
        if (obj.optInt("code") != 200) return null;

        JSONObject ret = obj.optJSONObject("ret");
        if(ret == null) return null;

        String rules = ret.optString("rules");
        // optString returns "" for a missing key, so a response without rules also ends here.
        if (rules == null || rules.length() == 0 || rules.equals("null")) return null;

        // rules holds JSON as a string; a malformed string throws JSONException, which reaches the
        // caller.
        JSONObject rulesJson = new JSONObject(rules);

        PreloadRules rule = new PreloadRules();

        // optInt gives 0 for any missing or non-numeric key, so absent rules become zero.
        rule.launchDelay = rulesJson.optInt("launch_delay");
        rule.bufferTime = rulesJson.optInt("buffer_time");
        rule.jitterBufferSize = rulesJson.optInt("jitter_buffer_size");
        rule.jitterBufferMin = rulesJson.optInt("jitter_buffer_min");
        rule.jitterBufferMax = rulesJson.optInt("jitter_buffer_max");
        rule.jitterBufferUpDuration = rulesJson.optInt("jitter_buffer_up_duration");
        rule.jitterBufferDownDuration = rulesJson.optInt("jitter_buffer_down_duration");
        rule.jitterBufferUpH = rulesJson.optInt("jitter_buffer_up_h");
        rule.jitterBufferUpL = rulesJson.optInt("jitter_buffer_up_l");
        rule.jitterBufferDown = rulesJson.optInt("jitter_buffer_down");
        rule.flushBufferSize = rulesJson.optInt("flush_buffer_size");
        rule.flushBufferDurationH = rulesJson.optInt("flush_buffer_duration_h");
        rule.flushBufferDurationM = rulesJson.optInt("flush_buffer_duration_m");
        rule.flushBufferDurationL = rulesJson.optInt("flush_buffer_duration_l");

        // The a-prefixed fields use their own a_ keys.
        rule.aBufferTime = rulesJson.optInt("a_buffer_time");
        rule.aJitterBufferSize = rulesJson.optInt("a_jitter_buffer_size");
        rule.aJitterBufferMin = rulesJson.optInt("a_jitter_buffer_min");
        rule.aJitterBufferMax = rulesJson.optInt("a_jitter_buffer_max");
        rule.aJitterBufferUpDuration = rulesJson.optInt("a_jitter_buffer_up_duration");
        rule.aJitterBufferDownDuration = rulesJson.optInt("a_jitter_buffer_down_duration");
        rule.aJitterBufferUpH = rulesJson.optInt("a_jitter_buffer_up_h");
        rule.aJitterBufferUpL = rulesJson.optInt("a_jitter_buffer_up_l");
        rule.aJitterBufferDown = rulesJson.optInt("a_jitter_buffer_down");
        rule.aFlushBufferSize = rulesJson.optInt("a_flush_buffer_size");
        rule.aFlushBufferDurationH = rulesJson.optInt("a_flush_buffer_duration_h");
        rule.aFlushBufferDurationM = rulesJson.optInt("a_flush_buffer_duration_m");
        rule.aFlushBufferDurationL = rulesJson.optInt("a_flush_buffer_duration_l");
        // Any nonzero value turns on the flag; a missing key leaves it off.
        rule.uploadLog = (rulesJson.optInt("uploadLog") != 0);
        rule.uploadStatistics = (rulesJson.optInt("uploadstatistics") != 0);
        rule.analyzeDuration = rulesJson.optInt("analyze_duration");
        return rule;
    }
}
