package com.netease.cloudmusic.network.cache;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a cached answer was stored with: its URL, the data version the server gave it and the app
 * version code that stored it. It is kept beside the answer as JSON.
 */
public class CacheMeta {

    private String url;
    private long version;
    private int appVersion;

    public CacheMeta() {
    }

    public CacheMeta(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
            json.put("version", version);
            json.put("appVersion", appVersion);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /** The meta that [toJSONString] wrote; null for text that is not such JSON. */
    @Nullable
    public static CacheMeta parse(@Nullable String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            CacheMeta meta = new CacheMeta(json.optString("url", null));
            meta.setVersion(json.optLong("version"));
            meta.setAppVersion(json.optInt("appVersion"));
            return meta;
        } catch (JSONException e) {
            return null;
        }
    }
}
