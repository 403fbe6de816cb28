/*
 * Lazily opens the key-value cache store and loads the per-API cache configuration, then answers
 * whitelist queries against that configuration. Both objects are created once under a lock on this
 * instance and reused afterwards. The configuration is read as JSON from shared preferences and
 * falls back to an overridable default when absent or malformed. Subclasses change behaviour only
 * through the protected name and default-config hooks.
 */
package com.netease.cloudmusic.network.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.netease.cloudmusic.utils.CommonPreferenceUtils;

import java.util.Collections;
import java.util.List;

import unnamed.CacheRecord;
import unnamed.DiskCache;
import unnamed.KeyValueStore;
import unnamed.NetworkConfig2;

public abstract class BaseCacheManager {
    /**
     * Instance with none of the hooks overridden, so it uses the default store name and preference
     * name.
     */
    public static final BaseCacheManager EMPTY = new BaseCacheManager() {
    };

    private volatile KeyValueStore<CacheRecord> cacheStore;

    private volatile CacheConfig config;

    public KeyValueStore<CacheRecord> getCacheStore() {
        // An empty store name yields the no-op store and nothing is saved in the field, so this
        // check runs on every call.
        if (TextUtils.isEmpty(getCacheStoreName())) {
            return EmptyCacheStore.INSTANCE;
        }
        // Double-checked locking; the field is volatile so other threads see the fully opened
        // store.
        if (cacheStore == null) {
            synchronized (this) {
                if (cacheStore == null) {
                    cacheStore = DiskCache.open(getCacheStoreName());
                }
            }
        }
        return cacheStore;
    }

    protected String getCacheStoreName() {
        return NetworkConfig2.NETWORK_CACHE_DIR;
    }

    protected String getPreferenceName() {
        return NetworkConfig2.NETWORK_CONFIG_PACKAGE;
    }

    CacheConfig getConfig() {
        if (config == null) {
            synchronized (this) {
                if (config == null) {
                    config = loadConfigFromPrefs();
                    // Absent, empty or unparseable preference JSON lands here; the default is
                    // NO_CACHE unless a subclass overrides it.
                    if (config == null) {
                        config = getDefaultConfig();
                    }
                }
            }
        }
        return config;
    }

    protected CacheConfig getDefaultConfig() {
        return CacheConfig.NO_CACHE;
    }

    private CacheConfig loadConfigFromPrefs() {
        if (TextUtils.isEmpty(getPreferenceName())) {
            return null;
        }
        String json = CommonPreferenceUtils.getPreference(getPreferenceName(), true)
                .getString("network_api_cache_config", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, CacheConfig.class);
        } catch (JSONException e) {
            return null;
        }
    }

    public List<String> getIgnores(String api) {
        CacheConfig.ApiOption option = findApiOption(api);
        // An API without a whitelist entry gets an empty list rather than null.
        return option != null ? option.getIgnores() : Collections.<String>emptyList();
    }

    public boolean isCacheFallback(String url) {
        CacheConfig.ApiOption option = findApiOption(url);
        return option != null ? option.isCacheFallback() : false;
    }

    public boolean hasApiOption(String api) {
        return findApiOption(api) != null;
    }

    private CacheConfig.ApiOption findApiOption(String api) {
        if (!TextUtils.isEmpty(api) && getConfig() != null) {
            CacheHelper.validateApiPath(api);
            // Rewrites the first /eapi/ to /api/ so both forms match one whitelist entry, e.g.
            // /eapi/song/detail becomes /api/song/detail; matching is then exact string equality.
            api = api.replaceFirst("/eapi/", "/api/");
            List<CacheConfig.ApiOption> whitelist = getConfig().getWhitelist();
            if (whitelist != null && !whitelist.isEmpty()) {
                for (CacheConfig.ApiOption option : whitelist) {
                    if (api.equals(option.getApi())) {
                        return option;
                    }
                }
            }
        }
        return null;
    }
}
