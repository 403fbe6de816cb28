// Stand-in for the security SDK's NTESCSDevice (com.netease.mobsec.xs): device fingerprint tokens. They come from the
// maker's security server, which cannot be had here: every token request answers code 503 and no token.
package com.netease.mobsec.xs;

import android.content.Context;
import com.netease.mobsec.xs.network.Result;

public final class NTESCSDevice {
    private static final NTESCSDevice INSTANCE = new NTESCSDevice();
    private String productId;

    public static NTESCSDevice get() {
        return INSTANCE;
    }

    public void initV2(Context context, String productId) {
        this.productId = productId;
    }

    public void getToken(TokenCallback callback) {
        callback.onResult(new Result(503, null));
    }
}
