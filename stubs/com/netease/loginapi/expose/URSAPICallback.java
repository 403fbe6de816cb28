// Stand-in for the URS login SDK's URSAPICallback (com.netease.loginapi.expose): the result of one API call.
package com.netease.loginapi.expose;

public interface URSAPICallback {
    void onSuccess(URSAPI api, Object result, Object tag);

    void onError(URSAPI api, int errorType, int code, String msg, Object errorDescription, Object tag);
}
