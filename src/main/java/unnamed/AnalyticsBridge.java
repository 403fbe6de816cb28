package unnamed;

import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Analytics contract. getPageName and getTrackId must be called on the main thread and may return
 * null, as may getSessionId and getSpmId.
 */
public interface AnalyticsBridge extends ValueWriter2 {
    String getBizId();

    String getPageId();

    @MainThread
    @Nullable
    String getPageName();

    @Nullable
    String getSessionId();

    String getSource();

    @Nullable
    String getSpmId();

    @MainThread
    @Nullable
    String getTrackId();

    /** The refers that a web page reads back: each may be null. */
    @Nullable
    String getSidRefer();

    @Nullable
    String getMultiRefers();

    @Nullable
    String getEventRefer();

    @Nullable
    String getUndefinedEventRefer();

    @Nullable
    String getHsRefer();

    /** Builds the report tree of the given page holder (an activity or view) again. */
    void report(Object extra);

    void setConfig(AnalyticsConfig config);

    void setListener(EventParams eventParams);

    @Deprecated
    void trackClick(View view, String event, JSONObject params);

    void trackExposure(View view, String event, boolean flag, JSONArray items, JSONArray extraItems, JSONObject params, String extra);

    @Deprecated
    void trackView(View view, String event, String value);
}
