/*
 * Chooses one ear-back backend when native code constructs the manager, then forwards every later
 * native call to it. The Huawei backend is used only when all three checks pass: a context is
 * available, the device brand or manufacturer names huawei, and the HwAudioKit class loads.
 * Otherwise the do-nothing backend answers. Both backends are static singletons, so every manager
 * shares the same underlying instance.
 */
package com.netease.yunxin.lite.audio.earback;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.huawei.multimedia.audiokit.interfaces.HwAudioKit;
import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.voiceengine.IHardwareEarback;
import com.netease.yunxin.lite.annotation.Keep;
import com.netease.yunxin.lite.util.ContextUtils;

@Keep
public class HardwareEarBackManager {
  private static final String TAG = "HardwareEarBackManager";
  private final IHardwareEarback hardwareEarBack;

  @CalledByNative
  public HardwareEarBackManager() {
    hardwareEarBack = createHardwareEarBackInstance(ContextUtils.getContext());
    Logging.i(TAG, "hardwareEarBack: " + hardwareEarBack);
  }

  // judge class existed
  private static boolean judgeClass(String fullClassName) {
    // Returns false instead of throwing when the class cannot be loaded by name; the failure is
    // only logged.
    Class<?> clazz = null;
    boolean isExistClass;
    try {
      clazz = Class.forName(fullClassName);
    } catch (ClassNotFoundException e) {
      Logging.w(TAG, "exception: " + " :" + Log.getStackTraceString(e) + " class: " + clazz);
    }
    isExistClass = (clazz != null);
    return isExistClass;
  }

  private static IHardwareEarback createHardwareEarBackInstance(Context context) {
    // This check comes first because HuaweiEarBackImpl.getInstance calls getApplicationContext on
    // its argument; the empty backend ignores the context, so null is harmless there.
    if (context == null) {
      return HuaweiEmptyImpl.getInstance(context);
    }
    // The match ignores case and looks at both Build.BRAND and Build.MANUFACTURER, so only one of
    // them needs to contain huawei.
    if (!Build.BRAND.toLowerCase().contains("huawei")
        && !Build.MANUFACTURER.toLowerCase().contains("huawei")) {
      return HuaweiEmptyImpl.getInstance(context);
    }
    if (!judgeClass(HwAudioKit.class.getName())) {
      return HuaweiEmptyImpl.getInstance(context);
    }
    return HuaweiEarBackImpl.getInstance(context);
  }

  @CalledByNative
  public int enableHardwareEarBack(boolean enable, int volume) {
    int result;
    if (enable) {
      result = hardwareEarBack.startHardwareEarBack();
      if (result == 0) {
        // The volume is applied only after a successful start and is clamped to 0..100. For
        // example, -5 becomes 0, 150 becomes 100 and 40 stays 40. A nonzero result from start is
        // returned without touching the volume.
        volume = volume < 0 ? 0 : volume;
        volume = volume > 100 ? 100 : volume;
        result = hardwareEarBack.setEarBackVolume(volume);
      }
    } else {
      result = hardwareEarBack.stopHardwareEarBack();
    }
    return result;
  }

  @CalledByNative
  public boolean isEarBackSupported() {
    return hardwareEarBack.isEarBackSupported();
  }

  @CalledByNative
  public int setEarBackVolume(int value) {
    // Unlike enableHardwareEarBack, this passes the value through without clamping.
    return hardwareEarBack.setEarBackVolume(value);
  }
}
