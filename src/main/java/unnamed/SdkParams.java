/*
 * Builds the JSON parameters a preload SDK sends with a request, and parses the server's answer
 * into a SessionState. buildSdkParams maps a network name to a numeric code and adds fixed SDK,
 * platform and device fields. parseServerRules returns null unless the response has code 200, a
 * "ret" object and a usable "rules" string, which is itself parsed as JSON.
 */
package unnamed;

import android.os.Build;

import com.netease.nepreload.util.log.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器参数和本地参数
 *
 */
public class SdkParams {

    public static JSONObject buildSdkParams(String msg, String domainUrl) {
        JSONObject object = new JSONObject();
        try {
            object.put("domainUrl", domainUrl);
            // Strips every dot and "v" from the version name, so "v2.2.0_preload-and" becomes
            // "220_preload-and".
            object.put("sdk_type", 0);
            String versionName = "v2.2.0_preload-and";
            String sdkVersion = versionName.replace(".", "").replace("v", "");
            object.put("sdk_version", sdkVersion);

            // Exact, case-sensitive matches only: "WIFI" gives 1, "2G" to "4G" give 2 to 4, and
            // anything else, such as "wifi" or "5G", gives 0.
            if (msg.contentEquals("WIFI")) {
                object.put("network", 1);
            } else if(msg.contentEquals("2G")) {
                object.put("network", 2);
            } else if(msg.contentEquals("3G")) {
                object.put("network", 3);
            } else if(msg.contentEquals("4G")) {
                object.put("network", 4);
            } else {
                object.put("network", 0);
            }

            object.put("platform", 2);
            object.put("sys_version", Build.VERSION.SDK_INT);
            object.put("device_id", Build.MODEL);
        } catch (JSONException e) {
            // On a JSON error the exception is printed and the object is returned with whatever
            // fields were added before it.
            e.printStackTrace();
        }
        return object;
    }

    public static SessionState parseServerRules(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }

        int GSLB_CODE_OK = 200;
        // A missing code reads as 0, which fails the 200 check.
        int responseCode = jsonObject.optInt("code");
        if (responseCode != GSLB_CODE_OK) {
            return  null;
        }

        JSONObject ret = jsonObject.optJSONObject("ret");
        if (null == ret) {
            return null;
        }

        SessionState sessionState = new SessionState();

        try {
            sessionState.enabled = ret.optBoolean("inBlackList");

            // getString throws when "rules" is absent, which the catch below turns into a null
            // result; the literal text "null" is also treated as missing.
            String rulesJson = ret.getString("rules");
            if (rulesJson == null || "null".equals(rulesJson)) {
                LogHelper.info("SDKParam", "server rules json null");
                return null;
            }

            JSONObject rules = new JSONObject(rulesJson);
            sessionState.retryCount = rules.optInt("uploadLog");
            sessionState.muted = rules.optBoolean("speedTest");
            // Paused is only assigned when the key exists, so otherwise it keeps SessionState's
            // default.
            if (rules.has("res_switch_v2_4_0")) {
                sessionState.paused = rules.optBoolean("res_switch_v2_4_0");
            }
            // Falls back to 2 when qos_type is absent; a missing cmds gives an empty label.
            sessionState.priority = rules.optInt("qos_type", 2);
            sessionState.label = rules.optString("cmds");
            return sessionState;
        } catch (Exception e) {
            LogHelper.warn("SDKParam", "parse server sdk param json failed on gslb");
        }

        return null;
    }
}
