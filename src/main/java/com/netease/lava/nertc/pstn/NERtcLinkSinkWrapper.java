/*
 * Receives direct-call events from the lite link engine, logs each one and forwards it to the
 * application's link callback as a UI-thread task. NERtcPstnImpl installs the callback through
 * setLinkCallback once engine initialization succeeds. Until then, events are only logged.
 */
package com.netease.lava.nertc.pstn;

import com.netease.lava.nertc.sdk.NERtcLinkEngineCallback;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.model.LiteSDKLinkEngineSink;
import com.netease.yunxin.lite.util.ThreadUtils;

public class NERtcLinkSinkWrapper implements LiteSDKLinkEngineSink {

  private static final String TAG = "NERtcLinkSinkWrapper";

  /**
   * Null until setLinkCallback is called. Every event method checks it before forwarding.
   */
  private NERtcLinkEngineCallback mCallback;

  @Override
  public void onLinkDirectCallAccept(int code, int errorCode) {
    Logging.i(TAG, "onLinkDirectCallAccept callType: " + code + " ,code: " + errorCode);
    // Reads the field once, so the null check and the posted tasks all use the same callback even
    // if setLinkCallback replaces it in the meantime.
    NERtcLinkEngineCallback callback = mCallback;
    if (callback != null) {
      // The app receives both accept overloads, the one-argument form first, each as a separate UI
      // task.
      ThreadUtils.runOnUiThread(() -> callback.onDirectCallAccept(errorCode));
      ThreadUtils.runOnUiThread(() -> callback.onDirectCallAccept(code, errorCode));
    }
  }

  @Override
  public void onLinkDirectCallDisconnect(String errorMessage, int code) {
    Logging.i(
        TAG, "onLinkDirectCallDisconnect errorMsg: " + errorMessage + ", errorCode: " + code);
    NERtcLinkEngineCallback callback = mCallback;
    if (callback != null) {
      // The argument order differs from the sink's: the code comes first, then the message.
      ThreadUtils.runOnUiThread(() -> callback.onDirectCallDisconnectWithError(code, errorMessage));
    }
  }

  @Override
  public void onLinkDirectCallHangUp(
          String errorMessage, int code, int reason, boolean messageSyncStatus) {
    Logging.i(
        TAG,
        "onLinkDirectCallHangUp errorMsg: "
            + errorMessage
            + ", errorCode : "
            + code
            + ", hangupReason : "
            + reason
            + ", isCallEstablished : "
            + messageSyncStatus);
    NERtcLinkEngineCallback callback = mCallback;
    if (callback != null) {
      // Reordered for the app: reason, code, message, and then the flag that the log labels
      // isCallEstablished.
      ThreadUtils.runOnUiThread(
          () -> callback.onDirectCallHangupWithReason(reason, code, errorMessage, messageSyncStatus));
    }
  }

  @Override
  public void onLinkDirectCallRing(int callType) {
    Logging.i(
        TAG, "onLinkDirectCallRing: " + callType);
    NERtcLinkEngineCallback callback = mCallback;
    if (callback != null) {
      ThreadUtils.runOnUiThread(() -> callback.onDirectCallRing(callType));
    }
  }

  @Override
  public void onLinkDirectCallStartCall(String errorMessage, int code, String sessionId) {
    Logging.i(
            TAG,
            "onLinkDirectCallStartCall errorMsg: "
                    + errorMessage
                    + ", errorCode : "
                    + code
                    + ", sessionId : "
                    + sessionId);
    NERtcLinkEngineCallback callback = mCallback;
    if (callback != null) {
      // sessionId is only logged and is not forwarded to the app.
      ThreadUtils.runOnUiThread(
              () -> callback.onDirectStartCall(code, errorMessage));
    }
  }

  public void setLinkCallback(
      NERtcLinkEngineCallback linkCallback) {
    this.mCallback = linkCallback;
  }
}
