/*
 * Holds push settings that cannot change once built, created through the nested Builder. The
 * builder starts with sound, vibration and light enabled and a DefaultPushMetaProvider as handler,
 * and its setters chain by returning the builder. build copies the builder's current values into a
 * new PushConfig, which exposes the strategy and the handler.
 */
package com.netease.cloudmusic.push;

import unnamed.DefaultPushMetaProvider;
import unnamed.PushEventListener;
import unnamed.PushMetaProvider;

public class PushConfig {
    private final boolean soundEnabled;

    private final boolean vibrateEnabled;

    private final boolean lightEnabled;

    private final PushEventListener strategy;

    private final PushMetaProvider handler;

    private PushConfig(Builder builder) {
        this.soundEnabled = builder.soundEnabled;
        this.vibrateEnabled = builder.vibrateEnabled;
        this.lightEnabled = builder.lightEnabled;
        this.strategy = builder.strategy;
        this.handler = builder.handler;
    }

    public PushEventListener getStrategy() {
        return strategy;
    }

    public PushMetaProvider getHandler() {
        return handler;
    }

    public static class Builder{
        private boolean soundEnabled = true;

        private boolean vibrateEnabled = true;

        private boolean lightEnabled = true;

        /**
         * Stays null unless setStrategy is called, so getStrategy on a built config may return
         * null.
         */
        private PushEventListener strategy;

        private PushMetaProvider handler = new DefaultPushMetaProvider();

        /**
         * Each call makes a new PushConfig from the builder's fields at that moment, so later
         * setter calls leave configs already built unchanged.
         */
        public PushConfig build() {
            return new PushConfig(this);
        }

        public Builder setStrategy(PushEventListener strategy) {
            this.strategy = strategy;
            return this;
        }

        public Builder setHandler(PushMetaProvider handler) {
            this.handler = handler;
            return this;
        }
    }
}
