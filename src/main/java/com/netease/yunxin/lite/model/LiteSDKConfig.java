/*
 * Engine start-up settings that the caller fills through public fields and native code reads back
 * through the getters, some of which are private.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.EglBase;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKConfig {

  public String appKey;
  public String logDirPath;
  /**
   * Defaults apply when the caller leaves these fields unset: log level 2 and area code type 0.
   */
  public int logLevel = 2;

  public int areaCodeType = 0;
  public LiteSDKServerAddresses serverAddresses;
  public Object eglContext = null;

  /**
   * Returns the native handle only when eglContext is an EglBase.Context; null or any other object
   * yields 0.
   */
  @CalledByNative
  public long getEglNativeContext() {
    if (eglContext instanceof EglBase.Context) {
      return ((EglBase.Context) eglContext).getNativeEglContext();
    }
    return 0;
  }

  @CalledByNative
  private String getAppKey() {
    return appKey;
  }

  @CalledByNative
  private String getLogDirPath() {
    return logDirPath;
  }

  @CalledByNative
  private int getLogLevel() {
    return logLevel;
  }


  @CalledByNative
  public int getAreaCodeType() {
    return areaCodeType;
  }


  @CalledByNative
  public Object getEglContext() {
    return eglContext;
  }



  @CalledByNative
  public LiteSDKServerAddresses getServerAddresses() { return serverAddresses; }


}
