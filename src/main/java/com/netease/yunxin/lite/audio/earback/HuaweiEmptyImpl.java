/*
 * Fallback backend with no hardware behind it: every operation returns 30004, the code
 * HuaweiEarBackImpl returns when its feature kit is missing, and support is reported as false.
 */
package com.netease.yunxin.lite.audio.earback;

import android.content.Context;

import com.netease.lava.webrtc.voiceengine.IHardwareEarback;

public class HuaweiEmptyImpl implements IHardwareEarback {
  private static final String TAG = "HardwareEarBack-Empty";

  private static HuaweiEmptyImpl sInstance = null;

  public static HuaweiEmptyImpl getInstance(Context context) {
    if (sInstance == null) {
      synchronized (HuaweiEarBackImpl.class) {
        if (sInstance == null) {
          sInstance = new HuaweiEmptyImpl(context);
        }
      }
    }
    return sInstance;
  }

  /**
   * The context is ignored, so getInstance accepts null.
   */
  private HuaweiEmptyImpl(Context context) {}

  @Override
  public int setEarBackVolume(int volume) {
    return 30004;
  }

  @Override
  public int startHardwareEarBack() {
    return 30004;
  }

  @Override
  public int stopHardwareEarBack() {
    return 30004;
  }

  @Override
  public boolean isEarBackSupported() {
    return false;
  }
}
