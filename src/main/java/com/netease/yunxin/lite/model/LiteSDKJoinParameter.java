/*
 * Channel join request that the caller fills through public fields and native code reads through
 * the getters.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKJoinParameter {

  public String token;
  public String channelName;
  /**
   * userId defaults to 0. The string fields stay null unless set, and the getters return them as
   * they are.
   */
  public long userId = 0;
  public String userName;
  public String permissionKey;
  public String customInfo;
  public String lowDelayUrl;

  @CalledByNative
  public String getToken() {
    return token;
  }

  @CalledByNative
  public String getChannelName() {
    return channelName;
  }

  @CalledByNative
  public long getUserId() {
    return userId;
  }

  @CalledByNative
  public String getUserName() {
    return userName;
  }

  @CalledByNative
  public String getPermissionKey() {
    return permissionKey;
  }

  @CalledByNative
  public String getCustomInfo() {
    return customInfo;
  }

  @CalledByNative
  public String getLowDelayUrl() {
    return lowDelayUrl;
  }
}
