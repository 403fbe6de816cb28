/*
 * Turns an event's data and meta maps into one flat JSON object and hands it to the statistic
 * service. Data keys go in unchanged, while meta keys get a meta. prefix, so the meta key name
 * becomes meta.name. Both write methods return the serialized string, which is built before the
 * object is sent.
 */
package com.netease.cloudmusic.monitor.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.netease.cloudmusic.core.statistic.IStatistic;
import com.netease.cloudmusic.monitor.Monitor;

import java.util.Map;

import unnamed.AppException;
import unnamed.EventReporter4;
import unnamed.ServiceFacade;

class JsonLogWriter {

    /**
     * Only String, Boolean and boxed primitive numbers are written, and empty keys and null values
     * are skipped silently. Any other type goes to reportError, which throws in debug builds and
     * so aborts the whole write.
     */
    private void appendEntries(JSONObject root, Map<String, Object> data, String prefix) {
        if (data == null || data.isEmpty()) {
            return;
        }
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            String key = entry.getKey();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            if (MonitorUtils.isString(value)
                || MonitorUtils.isBoolean(value)
                || MonitorUtils.isNumber(value)) {
                if (TextUtils.isEmpty(prefix)) {
                    root.put(key, value);
                } else {
                    root.put(prefix + key, value);
                }
            } else {
                IllegalArgumentException e = new IllegalArgumentException(
                    "illegal json value type, " + key + " -> " + value + " of " + value.getClass());
                MonitorUtils.reportError(e);
            }
        }
    }

    @NonNull
    Object writeLog(@NonNull Map<String, Object> meta, @NonNull Map<String, Object> data,
        boolean hit, boolean quickFlush) throws AppException {
        JSONObject root = new JSONObject();

        appendEntries(root, data, null);
        // Meta is written second, so a data key that already starts with meta. is overwritten by
        // the matching meta entry.
        appendEntries(root, meta, "meta.");

        String json = root.toJSONString();

        // A missed sample is still serialized and returned for debug logging but is never sent.
        // quickFlush picks the real-time channel over the normal one.
        if (hit) {
            IStatistic statistic = ServiceFacade.getService(IStatistic.class);
            if (statistic != null) {
                if (quickFlush) {
                    statistic.logRealTimeMonitor(root);
                } else {
                    statistic.logMonitor(root);
                }
            } else {
                MonitorUtils.reportError(new IllegalStateException("null IStatistic"));
            }
        }

        return json;
    }

    @NonNull
    Object writeMobileLog(@NonNull Map<String, Object> meta, @NonNull Map<String, Object> data, Monitor.Callback callback) throws AppException {
        JSONObject root = new JSONObject();

        appendEntries(root, data, null);
        appendEntries(root, meta, "meta.");

        String json = root.toJSONString();
        // Sent without sampling as a mobile_monitor action. A plain report maps to the callback's
        // success, and a report with extra maps to its failure.
        MonitorUtils.getStatistic().logAction("mobile_monitor", root, new EventReporter4() {
            @Override
            public void report(String json, String logRecordName) {
                callback.onSuccess(json, logRecordName);
            }

            @Override
            public void reportWithExtra(String json, String logRecordName, String extra) {
                callback.onFailure(json, logRecordName, extra);
            }
        });

        return json;
    }
}
