// Stand-in for the RTC SDK's NERtcLinkEngineCallback (com.netease.lava.nertc.sdk): the events of a direct (phone)
// call.
package com.netease.lava.nertc.sdk;

public interface NERtcLinkEngineCallback {
    void onDirectStartCall(int code, String errorMessage);

    void onDirectCallRing(int callType);

    void onDirectCallAccept(int errorCode);

    void onDirectCallAccept(int code, int errorCode);

    void onDirectCallDisconnectWithError(int code, String errorMessage);

    void onDirectCallHangupWithReason(int reason, int code, String errorMessage, boolean callEstablished);
}
