package com.netease.cloudmusic.core.load;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Settings of the LoadManager: the executor that runs each LoadProcessor's work.
 */
public class LoadConfig {

    private final Executor executor;

    private LoadConfig(Builder builder) {
        executor = builder.executor != null ? builder.executor : Executors.newCachedThreadPool();
    }

    Executor getExecutor() {
        return executor;
    }

    public static class Builder {
        private Executor executor;

        public Builder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        /**
         * Without an executor, tasks run on a cached thread pool.
         */
        public LoadConfig build() {
            return new LoadConfig(this);
        }
    }
}
