/*
 * Fills a statistics JSON object for a preload pull with device, request and GSLB fields. Each
 * public setter takes the object as an Object, casts it to JSONObject, adds its keys and returns
 * the same object, so calls can be chained. A JSONException inside a setter is printed or logged,
 * and the object comes back with whatever keys were already written. GSLB URL entries are copied
 * into PullRequestInfo records and then turned into a JSON array.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.netease.nepreload.device.DeviceInfoManager;
import com.netease.nepreload.pull.gslb.GslbUrlInfo;
import com.netease.nepreload.util.log.LogHelper;

public class StatisticsUtil {
    /**
     * A null model records only gslb_error_code 1. Otherwise all eight fields are copied,
     * including the model's own error code.
     */
    private static void putGslbStatistics(JSONObject jsonObject, GslbStatistics gslbStatisticsModel) {
        try {
            if (gslbStatisticsModel == null) {
                jsonObject.put("gslb_error_code", 1);
            } else {
                jsonObject.put("gslb_user_request", gslbStatisticsModel.userRequestTime);
                jsonObject.put("gslb_http_start", gslbStatisticsModel.httpStartTime);
                jsonObject.put("gslb_http_end", gslbStatisticsModel.httpEndTime);
                jsonObject.put("gslb_local_sort_enable", gslbStatisticsModel.localSortEnable);
                jsonObject.put("gslb_local_sort_end", gslbStatisticsModel.localSortEndTime);
                jsonObject.put("gslb_http_status_code", gslbStatisticsModel.httpStatusCode);
                jsonObject.put("gslb_error_code", gslbStatisticsModel.errorCode);
                jsonObject.put("gslb_result_diff_from_server", gslbStatisticsModel.resultDiffFromServer);
            }
        } catch (JSONException e) {
            LogHelper.debug("StatisticsUtil", "build Gslb Statistics info json object exception, e=" + e.getMessage());
        }
    }

    private static JSONArray buildGslbUrlArray(ArrayList<PullRequestInfo> pullRequestInfos) {
        if (pullRequestInfos == null) {
            return null;
        }
        try {
            JSONArray gslbUrlArray = new JSONArray();
            for (PullRequestInfo pullRequestInfo : pullRequestInfos) {
                JSONObject gslbUrlJson = new JSONObject();
                // Each entry is rebuilt under its GSLB key names from the renamed PullRequestInfo
                // fields.
                gslbUrlJson.put("priority", pullRequestInfo.index);
                gslbUrlJson.put("time", pullRequestInfo.size);
                gslbUrlJson.put("url", pullRequestInfo.label);
                gslbUrlJson.put("cdn_type", pullRequestInfo.status);
                gslbUrlArray.put(gslbUrlJson);
            }
            // Null input gives null, and so does an empty list: the array is returned only when it
            // has at least one entry.
            if (gslbUrlArray.length() > 0) {
                return gslbUrlArray;
            }
            return null;
        } catch (JSONException e) {
            LogHelper.debug("StatisticsUtil", "build Gslb Url info json object exception, e=" + e.getMessage());
        }
        return null;
    }

    public static Object setCommonFields(Object obj, String networkType, String cdnType, String requestId) {
        // The cast throws ClassCastException if obj is not a JSONObject, and only JSONException is
        // caught below.
        JSONObject data = (JSONObject)obj;
        try {
            data.put("platform", "Android-" + Build.VERSION.RELEASE);
            data.put("manufacturer", Build.MODEL);
            data.put("sdk_version", "v2.2.0_preload-and");

            // A null requestId is stored as the literal unknown, so request_id is always present.
            if (requestId == null) {
                data.put("request_id", "unknown");
            } else {
                data.put("request_id", requestId);
            }

            // Carrier, device, session and network type are all read from the DeviceInfoManager
            // singleton at call time.
            data.put("isp", DeviceInfoManager.getInstance().getIsp());
            data.put("device_id", DeviceInfoManager.getInstance().getDeviceId());
            data.put("session_id", DeviceInfoManager.getInstance().getSessionId());
            data.put("network", DeviceInfoManager.getInstance().getNetworkType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static Object setCreateTime(Object obj, long startTime) {
        JSONObject data = (JSONObject)obj;
        try {
            // startTime is stored unchanged as create_time, in whatever unit the caller uses.
            data.put("create_time", startTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static Object setGslbStatisticsModel(Object obj, GslbStatistics gslbStatisticsModel) {
        // The model is logged through its toString before its fields are written.
        LogHelper.info("StatisticsUtil", "setGslbStatisticsModel，gslbStatisticsModel：" + gslbStatisticsModel);
        putGslbStatistics((JSONObject)obj, gslbStatisticsModel);
        return obj;
    }

    public static Object setGslbInfo(Object obj, List<GslbUrlInfo> gslbDataPullRequestList) {
        // A null list leaves obj unchanged and does not touch gslb_info.
        if (gslbDataPullRequestList != null) {
            ArrayList<PullRequestInfo> pullRequestInfos = new ArrayList<PullRequestInfo>();
            for (GslbUrlInfo gslbDataPullRequest : gslbDataPullRequestList) {
                PullRequestInfo pullRequestInfo = new PullRequestInfo();
                // PullRequestInfo carries the GSLB values under other names: index holds priority,
                // size the time, label the url and status the cdn type.
                pullRequestInfo.index = gslbDataPullRequest.priority;
                pullRequestInfo.size = gslbDataPullRequest.time;
                pullRequestInfo.label = gslbDataPullRequest.url;
                pullRequestInfo.status = gslbDataPullRequest.cdnType;
                pullRequestInfos.add(pullRequestInfo);
            }
            try {
                ((JSONObject)obj).put("gslb_info", buildGslbUrlArray(pullRequestInfos));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    public static Object setGSLBDuration(Object obj, long gslbDuration) {
        LogHelper.info("StatisticsUtil", "setGSLBDuration，gslbDuration：" + gslbDuration);
        try {
            ((JSONObject)obj).put("gslb_duration", Long.toString(gslbDuration));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static Object setGSLBQueryCompleteTime(Object obj, long queryCompleteTime) {
        try {
            ((JSONObject)obj).put("gslb_query_complete_time", queryCompleteTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static Object setGSLBQueryResultFromNetworkReason(Object obj, int reason) {
        // The reason code is stored exactly as given, with no range check.
        try {
            ((JSONObject)obj).put("gslb_query_result_from_network_reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static Object setGSLBQueryResultSource(Object obj, int source) {
        try {
            ((JSONObject)obj).put("gslb_query_result_source", source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * isOriginal is written as the given int, not converted to a boolean.
     */
    public static Object setGSLBReportAddressIsOriginal(Object obj, int isOriginal) {
        try {
            ((JSONObject)obj).put("gslb_report_address_is_original", isOriginal);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
    
}
