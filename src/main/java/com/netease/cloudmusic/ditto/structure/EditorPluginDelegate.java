/*
 * Maps an integer step type to one of four executors fixed when the object is built. A chained
 * builder collects the executors, and build copies them into a holder that has no setters. Callers
 * then look up the executor for each step's type through getExecutor.
 */
package com.netease.cloudmusic.ditto.structure;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * The executors that RequestDispatcher runs processor steps on, chosen by the step's type: 0 the
 * main thread, 1 decoding, 2 the network, and any other type (file work, background requests) the
 * I/O pool. Built with {@link Companion2}.
 */
public class EditorPluginDelegate {

    private final Executor mainExecutor;
    private final Executor decodeExecutor;
    private final Executor networkExecutor;
    private final Executor ioExecutor;

    /**
     * The builder's four references are copied once here, so setting an executor on the same
     * builder after build leaves an already built delegate unchanged.
     */
    private EditorPluginDelegate(Companion2 builder) {
        this.mainExecutor = builder.mainExecutor;
        this.decodeExecutor = builder.decodeExecutor;
        this.networkExecutor = builder.networkExecutor;
        this.ioExecutor = builder.ioExecutor;
    }

    @NonNull
    public Executor getExecutor(int type) {
        // Any type other than 0, 1 or 2 falls to the default, such as 3, 7 or -1, and gets the I/O
        // executor.
        switch (type) {
            case 0:
                return mainExecutor;
            case 1:
                return decodeExecutor;
            case 2:
                return networkExecutor;
            default:
                return ioExecutor;
        }
    }

    public static class Companion2 {
        private Executor mainExecutor;
        private Executor decodeExecutor;
        private Executor networkExecutor;
        private Executor ioExecutor;

        /**
         * Each setter returns the builder so calls can chain, and calling one twice keeps the
         * later executor.
         */
        public Companion2 setMainExecutor(Executor executor) {
            this.mainExecutor = executor;
            return this;
        }

        public Companion2 setDecodeExecutor(Executor executor) {
            this.decodeExecutor = executor;
            return this;
        }

        public Companion2 setNetworkExecutor(Executor executor) {
            this.networkExecutor = executor;
            return this;
        }

        public Companion2 setIoExecutor(Executor executor) {
            this.ioExecutor = executor;
            return this;
        }

        public EditorPluginDelegate build() {
            return new EditorPluginDelegate(this);
        }
    }
}
