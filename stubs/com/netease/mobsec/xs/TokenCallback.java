// Stand-in for the security SDK's TokenCallback (com.netease.mobsec.xs): receives the answer of NTESCSDevice.getToken.
package com.netease.mobsec.xs;

import com.netease.mobsec.xs.network.Result;

public interface TokenCallback {
    void onResult(Result result);
}
