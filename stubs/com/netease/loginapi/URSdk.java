// Stand-in for the URS login SDK's URSdk (com.netease.loginapi): hands out API instances bound to a product and
// a callback. The sign-in service itself is not rebuilt: see LocalLoginAPI for what the stand-in answers.
package com.netease.loginapi;

import android.content.Context;

import com.netease.loginapi.expose.URSAPICallback;

import java.util.concurrent.ConcurrentHashMap;

public final class URSdk {
    private static final ConcurrentHashMap<String, NEConfig> CONFIGS = new ConcurrentHashMap<>();
    private static volatile Context appContext;

    private URSdk() {
    }

    static void register(Context context, NEConfig config) {
        appContext = context;
        CONFIGS.put(config.getProduct(), config);
    }

    static Context context() {
        return appContext;
    }

    /** The configuration createAPI registered for the product; throws when there is none. */
    public static NEConfig getConfig(String product) {
        NEConfig config = CONFIGS.get(product);
        if (config == null) {
            throw new IllegalStateException("URS product " + product + " is not initialized");
        }
        return config;
    }

    public static Builder customize(String product, URSAPICallback callback) {
        return new Builder(product, callback);
    }

    /** An API bound to the product, for app registration (requestInitMobApp). */
    public static INELoginAPI attach(String product, URSAPICallback callback) {
        return new Builder(product, callback).build();
    }

    public static final class Builder {
        private final String product;
        private final URSAPICallback callback;

        Builder(String product, URSAPICallback callback) {
            this.product = product;
            this.callback = callback;
        }

        public INELoginAPI build() {
            return new LocalLoginAPI(product, callback);
        }
    }
}
