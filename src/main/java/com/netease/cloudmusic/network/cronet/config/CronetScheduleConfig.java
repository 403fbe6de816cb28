/*
 * Holds the settings used to schedule Cronet requests, namely connect, read and first-packet
 * timeouts in milliseconds, HTTPS auto-upgrade and downgrade rules, and a default retry count, and
 * writes them out as JSON through toJson. Nested HttpsConfig and RetryConfig objects are reached
 * through getters and serialized inside the outer object. Most setters return the object they were
 * called on, so calls can be chained.
 */
package com.netease.cloudmusic.network.cronet.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.PropertyNamingStrategy;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.netease.cloudmusic.INoProguard;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonSerializable;
import com.alibaba.fastjson.serializer.SerializeFilter;

public class CronetScheduleConfig implements JsonSerializable, INoProguard {
    /**
     * Each timeout defaults to 10000 ms (10 seconds) when its setter is never called.
     */
    private int connectTimeoutIntervalMs = 10000;
    private int readTimeoutIntervalMs = 10000;
    private int firstPacketTimeoutIntervalMs = 10000;
    /**
     * Both nested configs start as non-null instances, so getHttps and getRetry return a usable
     * object unless a setter replaces it.
     */
    private HttpsConfig https = new HttpsConfig();
    private RetryConfig retry = new RetryConfig();

    @Override
    public String toJson() {
        try {
            SerializeConfig serializeConfig = new SerializeConfig();
            // Snake-case naming turns each camel-case property into lower-case words joined by
            // underscores, e.g. readTimeoutIntervalMs is written as read_timeout_interval_ms, and
            // nested fields such as successfulDowngradeThreshold become
            // successful_downgrade_threshold.
            serializeConfig.propertyNamingStrategy = PropertyNamingStrategy.SnakeCase;
            // The empty filter array means no serialize filters are applied, so the output depends
            // only on the getters and the naming strategy above.
            return JSON.toJSONString(this, serializeConfig, new SerializeFilter[0]);
        } catch (JSONException e) {
            // A JSONException is printed rather than rethrown, and the method then falls through
            // to return an empty string, so callers must treat "" as a failed serialization.
            e.printStackTrace();
        }

        return "";
    }

    public int getConnectTimeoutIntervalMs() {
        return connectTimeoutIntervalMs;
    }

    public int getFirstPacketTimeoutIntervalMs() {
        return firstPacketTimeoutIntervalMs;
    }

    public HttpsConfig getHttps() {
        return https;
    }

    public int getReadTimeoutIntervalMs() {
        return readTimeoutIntervalMs;
    }

    public RetryConfig getRetry() {
        return retry;
    }

    public CronetScheduleConfig setConnectTimeoutIntervalMs(int connectTimeoutIntervalMs) {
        this.connectTimeoutIntervalMs = connectTimeoutIntervalMs;
        return this;
    }

    /**
     * This setter returns void, unlike its siblings, so it cannot sit in the middle of a setter
     * chain.
     */
    public void setFirstPacketTimeoutIntervalMs(int firstPacketTimeoutIntervalMs) {
        this.firstPacketTimeoutIntervalMs = firstPacketTimeoutIntervalMs;
    }

    public CronetScheduleConfig setHttps(HttpsConfig https) {
        this.https = https;
        return this;
    }

    public CronetScheduleConfig setReadTimeoutIntervalMs(int readTimeoutIntervalMs) {
        this.readTimeoutIntervalMs = readTimeoutIntervalMs;
        return this;
    }

    public CronetScheduleConfig setRetry(RetryConfig retry) {
        this.retry = retry;
        return this;
    }

    /**
     * Groups the HTTPS upgrade and downgrade settings; both regex lists start empty and the four
     * CDN header names start as empty strings, so unset values serialize as [] or "" instead of
     * being left out.
     */
    public static class HttpsConfig implements INoProguard {
        private boolean enableHttpAutoUpgrade;
        private List<String> autoUpgradeRegexList = new ArrayList<>();
        private List<String> canDowngradeRegexList = new ArrayList<>();
        /**
         * Stays 0 until setSuccessfulDowngradeThreshold is called.
         */
        private int successfulDowngradeThreshold;
        private String cdnSourceHeader = "";
        private String cdnUserIpHeader = "";
        private String cdnIpHeader = "";
        private String cdnRangeHeader = "";

        public List<String> getAutoUpgradeRegexList() {
            return autoUpgradeRegexList;
        }

        public List<String> getCanDowngradeRegexList() {
            return canDowngradeRegexList;
        }

        public String getCdnIpHeader() {
            return cdnIpHeader;
        }

        public String getCdnRangeHeader() {
            return cdnRangeHeader;
        }

        public String getCdnSourceHeader() {
            return cdnSourceHeader;
        }

        public String getCdnUserIpHeader() {
            return cdnUserIpHeader;
        }

        public int getSuccessfulDowngradeThreshold() {
            return successfulDowngradeThreshold;
        }

        public boolean isEnableHttpAutoUpgrade() {
            return enableHttpAutoUpgrade;
        }

        /**
         * The caller's list is stored by reference, so any later changes the caller makes to that
         * list are seen through this config.
         */
        public HttpsConfig setAutoUpgradeRegexList(List<String> autoUpgradeRegexList) {
            this.autoUpgradeRegexList = autoUpgradeRegexList;
            return this;
        }

        public HttpsConfig setCanDowngradeRegexList(List<String> canDowngradeRegexList) {
            this.canDowngradeRegexList = canDowngradeRegexList;
            return this;
        }

        public HttpsConfig setCdnIpHeader(String cdnIpHeader) {
            this.cdnIpHeader = cdnIpHeader;
            return this;
        }

        public HttpsConfig setCdnRangeHeader(String cdnRangeHeader) {
            this.cdnRangeHeader = cdnRangeHeader;
            return this;
        }

        public HttpsConfig setCdnSourceHeader(String cdnSourceHeader) {
            this.cdnSourceHeader = cdnSourceHeader;
            return this;
        }

        public HttpsConfig setCdnUserIpHeader(String cdnUserIpHeader) {
            this.cdnUserIpHeader = cdnUserIpHeader;
            return this;
        }

        public HttpsConfig setEnableHttpAutoUpgrade(boolean enableHttpAutoUpgrade) {
            this.enableHttpAutoUpgrade = enableHttpAutoUpgrade;
            return this;
        }

        public HttpsConfig setSuccessfulDowngradeThreshold(int successfulDowngradeThreshold) {
            this.successfulDowngradeThreshold = successfulDowngradeThreshold;
            return this;
        }
    }

    /**
     * Carries a single retry count, which is 0 until setDefaultRetryCount is called.
     */
    public static class RetryConfig implements INoProguard {
        private int defaultRetryCount;

        public int getDefaultRetryCount() {
            return defaultRetryCount;
        }

        public RetryConfig setDefaultRetryCount(int defaultRetryCount) {
            this.defaultRetryCount = defaultRetryCount;
            return this;
        }
    }
}
