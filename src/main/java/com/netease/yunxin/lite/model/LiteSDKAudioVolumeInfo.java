/*
 * Per-user volume entry that native code builds and fills, then hands over in the array given to
 * onRemoteAudioVolumeIndication.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKAudioVolumeInfo {

  /**
   * All three values stay 0 until the matching setter runs.
   */
  public long uid = 0;
  public int volume = 0;
  public int subStreamVolume = 0;

  @CalledByNative
  private LiteSDKAudioVolumeInfo() {}

  @CalledByNative
  public void setUid(long uid) {
    this.uid = uid;
  }

  @CalledByNative
  public void setVolume(int volume) {
    this.volume = volume;
  }

  @CalledByNative
  public void setSubStreamVolume(int subStreamVolume) {
    this.subStreamVolume = subStreamVolume;
  }
}
