/*
 * Sends a page view event as a JSON object to ExternalLogProcessor under the name am_view, with an
 * mspm2 string built from the page name.
 */
package unnamed;

import com.netease.cloudmusic.log.auto.base.AutoLogConstants;
import com.netease.cloudmusic.log.auto.processor.external.ExternalLogProcessor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Simple class to report view events
 */

public class ViewReporter implements AutoLogConstants {
    /**
     * Appends one ".0" for each SPM_SEGMENTS entry after the first. With four entries, "home"
     * gives "home.0.0.0"; with one entry or none it gives just "home", because the trailing dot is
     * always removed.
     */
    public static String buildMspm2(String pageName) {
        final StringBuilder builder = new StringBuilder();
        builder.append(pageName).append(".");
        for (int i = 0; i < SPM_SEGMENTS.size() - 1; i++) {
            builder.append("0").append(".");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }
    public static void reportViewEvent(String pageName, String type, long time, String from, String uuid) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("_referer", from);
            jsonObject.put("_uuid", uuid);
            jsonObject.put("_type", type);
            jsonObject.put("_page", pageName);

            // Only end events carry _time; other types leave it out.
            if ("end".equals(type)) {
                jsonObject.put("_time", time);
            }

            jsonObject.put("_mspm2", buildMspm2(pageName));

            ExternalLogProcessor.getInstance().log("am_view", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
