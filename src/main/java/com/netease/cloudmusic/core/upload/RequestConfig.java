/*
 * Holds one request's settings as final fields, filled in by a fluent Builder whose setters each
 * return the builder for chaining. build() copies the builder's current values once, so changing
 * the builder afterwards does not alter a config already built. Unset options keep Java defaults
 * (false, 0, null) except priority, which starts at 1.0. Several alias setters write to the same
 * field, so among them the last call wins.
 */
package com.netease.cloudmusic.core.upload;

import okhttp3.EventListener;

import unnamed.CancelSignal;
import unnamed.ProgressCallback2;

public class RequestConfig {
    public final boolean enableCache;
    public final boolean enableRetry;
    public final EventListener eventListener;
    public final long durationMillis;
    public final ProgressCallback2 responseParser;
    public final CancelSignal requestHandler;
    public final boolean needAuth;
    public final String url;
    public final int maxRetries;
    public final float priority;

    /**
     * Copies each value once from the builder; maxRetries and durationMillis are taken as they
     * are, with no range check.
     */
    private RequestConfig(Builder builder) {
        this.url = builder.getUrl();
        this.needAuth = builder.isNeedAuth();
        this.responseParser = builder.getResponseParser();
        this.eventListener = builder.getEventListener();
        this.requestHandler = builder.getRequestHandler();
        this.enableCache = builder.isEnableCache();
        this.enableRetry = builder.isEnableRetry();
        this.maxRetries = builder.getMaxRetries();
        this.priority = builder.getPriority();
        this.durationMillis = builder.getDurationMillis();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String url;
        private boolean needAuth;
        private ProgressCallback2 responseParser;
        /**
         * No builder method assigns this field, so every built config carries a null
         * eventListener.
         */
        private EventListener eventListener;
        private long durationMillis;
        private boolean enableCache;
        private boolean enableRetry;
        private int maxRetries;
        /**
         * No builder method changes priority, maxRetries, durationMillis or enableRetry, so built
         * configs always carry 1.0, 0, 0 and false for them.
         */
        private float priority = 1.0f;
        private CancelSignal requestHandler;

        public float getPriority() {
            return this.priority;
        }

        public long getDurationMillis() {
            return this.durationMillis;
        }

        public EventListener getEventListener() {
            return this.eventListener;
        }

        String getUrl() {
            return this.url;
        }

        ProgressCallback2 getResponseParser() {
            return this.responseParser;
        }

        CancelSignal getRequestHandler() {
            return this.requestHandler;
        }

        public int getMaxRetries() {
            return this.maxRetries;
        }

        boolean isNeedAuth() {
            return this.needAuth;
        }

        public boolean isEnableCache() {
            return this.enableCache;
        }

        public boolean isEnableRetry() {
            return this.enableRetry;
        }

        public Builder setNeedAuth(boolean needAuth) {
            this.needAuth = needAuth;
            return this;
        }

        public Builder setEnableCache(boolean enableCache) {
            this.enableCache = enableCache;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setResponseParser(ProgressCallback2 progressCallback2) {
            this.responseParser = progressCallback2;
            return this;
        }

        public Builder setRequestHandler(CancelSignal cancelSignal) {
            this.requestHandler = cancelSignal;
            return this;
        }

        /*
         * The setters under the names the uploaders call them by: the file's md5 is kept in url,
         * breakPointResume in needAuth, the progress listener in responseParser, the quit guard
         * (cancel signal) in requestHandler and the enabled flag in enableCache; NosUploader hands its
         * progress listener in as the event listener.
         */
        public Builder md5(String md5) {
            // Example: md5("abc") followed by setUrl("x") leaves url as "x", since both write the
            // same field.
            return setUrl(md5);
        }

        public Builder breakPointResume(boolean resume) {
            return setNeedAuth(resume);
        }

        public Builder progressListener(ProgressCallback2 listener) {
            return setResponseParser(listener);
        }

        /**
         * progressListener, progressCallback and setEventListener all overwrite responseParser;
         * whichever is called last decides it.
         */
        public Builder progressCallback(ProgressCallback2 listener) {
            return setResponseParser(listener);
        }

        public Builder quitGuard(CancelSignal quitGuard) {
            return setRequestHandler(quitGuard);
        }

        /**
         * quitGuard, cancelSignal and setCancelSignal are interchangeable; each replaces
         * requestHandler.
         */
        public Builder cancelSignal(CancelSignal quitGuard) {
            return setRequestHandler(quitGuard);
        }

        public Builder setCancelSignal(CancelSignal quitGuard) {
            return setRequestHandler(quitGuard);
        }

        public Builder enabled(boolean enabled) {
            return setEnableCache(enabled);
        }

        /**
         * Takes a ProgressCallback2, not an okhttp EventListener, and stores it in responseParser,
         * leaving eventListener untouched.
         */
        public Builder setEventListener(ProgressCallback2 listener) {
            return setResponseParser(listener);
        }

        /**
         * Each call makes a new config from the builder's current state, so one builder can
         * produce several configs.
         */
        public RequestConfig build() {
            return new RequestConfig(this);
        }
    }
}
