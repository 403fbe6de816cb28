/*
 * Drives ear-back through the HwAudioKit karaoke feature. The single instance builds the kit,
 * initializes it and creates the karaoke feature kit. The kit reports its state through a
 * callback, which sets the supported flag and the state code. Start, stop and volume calls go
 * straight to the feature kit. They return 30004 when the feature kit was never created and 30001
 * when it returns a nonzero code.
 */
package com.netease.yunxin.lite.audio.earback;

import android.content.Context;
import android.util.Log;

import com.huawei.multimedia.audiokit.interfaces.HwAudioKaraokeFeatureKit;
import com.huawei.multimedia.audiokit.interfaces.HwAudioKit;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.voiceengine.IHardwareEarback;

import unnamed.ResultCallback3;

public class HuaweiEarBackImpl implements IHardwareEarback {
  private static final String TAG = "HardwareEarBack-Huawei";
  /**
   * Written only by the kit callback; it is false until that callback runs.
   */
  private boolean isPlatformSupported = false;

  private HwAudioKit mHwAudioKit;
  private HwAudioKaraokeFeatureKit mHwAudioKaraokeFeatureKit;
  private static volatile HuaweiEarBackImpl mInstance = null;
  public static final int HW_AUDIOKIT_READY = 1;
  public static final int HW_AUDIOKIT_RELEASED = 2;
  public static final int HW_AUDIOKIT_KARAOKE_READY = 3;

  /**
   * Starts at the same 30004 that the callback writes for unrecognised results, so it holds
   * neither ready value until the kit reports one.
   */
  private int mState = 30004;

  /**
   * An exception stops the sequence and leaves the later fields null; the public methods then
   * return 30004. iAudioKitCallback is an instance field initializer, so it is already assigned
   * when it is passed to HwAudioKit here, even though it is declared further down.
   */
  private HuaweiEarBackImpl(Context context) {
    try {
      mContext = context;
      mHwAudioKit = new HwAudioKit(mContext, iAudioKitCallback);
      mHwAudioKit.initialize();
      mHwAudioKaraokeFeatureKit =
          (HwAudioKaraokeFeatureKit) mHwAudioKit.createFeature(HwAudioKit.FeatureType.HWAUDIO_FEATURE_KARAOKE);
    } catch (Exception e) {
      Logging.e(TAG, "HuaweiEarBackImpl  exception: " + e.getMessage());
    }
  }

  /**
   * Uses double-checked locking on the volatile field. Only the first caller's context is used,
   * reduced to its application context, and that context must not be null.
   */
  public static HuaweiEarBackImpl getInstance(Context context) {
    if (mInstance == null) {
      synchronized (HuaweiEarBackImpl.class) {
        if (mInstance == null) {
          mInstance = new HuaweiEarBackImpl(context.getApplicationContext());
        }
      }
    }
    return mInstance;
  }
  // Receives the audio kit initialization result
  private final ResultCallback3 iAudioKitCallback =
      new ResultCallback3() {
        @Override
        public void onResult(int result) {
          try {
            // Result 0 marks the kit ready and asks it whether karaoke is supported. Result 1000
            // marks karaoke ready and supported. Any other result resets the state to 30004 but
            // leaves isPlatformSupported unchanged.
            switch (result) {
              case 0:
                {
                  mState = HW_AUDIOKIT_READY;
                  isPlatformSupported = mHwAudioKit.isFeatureSupported(HwAudioKit.FeatureType.HWAUDIO_FEATURE_KARAOKE);
                  break;
                }
              case 1000:
                {
                  isPlatformSupported = true;
                  mState = HW_AUDIOKIT_KARAOKE_READY;
                  break;
                }
              default:
                {
                  mState = 30004;
                  break;
                }
            }
            Logging.i(
                TAG,
                "huawei ear back support check ret: "
                    + isPlatformSupported
                    + " , type: "
                    + mState);
          } catch (Exception e) {
            Logging.e(TAG, "onResult exception: " + e.getMessage());
          }
        }
      };

  /**
   * Destroys the kit before the feature kit; either one may be null if the constructor failed.
   */
  @Override
  protected void finalize() throws Throwable {
    if (mHwAudioKit != null) {
      mHwAudioKit.destroy();
    }
    if (mHwAudioKaraokeFeatureKit != null) {
      mHwAudioKaraokeFeatureKit.destroy();
    }
    Log.i(TAG, "finalize \uff0cstate: " + mState);
    super.finalize();
  }

  private Context mContext;

  @Override
  public int setEarBackVolume(int volume) {
    // Returns 30004 when the feature kit was never created; a nonzero return from setParameter is
    // logged and mapped to 30001.
    if (mHwAudioKaraokeFeatureKit == null) {
      return 30004;
    } else {
      try {
        int ret =
            mHwAudioKaraokeFeatureKit.setParameter(
                HwAudioKaraokeFeatureKit.ParameName.CMD_SET_VOCAL_VOLUME_BASE, volume);
        if (ret != 0) {
          Logging.w(TAG, "setEarBackVolume failed, ret: " + ret);
          return 30001;
        }
      } catch (Exception e) {
        Logging.e(TAG, "setEarBackVolume  exception: " + e.getMessage());
      }
    }
    return 0;
  }

  @Override
  public int startHardwareEarBack() {
    if (mHwAudioKaraokeFeatureKit == null) {
      return 30004;
    } else {
      try {
        // enableKaraokeFeature(true) turns the feature on. stopHardwareEarBack issues the same
        // call with false and maps its results the same way.
        int ret = mHwAudioKaraokeFeatureKit.enableKaraokeFeature(true);
        if (ret != 0) {
          Logging.w(TAG, "startHardwareEarBack failed, ret: " + ret);
          return 30001;
        }
      } catch (Exception e) {
        Logging.e(TAG, "startHardwareEarBack  exception: " + e.getMessage());
      }
    }
    return 0;
  }

  @Override
  public int stopHardwareEarBack() {
    if (mHwAudioKaraokeFeatureKit == null) {
      return 30004;
    } else {
      try {
        int ret = mHwAudioKaraokeFeatureKit.enableKaraokeFeature(false);
        if (ret != 0) {
          Logging.w(TAG, "stopHardwareEarBack failed, ret: " + ret);
          return 30001;
        }
      } catch (Exception e) {
        Logging.e(TAG, "stopHardwareEarBack  exception: " + e.getMessage());
      }
    }
    return 0;
  }

  @Override
  public boolean isEarBackSupported() {
    return isPlatformSupported;
  }
}
