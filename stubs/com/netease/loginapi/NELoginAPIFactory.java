// Stand-in for the URS login SDK's NELoginAPIFactory (com.netease.loginapi): registers a product's configuration.
package com.netease.loginapi;

import android.content.Context;

public final class NELoginAPIFactory {
    private NELoginAPIFactory() {
    }

    public static INELoginAPI createAPI(Context context, NEConfig config) {
        URSdk.register(context.getApplicationContext(), config);
        return URSdk.customize(config.getProduct(), null).build();
    }
}
