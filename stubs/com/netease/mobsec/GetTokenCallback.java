// Stand-in for the security SDK's GetTokenCallback (com.netease.mobsec): the result of WatchMan.getToken.
package com.netease.mobsec;

public interface GetTokenCallback {
    void onResult(int code, String msg, String token);
}
